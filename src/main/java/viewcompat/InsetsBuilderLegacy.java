/*
 * With no platform builder, holds one WindowInsets and swaps it for a replaced copy on each set;
 * build wraps the last one held.
 */
package viewcompat;

import android.view.WindowInsets;

import graphics.InsetValues;

/** Below API 29: the insets are copied with the system window part replaced. */
public class InsetsBuilderLegacy extends InsetsBuilder {
    public WindowInsets insets;

    public InsetsBuilderLegacy(WindowInsetsWrapper insets) {
        // Unlike the API 29 builder, the wrapper is read here without a null check.
        this.insets = insets.toWindowInsets();
    }

    @Override
    public void setSystemWindowInsets(InsetValues values) {
        this.insets = this.insets.replaceSystemWindowInsets(values.left, values.top, values.right, values.bottom);
    }

    @Override
    public WindowInsetsWrapper build() {
        return new WindowInsetsWrapper(this.insets);
    }
}
