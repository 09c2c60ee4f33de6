/*
 * Wraps content committed by an input method: its content URI, MIME description and optional link,
 * with requestPermission granting temporary read access to the URI.
 */
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Access to content committed by an input method (an android.view.inputmethod.InputContentInfo).
 */
public interface InputContentAccess {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContent();

    void requestPermission();
}
