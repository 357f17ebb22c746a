/*
 * Deferred task that links the home screen's tab layout to a ViewPager; it does nothing if the
 * screen is finishing or if the pager, tabLayout or savedState is null.
 */
package app.shared;

import androidx.viewpager.widget.ViewPager;

import com.talvelor.screen.design.analog.digital.clock.UI.HomeScreen;

public final class HomeDelayedTabSelect implements Runnable {
    public final HomeScreen screen;
    public final ViewPager pager;

    public HomeDelayedTabSelect(HomeScreen screen, ViewPager pager) {
        this.screen = screen;
        this.pager = pager;
    }

    @Override
    public final void run() {
        HomeScreen home = this.screen;
        if (home.isFinishing() || this.pager == null || home.tabLayout == null || home.savedState == null) return;
        home.tabLayout.setupWithViewPager(this.pager);
    }
}
