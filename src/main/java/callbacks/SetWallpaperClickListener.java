package callbacks;

import android.content.DialogInterface;

import com.talvelor.screen.design.analog.digital.clock.UI.VideoActivity;

/**
 * OK on the "change the live wallpaper?" question goes on to the system's chooser.
 */
public final class SetWallpaperClickListener implements DialogInterface.OnClickListener {
    public final VideoActivity activity;

    public SetWallpaperClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The question closes before the system chooser opens over the activity.
        dialog.dismiss();
        activity.openWallpaperChooser();
    }
}
