package app.ui;

import androidx.fragment.app.FragmentManager;

import com.solraren.GenericActivity;

/**
 * Holds a single activity reference, set once in the constructor. As the back-stack listener of
 * its fragment manager it keeps fragmentId at the level shown: 11, plus one per back-stack entry.
 */
public final class ActivityHolder implements FragmentManager.OnBackStackChangedListener {

    public final GenericActivity activity;

    public ActivityHolder(GenericActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        activity.fragmentId = 11 + activity.fragmentManager.getBackStackEntryCount();
    }
}
