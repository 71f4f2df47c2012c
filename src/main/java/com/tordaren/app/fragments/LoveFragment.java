/*
 * Fetches a JSON array of messages, each with a text and a category. It counts the messages for
 * every name in AllCatagoriesClass.smsLIst and lists those names with their counts and
 * Constants.loveIcon through CustomList. A row click collects that category's texts into the
 * static full list and opens FinalList with id 1; every odd click goes through a Google
 * interstitial first. smsList and catagoryList are parallel lists filled together from the
 * response. totalCount holds one count string per category in smsLIst order, which is what
 * CustomList reads by position.
 */
package com.tordaren.app.fragments;

import android.content.Intent;
import android.os.Bundle;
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
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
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

public class LoveFragment extends Fragment {
    /**
     * Static and shared. It is cleared and refilled on every click, while the intent to FinalList
     * carries only the id.
     */
    public static ArrayList<String> full = new ArrayList<>();
    CustomList adapter;
    Constants constants;
    boolean checl = false;
    ListView listView;
    private InterstitialAd mInterstitialAd;
    View view;
    ArrayList<String> smsList = new ArrayList<>();
    ArrayList<String> catagoryList = new ArrayList<>();
    ArrayList<String> totalCount = new ArrayList<>();
    /**
     * Click counter for this instance; its parity decides whether a click tries the interstitial.
     */
    int count = 0;

    public void onStart() {
        super.onStart();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.love_fragment, container, false);
        this.listView = this.view.findViewById(R.id.love_list);
        // Final so that the first load here and the reload in onAdClosed can share one request.
        final AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = new AdView(getActivity(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) this.view.findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd();

        this.mInterstitialAd = new InterstitialAd(getActivity());
        this.mInterstitialAd.setAdUnitId(getString(R.string.inter));
        this.mInterstitialAd.loadAd(adRequest);
        this.constants = new Constants(getActivity());
        // Until the response arrives, the list has no adapter, so there are no rows to click.
        makeJsonArrayRequest();
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                LoveFragment.full.clear();
                LoveFragment.this.count++;
                // Walks smsList and catagoryList together. position indexes smsLIst because the
                // adapter's rows come from that list, so the clicked row's name selects which
                // texts are copied.
                for (int i = 0; i < LoveFragment.this.smsList.size(); i++) {
                    if (AllCatagoriesClass.smsLIst.get(position).equals(LoveFragment.this.catagoryList.get(i))) {
                        LoveFragment.full.add(LoveFragment.this.smsList.get(i));
                    }
                }
                // Every other click goes through the interstitial; the list opens when it is closed
                if (LoveFragment.this.count % 2 != 0) {
                    // With no loaded ad, FinalList opens at once.
                    if (LoveFragment.this.mInterstitialAd.isLoaded()) {
                        LoveFragment.this.mInterstitialAd.show();
                    } else {
                        LoveFragment.this.startActivity(new Intent(LoveFragment.this.getActivity(), FinalList.class).putExtra("id", 1));
                    }
                } else {
                    // Even clicks open FinalList directly: click 1 tries the ad, click 2 skips it,
                    // and click 3 tries again.
                    LoveFragment.this.startActivity(new Intent(LoveFragment.this.getActivity(), FinalList.class).putExtra("id", 1));
                }
            }
        });
        this.mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                // Loads the next ad before opening FinalList, so a later odd click can show one.
                LoveFragment.this.mInterstitialAd.loadAd(adRequest);

                LoveFragment.this.startActivity(new Intent(LoveFragment.this.getActivity(), FinalList.class).putExtra("id", 1));
            }
        });
        return this.view;
    }

    private void makeJsonArrayRequest() {
        // Paired with constants.stop() in the response and error handlers.
        this.constants.start();
        JsonArrayRequest req = new JsonArrayRequest("http://www.sms-messages.example/joke/public/sms.json", new Response.Listener<JSONArray>() {
            public void onResponse(JSONArray response) {
                try {
                    // A missing text or category key throws JSONException and ends parsing. The
                    // catch only logs it, so no adapter is set.
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject obj = response.getJSONObject(i);

                        LoveFragment.this.smsList.add(obj.getString("text"));
                        LoveFragment.this.catagoryList.add(obj.getString("category"));
                    }
                    // frequency[k] is how many messages carry the k-th category name. For
                    // example, categories [A, B] and catagoryList [A, A, C] give [2, 0], and C is
                    // counted nowhere.
                    int[] frequency = new int[AllCatagoriesClass.smsLIst.size()];


                    for (int k = 0; k < AllCatagoriesClass.smsLIst.size(); k++) {
                        frequency[k] = Collections.frequency(LoveFragment.this.catagoryList, AllCatagoriesClass.smsLIst.get(k));
                    }

                    // Both branches give the same text; for example, frequency [2, 0] becomes
                    // totalCount ["2", "0"].
                    for (int j = 0; j < frequency.length; j++) {
                        if (frequency[j] == 0) {
                            LoveFragment.this.totalCount.add("0");
                        } else {
                            LoveFragment.this.totalCount.add(Integer.toString(frequency[j]));
                        }
                    }
                    Log.e("Total", String.valueOf(AllCatagoriesClass.smsLIst.size()));
                    // getActivity is null once the fragment is detached. In that case the adapter
                    // is not built and constants.stop is skipped.
                    if (LoveFragment.this.getActivity() != null) {
                        LoveFragment.this.constants.stop();
                        // CustomList reads the name, count and icon at the same index, so
                        // totalCount and Constants.loveIcon must each have an entry for every name
                        // in smsLIst.
                        LoveFragment.this.adapter = new CustomList(LoveFragment.this.getActivity(), AllCatagoriesClass.smsLIst, LoveFragment.this.totalCount, Constants.loveIcon);
                        LoveFragment.this.listView.setAdapter(LoveFragment.this.adapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e("Error message ", e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Failures are logged and take the loading dialog down, and the list stays empty.
                VolleyLog.e("error", "Error:" + error.getMessage());
                if (LoveFragment.this.getActivity() != null) {
                    LoveFragment.this.constants.stop();
                }
            }
        });
        // The request goes on the shared queue from AppControler, and Volley runs the listeners
        // later on the main thread.
        AppControler.getInstance().addToRequestQueue(req);
    }
}
