/*
 * Applies a stored typeface and style to a TextView when run, so the change can be posted to run
 * later.
 */
package app.listeners;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceRunnable implements Runnable {
    public final TextView textView;
    public final Typeface typeface;
    public final int style;
    public TypefaceRunnable(final TextView textView, final Typeface typeface, final int style) {
        this.textView = textView;
        this.typeface = typeface;
        this.style = style;
    }

    @Override
    public final void run() {

        textView.setTypeface(typeface, style);
    }
}
