/*
 * Captures the time, thread and throwable when built, so the worker can format them later on its
 * own thread.
 */
package crash;

import java.util.concurrent.Callable;

import settings.CrashSettingsSource;

/** Records one uncaught exception as a fatal report of its controller. */
public class UncaughtExceptionTask implements Callable<Void> {
    private final CrashController controller;
    private final long timestamp;
    private final Throwable throwable;
    private final Thread thread;

    public UncaughtExceptionTask(CrashController controller, long timestamp, Throwable throwable, Thread thread, CrashSettingsSource settings) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public Void call() {
        // Locking the list keeps concurrent adds from corrupting it.
        synchronized (controller.fatalReports) {
            // Concatenation uses toString. For example, time 1000, thread main and an
            // IllegalStateException with message x give "1000 main
            // java.lang.IllegalStateException: x".
            controller.fatalReports.add(timestamp + " " + thread.getName() + " " + throwable);
        }
        return null;
    }
}
