/*
 * Callback handed a request's parsed result as a plain Object, which each receiver casts to its
 * own response type, such as ModuleResponse2.
 */
package app.network;

/**
 * Receives the parsed answer of a request, on the main thread.
 */
public interface ResponseListener {
    void onSuccess(Object response);
}
