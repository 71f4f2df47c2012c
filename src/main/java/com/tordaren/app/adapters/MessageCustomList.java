/*
 * Shows each string of web as one message_list row, with the text in full_body. The row count
 * follows web because it is also ArrayAdapter's backing list.
 */
package com.tordaren.app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordaren.app.R;

import java.util.List;

public class MessageCustomList extends ArrayAdapter<String> {
    private final Activity context;
    private final List<String> web;

    public MessageCustomList(Activity context, List<String> web) {
        super(context, R.layout.message_list, web);
        this.context = context;
        this.web = web;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on every call; the recycled view argument is not reused.
        View rowView = inflater.inflate(R.layout.message_list, null, true);
        ((TextView) rowView.findViewById(R.id.full_body)).setText(web.get(position));

        return rowView;
    }
}
