package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/** Stand-in for AdMob's NativeAdOptions. */
public final class NativeAdOptions {
    public static final class Builder {
        /**
         * Ignores the options; AdMob's builder keeps them.
         */
        public Builder setVideoOptions(VideoOptions options) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
