/*
 * Checks the section screens' own lists and the Up button. open builds a screen from an intent
 * carrying "id" and "label", the two extras that a tap in MainActivity sends, then drains the
 * looper. One test taps a section's last sub-topic and follows the started intent into
 * SubActivity. The other presses Up on several screens and expects each one to be finishing.
 */
package com.mivoto.targets.mathsformulas;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SectionScreensTest {

    private static <T extends AppCompatActivity> T open(Class<T> screen, int id, String label) {
        Intent intent = new Intent().putExtra("id", id).putExtra("label", label);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aTapOnASubTopicOpensItsPage() {
        List<Class<? extends AppCompatActivity>> screens = Arrays.asList(AlgebraActivity.class,
                AlgebraActivity.class, CalculusActivity.class);
        // The ids are zero-based topic positions: 1 and 3 are the second and fourth Algebra
        // topics, and 2 is the third Calculus topic. topics holds their labels, which the screen
        // receives as its "label".
        int[] ids = {1, 3, 2};
        String[] topics = {"Basic Concepts", "Factoring and Solving Methods", "Integrals"};
        int[] lists = {R.id.rvAlgebra, R.id.rvAlgebra, R.id.rvCalculus};
        String[] lastRows = {"Absolute Value", "Solving Inequalities", "Integration by Parts"};
        for (int i = 0; i < ids.length; i++) {
            AppCompatActivity screen = open(screens.get(i), ids[i], topics[i]);
            RecyclerView list = screen.findViewById(lists[i]);
            // The last row is looked up without scrolling, so it must already be laid out on the
            // default screen, or findViewHolderForAdapterPosition returns null.
            int last = list.getAdapter().getItemCount() - 1;
            TextView row = (TextView) list.findViewHolderForAdapterPosition(last).itemView;
            assertEquals(lastRows[i], row.getText().toString());
            row.performClick();

            Intent intent = shadowOf(screen).getNextStartedActivity();
            // The intent names only an action, and the resolveActivity check that follows shows
            // that the manifest routes it to SubActivity.
            assertEquals("com.mivoto.targets.mathsformulas.SUBACTIVITY", intent.getAction());
            assertEquals(SubActivity.class.getName(),
                    screen.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            assertEquals(last, intent.getIntExtra("id", -1));
            SubActivity page = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
            // The sub-page's title is the topic label the section screen was opened with, and its
            // subtitle is the tapped row's text, so the label is passed one level down.
            assertEquals(topics[i], page.getSupportActionBar().getTitle().toString());
            assertEquals(lastRows[i], page.getSupportActionBar().getSubtitle().toString());
        }
    }

    @Test
    public void upClosesEveryScreenThatShowsIt() {
        // AboutActivity gets a null label; its code never reads the intent.
        List<AppCompatActivity> screens = Arrays.asList(open(AlgebraActivity.class, 0, "Algebraic Identities"),
                open(GeometryActivity.class, 0, "Triangles"), open(CalculusActivity.class, 0, "Limits"),
                open(SubActivity.class, 0, "Integrals"), open(AboutActivity.class, 0, null));
        for (AppCompatActivity screen : screens) {
            // clickMenuItem sends android.R.id.home through onOptionsItemSelected, as the
            // toolbar's Up arrow does.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
