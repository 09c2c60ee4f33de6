/*
 * Pages the personalities list for a ViewPager2. Each position gets a new FeedImageFragment whose
 * arguments bundle carries that list entry, and the page count follows the list size. The
 * fragments live under the activity's fragment manager and lifecycle.
 */
package adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.solraren.MainActivity;
import com.solraren.models.FeedObject;

import ebook.FeedImageFragment;

import java.util.ArrayList;

/**
 * The personalities pager: one FeedImageFragment a personality, handed its FeedObject as
 * "paramFeedObject".
 */
public class PersonalitiesAdapter extends FragmentStateAdapter {
    public final ArrayList personalities;

    public PersonalitiesAdapter(MainActivity activity, ArrayList personalities) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        this.personalities = personalities;
    }

    @Override
    public Fragment createFragment(int position) {
        FeedImageFragment fragment = new FeedImageFragment();
        Bundle arguments = new Bundle();
        // Every entry must be a FeedObject; any other type fails this cast when its page is
        // created.
        arguments.putParcelable("paramFeedObject", (FeedObject) personalities.get(position));
        // The bundle is assigned straight to the fragment's mArguments field.
        fragment.mArguments = arguments;
        return fragment;
    }

    @Override
    public int getItemCount() {
        return personalities.size();
    }
}
