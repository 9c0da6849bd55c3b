/*
 * Shows one formula page chosen from the intent extras. The label picks a group of layouts, and
 * the id, shifted from zero-based to one-based, picks a layout within that group. After the layout
 * is set, the toolbar shows the label as its title and the subtitle extra, with an up arrow that
 * closes the screen. Two banner ads then load and show or hide themselves depending on the result.
 */
package com.mivoto.targets.mathsformulas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SubActivity extends AppCompatActivity {

    private AdView avTop, avBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. It carries the zero-based row position, so after
        // the increment below, position 0 selects case 1.
        int id = intent.getIntExtra("id", 0);
        String label = intent.getStringExtra("label");
        String subTitle = intent.getStringExtra("subtitle");
        id++;
        // Labels are compared ignoring case. Example: label "integrals" with id 1 becomes id 2 and
        // shows activity_calculus_sub32.
        if (label.equalsIgnoreCase("Basic Concepts")) {
            switch (id) {
                case 1:
                    setContentView(R.layout.activity_algebra_sub21);
                    break;
                case 2:
                    setContentView(R.layout.activity_algebra_sub22);
                    break;
                case 3:
                    setContentView(R.layout.activity_algebra_sub23);
                    break;
            }
        } else if (label.equalsIgnoreCase("Factoring and Solving Methods")) {
            switch (id) {
                case 1:
                    setContentView(R.layout.activity_algebra_sub41);
                    break;
                case 2:
                    setContentView(R.layout.activity_algebra_sub42);
                    break;
                case 3:
                    setContentView(R.layout.activity_algebra_sub43);
                    break;
                case 4:
                    setContentView(R.layout.activity_algebra_sub44);
                    break;
            }
        } else if (label.equalsIgnoreCase("Integrals")) {
            switch (id) {
                case 1:
                    setContentView(R.layout.activity_calculus_sub31);
                    break;
                case 2:
                    setContentView(R.layout.activity_calculus_sub32);
                    break;
            }
        }
        // The toolbar and ad views are looked up in whichever layout was set above, so every
        // layout these switches choose must contain views with these ids.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow sends android.R.id.home to onOptionsItemSelected, which finishes this
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(label);
        getSupportActionBar().setSubtitle(subTitle);
        avTop = findViewById(R.id.avTop);
        avBottom = findViewById(R.id.avBottom);

        // Each banner loads on its own. It becomes visible once an ad arrives and is removed from
        // the layout on failure, so an empty slot takes no space.
        avTop.loadAd(new AdRequest.Builder().build());
        avTop.setAdListener(new AdListener() {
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

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates no menu of its own, so the toolbar carries the title and up arrow.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and still falls through to the superclass call, whose result
        // is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }


        return super.onOptionsItemSelected(item);
    }
}
