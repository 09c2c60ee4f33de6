package app.ui;

import com.solraren.GenericActivity;

/**
 * Holds a single activity reference, set once in the constructor.
 */
public final class ActivityHolder {

    public final GenericActivity activity;

    public ActivityHolder(GenericActivity activity) {
        this.activity = activity;
    }
}
