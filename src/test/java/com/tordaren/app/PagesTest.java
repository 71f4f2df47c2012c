/*
 * End-to-end Robolectric tests of the four pages: each test serves a folder through MessageServer,
 * builds MainActivity, swipes with the pager and reads the views back. The server sits in a static
 * field so the helpers and Start can share it, and stop() closes it after every test. Replies
 * arrive on the main looper, so idleUntil idles it until a condition holds, and page, list,
 * fragment and noAd then find a page's fragment, wait for its list or clear its interstitial. The
 * tests cover category rows with counts and icons, taps opening FinalList, failed loads and the
 * calculator form.
 */
package com.tordaren.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tordaren.app.fragments.LoveCalculate;
import com.tordaren.app.fragments.LoveFragment;
import com.tordaren.app.fragments.OcassionsFragment;
import com.tordaren.app.fragments.QuotesFragment;
import com.tordaren.stubs.MessageServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    static HttpServer server;

    /** Serves root as the message server and starts the app's launcher activity. */
    static MainActivity start(Path root) throws Exception {
        // The server must be up before the activity is built, since creating it starts the first
        // pages' requests through the proxy set here.
        server = MessageServer.start(root);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() {
        // stop(0) closes the server without waiting for exchanges in progress; the next start()
        // points the proxy properties at its own new port.
        server.stop(0);
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 400 passes of 25 ms, about 10 seconds; on timeout it returns quietly and the
        // caller's assertions report the failure.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Idling the main looper runs what has been posted to it, such as Volley's response
            // callbacks, so the condition can change between passes.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static boolean loaded() {
        // Also true when no dialog has been shown at all, since noneMatch on an empty stream is
        // true.
        return ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing);
    }

    /** Swipes to the page and returns its fragment's view. */
    static View page(MainActivity activity, int position, Class<? extends Fragment> type) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position);
        // Idling lets the pager's fragment transaction finish, so the page's fragment and view
        // exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(activity, type).getView();
    }

    static Fragment fragment(MainActivity activity, Class<? extends Fragment> type) {
        // The first fragment of the type wins; null comes back when the pager has not created that
        // page, and page() then throws on getView.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** Leaves the page's interstitial not loaded, as after a failed load. */
    static void noAd(MainActivity activity, Class<? extends Fragment> type, String field) {
        // The fragment's field is read by name, then the interstitial's private loaded flag is
        // cleared directly, since the object has no setter for it.
        ReflectionHelpers.setField(ReflectionHelpers.getField(fragment(activity, type), field), "loaded", false);
    }

    /** The page's category list, once the response has filled it. */
    static ListView list(MainActivity activity, int position, Class<? extends Fragment> type) throws Exception {
        ListView list = page(activity, position, type).findViewById(R.id.love_list);
        // Waits for the adapter rather than the dialogs, since a page swiped to later starts its
        // own load only then.
        idleUntil(() -> list.getAdapter() != null);
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void startShowsTheFourPages() throws Exception {
        MainActivity activity = start(Paths.get("stubs/www"));
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppControler);
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        List<Class<? extends Fragment>> pages = Arrays.asList(LoveFragment.class, OcassionsFragment.class,
                QuotesFragment.class, LoveCalculate.class);
        for (int i = 0; i < 3; i++) {
            // A height above zero shows each list was laid out inside its page, not only created.
            assertTrue(page(activity, i, pages.get(i)).findViewById(R.id.love_list).getHeight() > 0);
        }
        // The calculator page has no list, so it is only checked for being shown.
        assertTrue(page(activity, 3, pages.get(3)).isShown());
    }

    /**
     * Checks the rows, then taps the row three times: the interstitial's close opens FinalList, then it
     * opens at once, then at once again with no ad loaded.
     */
    void checkPage(int position, Class<? extends Fragment> type, int id, List<String> full, String[] counts,
                   int[] colors, int tapped, String... messages) throws Exception {
        MainActivity activity = start(Paths.get("stubs/www"));
        // The first two pages load at the start, each behind its loading dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Both start-up loads must be over before swiping, so a dialog still showing later can
        // only come from the swiped-to page.
        idleUntil(PagesTest::loaded);
        ListView list = list(activity, position, type);
        // For the Quotes page the swipe adds a third dialog; this checks that its load has ended
        // too.
        assertTrue(loaded());
        // One row per category: three on each page, in the order of AllCatagoriesClass.
        assertEquals(counts.length, list.getChildCount());
        for (int i = 0; i < counts.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(list.getAdapter().getItem(i), ((TextView) row.findViewById(R.id.cata)).getText().toString());
            assertEquals(counts[i], ((TextView) row.findViewById(R.id.counts)).getText().toString());
            BitmapDrawable icon = (BitmapDrawable) ((ImageView) row.findViewById(R.id.icon)).getDrawable();
            // The pixel at 24,24 is compared with the colour each category's icon is drawn in, so
            // a row showing another row's icon fails.
            assertEquals(colors[i], icon.getBitmap().getPixel(24, 24));
        }
        for (int tap = 0; tap < 3; tap++) {
            if (tap == 2) {
                noAd(activity, type, "mInterstitialAd");
            }
            // Row index, position and id are all the tapped index; the click goes through the
            // fragment's item listener.
            list.performItemClick(list.getChildAt(tapped), tapped, tapped);
            // getNextStartedActivity removes the intent it returns, so each tap is checked against
            // its own start only.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(FinalList.class.getName(), intent.getComponent().getClassName());
            assertEquals(id, intent.getIntExtra("id", 0));
            // After each of the three taps full holds exactly the tapped category's messages, so a
            // repeat tap must not add them twice.
            assertEquals(Arrays.asList(messages), full);
        }
    }

    @Test
    public void lovePageCountsCategoriesAndOpensTheirMessages() throws Exception {
        // Row 0 is Romantic with count 2, and the two messages expected after the tap match that
        // count.
        checkPage(0, LoveFragment.class, 1, LoveFragment.full, new String[]{"2", "1", "0"},
                new int[]{Color.rgb(211, 47, 47), Color.rgb(123, 31, 162), Color.rgb(245, 124, 0)}, 0,
                "Every moment with you is my favourite moment.", "You are the reason I smile every day.");
    }

    @Test
    public void occasionsPageCountsCategoriesAndOpensTheirMessages() throws Exception {
        checkPage(1, OcassionsFragment.class, 2, OcassionsFragment.full, new String[]{"1", "1", "2"},
                new int[]{Color.rgb(25, 118, 210), Color.rgb(56, 142, 60), Color.rgb(236, 64, 122)}, 2,
                "Be my valentine today and every day.", "Roses are red, and my heart is yours.");
    }

    @Test
    public void quotesPageCountsCategoriesAndOpensTheirMessages() throws Exception {
        checkPage(2, QuotesFragment.class, 3, QuotesFragment.full, new String[]{"2", "0", "1"},
                new int[]{Color.rgb(183, 28, 28), Color.rgb(0, 137, 123), Color.rgb(251, 192, 45)}, 2,
                "A friend is someone who knows all about you and still loves you.");
    }

    @Test
    public void failedRequestOrElementWithoutCategoryLeavesNoAdapter() throws Exception {
        // Only the Love page's file is written under the temporary root, so any other page's
        // request gets the server's 404.
        Path sms = folder.getRoot().toPath().resolve("joke/public/sms.json");
        Files.createDirectories(sms.getParent());
        Files.write(sms, "[{\"text\": \"a\", \"category\": \"Romantic\"}, {\"text\": \"b\"}]".getBytes());
        MainActivity activity = start(folder.getRoot().toPath());
        // Love's sms.json has an element without category; Occasions' file is missing.
        idleUntil(() -> !ShadowLog.getLogsForTag("Error message ").isEmpty()
                && ShadowLog.getLogsForTag("Volley").stream().anyMatch(l -> l.msg.contains("onErrorResponse")));
        // Both pages were waited on through their logs above, so a null adapter here means their
        // loads ended without filling the list.
        assertNull(((ListView) page(activity, 0, LoveFragment.class).findViewById(R.id.love_list)).getAdapter());
        assertNull(((ListView) page(activity, 1, OcassionsFragment.class).findViewById(R.id.love_list)).getAdapter());
        // A failed request takes its page's loading dialog down: Occasions' here, then Quotes' (file missing).
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        assertFalse(dialogs.get(1).isShowing());
        page(activity, 2, QuotesFragment.class);
        // Quotes only loads once swiped to, so its dialog, the third shown, is awaited here.
        idleUntil(() -> !dialogs.get(2).isShowing());
        assertFalse(dialogs.get(2).isShowing());
    }

    @Test
    public void calculatorOpensTheResultForTheTwoNamesAndClearsTheForm() throws Exception {
        MainActivity activity = start(Paths.get("stubs/www"));
        View form = page(activity, 3, LoveCalculate.class);
        String[] percents = new String[3];
        String[][] names = {{"Anna", "Ben"}, {"Anna", "Ben"}, {"Maria", "Tom"}};
        for (int i = 0; i < 3; i++) {
            ((TextView) form.findViewById(R.id.yourname)).setText(names[i][0]);
            ((TextView) form.findViewById(R.id.lovename)).setText(names[i][1]);
            form.findViewById(R.id.button3).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(CalculateActivity.class.getName(), intent.getComponent().getClassName());
            // Both fields are empty again after every press, so the next pass types into a clear
            // form.
            assertEquals("", ((TextView) form.findViewById(R.id.yourname)).getText().toString());
            assertEquals("", ((TextView) form.findViewById(R.id.lovename)).getText().toString());
            CalculateActivity result = Robolectric.buildActivity(CalculateActivity.class, intent).setup().get();
            assertEquals(names[i][0] + " and " + names[i][1], ((TextView) result.findViewById(R.id.names)).getText().toString());
            percents[i] = ((TextView) result.findViewById(R.id.percent)).getText().toString();
            // The shown percent carries a % sign, stripped before parsing; the value must lie in
            // 0..100.
            int percent = Integer.parseInt(percents[i].replace("%", ""));
            assertTrue(percent >= 0 && percent <= 100);
        }
        // The same pair typed twice gives the same result, while Maria and Tom's differs from Anna
        // and Ben's.
        assertEquals(percents[0], percents[1]);
        assertFalse(percents[0].equals(percents[2]));
        // With no ad loaded the press opens the result at once.
        noAd(activity, LoveCalculate.class, "interstitialAd");
        ((TextView) form.findViewById(R.id.yourname)).setText("Anna");
        form.findViewById(R.id.button3).performClick();
        // The partner field is still empty from the last press, so the result opens with only the
        // first name set.
        assertEquals("Anna", shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
    }
}
