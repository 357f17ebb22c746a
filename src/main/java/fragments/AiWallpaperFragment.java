package fragments;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;

/**
 * The AI wallpapers tab, a grid of covers.
 */
public class AiWallpaperFragment extends WallpaperListFragment {
    public AiWallpaperFragment() {
        // Passes the same grid layout as FaceWallpaperFragment. The layout id is all this sets.
        super(R.layout.fragment_wallpaper_grid);
    }
}
