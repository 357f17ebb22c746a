/*
 * Forwards a dialog cancel to the callback's onCancel, ignoring a null callback; it does not
 * dismiss, since cancelling already closes the dialog.
 */
package ui;

import android.content.DialogInterface;

import app.shared.DialogAction;

public final class CancelListener implements DialogInterface.OnCancelListener {

    public final AppUtils.DialogCallback callback;

    public CancelListener(DialogAction callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (callback != null) {
            ((DialogAction) callback).onCancel();
        }
    }
}
