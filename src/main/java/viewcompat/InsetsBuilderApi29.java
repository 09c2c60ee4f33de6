/*
 * Builds insets with the platform WindowInsets.Builder, starting from a copy of the given insets
 * when there are any.
 */
package viewcompat;

import android.view.WindowInsets;

import graphics.InsetValues;

/** API 29: the platform WindowInsets.Builder. */
public class InsetsBuilderApi29 extends InsetsBuilder {
    public final WindowInsets.Builder builder;

    public InsetsBuilderApi29(WindowInsetsWrapper insets) {
        // A null wrapper, or one holding no platform insets, starts an empty builder instead.
        WindowInsets platform = insets != null ? insets.toWindowInsets() : null;
        this.builder = platform != null ? new WindowInsets.Builder(platform) : new WindowInsets.Builder();
    }

    @Override
    public void setSystemWindowInsets(InsetValues values) {
        this.builder.setSystemWindowInsets(values.toPlatform());
    }

    @Override
    public WindowInsetsWrapper build() {
        return new WindowInsetsWrapper(this.builder.build());
    }
}
