// Stand-in for AndroidX FragmentStateAdapter: a ViewPager2 adapter whose pages are fragments. Each
// page is a container; binding it adds the fragment createFragment gives for that position into
// the container through the fragment manager, at once.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final FragmentManager fragmentManager;

    /**
     * The lifecycle is ignored, and fragments are added at once and never removed or their state
     * saved, unlike AndroidX, which ties them to that lifecycle.
     */
    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment createFragment(int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.doAddOp(holder.itemView.getId(), createFragment(position), "f" + position, 1);
        transaction.commitInternal(false);
        fragmentManager.executePendingTransactions();
    }
}
