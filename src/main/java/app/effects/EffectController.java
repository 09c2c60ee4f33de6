package app.effects;

/**
 * The target of AnimatorEndListener kind 3, which ends in a null check of it.
 */
public final class EffectController {
}
