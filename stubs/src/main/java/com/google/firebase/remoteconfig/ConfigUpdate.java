// Stand-in for Firebase Remote Config (firebase-config is not served): the keys a real-time update
// changed, as passed to ConfigUpdateListener.onUpdate.
package com.google.firebase.remoteconfig;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ConfigUpdate {
    private final Set<String> updatedKeys;

    private ConfigUpdate(Set<String> updatedKeys) {
        this.updatedKeys = Collections.unmodifiableSet(new LinkedHashSet<>(updatedKeys));
    }

    public static ConfigUpdate create(Set<String> updatedKeys) {
        return new ConfigUpdate(updatedKeys);
    }

    public Set<String> getUpdatedKeys() {
        return updatedKeys;
    }

    @Override
    public String toString() {
        return "ConfigUpdate" + updatedKeys;
    }
}
