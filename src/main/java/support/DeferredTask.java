/*
 * Each task delivers one response when it is run; the request, the response and the callback are
 * fixed at construction.
 */
package support;

import callbacks.DeliveryCallback;
import volley.NetRequest;
import volley.NetResponse;

/**
 * Hands a response to its request's listeners, then runs the delivery callback when there is one;
 * the delivery executor runs it on the main thread. The two ints are the tag and flags its caller
 * passes (8, 0); they change nothing here.
 */
public class DeferredTask implements Runnable {
    private final NetRequest request;
    private final NetResponse response;
    private final DeliveryCallback callback;

    public DeferredTask(NetRequest request, NetResponse response, DeliveryCallback callback, int kind, int flags) {
        this.request = request;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public void run() {
        // isSuccess picks the branch, so exactly one of deliverResponse and deliverError runs for
        // each task.
        if (response.isSuccess()) {
            request.deliverResponse(response.result);
        } else {
            request.deliverError(response.error);
        }
        // The done marker is added after delivery, so it records that the listeners have run; the
        // callback runs last of all.
        request.addMarker("done");
        if (callback != null) {
            callback.run();
        }
    }
}
