/*
 * Runnable posted by the home slider to advance it by one slide.
 */
package ui;

import androidx.viewpager2.widget.ViewPager2;

import selriren.ghettodope.wallpapers.fragments.HomeFragment;

/**
 * Moves the home slider to the next slide, back to the first after the last. The page change
 * posts the next run (SliderPageCallback).
 */
public class AutoScrollTask implements Runnable {

    public final HomeFragment fragment;

    public AutoScrollTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ViewPager2 viewPager = fragment.viewPager;
        // The modulo wraps around: with 3 slides, item 2 goes to (2 + 1) % 3 = 0.
        viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % viewPager.getAdapter().getItemCount());
    }
}
