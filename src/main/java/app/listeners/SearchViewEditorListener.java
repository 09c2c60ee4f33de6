/*
 * Handles editor actions from a text field. Kind 0 submits the SearchView's query. Any other kind
 * runs an e-book search on the field's text when the search action arrives.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.solraren.eBookModule.EBookSubMenuActivity;

public final class SearchViewEditorListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final KeyEvent.Callback target;
    public SearchViewEditorListener(final KeyEvent.Callback target, final int type) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        var action = kind;
        var callback = target;
        switch(action) {
            case 0 -> {
                ((SearchView) callback).onSubmitQuery();
                // The action is always consumed for a SearchView, whatever the actionId.
                return true;
            }
            default -> {
                return performActionAndReturnStatus(actionId, view, callback);
            }
        }
    }

    /**
     * Returns true only for IME_ACTION_SEARCH, so other actions fall through to default handling.
     * The callback must be an EBookSubMenuActivity. When the text is null, the action is still
     * consumed but no search runs.
     */
    private static boolean performActionAndReturnStatus(int actionId, TextView view, KeyEvent.Callback callback) {
        boolean status = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (view.getText() != null) {
                EBookSubMenuActivity.performSearch((EBookSubMenuActivity) callback, view.getText().toString());
            }

            status = true;
        }
        return status;
    }
}
