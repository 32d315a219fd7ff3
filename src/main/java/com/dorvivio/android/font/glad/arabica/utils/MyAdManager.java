/*
 * Keeps one shared interstitial ad in static state. createAd builds a new ad for the given
 * context, replacing any earlier one, and starts loading it. getAd returns whatever createAd last
 * stored, or null before the first call.
 */
package com.dorvivio.android.font.glad.arabica.utils;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyAdManager {
    private static MyAdManager singleton;
    private static InterstitialAd interstitialAd;

    public static MyAdManager getInstance() {
        if (singleton == null) {
            singleton = new MyAdManager();
        }
        return singleton;
    }

    public static void createAd(Context context) {
        interstitialAd = new InterstitialAd(context);
        if (!interstitialAd.isLoaded()) {
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    public static InterstitialAd getAd() {
        return interstitialAd;
    }
}
