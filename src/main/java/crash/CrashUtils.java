/*
 * Turns a future's result into a bounded wait.
 */
package crash;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Waits for a crash task, on any thread, for at most a few seconds. */
public class CrashUtils {
    public static <T> T awaitTask(Future<T> task) throws InterruptedException, TimeoutException {
        try {
            // A task still running after 4 seconds causes a TimeoutException, and the task itself
            // keeps running.
            return task.get(4, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            // The task's own failure is taken out of the ExecutionException and rethrown
            // unchecked.
            throw new RuntimeException(e.getCause());
        }
    }
}
