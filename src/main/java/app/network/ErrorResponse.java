/*
 * Checked exception carrying a request failure's message and cause; ListScreenActivity.onError
 * shows that message in a toast.
 */
package app.network;

/**
 * A failed request: no connection, an HTTP error status or a body that does not parse.
 */
public class ErrorResponse extends Exception {
    public ErrorResponse(String message, Throwable cause) {
        super(message, cause);
    }
}
