// Stand-in for AndroidX FragmentManager, with the members this app calls. A committed
// transaction runs on the main thread's next turn (or when the host starts): each fragment is
// attached to the activity, its view is made and put into its container, then onViewCreated runs.
// Transactions added to the back stack are popped by a back press; mBackStackChangeListeners
// holds the back-stack listeners, told of each change.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    /** Listeners of back stack changes, each an OnBackStackChangedListener. */
    public ArrayList mBackStackChangeListeners;

    private final Activity host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BackStackRecord> pending = new ArrayList<>();
    private final List<BackStackRecord> backStack = new ArrayList<>();
    private final List<Fragment> added = new ArrayList<>();

    public FragmentManager(Activity host) {
        this.host = host;
    }

    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }

    int enqueue(BackStackRecord record) {
        int index = -1;
        if (record.mAddToBackStack) {
            index = backStack.size();
        }
        pending.add(record);
        handler.post(this::executePendingTransactions);
        return index;
    }

    /** Runs every committed transaction now; true when there was one. */
    public boolean executePendingTransactions() {
        boolean any = false;
        while (!pending.isEmpty()) {
            BackStackRecord record = pending.remove(0);
            for (BackStackRecord.Op op : record.ops) {
                if (op.cmd == BackStackRecord.OP_REPLACE) {
                    for (Fragment fragment : new ArrayList<>(added)) {
                        if (fragment.containerId == op.fragment.containerId) {
                            remove(fragment);
                            record.removed.add(fragment);
                        }
                    }
                }
                add(op.fragment);
            }
            if (record.mAddToBackStack) {
                backStack.add(record);
                notifyBackStackChanged();
            }
            any = true;
        }
        return any;
    }

    /** Undoes the last transaction on the back stack; false when the back stack is empty. */
    public boolean popBackStackImmediate() {
        executePendingTransactions();
        if (backStack.isEmpty()) {
            return false;
        }
        BackStackRecord record = backStack.remove(backStack.size() - 1);
        for (int i = record.ops.size() - 1; i >= 0; i--) {
            remove(record.ops.get(i).fragment);
        }
        for (Fragment fragment : record.removed) {
            add(fragment);
        }
        notifyBackStackChanged();
        return true;
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    private void add(Fragment fragment) {
        if (fragment.context == null) {
            fragment.context = host;
            fragment.onAttach(host);
        }
        // A container id with no matching view leaves container null and the view unattached;
        // AndroidX throws IllegalArgumentException for it.
        ViewGroup container = fragment.containerId != 0 ? (ViewGroup) host.findViewById(fragment.containerId) : null;
        if (fragment.view == null) {
            fragment.view = fragment.onCreateView(LayoutInflater.from(host), container);
            if (fragment.view != null) {
                if (container != null) {
                    container.addView(fragment.view);
                }
                fragment.onViewCreated(fragment.view);
            }
        } else if (container != null && fragment.view.getParent() == null) {
            container.addView(fragment.view);
        }
        added.add(fragment);
    }

    private void remove(Fragment fragment) {
        // Removal keeps the fragment's view and context, so a re-add reuses that view without a
        // new onCreateView. AndroidX destroys a removed fragment's view and makes a new one when
        // the fragment returns.
        added.remove(fragment);
        View view = fragment.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void notifyBackStackChanged() {
        if (mBackStackChangeListeners != null) {
            for (Object listener : new ArrayList<Object>(mBackStackChangeListeners)) {
                if (listener instanceof OnBackStackChangedListener) {
                    ((OnBackStackChangedListener) listener).onBackStackChanged();
                }
            }
        }
    }
}
