// Stand-in for Material Components' BottomAppBar, for its Behavior, which this app casts to.
package com.google.android.material.bottomappbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

/**
 * Extends the platform Toolbar; Material's extends AppCompat's.
 */
public class BottomAppBar extends Toolbar {

    public BottomAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class Behavior extends HideBottomViewOnScrollBehavior<BottomAppBar> {
    }
}
