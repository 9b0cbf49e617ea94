// Stand-in for the ads SDK's interstitial ad: no ad network is reached, so no ad ever loads, its
// listener is never told of one and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    /**
     * Unlike the real SDK, which throws IllegalStateException if loadAd runs before an ad unit ID
     * is set, this stub accepts any call without checks.
     */
    public void show() {
    }
}
