package fragments;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;

/**
 * The face wallpapers tab, a grid of covers.
 */
public class FaceWallpaperFragment extends WallpaperListFragment {
    public FaceWallpaperFragment() {
        // Passes the same grid layout as AiWallpaperFragment. The layout id is all this sets.
        super(R.layout.fragment_wallpaper_grid);
    }
}
