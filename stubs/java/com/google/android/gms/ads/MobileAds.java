package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Stand-in for AdMob's MobileAds: initialization completes and calls back on the main looper. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                // The status here carries no adapter states, unlike AdMob's.
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }
}
