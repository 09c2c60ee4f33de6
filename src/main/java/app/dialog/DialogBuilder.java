/*
 * Only the title has a setter here; the message and button fields are written on params directly
 * before create().
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;

import app.support.DialogParams;

/**
 * Alert dialog builder: the caller fills params (message and the two buttons), create() builds
 * the dialog from them.
 */
public final class DialogBuilder {
    public final Context context;
    public final DialogParams params = new DialogParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setTitle(String title) {
        params.title = title;
        return this;
    }

    public AlertDialog create() {
        // Each call makes a new AlertDialog from params as they are now; null texts or listeners
        // are passed through unchanged.
        return new AlertDialog.Builder(context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNegativeButton(params.negativeText, params.negativeListener)
                .create();
    }
}
