/*
 * Stand-in for the Huawei App Gallery install-referrer SDK (not served by Maven Central), which the Branch
 * SDK calls optionally; without these types the JVM cannot load Branch's referrer code.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
