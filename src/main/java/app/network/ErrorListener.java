/*
 * Callback that a request calls with an ErrorResponse when it fails; the ListScreenActivity
 * screens implement it.
 */
package app.network;

/**
 * Receives the failure of a request, on the main thread.
 */
public interface ErrorListener {
    void onError(ErrorResponse error);
}
