package com.tordaren.app;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A loading dialog over one activity, and the icon of each category of AllCatagoriesClass, in the
 * same order as its lists.
 */
public class Constants {
    public static Integer[] loveIcon = {R.drawable.ic_romantic, R.drawable.ic_miss_you, R.drawable.ic_good_morning};
    public static Integer[] occasionIcon = {R.drawable.ic_birthday, R.drawable.ic_anniversary, R.drawable.ic_valentine};
    public static Integer[] quotesIcon = {R.drawable.ic_love, R.drawable.ic_life, R.drawable.ic_friendship};
    private final ProgressDialog dialog;

    public Constants(Activity activity) {
        this.dialog = new ProgressDialog(activity);
        this.dialog.setMessage(activity.getString(R.string.loading));
    }

    public void start() {
        this.dialog.show();
    }

    public void stop() {
        this.dialog.dismiss();
    }
}
