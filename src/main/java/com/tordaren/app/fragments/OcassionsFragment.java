/*
 * Fetches a JSON array of messages, counts them for each name in AllCatagoriesClass.occasionLIst,
 * and lists those names with their counts and Constants.occasionIcon through CustomList. A row
 * click gathers that occasion's texts into the static full list and opens FinalList with id 2;
 * every odd click first tries a Facebook Audience Network interstitial. Unlike LoveFragment, each
 * response clears smsList, catagoryList and totalCount before filling them. A repeated request
 * therefore replaces the data instead of adding to it.
 */
package com.tordaren.app.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.tordaren.app.AdsActivity;
import com.tordaren.app.AllCatagoriesClass;
import com.tordaren.app.AppControler;
import com.tordaren.app.Constants;
import com.tordaren.app.FinalList;
import com.tordaren.app.R;
import com.tordaren.app.adapters.CustomList;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OcassionsFragment extends Fragment {
    /**
     * Static and shared. It is rebuilt on every click, and the intent to FinalList carries only
     * the id.
     */
    public static ArrayList<String> full = new ArrayList<>();
    AdRequest adRequest;
    CustomList adapter;
    Constants constants;
    ListView listView;
    private InterstitialAd mInterstitialAd;
    View view;
    ArrayList<String> smsList = new ArrayList<>();
    ArrayList<String> catagoryList = new ArrayList<>();
    ArrayList<String> totalCount = new ArrayList<>();
    /**
     * Click counter; its parity decides whether a click tries the interstitial.
     */
    int count = 0;

    public void onStart() {
        super.onStart();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.love_fragment, container, false);
        this.listView = this.view.findViewById(R.id.love_list);


        // The created object is not kept; only its constructor runs.
        new AdsActivity(getActivity());
        AdView adView = new AdView(getActivity(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) this.view.findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd();
        Log.e("Occasion", "Run onCreateView");

        this.constants = new Constants(getActivity());
        makeJsonArrayRequest();
        // The placement id comes from fan_inter, a different resource from the Google unit id that
        // LoveFragment uses.
        this.mInterstitialAd = new InterstitialAd(getActivity(), getString(R.string.fan_inter));


        // The listener is attached after this load. The only callback that acts is
        // onInterstitialDismissed, and that can follow only a show.
        this.mInterstitialAd.loadAd();
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Cleared first so that texts from the previously clicked occasion do not remain.
                OcassionsFragment.full.clear();
                OcassionsFragment.this.count++;
                for (int i = 0; i < OcassionsFragment.this.smsList.size(); i++) {
                    // position indexes occasionLIst, the list the adapter rows come from. Each
                    // message whose category equals that name is copied, in order.
                    if (AllCatagoriesClass.occasionLIst.get(position).equals(OcassionsFragment.this.catagoryList.get(i))) {
                        OcassionsFragment.full.add(OcassionsFragment.this.smsList.get(i));
                    }
                }
                Log.e("Count", "" + OcassionsFragment.this.count);
                // Every other click goes through the interstitial; the list opens when it is dismissed
                if (OcassionsFragment.this.count % 2 != 0) {
                    Log.e("Count", "Yes");
                    // With no loaded ad, FinalList opens at once.
                    if (OcassionsFragment.this.mInterstitialAd.isAdLoaded()) {
                        OcassionsFragment.this.mInterstitialAd.show();
                    } else {
                        OcassionsFragment.this.startActivity(new Intent(OcassionsFragment.this.getActivity(), FinalList.class).putExtra("id", 2));
                    }
                } else {
                    // Even clicks open FinalList directly: click 1 tries the ad, click 2 skips it,
                    // and click 3 tries again.
                    OcassionsFragment.this.startActivity(new Intent(OcassionsFragment.this.getActivity(), FinalList.class).putExtra("id", 2));
                }
            }
        });
        // Only onInterstitialDismissed acts. A load error is ignored, so isAdLoaded stays false
        // and odd clicks open FinalList at once.
        this.mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Starts the next load before opening FinalList, so a later odd click can show an
                // ad.
                OcassionsFragment.this.mInterstitialAd.loadAd();
                OcassionsFragment.this.startActivity(new Intent(OcassionsFragment.this.getActivity(), FinalList.class).putExtra("id", 2));
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        return this.view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Occasion", "Run onCreate");
    }

    private void makeJsonArrayRequest() {
        // Paired with constants.stop() in the response and error handlers.
        this.constants.start();
        JsonArrayRequest req = new JsonArrayRequest("http://www.sms-messages.example/joke/public/occasions.json", new Response.Listener<JSONArray>() {
            public void onResponse(JSONArray response) {
                // Clearing all three lists keeps them parallel to each other, and keeps totalCount
                // aligned with occasionLIst when a response arrives again.
                OcassionsFragment.this.smsList.clear();
                OcassionsFragment.this.catagoryList.clear();
                OcassionsFragment.this.totalCount.clear();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        // A missing text or category key throws JSONException. Parsing stops, the
                        // catch only logs it, and no adapter is set.
                        JSONObject obj = response.getJSONObject(i);
                        OcassionsFragment.this.smsList.add(obj.getString("text"));
                        OcassionsFragment.this.catagoryList.add(obj.getString("category"));
                    }
                    // frequency[k] is how many messages carry the k-th occasion name. For
                    // example, occasions [A, B] and catagoryList [B, B, B] give [0, 3].
                    int[] frequency = new int[AllCatagoriesClass.occasionLIst.size()];


                    for (int k = 0; k < AllCatagoriesClass.occasionLIst.size(); k++) {
                        frequency[k] = Collections.frequency(OcassionsFragment.this.catagoryList, AllCatagoriesClass.occasionLIst.get(k));
                    }

                    // Adds one string per occasion in occasionLIst order; for example, frequency
                    // [1, 0] becomes totalCount ["1", "0"].
                    for (int j = 0; j < frequency.length; j++) {
                        if (frequency[j] == 0) {
                            OcassionsFragment.this.totalCount.add("0");
                        } else {
                            OcassionsFragment.this.totalCount.add(Integer.toString(frequency[j]));
                        }
                    }
                    // Skipped when the fragment is detached by the time the response arrives. In
                    // that case no adapter is built and constants.stop is not called.
                    if (OcassionsFragment.this.getActivity() != null) {
                        OcassionsFragment.this.constants.stop();
                        // CustomList reads the name, count and icon at the same index, so
                        // Constants.occasionIcon needs an entry for each occasion.
                        OcassionsFragment.this.adapter = new CustomList(OcassionsFragment.this.getActivity(), AllCatagoriesClass.occasionLIst, OcassionsFragment.this.totalCount, Constants.occasionIcon);
                        OcassionsFragment.this.listView.setAdapter(OcassionsFragment.this.adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("Error message ", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Failures are logged and take the loading dialog down. The list keeps whatever
                // adapter it had, or none.
                VolleyLog.e("error", "Error:" + error.getMessage());
                if (OcassionsFragment.this.getActivity() != null) {
                    OcassionsFragment.this.constants.stop();
                }
            }
        });
        // Queued on AppControler's shared request queue; Volley delivers the response or the error
        // to these listeners on the main thread.
        AppControler.getInstance().addToRequestQueue(req);
    }
}
