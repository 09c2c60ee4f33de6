/*
 * Mutable holder for a dialog's title, message and two buttons, each button pairing its text with
 * its click listener; callers set the fields directly.
 */
package app.support;

import android.content.DialogInterface;

/**
 * What a DialogBuilder shows: title, message, and the text and listener of each button.
 */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
}
