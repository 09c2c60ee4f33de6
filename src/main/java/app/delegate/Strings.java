/*
 * Static helpers that join text with an int.
 */
package app.delegate;

/**
 * String joins.
 */
public final class Strings {
    /** The builder's text, then the number, then the suffix. */
    public static String buildUrl(StringBuilder builder, int number, String suffix) {
        // The builder is changed in place and keeps the appended number and suffix after the call.
        return builder.append(number).append(suffix).toString();
    }

    /** The prefix followed by the number, e.g. "EBookFragment11". */
    public static String makeTag(String prefix, int number) {
        return prefix + number;
    }
}
