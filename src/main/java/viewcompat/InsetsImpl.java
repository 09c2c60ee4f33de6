/*
 * Holds the platform insets, which WindowInsetsWrapper reads directly through the insets field;
 * isConsumed asks that same object.
 */
package viewcompat;

import android.view.WindowInsets;

/**
 * The platform insets behind a WindowInsetsWrapper.
 */
public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return this.insets.isConsumed();
    }
}
