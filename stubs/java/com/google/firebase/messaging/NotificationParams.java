package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Part of the Firebase Messaging stand-in: reads the notification payload of a message's data
 * bundle, the keys "gcm.notification.<name>" (or the short "gcm.n.<name>").
 */
public final class NotificationParams {
    public final Bundle data;

    public NotificationParams(Bundle data) {
        this.data = data;
    }

    public static boolean isNotification(Bundle data) {
        for (String key : data.keySet()) {
            if (key.startsWith("gcm.notification.") || key.startsWith("gcm.n.")) {
                return true;
            }
        }
        return false;
    }

    public String getString(String name) {
        String value = data.getString("gcm.notification." + name);
        return value != null ? value : data.getString("gcm.n." + name);
    }
}
