/*
 * Supplier-style factory; whether each get call returns a new instance is up to the
 * implementation.
 */
package inject;

/** Provides an instance on each call. */
public interface InstanceProvider {
    Object get();
}
