// Stand-in for AndroidX BackStackRecord (a fragment transaction), with the members this app calls:
// doAddOp(containerId, fragment, tag, op) adds an op (1 add, 2 replace, as FragmentTransaction
// numbers them), commitInternal(allowStateLoss) commits.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class BackStackRecord {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;

    public boolean mAllowAddToBackStack = true;
    public boolean mAddToBackStack;
    public String mName;

    final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    /** Fragments that a replace took out of their container, put back when this is popped. */
    final List<Fragment> removed = new ArrayList<>();
    private boolean committed;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        // A different tag or container id is overwritten here; AndroidX throws.
        fragment.containerId = containerId;
        fragment.tag = tag;
        ops.add(new Op(op, fragment));
    }

    /** Commits: the ops run on the main thread's next turn. Returns the back stack index, or -1. */
    public int commitInternal(boolean allowStateLoss) {
        // allowStateLoss is ignored; AndroidX otherwise throws on a commit after state is saved.
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        return manager.enqueue(this);
    }

    static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }
}
