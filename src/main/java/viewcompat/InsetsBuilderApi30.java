/*
 * Reuses the API 29 builder but writes the system window part as insets of the systemBars type
 * instead of through the older setter.
 */
package viewcompat;

import android.view.WindowInsets;

import graphics.InsetValues;

/** API 30 and up: the system window insets are those of the system bars. */
public class InsetsBuilderApi30 extends InsetsBuilderApi29 {
    public InsetsBuilderApi30(WindowInsetsWrapper insets) {
        super(insets);
    }

    @Override
    public void setSystemWindowInsets(InsetValues values) {
        this.builder.setInsets(WindowInsets.Type.systemBars(), values.toPlatform());
    }
}
