package com.tordaren.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the two names of the extras "name" and "pname" and a love percentage worked out from them.
 */
public class CalculateActivity extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculate_activity);
        String name = getIntent().getStringExtra("name");
        String pname = getIntent().getStringExtra("pname");
        ((TextView) findViewById(R.id.names)).setText(getString(R.string.names, name, pname));
        ((TextView) findViewById(R.id.percent)).setText(getString(R.string.percent, percent(name, pname)));
    }

    /**
     * From 0 to 100, always the same for the same two names, whatever their case.
     */
    static int percent(String name, String pname) {
        return Math.floorMod((name + "\n" + pname).toLowerCase().hashCode(), 101);
    }
}
