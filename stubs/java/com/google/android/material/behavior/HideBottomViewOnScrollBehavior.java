// Stand-in for Material Components' HideBottomViewOnScrollBehavior, with the field this app's
// animator listener clears: the running slide animation.
package com.google.android.material.behavior;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Never hides the view on scroll, unlike Material's.
 */
public class HideBottomViewOnScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public ViewPropertyAnimator currentAnimator;
}
