/*
 * Keeps a reference to the text view it serves.
 */
package emoji;

import android.widget.TextView;

/**
 * Emoji support attached to one text view.
 */
public final class TextViewEmojiHelper {
    public final TextView textView;

    public TextViewEmojiHelper(TextView textView) {
        this.textView = textView;
    }
}
