/*
 * Checks every entry in MainActivity's toolbar overflow menu. Each test invokes an item through
 * the menu itself and then reads the intent it started from the activity's shadow. About and
 * Disclaimer open screens that show their texts. Rate and More apps open store links, Share wraps
 * a send intent in a chooser, and Exit starts nothing and finishes the activity.
 */
package com.mivoto.targets.mathsformulas;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /** Selects the item in the toolbar's overflow menu as a user would, and returns what it started. */
    private Intent select(int id) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Every selection also requires exactly six items, so adding or removing an entry fails
        // every test here.
        assertEquals(6, menu.size());
        // performIdentifierAction returns false when no item has this id, so a renamed item fails
        // here rather than later.
        assertTrue(menu.performIdentifierAction(id, 0));
        // This is null when the item started nothing, which the Exit test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutUsAndDisclaimerShowTheirTexts() {
        int[] items = {R.id.aboutUs, R.id.disclaimer};
        List<Class<? extends AboutActivity>> screens = Arrays.asList(AboutActivity.class,
                DisclaimerActivity.class);
        int[] titles = {R.string.about_us, R.string.disclaimer};
        int[] texts = {R.string.about_text, R.string.disclaimer_text};
        for (int i = 0; i < items.length; i++) {
            Intent intent = select(items[i]);
            // getComponent is non-null only for an explicit intent, so this also requires the menu
            // to name the screen's class.
            assertEquals(screens.get(i).getName(), intent.getComponent().getClassName());
            AboutActivity screen = Robolectric.buildActivity(screens.get(i), intent).setup().get();
            assertEquals(activity.getString(titles[i]), screen.getSupportActionBar().getTitle().toString());
            ArrayList<View> shown = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so
            // finding at least one view means the text is shown.
            screen.getWindow().getDecorView().findViewsWithText(shown, activity.getString(texts[i]),
                    View.FIND_VIEWS_WITH_TEXT);
            assertFalse(shown.isEmpty());
        }
    }

    @Test
    public void rateAndMoreAppsOpenTheStore() {
        Intent rate = select(R.id.rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.mivoto.targets.mathsformulas", rate.getDataString());
        assertEquals("market://search?q=pub:THT", select(R.id.moreApps).getDataString());
    }

    @Test
    public void shareOffersTheAppsTextThroughAChooser() {
        Intent chooser = select(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the intent it offers in EXTRA_INTENT, in the form
        // Intent.createChooser builds.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Maths Formulas", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the share text is fixed, so any wording may come before the store link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=com.mivoto.targets.mathsformulas"));
    }

    @Test
    public void exitClosesTheMainScreen() {
        // Exit starts no activity, so the shadow has no intent to return.
        assertEquals(null, select(R.id.exit));
        assertTrue(activity.isFinishing());
    }
}
