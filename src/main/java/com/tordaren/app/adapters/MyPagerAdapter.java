/*
 * Maps pager positions 0 to 3 to LoveFragment, OcassionsFragment, QuotesFragment and
 * LoveCalculate, in that order. getCount reports the tab count given at construction, and that
 * count decides how many positions the pager asks for. A value above four makes getItem return
 * null for the extra positions.
 */
package com.tordaren.app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tordaren.app.fragments.LoveCalculate;
import com.tordaren.app.fragments.LoveFragment;
import com.tordaren.app.fragments.OcassionsFragment;
import com.tordaren.app.fragments.QuotesFragment;

public class MyPagerAdapter extends FragmentStatePagerAdapter {
    int mNumOfTabs;


    public MyPagerAdapter(FragmentManager fm, int NumOfTabs) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LoveFragment();
            case 1:
                return new OcassionsFragment();
            case 2:
                return new QuotesFragment();
            case 3:
                return new LoveCalculate();

            default:
                return null;
        }
    }

    public int getCount() {
        return this.mNumOfTabs;
    }
}
