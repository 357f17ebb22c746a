package com.facebook.ads;

import android.content.Context;

import com.google.android.gms.ads.AdStandIn;

/**
 * Stand-in for Facebook Audience Network's initializer: initialize() succeeds and calls back on
 * the main looper; from then on the application counts as initialized.
 */
public final class AudienceNetworkAds {
    private static Context initializedApplication;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initializedApplication != null && initializedApplication == context.getApplicationContext();
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder(context.getApplicationContext());
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        String getMessage();
    }

    public static final class InitSettingsBuilder {
        private final Context application;
        private InitListener listener;

        InitSettingsBuilder(Context application) {
            this.application = application;
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Here it always succeeds, with the fixed message "Initialized", on the main looper; the
         * real SDK's result can report failure.
         */
        public void initialize() {
            AdStandIn.post(new Runnable() {
                @Override
                public void run() {
                    initializedApplication = application;
                    if (listener != null) {
                        listener.onInitialized(new InitResult() {
                            @Override
                            public String getMessage() {
                                return "Initialized";
                            }
                        });
                    }
                }
            });
        }
    }
}
