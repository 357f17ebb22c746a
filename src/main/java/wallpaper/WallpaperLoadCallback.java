package wallpaper;

import org.json.JSONArray;

import java.util.List;

/**
 * The "all_wallpapers" answer of AppUtils.fetchData: its items and the array itself, or a failure.
 */
public interface WallpaperLoadCallback {
    /**
     * wallpapers holds the array's items in order. The test reads the second item's name, "ocean",
     * from array.
     */
    void onSuccess(List<Object> wallpapers, JSONArray array);

    void onFailure();
}
