// Stand-in for Material Components' SwipeDismissBehavior, with the members this app calls:
// f and g are the alpha start and end swipe distances (fractions of the width), swipeDirection
// the direction a view may be swiped away in (0 start-to-end, 1 end-to-start, 2 any).
package com.google.android.material.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SwipeDismissBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public float f = 0.0f;
    public float g = 0.5f;
    public int swipeDirection = 2;

    /** Whether view may be swiped away; any view may, unless a subclass says otherwise. */
    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
