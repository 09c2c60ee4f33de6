/*
 * Wraps a single-thread executor whose thread has a name and is a daemon.
 */
package crash;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs the crash controller's tasks one after another on its own thread. */
public class BackgroundWorker {
    /**
     * One thread means submitted tasks never overlap. As a daemon, the thread does not keep the VM
     * alive when the app exits.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "crash-worker");
        thread.setDaemon(true);
        return thread;
    });

    public <T> Future<T> submitTask(Callable<T> task) {
        return executor.submit(task);
    }
}
