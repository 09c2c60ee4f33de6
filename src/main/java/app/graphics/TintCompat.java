/*
 * Static pass-throughs to Drawable's own tint methods: one color for every state, or a state list.
 */
package app.graphics;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

/**
 * Drawable tinting.
 */
public final class TintCompat {
    public static void applyTintList(Drawable drawable, ColorStateList tint) {
        drawable.setTintList(tint);
    }

    public static void applyTint(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
