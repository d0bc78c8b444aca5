// Stand-in for Firebase Remote Config (firebase-config is not served): the value type behind
// FirebaseRemoteConfig.getValue, parsing the stored string on demand.
package com.google.firebase.remoteconfig;

import java.util.Locale;

/**
 * Holds one stored string with its source and parses it on each call: for the static source the
 * typed getters return the type's default; otherwise they trim and parse, throwing
 * IllegalArgumentException on failure. For example, " Yes " gives true, while "2" throws.
 * FirebaseRemoteConfig's typed getters use the static checks to skip unparsable values.
 */
final class FirebaseRemoteConfigValueImpl implements FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValueImpl(String value, int source) {
        this.value = value;
        this.source = source;
    }

    @Override
    public String asString() {
        return value;
    }

    @Override
    public long asLong() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_LONG;
        }
        if (!isLong(value)) {
            throw new IllegalArgumentException("\"" + value + "\" is not a long");
        }
        return Long.parseLong(value.trim());
    }

    @Override
    public double asDouble() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_DOUBLE;
        }
        if (!isDouble(value)) {
            throw new IllegalArgumentException("\"" + value + "\" is not a double");
        }
        return Double.parseDouble(value.trim());
    }

    @Override
    public boolean asBoolean() {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BOOLEAN;
        }
        if (!isBoolean(value)) {
            throw new IllegalArgumentException("\"" + value + "\" is not a boolean");
        }
        return parseBoolean(value);
    }

    @Override
    public int getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "FirebaseRemoteConfigValue(" + value + ", source=" + source + ")";
    }

    static boolean isLong(String s) {
        try {
            Long.parseLong(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static boolean isDouble(String s) {
        try {
            Double.parseDouble(s.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static boolean isBoolean(String s) {
        switch (s.trim().toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
            case "0": case "false": case "f": case "no": case "n": case "off": case "":
                return true;
            default:
                return false;
        }
    }

    /** Only meaningful after isBoolean; the empty string counts as false. */
    static boolean parseBoolean(String s) {
        switch (s.trim().toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }
}
