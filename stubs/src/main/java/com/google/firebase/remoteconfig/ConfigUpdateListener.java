// Stand-in for Firebase Remote Config (firebase-config is not served): the real-time update
// callback registered with FirebaseRemoteConfig.addOnConfigUpdateListener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
