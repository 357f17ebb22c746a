package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this API 36 type in its methods, which the
 * SDK 35 android-all lacks, so WallpaperManager can't load in tests without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
