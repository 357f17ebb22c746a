/*
 * Runs a video live wallpaper. Each wallpaper surface gets a VideoEngine that owns one MediaPlayer
 * drawing directly onto that surface. The engine reads the saved path when its surface is created
 * and again on each visibility change, and restarts playback when that path differs from
 * playingPath. Pause and resume follow visibility, and the player is released when the surface is
 * destroyed or playback setup fails.
 */
package com.talvelor.screen.design.analog.digital.clock.VideoService;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import prefs.PrefsManager;
import ui.AppUtils;

/**
 * The app's live wallpaper: plays the video saved under "video_wallpaper" (in the chooser's
 * preview, "video_wallpaper_temp") on the wallpaper surface, muted and looping, paused while the
 * wallpaper is not visible.
 */
public class VideoWallpaperService extends WallpaperService {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while the service is alive.
     */
    public static VideoWallpaperService instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public final class VideoEngine extends Engine {
        public MediaPlayer mediaPlayer;

        /**
         * The path the current player was started with. It is null when no player is held, so the
         * next visible change with a saved path starts playback.
         */
        public String playingPath;

        /** The chooser's preview plays the video being set; the set wallpaper plays the saved one. */
        String savedPath() {
            return PrefsManager.getInstance(VideoWallpaperService.this)
                    .getString(isPreview() ? "video_wallpaper_temp" : "video_wallpaper");
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            play(holder);
        }

        void play(SurfaceHolder holder) {
            String path = savedPath();
            if (AppUtils.isBlankString(path)) {
                return;
            }
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setSurface(holder.getSurface());
                mediaPlayer.setDataSource(path);
                mediaPlayer.setVolume(0.0f, 0.0f);
                mediaPlayer.setLooping(true);
                // prepare is synchronous, so start runs only after the file has been opened; a
                // failure in any of these steps lands in the catch.
                mediaPlayer.prepare();
                mediaPlayer.start();
                playingPath = path;
            } catch (Exception e) {
                Log.e("VideoWallpaperService", "Cannot play " + path, e);
                // Releases the half-built player, so mediaPlayer ends up null and the next visible
                // change tries the path again.
                releasePlayer();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // A video set while this engine ran replaces the one playing.
            String path = savedPath();
            if (visible && !AppUtils.isBlankString(path) && !path.equals(playingPath)) {
                releasePlayer();
                play(getSurfaceHolder());
                return;
            }
            if (mediaPlayer == null) {
                return;
            }
            // start is valid on a player that is already started, so no isPlaying check is needed
            // here; pause is called only while playing.
            if (visible) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            releasePlayer();
        }

        /**
         * Does nothing when no player is held, so surface destruction and the failure path can
         * both call it.
         */
        public void releasePlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
                playingPath = null;
            }
        }
    }
}
