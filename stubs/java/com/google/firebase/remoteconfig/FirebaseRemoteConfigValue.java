package com.google.firebase.remoteconfig;

/** Stand-in for one Remote Config value. */
public final class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
