/*
 * Holds only the ViewPager2 it was created for, fixed at construction.
 */
package paging;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Accessibility page actions of a ViewPager2.
 */
public final class PageAccessibilityProvider {
    public final ViewPager2 viewPager;

    public PageAccessibilityProvider(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
