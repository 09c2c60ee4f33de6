package app.ui;

import android.content.DialogInterface;

import com.solraren.MainActivity;

/**
 * Negative button for both permission dialogs. Every kind simply dismisses the dialog.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                int defaultFlags = MainActivity.DEFAULT_FLAGS;
                dialog.dismiss();
                return;
            }
            default: {
                int defaultFlags = MainActivity.DEFAULT_FLAGS;
                dialog.dismiss();
            }
        }
    }
}
