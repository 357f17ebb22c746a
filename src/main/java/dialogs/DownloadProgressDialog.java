/*
 * Shows a modal dialog for a running download and holds its progress bar, status text and done
 * button for VideoActivity to update. Back presses and taps outside do not close it.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;
import com.talvelor.screen.design.analog.digital.clock.UI.VideoActivity;

/**
 * The download's progress: a percentage while it runs; at "100%" the done button, which closes
 * the dialog and starts the preview.
 */
public final class DownloadProgressDialog extends Dialog {
    public boolean downloadComplete = false;
    public final View progressView;
    public final TextView statusText;
    public final View doneButton;

    public DownloadProgressDialog(final Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_progress);
        setCancelable(false);
        this.progressView = findViewById(R.id.pbDownload);
        this.statusText = (TextView) findViewById(R.id.tvStatus);
        this.doneButton = findViewById(R.id.btnDone);
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity given to the constructor must be a VideoActivity, or this cast
                // throws. Done first asks it to dismiss this dialog, then starts playback.
                VideoActivity videoActivity = (VideoActivity) activity;
                videoActivity.dismissProgressDialog();
                videoActivity.playVideo();
            }
        });
    }
}
