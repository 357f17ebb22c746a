/*
 * Wraps a fragment and a list so that running it, on whatever thread or queue it is posted to,
 * hands that list to the fragment's setWallpapers.
 */
package fragments;

import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;

import java.util.List;

/**
 * Gives the home list to the home tab's adapter.
 */
public final class WallpaperListUpdater implements Runnable {
    public final HomeFragment homeFragment;
    public final List<LiveWallpaperPkg> list;

    public WallpaperListUpdater(HomeFragment homeFragment, List<LiveWallpaperPkg> list) {
        this.homeFragment = homeFragment;
        this.list = list;
    }

    @Override
    public void run() {
        homeFragment.setWallpapers(list);
    }
}
