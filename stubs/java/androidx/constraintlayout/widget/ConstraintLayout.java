// Stand-in for AndroidX ConstraintLayout. Constraints are not read: children are placed as in a
// FrameLayout, which is where ConstraintLayout puts a child without constraints.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
