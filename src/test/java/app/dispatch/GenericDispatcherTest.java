/*
 * Robolectric tests of GenericDispatcher, one class whose constructors give it many roles: font
 * picker and typeface factory, protobuf writer, backup restore check, map copier, crash handler,
 * failure callback, package name provider, menu presenter and callback, insets listener and
 * swipe-dismiss action. Each test builds the target a role needs and checks what comes out;
 * recorder stands in for interfaces and logs each call, so call order can be asserted.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.graphics.*;
import android.net.Uri;
import android.util.Log;
import android.view.*;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.datastore.preferences.protobuf.*;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.delegate.AppCompatWindowDelegate;
import app.delegate.DispatchHolder;
import app.menu.SimpleMenuItem;
import com.solraren.R;
import crash.CrashController;
import fontres.*;
import futures.FailureResult;
import inject.InstanceProvider;
import jobs.SettableJob;
import listeners.ResponseListener;
import menu.*;
import support.FontFileInfo;
import typeface.TypefaceHelper;
import viewcompat.WindowInsetsWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.io.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class GenericDispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final GenericDispatcher impl = new GenericDispatcher(4);

    private static FontFileEntry font(int weight, boolean italic) {
        // All test fonts share one drawable resource and differ only in name, weight and italic
        // flag.
        return new FontFileEntry("f" + weight, weight, italic, R.drawable.no_internet);
    }

    @Test
    public void fontChoice() {
        ResponseListener reader = new ResponseListener(5, null);
        FontFileEntry a = font(400, false), b = font(400, false), c = font(700, true), d = font(600, false);
        // Of two equally good 400 upright entries, the earlier in the array wins: a before b.
        assertSame(a, GenericDispatcher.pickClosest(new Object[] {d, a, b, c}, Typeface.NORMAL, reader));
        // With bold asked for, c at 700 italic is chosen over d at 600 upright.
        assertSame(c, GenericDispatcher.pickClosest(new Object[] {d, c}, Typeface.BOLD, reader));
        // An empty array gives null.
        assertNull(GenericDispatcher.pickClosest(new Object[0], Typeface.NORMAL, reader));
        FontFileInfo upright = new FontFileInfo(null, 400, false), italic = new FontFileInfo(null, 400, true);
        assertSame(italic, impl.selectBestFont(Typeface.ITALIC, new FontFileInfo[] {upright, italic}));
    }

    @Test
    public void typefacesThroughTempFiles() throws Exception {
        FontFileEntry bold = font(700, false);
        FontFamilyEntry family = new FontFamilyEntry(new FontFileEntry[] {font(400, false), bold});
        Typeface typeface = impl.createFromFontInfo(context, family, context.getResources(), Typeface.BOLD);
        String key = TypefaceHelper.createResourceUid(context.getResources(), bold.resourceId, bold.fileName, 0, Typeface.BOLD);
        assertSame(typeface, TypefaceHelper.typefaceCache.get(key));
        // The typeface is cached under the uid built from the bold entry, the one picked for style
        // BOLD, and the family is kept in the dispatcher's target map.
        assertTrue(((Map) impl.target).containsValue(family));
        // A single byte of stream data is enough to get a typeface.
        assertNotNull(impl.createFromStream(context, new ByteArrayInputStream(new byte[] {1})));
        assertNull(impl.createFromResources(context, context.getResources(), 0, "none", 0));
        File file = new File(context.getFilesDir(), "font.ttf");
        new FileOutputStream(file).close();
        assertNotNull(impl.createFromFontInfos(context, new FontFileInfo[] {new FontFileInfo(Uri.fromFile(file), 400, false)}, 0));
        FontFileInfo missing = new FontFileInfo(Uri.fromFile(new File(file, "x")), 400, false);
        // An empty file yields a typeface, while a path beneath a regular file, which cannot
        // exist, and an empty array both yield null.
        assertNull(impl.createFromFontInfos(context, new FontFileInfo[] {missing}, 0));
        assertNull(impl.createFromFontInfos(context, new FontFileInfo[0], 0));
        // No temporary font file is left in the cache directory.
        assertEquals(0, context.getCacheDir().list().length);
    }

    @Test
    public void protobufWriter() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GenericDispatcher w = new GenericDispatcher(new CodedOutputStream(out));
        // The schema writes field 1 with value 5 whatever the message, so group and message bodies
        // are fixed.
        Schema schema = (message, writer) -> writer.writeInt32(1, 5);
        w.writeInt32(1, 150);
        w.writeEnum(2, -1);
        w.writeSInt32(3, -1);
        w.writeSInt64(4, -2);
        w.writeFloat(6, 1.0f);
        w.writeSFixed64(7, -2);
        w.writeBool(9, true);
        w.writeBytes(10, ByteString.copyFrom(new byte[] {1, 2}));
        w.writeUInt32(11, -1);
        w.writeInt64(12, 300);
        w.writeGroup(13, schema, new MessageLite() { });
        w.writeMessage(14, schema, new MessageLite() { });
        // Field 5 comes after field 14, so the expected bytes only match if output follows call
        // order.
        w.writeDouble(5, 1.0);
        w.writeFixed32(8, 0x01020304);
        w.writeFixed64(15, 0x0102030405060708L);
        w.writeSFixed32(16, -2);
        // 536870911 is the largest field number protobuf allows.
        w.writeUInt64(536870911, -1L);
        // The expected hex is one piece per write call, joined in call order.
        assertEquals("089601" + "10ffffffffffffffffff01" + "1801" + "2003" + "350000803f" + "39feffffffffffffff" + "4801"
                + "52020102" + "58ffffffff0f" + "60ac02" + "6b08056c" + "72020805" + "29000000000000f03f" + "4504030201"
                + "790807060504030201" + "8501feffffff" + "f8ffffff0fffffffffffffffffff01", HexFormat.of().formatHex(out.toByteArray()));
    }

    @Test
    public void restoreCheck() {
        SharedPreferences prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
        prefs.edit().putString("k", "v").commit();
        // The first construction clears the appid preferences and creates the no-backup marker
        // file; the second sees the marker and keeps newly written values.
        new GenericDispatcher(context);
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").exists());
        prefs.edit().putString("k", "v").commit();
        new GenericDispatcher(context);
        assertEquals("v", prefs.getString("k", null));
    }

    @Test
    public void copyToMap() {
        GenericDispatcher data = new GenericDispatcher(8);
        HashMap<String, Object> values = new HashMap<>(Map.of("i", new int[] {1, 2}, "s", "x"));
        values.put("n", null);
        data.copyToMap(values);
        Map map = (Map) data.target;
        // An int array is copied boxed as Integer[], and a null value keeps its key.
        assertArrayEquals(new Integer[] {1, 2}, (Integer[]) map.get("i"));
        assertEquals("x", map.get("s"));
        assertTrue(map.containsKey("n"));
        // A Character value is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> data.copyToMap(new HashMap<>(Map.of("c", 'c'))));
    }

    @Test
    public void uncaughtException() throws Exception {
        CrashController controller = new CrashController();
        GenericDispatcher handler = new GenericDispatcher(0, controller);
        handler.handleUncaughtException(null, Thread.currentThread(), new IllegalStateException("boom"));
        // The fatal report recorded by the controller carries the exception message.
        assertTrue(controller.fatalReports.get(0).contains("boom"));
        CountDownLatch latch = new CountDownLatch(1);
        // The background worker is held busy on the latch; the second crash during that wait ends
        // in an error log starting with Cannot send, and the latch is released afterwards.
        controller.backgroundWorker.submitTask(() -> { latch.await(); return null; });
        handler.handleUncaughtException(null, Thread.currentThread(), new Error("late"));
        latch.countDown();
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(l -> l.type == Log.ERROR && l.msg.startsWith("Cannot send")));
    }

    @Test
    public void settableJobAndPackageName() {
        SettableJob job = new SettableJob();
        Exception first = new Exception("a");
        new GenericDispatcher(0, job).onFailure(first);
        new GenericDispatcher(0, job).onFailure(new Exception("b"));
        // The job keeps the first failure; the second onFailure does not replace it.
        assertSame(first, ((FailureResult) job.value).exception);
        assertEquals(context.getPackageName(), new GenericDispatcher(0, (InstanceProvider) () -> context).get());
        Context noName = new ContextWrapper(context) { public String getPackageName() { return null; } };
        // A null package name makes get throw NullPointerException.
        assertThrows(NullPointerException.class, () -> new GenericDispatcher(0, (InstanceProvider) () -> noName).get());
    }

    private static <T> T recorder(Class<T> type, List<String> calls) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, a) -> {
            calls.add(m.getName() + (a == null ? "" : a[0]));
            // Returns false for boolean methods and null otherwise, so every proxied callback
            // declines.
            return m.getReturnType() == boolean.class ? false : null;
        }));
    }

    @Test
    public void menuCallbacks() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> calls = new ArrayList<>();
        activity.getWindow().setCallback(recorder(Window.Callback.class, calls));
        GenericDispatcher presenter = new GenericDispatcher(0, new AppCompatWindowDelegate(activity));
        MenuModel menu = new MenuModel(activity);
        presenter.onCloseMenu(menu, true);
        // Closing the menu and opening a submenu reach the window callback as panel-closed and
        // menu-opened for feature 108.
        assertTrue(presenter.onOpenSubMenu(menu));
        ActionMenuView view = new ActionMenuView(activity);
        GenericDispatcher builder = new GenericDispatcher(0, view);
        // The view has no menu builder callback yet, so this first change records nothing.
        builder.onMenuModeChange(menu);
        view.mMenuBuilderCallback = recorder(MenuCallback.class, calls);
        builder.onMenuModeChange(menu);
        assertEquals(List.of("onPanelClosed108", "onMenuOpened108", "onMenuModeChange" + menu), calls);
        // A null item is not handled.
        assertFalse(builder.onMenuItemSelected(menu, null));
        // The toolbar's providers are asked first, then its own item click listener.
        Toolbar toolbar = new Toolbar(activity);
        view.mOnMenuItemClickListener = new DispatchHolder(0, toolbar);
        MenuItem item = new SimpleMenuItem(activity, "Share");
        toolbar.setOnMenuItemClickListener(chosen -> calls.add("toolbar" + chosen.getTitle()));
        assertTrue(builder.onMenuItemSelected(menu, item));
        toolbar.mMenuHostHelper.mMenuProviders.add(chosen -> calls.add("provider" + chosen.getTitle()));
        // The provider returns true from List.add, so the second click stops there and the toolbar
        // listener is not called again.
        assertTrue(builder.onMenuItemSelected(menu, item));
        assertEquals(List.of("toolbarShare", "providerShare"), calls.subList(3, calls.size()));
    }

    @Test
    public void coordinatorInsets() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        WindowInsets top = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();
        GenericDispatcher listener = new GenericDispatcher(0, layout);
        WindowInsetsWrapper insets = new WindowInsetsWrapper(top);
        // Insets with a top of 24 come back as the same wrapper and turn on status bar background
        // drawing, so the layout no longer skips drawing.
        assertSame(insets, listener.onApplyWindowInsets(layout, insets));
        assertTrue(layout.mDrawStatusBarBackground);
        assertFalse(layout.willNotDraw());
        layout.mDrawStatusBarBackground = false;
        listener.onApplyWindowInsets(layout, new WindowInsetsWrapper(top));
        assertSame(insets, layout.mLastInsets);
        // A new wrapper of equal insets counts as no change: mLastInsets keeps the old wrapper and
        // the cleared flag stays false.
        assertFalse(layout.mDrawStatusBarBackground);
    }

    @Test
    public void swipeDismiss() {
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        View view = new View(context);
        view.layout(0, 0, 100, 10);
        behavior.swipeDirection = 0;
        // With direction 0 and a left-to-right layout, the 100-wide view is dismissed a full width
        // to the right and fades to alpha 0.
        assertTrue(new GenericDispatcher(0, behavior).perform(view));
        assertEquals(100, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        new GenericDispatcher(0, behavior).perform(view);
        // Once the app supports RTL and the view is right to left, dismissal moves it a width to
        // the left, back to 0.
        assertEquals(0, view.getLeft());
        SwipeDismissBehavior<View> refusing = new SwipeDismissBehavior<>() { public boolean canSwipeDismissView(View v) { return false; } };
        // A behaviour that refuses dismissal makes perform return false.
        assertFalse(new GenericDispatcher(0, refusing).perform(view));
    }
}
