/*
 * Prints a text picture of the app: PagesTest.start serves the stubs/www folder and builds
 * MainActivity. Once the start-up loads end, each of the three list pages is swiped to and every
 * row is printed as its category name and count. The calculator page follows, with its two field
 * hints and the button's label.
 */
package com.tordaren.app;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaren.app.fragments.LoveCalculate;
import com.tordaren.app.fragments.LoveFragment;
import com.tordaren.app.fragments.OcassionsFragment;
import com.tordaren.app.fragments.QuotesFragment;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, not a test: runs the app in Robolectric against the message server stand-in and
 * prints what each page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        MainActivity activity = PagesTest.start(Paths.get("stubs/www"));
        PagesTest.idleUntil(PagesTest::loaded);
        List<Class<? extends Fragment>> pages = Arrays.asList(LoveFragment.class, OcassionsFragment.class, QuotesFragment.class);
        String[] titles = {"Love", "Occasions", "Quotes"};
        for (int i = 0; i < 3; i++) {
            System.out.println("== Page " + (i + 1) + ": " + titles[i]);
            ListView list = PagesTest.list(activity, i, pages.get(i));
            for (int row = 0; row < list.getChildCount(); row++) {
                View view = list.getChildAt(row);
                // %-14s pads the category name on the right to 14 characters, so the counts line
                // up in one column.
                System.out.printf("   %-14s %s%n", text(view, R.id.cata), text(view, R.id.counts));
            }
        }
        View form = PagesTest.page(activity, 3, LoveCalculate.class);
        System.out.println("== Page 4: Love calculator");
        System.out.println("   [" + ((TextView) form.findViewById(R.id.yourname)).getHint() + ": ]");
        System.out.println("   [" + ((TextView) form.findViewById(R.id.lovename)).getHint() + ": ]");
        System.out.println("   (" + text(form, R.id.button3) + ")");
        // This class has no @After, so it stops the shared server itself.
        PagesTest.server.stop(0);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
