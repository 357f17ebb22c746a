/*
 * Colours both the positive and the negative button text with the accent read from the dialog's
 * own context. This runs in onShow because an AlertDialog's getButton returns its buttons only
 * once the dialog has been created.
 */
package callbacks;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.funky.silly.smiles.live.wallpapers.dreamapps.R;

/**
 * Colours the question's buttons with the app's accent once it shows.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public void onShow(DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        int color = ContextCompat.getColor(alertDialog.getContext(), R.color.accent);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
    }
}
