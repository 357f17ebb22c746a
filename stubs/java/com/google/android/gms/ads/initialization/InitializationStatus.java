package com.google.android.gms.ads.initialization;

/** Stand-in for AdMob's initialization status, handed over when initialization completes. */
public class InitializationStatus {
}
