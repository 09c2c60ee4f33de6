/*
 * Inherits BaseFuture's single value slot and wake-up; flags is one static value shared by all
 * instances.
 */
package jobs;

import futures.BaseFuture;

/** A job whose result is set from outside, once. */
public final class SettableJob extends BaseFuture {
    public static int flags;
}
