package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Part of the Firebase Messaging stand-in: a delivered push message, its raw data bundle and,
 * once parsed, its notification content.
 */
public final class RemoteMessage {
    public final Bundle bundle;
    /**
     * Never parsed from the bundle, unlike Firebase's getNotification.
     */
    public Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public static final class Notification {
        public final String title;
        public final String body;

        public Notification(NotificationParams parser) {
            this.title = parser.getString("title");
            this.body = parser.getString("body");
        }
    }
}
