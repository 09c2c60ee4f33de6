/*
 * Mutable pair of a ColorStateList and the drawable state set used to pick a color from it.
 */
package app.tint;

import android.content.res.ColorStateList;

/**
 * A tint and the drawable state it is resolved for.
 */
public final class TintState {
    public ColorStateList tint;
    public int[] stateSet;

    public TintState(ColorStateList tint, int[] stateSet) {
        this.tint = tint;
        this.stateSet = stateSet;
    }
}
