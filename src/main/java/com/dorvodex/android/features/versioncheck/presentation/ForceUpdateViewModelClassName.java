/*
 * Returns ForceUpdateViewModel's fully qualified class name as a fixed string literal.
 */
package com.dorvodex.android.features.versioncheck.presentation;

public final class ForceUpdateViewModelClassName {
    public static String getClassName() {
        return "com.dorvodex.android.features.versioncheck.presentation.ForceUpdateViewModel";
    }
}
