/*
 * Creating an instance is its whole use: the constructor builds an interstitial for the activity
 * with the placement id from the fan_inter string resource, attaches a listener whose only action
 * is in onAdLoaded, then asks for a load.
 */
package com.tordaren.app;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads a Facebook interstitial for the given activity and shows it once it has loaded.
 */
public class AdsActivity {
    public AdsActivity(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, activity.getString(R.string.fan_inter));
        // The listener is attached before loadAd, so a load that reports back at once still
        // reaches onAdLoaded.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {
            }

            public void onInterstitialDismissed(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }
}
