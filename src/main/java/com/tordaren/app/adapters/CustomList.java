/*
 * Builds one list row per category from three parallel sources, all read at the same position: the
 * name from web, the count string from total and the drawable id from loveIcon. The adapter's size
 * comes from web alone, so total and loveIcon need at least as many entries. Any failure while
 * filling a row is logged, and the row is still returned.
 */
package com.tordaren.app.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordaren.app.R;

import java.util.ArrayList;

public class CustomList extends ArrayAdapter<String> {
    private final Activity context;
    public int count = 0;
    private final Integer[] loveIcon;
    private final ArrayList<String> total;
    private final ArrayList web;

    /**
     * web is handed to ArrayAdapter as its backing list, so getCount follows its size.
     */
    public CustomList(Activity context, ArrayList web, ArrayList<String> total, Integer[] loveIcon) {
        super(context, R.layout.custom_list, web);
        this.context = context;
        this.web = web;
        this.total = total;
        this.loveIcon = loveIcon;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        View rowView = inflater.inflate(R.layout.custom_list, null, true);
        TextView txtTitle = rowView.findViewById(R.id.cata);
        TextView total = rowView.findViewById(R.id.counts);
        ImageView imageView = rowView.findViewById(R.id.icon);
        try {
            // The icon is decoded first, so a missing icon index leaves the whole row blank. A
            // short total list leaves the title set but shows no count or image.
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), this.loveIcon[position]);
            txtTitle.setText(web.get(position).toString());
            total.setText(this.total.get(position));
            imageView.setImageBitmap(bmp);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Log.e("Error", "" + e.getMessage());
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e("Error", "" + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error", "" + e.getMessage());
        }
        return rowView;
    }
}
