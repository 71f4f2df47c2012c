/*
 * Shows one category's messages: onCreate reads the int extra "id", takes the matching static list
 * from one of the three fragments and gives that list object to MessageCustomList to build the
 * rows of the messages ListView.
 */
package com.tordaren.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.tordaren.app.adapters.MessageCustomList;
import com.tordaren.app.fragments.LoveFragment;
import com.tordaren.app.fragments.OcassionsFragment;
import com.tordaren.app.fragments.QuotesFragment;

import java.util.ArrayList;

/**
 * The messages of the tapped category: the extra id 1 reads LoveFragment.full, 2
 * OcassionsFragment.full and 3 QuotesFragment.full.
 */
public class FinalList extends AppCompatActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.final_list);
        int id = getIntent().getIntExtra("id", 0);
        // Any id but 1 or 2 falls through to QuotesFragment.full, including the default 0 when the
        // extra is missing.
        ArrayList<String> messages = id == 1 ? LoveFragment.full : id == 2 ? OcassionsFragment.full : QuotesFragment.full;
        ((ListView) findViewById(R.id.messages)).setAdapter(new MessageCustomList(this, messages));
    }
}
