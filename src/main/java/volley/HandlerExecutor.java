/*
 * Adapts a Handler to Executor: each task is posted to the handler's queue and runs later on its
 * thread, never inside execute.
 */
package volley;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs each task on the thread of its Handler (the main thread for the request queue).
 */
public class HandlerExecutor implements Executor {
    private final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
