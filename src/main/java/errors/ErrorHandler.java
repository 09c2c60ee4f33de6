/*
 * Logs a failed background request with its kind, so log lines tell the requests apart; the user
 * sees nothing and nothing is retried.
 */
package errors;

import app.network.ErrorListener;
import app.network.ErrorResponse;
import util.AppUtils;

/**
 * Error callback of MainActivity's background requests (1: sidhaant line, 2: festivals, 3:
 * tippani); the failure is only logged.
 */
public final class ErrorHandler implements ErrorListener {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onError(ErrorResponse error) {
        // For example, kind 2 with the message timeout logs "request 2 failed: timeout".
        AppUtils.log("request " + kind + " failed: " + error.getMessage());
    }
}
