/*
 * Reads two names from the layout and passes them to CalculateActivity as the extras name and
 * pname. It then empties both fields and increments the static count. A banner goes into
 * banner_container, and a Google interstitial is loaded once per view. The click path and the
 * close callback build the same intent, so any change to the extras has to be made in both places.
 */
package com.tordaren.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tordaren.app.CalculateActivity;
import com.tordaren.app.R;

/**
 * Tab that collects two names and starts CalculateActivity from the interstitial's close callback, or
 * at once while no interstitial is loaded.
 */
public class LoveCalculate extends Fragment {
    /**
     * Static, so it counts launches across every instance of this fragment; both launch paths
     * increment it.
     */
    public static int count = 0;
    Button cal;
    InterstitialAd interstitialAd;
    TextView love;
    TextView name;
    View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.view = inflater.inflate(R.layout.love_calculate, container, false);
        this.name = this.view.findViewById(R.id.yourname);
        this.love = this.view.findViewById(R.id.lovename);
        this.cal = this.view.findViewById(R.id.button3);
        // A 50dp-high Facebook Audience Network banner, added to banner_container and loaded at
        // once.
        AdView adView = new AdView(getActivity(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) this.view.findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd();
        this.interstitialAd = new InterstitialAd(getActivity());
        this.interstitialAd.setAdUnitId(getString(R.string.inter));
        // First load only; onAdClosed loads the next ad so that a later press can show one again.
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                LoveCalculate.this.interstitialAd.loadAd(new AdRequest.Builder().build());
                Intent intent = new Intent(LoveCalculate.this.getActivity(), CalculateActivity.class);
                intent.putExtra("name", LoveCalculate.this.name.getText().toString());
                intent.putExtra("pname", LoveCalculate.this.love.getText().toString());
                LoveCalculate.this.startActivity(intent);
                // The extras hold text read before these calls, so clearing the fields here does
                // not change what the started activity receives.
                LoveCalculate.this.name.setText("");
                LoveCalculate.this.love.setText("");
                LoveCalculate.count++;
            }
        });
        this.cal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // CalculateActivity starts from onAdClosed, or at once while no ad is loaded.
                if (LoveCalculate.this.interstitialAd.isLoaded()) {
                    LoveCalculate.this.interstitialAd.show();
                } else {
                    // Builds the same intent as onAdClosed. It is used whenever no interstitial is
                    // ready, including while the first load is still in flight.
                    Intent intent = new Intent(LoveCalculate.this.getActivity(), CalculateActivity.class);
                    intent.putExtra("name", LoveCalculate.this.name.getText().toString());
                    intent.putExtra("pname", LoveCalculate.this.love.getText().toString());
                    LoveCalculate.this.startActivity(intent);
                    LoveCalculate.this.name.setText("");
                    LoveCalculate.this.love.setText("");
                    LoveCalculate.count++;
                }
            }
        });
        return this.view;
    }


}
