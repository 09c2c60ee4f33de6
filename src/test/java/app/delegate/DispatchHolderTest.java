/*
 * Robolectric tests of DispatchHolder, whose constructor overloads wrap very different targets:
 * received content, a URL connection, a pager accessibility provider, a language provider, a text
 * view, a swipe behaviour and font info. Each case builds a holder the way its caller would and
 * checks the value it hands back; the connection case needs the local BackendServer.
 */
package app.delegate;

import static org.junit.Assert.*;

import android.content.*;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.solraren.models.FeedObject;
import java.io.File;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchHolderTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void contentAccessors() {
        ClipData clip = ClipData.newPlainText("l", "t");
        ContentInfo info = new ContentInfo.Builder(clip, 1).setFlags(1).build();
        DispatchHolder c = new DispatchHolder(info);
        // Both lists must keep the same order: clip, source, flags, then the unwrapped object.
        assertEquals(List.of(clip, 1, 1, info), List.of(c.getClip(), c.getSource(), c.getFlags(), c.unwrap()));
        Uri uri = Uri.parse("content://a/1"), link = Uri.parse("https://a/1");
        ClipDescription desc = new ClipDescription("d", new String[]{"image/png"});
        // The Object cast picks the Object-taking constructor, which must read the URI,
        // description and link back from the InputContentInfo.
        DispatchHolder in = new DispatchHolder((Object) new InputContentInfo(uri, desc, link));
        assertEquals(List.of(uri, desc, link), List.of(in.getContentUri(), in.getDescription(), in.getLinkUri()));
    }

    @Test
    public void urlConnection() throws Exception {
        String base = backend.BackendServer.start();
        DispatchHolder ok = new DispatchHolder(base + "/app_version.php"), missing = new DispatchHolder(base + "/none.php");
        assertEquals(200, ok.getResponseCode());
        assertTrue(ok.getHeader("Content-Type").contains("json"));
        assertNull(ok.getHeader("X-None"));
        assertEquals(404, missing.getResponseCode());
        missing.closeStream();
        // A file URL gives a connection that is not HTTP, and the holder reports 0 as its code.
        assertEquals(0, new DispatchHolder(File.createTempFile("dhold", "").toURI().toURL()).getResponseCode());
    }

    @Test
    public void pagerLanguageAndSetup() {
        ViewPager2 pager = new ViewPager2(ctx);
        FeedObject page = new FeedObject("p", null, null);
        pager.setAdapter(new adapters.BookAdapter(ctx, new ArrayList<>(List.of(page, page, page)), 3));
        DispatchHolder next = new DispatchHolder(0, new paging.PageAccessibilityProvider(pager));
        assertTrue(next.perform(pager));
        pager.mUserInputEnabled = false;
        // perform must succeed with user input disabled as well; after both calls the pager is on
        // page 1 of three.
        assertTrue(next.perform(pager));
        assertEquals(1, pager.getCurrentItem());

        DispatchHolder lang = new DispatchHolder(0, new com.onesignal.LanguageProviderAppDefined());
        assertEquals("en", lang.getLanguage());
        // A language stored in OneSignal's preferences replaces the default en.
        ctx.getSharedPreferences(com.onesignal.OneSignalPrefs.PREFS_ONESIGNAL, 0).edit().putString("PREFS_OS_LANGUAGE", "hi").commit();
        assertEquals("hi", lang.getLanguage());

        TextView view = new TextView(ctx);
        assertSame(view, ((emoji.TextViewEmojiHelper) new DispatchHolder(view).target).textView);
        // The TextView constructor wraps the view in a TextViewEmojiHelper at once, so a null view
        // throws right away.
        assertThrows(NullPointerException.class, () -> new DispatchHolder((TextView) null));
        SwipeDismissBehavior swipe = new SwipeDismissBehavior();
        new DispatchHolder(swipe);
        // Wrapping a behaviour sets it up as a side effect: alpha swipe distances 0.1 and 0.6 and
        // swipe direction 0.
        assertEquals(List.of(0.1f, 0.6f, 0), List.of(swipe.alphaStartSwipeDistance, swipe.alphaEndSwipeDistance, swipe.swipeDirection));
        support.FontFileInfo font = new support.FontFileInfo(Uri.EMPTY, 700, true);
        // getCount returns the font's weight, 700 here, and isDefault holds for this entry.
        assertEquals(700, new DispatchHolder(4, null).getCount(font));
        assertTrue(new DispatchHolder(4, null).isDefault(font));
    }
}
