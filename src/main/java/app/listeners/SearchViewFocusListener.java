/*
 * Forwards focus changes to the SearchView's query focus listener when one is set.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchViewFocusListener implements View.OnFocusChangeListener {
    public final SearchView searchView;
    public SearchViewFocusListener(final SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        var searchView = this.searchView;
        View.OnFocusChangeListener listener = searchView.mOnQueryTextFocusChangeListener;
        // The SearchView itself is passed as the view, not the inner view whose focus changed.
        if (listener != null) listener.onFocusChange(searchView, hasFocus);
    }
}
