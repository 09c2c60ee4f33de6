/*
 * Deferred SearchView work. Kind 0 refreshes the focused state; other kinds clear the suggestion
 * cursor.
 */
package app.listeners;

import androidx.appcompat.widget.SearchView;

public final class SearchViewRunnable implements Runnable {
    public final int kind;
    public final SearchView searchView;
    public SearchViewRunnable(final SearchView searchView, final int kind) {
        this.kind = kind;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        int action = kind;
        var searchView = this.searchView;
        switch(action) {
            case 0 -> searchView.updateFocusedState();
            default -> {
                final var s = searchView.mSuggestionsAdapter;
                // The cursor is cleared only when the adapter is a SearchSuggestionsAdapter; any
                // other adapter is left alone.
                if (s instanceof SearchSuggestionsAdapter)
                    s.changeCursor(null);
            }
        }
    }
}
