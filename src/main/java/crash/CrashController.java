/*
 * Pairs a worker with a report list; tasks that run on the worker add to the list.
 */
package crash;

import java.util.ArrayList;
import java.util.List;

/** Keeps the crash reports and the worker that writes them off the crashing thread. */
public class CrashController {
    public final BackgroundWorker backgroundWorker = new BackgroundWorker();
    /** One line per handled uncaught exception: time, thread and throwable. */
    public final List<String> fatalReports = new ArrayList<>();
}
