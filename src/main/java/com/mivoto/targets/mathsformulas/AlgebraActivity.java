/*
 * Shows one algebra topic screen, chosen by the integer "id" extra: ids 0 to 5 select six layouts,
 * and the "label" extra becomes the toolbar subtitle. For ids 1 and 3 it fills a RecyclerView from
 * string resources through getDataSet, and tapping a row starts the SUBACTIVITY action with that
 * row's position and text. After the layout is set, each instance loads two banner ads that
 * collapse when loading fails. It also prepares an interstitial that onResume shows, and logs one
 * SELECT_CONTENT analytics event per creation.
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

public class AlgebraActivity extends AppCompatActivity {
    private AdView avTop;
    private AdView avBottom;
    private InterstitialAd interstitialAd;
    // Set by a resume that shows the interstitial, so the resume on its dismissal shows no other.
    private boolean interstitialShown;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Row texts for the two list topics: items12 feeds id 1 and items14 feeds id 3, and each
        // string becomes one DataObject row in the same order.
        String[] items12 = {getResources().getString(R.string.section1_item2_1),
                getResources().getString(R.string.section1_item2_2),
                getResources().getString(R.string.section1_item2_3),};
        final String[] items14 = {getResources().getString(R.string.section1_item4_1),
                getResources().getString(R.string.section1_item4_2),
                getResources().getString(R.string.section1_item4_3),
                getResources().getString(R.string.section1_item4_4),};
        Intent intent = getIntent();
        int id = intent.getIntExtra("id", 0);
        // Final because the anonymous click listeners below capture it; getStringExtra returns
        // null when the extra is absent, and that null is then used as both subtitle and forwarded
        // label.
        final String title = intent.getStringExtra("label");
        // Adding one maps the default id 0 to case 1, so a missing extra shows the first layout;
        // ids below 0 or above 5 fall to default and set no layout.
        switch (id + 1) {
            case 1:
                setContentView(R.layout.activity_algebra_1);
                break;
            case 2:
                setContentView(R.layout.activity_algebra_2);
                RecyclerView rvAlgebra = findViewById(R.id.rvAlgebra);
                rvAlgebra.setHasFixedSize(true);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
                rvAlgebra.setLayoutManager(layoutManager);
                RecyclerView.Adapter mAdapter = new AlgebraRecyclerViewAdapter(getDataSet(items12));
                rvAlgebra.setAdapter(mAdapter);
                RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                        DividerItemDecoration.VERTICAL);
                rvAlgebra.addItemDecoration(dividerItemDecoration);
                ((AlgebraRecyclerViewAdapter) mAdapter).setOnItemClickListener(new
                        AlgebraRecyclerViewAdapter
                                .AlgebraMyClickListener() {
                            @Override
                            public void onItemClick(String value, int position, View v) {
                                // The intent names an action string rather than a class, so the
                                // target is resolved by intent filter; it receives the row
                                // position as "id", the topic label as "label" and the row text as
                                // "subtitle".
                                Intent intent = new Intent("com.mivoto.targets.mathsformulas.SUBACTIVITY");
                                intent.putExtra("id", position);
                                intent.putExtra("label", title);
                                intent.putExtra("subtitle", value);
                                startActivity(intent);
                            }
                        });
                break;
            case 3:
                setContentView(R.layout.activity_algebra_3);
                break;
            case 4:
                setContentView(R.layout.activity_algebra_4);
                // A switch body is one scope, so the variables declared under case 2 are reused
                // here by plain assignment; case 4 never reads any value left by case 2.
                rvAlgebra = findViewById(R.id.rvAlgebra);
                rvAlgebra.setHasFixedSize(true);
                layoutManager = new LinearLayoutManager(this);
                rvAlgebra.setLayoutManager(layoutManager);
                mAdapter = new AlgebraRecyclerViewAdapter(getDataSet(items14));
                rvAlgebra.setAdapter(mAdapter);
                dividerItemDecoration = new DividerItemDecoration(this,
                        DividerItemDecoration.VERTICAL);
                rvAlgebra.addItemDecoration(dividerItemDecoration);
                ((AlgebraRecyclerViewAdapter) mAdapter).setOnItemClickListener(new
                        AlgebraRecyclerViewAdapter
                                .AlgebraMyClickListener() {
                            @Override
                            public void onItemClick(String value, int position, View v) {
                                Intent intent = new Intent("com.mivoto.targets.mathsformulas.SUBACTIVITY");
                                intent.putExtra("id", position);
                                intent.putExtra("label", title);
                                intent.putExtra("subtitle", value);
                                startActivity(intent);
                            }
                        });
                break;
            case 5:
                setContentView(R.layout.activity_algebra_5);
                break;
            case 6:
                setContentView(R.layout.activity_algebra_6);
                break;
            default:
                break;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_section1);
        getSupportActionBar().setSubtitle(title);

        avTop = findViewById(R.id.avTop);
        avBottom = findViewById(R.id.avBottom);

        // Each banner is requested and then given a listener. A loaded ad makes the view visible;
        // a failed load sets it GONE, so the view also gives up its layout space.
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

        // The interstitial is only loaded here; onResume decides when to show it, once isLoaded
        // reports true.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // The logged value is the class's toString, e.g. "class
        // com.mivoto.targets.mathsformulas.AlgebraActivity".
        bundle.putString("source", AlgebraActivity.class.toString());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    @Override
    protected void onResume() {
        // Example: an ad has loaded and the user comes back here, so the ad is shown and the flag
        // is set. Closing the ad resumes this activity again, and the flag sends that call to the
        // else branch. That branch clears the flag, so the next return can show an ad again. Both
        // branches request a fresh ad so that one can be ready for the next resume.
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
        // The null checks cover an activity whose onCreate never reached the findViewById calls;
        // destroy releases each banner before the activity goes away.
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
        // No menu is inflated here; the toolbar's up arrow comes from setDisplayHomeAsUpEnabled,
        // not from a menu.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes this screen and returns to whatever started it; super is still
            // called afterwards for every item.
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wraps each string in a DataObject in array order. At each step index equals the list's size,
     * so add(index, obj) appends. An empty array gives an empty list, and items12 gives three
     * rows.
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
