package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Access to received content (an android.view.ContentInfo).
 */
public interface ContentInfoAccess {
    ClipData getClip2();

    int getFlags2();

    int getSource2();

    ContentInfo unwrap();
}
