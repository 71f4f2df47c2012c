// Stand-in for Facebook Audience Network's interstitial: loadAd loads it and tells a listener already
// set; show() on a loaded one displays nothing, is no longer loaded, and tells its listener at once that
// it was displayed and dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private boolean loaded;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        this.loaded = true;
        if (this.listener != null) {
            this.listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    public void show() {
        if (this.loaded) {
            this.loaded = false;
            if (this.listener != null) {
                this.listener.onInterstitialDisplayed(this);
                this.listener.onInterstitialDismissed(this);
            }
        }
    }
}
