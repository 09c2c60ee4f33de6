/*
 * concat joins the parts in order, and a null part is appended as the text null; requireValue
 * throws a NullPointerException without a message.
 */
package text;

/**
 * String helpers.
 */
public class TextTemplates {
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** Fails with NullPointerException when the value is missing. */
    public static void requireValue(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
