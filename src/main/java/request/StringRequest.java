/*
 * Passes the decoded body through unchanged, so the listener receives the text in the charset that
 * RequestQueue chose.
 */
package request;

import app.network.ErrorListener;
import app.network.ResponseListener;
import volley.NetRequest;

/**
 * A GET request whose body is handed on as a String.
 */
public class StringRequest extends NetRequest {
    public StringRequest(String url, ResponseListener listener, ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public String parse(String body) {
        return body;
    }
}
