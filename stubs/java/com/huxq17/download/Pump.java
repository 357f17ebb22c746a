package com.huxq17.download;

import android.util.Log;

/**
 * Plain stand-in for the Pump download manager. The app downloads its videos itself and never
 * hands Pump a task, so there is no task to remove: deleteById only logs the request.
 */
public final class Pump {
    private Pump() {
    }

    public static void deleteById(String id) {
        Log.i("Pump", "deleteById " + id + ": no such task");
    }
}
