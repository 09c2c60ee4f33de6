/*
 * Caches one ViewAnimator per view, so repeated animate calls on a view return the same object.
 */
package viewcompat;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View helpers; each view keeps one animator.
 */
public final class ViewHelper {
    /**
     * Weak keys let an entry go once its view is collected.
     */
    public static WeakHashMap<View, ViewAnimator> viewMap = new WeakHashMap<>();

    public static ViewAnimator animate(View view) {
        ViewAnimator animator = viewMap.get(view);
        if (animator == null) {
            animator = new ViewAnimator(view);
            viewMap.put(view, animator);
        }
        return animator;
    }
}
