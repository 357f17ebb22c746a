/*
 * Handles the rate button by opening the dialog builder's Play Store URL in a viewing app. If no
 * app can handle that link, it shows a short toast instead, then dismisses the dialog.
 */
package com.talvelor.screen.design.analog.digital.clock.UI;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class RateAppAction implements RateDialog.RateDialogBuilder.OnRateClickListener {

    public final RateDialog dialog;

    public RateAppAction(final RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick() {
        Context context = dialog.context;
        Uri uri = Uri.parse(dialog.builder.playStoreUrl);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Couldn't find PlayStore on this device", Toast.LENGTH_SHORT).show();
        }
        // Sits after the try/catch, so the dialog closes whether or not the link opened.
        dialog.dismiss();
    }

}
