/*
 * Wraps platform WindowInsets through an InsetsImpl and reads the four system window sides from
 * it. toWindowInsets returns the very object passed in, and equals and hashCode defer to the
 * platform insets, so two distinct wrappers of equal insets compare equal.
 */
package viewcompat;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets (system window part); equal when the platform insets are equal.
 */
public final class WindowInsetsWrapper {
    public final InsetsImpl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    /**
     * The view is ignored; the result matches the constructor.
     */
    public static WindowInsetsWrapper fromWindowInsets(View view, WindowInsets insets) {
        return new WindowInsetsWrapper(insets);
    }

    public WindowInsets toWindowInsets() {
        return this.impl.insets;
    }

    public int getSystemWindowInsetLeft() {
        return this.impl.insets.getSystemWindowInsetLeft();
    }

    public int getSystemWindowInsetTop() {
        return this.impl.insets.getSystemWindowInsetTop();
    }

    public int getSystemWindowInsetRight() {
        return this.impl.insets.getSystemWindowInsetRight();
    }

    public int getSystemWindowInsetBottom() {
        return this.impl.insets.getSystemWindowInsetBottom();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof WindowInsetsWrapper && this.impl.insets.equals(((WindowInsetsWrapper) other).impl.insets);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals so wrappers behave as hash keys.
        return this.impl.insets.hashCode();
    }
}
