/*
 * Callback handed a Bundle of previously saved state to restore from.
 */
package state;

import android.os.Bundle;

/**
 * Receives saved state back.
 */
public interface BundleReceiver {
    void onRestoreState(Bundle bundle);
}
