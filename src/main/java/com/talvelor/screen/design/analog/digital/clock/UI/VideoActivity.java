/*
 * Shows one live-wallpaper package: downloads its video into the app cache, previews it muted and
 * looping, and lets the user set it through the system live-wallpaper chooser with
 * VideoWallpaperService. onCreate reads the "pkg" extra and calls startDownload, which plays an
 * already cached file or runs VideoDownloadTask. A failed task retries through downloadFailed
 * until retryCount reaches 2, then the screen closes. playVideo marks the file as complete and
 * stores its path under video_wallpaper_temp. The set button opens the chooser with request 200,
 * and onActivityResult saves the path and set type on success. onDestroy stops the task and player
 * and deletes the cached video unless it is the saved wallpaper.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.huxq17.download.Pump;
import com.talvelor.screen.design.analog.digital.clock.LockScreenSetupApplication;
import com.talvelor.screen.design.analog.digital.clock.PkgModel.LiveWallpaperPkg;
import com.talvelor.screen.design.analog.digital.clock.VideoService.VideoWallpaperService;

import adcontrol.AdFrequencyManager;
import callbacks.CancelClickListener;
import callbacks.DialogShowListener;
import callbacks.SetWallpaperClickListener;
import dialogs.DownloadProgressDialog;
import prefs.PrefsManager;
import ui.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

/**
 * Adds to the base activity's flag handling the download, preview and set steps for a single
 * LiveWallpaperPkg.
 */
public class VideoActivity extends BaseWallpaperActivity implements View.OnClickListener {
    public static final int ZERO_VALUE = 0;
    public View bottomButtons;
    public PrefsManager preferences;
    public DownloadProgressDialog progressDialog;
    public VideoView videoView;
    /**
     * Cache file path of the form <cacheDir>/<imgId>.mp4; set by startDownload or playVideo and
     * nulled in onDestroy.
     */
    public String videoPath;
    /**
     * False until playVideo runs; while false, onDestroy and downloadFailed treat the file at
     * videoPath as partial and delete it.
     */
    public boolean videoReady;
    public LiveWallpaperPkg pkg;
    public WallpaperInfo wallpaperInfo;
    /**
     * Failed downloads so far; onPostExecute increments it and startDownload checks it, and at 2
     * both show an error and finish.
     */
    public int retryCount = 0;
    public VideoDownloadTask downloadTask;
    /**
     * Used to check that the activity is not finishing before the progress dialog is created or
     * dismissed.
     */
    public WeakReference<Activity> activityRef;
    public ImageView bannerImage;
    public AlertDialog alertDialog;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_wallpaper_details);
        // Keeps the display awake during the download and the preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The weak reference exists before the dialog check below reads it.
        activityRef = new WeakReference<>(this);

        findViewById(R.id.fab_set_wallpaper).setOnClickListener(this);

        findViewById(R.id.rl_photos).setOnClickListener(this);

        bottomButtons = findViewById(R.id.llBottomButtons);
        // The set and bottom buttons stay hidden until playVideo shows them.
        bottomButtons.setVisibility(View.GONE);

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The package must arrive as the serializable "pkg" extra; without extras pkg stays
            // null and the screen finishes below.
            pkg = (LiveWallpaperPkg) extras.getSerializable("pkg");
        }
        preferences = PrefsManager.getInstance(getApplicationContext());
        try {
            // getWallpaperInfo returns null when the current wallpaper is not a live wallpaper;
            // onClick then relies only on VideoWallpaperService.instance.
            wallpaperInfo = WallpaperManager.getInstance(this).getWallpaperInfo();
        } catch (Exception e) {

        }
        // The progress dialog is created only while the activity is alive, with a transparent
        // window background.
        if (!(activityRef == null || activityRef.get() == null || activityRef.get().isFinishing())) {
            progressDialog = new DownloadProgressDialog(activityRef.get());
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        bannerImage = (ImageView) findViewById(R.id.img_banner);
        if (pkg == null) {
            finish();
            return;
        } else if (!TextUtils.isEmpty(pkg.getImgId())) {
            // With an empty image id nothing is downloaded and the screen keeps showing the
            // banner.
            startDownload();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("onActivityResult", "resultCode:" + resultCode + " requestCode:" + requestCode);
        // super has already set the review and refresh flags; this adds saving the chosen video.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                // The preview file becomes the saved video wallpaper, which also keeps onDestroy
                // from deleting it.
                preferences.saveVideoWallpaper(videoPath);
                // The set type is committed synchronously as current_wallpaper_set_type in the
                // application's preferences, and only when the application instance exists.
                int setType = LockScreenSetupApplication.currentWallpaperSetType;
                LockScreenSetupApplication application = LockScreenSetupApplication.instance;
                if (application != null) {
                    SharedPreferences.Editor editor = PrefsManager.getInstance(application).sharedPreferences.edit();
                    editor.putInt("current_wallpaper_set_type", setType);
                    editor.commit();
                }
                Toast.makeText(this, getResources().getString(R.string.Wallpaper_set_successfully), Toast.LENGTH_SHORT).show();
                BaseWallpaperActivity.wallpaperChangePending = true;
            } else if (resultCode == Activity.RESULT_CANCELED) {
                try {
                    Log.i("onActivityResult", "requestCode: CANCELED");
                    // Same check as the base class: a cancelled chooser still counts as set when
                    // VideoWallpaperService is the active service.
                    BaseWallpaperActivity.wallpaperChangePending = false;
                    WallpaperManager wpm = WallpaperManager.getInstance(this);
                    if (wpm != null) {
                        try {
                            if (wpm.getWallpaperInfo() != null) {
                                String serviceName = wpm.getWallpaperInfo().getServiceName();
                                String className = VideoWallpaperService.class.getCanonicalName();
                                if (!TextUtils.isEmpty(serviceName) && serviceName.equalsIgnoreCase(className)) {
                                    BaseWallpaperActivity.wallpaperChangePending = true;
                                    Log.e("Same ", "Same");
                                    Log.i("onActivityResult", "requestCode: CANCELED But Set");
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // A running service instance is also treated as a successful set, which saves
                    // the path and set type and asks for a refresh just as the OK path does.
                    if (VideoWallpaperService.instance != null) {
                        BaseWallpaperActivity.wallpaperChangePending = true;
                        BaseWallpaperActivity.shouldRefreshWallpaper = true;
                        preferences.saveVideoWallpaper(videoPath);
                        int setType = LockScreenSetupApplication.currentWallpaperSetType;
                        LockScreenSetupApplication application = LockScreenSetupApplication.instance;
                        if (application != null) {
                            SharedPreferences.Editor editor = PrefsManager.getInstance(application).sharedPreferences.edit();
                            editor.putInt("current_wallpaper_set_type", setType);
                            editor.commit();
                        }
                        Toast.makeText(this, getResources().getString(R.string.Wallpaper_set_successfully), Toast.LENGTH_SHORT).show();
                        Log.i("onActivityResult", "requestCode: CANCELED But Set1");
                    }
                } catch (Exception e) {
                    Log.i("onActivityResult", "requestCode: CANCELED Exception");
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (preferences != null) {
            try {
                // video_wallpaper holds the saved wallpaper path, read with an empty default.
                String preferredVideoWallPaper = preferences.sharedPreferences.getString("video_wallpaper", "");
                if (pkg != null) {
                    String filePathInTemp = "/" + pkg.getImgId() + ".mp4";
                    // Example: imgId "42" with a saved path ending in "/42.mp4" keeps the file;
                    // any other saved path deletes <cacheDir>/42.mp4.
                    if (!AppUtils.isBlankString(preferredVideoWallPaper) && preferredVideoWallPaper.contains(filePathInTemp)) {
                        Log.i("VideoDetailActivity", "Need To Delete File false");
                    } else {
                        String cachedFilePath = getCacheFolderPath(this) + "/" + pkg.getImgId() + ".mp4";
                        File file = new File(cachedFilePath);
                        if (file.exists()) {
                            Log.i("VideoDetailActivity", "Need To Delete File :: " + file.delete());
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Error e2) {
            }
        }
        preferences = null;
        bannerImage = null;
        // A download still running stops, and its dialog closes with the screen.
        if (downloadTask != null) {
            // cancel(true) makes the read loop's isCancelled check stop the copy, and a cancelled
            // AsyncTask skips onPostExecute, so no retry starts.
            downloadTask.cancel(true);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;

        try {
            // A video that never reached playVideo is treated as incomplete: the Pump entry "live"
            // and the file are removed.
            if (!videoReady) {
                Pump.deleteById("live");
                File destinationFile = new File(videoPath);
                if (destinationFile.exists()) {
                    destinationFile.delete();
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        videoPath = null;

        try {
            // Playback is stopped and the URI cleared before the view reference is dropped.
            if (videoView != null) {
                videoView.stopPlayback();
                videoView.setVideoURI(null);
                videoView = null;
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        wallpaperInfo = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (this.videoView != null) {
                this.videoView.pause();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (this.videoView != null) {
                // playVideo sets the URI and listener again and starts playback, and it also
                // rewrites video_wallpaper_temp.
                playVideo();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public final void onBackPressed() {
        if (AdFrequencyManager.getInstance().isReady()) {
            // The ad counters are reset before the ad is shown; in this branch the activity is not
            // finished here.
            AdFrequencyManager.shownCount = 0;
            AdFrequencyManager.lastShownTime = 0;
            AdFrequencyManager.shownCount = 0;
            AdFrequencyManager.getInstance().show(VideoActivity.this, null, true);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_set_wallpaper) {
            boolean isServiceInstalledPresent = false;
            // The service counts as present when the current live wallpaper's component class is
            // VideoWallpaperService or a service instance is running.
            if ((wallpaperInfo != null && wallpaperInfo.getComponent().getClassName().equals(VideoWallpaperService.class.getCanonicalName())) || VideoWallpaperService.instance != null) {
                isServiceInstalledPresent = true;
            } else {
                isServiceInstalledPresent = false;
            }
            // With the service already active, a confirmation dialog is shown instead of the
            // chooser; its OK button goes to SetWallpaperClickListener, and both branches return
            // without opening the chooser here.
            if (isServiceInstalledPresent) {
                String string = getResources().getString(R.string.txt_Info);
                String string2 = getResources().getString(R.string.want_to_change_live_wallpaper);
                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(VideoActivity.this, R.style.AlertDialogCustom));
                    String string3 = VideoActivity.this.getResources().getString(R.string.OK);
                    SetWallpaperClickListener okListener = new SetWallpaperClickListener(VideoActivity.this);
                    builder.setPositiveButton(string3, okListener);
                    String string4 = VideoActivity.this.getResources().getString(R.string.Cancel);
                    CancelClickListener cancelListener = new CancelClickListener(VideoActivity.this);
                    builder.setNegativeButton(string4, cancelListener);
                    VideoActivity.this.alertDialog = builder.create();
                    VideoActivity.this.alertDialog.setMessage(string2);
                    VideoActivity.this.alertDialog.setCancelable(true);
                    VideoActivity.this.alertDialog.setOnShowListener(new DialogShowListener());
                    VideoActivity.this.alertDialog.show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            // With no active service, the chooser opens directly.
            openWallpaperChooser();
        }
    }

    /**
     * Opens the system's live-wallpaper chooser on VideoWallpaperService.
     */
    public final void openWallpaperChooser() {
        try {
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, VideoWallpaperService.class));
            // Request code 200 is what onActivityResult here and in the base class match on; a
            // failure to start is only printed.
            startActivityForResult(intent, 200);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Called from onPostExecute after a first failure. With no network it shows a toast and closes
     * the screen without retrying. Otherwise it removes partial data and calls startDownload
     * again.
     */
    public static void downloadFailed(VideoActivity activity) {
        try {
            if (!AppUtils.isNetworkAvailable(activity)) {
                Toast.makeText(activity, "Network not available", Toast.LENGTH_SHORT).show();
                activity.finish();
                return;
            }
            // The same cleanup as onDestroy, so the retry does not find a file and play it.
            if (!activity.videoReady) {
                Pump.deleteById("live");
                File file = new File(activity.videoPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Trace: the first failure raises retryCount from 0 to 1 and reaches here; a second
        // failure raises it to 2, and onPostExecute finishes instead, so at most one retry runs.
        activity.startDownload();
    }

    /**
     * Returns the absolute path of the app cache directory, creating it when missing; a failed
     * mkdirs is only logged and the path is still returned.
     */
    public static String getCacheFolderPath(Context context) {
        File file = new File(context.getCacheDir().getAbsolutePath());
        if (!file.exists() && !file.mkdirs()) {
            Log.e("getReceiveFilePath :: ", "Problem creating Image folder");
        }
        Log.i("file.getAbsolutePath()", file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    public final void startDownload() {
        // Guards direct calls as well as retries, since onPostExecute increments the count before
        // calling downloadFailed.
        if (this.retryCount >= 2) {
            Toast.makeText(this, "Error in downloading Live Wallpaper", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The destination depends only on imgId, so a second visit to the same package finds the
        // cached file.
        this.videoPath = getCacheFolderPath(this) + "/" + this.pkg.getImgId() + ".mp4";
        Log.i("VideoActivity", "Destination:" + this.videoPath);
        try {
            // An existing file skips the download and plays at once.
            if (new File(this.videoPath).exists()) {
                playVideo();
                return;
            }
            this.progressDialog.show();
            try {
                // Shows 0 before the first chunk arrives.
                updateProgress("0");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            findViewById(R.id.rl_progress).setVisibility(View.VISIBLE);
            String url = this.pkg.getLivePath();
            Log.i("path", url + "");
            downloadTask = new VideoDownloadTask(url, this.videoPath);
            // The thread pool executor runs the task beside other AsyncTasks rather than on the
            // serial default; the empty parameter array is unused, since the URL and destination
            // come from the constructor.
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } catch (Exception ex2) {
            ex2.printStackTrace();
            try {
                Toast.makeText(this, "Unable to Download", Toast.LENGTH_SHORT).show();
            } catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
    }

    public final void playVideo() {
        // Set first, so cleanup treats the file as complete even if a later step here throws.
        this.videoReady = true;
        try {
            findViewById(R.id.rl_progress).setVisibility(View.GONE);
            findViewById(R.id.fab_set_wallpaper).setVisibility(View.VISIBLE);
            findViewById(R.id.llBottomButtons).setVisibility(View.VISIBLE);
            this.bannerImage.setVisibility(View.GONE);
            this.videoView = (VideoView) findViewById(R.id.videoView1);
            this.videoView.setVisibility(View.VISIBLE);
            // Rebuilds the path when videoPath is empty, from the same <cacheDir>/<imgId>.mp4
            // pattern used by startDownload.
            if (TextUtils.isEmpty(this.videoPath)) {
                this.videoPath = getCacheFolderPath(this) + "/" + this.pkg.getImgId() + ".mp4";
            }
            Uri videoUri = Uri.parse(this.videoPath);
            this.videoView.setVideoURI(videoUri);
            this.videoView.requestFocus();
            // On API 26 and above, the muted preview takes no audio focus from other players.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
            }
            this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The preview plays muted and loops.
                    mp.setVolume(0.0f, 0.0f);
                    mp.setLooping(true);
                    try {
                        if (mp.getVideoWidth() > 0 && mp.getVideoHeight() > 0) {
                            // scale the view so the video fills it without distortion
                            float ratio = (float) mp.getVideoWidth() / mp.getVideoHeight()
                                    / ((float) videoView.getWidth() / videoView.getHeight());
                            // Worked example: a 1080x1920 video (0.5625) in a 1080x2160 view (0.5)
                            // gives ratio 1.125, so scaleX becomes 1.125; a ratio of 0.8 would
                            // instead set scaleY to 1.25.
                            if (ratio >= 1.0f) {
                                videoView.setScaleX(ratio);
                            } else {
                                videoView.setScaleY(1.0f / ratio);
                            }
                        }
                    } catch (Exception | Error e) {
                    }
                }
            });
            this.videoView.start();
            PrefsManager preferences = this.preferences;
            // Records the previewed path under video_wallpaper_temp, committed synchronously.
            preferences.sharedPreferences.edit().putString("video_wallpaper_temp", this.videoPath).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only when the activity and its weak reference are alive and the dialog is showing,
     * then drops the reference so updateProgress skips later updates.
     */
    public final void dismissProgressDialog() {
        if (!isFinishing() && this.progressDialog != null && this.progressDialog.isShowing() && this.activityRef != null && this.activityRef.get() != null && !this.activityRef.get().isFinishing()) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Copies the video URL into the destination file on a worker thread. onPostExecute decides
     * success by whether that file exists.
     */
    public final class VideoDownloadTask extends AsyncTask<String, String, String> {
        /**
         * The destination File, set in doInBackground and read in onPostExecute; it stays null
         * when the failure happens before the assignment.
         */
        public File storageDir;
        public final String sourceUrl;
        public final String destinationPath;

        public VideoDownloadTask(String sourceUrl, String destinationPath) {
            this.sourceUrl = sourceUrl;
            this.destinationPath = destinationPath;
        }

        @Override
        public final void onProgressUpdate(String... vals) {
            try {
                // The worker publishes a bare integer string; it is parsed and sent on with a "%"
                // suffix.
                VideoActivity.this.updateProgress("" + Integer.parseInt(vals[0]) + "%");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final String doInBackground(String... aurl) {
            String url = this.sourceUrl;
            Uri.parse(url);
            try {
                URLConnection connection = new URL(url).openConnection();
                connection.connect();
                connection.getContentLength();
                // progress is measured against a fixed assumed file size
                int file_length = 2000000;
                // The file is created before the copy, so from here on it exists unless the catch
                // below deletes it.
                this.storageDir = new File(this.destinationPath);
                this.storageDir.createNewFile();
                Log.e("file_path_new : ", "" + this.storageDir.getAbsolutePath());
                // Both streams close when the copy ends or fails.
                try (OutputStream output = new FileOutputStream(this.storageDir);
                     InputStream input = connection.getInputStream()) {
                    byte[] data = new byte[512];
                    int total = 0;
                    int bufferSize;
                    // isCancelled is checked before each 512-byte read, so cancelling stops after
                    // the current chunk.
                    while (!isCancelled() && (bufferSize = input.read(data)) != -1) {
                        total += bufferSize;
                        output.write(data, 0, bufferSize);
                        int cappedTotal = total < 1999000 ? total : 1999000;
                        // Example: after 500,000 bytes percent is 25; totals are capped at
                        // 1,999,000, so the value tops out at 99 (199,900,000 / 2,000,000) until
                        // onPostExecute shows "100%".
                        int percent = (cappedTotal * 100) / file_length;
                        publishProgress("" + percent);
                        Log.i("Info", "Progress:::: file_length : " + file_length + " :: total : " + total + " :: TempCount : " + (percent + 1));
                    }
                }
                Log.i("Info", "file_length: " + Integer.toString(file_length));
            } catch (Exception e) {
                e.printStackTrace();
                // Deleting the partial file on any failure sends onPostExecute down the retry
                // path.
                if (this.storageDir != null && this.storageDir.exists()) {
                    this.storageDir.delete();
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(String result) {
            // A missing file means failure: the first one retries through downloadFailed, and the
            // second closes the screen.
            if (this.storageDir == null || !this.storageDir.exists()) {
                try {
                    VideoActivity.this.retryCount = VideoActivity.this.retryCount + 1;
                    if (VideoActivity.this.retryCount >= 2) {
                        Toast.makeText(VideoActivity.this, "Error in downloading Live Wallpaper", Toast.LENGTH_SHORT).show();
                        VideoActivity.this.finish();
                        return;
                    }
                    VideoActivity.downloadFailed(VideoActivity.this);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            try {
                if (!VideoActivity.this.isFinishing()) {
                    // "100%" switches the dialog to its finished state in updateProgress.
                    VideoActivity.this.updateProgress("100%");
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public final void updateProgress(final String progress) {
        // Work is posted to the UI thread, and the state is checked again inside the runnable
        // because the activity or dialog may change before it runs.
        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!VideoActivity.this.isFinishing() && VideoActivity.this.progressDialog != null && !VideoActivity.this.isFinishing() && VideoActivity.this.progressDialog.isShowing()) {
                        DownloadProgressDialog dialog = VideoActivity.this.progressDialog;
                        TextView percentageView = (TextView) dialog.findViewById(R.id.tvPercentage);
                        percentageView.setText(progress);
                        // Any value other than exactly "100%" leaves the dialog in its
                        // not-complete state; for example "37%" only updates the text.
                        dialog.downloadComplete = false;
                        // Completion hides the percentage and progress views, shows the
                        // download_complete text and reveals the done button.
                        if (progress.equals("100%")) {
                            dialog.downloadComplete = true;
                            percentageView.setVisibility(View.GONE);
                            dialog.progressView.setVisibility(View.GONE);
                            dialog.statusText.setText(R.string.download_complete);
                            dialog.doneButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }
}
