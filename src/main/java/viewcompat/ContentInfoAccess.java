/*
 * Read access to received content: its clip, flags and source, and the platform object itself.
 */
package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/**
 * Access to received content (an android.view.ContentInfo).
 */
public interface ContentInfoAccess {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo unwrap();
}
