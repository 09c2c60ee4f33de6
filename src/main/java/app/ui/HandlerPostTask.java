/*
 * Timer task that hands its pager scroll runnable to the handler on each run, moving the work off
 * the timer thread onto the handler's thread.
 */
package app.ui;

import android.os.Handler;

import java.util.TimerTask;

public final class HandlerPostTask extends TimerTask {

    public final Handler handler;
    public final Runnable task;

    public HandlerPostTask(Handler handler, PagerScrollTask task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        handler.post(task);
    }
}
