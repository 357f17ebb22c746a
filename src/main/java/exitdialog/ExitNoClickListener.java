/*
 * Closes the exit sheet on tap; the ExitDialog's dialog field must already be set when the click
 * arrives.
 */
package exitdialog;

import android.view.View;

/**
 * "No" only closes the sheet.
 */
public final class ExitNoClickListener implements View.OnClickListener {
    public final ExitDialog exitDialog;

    public ExitNoClickListener(ExitDialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public void onClick(View view) {
        exitDialog.dialog.dismiss();
    }
}
