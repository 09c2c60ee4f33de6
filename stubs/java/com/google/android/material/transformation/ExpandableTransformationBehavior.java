// Stand-in for Material Components' ExpandableTransformationBehavior, a type this app casts to.
package com.google.android.material.transformation;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Does nothing; Material's class is abstract.
 */
public class ExpandableTransformationBehavior extends CoordinatorLayout.Behavior<View> {
}
