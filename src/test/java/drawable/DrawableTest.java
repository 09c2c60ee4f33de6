/*
 * Checks the tint helpers from app.tint and the TintedDrawable wrapper. TintAnimationCallback and
 * AnimatorEndListener each set a single-colour tint on animation start, picked from the holder's
 * list by the holder's state set, and restore the full list on end. Tinted records whatever
 * setTintList receives so the test can read it back. newDrawableWrapsFreshCopies checks that
 * TintedConstantState gives each new wrapper its own wrapped drawable with that wrapper's callback
 * attached.
 */
package drawable;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.drawable.*;
import app.tint.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawableTest {
    /**
     * Keeps the last tint list passed to setTintList in a field, so assertions can inspect what
     * the callbacks applied.
     */
    static class Tinted extends ColorDrawable {
        ColorStateList tint;

        public void setTintList(ColorStateList tint) { this.tint = tint; }
    }

    @Test
    public void tintAtStartAndEnd() {
        int[] checked = {android.R.attr.state_checked};
        ColorStateList list = new ColorStateList(new int[][]{checked, {}}, new int[]{0xFF00FF00, 0xFF888888});
        TintHolder holder = new TintHolder(new TintState(list, checked));
        TintAnimationCallback callback = new TintAnimationCallback(holder);
        Tinted drawable = new Tinted();
        // The state set {checked} matches the first entry, so the tint on start holds only green.
        callback.onAnimationStart(drawable);
        assertEquals(0xFF00FF00, drawable.tint.getDefaultColor());
        callback.onAnimationEnd(drawable);
        assertSame(list, drawable.tint);
        // With an empty state set only the catch-all entry matches, so through the wrapper's
        // holders the start tint becomes grey.
        holder.state.stateSet = new int[0];
        TintedDrawable wrapper = new TintedDrawable(null);
        wrapper.wrapped = drawable;
        wrapper.tintHolders.add(holder);
        new app.listeners.AnimatorEndListener(2, wrapper).onAnimationStart(null);
        assertEquals(0xFF888888, drawable.tint.getDefaultColor());
        new app.listeners.AnimatorEndListener(2, wrapper).onAnimationEnd(null);
        // On end the same list object comes back, not a copy.
        assertSame(list, drawable.tint);
    }

    @Test
    public void newDrawableWrapsFreshCopies() {
        ColorDrawable original = new ColorDrawable(0xFF123456);
        Drawable.ConstantState state = new TintedConstantState(original.getConstantState());
        TintedDrawable a = (TintedDrawable) state.newDrawable(), b = (TintedDrawable) state.newDrawable(null, null);
        assertNotSame(a.wrapped, b.wrapped);
        assertEquals(0xFF123456, ((ColorDrawable) b.wrapped).getColor());
        assertSame(b.callback, b.wrapped.getCallback());
        assertSame(a.callback, a.wrapped.getCallback());
    }
}
