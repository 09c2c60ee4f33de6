/*
 * Pairs a PopupWindow with a ListView and dismisses the popup window on request.
 */
package app.listeners;

import android.content.Context;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * A list shown in a popup window, e.g. a dropdown's choices.
 */
public final class ListPopup {
    public final PopupWindow popupWindow;
    public final ListView listView;

    public ListPopup(Context context) {
        this.popupWindow = new PopupWindow(context);
        this.listView = new ListView(context);
        // The list is the popup's whole content, so filling the list fills the popup.
        this.popupWindow.setContentView(this.listView);
    }

    public void dismiss() {
        this.popupWindow.dismiss();
    }
}
