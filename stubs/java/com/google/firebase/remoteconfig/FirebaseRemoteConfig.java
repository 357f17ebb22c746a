package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config with no server behind it: it holds the values given to
 * setDefaultsAsync, which fetchAndActivate activates and getAll returns.
 */
public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, FirebaseRemoteConfigValue> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = false;
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            FirebaseRemoteConfigValue value = new FirebaseRemoteConfigValue(String.valueOf(entry.getValue()));
            FirebaseRemoteConfigValue old = active.put(entry.getKey(), value);
            changed |= old == null || !old.asString().equals(value.asString());
        }
        changed |= active.keySet().retainAll(defaults.keySet());
        return Tasks.forResult(changed);
    }

    public Task<Boolean> fetchAndActivate() {
        // Only activates the defaults, whereas Firebase first fetches values from its server.
        return activate();
    }

    /**
     * Empty until activate runs, unlike Firebase, whose getAll also includes defaults.
     */
    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        return new HashMap<>(active);
    }
}
