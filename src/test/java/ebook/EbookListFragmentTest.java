/*
 * Walks GenericActivity's e-book list through its three fragment levels: 11 for authors, 12 for
 * categories, 13 for books, then back. level() waits until fragmentId matches and the container
 * child for that level has rows. It then recovers the fragment from its list adapter's listener,
 * so tests drive the fragment that actually handles the taps. The refresh tests call onRefresh on
 * that fragment online, offline and with the server down.
 */
package ebook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import adapters.BookAdapter;
import app.delegate.DispatchHolder;

import com.solraren.GenericActivity;
import com.solraren.R;
import com.solraren.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The e-book list of GenericActivity, level by level, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class EbookListFragmentTest extends Screens {
    /**
     * The container holds one child per level, so level L is current only with L−10 children, and
     * its view is child L−11. For example, level 12 needs two children and reads child 1. Any
     * other count gives null, which keeps level() waiting.
     */
    static androidx.recyclerview.widget.RecyclerView list(GenericActivity activity, int level) {
        ViewGroup container = activity.findViewById(R.id.container);
        View top = container.getChildCount() == level - 10 ? container.getChildAt(level - 11) : null;
        return top == null ? null : top.findViewById(R.id.recycleViewEbook);
    }

    /** The list fragment of that level (11, 12, 13), on top of the container, once its books arrived. */
    static EbookListFragment level(GenericActivity activity, int level) throws Exception {
        await(() -> activity.fragmentId == level && list(activity, level) != null && list(activity, level).getChildCount() > 0);
        // The adapter's listener is a DispatchHolder whose target is the fragment receiving the
        // row clicks.
        return (EbookListFragment) ((DispatchHolder) ((BookAdapter) list(activity, level).getAdapter()).listener).target;
    }

    @Test
    public void authorThenCategoryThenBookAndBack() throws Exception {
        GenericActivity activity = open(GenericActivity.class);
        EbookListFragment authors = level(activity, 11);
        // Three authors at the top; tapping one makes its name the activity's fragmentTag.
        assertEquals(3, authors.bookList.getChildCount());
        tapRow(authors.bookList, "Shri Vallabhacharya");
        EbookListFragment categories = level(activity, 12);
        assertEquals("Shri Vallabhacharya", activity.fragmentTag);
        assertEquals(2, categories.bookList.getChildCount());
        tapRow(categories.bookList, "Stotra");
        EbookListFragment books = level(activity, 13);
        assertEquals(2, books.bookList.getChildCount());
        tapRow(books.bookList, "Madhurashtakam");
        Intent download = next(activity);
        assertEquals(".eBookModule.EBookDownloadActivity", target(download));
        assertEquals("7002", download.getStringExtra("paramPostId"));

        // Back returns to level 12 with the very same list view instance, and the activity does
        // not finish.
        activity.onBackPressed();
        assertEquals(12, activity.fragmentId);
        assertSame(categories.bookList, list(activity, 12));
        assertFalse(activity.isFinishing());
        // A permission result arriving afterwards leaves the level where it was.
        activity.onRequestPermissionsResult(1, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new int[]{0});
        assertEquals(12, activity.fragmentId);
    }

    @Test
    public void refreshIgnoresASecondPullAndOfflineShowsNoBooks() throws Exception {
        GenericActivity activity = open(GenericActivity.class);
        EbookListFragment list = level(activity, 11);
        list.onRefresh();
        assertTrue(list.swipeRefresh.isRefreshing());
        // Going offline between the pulls makes a second load visible, so the empty titleText
        // shows the second pull was ignored.
        offline();
        list.onRefresh();
        assertEquals("", list.titleText.getText().toString());
        await(() -> !list.swipeRefresh.isRefreshing());

        // Once the first pull has ended, a new pull offline shows the empty layout with the
        // no-books image and the no-internet message.
        list.onRefresh();
        assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
        assertEquals(R.drawable.no_books_available, shadowOf(list.placeholderImage.getDrawable()).getCreatedFromResId());
        assertEquals(activity.getString(R.string.no_internet_message), list.messageText.getText().toString());
    }

    @Test
    public void errorEndsThePullAndAPullAfterAFailedPullReloads() throws Exception {
        GenericActivity activity = open(GenericActivity.class);
        EbookListFragment list = level(activity, 11);
        serverDown();
        list.onRefresh();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.GONE, list.progressBar.getVisibility());
        assertFalse(list.swipeRefresh.isRefreshing());
        // Holding the old adapter lets the wait notice the reload that replaces it; a pull after a
        // failed pull must not be ignored.
        BookAdapter stale = list.adapter;
        startBackend();
        list.onRefresh();
        await(() -> list.adapter != stale && !list.swipeRefresh.isRefreshing());
        assertEquals(3, list.bookList.getChildCount());
    }
}
