/*
 * Robolectric tests of AppCompatWindowDelegate: action mode popup fading, back handling, panel
 * menus, insets under the action mode bar, and locale updates. The fixture points the delegate's
 * subDecor, actionModeView and actionMode at test objects and routes the mode's callbacks and the
 * window's panel and menu events into one calls list, so each test asserts the exact order of
 * events.
 */
package app.delegate;

import static com.solraren.Screens.idle;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.*;
import android.view.*;
import android.widget.PopupWindow;
import android.window.*;
import androidx.appcompat.widget.ActionBarContextView;
import actionmode.ActionModeBase;
import java.util.*;
import menu.MenuModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import viewcompat.WindowInsetsWrapper;

@RunWith(RobolectricTestRunner.class)
public class WindowDelegateTest {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final AppCompatWindowDelegate delegate = new AppCompatWindowDelegate(activity);
    final List<Object> calls = new ArrayList<>();
    final ActionBarContextView bar = new ActionBarContextView(activity);
    /**
     * The recording callback sits behind ActionModeCallbackAdapter and ActionModeCallbackWrapper,
     * so calls reach it only by the delegate's path; each record returns true from List.add.
     */
    final ActionModeBase mode = new ActionModeBase(activity, new ActionModeCallbackWrapper(delegate, new callbacks.ActionModeCallbackAdapter(new ActionMode.Callback() {
        public boolean onCreateActionMode(ActionMode m, Menu menu) { return calls.add("create"); }
        public boolean onPrepareActionMode(ActionMode m, Menu menu) { return calls.add("prepare"); }
        public boolean onActionItemClicked(ActionMode m, MenuItem item) { return calls.add(item.getTitle()); }
        public void onDestroyActionMode(ActionMode m) { calls.add("destroy"); }
    })));

    {
        activity.getWindow().setCallback(new Activity() {
            public void onPanelClosed(int feature, Menu menu) { calls.add(feature + "closed" + menu); }
            public boolean onMenuOpened(int feature, Menu menu) { return calls.add(feature + "opened" + menu); }
        });
        delegate.subDecor = activity.findViewById(android.R.id.content);
        delegate.actionModeView = bar;
        delegate.actionMode = mode;
    }

    @Test
    public void actionModeFadesInAndOut() {
        delegate.actionModePopup = new PopupWindow(bar, -1, 40);
        mode.callback.onCreateActionMode(mode, mode.menu);
        mode.invalidate();
        mode.callback.onActionItemClicked(mode, mode.menu.add("A"));
        bar.setVisibility(View.GONE);
        // The bar starts gone; after the show action and idling, the popup must be showing and the
        // bar visible at full alpha, with the fade animator already cleared.
        delegate.showActionModePopup.run();
        idle(1000);
        assertEquals(List.of(true, View.VISIBLE, 1f, false), List.of(delegate.actionModePopup.isShowing(), bar.getVisibility(), bar.getAlpha(), delegate.fadeAnimator != null));
        bar.addView(new View(activity));
        delegate.window.getDecorView().postDelayed(delegate.showActionModePopup, 100);
        // A second show is posted before the mode finishes; after idling, the popup is closed, the
        // bar is gone and empty, and fadeAnimator and actionMode are both cleared, so the late
        // show does not undo the finish.
        mode.finish();
        idle(1000);
        assertEquals(List.of("create", "prepare", "A", "destroy"), calls);
        assertEquals(List.of(false, View.GONE, 0, false, false), List.of(delegate.actionModePopup.isShowing(), bar.getVisibility(), bar.getChildCount(), delegate.fadeAnimator != null, delegate.actionMode != null));

        TransitionAction fadeIn = new TransitionAction(1, delegate);
        delegate.fadeAnimator = viewcompat.ViewHelper.animate(bar);
        // TransitionAction 1 is driven by hand: its start makes the bar visible, and its end sets
        // alpha back to 1 from whatever it was and clears fadeAnimator.
        fadeIn.onAnimationStart();
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setAlpha(0.5f);
        fadeIn.onAnimationEnd();
        assertEquals(List.of(1f, false), List.of(bar.getAlpha(), delegate.fadeAnimator != null));
    }

    @Test
    public void backFinishesTheMode() {
        OnBackInvokedDispatcher dispatcher = new OnBackInvokedDispatcher() {
            public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback cb) { calls.add(cb); }
            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback cb) { calls.remove(cb); }
        };
        // The stub dispatcher records registration into calls, so the list shows the callback,
        // then destroy from finishing the mode on back, and unregistering removes the callback
        // again.
        OnBackInvokedCallback callback = BackInvokedHelper.registerBackCallback(dispatcher, delegate);
        callback.onBackInvoked();
        assertEquals(List.of(callback, "destroy"), calls);
        BackInvokedHelper.unregisterBackCallback(dispatcher, callback);
        assertEquals(List.of("destroy"), calls);
    }

    @Test
    public void panelsMenusAndInsets() {
        DecorCallbacks decor = new DecorCallbacks(delegate);
        MenuModel root = new MenuModel(activity), sub = (MenuModel) root.addSubMenu("S");
        PanelState panel = new PanelState(0);
        panel.menu = root;
        // A null slot and a panel with no menu come before the matching panel, so the lookup has
        // to pass over both.
        delegate.panels = new PanelState[]{null, new PanelState(0), panel};
        for (Object[] close : new Object[][]{{sub, false}, {root, false}, {root, true}}) {
            panel.isOpen = true;
            // The panel is reopened before each close; closing through the submenu, and through
            // the root with either flag, must all close it.
            decor.onCloseMenu((MenuModel) close[0], (Boolean) close[1]);
            assertFalse(panel.isOpen);
        }
        delegate.hasActionBar = true;
        assertTrue(decor.onOpenSubMenu(sub) && decor.onOpenSubMenu(root));
        // Three closes yield only two panel-closed records for feature 0, and the open is reported
        // as feature 108, all naming the root menu.
        assertEquals(List.of("0closed" + root, "0closed" + root, "108opened" + root), calls);

        delegate.subDecor.addView(bar, new ViewGroup.MarginLayoutParams(-1, 40));
        WindowInsetsWrapper in = new WindowInsetsWrapper(new WindowInsets.Builder().setSystemWindowInsets(android.graphics.Insets.of(1, 80, 2, 3)).build());
        WindowInsetsWrapper out = decor.onApplyWindowInsets(bar, in);
        // Insets of 1, 80, 2 and 3 go in; the bar takes the top 80 as its top margin and the
        // returned top is 0, while left, right and bottom pass through.
        assertEquals(List.of(1, 0, 2, 3, 80), List.of(out.getSystemWindowInsetLeft(), out.getSystemWindowInsetTop(), out.getSystemWindowInsetRight(), out.getSystemWindowInsetBottom(), ((ViewGroup.MarginLayoutParams) bar.getLayoutParams()).topMargin));
        bar.setVisibility(View.GONE);
        // With the bar gone, the very same wrapper comes back.
        assertSame(in, decor.onApplyWindowInsets(bar, in));
    }

    @Test
    public void configurationLocales() {
        Configuration a = new Configuration(), b = new Configuration(), c = new Configuration();
        a.setLocales(LocaleList.forLanguageTags("en-US"));
        b.setLocales(LocaleList.forLanguageTags("hi-IN,en-US"));
        ConfigurationLocales.updateLocales(a, a, c);
        // Equal old and new configurations copy nothing, so c's list stays empty.
        assertTrue(c.getLocales().isEmpty());
        ConfigurationLocales.updateLocales(a, b, c);
        // A changed list is copied whole, and c.locale becomes its first entry, hi-IN.
        assertEquals(List.of(b.getLocales(), "hi-IN"), List.of(c.getLocales(), c.locale.toLanguageTag()));
        ConfigurationLocales.applyLocales(a, ConfigurationLocales.getLocaleList(b));
        ConfigurationLocales.setDefaultLocales(ConfigurationLocales.getLocaleList(b));
        // applyLocales sets a's list and setDefaultLocales changes the process default, both to
        // b's list.
        assertEquals(List.of(b.getLocales(), b.getLocales()), List.of(a.getLocales(), LocaleList.getDefault()));
    }
}
