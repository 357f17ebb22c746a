/*
 * Checks the live video preview screen and the video wallpaper service. VideoActivity takes a
 * LiveWallpaperPkg extra and downloads its live path into the cache. The tests expect cover
 * covers/aurora.png?v=2 to give the cache file aurora.png.mp4. A progress dialog's done button
 * starts playback, and the set button opens the live wallpaper chooser with request code 200. For
 * the service, engines are attached by reflection with a preview flag, and their media player's
 * source is checked as visibility changes and the saved wallpaper path changes.
 */
package apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;
import com.talvelor.screen.design.analog.digital.clock.UI.VideoActivity;
import com.talvelor.screen.design.analog.digital.clock.VideoService.VideoWallpaperService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

public class VideoActivityTest extends AppTest {
    /**
     * The package carries only a cover image and a live path. setup runs the activity through
     * resume, which starts the cache check or the download.
     */
    ActivityController<VideoActivity> open(String livePath) {
        LiveWallpaperPkg pkg = new LiveWallpaperPkg();
        pkg.setCoverImg("covers/aurora.png?v=2");
        pkg.setLivePath(livePath);
        return Robolectric.buildActivity(VideoActivity.class, new Intent().putExtra("pkg", pkg)).setup();
    }

    String serveVideo() throws Exception {
        // Copies the fixture video into the folder the backend serves and returns its URL.
        File video = new File(folder.getRoot(), "aurora.mp4");
        Files.copy(new File("stubs/backend/videos/aurora.mp4").toPath(), video.toPath());
        return backend.url("aurora.mp4");
    }

    /**
     * Playing means the VideoView exists and its shadow's state is START.
     */
    static boolean playing(VideoActivity activity) {
        return activity.videoView != null
                && Shadows.shadowOf(activity.videoView).getCurrentVideoState() == ShadowVideoView.START;
    }

    @Test
    public void theVideoDownloadsThenItsPreviewPlaysFromTheDoneButton() throws Exception {
        VideoActivity activity = open(serveVideo()).get();
        idleUntil(() -> activity.progressDialog != null && activity.progressDialog.downloadComplete);
        assertEquals(View.VISIBLE, activity.progressDialog.doneButton.getVisibility());
        File cached = new File(activity.getCacheDir(), "aurora.png.mp4");
        // The downloaded cache file must match the fixture byte for byte in length.
        assertEquals(new File("stubs/backend/videos/aurora.mp4").length(), cached.length());
        // Playback waits for the done button, then plays the cached path, records it as
        // video_wallpaper_temp, and shows the bottom buttons.
        assertFalse(playing(activity));
        activity.progressDialog.doneButton.performClick();
        assertTrue(playing(activity));
        assertEquals(cached.getPath(), Shadows.shadowOf(activity.videoView).getVideoURIString());
        assertEquals(cached.getPath(), prefs.sharedPreferences.getString("video_wallpaper_temp", ""));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llBottomButtons).getVisibility());
    }

    @Test
    public void aCachedFilePlaysAtOnceAndNoPkgClosesTheScreen() throws Exception {
        File cached = new File(LockScreen.cacheDir(), "aurora.png.mp4");
        // A three-byte file already at the expected cache name is enough. It plays at once, the
        // URL is never fetched, and the progress dialog stays hidden.
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        VideoActivity activity = open(backend.url("never-fetched.mp4")).get();
        assertTrue(playing(activity));
        assertFalse(activity.progressDialog.isShowing());

        // Without a pkg extra, the activity finishes straight away.
        assertTrue(Robolectric.buildActivity(VideoActivity.class).setup().get().isFinishing());
    }

    @Test
    public void aFailedDownloadIsRetriedOnceThenTheScreenCloses() {
        VideoActivity activity = open(backend.url("missing.mp4")).get();
        idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // A missing file fails the first download and then one retry, leaving retryCount at 2
        // before the error toast and finish.
        assertEquals(2, activity.retryCount);
        assertEquals("Error in downloading Live Wallpaper", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSetButtonOpensTheChooserOrFirstAsksWhenAlreadySet() throws Exception {
        File cached = new File(LockScreen.cacheDir(), "aurora.png.mp4");
        Files.write(cached.toPath(), new byte[]{1});
        VideoActivity activity = open("unused").get();
        // With no wallpaper service of this app running, the button goes straight to the chooser
        // for result.
        activity.findViewById(R.id.fab_set_wallpaper).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, chooser.requestCode);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.intent.getAction());

        // Creating the service makes the app's live wallpaper count as already set, so the button
        // first asks before opening the chooser.
        Robolectric.buildService(VideoWallpaperService.class).create();
        activity.findViewById(R.id.fab_set_wallpaper).performClick();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("A live wallpaper from this app is already set. Do you want to change it?",
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        // The negative answer closes the question and starts nothing. A second click, answered
        // positively, opens the chooser with request code 200.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(question.isShowing());
        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivityForResult());
        activity.findViewById(R.id.fab_set_wallpaper).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(200, Shadows.shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void resultOkStoresTheWallpaperAndOnDestroyKeepsOnlyTheSetFile() throws Exception {
        File cached = new File(LockScreen.cacheDir(), "aurora.png.mp4");
        Files.write(cached.toPath(), new byte[]{1});
        ActivityController<VideoActivity> set = open("unused");
        // A successful result saves the cached path as video_wallpaper and shows the success
        // toast.
        set.get().onActivityResult(200, Activity.RESULT_OK, null);
        assertEquals(cached.getPath(), prefs.getString("video_wallpaper"));
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
        // On destroy, the cache file survives because it is the one set as wallpaper.
        set.pause().stop().destroy();
        assertTrue(cached.exists());

        // Once a different file is the saved wallpaper, destroying a fresh activity deletes the
        // cached video.
        prefs("video_wallpaper", "/elsewhere/other.mp4");
        open("unused").pause().stop().destroy();
        assertFalse(cached.exists());
    }

    /** Does the host's part: the system attaches each engine through a wrapper that says whether it previews. */
    static VideoWallpaperService.VideoEngine attached(VideoWallpaperService service, boolean preview) throws Exception {
        // allocateInstance from sun.misc.Unsafe creates the engine wrapper without running any
        // constructor. Only mIsPreview is then set, and the wrapper is placed in the engine's
        // mIWallpaperEngine field, where isPreview reads it.
        Class<?> wrapperClass = Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper");
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Object wrapper = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, wrapperClass);
        ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
        VideoWallpaperService.VideoEngine engine = (VideoWallpaperService.VideoEngine) service.onCreateEngine();
        ReflectionHelpers.setField(WallpaperService.Engine.class, engine, "mIWallpaperEngine", wrapper);
        return engine;
    }

    @Test
    public void theWallpaperServicePlaysThePreviewedThenTheNewlySetVideoWhileVisible() throws Exception {
        String old = "/data/video/old.mp4";
        String path = "/data/video/aurora.mp4";
        for (String video : new String[]{old, path}) {
            // ShadowMediaPlayer accepts only sources with registered media info. Each path gets a
            // duration of 1000 ms and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // The saved wallpaper is the old video, while the temp preference names the newly
        // previewed one.
        prefs.saveVideoWallpaper(old);
        prefs("video_wallpaper_temp", path);
        VideoWallpaperService service = Robolectric.buildService(VideoWallpaperService.class).create().get();
        assertNotNull(VideoWallpaperService.instance);
        // A preview engine plays the temp video.
        VideoWallpaperService.VideoEngine preview = attached(service, true);
        preview.onSurfaceCreated(new Holder());
        assertEquals(DataSource.toDataSource(path), Shadows.shadowOf(preview.mediaPlayer).getDataSource());

        // A normal engine plays the saved video on a loop while visible and pauses when hidden.
        VideoWallpaperService.VideoEngine engine = attached(service, false);
        engine.onSurfaceCreated(new Holder());
        engine.onVisibilityChanged(true);
        assertEquals(DataSource.toDataSource(old), Shadows.shadowOf(engine.mediaPlayer).getDataSource());
        assertTrue(engine.mediaPlayer.isLooping());
        engine.onVisibilityChanged(false);
        assertFalse(engine.mediaPlayer.isPlaying());
        // After the new path is saved, becoming visible again switches the player to it and
        // resumes playback.
        prefs.saveVideoWallpaper(path);
        engine.onVisibilityChanged(true);
        assertEquals(DataSource.toDataSource(path), Shadows.shadowOf(engine.mediaPlayer).getDataSource());
        assertTrue(engine.mediaPlayer.isPlaying());
    }

    static final class LockScreen {
        /**
         * Returns the application's cache directory, where the tests expect VideoActivity's cached
         * videos to be.
         */
        static File cacheDir() {
            return com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication.instance.getCacheDir();
        }
    }

    /**
     * A minimal SurfaceHolder whose only real part is a Surface on a SurfaceTexture, so the engine
     * has a surface for its media player. The other methods do nothing, and lockCanvas returns
     * null.
     */
    static final class Holder implements SurfaceHolder {
        final Surface surface = new Surface(new SurfaceTexture(0));

        public Surface getSurface() {
            return surface;
        }

        public void addCallback(Callback callback) {
        }

        public void removeCallback(Callback callback) {
        }

        public boolean isCreating() {
            return false;
        }

        public void setType(int type) {
        }

        public void setFixedSize(int width, int height) {
        }

        public void setSizeFromLayout() {
        }

        public void setFormat(int format) {
        }

        public void setKeepScreenOn(boolean screenOn) {
        }

        public Canvas lockCanvas() {
            return null;
        }

        public Canvas lockCanvas(Rect dirty) {
            return null;
        }

        public void unlockCanvasAndPost(Canvas canvas) {
        }

        public Rect getSurfaceFrame() {
            return new Rect();
        }
    }
}
