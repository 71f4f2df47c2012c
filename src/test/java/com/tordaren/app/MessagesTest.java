/*
 * Robolectric tests of the message screens that skip the network by filling the fragments' static
 * message lists directly. The helpers build FinalList with an id extra and lay out its rows so
 * their texts and typefaces can be read back. CustomList.getView is called directly on short
 * inputs to pin down what a row gets when a count or icon is lacking.
 */
package com.tordaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordaren.app.adapters.CustomList;
import com.tordaren.app.adapters.CustomTextView;
import com.tordaren.app.adapters.FontCache;
import com.tordaren.app.fragments.LoveFragment;
import com.tordaren.app.fragments.OcassionsFragment;
import com.tordaren.app.fragments.QuotesFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    static ListView messages(int id) {
        // setup() takes the activity through create, start and resume, so onCreate has set the
        // adapter by the time it returns.
        FinalList activity = Robolectric.buildActivity(FinalList.class, new Intent().putExtra("id", id)).setup().get();
        ListView list = activity.findViewById(R.id.messages);
        // populateItems makes the ListView create its rows from the adapter, so getChildCount and
        // getChildAt below see them.
        shadowOf(list).populateItems();
        return list;
    }

    static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void finalListShowsTheMessagesOfItsId() {
        List<List<String>> fulls = Arrays.asList(LoveFragment.full, OcassionsFragment.full, QuotesFragment.full);
        for (int i = 0; i < 3; i++) {
            // The lists are emptied and refilled in place, since FinalList reads these very
            // objects; each gets texts naming its page so a wrong pick shows.
            fulls.get(i).clear();
            fulls.get(i).addAll(Arrays.asList("page " + i + " first", "page " + i + " second"));
        }
        for (int id = 1; id <= 3; id++) {
            assertEquals(fulls.get(id - 1), texts(messages(id)));
        }
    }

    @Test
    public void messageRowsTakeOneAssetFontAndAMissingOneLeavesTheDefault() {
        LoveFragment.full.clear();
        LoveFragment.full.addAll(Arrays.asList("one", "two"));
        ListView list = messages(1);
        Typeface font = ((TextView) list.getChildAt(0)).getTypeface();
        assertNotNull(font);
        assertNotSame(Typeface.DEFAULT, font);
        assertSame(font, ((TextView) list.getChildAt(1)).getTypeface());
        // The same instance that FontCache returns for that asset path, so the rows use the cached
        // DejaVuSerif typeface instead of loading their own.
        assertSame(font, FontCache.getInstance().getTypeface(list.getContext(), "fonts/DejaVuSerif.ttf"));

        CustomTextView missing = new CustomTextView(list.getContext(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.fontName, "fonts/none.ttf").build());
        assertNull(missing.getTypeface()); // none set: the default typeface draws
    }

    @Test
    public void customListFillsWhatItCanFromShortCountsOrIcons() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ArrayList<String> names = new ArrayList<>(Arrays.asList("Romantic", "Miss You"));
        View row = new CustomList(activity, names, new ArrayList<>(Arrays.asList("3")), Constants.loveIcon)
                .getView(1, null, null);
        assertEquals("Miss You", ((TextView) row.findViewById(R.id.cata)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.counts)).getText().toString());
        assertNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());

        row = new CustomList(activity, names, new ArrayList<>(Arrays.asList("3", "4")), new Integer[]{R.drawable.ic_romantic})
                .getView(1, null, null);
        assertEquals("", ((TextView) row.findViewById(R.id.cata)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.counts)).getText().toString());
    }
}
