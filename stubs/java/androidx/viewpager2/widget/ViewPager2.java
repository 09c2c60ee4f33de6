// Stand-in for AndroidX ViewPager2, with the members this app calls. It shows the adapter's current
// page: each page is made and bound once by the adapter's view holder, and only the current one is
// visible. setCurrentItem and setCurrentItemInternal move to another page.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ViewPager2 extends FrameLayout {

    /** Whether the user (and the accessibility page commands) may move the pager. */
    public boolean mUserInputEnabled = true;

    private RecyclerView.Adapter adapter;
    private int currentItem;
    private final SparseArray<RecyclerView.ViewHolder> pages = new SparseArray<>();

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        reset();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to item; there is no scroll animation here, so smoothScroll changes nothing. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item);
    }

    /** Moves to item, clamped to the adapter's pages. */
    public void setCurrentItemInternal(int item) {
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        // No page-change callbacks are told, unlike AndroidX.
        currentItem = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        showCurrent();
    }

    private void reset() {
        removeAllViews();
        pages.clear();
        if (adapter != null && currentItem >= adapter.getItemCount()) {
            currentItem = Math.max(0, adapter.getItemCount() - 1);
        }
        showCurrent();
    }

    @SuppressWarnings("unchecked")
    private void showCurrent() {
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        RecyclerView.ViewHolder page = pages.get(currentItem);
        if (page == null) {
            page = adapter.onCreateViewHolder(this, 0);
            // Bound pages are kept and only hidden, never recycled.
            pages.put(currentItem, page);
            addView(page.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.onBindViewHolder(page, currentItem);
        }
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).itemView.setVisibility(pages.keyAt(i) == currentItem ? View.VISIBLE : View.GONE);
        }
    }
}
