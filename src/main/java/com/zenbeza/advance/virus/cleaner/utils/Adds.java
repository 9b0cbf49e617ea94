/*
 * Loads ads with empty requests: each view method makes one load into the view it is given.
 * inSertionADD builds an interstitial that shows itself from its own loaded callback.
 */
package com.zenbeza.advance.virus.cleaner.utils;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

/**
 * Loads the app's ads: a request into each ad view, and an interstitial shown once it has loaded.
 */
public class Adds {

    public static void NativeAddMedium(NativeExpressAdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void NativeAddLarge(NativeExpressAdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void BannerAdd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void inSertionADD(Context context) {
        // Final so the anonymous listener shows this same instance.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        // The listener is set first so the loaded callback is not missed; a failed load shows
        // nothing, as only onAdLoaded is overridden.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
