// Stand-in for AppCompat's ActionMenuView, with the two callbacks this app reads (in the app's
// own menu types): the menu builder callback and the item click listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import callbacks.MenuItemClickListener;
import menu.MenuCallback;

public class ActionMenuView extends LinearLayout {
    public MenuCallback mMenuBuilderCallback;
    public MenuItemClickListener mOnMenuItemClickListener;

    public ActionMenuView(Context context) {
        this(context, null);
    }

    public ActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
