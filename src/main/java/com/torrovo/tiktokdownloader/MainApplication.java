/*
 * Initialises the Audience Network ads SDK once when the application process starts.
 */
package com.torrovo.tiktokdownloader;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public final class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }
}
