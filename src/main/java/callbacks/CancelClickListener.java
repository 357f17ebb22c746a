package callbacks;

import android.content.DialogInterface;

import com.talvelor.screen.design.analog.digital.clock.UI.VideoActivity;

/**
 * Cancel on the "change the live wallpaper?" question only closes it.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
    public final VideoActivity activity;

    public CancelClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing is all it does. No wallpaper change starts.
        dialog.dismiss();
    }
}
