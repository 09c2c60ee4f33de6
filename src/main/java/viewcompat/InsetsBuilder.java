/*
 * Contract shared by the insets builders: set the system window part, then build a new wrapper.
 */
package viewcompat;

import graphics.InsetValues;

/**
 * Builds a copy of given insets with parts replaced; each platform level has its own way.
 */
public abstract class InsetsBuilder {
    public abstract void setSystemWindowInsets(InsetValues values);

    public abstract WindowInsetsWrapper build();
}
