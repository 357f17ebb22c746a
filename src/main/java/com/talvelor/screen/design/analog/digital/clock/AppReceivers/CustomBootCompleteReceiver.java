/*
 * Logs the broadcast and asks AppUtils to start the auto-start service with the received context,
 * without looking at the intent's action.
 */
package com.talvelor.screen.design.analog.digital.clock.AppReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import ui.AppUtils;

public class CustomBootCompleteReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.i("AutoStartService", "AutoStartForegroundService BootCompleteReceiver");
        AppUtils.startAutoStartService(context);
    }
}
