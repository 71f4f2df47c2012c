/*
 * Shows quote categories with a count of quotes in each, and on a tap gathers that category's
 * quotes into the static list full and opens FinalList. onCreateView inflates the layout, loads a
 * banner and an interstitial ad, and calls makeJsonArrayRequest. Its response fills the parallel
 * text and category lists, counts quotes per entry of AllCatagoriesClass.quoteLIst, and only then
 * sets the adapter. The click handler reads those same lists, so the list has no rows to tap until
 * a response has been parsed.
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
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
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

public class QuotesFragment extends Fragment {

    View view;
    ListView listView;
    CustomList adapter;
    /**
     * Parallel to catagoryList: index i of both lists comes from the same JSON object, so the
     * click loop can pair them by index.
     */
    ArrayList<String> smsList = new ArrayList<>();
    ArrayList<String> catagoryList = new ArrayList<>();
    /**
     * One count string per entry of AllCatagoriesClass.quoteLIst, in the same order, for the
     * adapter to show beside each category.
     */
    ArrayList<String> totalCount = new ArrayList<>();
    /**
     * Public and static, so other classes can read it without a reference to this fragment; it is
     * cleared and rebuilt on every click.
     */
    public static ArrayList<String> full = new ArrayList<>();
    /**
     * Counts clicks over the fragment's life; only its parity is used, to pick between the ad path
     * and the direct path.
     */
    int count = 0;
    private InterstitialAd mInterstitialAd;
    Constants constants;

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.love_fragment, container, false);
        listView = view.findViewById(R.id.love_list);
        AdView mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        constants = new Constants(getActivity());
        makeJsonArrayRequest();

        mInterstitialAd = new InterstitialAd(getActivity(), getString(R.string.fan_inter));

        mInterstitialAd.loadAd();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes AllCatagoriesClass.quoteLIst because the adapter was built from
                // that list. Each quote whose category equals the tapped name is copied, in
                // response order.
                full.clear();
                count++;

                for (int j = 0; j < smsList.size(); j++) {
                    if (AllCatagoriesClass.quoteLIst.get(position).equals(catagoryList.get(j))) {
                        full.add(smsList.get(j));
                    }
                }

                // Odd-numbered clicks go through the interstitial, and FinalList is then opened
                // from onInterstitialDismissed, or directly when no ad is loaded. Even-numbered
                // clicks open FinalList directly.
                if (count % 2 != 0) {
                    if (mInterstitialAd.isAdLoaded())
                        mInterstitialAd.show();
                    else
                        startActivity(new Intent(getActivity(), FinalList.class).putExtra("id", 3));
                }
                else{
                    startActivity(new Intent(getActivity(), FinalList.class).putExtra("id", 3));
                }

            }
        });

        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads right away so a later odd-numbered click can find an ad ready, then
                // opens the screen the click asked for.
                mInterstitialAd.loadAd();
                startActivity(new Intent(getActivity(), FinalList.class).putExtra("id", 3));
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
        return view;
    }

    private void makeJsonArrayRequest() {

        // Paired with constants.stop() once the list is filled or the request fails.
        constants.start();
        JsonArrayRequest req = new JsonArrayRequest("http://www.app-host.example/joke/public/quotes.json",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Clearing first keeps a repeated request, e.g. after the view is
                        // recreated, from appending duplicates to earlier results.
                        smsList.clear();
                        catagoryList.clear();
                        totalCount.clear();
                        try {
                            // Parsing json array response
                            // loop through each json object
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject obj = response.getJSONObject(i);

                                smsList.add(obj.getString("text"));
                                catagoryList.add(obj.getString("category"));

                            }

                            // Example: categories ["Love","Life","Love"] with quoteLIst
                            // ["Life","Love","Hope"] give frequency [1,2,0] and totalCount
                            // ["1","2","0"].
                            int frequency[] = new int[AllCatagoriesClass.quoteLIst.size()];

                            for (int j = 0; j < AllCatagoriesClass.quoteLIst.size(); j++) {
                                frequency[j] = Collections.frequency(catagoryList, AllCatagoriesClass.quoteLIst.get(j));
                            }

                            for (int y = 0; y < frequency.length; y++) {

                                if (frequency[y] == 0){
                                    totalCount.add("0");}
                                else {
                                    totalCount.add(Integer.toString(frequency[y]));}
                            }


                            // The response arrives asynchronously; if the fragment has since been
                            // detached there is no Activity to build the adapter with, so the list
                            // is left unset.
                            if (getActivity() != null) {
                                constants.stop();
                                adapter = new CustomList(getActivity(), AllCatagoriesClass.quoteLIst, totalCount, Constants.quotesIcon);
                                listView.setAdapter(adapter);
                            }

                        } catch (JSONException e) {
                            // A malformed element or a missing "text" or "category" key ends
                            // parsing here, and the adapter is not set for this response.
                            e.printStackTrace();
                            Log.e("Error message ", e.getMessage());
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e("error", "Error:" + error.getMessage());
                // Same detached check as the success path before calling constants.stop().
                if (getActivity() != null) {
                    constants.stop();
                }

            }
        });

        // Adding request to request queue
        AppControler.getInstance().addToRequestQueue(req);
    }
}
