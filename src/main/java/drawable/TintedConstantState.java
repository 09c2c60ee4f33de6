/*
 * Wraps another drawable ConstantState so that copies made from it come back as TintedDrawable
 * wrappers. Theme and configuration queries are forwarded unchanged to the delegate. Each
 * newDrawable overload builds a TintedDrawable with a null argument, stores the delegate's new
 * drawable in its wrapped field, and registers the wrapper's callback object on that drawable.
 */
package drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class TintedConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState delegate;

    public TintedConstantState(Drawable.ConstantState delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.delegate.canApplyTheme();
    }

    @Override
    public final int getChangingConfigurations() {
        return this.delegate.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        // The three overloads differ only in which delegate overload supplies the wrapped
        // drawable; the callback is set after the assignment because it goes on the newly created
        // wrapped instance.
        TintedDrawable drawable = new TintedDrawable(null);

        drawable.wrapped = this.delegate.newDrawable();
        drawable.wrapped.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        TintedDrawable drawable = new TintedDrawable(null);

        drawable.wrapped = this.delegate.newDrawable(res);
        drawable.wrapped.setCallback(drawable.callback);
        return drawable;
    }

    @Override
    public final Drawable newDrawable(Resources res, Resources.Theme theme) {
        TintedDrawable drawable = new TintedDrawable(null);

        drawable.wrapped = this.delegate.newDrawable(res, theme);
        drawable.wrapped.setCallback(drawable.callback);
        return drawable;
    }
}
