// Stand-in for AndroidX RecyclerView (androidx.recyclerview:recyclerview), with the members this
// app calls. It is a LinearLayout that holds one real row view per adapter item: each row is made
// and bound by the adapter's view holder and added as a child, so rows show and take taps. The
// rows are built when an adapter is set. Rows keep their own size along the list, and a drag
// along it scrolls them into view.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;


/**
 * Every row is a child at once and none is recycled, unlike AndroidX, whose RecyclerView extends
 * ViewGroup and keeps only the rows in view.
 */
public class RecyclerView extends LinearLayout {

    private Adapter adapter;
    /** The rows' length along the list, padding included. */
    private int contentLength;
    private float lastTouch;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        populate();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // Only a LinearLayoutManager's orientation is used and any other manager is ignored,
        // whereas AndroidX lays rows out through the manager and shows none without one.
        if (layoutManager instanceof LinearLayoutManager) {
            setOrientation(((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL ? HORIZONTAL : VERTICAL);
        }
    }

    /** Every row is laid out as a child, so a fixed size changes nothing here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Rows are not animated here. */
    public void setItemAnimator(ItemAnimator itemAnimator) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = getOrientation() == VERTICAL;
        int unlimited = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // Rows are measured with no limit along the list, so none is squeezed.
        super.onMeasure(vertical ? widthMeasureSpec : unlimited, vertical ? unlimited : heightMeasureSpec);
        contentLength = vertical ? getMeasuredHeight() : getMeasuredWidth();
        setMeasuredDimension(vertical ? getMeasuredWidth() : resolveSize(contentLength, widthMeasureSpec),
                vertical ? resolveSize(contentLength, heightMeasureSpec) : getMeasuredHeight());
    }

    @Override
    protected int computeVerticalScrollRange() {
        return getOrientation() == VERTICAL ? contentLength : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return getOrientation() == HORIZONTAL ? contentLength : super.computeHorizontalScrollRange();
    }

    private float along(MotionEvent event) {
        return getOrientation() == VERTICAL ? event.getY() : event.getX();
    }

    /** How far the rows reach past the view's end: the furthest scroll. */
    private int overflow() {
        return Math.max(0, contentLength - (getOrientation() == VERTICAL ? getHeight() : getWidth()));
    }

    /** A drag along a list longer than its view is taken from the rows; a tap stays theirs. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = along(event);
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && overflow() > 0
                && Math.abs(along(event) - lastTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            boolean vertical = getOrientation() == VERTICAL;
            int offset = Math.max(0, Math.min(overflow(), (vertical ? getScrollY() : getScrollX()) + (int) (lastTouch - along(event))));
            // The rows move by the finger's travel alone and no fling follows the lift, unlike
            // AndroidX.
            scrollTo(vertical ? 0 : offset, vertical ? offset : 0);
        }
        lastTouch = along(event);
        return true;
    }

    /** Makes and binds one row per item, in adapter order. */
    @SuppressWarnings("unchecked")
    private void populate() {
        removeAllViews();
        scrollTo(0, 0);
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            // Every row gets viewType 0 and a new holder, unlike AndroidX, which asks
            // getItemViewType and reuses holders.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
        requestLayout();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }
}
