/*
 * Pass-throughs to the platform for asking a view for a new insets pass and for sending insets
 * down its tree.
 */
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window inset requests and dispatch on a view.
 */
public final class ViewInsetsHelper {
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }

    /** The insets the view (and its children) leave after applying them. */
    public static WindowInsets dispatchApplyInsets(View view, WindowInsets insets) {
        return view.dispatchApplyWindowInsets(insets);
    }
}
