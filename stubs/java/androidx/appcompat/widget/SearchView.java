// Stand-in for AppCompat's SearchView, with the members this app calls: the query field, the
// search plate around it, the anchor its suggestion dropdown lines up with, the suggestions
// adapter, whether it is iconified by default, and the query text's focus listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public final AutoCompleteTextView mSearchSrcTextView;
    public final LinearLayout mSearchPlate;
    public View mDropDownAnchor;
    public CursorAdapter mSuggestionsAdapter;
    public boolean mIconifiedByDefault = true;
    public View.OnFocusChangeListener mOnQueryTextFocusChangeListener;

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
        mSearchPlate = new LinearLayout(context);
        mSearchSrcTextView = new AutoCompleteTextView(context);
        mSearchSrcTextView.setSingleLine(true);
        mSearchPlate.addView(mSearchSrcTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mSearchPlate, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mDropDownAnchor = mSearchPlate;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    public void setOnSuggestionListener(OnSuggestionListener listener) {
        suggestionListener = listener;
    }

    /** A suggestion was picked: its listener hears of it, and the dropdown closes. */
    public boolean onItemClicked(int position) {
        // AppCompat also launches the suggestion's intent and hides the keyboard here; this stub
        // only closes the dropdown and clears focus.
        if (suggestionListener == null || !suggestionListener.onSuggestionClick(position)) {
            mSearchSrcTextView.dismissDropDown();
            mSearchSrcTextView.clearFocus();
            return true;
        }
        return false;
    }

    /** The query is submitted: a non-empty query goes to its listener, and the dropdown closes. */
    public void onSubmitQuery() {
        CharSequence query = mSearchSrcTextView.getText();
        if (query != null && query.toString().trim().length() > 0) {
            // The listener's return value is ignored, and the dropdown always closes; in AppCompat
            // a true return skips both the search launch and the closing.
            if (queryTextListener != null) {
                queryTextListener.onQueryTextSubmit(query.toString());
            }
            mSearchSrcTextView.dismissDropDown();
        }
    }

    /** The plate shows as focused while the query field has the focus. */
    public void updateFocusedState() {
        boolean focused = mSearchSrcTextView.hasFocus();
        mSearchPlate.setActivated(focused);
        invalidate();
    }
}
