/*
 * Shows a text screen with an Up arrow in its toolbar. onCreate inflates whatever getLayout
 * returns, so a subclass changes the text only by overriding that one method.
 */
package com.mivoto.targets.mathsformulas;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Shows a short text on the app under the toolbar, titled with the screen's label.
 * DisclaimerActivity shows its own text the same way.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whichever layout is chosen here must hold a view with id toolbar, because the next steps
        // make it the action bar and then use that bar.
        setContentView(getLayout());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up closes this screen.
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
