/*
 * Keeps one JSON array as text in a static field shared by all callers; each getWallpapersList
 * call parses that text anew into a new list.
 */
package ui;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the last "all_wallpapers" array fetched, as its JSON text.
 */
public final class Wallpaper {
    public static String jsonArrayString = "[]";

    public static void setJSONArrayString(JSONArray array) {
        jsonArrayString = array.toString();
    }

    public static List<Object> getWallpapersList() {
        List<Object> wallpapers = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArrayString);
            for (int i = 0; i < array.length(); i++) {
                wallpapers.add(array.get(i));
            }
        } catch (JSONException e) {
            // The JSONException is printed, not thrown, and the list is returned as far as it got.
            e.printStackTrace();
        }
        return wallpapers;
    }
}
