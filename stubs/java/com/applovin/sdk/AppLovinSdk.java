package com.applovin.sdk;

import android.content.Context;

import com.google.android.gms.ads.AdStandIn;

/**
 * Stand-in for the AppLovin SDK: one per application; initialize() completes and calls back on
 * the main looper, after which it reports itself initialized.
 */
public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Context application;
    private boolean initialized;

    private AppLovinSdk(Context application) {
        this.application = application;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new AppLovinSdk(application);
        }
        return instance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Ignores the configuration and contacts no server; it only marks itself initialized and calls
     * back on the main looper.
     */
    public void initialize(AppLovinSdkInitializationConfiguration configuration, final SdkInitializationListener listener) {
        AdStandIn.post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (listener != null) {
                    listener.onSdkInitialized(new AppLovinSdkConfiguration());
                }
            }
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
