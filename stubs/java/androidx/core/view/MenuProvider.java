// Stand-in for AndroidX MenuProvider: a menu host asks each provider in turn about a selected item.
package androidx.core.view;

import android.view.MenuItem;

public interface MenuProvider {
    boolean onMenuItemSelected(MenuItem menuItem);
}
