/*
 * One class fills many listener roles. The type set at construction chooses the role and what
 * target holds: an emoji helper for a TextView, a ContentInfo or InputContentInfo, a URL
 * connection, a map or deque, or the activity or fragment that receives item clicks, network
 * errors and responses. Each interface method casts target to the class its role needs, so a
 * method only works on a holder built for that role. Network results flow from onSuccess to
 * handleResponse. That fills the target screen's list when the data is non-empty, then updates its
 * progress and visibility.
 */
package app.delegate;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.onesignal.OneSignalPrefs;
import com.solraren.GenericActivity;
import com.solraren.MainActivity;
import com.solraren.R;
import com.solraren.audioModule.AudioDetailActivity;
import com.solraren.audioModule.AudioItemActivity;
import com.solraren.audioModule.AudioListActivity;
import com.solraren.audioModule.AudioPlayActivity;
import com.solraren.eBookModule.EBookDetailActivity;
import com.solraren.eBookModule.EBookDownloadActivity;
import com.solraren.eBookModule.EBookListActivity;
import com.solraren.eBookModule.EBookSubMenuActivity;
import com.solraren.models.FeedObject;
import com.solraren.models.GDriveFile;
import com.solraren.models.ModuleResponse2;
import com.solraren.videoModule.VideoItemActivity;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

import app.dispatch.GenericDispatcher;
import ebook.CategoryBooksFragment;
import ebook.EbookListFragment;
import listeners.StyleReader;
import text.TextTemplates;
import util.AppUtils;

public final class DispatchHolder implements StyleReader, callbacks.MenuItemClickListener, graphics.ObjectCallback,
        viewcompat.ContentInfoAccess, inputmethod.InputContentAccess, accessibility.ViewCommand, state.BundleReceiver,
        language.LanguageSource, app.network.ErrorListener, app.network.ResponseListener,
        adapters.ItemClickListener {

    public int type;
    public Object target;

    public DispatchHolder(TextView textView) {
        this.type = 8;
        AppUtils.checkNotNull(textView, "textView cannot be null");
        // Type 8; the TextView is passed through checkNotNull, then wrapped in the emoji helper
        // that becomes the target.
        this.target = new emoji.TextViewEmojiHelper(textView);
    }

    public DispatchHolder(String string) throws IOException {
        // The string is parsed as a URL; a malformed string throws MalformedURLException, which is
        // an IOException.
        this(new URL(string));
    }

    public DispatchHolder(ContentInfo info) {
        this.type = 5;
        // getClass makes a null info fail here with NullPointerException rather than on a later
        // accessor call.
        info.getClass();
        this.target = (ContentInfo) info;
    }

    public DispatchHolder(int type) {
        this.type = type;
        // Type 9 gets an empty HashMap and type 11 a null target. Type 15 leaves target at its
        // default of null, and every other type gets an empty ArrayDeque.
        switch (type) {
            case 9:
                this.target = new HashMap();
                break;
            case 11:
                this.target = null;
                break;
            case 15:
                break;
            default:
                this.target = new ArrayDeque();
                break;
        }
    }

    public DispatchHolder(int i, Object target) {
        this.type = i;
        this.target = target;
    }

    public DispatchHolder(Object target) {
        this.type = 6;
        // Type 6; anything that is not an InputContentInfo fails here with ClassCastException.
        this.target = (InputContentInfo) target;
    }

    public DispatchHolder(URL url) throws IOException {
        this.type = 18;
        // Type 18; openConnection only creates the connection object. The network is first touched
        // by getInputStream, getResponseCode or getHeaderField below.
        this.target = url.openConnection();
    }

    public DispatchHolder(SwipeDismissBehavior swipeDismissBehavior) {
        this.type = 13;
        // Both values already lie in [0, 1], so the clamp leaves 0.1 and 0.6 as they are. This
        // constructor sets no target.
        swipeDismissBehavior.alphaStartSwipeDistance = Math.min(Math.max(0.0f, 0.1f), 1.0f);
        swipeDismissBehavior.alphaEndSwipeDistance = Math.min(Math.max(0.0f, 0.6f), 1.0f);
        swipeDismissBehavior.swipeDirection = 0;
    }

    @Override
    public final int getCount(Object object) {
        // getCount returns the font entry's weight and isDefault its italic flag; the object must
        // be a fonts.FontEntry.
        return ((fonts.FontEntry) object).weight;
    }

    @Override
    public final boolean isDefault(Object object) {
        return ((fonts.FontEntry) object).italic;
    }

    @Override
    public final void onItemClick(Object object) {
        GenericActivity genericActivity;

        switch (this.type) {
            // Target is a MainActivity. A FeedObject click opens VideoItemActivity with the post
            // value as title and the post id under "paramAuthor"; any other object is ignored.
            case 20:
                if (object instanceof FeedObject) {
                    FeedObject feedObject = (FeedObject) object;
                    MainActivity mainActivity = (MainActivity) this.target;
                    Intent intent = new Intent(mainActivity, VideoItemActivity.class);
                    intent.putExtra("ParamMenuTitle", feedObject.getPost_value());
                    intent.putExtra("paramAuthor", feedObject.getPost_id());
                    ((MainActivity) this.target).startActivity(intent);
                    return;
                }
                return;
            // Target is an AudioListActivity. Folders open a nested list, mp3 or mpeg files open
            // the player, and anything else falls through to the view intent below. If isNotEmpty
            // rejects the MIME type, the click does nothing.
            case 23:
                if (object instanceof GDriveFile) {
                    GDriveFile gDriveFile = (GDriveFile) object;
                    AudioListActivity context = (AudioListActivity) this.target;
                    Intent intent = null;
                    String mimeType = gDriveFile.getMimeType();

                    AppUtils.log("ID: " + gDriveFile.getId() + " Name: " + gDriveFile.getName() + " MIME_TYPE: " + gDriveFile.getMimeType());
                    if (AppUtils.isNotEmpty(mimeType)) {
                        if (mimeType.contentEquals("application/vnd.google-apps.folder")) {
                            intent = new Intent(context, AudioListActivity.class);
                            intent.putExtra("ParamMenuTitle", gDriveFile.getName());
                            intent.putExtra("paramPostId", gDriveFile.getId());
                            // The subfolder name is made path-friendly. For example, "My Book (1)"
                            // becomes "My_Book_(1)" after the whitespace pass, then "My_Book__1_",
                            // then "My_Book_1_". The "__" pass runs once, so "___" only shrinks to
                            // "__".
                            intent.putExtra("paramDownloadDir", context.downloadDir + File.separator + gDriveFile.getName().replaceAll("\\s", "_").replaceAll("\\W", "_").replaceAll("__", "_"));
                            context.startActivity(intent);
                        } else {
                            boolean isMpeg = mimeType.contentEquals("audio/mpeg");
                            if (mimeType.contentEquals("audio/mp3") || isMpeg) {
                                intent = new Intent(context, AudioPlayActivity.class);
                                intent.putExtra("ParamMenuTitle", gDriveFile.getName());
                                intent.putExtra("paramPostId", gDriveFile.getId());
                                // The player gets the current download directory unchanged, plus
                                // the file name.
                                intent.putExtra("paramDownloadDir", context.downloadDir);
                                intent.putExtra("paramFileName", gDriveFile.getName());
                                context.startActivity(intent);
                            }
                        }
                        // A null intent means the file was neither a folder nor audio. It is
                        // opened through a VIEW intent on a download URL built from the file id,
                        // and a toast is shown if no app can handle it.
                        if (intent == null) {
                            String concat = TextTemplates.concat("https://docs.google.com/uc?export=download&id=", gDriveFile.getId());
                            Intent viewIntent = new Intent("android.intent.action.VIEW");
                            viewIntent.setData(Uri.parse(concat));
                            try {
                                context.startActivity(viewIntent);
                                return;
                            } catch (ActivityNotFoundException e) {
                                AppUtils.showToast(context, "no application to support this file");
                                e.printStackTrace();
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                if (object instanceof FeedObject) {
                    FeedObject feedObject = (FeedObject) object;
                    // Target is an EbookListFragment. Its activity's fragmentId moves one level
                    // per click: 11 stores the post value as fragmentTag and moves to 12. 12
                    // stores it as menuTitle and moves to 13. 13 opens EBookDownloadActivity with
                    // the post id. Any other id ignores the click.
                    EbookListFragment ebookListFragment = (EbookListFragment) this.target;
                    genericActivity = ebookListFragment.activity;

                    int i = genericActivity.fragmentId;
                    if (i == 11) {
                        genericActivity.fragmentTag = feedObject.getPost_value();
                        genericActivity.fragmentId = 12;
                    } else if (i == 12) {
                        genericActivity.menuTitle = feedObject.getPost_value();
                        genericActivity.fragmentId = 13;
                    } else if (i == 13) {
                        String post_id = feedObject.getPost_id();
                        Intent intent = new Intent(genericActivity, EBookDownloadActivity.class);
                        intent.putExtra("paramPostId", post_id);
                        genericActivity.startActivity(intent);
                        return;
                    } else {
                        return;
                    }

                    // Levels 11 and 12 push a new list fragment into the container. It is tagged
                    // with the new fragmentId and added to the back stack under that same tag.
                    EbookListFragment ebookFragment = new EbookListFragment();
                    androidx.fragment.app.FragmentManager fManager = genericActivity.fragmentManager;
                    androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fManager);
                    String fragTag = Strings.makeTag("EBookFragment", genericActivity.fragmentId);
                    // This mirrors addToBackStack followed by add. commitInternal(false) acts like
                    // commit rather than commitAllowingStateLoss.
                    if (transaction.mAllowAddToBackStack) {
                        transaction.mAddToBackStack = true;
                        transaction.mName = fragTag;
                        transaction.doAddOp(R.id.container, ebookFragment, Strings.makeTag("EBookFragment", genericActivity.fragmentId), 1);
                        transaction.commitInternal(false);
                        return;
                    }
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                return;
        }
    }

    /**
     * getClip, getFlags, unwrap and getSource need a type-5 holder with a ContentInfo target.
     * requestPermission, getLinkUri, getDescription, getInputContent and getContentUri need a
     * type-6 holder with an InputContentInfo target.
     */
    @Override
    public final void requestPermission() {
        ((InputContentInfo) this.target).requestPermission();
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final Uri getLinkUri() {
        return ((InputContentInfo) this.target).getLinkUri();
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final ContentInfo unwrap() {
        return (ContentInfo) this.target;
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final ClipDescription getDescription() {
        return ((InputContentInfo) this.target).getDescription();
    }

    @Override
    public final boolean perform(View view) {
        ViewPager2 viewPager2 = (ViewPager2) view;
        paging.PageAccessibilityProvider provider = (paging.PageAccessibilityProvider) this.target;
        // The next index is read from the view passed in but applied to the provider's pager, and
        // only while that pager accepts user input. The method returns true either way.
        int currentItem = viewPager2.getCurrentItem() + 1;
        ViewPager2 pager = provider.viewPager;
        if (pager.mUserInputEnabled) {
            pager.setCurrentItemInternal(currentItem);
        }
        return true;
    }

    @Override
    public final void onRestoreState(Bundle bundle) {
        TextTemplates.requireValue(this.target);
        throw null;
    }

    @Override
    public final String getLanguage() {
        // Returns the stored language preference, or "en" when none is stored.
        return OneSignalPrefs.getString(OneSignalPrefs.PREFS_ONESIGNAL, "PREFS_OS_LANGUAGE", "en");
    }

    @Override
    public final Object getInputContent() {
        return (InputContentInfo) this.target;
    }

    @Override
    public final Uri getContentUri() {
        return ((InputContentInfo) this.target).getContentUri();
    }

    public final void closeStream() {
        // getInputStream may open the connection just to close it; any IOException is dropped.
        try {
            ((URLConnection) this.target).getInputStream().close();
        } catch (IOException ignored) {
        }
    }

    public final int getResponseCode() throws IOException {
        // Non-HTTP connections, such as file URLs, report 0. For HTTP the call sends the request
        // if it has not been sent yet.
        if (this.target instanceof HttpURLConnection) {
            return ((HttpURLConnection) this.target).getResponseCode();
        }
        return 0;
    }

    public final String getHeader(String str) {
        // URLConnection returns null when the header is absent.
        return ((URLConnection) this.target).getHeaderField(str);
    }

    @Override
    public final void onError(app.network.ErrorResponse errorResponse) {
        switch (this.type) {
            // Type 22 targets an AudioItemActivity: it marks no items, hides progress and shows
            // the error message in a short toast. Every other type targets an
            // EBookDownloadActivity.
            case 22:
                AudioItemActivity audioItemActivity = (AudioItemActivity) this.target;
                audioItemActivity.hasItems = false;
                audioItemActivity.setProgressVisible(false);
                Toast.makeText(audioItemActivity, errorResponse.getMessage(), 0).show();
                break;
            default:
                EBookDownloadActivity downloadActivity = (EBookDownloadActivity) this.target;
                downloadActivity.showProgress(false);
                Toast.makeText(downloadActivity, errorResponse.getMessage(), 0).show();
                break;
        }
    }

    /**
     * Fills the target screen from a ModuleResponse2. For list screens, a null or empty list keeps
     * the previous adapter and hasItems as they were, while progress is hidden and visibility
     * refreshed either way.
     */
    public final void handleResponse(ModuleResponse2 response) {

        switch (this.type) {
            // Type 21 lists the response's Drive file list with adapter view type 1, and clicks go
            // back through a type-21 GenericDispatcher.
            case 21:
                AudioDetailActivity audioDetailActivity = (AudioDetailActivity) this.target;
                ArrayList<GDriveFile> mediaList = response.getgDriveFileArrayList();

                if (mediaList != null && mediaList.size() > 0) {
                    audioDetailActivity.adapter = new adapters.BookAdapter(audioDetailActivity, mediaList, 1);
                    audioDetailActivity.recyclerView.setAdapter(audioDetailActivity.adapter);
                    audioDetailActivity.adapter.listener = new GenericDispatcher(21, audioDetailActivity);
                    audioDetailActivity.hasItems = true;
                }

                audioDetailActivity.setProgressVisible(false);
                audioDetailActivity.updateVisibility();

                break;
            // Java takes default only when no label matches, so any type besides 21, 25, 26 and 28
            // lands here even though it is written before case 25.
            default:
                VideoItemActivity videoItemActivity = (VideoItemActivity) this.target;
                ArrayList<FeedObject> feedObjects = response.getFeedObjectArrayList();
                if (feedObjects != null && feedObjects.size() > 0) {
                    videoItemActivity.adapter = new adapters.BookAdapter(videoItemActivity, feedObjects, 3);
                    videoItemActivity.recyclerView.setAdapter(videoItemActivity.adapter);
                    videoItemActivity.adapter.listener = new video.VideoClickHandler(videoItemActivity);
                    videoItemActivity.loaded = true;
                }

                videoItemActivity.setLoading(false);
                videoItemActivity.updateVisibility();

                break;
            case 25:
                EBookListActivity eBookListActivity = (EBookListActivity) this.target;
                ArrayList<FeedObject> books = response.getFeedObjectArrayList();

                if (books != null && books.size() > 0) {
                    eBookListActivity.adapter = new adapters.BookAdapter(eBookListActivity, books, 3);
                    eBookListActivity.recyclerView.setAdapter(eBookListActivity.adapter);
                    eBookListActivity.adapter.listener = new GenericDispatcher(25, eBookListActivity);
                    eBookListActivity.hasItems = true;
                }

                eBookListActivity.setProgressVisible(false);
                eBookListActivity.updateVisibility();

                break;
            // Type 26 never shows a list. A non-empty result opens EBookDetailActivity with the
            // segment flag, the last query and the list; an empty one shows an error dialog. The
            // progress dialog is hidden in both cases.
            case 26:
                EBookSubMenuActivity subMenuActivity = (EBookSubMenuActivity) this.target;
                ArrayList<FeedObject> searchResults = response.getFeedObjectArrayList();

                if (searchResults != null && searchResults.size() > 0) {
                    AppUtils.log("GO TO NEXT SCREEN");
                    Intent intent3 = new Intent(subMenuActivity, EBookDetailActivity.class);
                    intent3.putExtra("paramIsCategory", subMenuActivity.segmentedGroup.getPosition() == 0);
                    intent3.putExtra("ParamMenuTitle", subMenuActivity.lastQuery);
                    intent3.putExtra("paramEbookList", searchResults);
                    subMenuActivity.startActivity(intent3);
                } else {
                    AppUtils.log("NO DATA FOUND");
                    new AlertDialog.Builder(subMenuActivity).setPositiveButton("Ok", null).setMessage("No search result found.").setTitle("Error").show();
                }
                subMenuActivity.progressDialog.hide();
                break;
            case 28:
                // Type 28 fills the fragment's own list; clicks go to a type-27 ItemDispatcher.
                CategoryBooksFragment fragment = (CategoryBooksFragment) this.target;
                ArrayList<FeedObject> categoryBooks = response.getFeedObjectArrayList();

                if (categoryBooks != null && categoryBooks.size() > 0) {
                    fragment.adapter = new adapters.BookAdapter(fragment.getContext(), categoryBooks, 3);
                    fragment.bookList.setAdapter(fragment.adapter);
                    fragment.adapter.listener = new handlers.ItemDispatcher(27, fragment);
                    fragment.hasItems = true;
                }

                fragment.showProgress(false);
                // Exactly one of the list and the empty layout is shown.
                fragment.bookList.setVisibility(fragment.hasItems ? View.VISIBLE : View.GONE);
                fragment.emptyLayout.setVisibility(fragment.hasItems ? View.GONE : View.VISIBLE);

                break;
        }
    }

    @Override
    public final void onSuccess(Object response) {
        // Every branch, default included, casts to ModuleResponse2 and leaves the per-type work to
        // handleResponse.
        switch (this.type){
            case 21:
                handleResponse((ModuleResponse2) response);
                break;
            default:
                handleResponse((ModuleResponse2) response);
                break;
            case 25:
                handleResponse((ModuleResponse2) response);

                break;
            case 26:
                handleResponse((ModuleResponse2) response);
                break;
            case 28:
                handleResponse((ModuleResponse2) response);
                break;
        }
    }

    @Override
    public final String toString() {
        // Only a type-5 holder prints its wrapped ContentInfo; all other types use Object's
        // default text.
        switch (this.type) {
            case 5:
                return "ContentInfoCompat{" + (ContentInfo) this.target + "}";
            default:
                return super.toString();
        }
    }
}
