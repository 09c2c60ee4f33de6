// Stand-in for AndroidX Fragment, with the members this app calls. FragmentManager drives
// onAttach, onCreateView and onViewCreated on commit.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** The arguments. */
    public Bundle mArguments;

    Context context;
    View view;
    int containerId;
    String tag;

    /** The fragment is attached to its host. */
    public void onAttach(Context context) {
    }

    /** The fragment's view, or null for none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The view is made and in its container. */
    public void onViewCreated(View view) {
    }

    /** The host, or null while detached. */
    public final Context getContext() {
        return context;
    }
}
