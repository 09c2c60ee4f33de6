package drawable;

import G1.a_2;

import G.b_2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class TintAnimationCallback extends Animatable2.AnimationCallback {
    public final a_2 host;

    public TintAnimationCallback(a_2 host) {
        super();
        this.host = host;
    }

    /**
     * At the end of the animation it passes the host's whole ColorStateList. Nothing is done when
     * that list is null.
     */
    @Override
    public final void onAnimationEnd(Drawable drawable) {
        ColorStateList value = this.host.b.w;
        if (value != null) {
            b_2.h(drawable, value);
        }

    }

    /**
     * At the start it passes one colour resolved for host.b.A. The list's default colour is used
     * when no state matches.
     */
    @Override
    public final void onAnimationStart(Drawable drawable) {
        ColorStateList value = this.host.b.w;
        if (value != null) {
            b_2.g(drawable, value.getColorForState(this.host.b.A, value.getDefaultColor()));
        }

    }
}
