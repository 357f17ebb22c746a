package com.google.android.gms.ads;

/** Stand-in for AdMob's AdRequest; the stand-ins read nothing from it. */
public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
