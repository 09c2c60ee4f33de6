/*
 * Drives the app's small listener and runnable classes directly, each against a real Robolectric
 * view or widget, and asserts the state they leave behind. One test per group covers animation end
 * and cancel callbacks, click forwarding, item-click, editor and focus forwarding on the drop-down
 * text field and search view, and drop-down placement on layout changes. Each JUnit test gets a
 * fresh instance, so the activity, the `heard` list and the search view start new for every test.
 */
package app.listeners;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.widget.*;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ListenersTest {
    /**
     * One real activity, built through create, start and resume, serves as the context for every
     * widget in the test.
     */
    final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Collects whatever the listener callbacks receive, in order, so one assertion can check both
     * what arrived and how often.
     */
    final List<Object> heard = new ArrayList<>();
    final SearchView search = new SearchView(act);

    @Test
    public void animationListeners() {
        var bar = new ActionBarContextView(act);
        var fade = new ActionBarContextCallback(bar);
        // With visibility GONE the callback's end handler is expected to hide the bar once the
        // animation ends.
        fade.visibility = View.GONE;
        bar.mVisibilityAnim = viewcompat.ViewHelper.animate(bar);
        // A cancel before the end is expected to make that end a no-op, which is why the animator
        // is still set afterwards.
        fade.onAnimationCancel(bar);
        fade.onAnimationEnd();
        assertNotNull(bar.mVisibilityAnim);
        // Starting again clears the cancelled state, so this end hides the bar and drops its
        // animator.
        fade.onAnimationStart();
        fade.onAnimationEnd();
        assertEquals(List.of(View.GONE, false), List.of(bar.getVisibility(), bar.mVisibilityAnim != null));

        var animator = ValueAnimator.ofFloat(0, 1);
        var overlay = new ActionBarOverlayLayout(act, null);
        overlay.mCurrentActionBarTopAnimator = bar.animate();
        overlay.mAnimatingForFling = true;
        // The first constructor argument selects the target's behaviour: here 0 is expected to
        // clear the overlay's top animator and its fling flag.
        new AnimatorEndListener(0, overlay).onAnimationEnd(animator);
        var hide = new HideBottomViewOnScrollBehavior();
        hide.currentAnimator = bar.animate();
        new AnimatorEndListener(4, hide).onAnimationEnd(animator);
        assertEquals(List.of(false, false, false), List.of(overlay.mCurrentActionBarTopAnimator != null, overlay.mAnimatingForFling, hide.currentAnimator != null));
        var runner = new app.transition.TransitionRunner(2);
        var end = new AnimatorEndListener(1, runner);
        animator.addListener(end);
        end.onAnimationEnd(animator);
        // Animator.getListeners returns null once the last listener is removed, so false here
        // means the end handler detached itself. The runner's running count is expected to read 1.
        assertEquals(List.of(1, false), List.of(runner.running, animator.getListeners() != null));
        bar.setRotation(90);
        new AnimatorEndListener(7, new app.textfield.IconAnimationController(bar, animator)).onAnimationEnd(animator);
        // The icon controller's end is expected to reset the rotation from 90 to 0 and start the
        // animator again.
        assertEquals(List.of(0f, true), List.of(bar.getRotation(), animator.isStarted()));
        // No assertion follows: this case only has to finish without throwing.
        new AnimatorEndListener(5, new com.google.android.material.transformation.ExpandableTransformationBehavior()).onAnimationEnd(animator);
    }

    @Test
    public void clicks() {
        new ClickListener(null, 0, new actionmode.ActionModeBase(act, null) {
            public void finish() { heard.add("finish"); }
        }).onClick(null);
        var toolbar = new Toolbar(act);
        toolbar.setTitle("T");
        var wrapper = new ToolbarWrapper(toolbar);
        wrapper.windowCallback = new Activity() {
            public boolean onMenuItemSelected(int feature, MenuItem item) { return heard.add(item.getItemId() + "" + item.getTitle()); }
        };
        var home = new ClickListener(wrapper);
        // The wrapper's menu is not prepared yet, so this click must reach the window callback not
        // at all.
        home.onClick(null);
        wrapper.menuPrepared = true;
        home.onClick(null);
        // Only the second home click gets through, as the home item id joined with the toolbar
        // title "T".
        assertEquals(List.of("finish", android.R.id.home + "T"), heard);
    }

    @Test
    public void dropdownAndSearchView() {
        var field = new app.textfield.DropdownTextView(act);
        field.setAdapter(new ArrayAdapter<>(act, android.R.layout.simple_list_item_1, List.of("a", "b")));
        field.setOnItemClickListener((parent, view, position, id) -> heard.add(List.of(parent, position, id, field.getText().toString())));
        var list = field.popup.listView;
        // The forwarded click is expected to set the field's text to the chosen item, so position
        // 1 gives "b".
        new ItemClickListener(field, 1).onItemClick(null, list, 1, 1);
        list.performItemClick(null, -1, -1);
        // A click at position -1 arrives with AdapterView.INVALID_ROW_ID, which is Long.MIN_VALUE,
        // and leaves the text empty.
        assertEquals(List.of(List.of(list, 1, 1L, "b"), List.of(list, -1, Long.MIN_VALUE, "")), heard);

        heard.clear();
        search.setOnSuggestionListener(heard::add);
        search.setOnQueryTextListener(heard::add);
        new ItemClickListener(search, 0).onItemClick(null, null, 2, 2);
        search.mSearchSrcTextView.setText("om");
        // The editor action is expected to submit the typed query "om" and report the event as
        // handled.
        assertTrue(new SearchViewEditorListener(search, 0).onEditorAction(search.mSearchSrcTextView, 0, null));
        search.mOnQueryTextFocusChangeListener = (view, focus) -> heard.add(view == search && focus);
        new SearchViewFocusListener(search).onFocusChange(search.mSearchSrcTextView, true);
        // The focus listener passes the search view itself, not the inner text field, to the query
        // focus listener, hence true.
        assertEquals(List.of(2, "om", true), heard);
        search.mSuggestionsAdapter = new SearchSuggestionsAdapter(act, new android.database.MatrixCursor(new String[]{"_id"}));
        new SearchViewRunnable(search, 1).run();
        // The runnable is expected to drop the suggestions adapter's cursor.
        assertNull(search.mSuggestionsAdapter.getCursor());
        var text = new TextView(act);
        new TypefaceRunnable(text, Typeface.SERIF, Typeface.BOLD).run();
        assertEquals(Typeface.create(Typeface.SERIF, Typeface.BOLD), text.getTypeface());
    }

    @Test
    public void dropdownLayout() {
        // Adds two dimension resources, which the listener is expected to count into the drop-down
        // offset and width.
        int icon = act.getResources().getDimensionPixelSize(0x7f060029) + act.getResources().getDimensionPixelSize(0x7f06002a);
        search.mDropDownAnchor = new View(act);
        var listener = new SearchViewLayoutListener(0, search);
        var query = search.mSearchSrcTextView;
        listener.onLayoutChange(null, 0, 0, 0, 0, 0, 0, 0, 0);
        // While the anchor has no width the listener leaves the drop-down width at WRAP_CONTENT.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, query.getDropDownWidth());
        search.mDropDownAnchor.layout(0, 0, 300, 10);
        search.mSearchPlate.setPadding(16, 0, 0, 0);
        var pad = new Rect();
        query.getDropDownBackground().getPadding(pad);
        listener.onLayoutChange(null, 0, 0, 0, 0, 0, 0, 0, 0);
        // For an anchor 300 wide and a plate padding of 16, the offset is 16 minus the
        // background's left padding and the icon width. The width is 300 plus both background
        // paddings and the icon, less 16. With no background padding this gives an offset of 16 -
        // icon and a width of 284 + icon.
        assertEquals(List.of(16 - pad.left - icon, 300 + pad.left + pad.right + icon - 16), List.of(query.getDropDownHorizontalOffset(), query.getDropDownWidth()));
        // Android resolves a right-to-left layout direction only when the application declares RTL
        // support, so the flag has to be set first.
        act.getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_SUPPORTS_RTL;
        search.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        listener.onLayoutChange(null, 0, 0, 0, 0, 0, 0, 0, 0);
        // In right-to-left layout the offset is expected to be only the negated left padding of
        // the background.
        assertEquals(-pad.left, query.getDropDownHorizontalOffset());
    }
}
