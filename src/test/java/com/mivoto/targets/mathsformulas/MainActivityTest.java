/*
 * Drives MainActivity and the four section screens under Robolectric, with the ad and analytics
 * classes in stubs. Setup builds and resumes MainActivity and drains the main looper, so the
 * banners' posted failures have run before any check. Tests find the pager's shown page through
 * its fragment and tap rows as a user would. Each one takes the intent that MainActivity started
 * from its shadow and builds the next screen from it, so every step is checked by what that screen
 * shows. The interstitial test puts a loaded ad into the private field by reflection before the
 * first resume.
 */
package com.mivoto.targets.mathsformulas;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this idle the queued banner failures would not yet have run when the tests check
        // the banners.
        shadowOf(getMainLooper()).idle();
    }

    /** The list of the page that the pager shows. */
    private RecyclerView shownList() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // This relies on the shown page's fragment being the only one with a true user-visible
            // hint.
            if (fragment.getUserVisibleHint()) {
                return fragment.getView().findViewById(R.id.rvMain);
            }
        }
        throw new AssertionError("no page is shown");
    }

    static void assertBannersGoneAndEventLogged(View screen, int top, int bottom, Class<?> source) {
        assertEquals(View.GONE, screen.findViewById(top).getVisibility());
        assertEquals(View.GONE, screen.findViewById(bottom).getVisibility());
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        // Only the newest analytics line is checked, and it belongs to the screen just built. An
        // empty log makes get throw IndexOutOfBoundsException. "source=" + source uses
        // Class.toString, which is the same text GeometryActivity logs through
        // getClass().toString().
        assertTrue(events.get(events.size() - 1).msg.contains("source=" + source));
    }

    @Test
    public void startShowsTheTabsAndTheAlgebraTopics() {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = {"ALGEBRA", "GEOMETRY", "TRIGONOMETRY", "CALCULUS"};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
        RecyclerView list = shownList();
        // getChildCount counts the rows laid out, not the adapter's items, so 6 holds only while
        // every row fits the 891dp-high screen that @Config sets.
        assertEquals(6, list.getChildCount());
        assertEquals("Algebraic Identities", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Progressions", ((TextView) list.getChildAt(5)).getText().toString());
        assertBannersGoneAndEventLogged((View) list.getParent(), R.id.avMainTop, R.id.avMainBottom,
                MainActivity.class);
    }

    @Test
    public void aTapOnATopicOpensItsSectionScreen() {
        List<Class<? extends AppCompatActivity>> screens = Arrays.asList(AlgebraActivity.class, GeometryActivity.class,
                TrigonometryActivity.class, CalculusActivity.class);
        String[] sections = {"Algebra", "Geometry", "Trigonometry", "Calculus"};
        // Zero-based position of each tab's last row, so the lists hold 6, 8, 6 and 4 topics; the
        // 8 matches GeometryActivity's eight layouts.
        int[] lastRows = {5, 7, 5, 3};
        ViewPager pager = activity.findViewById(R.id.container);
        for (int tab = 0; tab < screens.size(); tab++) {
            pager.setCurrentItem(tab, false);
            shadowOf(getMainLooper()).idle();
            RecyclerView list = shownList();
            assertEquals(lastRows[tab] + 1, list.getAdapter().getItemCount());
            // Scrolling and then idling lays the last row out; without them
            // findViewHolderForAdapterPosition could return null for a row off screen.
            list.scrollToPosition(lastRows[tab]);
            shadowOf(getMainLooper()).idle();
            TextView row = (TextView) list.findViewHolderForAdapterPosition(lastRows[tab]).itemView;
            row.performClick();

            // getNextStartedActivity takes the intent off the shadow's queue, so each tab reads
            // only the intent from its own tap.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(lastRows[tab], intent.getIntExtra("id", -1));
            assertEquals(row.getText().toString(), intent.getStringExtra("label"));
            // Resolving the intent through the package manager checks the manifest routing,
            // whether the intent names the class or only an action.
            assertEquals(screens.get(tab).getName(),
                    activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

            // The screen is built from that same intent, so its "id" and "label" extras choose the
            // page and the subtitle.
            AppCompatActivity screen = Robolectric
                    .buildActivity(screens.get(tab), intent).setup().get();
            shadowOf(getMainLooper()).idle();
            assertEquals(sections[tab], screen.getSupportActionBar().getTitle().toString());
            assertEquals(row.getText().toString(), screen.getSupportActionBar().getSubtitle().toString());
            assertBannersGoneAndEventLogged(screen.getWindow().getDecorView(), R.id.avTop,
                    R.id.avBottom, screens.get(tab));
        }
    }

    /** An interstitial whose next ad has always finished loading; it counts how often it shows. */
    static class LoadedInterstitial extends InterstitialAd {
        int shown;

        LoadedInterstitial(Context context) {
            super(context);
        }

        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public void show() {
            shown++;
        }
    }

    @Test
    public void returningFromAShownInterstitialShowsNoOther() throws Exception {
        for (Class<? extends AppCompatActivity> screen : Arrays.asList(MainActivity.class,
                AlgebraActivity.class, GeometryActivity.class, CalculusActivity.class)) {
            ActivityController<? extends AppCompatActivity> controller = Robolectric
                    .buildActivity(screen, new Intent().putExtra("id", 0)).create().start();
            LoadedInterstitial interstitial = new LoadedInterstitial(controller.get());
            // getDeclaredField looks only at the class itself, so every listed screen must declare
            // its own interstitialAd. A subclass such as TrigonometryActivity would throw
            // NoSuchFieldException here.
            Field field = screen.getDeclaredField("interstitialAd");
            field.setAccessible(true);
            field.set(controller.get(), interstitial);
            // The first resume finds isLoaded true and the flag clear, so it shows the ad once.
            controller.resume();
            assertEquals(1, interstitial.shown);
            // Dismissing the ad resumes the screen, which shows no other; a later resume does.
            controller.pause().resume();
            assertEquals(screen.getName(), 1, interstitial.shown);
            controller.pause().resume();
            // The third resume finds the flag that the second resume cleared, so it shows again
            // and the count reaches 2.
            assertEquals(2, interstitial.shown);
        }
    }
}
