/*
 * Static state shared by typeface creation: a GenericDispatcher, and an LRU cache of at most 16
 * typefaces keyed by createResourceUid.
 */
package typeface;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;

import app.dispatch.GenericDispatcher;

/** Typeface creation shared state: the creating implementation and the cache of resource typefaces. */
public class TypefaceHelper {
    public static final GenericDispatcher impl = new GenericDispatcher(4);
    public static final LruCache<String, Typeface> typefaceCache = new LruCache<>(16);

    public static String createResourceUid(Resources resources, int id, String path, int cookie, int style) {
        // e.g. package app, path res/font/a.ttf, cookie 3, id 42 and style 1 give
        // app-res/font/a.ttf-3-42-1.
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
