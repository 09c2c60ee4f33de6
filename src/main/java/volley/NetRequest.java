/*
 * Base of one request: keeps the url and both listeners, leaves turning the body into a result to
 * subclasses, and hands either a result or an error to the matching listener. addMarker logs
 * progress at verbose level under the NetRequest tag, with the url appended.
 */
package volley;

import android.util.Log;

import app.network.ErrorListener;
import app.network.ErrorResponse;
import app.network.ResponseListener;

/**
 * A GET request that network.RequestQueue runs: its body is parsed off the main thread and the
 * result is handed to its listeners on the main thread.
 */
public abstract class NetRequest {
    public final Object lock = new Object();
    public boolean responseDelivered;
    public final String url;
    public final ResponseListener listener;
    public final ErrorListener errorListener;

    protected NetRequest(String url, ResponseListener listener, ErrorListener errorListener) {
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Turns the response body into the object the success listener receives. */
    public abstract Object parse(String body) throws Exception;

    public void addMarker(String marker) {
        Log.v("NetRequest", marker + " " + url);
    }

    public void deliverResponse(Object result) {
        // The success listener is called without a null check, so every request needs one.
        listener.onSuccess(result);
    }

    /** A request may have no error listener; its failure is then only logged. */
    public void deliverError(ErrorResponse error) {
        if (errorListener != null) {
            errorListener.onError(error);
        } else {
            Log.w("NetRequest", error.getMessage() + " " + url);
        }
    }
}
