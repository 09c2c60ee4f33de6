/*
 * Reads a view's fits-system-windows flag straight from the platform view.
 */
package viewcompat;

import android.view.View;

public final class FitsSystemWindowsHelper {
    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
