/*
 * Pairs a text field's icon view with the Animator that moves it; resetIcon sets the icon back to
 * no rotation and full opacity before a run.
 */
package app.textfield;

import android.animation.Animator;
import android.view.View;

/**
 * Animates a text field's icon; the icon goes back to its rest state before each run.
 */
public final class IconAnimationController {
    public final View icon;
    public final Animator animator;

    public IconAnimationController(View icon, Animator animator) {
        this.icon = icon;
        this.animator = animator;
    }

    public void resetIcon() {
        this.icon.setRotation(0.0f);
        this.icon.setAlpha(1.0f);
    }
}
