package drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import app.graphics.TintCompat;
import app.tint.TintHolder;

public final class TintAnimationCallback extends Animatable2.AnimationCallback {
    public final TintHolder host;

    public TintAnimationCallback(TintHolder host) {
        super();
        this.host = host;
    }

    /**
     * At the end of the animation it passes the host's whole ColorStateList. Nothing is done when
     * that list is null.
     */
    @Override
    public final void onAnimationEnd(Drawable drawable) {
        ColorStateList value = this.host.state.tint;
        if (value != null) {
            TintCompat.applyTintList(drawable, value);
        }

    }

    /**
     * At the start it passes one colour resolved for host.state.stateSet. The list's default colour is used
     * when no state matches.
     */
    @Override
    public final void onAnimationStart(Drawable drawable) {
        ColorStateList value = this.host.state.tint;
        if (value != null) {
            TintCompat.applyTint(drawable, value.getColorForState(this.host.state.stateSet, value.getDefaultColor()));
        }

    }
}
