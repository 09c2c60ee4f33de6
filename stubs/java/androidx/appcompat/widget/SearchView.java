// Stand-in for AppCompat's SearchView, with the shrunk members this app calls: x, the query field;
// z, the search plate around it; F, the anchor its suggestion dropdown lines up with; W, the
// suggestions adapter; U, iconified by default; S, the focus listener; p(position), a suggestion
// picked; s(), the query submitted; u(), the focused state brought up to date.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public final AutoCompleteTextView x;
    public final LinearLayout z;
    public View F;
    public CursorAdapter W;
    public boolean U = true;
    public View.OnFocusChangeListener S;

    private OnQueryTextListener queryTextListener;
    private OnSuggestionListener suggestionListener;

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);
    }

    public interface OnSuggestionListener {
        boolean onSuggestionClick(int position);
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        z = new LinearLayout(context);
        x = new AutoCompleteTextView(context);
        x.setSingleLine(true);
        z.addView(x, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(z, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        F = z;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSuggestionListener(OnSuggestionListener listener) {
        suggestionListener = listener;
    }

    /** A suggestion was picked: its listener hears of it, and the dropdown closes. */
    public boolean p(int position) {
        if (suggestionListener == null || !suggestionListener.onSuggestionClick(position)) {
            x.dismissDropDown();
            x.clearFocus();
            return true;
        }
        return false;
    }

    /** The query is submitted: a non-empty query goes to its listener, and the dropdown closes. */
    public void s() {
        CharSequence query = x.getText();
        if (query != null && query.toString().trim().length() > 0) {
            if (queryTextListener != null) {
                queryTextListener.onQueryTextSubmit(query.toString());
            }
            x.dismissDropDown();
        }
    }

    /** The plate shows as focused while the query field has the focus. */
    public void u() {
        boolean focused = x.hasFocus();
        z.setActivated(focused);
        invalidate();
    }
}
