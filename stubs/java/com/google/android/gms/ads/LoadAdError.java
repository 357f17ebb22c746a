package com.google.android.gms.ads;

/** Stand-in for AdMob's LoadAdError; the stand-ins use code 3, "No fill.". */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.");
    }
}
