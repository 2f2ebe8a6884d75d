/*
 * Stand-in for the ad network SDK's entry point (not rebuilt here): initialising does nothing and
 * uses no network.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
