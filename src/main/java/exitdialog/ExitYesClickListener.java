package exitdialog;

import android.view.View;

/**
 * "Yes" leaves the app: the sheet closes and the app's screens finish.
 */
public final class ExitYesClickListener implements View.OnClickListener {
    public final ExitDialog exitDialog;

    public ExitYesClickListener(ExitDialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public void onClick(View view) {
        exitDialog.dialog.dismiss();
        // finishAffinity also closes the activities below this one that share its affinity in the
        // task.
        exitDialog.activity.finishAffinity();
    }
}
