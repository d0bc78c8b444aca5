package com.dorvodex.android.features.versioncheck.presentation;

import km.a_2;

/**
 * Provides the force-update view model's class name as a key.
 */
public final class ForceUpdateViewModelLookup implements a_2 {
    /**
     * The key comes from a hard-coded class-name string, not from the class itself.
     */
    public static String getKey() {
        return yk.e_2.e(ForceUpdateViewModelClassName.getClassName());
    }

    @Override
    public String get() {
        return getKey();
    }
}
