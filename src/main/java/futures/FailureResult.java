/*
 * Wraps the exception so that a failed future's value can be told apart from a successful value by
 * its type.
 */
package futures;

/** The value of a future that failed: the exception it failed with. */
public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
