/*
 * Bundles many unrelated callback and helper roles into one class, where kind selects the role and
 * target holds the object that role acts on. Each method casts target to the type it needs, so an
 * instance should only get the calls that match how it was built. The ConcurrentHashMap instance
 * serves typeface caching, a map-backed instance serves copyToMap, the Context constructor resets
 * restored preferences, the Handler constructor delivers network responses, and the
 * CodedOutputStream constructor backs the protobuf field writers. The screen callbacks switch on
 * kind to route clicks, network results and errors to the activity in target, while the font
 * methods share pickClosest to rank candidates before building a Typeface from a temporary file.
 */
package app.dispatch;

import settings.CrashSettingsSource;

import app.delegate.ClickHandler;

import fontres.FontFamilyEntry;
import fontres.FontFileEntry;

import viewcompat.FitsSystemWindowsHelper;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.LayoutDirectionHelper;
import viewcompat.ViewHelper;
import viewcompat.WindowInsetsWrapper;

import accessibility.ViewCommand;

import volley.HandlerExecutor;
import volley.NetRequest;
import volley.NetResponse;

import app.network.ErrorListener;
import app.network.ErrorResponse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuProvider;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.Schema;
import androidx.datastore.preferences.protobuf.MessageLite;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.solraren.LivePravachanActivity;
import com.solraren.MainActivity;
import com.solraren.NextActivity;
import com.solraren.WebActivity;
import com.solraren.audioModule.AudioDetailActivity;
import com.solraren.audioModule.AudioListActivity;
import com.solraren.audioModule.AudioPlayActivity;
import com.solraren.eBookModule.EBookDetailActivity;
import com.solraren.eBookModule.EBookItemActivity;
import com.solraren.eBookModule.EBookListActivity;
import com.solraren.eBookModule.EBookSubMenuActivity;
import com.solraren.ePubModule.EPubListActivity;
import com.solraren.models.FeedObject;
import com.solraren.models.GDriveFile;
import com.solraren.models.ItemObject;
import com.solraren.models.ModuleResponse2;
import com.solraren.videoModule.VideoDetailActivity;
import com.solraren.videoModule.VideoListActivity;

import crash.CrashController;
import crash.CrashUtils;
import crash.UncaughtExceptionTask;

import app.delegate.AppCompatWindowDelegate;
import app.delegate.DispatchHolder;

import menu.MenuCallback;
import menu.MenuModel;
import menu.PresenterCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;

import adapters.BookAdapter;
import adapters.ItemClickListener;

import text.TextTemplates;
import work.WorkData;

import inject.InstanceProvider;

import listeners.ResponseListener;

import compat.ContextDirs;
import compat.ContextHelper;

import listeners.StyleReader;
import typeface.TypefaceHelper;

import support.DeferredTask;
import support.FontFileInfo;

import callbacks.DeliveryCallback;
import callbacks.MenuItemClickListener;

import objects.ObjectsHelper;

import fontutil.FontFileUtils;

import util.AppUtils;

import jobs.SettableJob;

import futures.BaseFuture;
import futures.FailureResult;

import ebook.EbookListFragment;

import coordinator.ChildLayoutParams;

/**
 * Implements every listener interface directly, so one object can be registered wherever any of
 * these roles is expected; which methods are meaningful depends on kind and on the runtime type of
 * target.
 */
public class GenericDispatcher implements PresenterCallback, MenuCallback, InsetsListener, InstanceProvider, ViewCommand, app.network.ResponseListener, ErrorListener, ItemClickListener {
    public static volatile GenericDispatcher instance;
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * The object the role acts on; its runtime type depends on the constructor and kind used, and
     * calling a method meant for another role fails with a ClassCastException on the cast.
     */
    public final Object target;

    public GenericDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Picks the backing container from kind alone: 4 gives a ConcurrentHashMap, 8 a HashMap, 15
     * and 18 leave target null, and any other value gives a HashSet.
     */
    public GenericDispatcher(int kind) {
        this.kind = kind;
        this.target = kind != 4 ? kind != 8 ? kind != 15 ? kind != 18 ? new HashSet() : null : null : new HashMap() : new ConcurrentHashMap();
    }

    /**
     * Chooses the closest font file of the family for the requested style, builds its Typeface
     * through the shared helper, caches it under a resource key, and records the family under the
     * typeface's native handle. target must be the ConcurrentHashMap built for kind 4.
     */
    public Typeface createFromFontInfo(Context context, FontFamilyEntry family, Resources resources, int style) {
        ResponseListener scorer = new ResponseListener(5, this);
        // The scorer wraps this instance so pickClosest can read each FontFileEntry's weight and
        // italic flag; an empty entry list yields null and the method returns null at once.
        FontFileEntry font = (FontFileEntry) pickClosest(family.entries, style, scorer);
        if (font == null) {
            return null;
        }
        Typeface typeface = TypefaceHelper.impl.createFromResources(context, resources, font.resourceId, font.fileName, style);
        if (typeface != null) {
            // Caches under the uid built from resources, id, file name and style, so a later
            // request with the same four values can reuse this typeface.
            String path = TypefaceHelper.createResourceUid(resources, font.resourceId, font.fileName, 0, style);
            TypefaceHelper.typefaceCache.put(path, typeface);
        }
        long nativeFont = 0;
        if (typeface != null) {
            // Reads the typeface's native handle through reflection; if the field is absent or
            // blocked, the error is logged and nativeFont stays 0, so the family is simply not
            // recorded.
            try {
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeFont = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        // A zero handle is skipped so that no unrelated entries are stored under the key 0.
        if (nativeFont != 0) {
            ((ConcurrentHashMap) this.target).put(nativeFont, family);
        }
        return typeface;
    }

    /**
     * Scores each candidate as twice the absolute weight gap plus 1 when the italic flag differs,
     * and keeps the lowest score. For targetStyle 3 (bold italic, target weight 700), a regular
     * 400 font scores 300*2+1=601 and an italic 700 font scores 0. On equal scores the earlier
     * font wins because only a strictly smaller score replaces it, and an empty array returns
     * null.
     */
    public static Object pickClosest(Object[] fonts, int targetStyle, StyleReader converter) {
        boolean isItalic = (targetStyle & 2) != 0;
        // Bit 1 of the style selects weight 700 and bit 2 selects italic; other bits are ignored.
        int targetWeight = (targetStyle & 1) == 0 ? 400 : 700;
        Object bestFont = null;
        int minDist = Integer.MAX_VALUE;
        for (Object font : fonts) {
            int dist = (Math.abs(converter.getCount(font) - targetWeight) * 2) + (converter.isDefault(font) == isItalic ? 0 : 1);
            if (bestFont == null || minDist > dist) {
                bestFont = font;
                minDist = dist;
            }
        }
        return bestFont;
    }

    @Override
    public void onItemClick(Object obj) {
        // Kind 20 routes MainActivity menu items, kind 21 opens the player from
        // AudioDetailActivity, and every other kind treats target as EBookListActivity. A click
        // object of the wrong class is ignored in each branch.
        switch (this.kind) {
            case 20:
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.getClass();
                if (obj instanceof ItemObject) {
                    ItemObject itemObject = (ItemObject) obj;
                    // Items targeted at the browser open their link with a VIEW intent; if no
                    // activity can start, a toast is shown instead of the exception propagating.
                    if (itemObject.getTarget().equals("browser")) {
                        Uri uri = Uri.parse(itemObject.getMenu_link());
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        try {
                            mainActivity.startActivity(intent);
                            return;
                        } catch (Exception e) {
                            AppUtils.showToast(mainActivity, "Unable to open the page");
                            e.printStackTrace();
                            return;
                        }
                    }
                    // Items flagged as having a submenu open NextActivity with only the title; the
                    // id switch below is reached only for items without one.
                    if (itemObject.getMenu_submenu() == 1) {
                        Intent subMenuIntent = new Intent(mainActivity, NextActivity.class);
                        subMenuIntent.putExtra("ParamMenuTitle", itemObject.getMenu_title());
                        mainActivity.startActivity(subMenuIntent);
                        return;
                    }
                    AppUtils.log("itemObject: " + itemObject.getId());
                    Intent targetIntent = null;
                    // Cases that set targetIntent and break share the title extra and the start
                    // call after the switch; every other case, including default, starts its own
                    // activity and returns, and 5151 returns without starting anything.
                    switch (itemObject.getId()) {
                        case 5048:
                            targetIntent = new Intent(mainActivity, VideoListActivity.class);
                            break;
                        case 5049:
                            Intent audioIntent = new Intent(mainActivity, AudioListActivity.class);
                            audioIntent.putExtra("ParamMenuTitle", itemObject.getMenu_title());
                            audioIntent.putExtra("paramPostId", "0BxP08t4TVsppdm5kblV3azZJN2s");
                            // Turns the title into a directory name: whitespace and then non-word
                            // characters become underscores, and each non-overlapping double
                            // underscore becomes one. For "A - B" this gives "A_-_B", then
                            // "A___B", then "A__B", so a run of three only shrinks to two.
                            audioIntent.putExtra("paramDownloadDir", itemObject.getMenu_title().replaceAll("\\s", "_").replaceAll("\\W", "_").replaceAll("__", "_"));
                            mainActivity.startActivity(audioIntent);
                            return;
                        case 5050:
                            Intent eBookIntent = new Intent(mainActivity, EBookSubMenuActivity.class);
                            eBookIntent.putExtra("ParamMenuTitle", itemObject.getMenu_title());
                            mainActivity.startActivity(eBookIntent);
                            return;
                        case 5052:
                            targetIntent = new Intent(mainActivity, LivePravachanActivity.class);
                            break;
                        case 5057:
                            Intent audioListIntent = new Intent(mainActivity, AudioListActivity.class);
                            audioListIntent.putExtra("ParamMenuTitle", itemObject.getMenu_title());
                            audioListIntent.putExtra("paramPostId", "1--pvagt5iKc2lLwaXLd2kLoL8zT-dUUr");
                            mainActivity.startActivity(audioListIntent);
                            return;
                        default:
                            Intent webIntent = new Intent(mainActivity, WebActivity.class);
                            webIntent.putExtra("ParamMenuTitle", itemObject.getMenu_title());
                            webIntent.putExtra("paramWebLink", itemObject.getMenu_link());
                            mainActivity.startActivity(webIntent);
                            return;
                        case 5083:
                            Intent ePubIntent = new Intent(mainActivity, EPubListActivity.class);
                            ePubIntent.putExtra("ParamMenuTitle", itemObject.getMenu_title());
                            ePubIntent.putExtra("paramPostId", "1FwfBhtxj_tnCk0DUzSCfd8IV55JfkmbQ");
                            mainActivity.startActivity(ePubIntent);
                            return;
                        case 5151:
                            return;
                        case 5180:
                            Intent audioArchiveIntent = new Intent(mainActivity, AudioListActivity.class);
                            audioArchiveIntent.putExtra("ParamMenuTitle", itemObject.getMenu_title());
                            audioArchiveIntent.putExtra("paramPostId", "1KLSRmvDqFNW_mY6IafOA_FfYp18z9i5L");
                            mainActivity.startActivity(audioArchiveIntent);
                            return;
                    }
                    targetIntent.putExtra("ParamMenuTitle", itemObject.getMenu_title());
                    mainActivity.startActivity(targetIntent);
                    return;
                }
                return;
            case 21:
                if (obj instanceof GDriveFile) {
                    GDriveFile gDriveFile = (GDriveFile) obj;
                    AudioDetailActivity audioDetailActivity = (AudioDetailActivity) this.target;
                    // The local is read but not passed on; only the file's name and id go into the
                    // play intent.
                    int detailState = AudioDetailActivity.DEFAULT_VALUE;
                    audioDetailActivity.getClass();
                    Intent playIntent = new Intent(audioDetailActivity, AudioPlayActivity.class);
                    playIntent.putExtra("ParamMenuTitle", gDriveFile.getName());
                    playIntent.putExtra("paramPostId", gDriveFile.getId());
                    audioDetailActivity.startActivity(playIntent);
                    return;
                }
                return;
            default:
                if (obj instanceof FeedObject) {
                    FeedObject feedObject = (FeedObject) obj;
                    EBookListActivity eBookListActivity = (EBookListActivity) this.target;
                    int listState = EBookListActivity.DEFAULT_VALUE;
                    eBookListActivity.getClass();
                    Intent itemIntent = new Intent(eBookListActivity, EBookItemActivity.class);
                    // The flag is passed through and also decides whether the post id is sent as
                    // the category or as the author extra.
                    itemIntent.putExtra("paramIsCategory", eBookListActivity.isCategory);
                    itemIntent.putExtra("ParamMenuTitle", feedObject.getPost_value());
                    String postId = feedObject.getPost_id();
                    if (eBookListActivity.isCategory) {
                        itemIntent.putExtra("paramCategory", postId);
                    } else {
                        itemIntent.putExtra("paramAuthor", postId);
                    }
                    eBookListActivity.startActivity(itemIntent);
                    return;
                }
                return;
        }
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        ((AppCompatWindowDelegate) this.target).checkCloseActionMenu(menu);
    }

    @Override
    public boolean onOpenSubMenu(MenuModel subMenu) {
        Window.Callback callback = ((AppCompatWindowDelegate) this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, subMenu);
        }
        return true;
    }

    /**
     * Copies each entry into the map held in target, keeping nulls, the boxed primitive types,
     * String and their boxed arrays as they are, and boxing primitive arrays element by element.
     * Any other type throws IllegalArgumentException naming the key, and entries copied before
     * that key stay in the map.
     */
    public void copyToMap(HashMap hashMap) {
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                ((Map) this.target).put(key, null);
            } else {
                Class<?> cls = value.getClass();
                // Matching uses exact classes, so subclasses and other Object[] types fall through
                // to the primitive array checks and then to the exception.
                if (cls != Boolean.class && cls != Byte.class && cls != Integer.class && cls != Long.class && cls != Float.class && cls != Double.class && cls != String.class && cls != Boolean[].class && cls != Byte[].class && cls != Integer[].class && cls != Long[].class && cls != Float[].class && cls != Double[].class && cls != String[].class) {
                    if (cls == boolean[].class) {
                        boolean[] values = (boolean[]) value;
                        String tag = WorkData.TAG;
                        Boolean[] boxed = new Boolean[values.length];
                        for (int i = 0; i < values.length; i++) {
                            boxed[i] = Boolean.valueOf(values[i]);
                        }
                        ((Map) this.target).put(key, boxed);
                    } else if (cls == byte[].class) {
                        byte[] values = (byte[]) value;
                        String tag = WorkData.TAG;
                        Byte[] boxed = new Byte[values.length];
                        for (int i = 0; i < values.length; i++) {
                            boxed[i] = Byte.valueOf(values[i]);
                        }
                        ((Map) this.target).put(key, boxed);
                    } else if (cls == int[].class) {
                        int[] values = (int[]) value;
                        String tag = WorkData.TAG;
                        Integer[] boxed = new Integer[values.length];
                        for (int i = 0; i < values.length; i++) {
                            boxed[i] = Integer.valueOf(values[i]);
                        }
                        ((Map) this.target).put(key, boxed);
                    } else if (cls == long[].class) {
                        long[] values = (long[]) value;
                        String tag = WorkData.TAG;
                        Long[] boxed = new Long[values.length];
                        for (int i = 0; i < values.length; i++) {
                            boxed[i] = Long.valueOf(values[i]);
                        }
                        ((Map) this.target).put(key, boxed);
                    } else if (cls == float[].class) {
                        float[] values = (float[]) value;
                        String tag = WorkData.TAG;
                        Float[] boxed = new Float[values.length];
                        for (int i = 0; i < values.length; i++) {
                            boxed[i] = Float.valueOf(values[i]);
                        }
                        ((Map) this.target).put(key, boxed);
                    } else if (cls == double[].class) {
                        double[] values = (double[]) value;
                        String tag = WorkData.TAG;
                        Double[] boxed = new Double[values.length];
                        for (int i = 0; i < values.length; i++) {
                            boxed[i] = Double.valueOf(values[i]);
                        }
                        ((Map) this.target).put(key, boxed);
                    } else {
                        throw new IllegalArgumentException("Key " + key + " has invalid type " + cls);
                    }
                } else {
                    ((Map) this.target).put(key, value);
                }
            }
        }
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView) this.target).mMenuBuilderCallback;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    /**
     * Returns null for an empty array, otherwise opens the best-matching file through the content
     * resolver and builds the Typeface from its stream. An IOException yields null, and the stream
     * is closed in every outcome.
     */
    public Typeface createFromFontInfos(Context context, FontFileInfo[] files, int style) {
        if (files.length < 1) {
            return null;
        }
        FontFileInfo font = selectBestFont(style, files);
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(font.uri);
            return createFromStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            FontFileUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Copies the stream into a temporary file and loads the Typeface from that file; the file is
     * deleted in the finally block once loading has finished or failed.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File tempFile = FontFileUtils.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!FontFileUtils.copyStreamToFile(tempFile, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        MenuItemClickListener listener = ((ActionMenuView) this.target).mOnMenuItemClickListener;
        if (listener == null) {
            return false;
        }
        // The toolbar's menu providers are asked first; the first that handles the item ends it.
        // Otherwise the toolbar's own item click listener, if set, decides.
        Iterator it = ((CopyOnWriteArrayList) ((Toolbar) ((DispatchHolder) listener).target).mMenuHostHelper.mMenuProviders).iterator();
        while (it.hasNext()) {
            MenuProvider provider = (MenuProvider) it.next();
            TextTemplates.requireValue(provider);
            if (provider.onMenuItemSelected(menuItem)) {
                return true;
            }
        }
        android.widget.Toolbar.OnMenuItemClickListener toolbarListener = ((Toolbar) ((DispatchHolder) listener).target).mOnMenuItemClickListener;
        return toolbarListener != null && toolbarListener.onMenuItemClick(menuItem);
    }

    @Override
    public Object get() {
        String packageName = ((Context) ((InstanceProvider) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Kind 22 fills an AudioListActivity and every other kind fills a VideoDetailActivity. A null
     * or empty list leaves the adapter and the loaded flag unchanged, but the progress indicator
     * is hidden and visibility updated in every case, so the screen can show its empty state.
     */
    public void handleModuleResponse(ModuleResponse2 response) {
        switch (this.kind) {
            case 22:
                AudioListActivity audioListActivity = (AudioListActivity) this.target;
                ArrayList<GDriveFile> fileList = response.getgDriveFileArrayList();
                int listState = AudioListActivity.DEFAULT_VALUE;
                if (fileList != null) {
                    audioListActivity.getClass();
                    if (fileList.size() > 0) {
                        audioListActivity.adapter = new BookAdapter(audioListActivity, fileList, 1);
                        audioListActivity.recyclerView.setAdapter(audioListActivity.adapter);
                        // The listener is attached after setAdapter; the adapter sends clicks to
                        // whatever listener it holds.
                        audioListActivity.adapter.listener = new DispatchHolder(23, audioListActivity);
                        audioListActivity.hasItems = true;
                    }
                }
                audioListActivity.setProgressVisible(false);
                audioListActivity.updateVisibility();
                return;
            default:
                VideoDetailActivity videoDetailActivity = (VideoDetailActivity) this.target;
                ArrayList<FeedObject> feedObjectArrayList = response.getFeedObjectArrayList();
                int detailState = VideoDetailActivity.DEFAULT_VALUE;
                if (feedObjectArrayList != null) {
                    videoDetailActivity.getClass();
                    if (feedObjectArrayList.size() > 0) {
                        videoDetailActivity.adapter = new BookAdapter(videoDetailActivity, feedObjectArrayList, 3);
                        videoDetailActivity.recyclerView.setAdapter(videoDetailActivity.adapter);
                        videoDetailActivity.adapter.listener = new ClickHandler(18, videoDetailActivity);
                        videoDetailActivity.loaded = true;
                    }
                }
                videoDetailActivity.setLoading(false);
                videoDetailActivity.updateVisibility();
                return;
        }
    }

    @Override
    public boolean perform(View view) {
        if (!((SwipeDismissBehavior) this.target).canSwipeDismissView(view)) {
            return false;
        }
        WeakHashMap animatorMap = ViewHelper.viewMap;
        boolean isRtl = LayoutDirectionHelper.getLayoutDirection(view) == 1;
        int swipeDirection = ((SwipeDismissBehavior) this.target).swipeDirection;
        // The view moves left only for direction 0 in a right-to-left layout or direction 1 in a
        // left-to-right one; otherwise it moves right. For direction 0 in a left-to-right layout
        // with width 300, the offset is +300.
        if ((swipeDirection != 0 || !isRtl) && (swipeDirection != 1 || isRtl)) {
            view.offsetLeftAndRight(view.getWidth());
        } else {
            view.offsetLeftAndRight(-view.getWidth());
        }
        view.setAlpha(0.0f);
        ((SwipeDismissBehavior) this.target).getClass();
        return true;
    }

    /**
     * Detects a restore from backup: a marker file in the no-backup directory is absent after a
     * restore, so when it has to be created while the preferences already hold values, those
     * values came from the backup and are cleared.
     */
    public GenericDispatcher(Context context) {
        this.kind = 16;
        this.target = context.getSharedPreferences("com.google.android.gms.appid", 0);
        Object lock = ContextHelper.LOCK;
        File noBackupDir = ContextDirs.getNoBackupFilesDir(context);
        File file = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // An existing marker means this install has already run the check, so the preferences are
        // kept.
        if (file.exists()) {
            return;
        }
        try {
            // If createNewFile returns false, another caller made the file meanwhile and nothing
            // is cleared here.
            if (file.createNewFile()) {
                boolean isEmpty;
                synchronized (this) {
                    isEmpty = ((SharedPreferences) this.target).getAll().isEmpty();
                }
                if (isEmpty) {
                    return;
                }
                Log.i("FirebaseMessaging", "App restored, clearing state");
                synchronized (this) {
                    ((SharedPreferences) this.target).edit().clear().commit();
                }
            }
        } catch (IOException e) {
            if (Log.isLoggable("FirebaseMessaging", 3)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
            }
        }
    }

    /**
     * Copies the font resource to a temporary file and loads the Typeface from it; a missing temp
     * file, a failed copy or a RuntimeException while loading all yield null, and the temp file is
     * deleted in every case after loading.
     */
    public Typeface createFromResources(Context context, Resources resources, int id, String path, int flags) {
        File tempFile = FontFileUtils.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (FontFileUtils.copyResourceToFile(tempFile, resources, id)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException e) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!ObjectsHelper.areEqual(coordinatorLayout.mLastInsets, insets)) {
            coordinatorLayout.mLastInsets = insets;
            boolean drawStatusBar = insets.getSystemWindowInsetTop() > 0;
            coordinatorLayout.mDrawStatusBarBackground = drawStatusBar;
            // Drawing is skipped only when there is neither a status bar background to paint nor a
            // view background.
            coordinatorLayout.setWillNotDraw(!drawStatusBar && coordinatorLayout.getBackground() == null);
            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = coordinatorLayout.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        break;
                    }
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap animatorMap = ViewHelper.viewMap;
                    // The scan stops at the first child that fits system windows, has a behavior
                    // and finds the insets consumed, or after the last child.
                    if (FitsSystemWindowsHelper.getFitsSystemWindows(childAt) && ((ChildLayoutParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                    i++;
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    public GenericDispatcher(Handler handler) {
        this.kind = 9;
        this.target = new HandlerExecutor(handler);
    }

    /**
     * Ranks the candidates with pickClosest, using a DispatchHolder around this instance to read
     * each FontFileInfo's weight and italic flag.
     */
    public FontFileInfo selectBestFont(int targetStyle, FontFileInfo[] fonts) {
        DispatchHolder converter = new DispatchHolder(4, this);
        return (FontFileInfo) pickClosest(fonts, targetStyle, converter);
    }

    @Override
    public void onError(ErrorResponse error) {
        switch (this.kind) {
            case 19: {
                int liveState = LivePravachanActivity.DEFAULT_VALUE;
                ((LivePravachanActivity) this.target).setLoading(false);
                Toast.makeText((LivePravachanActivity) this.target, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            case 23:
                ((EBookDetailActivity) this.target).isLoading = false;
                ((EBookDetailActivity) this.target).setProgressVisible(false);
                ((EBookDetailActivity) this.target).getClass();
                Toast.makeText((EBookDetailActivity) this.target, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            case 24:
                ((EBookItemActivity) this.target).isLoading = false;
                ((EBookItemActivity) this.target).setProgressVisible(false);
                ((EBookItemActivity) this.target).getClass();
                Toast.makeText((EBookItemActivity) this.target, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            case 26:
                ((EPubListActivity) this.target).isLoading = false;
                ((EPubListActivity) this.target).showProgress(false);
                ((EPubListActivity) this.target).getClass();
                Toast.makeText((EPubListActivity) this.target, error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            default:
                ((EbookListFragment) this.target).showProgress(false);
                // As a finished load does, this stops a pull's spinner and clears isRefreshing.
                ((EbookListFragment) this.target).updateVisibility();
                Toast.makeText(((EbookListFragment) this.target).getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    @Override
    public void onSuccess(Object o) {
        switch (this.kind) {
            case 22:
                handleModuleResponse((ModuleResponse2) o);
                return;
            default:
                handleModuleResponse((ModuleResponse2) o);
                return;
        }
    }

    /**
     * Locks the controller so that uncaught exceptions from several threads are handled one at a
     * time. The timestamp is taken before the task is submitted, and the calling thread waits for
     * the task; a timeout and any other failure are only logged, so this method does not throw.
     */
    public void handleUncaughtException(CrashSettingsSource settings, Thread thread, Throwable th) {
        CrashController controller = (CrashController) this.target;
        synchronized (controller) {
            String message = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            try {
                CrashUtils.awaitTask(controller.backgroundWorker.submitTask(new UncaughtExceptionTask(controller, currentTimeMillis, th, thread, settings)));
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e2) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2);
            }
        }
    }

    /**
     * Completes the job in target with a failure only if it has no result yet; the compare-and-set
     * makes the first completion win, and later calls do nothing.
     */
    public void onFailure(Exception exception) {
        SettableJob job = (SettableJob) this.target;
        int flags = SettableJob.flags;
        job.getClass();
        FailureResult failure = new FailureResult(exception);
        if (BaseFuture.atomicHelper.compareAndSetValue(job, null, failure)) {
            BaseFuture.complete(job);
        }
    }

    /**
     * Marks the request delivered under its lock before scheduling, so code that checks the flag
     * under the same lock sees it set even before the delivery task runs on the executor in
     * target.
     */
    public void postResponse(NetRequest request, NetResponse response, DeliveryCallback callback) {
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        ((Executor) this.target).execute(new DeferredTask(request, response, callback, 8, 0));
    }

    /**
     * The writers below forward to the CodedOutputStream in target, which the constructor taking
     * that stream sets.
     */
    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((CodedOutputStream) this.target).writeBool(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        ((CodedOutputStream) this.target).writeBytes(fieldNumber, value);
    }

    /**
     * Writes the raw IEEE bits as a fixed 64-bit field, so NaN payloads are kept bit for bit;
     * getClass acts as a null check on the stream.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.target;
        output.getClass();
        output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeInt32(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed64(fieldNumber, value);
    }

    /**
     * Same as writeDouble but with the 32-bit raw float bits in a fixed 32-bit field.
     */
    public final void writeFloat(int fieldNumber, float value) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.target;
        output.getClass();
        output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    /**
     * The schema writes the message fields through output.wrapper, which the constructor sets to
     * this instance, so nested fields go through these same methods.
     */
    public final void writeGroup(int fieldNumber, Schema schema, Object obj) throws IOException {
        CodedOutputStream output = (CodedOutputStream) this.target;
        MessageLite message = (MessageLite) obj;
        // Start-group and end-group tags enclose the message fields.
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeInt32(fieldNumber, value);
    }

    /**
     * Signed 64-bit values are written as their two's-complement bits in an unsigned varint, so a
     * negative value takes the full ten varint bytes.
     */
    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, Schema schema, Object obj) throws IOException {
        ((CodedOutputStream) this.target).writeMessage(fieldNumber, (MessageLite) obj, schema);
    }

    /**
     * Signed fixed fields share the unsigned writers because only the bit pattern is stored.
     */
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeFixed64(fieldNumber, value);
    }

    /**
     * Maps signed values so small magnitudes stay short: 0 becomes 0, -1 becomes 1, 1 becomes 2
     * and -2 becomes 3, using an arithmetic shift that copies the sign bit across the word.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // ZigZag encoding
        ((CodedOutputStream) this.target).writeUInt32(fieldNumber, (value >> 31) ^ (value << 1));
    }

    /**
     * The same mapping over 64 bits, shifting by 63 so the sign fills the mask.
     */
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        // ZigZag encoding
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, (value >> 63) ^ (value << 1));
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt32(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((CodedOutputStream) this.target).writeUInt64(fieldNumber, value);
    }

    /**
     * Kind 6 ties this instance and the stream together: output.wrapper points back here, which
     * writeGroup relies on to pass a writer to the schema. A null stream is rejected before
     * anything is stored.
     */
    public GenericDispatcher(CodedOutputStream output) {
        this.kind = 6;
        AppUtils.checkNotNull(output, "output");
        this.target = output;
        output.wrapper = this;
    }
}
