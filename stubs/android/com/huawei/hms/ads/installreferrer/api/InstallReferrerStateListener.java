// Stand-in for Huawei's install-referrer listener (Huawei's SDK is not served by Maven Central; the Branch SDK names
// this type for Huawei AppGallery installs, which this host never has): the interface and its two callbacks.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
