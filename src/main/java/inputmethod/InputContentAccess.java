package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Access to content committed by an input method (an android.view.inputmethod.InputContentInfo).
 */
public interface InputContentAccess {
    Uri getContentUri2();

    ClipDescription getDescription2();

    Uri getLinkUri2();

    Object getInputContent();

    void requestPermission2();
}
