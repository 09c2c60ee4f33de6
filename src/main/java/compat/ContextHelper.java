/*
 * Provides one shared monitor object for code that synchronizes on it.
 */
package compat;

/** Lock shared by the context helpers. */
public class ContextHelper {
    public static final Object LOCK = new Object();
}
