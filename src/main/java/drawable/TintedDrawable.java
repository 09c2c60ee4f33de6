/*
 * Wraps another drawable and forwards drawing, bounds, tint, alpha and color filter to it; each
 * forward is skipped while wrapped is null. Once callback is set as the wrapped drawable's
 * callback, it relays that drawable's invalidate and schedule requests to this drawable's own
 * callback, so the hosting view redraws. getConstantState wraps the inner state, so copies share
 * it.
 */
package drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import app.tint.TintHolder;

/**
 * Draws the wrapped drawable and passes its tint on to it; the wrapped drawable's invalidation
 * and scheduling come back to this one through callback.
 */
public class TintedDrawable extends Drawable {
    public final Context context;
    /**
     * Public and mutable. Assigning a new drawable does not carry over bounds, tint, alpha or
     * filter already set, so they reach it only when they are set again.
     */
    public Drawable wrapped;
    public final ArrayList<TintHolder> tintHolders = new ArrayList<>();
    public final Drawable.Callback callback = new Drawable.Callback() {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public TintedDrawable(Context context) {
        this.context = context;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.wrapped != null) {
            this.wrapped.draw(canvas);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (this.wrapped != null) {
            this.wrapped.setBounds(bounds);
        }
    }

    @Override
    public void setTintList(ColorStateList tint) {
        if (this.wrapped != null) {
            this.wrapped.setTintList(tint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.wrapped != null) {
            this.wrapped.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.wrapped != null) {
            this.wrapped.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // With nothing wrapped, nothing is drawn, so the drawable reports itself as transparent.
        return this.wrapped != null ? this.wrapped.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @Override
    public ConstantState getConstantState() {
        ConstantState state = this.wrapped != null ? this.wrapped.getConstantState() : null;
        // When the wrapped drawable has no constant state, this one has none either and cannot be
        // cloned through one.
        return state != null ? new TintedConstantState(state) : null;
    }
}
