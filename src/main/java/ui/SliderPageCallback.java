/*
 * Restarts the home slider's auto-advance countdown each time a page is selected, using the
 * fragment's handler and autoScrollTask.
 */
package ui;

import androidx.viewpager2.widget.ViewPager2;

import selriren.ghettodope.wallpapers.fragments.HomeFragment;

/**
 * On every slide change (swiped or automatic) the next automatic change is due 3 seconds later.
 */
public class SliderPageCallback extends ViewPager2.OnPageChangeCallback {

    public final HomeFragment fragment;

    public SliderPageCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        // Removing first means only one post of the task is ever pending, and it is due 3000 ms
        // after the latest selection.
        fragment.handler.removeCallbacks(fragment.autoScrollTask);
        // onResume posts the task; while paused it stays off.
        if (fragment.isResumed()) {
            fragment.handler.postDelayed(fragment.autoScrollTask, 3000);
        }
    }
}
