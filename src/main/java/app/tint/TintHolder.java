/*
 * Wraps one TintState so that an animation callback can reach the tint and the state set it
 * applies.
 */
package app.tint;

/**
 * An animation callback that keeps a drawable tinted while it animates (see
 * drawable.TintAnimationCallback and app.listeners.AnimatorEndListener kind 2).
 */
public final class TintHolder {
    public final TintState state;

    public TintHolder(TintState state) {
        this.state = state;
    }
}
