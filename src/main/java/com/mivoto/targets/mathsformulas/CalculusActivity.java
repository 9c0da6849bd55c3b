/*
 * Shows one calculus topic screen chosen by the "id" extra, where ids 0 to 3 select four layouts,
 * with the "label" extra as the toolbar subtitle. Only id 2 builds a RecyclerView from string
 * resources, and tapping a row starts the SUBACTIVITY action with the row's position and text.
 * Every instance then runs the same ad and analytics steps: two banners that collapse on failure,
 * an interstitial shown from onResume, and one SELECT_CONTENT event per creation.
 */
package com.mivoto.targets.mathsformulas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class CalculusActivity extends AppCompatActivity {
    private AdView avTop;
    private AdView avBottom;
    private InterstitialAd interstitialAd;
    // Set by a resume that shows the interstitial, so the resume on its dismissal shows no other.
    private boolean interstitialShown;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two row texts for the only list topic, id 2; final even though only getDataSet reads
        // it.
        final String[] items43 = {getResources().getString(R.string.section4_item3_1),
                getResources().getString(R.string.section4_item3_2),};
        Intent intent = getIntent();
        int id = intent.getIntExtra("id", 0);
        final String title = intent.getStringExtra("label");
        // The shift makes the default id 0 select case 1; ids outside 0 to 3 reach default and set
        // no layout.
        switch (id + 1) {
            case 1:
                setContentView(R.layout.activity_calculus_1);
                break;
            case 2:
                setContentView(R.layout.activity_calculus_2);
                break;
            case 3:
                setContentView(R.layout.activity_calculus_3);
                RecyclerView rvCalculus = findViewById(R.id.rvCalculus);
                rvCalculus.setHasFixedSize(true);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                rvCalculus.setLayoutManager(layoutManager);
                RecyclerView.Adapter mAdapter = new CalculusRecyclerViewAdapter(getDataSet(items43));
                rvCalculus.setAdapter(mAdapter);
                RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                        DividerItemDecoration.VERTICAL);
                rvCalculus.addItemDecoration(dividerItemDecoration);
                ((CalculusRecyclerViewAdapter) mAdapter).setOnItemClickListener(new
                        CalculusRecyclerViewAdapter
                                .CalculusMyClickListener() {
                            @Override
                            public void onItemClick(String value, int position, View v) {
                                // Resolved by action string; position, label and row text travel
                                // as the "id", "label" and "subtitle" extras.
                                Intent intent = new Intent("com.mivoto.targets.mathsformulas.SUBACTIVITY");
                                intent.putExtra("id", position);
                                intent.putExtra("label", title);
                                intent.putExtra("subtitle", value);
                                startActivity(intent);
                            }
                        });
                break;
            case 4:
                setContentView(R.layout.activity_calculus_4);
                break;
            default:
                break;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_section4);
        getSupportActionBar().setSubtitle(title);

        avTop = findViewById(R.id.avTop);
        avBottom = findViewById(R.id.avBottom);

        // A successful load shows the banner, and a failure sets it GONE so that it takes no
        // space.
        avTop.loadAd(new AdRequest.Builder().build());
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

        // Only loaded here; onResume shows the ad once isLoaded reports true.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Logs the class's toString, e.g. "class com.mivoto.targets.mathsformulas.CalculusActivity".
        bundle.putString("source", CalculusActivity.class.toString());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    protected void onResume() {
        // Example: a loaded ad shows on return and sets the flag. The resume that follows its
        // dismissal takes the else branch and clears the flag, so the next return may show another
        // ad. Each branch requests a new ad.
        if (interstitialAd.isLoaded() && !interstitialShown) {
            interstitialAd.show();
            interstitialShown = true;
            interstitialAd.loadAd(new AdRequest.Builder().build());
        } else {
            interstitialShown = false;
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null checks skip banners that onCreate never assigned; destroy releases each banner's
        // resources.
        if (avTop != null) {
            avTop.destroy();
        }
        if (avBottom != null) {
            avBottom.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow finishes this screen, and super still runs for every item.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one DataObject per string, in array order; add at an index equal to the current size
     * appends. For example, items43 yields two rows and an empty array yields none.
     */
    private ArrayList<DataObject> getDataSet(String[] list) {
        ArrayList<DataObject> results = new ArrayList<>();
        for (int index = 0; index < list.length; index++) {
            DataObject obj = new DataObject(list[index]);
            results.add(index, obj);
        }
        return results;
    }
}
