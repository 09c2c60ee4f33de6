/*
 * Delegates to Objects.equals: two nulls count as equal, and a single null does not.
 */
package objects;

import java.util.Objects;

/** Null-safe equality. */
public class ObjectsHelper {
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
