// Stand-in for Firebase Remote Config (firebase-config is not served): one value as
// FirebaseRemoteConfig.getValue returns it, with the source it came from.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {
    String asString();

    /** @throws IllegalArgumentException if the value is not a number */
    long asLong();

    /** @throws IllegalArgumentException if the value is not a number */
    double asDouble();

    /** @throws IllegalArgumentException if the value is not a boolean string */
    boolean asBoolean();

    /** One of FirebaseRemoteConfig.VALUE_SOURCE_STATIC, _DEFAULT or _REMOTE. */
    int getSource();
}
