/*
 * Runs one of several end, start or cancel reactions, chosen by the kind code given at
 * construction, against a target whose type depends on that code. Each case casts the target to
 * its expected type, so a kind paired with the wrong target fails with a ClassCastException when
 * the callback fires. Kinds without a case in the start or cancel switch fall back to the
 * adapter's empty behaviour.
 */
package app.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import app.effects.EffectController;
import app.graphics.TintCompat;
import app.textfield.IconAnimationController;
import app.tint.TintHolder;
import app.tint.TintState;
import app.transition.TransitionRunner;
import drawable.TintedDrawable;

import java.util.ArrayList;

import text.TextTemplates;

public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimatorEndListener(final int kind, final Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int flag = kind;
        var ref = target;
        switch(flag) {
            // Releases the overlay's current top animator and clears the fling flag once the
            // animation ends; the cancel handler does the same reset.
            case 0 -> {
                var r = (ActionBarOverlayLayout)ref;
                r.mCurrentActionBarTopAnimator = null;
                r.mAnimatingForFling = false;
            }
            case 1 ->  {
                var r = (TransitionRunner)ref;
                r.onTransitionEnd();
                // Detaching after notifying the runner keeps this listener from firing again if
                // the same animator is started later.
                animator.removeListener(this);
            }
            case 2 -> {
                var drawable = (TintedDrawable)ref;
                // Iterating over a copy means tint holders added or removed during tinting do not
                // disturb the loop. For each holder with a non-null tint, the whole ColorStateList
                // is applied at the end.
                ArrayList list = new ArrayList(drawable.tintHolders);
                int size = list.size();

                for(int index = 0; index < size; ++index) {
                    ColorStateList colorStateList = ((TintHolder)list.get(index)).state.tint;
                    if (colorStateList != null) {
                        TintCompat.applyTintList(drawable, colorStateList);
                    }
                }
            }
            case 3 -> {
                var r = (EffectController)ref;
                r.getClass();
                throw null;
            }
            case 4 -> {
                var r = (HideBottomViewOnScrollBehavior)ref;
                // Dropping the reference marks the behaviour as idle, so the next check sees no
                // running animator.
                r.currentAnimator = null;
            }
            case 6 -> {
                TextTemplates.requireValue(ref);
                throw null;
            }
            case 7 -> {
                var r = (IconAnimationController)ref;
                // The icon is reset and the same animator is started again, so kind 7 repeats its
                // animation each time it finishes.
                r.resetIcon();
                r.animator.start();
            }
            default -> {
                var r = (ExpandableTransformationBehavior)ref;
                r.getClass();
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int flag = kind;
        var r = target;
        switch(flag) {
            case 2  -> {
                var ref = (TintedDrawable)r;
                // At start, each holder's colour list is resolved to one colour for that holder's
                // stateSet, falling back to the list's default colour, and that single colour is
                // applied. The list-based tint is applied only when the animation ends.
                ArrayList list = new ArrayList(ref.tintHolders);
                int i = 0;
                for(int size = list.size(); i < size; ++i) {
                    TintState state = ((TintHolder)list.get(i)).state;
                    ColorStateList tint = state.tint;
                    if (tint != null) {
                        TintCompat.applyTint(ref, tint.getColorForState(state.stateSet, tint.getDefaultColor()));
                    }
                }
            }
            case 6  -> {
                TextTemplates.requireValue(r);
                throw null;
            }
            default  -> super.onAnimationStart(animator);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int flag = kind;
        var r = target;
        switch(flag) {
            case 0   -> {
                var ref = (ActionBarOverlayLayout)r;
                ref.mCurrentActionBarTopAnimator = null;
                ref.mAnimatingForFling = false;
            }
            default -> super.onAnimationCancel(animator);
        }
    }
}
