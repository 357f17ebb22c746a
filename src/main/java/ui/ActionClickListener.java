/*
 * Dialog button listener that, when a callback is set, dismisses the dialog and then calls its
 * onAction; with a null callback the click does nothing here.
 */
package ui;

import android.content.DialogInterface;

import app.shared.DialogAction;

public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final AppUtils.DialogCallback callback;

    public ActionClickListener(DialogAction callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (callback != null) {
            dialog.dismiss();
            ((DialogAction) callback).onAction();
        }
    }
}
