package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad networks' servers, shared by the AdMob and AppLovin stand-ins: every load
 * answers "no fill" unless a test's own call to fill() named its ad unit. Answers come
 * asynchronously on the main looper, as the real SDKs deliver them. A shown full-screen ad stays
 * up until closeShownAd(), the user's close.
 */
public final class AdStandIn {
    private static final Set<String> filledUnits = new HashSet<>();
    private static Runnable closeShown;

    private AdStandIn() {
    }

    /** Test-only: makes loads of this ad unit succeed. */
    public static void fill(String adUnitId) {
        filledUnits.add(adUnitId);
    }

    /** Test-only: back to "no fill" for every unit, and nothing shown. */
    public static void reset() {
        filledUnits.clear();
        closeShown = null;
    }

    public static boolean fills(String adUnitId) {
        return adUnitId != null && filledUnits.contains(adUnitId);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Shows a full-screen ad: onShown runs on the main looper, onClosed when the user closes it. */
    public static void show(Runnable onShown, Runnable onClosed) {
        closeShown = onClosed;
        post(onShown);
    }

    /** The user closes the full-screen ad that is showing, if any. */
    public static void closeShownAd() {
        Runnable close = closeShown;
        closeShown = null;
        if (close != null) {
            close.run();
        }
    }
}
