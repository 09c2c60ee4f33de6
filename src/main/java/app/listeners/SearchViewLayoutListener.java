/*
 * Reacts to layout changes. Kind 0 resizes and repositions a SearchView's suggestion drop-down to
 * line up with its anchor view.
 */
package app.listeners;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;
    public SearchViewLayoutListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch(kind) {
            case 0 -> {
                SearchView searchView = (SearchView) target;
                View anchor = searchView.mDropDownAnchor;
                // An anchor of width 0 or 1 has not been laid out, so the drop-down is left
                // unchanged until a later layout.
                if (anchor.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int anchorLeftPadding = searchView.mSearchPlate.getPaddingLeft();
                    Rect dropDownPadding = new Rect();
                    boolean isLayoutRtl = viewcompat.LayoutDirectionHelper.getLayoutDirection(searchView) == 1;
                    int offset = 0;
                    // When iconified by default, the offset is the sum of two dimension resources,
                    // which widens the drop-down and shifts it left.
                    if (searchView.mIconifiedByDefault) {
                        int iconSize = resources.getDimensionPixelSize(2131099689);
                        offset = resources.getDimensionPixelSize(2131099690) + iconSize;
                    }

                    AutoCompleteTextView autoCompleteTextView = searchView.mSearchSrcTextView;
                    autoCompleteTextView.getDropDownBackground().getPadding(dropDownPadding);
                    // In RTL the drop-down is only shifted by the background's left padding. In
                    // LTR it is aligned to the search plate's left padding. With plate padding 16,
                    // background padding 8/8, offset 0 and anchor width 300, the offset is 16 − 8
                    // = 8 and the width is 300 + 8 + 8 + 0 − 16 = 300.
                    autoCompleteTextView.setDropDownHorizontalOffset(isLayoutRtl ? -dropDownPadding.left : anchorLeftPadding - (dropDownPadding.left + offset));
                    autoCompleteTextView.setDropDownWidth(anchor.getWidth() + dropDownPadding.left + dropDownPadding.right + offset - anchorLeftPadding);
                }
            }
            default -> {
                var ref = (BottomAppBar.Behavior)target;
                throw null;
            }
        }
    }
}
