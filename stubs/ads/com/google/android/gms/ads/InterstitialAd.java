// Stand-in for Google Mobile Ads' interstitial: loaded once loadAd has run; show() on a loaded one
// displays nothing, is no longer loaded, and tells its listener at once that it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.loaded = true;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void show() {
        if (this.loaded) {
            this.loaded = false;
            if (this.listener != null) {
                this.listener.onAdClosed();
            }
        }
    }
}
