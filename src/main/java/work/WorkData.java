/*
 * Holds only the log tag used for work request data.
 */
package work;

/** Key-value data of a work request; TAG names it in logs. */
public final class WorkData {
    public static final String TAG = "WM-Data";
}
