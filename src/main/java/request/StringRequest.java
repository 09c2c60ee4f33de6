package Q0;

import app.network.ErrorListener;
import app.network.ResponseListener;
import volley.NetRequest;

/**
 * A GET request whose body is handed on as a String.
 */
public class i_2 extends NetRequest {
    public i_2(String url, ResponseListener listener, ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public String parse(String body) {
        return body;
    }
}
