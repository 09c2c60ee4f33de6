// Stand-in for AndroidX Fragment, under the shrunk name and members this app calls:
// u(Context) = onAttach, w(LayoutInflater, ViewGroup) = onCreateView, F(View) = onViewCreated,
// j() = getContext, n = the arguments. FragmentManager drives them on commit.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class q_2 {

    /** The arguments. */
    public Bundle n;

    Context context;
    View view;
    int containerId;
    String tag;

    /** onAttach: the fragment is attached to its host. */
    public void u(Context context) {
    }

    /** onCreateView: the fragment's view, or null for none. */
    public View w(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onViewCreated: the view is made and in its container. */
    public void F(View view) {
    }

    /** getContext: the host, or null while detached. */
    public final Context j() {
        return context;
    }
}
