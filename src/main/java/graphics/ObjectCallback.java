package graphics;

/**
 * Marker for objects handed back to their owner as callbacks.
 */
public interface ObjectCallback {
}
