/*
 * Parses the response body into type with one shared Gson instance. parse runs on a network worker
 * thread, and a null result is thrown as an exception, which RequestQueue turns into a failure
 * response.
 */
package request;

import com.google.gson.Gson;

import app.network.ErrorListener;
import app.network.ResponseListener;
import volley.NetRequest;

/**
 * A GET request whose JSON body is parsed with Gson into the given model class.
 */
public class JsonRequest<T> extends NetRequest {
    private static final Gson GSON = new Gson();
    private final Class<T> type;

    public JsonRequest(String url, Class<T> type, ResponseListener listener, ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.type = type;
    }

    @Override
    public T parse(String body) {
        T result = GSON.fromJson(body, type);
        // Gson returns null for an empty body or for the literal null.
        if (result == null) {
            throw new IllegalStateException("empty body");
        }
        return result;
    }
}
