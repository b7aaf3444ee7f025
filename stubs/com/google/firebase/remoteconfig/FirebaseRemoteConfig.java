// Stand-in for Firebase Remote Config (not served by a registry here): the server is a map that a
// test may fill; fetchAndActivate makes its values the active ones.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** The values the server holds; empty unless a test fills it. */
    public final Map<String, String> serverValues = new ConcurrentHashMap<>();
    private volatile Map<String, String> activeValues = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(null);
    }

    public Task<Boolean> fetchAndActivate() {
        Map<String, String> fetched = new HashMap<>(serverValues);
        boolean changed = !fetched.equals(activeValues);
        activeValues = fetched;
        return new Task<>(changed);
    }

    public boolean getBoolean(String key) {
        // Only "true" counts here; Remote Config also takes "1", "yes" and "on".
        return Boolean.parseBoolean(activeValues.get(key));
    }

    public String getString(String key) {
        String value = activeValues.get(key);
        return value == null ? "" : value;
    }
}
