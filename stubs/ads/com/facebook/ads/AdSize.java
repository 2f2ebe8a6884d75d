/*
 * Stand-in for the ad network SDK's banner sizes (not rebuilt here): only the 50dp banner the app
 * asks for.
 */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
