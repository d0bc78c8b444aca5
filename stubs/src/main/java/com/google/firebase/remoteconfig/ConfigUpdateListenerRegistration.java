// Stand-in for Firebase Remote Config (firebase-config is not served): the handle
// FirebaseRemoteConfig.addOnConfigUpdateListener returns; remove() unregisters the listener.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
