/*
 * Runs the main screen: a toolbar, a ViewPager whose four tabs each list one section's topics, an
 * interstitial ad and an analytics event. SectionsPagerAdapter turns page positions 0 to 3 into
 * PlaceholderFragments numbered 1 to 4. Each fragment reads its number back from its arguments to
 * pick a string array, which getDataSet turns into rows for a MainRecyclerViewAdapter. Tapping a
 * row starts an activity by action string and passes the row position and label as extras. The
 * activity's menu opens the about and disclaimer screens, opens store pages, opens a share
 * chooser, or closes the screen.
 */
package com.mivoto.targets.mathsformulas;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity {

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    /**
     * Created and first requested in onCreate. onResume shows it once it has loaded, and every
     * resume asks for a fresh one so a later resume may find one ready.
     */
    private InterstitialAd interstitialAd;
    // Set by a resume that shows the interstitial, so the resume on its dismissal shows no other.
    private boolean interstitialShown;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups find no views.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Builds one tab per adapter page and labels it from getPageTitle, so the tab count
        // follows getCount.
        tabLayout.setupWithViewPager(mViewPager);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        // Loading is asynchronous, so isLoaded stays false until this request completes; starting
        // it here gives it time before a later onResume.
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Runs on every onCreate, so an activity that is recreated, for example after rotation,
        // logs the event again.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // Class.toString() prefixes "class ", so the value is "class
        // com.mivoto.targets.mathsformulas.MainActivity".
        bundle.putString("source", MainActivity.class.toString());
        mFirebaseAnalytics.logEvent("select_content", bundle);
    }

    @Override
    protected void onResume() {
        // Both branches request a new ad, so each resume starts one load. The else branch clears
        // the flag, so only the resume that directly follows a shown ad is skipped.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item breaks to the final return true, which marks the selection as
        // consumed; unknown ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.aboutUs:
                Intent aboutUs = new Intent(this, AboutActivity.class);
                startActivity(aboutUs);
                break;
            case R.id.rate:
                // The market scheme opens this app's own store listing, keyed by getPackageName(),
                // so the link follows the package with no edits.
                String url = "market://details?id=" + getPackageName();
                Intent rate = new Intent(Intent.ACTION_VIEW);
                rate.setData(Uri.parse(url));
                startActivity(rate);
                break;
            case R.id.moreApps:
                // Searches the store by the publisher term in the query instead of by a package.
                String urls = "market://search?q=pub:THT";
                Intent moreApps = new Intent(Intent.ACTION_VIEW);
                moreApps.setData(Uri.parse(urls));
                startActivity(moreApps);
                break;
            case R.id.share:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Maths Formulas");
                // Uses an http store link rather than the market scheme, so the recipient can open
                // it in a browser.
                String shareBody = "Find all the important Maths Formulas right in your pocket anytime & anywhere. Download now - http://play.google.com/store/apps/details?id=" + getPackageName();
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                // The chooser lets the user pick the target app each time.
                startActivity(Intent.createChooser(sendIntent, "Share Via"));
                break;
            case R.id.disclaimer:
                Intent disclaimer = new Intent(this, DisclaimerActivity.class);
                startActivity(disclaimer);
                break;
            case R.id.exit:
                // Closes this activity only.
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * A fragment showing the list of topics of one section.
     */
    public static class PlaceholderFragment extends Fragment {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        private RecyclerView rvMain;
        private RecyclerView.Adapter adapter;
        private RecyclerView.LayoutManager layoutManager;
        private RecyclerView.ItemDecoration itemDecoration;

        /**
         * Two banner slots, top and bottom, each loaded on its own in onCreateView.
         */
        private AdView avMainTop, avMainBottom;

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number goes into the arguments bundle rather than a field because the
            // framework recreates fragments through the empty constructor and restores only their
            // arguments.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * The framework needs this public no-argument constructor to recreate the fragment;
         * newInstance is how a section number is supplied.
         */
        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // All four arrays are built on every call because the click listener below searches
            // each of them, not just this page's array. Each array's order is also the row order,
            // since getDataSet keeps index order.
            String[] items1 = new String[]{
                    getResources().getString(R.string.section1_item1),
                    getResources().getString(R.string.section1_item2),
                    getResources().getString(R.string.section1_item3),
                    getResources().getString(R.string.section1_item4),
                    getResources().getString(R.string.section1_item5),
                    getResources().getString(R.string.section1_item6)

            };
            String[] items2 = new String[]{
                    getResources().getString(R.string.section2_item1),
                    getResources().getString(R.string.section2_item2),
                    getResources().getString(R.string.section2_item3),
                    getResources().getString(R.string.section2_item4),
                    getResources().getString(R.string.section2_item5),
                    getResources().getString(R.string.section2_item6),
                    getResources().getString(R.string.section2_item7),
                    getResources().getString(R.string.section2_item8)
            };
            String[] items3 = new String[]{
                    getResources().getString(R.string.section3_item1),
                    getResources().getString(R.string.section3_item2),
                    getResources().getString(R.string.section3_item3),
                    getResources().getString(R.string.section3_item4),
                    getResources().getString(R.string.section3_item5),
                    getResources().getString(R.string.section3_item6)
            };
            String[] items4 = new String[]{
                    getResources().getString(R.string.section4_item1),
                    getResources().getString(R.string.section4_item2),
                    getResources().getString(R.string.section4_item3),
                    getResources().getString(R.string.section4_item4)
            };
            // pos runs from 1 to 4 when the fragment comes from SectionsPagerAdapter.getItem,
            // which adds one to the zero-based page position.
            int pos = getArguments().getInt(ARG_SECTION_NUMBER);
            // attachToRoot is false because the pager adds the returned view itself.
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            rvMain = rootView.findViewById(R.id.rvMain);
            avMainTop = rootView.findViewById(R.id.avMainTop);
            avMainBottom = rootView.findViewById(R.id.avMainBottom);
            // A fixed size lets the list skip re-measuring itself when rows change, since its size
            // does not depend on its contents.
            rvMain.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity());
            rvMain.setLayoutManager(layoutManager);

            // Page 1 lists items1, page 2 lists items2, and so on up to page 4.
            switch (pos) {
                case 1:
                    adapter = new MainRecyclerViewAdapter(MainActivity.getDataSet(items1));
                    break;
                case 2:
                    adapter = new MainRecyclerViewAdapter(MainActivity.getDataSet(items2));
                    break;
                case 3:
                    adapter = new MainRecyclerViewAdapter(MainActivity.getDataSet(items3));
                    break;
                case 4:
                    adapter = new MainRecyclerViewAdapter(MainActivity.getDataSet(items4));
                    break;
            }
            rvMain.setAdapter(adapter);
            itemDecoration = new DividerItemDecoration(getActivity(),
                    DividerItemDecoration.VERTICAL);
            rvMain.addItemDecoration(itemDecoration);
            ((MainRecyclerViewAdapter) adapter).setOnItemClickListener(new MainRecyclerViewAdapter.MainMyClickListener() {
                @Override
                public void onItemClick(String itemValue, int position, View v) {
                    // Starts as null, so a label found in no array starts nothing. The four loops
                    // run one after another with no exit between them, and matching ignores case.
                    // A label found in more than one array therefore takes the last match: a label
                    // in both items2 and items4 opens the calculus action.
                    Intent intent = null;
                    for (String item : items1) {
                        if (item.equalsIgnoreCase(itemValue)) {
                            intent = new Intent("com.mivoto.targets.mathsformulas.ALGEBRAACTIVITY");
                            break;
                        }
                    }
                    for (String item : items2) {
                        if (item.equalsIgnoreCase(itemValue)) {
                            intent = new Intent("com.mivoto.targets.mathsformulas.GEOMETRYACTIVITY");
                            break;
                        }
                    }
                    for (String item : items3) {
                        if (item.equalsIgnoreCase(itemValue)) {
                            intent = new Intent("com.mivoto.targets.mathsformulas.TRIGONOMETRYACTIVITY");
                            break;
                        }
                    }
                    for (String item : items4) {
                        if (item.equalsIgnoreCase(itemValue)) {
                            intent = new Intent("com.mivoto.targets.mathsformulas.CALCULUSACTIVITY");
                            break;
                        }
                    }
                    if (intent != null) {
                        // position is the tapped row's zero-based index in this page's list.
                        // SubActivity adds one to it to get a 1-based case number and uses the
                        // label to pick a layout group.
                        intent.putExtra("id", position);
                        intent.putExtra("label", itemValue);
                        startActivity(intent);
                    }
                }
            });

            // Each banner loads independently. Its listener shows it when an ad arrives and
            // removes it from the layout on failure, so a failed slot takes no space.
            avMainTop.loadAd(new AdRequest.Builder().build());
            avMainTop.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    avMainTop.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    avMainTop.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }
            });

            avMainBottom.loadAd(new AdRequest.Builder().build());
            avMainBottom.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    avMainBottom.setVisibility(View.VISIBLE);
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    avMainBottom.setVisibility(View.GONE);
                    super.onAdFailedToLoad(errorCode);
                }
            });
            return rootView;
        }
    }

    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Maps page 0 to section 1 through page 3 to section 4. FragmentPagerAdapter calls this
         * only for pages it has no fragment for yet.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            // Return a PlaceholderFragment (defined as a static inner class).
            return PlaceholderFragment.newInstance(position + 1);
        }

        /**
         * Must stay equal to the number of item arrays and titles. A fifth page would get section
         * 5, which no case of the fragment's switch covers.
         */
        @Override
        public int getCount() {
            // Show 4 total pages.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are uppercased with the device's default locale, which matters for letters
            // whose case mapping differs by language. Positions outside 0 to 3 get no title.
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return getResources().getString(R.string.title_section1).toUpperCase(l);
                case 1:
                    return getResources().getString(R.string.title_section2).toUpperCase(l);
                case 2:
                    return getResources().getString(R.string.title_section3).toUpperCase(l);
                case 3:
                    return getResources().getString(R.string.title_section4).toUpperCase(l);
            }
            return null;
        }
    }

    /**
     * Wraps each string in a DataObject and keeps the array order, since add(i, ...) on a list of
     * size i appends. An empty array gives an empty list. The method is static so the static
     * fragment can call it.
     */
    private static ArrayList<DataObject> getDataSet(String[] items) {
        ArrayList<DataObject> data = new ArrayList<DataObject>();
        for (int i = 0; i < items.length; i++) {
            DataObject dataObject = new DataObject(items[i]);
            data.add(i, dataObject);
        }
        return data;
    }
}
