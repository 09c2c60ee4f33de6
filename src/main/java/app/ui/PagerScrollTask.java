/*
 * Runnable whose kind selects its job; only kind 13 does anything, moving MainActivity's
 * personalities pager on by one page with a smooth scroll.
 */
package app.ui;

import com.solraren.MainActivity;

/**
 * Runnable; kind picks the job. 13: one step of the personalities pager's auto-scroll,
 * back to the first page after the last.
 */
public final class PagerScrollTask implements Runnable {
    public final int kind;
    public final Object target;

    public PagerScrollTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 13: {
                MainActivity activity = (MainActivity) target;
                // Wraps before use: with three personalities, a position of 3 becomes 0.
                if (activity.pagerPosition >= activity.personalities.size()) {
                    activity.pagerPosition = 0;
                }
                // Shows the current position and then advances it, so position 2 shows page 2 and
                // leaves 3 for the next run.
                activity.personalitiesPager.setCurrentItem(activity.pagerPosition++, true);
                return;
            }
            default:
        }
    }
}
