/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): nothing is fetched; loading
 * reports loaded at once, and show() logs the ad unit whose ad was shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId = null;
    private AdListener adListener = null;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void show() {
        Log.i("InterstitialAd", "Interstitial ad shown for " + adUnitId);
    }
}
