/*
 * Shows one topic page of a section. onCreate takes the page layout from getLayouts at the "id"
 * extra, the title from getSectionTitle and the subtitle from the "label" extra, then starts two
 * banner loads and an interstitial load and logs one analytics event. A subclass changes only
 * those two getters. onResume shows the interstitial when one has loaded and requests the next one
 * either way; interstitialShown stops the resume that follows the ad from showing another.
 * onDestroy destroys both banners.
 */
package com.mivoto.targets.mathsformulas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Shows one Geometry topic chosen by the "id" extra, with the same ad and analytics setup as the
 * other section screens. TrigonometryActivity shows its topics through this screen too.
 */
public class GeometryActivity extends AppCompatActivity {
    private AdView avTop;
    private AdView avBottom;
    private InterstitialAd interstitialAd;
    // Set by a resume that shows the interstitial, so the resume on its dismissal shows no other.
    private boolean interstitialShown;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // "id" is zero-based, as in the other section screens.
        int id = intent.getIntExtra("id", 0);
        String title = intent.getStringExtra("label");
        // A missing "id" gives 0, the first page. An id outside 0 to getLayouts().length - 1
        // throws ArrayIndexOutOfBoundsException: id 7 is activity_geometry_8 here, but it throws
        // in TrigonometryActivity, which has six pages.
        setContentView(getLayouts()[id]);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getSectionTitle());
        // A missing "label" extra makes the subtitle null.
        getSupportActionBar().setSubtitle(title);

        avTop = findViewById(R.id.avTop);
        avBottom = findViewById(R.id.avBottom);

        avTop.loadAd(new AdRequest.Builder().build());
        // The listener is attached just after loadAd, so it hears the result only because results
        // are delivered later on the main thread. A banner is shown when its ad loads and taken
        // out of the layout when the load fails.
        avTop.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                avTop.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                avTop.setVisibility(View.GONE);
                super.onAdFailedToLoad(errorCode);
            }
        });

        avBottom.loadAd(new AdRequest.Builder().build());
        avBottom.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                avBottom.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                avBottom.setVisibility(View.GONE);
                super.onAdFailedToLoad(errorCode);
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // getClass() names the running subclass, so a TrigonometryActivity page logs as itself;
        // MainActivityTest matches this "source" text against the class's own toString.
        bundle.putString("source", getClass().toString());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    /**
     * One layout per topic, in the order of the section's list.
     */
    protected int[] getLayouts() {
        return new int[]{R.layout.activity_geometry_1, R.layout.activity_geometry_2,
                R.layout.activity_geometry_3, R.layout.activity_geometry_4,
                R.layout.activity_geometry_5, R.layout.activity_geometry_6,
                R.layout.activity_geometry_7, R.layout.activity_geometry_8};
    }

    protected int getSectionTitle() {
        return R.string.title_section2;
    }

    @Override
    protected void onResume() {
        // With an ad that is always loaded: the first resume shows it and sets the flag.
        // Dismissing the ad resumes the screen again; that resume finds the flag set, so it clears
        // the flag and only reloads. The next resume shows an ad again.
        if (interstitialAd.isLoaded() && !interstitialShown) {
            interstitialAd.show();
            interstitialShown = true;
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            interstitialShown = false;
            // Both branches request the next ad, so a later resume can find one loaded.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (avTop != null) {
            avTop.destroy();
        }
        if (avBottom != null) {
            avBottom.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes this screen; it does not build a new parent screen.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
