package messaging;

import android.os.Bundle;

import payload.PayloadParser;

/**
 * Part of the Firebase Messaging stand-in: a delivered push message, its raw data bundle and,
 * once parsed, its notification content.
 */
public final class Message {
    public final Bundle bundle;
    public Content content;

    public Message(Bundle bundle) {
        this.bundle = bundle;
    }

    public static final class Content {
        public final String title;
        public final String body;

        public Content(PayloadParser parser) {
            this.title = parser.getString("title");
            this.body = parser.getString("body");
        }
    }
}
