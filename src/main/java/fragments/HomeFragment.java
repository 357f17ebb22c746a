package fragments;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;

/**
 * The home tab: one wallpaper a page, paging vertically.
 */
public class HomeFragment extends WallpaperListFragment {
    public HomeFragment() {
        // Passes fragment_home, not the grid layout the other tabs use.
        super(R.layout.fragment_home);
    }
}
