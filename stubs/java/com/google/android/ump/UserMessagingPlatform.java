package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdStandIn;

/**
 * Stand-in for Google's User Messaging Platform: no consent form is ever required, so loading
 * one shows nothing and reports the form dismissed without an error.
 */
public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.of(context);
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, final ConsentForm.OnConsentFormDismissedListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentFormDismissed(null);
            }
        });
    }
}
