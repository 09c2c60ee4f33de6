/*
 * Exercises the e-book browsing screens: submenu search, category and author lists, the books of a
 * category, search results and the ePub folder list. Each test opens a screen and waits on its
 * hasItems flag or a toast. It then taps a row and reads the extras of the next started activity
 * to see where navigation went and under which keys. serverDown and offline are called partway
 * through a test, so the same screen instance is also checked on its failure path after a good
 * load.
 */
package com.solraren.eBookModule;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;

import com.solraren.R;
import com.solraren.Screens;
import com.solraren.ePubModule.EPubListActivity;
import com.solraren.models.FeedObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EBookScreensTest extends Screens {

    /**
     * Types the text, fires the IME search action and waits until either an activity was started
     * or a dialog other than the progress dialog became the latest. That second dialog is how a
     * "no result" alert shows. The progress dialog must be closed in both cases. Returns null when
     * nothing was started, otherwise the detail-screen intent.
     */
    static Intent search(EBookSubMenuActivity screen, String text) throws Exception {
        screen.searchText.setText(text);
        screen.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != screen.progressDialog);
        assertFalse(screen.progressDialog.isShowing());
        return shadowOf(screen).peekNextStartedActivity() == null ? null : next(screen, EBookDetailActivity.class);
    }

    @Test
    public void searchByCategoryOrAuthor() throws Exception {
        EBookSubMenuActivity screen = open(EBookSubMenuActivity.class);
        // With the default segment "stot" searches categories, so the intent carries
        // paramIsCategory true and a list with one entry.
        Intent results = search(screen, "stot");
        assertTrue(results.getBooleanExtra("paramIsCategory", false));
        assertEquals(1, ((List<?>) results.getSerializableExtra("paramEbookList")).size());

        ((RadioButton) screen.findViewById(R.id.segment_author)).setChecked(true);
        results = search(screen, "vallabh");
        assertFalse(results.getBooleanExtra("paramIsCategory", true));
        assertFalse(((List<?>) results.getSerializableExtra("paramEbookList")).isEmpty());

        // A query with no hits starts nothing and leaves the alert checked below as the latest
        // dialog.
        assertNull(search(screen, "zzz"));
        assertEquals("No search result found.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void categoriesAndAuthorsOpenTheirBooks() throws Exception {
        EBookListActivity categories = open(EBookListActivity.class, "paramIsCategory", true);
        await(() -> categories.hasItems);
        // Row 0 of the category list is Stotra and row 1 of the author list is Shri Gusainji; the
        // extra key differs, paramCategory against paramAuthor.
        tap(categories.recyclerView, 0);
        assertEquals("Stotra", next(categories, EBookItemActivity.class).getStringExtra("paramCategory"));

        EBookListActivity authors = open(EBookListActivity.class);
        await(() -> authors.hasItems);
        tap(authors.recyclerView, 1);
        assertEquals("Shri Gusainji", next(authors, EBookItemActivity.class).getStringExtra("paramAuthor"));
    }

    @Test
    public void booksOfACategoryOpenTheDownloadOrFail() throws Exception {
        EBookItemActivity screen = open(EBookItemActivity.class, "paramIsCategory", true, "paramCategory", "Stotra");
        await(() -> screen.hasItems);
        // The Stotra category shows four rows, and its first row opens the download screen for
        // post 7001.
        assertEquals(4, screen.recyclerView.getChildCount());
        tap(screen.recyclerView, 0);
        assertEquals("7001", next(screen, EBookDownloadActivity.class).getStringExtra("paramPostId"));

        serverDown();
        // A refresh while the server is down must toast and clear both isLoading and the swipe
        // spinner.
        screen.onRefresh();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(screen.isLoading || screen.swipeRefresh.isRefreshing());
    }

    @Test
    public void resultsGivenOrLoadedMoveOn() throws Exception {
        // Given a ready list, the detail screen shows it without a request, and tapping a category
        // opens the item screen.
        ArrayList<FeedObject> given = new ArrayList<>(List.of(new FeedObject("Kirtan", null, null)));
        EBookDetailActivity shown = open(EBookDetailActivity.class, "paramIsCategory", true, "ParamMenuTitle", "kir", "paramEbookList", given);
        tap(shown.recyclerView, 0);
        next(shown, EBookItemActivity.class);

        // Without a list, the screen loads results for the menu title itself, and its rows open
        // the download screen.
        EBookDetailActivity loaded = open(EBookDetailActivity.class, "ParamMenuTitle", "vallabh");
        await(() -> loaded.hasItems);
        tap(loaded.recyclerView, 0);
        assertNotNull(next(loaded, EBookDownloadActivity.class).getStringExtra("paramPostId"));

        EBookDetailActivity browse = open(EBookDetailActivity.class, "paramIsCategory", true);
        // The category browse builds its list view later, so the test waits for the view before
        // waiting for its four rows; row 3 is Kirtan.
        await(() -> browse.findViewById(R.id.recycleViewEbook) != null);
        android.view.ViewGroup books = browse.findViewById(R.id.recycleViewEbook);
        await(() -> books.getChildCount() == 4);
        tap(books, 3);
        assertEquals("Kirtan", next(browse, EBookItemActivity.class).getStringExtra("paramCategory"));
    }

    @Test
    public void resultsFailing() throws Exception {
        serverDown();
        EBookDetailActivity failed = open(EBookDetailActivity.class, "ParamMenuTitle", "stot");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(failed.isLoading);
    }

    @Test
    public void categoryBooksErrorAndOffline() throws Exception {
        serverDown();
        EBookDetailActivity failed = open(EBookDetailActivity.class, "paramIsCategory", true);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // After the failure the progress bar must be hidden, not left spinning beside the toast.
        assertEquals(View.GONE, failed.findViewById(R.id.ebook_progressBar).getVisibility());

        // Offline, the screen shows the empty layout with the no-books image and the no-internet
        // title and message instead of loading.
        offline();
        EBookDetailActivity screen = open(EBookDetailActivity.class);
        await(() -> screen.findViewById(R.id.emptyLayout) != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyLayout).getVisibility());
        assertEquals(R.drawable.no_books_available, shadowOf(((android.widget.ImageView) screen.findViewById(R.id.place_holder_image)).getDrawable()).getCreatedFromResId());
        assertEquals(screen.getString(R.string.no_internet_title), ((android.widget.TextView) screen.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals(screen.getString(R.string.no_internet_message), ((android.widget.TextView) screen.findViewById(R.id.textViewMessage)).getText().toString());
    }

    @Test
    public void ePubFolderFillsOrFails() throws Exception {
        // The ePub list for this folder id shows two rows; a failed refresh afterwards must leave
        // isLoading false.
        EPubListActivity screen = open(EPubListActivity.class, "paramPostId", "1FwfBhtxj_tnCk0DUzSCfd8IV55JfkmbQ");
        await(() -> screen.hasItems);
        assertEquals(2, screen.recyclerView.getChildCount());
        serverDown();
        screen.onRefresh();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(screen.isLoading);
    }
}
