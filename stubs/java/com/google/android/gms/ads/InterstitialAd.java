package com.google.android.gms.ads;

import android.content.Context;

/**
 * Plain stand-in for the Google Mobile Ads interstitial: it keeps its ad unit id, and no ad ever
 * loads, so isLoaded() is false and show() has nothing to show.
 */
public class InterstitialAd {
    String adUnitId;

    /**
     * The context is ignored here. Google's InterstitialAd uses it to load and show the ad.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
