package com.google.android.gms.ads.nativead;

/** Stand-in for AdMob's NativeAd: the loaded ad, known by its ad unit. */
public class NativeAd {
    private final String adUnitId;

    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Releases nothing here, unlike AdMob.
     */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
