package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: string values in one SharedPreferences file. A missing key reads as "".
 */
public final class PrefsManager {
    public final SharedPreferences sharedPreferences;

    public PrefsManager(Context context) {
        // Uses the application context, so no wrapper holds on to an activity. Every wrapper opens
        // the same "app_prefs" file.
        this.sharedPreferences = context.getApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The file itself is shared by the framework, so each call may hand out a new wrapper.
     */
    public static PrefsManager getInstance(Context context) {
        return new PrefsManager(context);
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() writes to disk later, but the value reads back at once through the framework's
        // shared in-memory copy.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * The path of the video set as live wallpaper, which the wallpaper service plays.
     */
    public void saveVideoWallpaper(String path) {
        // commit() returns only after the write, so the path is on disk before the wallpaper
        // service is started.
        sharedPreferences.edit().putString("video_wallpaper", path).commit();
    }
}
