// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config is not served by any registry
// the build can reach). It keeps the real work local: values come from the in-app defaults
// (setDefaultsAsync with a res/xml <defaultsMap>) and from values a fetch delivers. There is no
// server: fetch takes whatever the local "server" map holds (empty unless a test sets it with
// setServerValues), and every Task it returns is already complete.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {

    /** The key is set neither by a fetch nor as a default. */
    public static final int VALUE_SOURCE_STATIC = 0;
    /** The value comes from the in-app defaults. */
    public static final int VALUE_SOURCE_DEFAULT = 1;
    /** The value comes from an activated fetch. */
    public static final int VALUE_SOURCE_REMOTE = 2;

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();

    private final FirebaseApp app;
    private final Context context;
    private final List<ConfigUpdateListener> updateListeners = new CopyOnWriteArrayList<>();

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private Map<String, String> defaults = new HashMap<>();
    private Map<String, String> activated = new HashMap<>();
    /** Fetched but not yet activated; null when nothing is pending. */
    private Map<String, String> pending;
    /** What a fetch delivers; there is no server, so this stays empty unless setServerValues fills it. */
    private Map<String, String> serverValues = new HashMap<>();

    FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
        this.context = app.getApplicationContext();
    }

    public static FirebaseRemoteConfig getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    /** One instance per app; an app re-created under the same name (as between tests) gets a fresh one. */
    public static FirebaseRemoteConfig getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseRemoteConfig config = INSTANCES.get(app.getName());
            if (config == null || config.app != app) {
                config = new FirebaseRemoteConfig(app);
                INSTANCES.put(app.getName(), config);
            }
            return config;
        }
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = Objects.requireNonNull(settings, "settings");
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return settings;
    }

    /**
     * Reads defaults from an XML resource of the form
     * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}.
     * They replace any earlier defaults. A missing or malformed resource fails the task and leaves
     * the defaults as they were.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> parsed;
        try {
            parsed = parseDefaults(resourceId);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults = parsed;
        }
        return Tasks.forResult(null);
    }

    private Map<String, String> parseDefaults(int resourceId) throws Exception {
        Map<String, String> result = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(resourceId);
        try {
            String key = null;
            String value = null;
            String currentTag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    currentTag = parser.getName();
                    if ("entry".equals(currentTag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(currentTag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(currentTag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        // An empty <value/> yields no TEXT event and means the empty string.
                        result.put(key, value == null ? "" : value);
                    }
                    currentTag = null;
                }
            }
        } finally {
            parser.close();
        }
        return result;
    }

    /** Fetches (from the local server map) and activates; true if fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        fetchNow();
        return activate();
    }

    /** Fetches at once; with no server there is no interval to respect, so the argument is ignored. */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetchNow();
        return Tasks.forResult(null);
    }

    private synchronized void fetchNow() {
        pending = new HashMap<>(serverValues);
    }

    /** Makes the last fetched values visible to the getters; false if nothing was pending. */
    public synchronized Task<Boolean> activate() {
        if (pending == null) {
            return Tasks.forResult(false);
        }
        activated = pending;
        pending = null;
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        String value = lookUp(key, FirebaseRemoteConfigValueImpl::isBoolean);
        return value != null ? FirebaseRemoteConfigValueImpl.parseBoolean(value) : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        String value = lookUp(key, FirebaseRemoteConfigValueImpl::isLong);
        return value != null ? Long.parseLong(value.trim()) : DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(String key) {
        String value = lookUp(key, FirebaseRemoteConfigValueImpl::isDouble);
        return value != null ? Double.parseDouble(value.trim()) : DEFAULT_VALUE_FOR_DOUBLE;
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String value = activated.get(key);
        if (value != null) {
            return new FirebaseRemoteConfigValueImpl(value, VALUE_SOURCE_REMOTE);
        }
        value = defaults.get(key);
        if (value != null) {
            return new FirebaseRemoteConfigValueImpl(value, VALUE_SOURCE_DEFAULT);
        }
        return new FirebaseRemoteConfigValueImpl(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
    }

    /** Activated value, else default, skipping values that do not parse as the wanted type. */
    private synchronized String lookUp(String key, java.util.function.Predicate<String> parses) {
        String value = activated.get(key);
        if (value != null && parses.test(value)) {
            return value;
        }
        value = defaults.get(key);
        if (value != null && parses.test(value)) {
            return value;
        }
        return null;
    }

    /** Registers for real-time updates; they come only from setServerValues, as there is no server. */
    public ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        Objects.requireNonNull(listener, "listener");
        updateListeners.add(listener);
        return () -> updateListeners.remove(listener);
    }

    /**
     * Stand-in only (no such member in the real SDK): plays the part of the server. The values become
     * what the next fetch delivers; like a real-time update they are fetched at once, and the update
     * listeners hear which keys differ from the activated values (they still have to call activate).
     */
    public void setServerValues(Map<String, String> values) {
        Set<String> updatedKeys;
        synchronized (this) {
            serverValues = new HashMap<>(values);
            updatedKeys = new LinkedHashSet<>();
            Set<String> allKeys = new HashSet<>(activated.keySet());
            allKeys.addAll(serverValues.keySet());
            for (String key : allKeys) {
                if (!Objects.equals(activated.get(key), serverValues.get(key))) {
                    updatedKeys.add(key);
                }
            }
            pending = new HashMap<>(serverValues);
        }
        if (updatedKeys.isEmpty()) {
            return;
        }
        ConfigUpdate update = ConfigUpdate.create(updatedKeys);
        for (ConfigUpdateListener listener : new ArrayList<>(updateListeners)) {
            listener.onUpdate(update);
        }
    }
}
