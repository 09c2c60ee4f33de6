// Stand-in for Material Components' SwipeDismissBehavior, with the members this app calls: the
// alpha start and end swipe distances (fractions of the width), and swipeDirection, the direction a
// view may be swiped away in (0 start-to-end, 1 end-to-start, 2 any).
package com.google.android.material.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Handles no touches, so nothing is swiped away, unlike Material's.
 */
public class SwipeDismissBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public float alphaStartSwipeDistance = 0.0f;
    public float alphaEndSwipeDistance = 0.5f;
    public int swipeDirection = 2;

    /** Whether view may be swiped away; any view may, unless a subclass says otherwise. */
    public boolean canSwipeDismissView(View view) {
        return true;
    }
}
