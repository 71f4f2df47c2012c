/*
 * Sets the main layout and gives its ViewPager a MyPagerAdapter built on the support fragment
 * manager with a count of 4, so the pager takes its pages from that adapter.
 */
package com.tordaren.app;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.tordaren.app.adapters.MyPagerAdapter;

/**
 * The launcher: the four pages of MyPagerAdapter, swiped through.
 */
public class MainActivity extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((ViewPager) findViewById(R.id.pager)).setAdapter(new MyPagerAdapter(getSupportFragmentManager(), 4));
    }
}
