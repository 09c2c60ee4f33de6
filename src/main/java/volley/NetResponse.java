/*
 * Holds a parsed result or an error, made only through the two factories.
 */
package volley;

import app.network.ErrorResponse;

/**
 * The outcome of a request: the parsed result, or the error.
 */
public class NetResponse {
    public final Object result;
    public final ErrorResponse error;

    private NetResponse(Object result, ErrorResponse error) {
        this.result = result;
        this.error = error;
    }

    public static NetResponse success(Object result) {
        return new NetResponse(result, null);
    }

    public static NetResponse failure(ErrorResponse error) {
        return new NetResponse(null, error);
    }

    /**
     * Success means no error, so a success carrying a null result still counts as one.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
