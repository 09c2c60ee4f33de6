package app.ui;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Runs on the timer's thread and hands the task to the handler's thread with post.
 */
public final class HandlerPostTask extends TimerTask {

    public final Handler handler;
    public final Runnable task;

    public HandlerPostTask(Handler handler, androidx.activity.b_2 task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void run() {
        Handler target = handler;
        Runnable runnable = task;
        target.post(runnable);
    }
}
