/*
 * Shows four consecutive weeks of one month as swipeable tabs, filling each tab from a JSON asset
 * keyed by month and week. onCreate stores the month, the starting week and the parsed JSON in
 * static fields. The static WeekFragment and the pager adapter then read those fields, so they
 * must be set before any tab is built. A banner ad loads at start, an interstitial appears on some
 * visits, and "month1" plays confetti on resume.
 */
package com.brironia.pregnancy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private WeekPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Starting week as a string from the intent; getPageTitle parses it with Integer.parseInt, so
     * it must hold an integer.
     */
    static String weekNumber;
    static JSONArray weekArray = null;
    /**
     * The whole parsed data.json, shared with every WeekFragment. It is static so that the static
     * fragment class can reach it without an activity reference.
     */
    static JSONObject dataJson;
    /**
     * Month key such as "month1"; it selects the JSON object for the tabs, sets the toolbar title
     * and decides whether confetti plays.
     */
    static String month;
    ArrayList weekItems;
    Bundle analyticsBundle;
    KonfettiView confettiView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adView = (AdView) findViewById(R.id.adView);
        // The banner loads with a default request as soon as the layout is inflated.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        month = getIntent().getStringExtra("month");
        weekNumber = getIntent().getStringExtra("weeknumber");
        analyticsBundle = new Bundle();
        analyticsBundle.putString("countmonth", month);
        confettiView = (KonfettiView) findViewById(R.id.konfettiView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pagerAdapter = new WeekPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Uppercases the first character, then the regex inserts a space at each boundary between
        // a letter and a digit, so "month1" becomes "Month1" and then "Month 1". month must be
        // non-empty for substring(0, 1) to work.
        String monthTitle = month.substring(0, 1).toUpperCase() + month.substring(1);
        getSupportActionBar().setTitle(monthTitle.replaceAll("(?<=[A-Za-z])(?=[0-9])|(?<=[0-9])(?=[A-Za-z])", " "));
        weekItems = new ArrayList();
        BufferedReader bufferedReader = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // Reads the asset line by line and joins the lines without separators, which is enough
            // for JSON because line breaks there are only whitespace.
            bufferedReader = new BufferedReader(new InputStreamReader(getAssets().open("data.json")));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                assert bufferedReader != null;
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // On a parse error the exception is only printed, and dataJson keeps whatever value it
        // held before.
        try {
            dataJson = new JSONObject(stringBuilder.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdCounter adCounter = new AdCounter(this);
        // The interstitial shows only when incrementAdCounter() returns a multiple of 3.
        if (adCounter.incrementAdCounter() % 3 == 0) {
            InterstitialAds.showInterstitialAd(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.share_item){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, "New Pregnancy Week by week guide - https://store.example/pregnancy-guide - Happy Motherhood :)");
            intent.setType("text/plain");
            startActivity(Intent.createChooser(intent, getResources().getText(R.string.send)));
        }
        switch (item.getItemId()) {
            case R.id.feedback: {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                i.setType("message/rfc822");
                String emailSubject = getIntent().getStringExtra("email_subject");
                i.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(emailSubject) ? getString(R.string.ratings_popup_email_subject) : emailSubject);
                String emailText = getIntent().getStringExtra("email_text");
                i.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(emailText) ? getString(R.string.ratings_popup_email_text) : emailText);
                startActivity(Intent.createChooser(i, getString(R.string.ratings_popup_pick_email_application)));
                Toast.makeText(this, getString(R.string.ratings_popup_tell_us_what_you_think), Toast.LENGTH_LONG).show();
                finish();
                break;
            }

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        // Confetti plays only for "month1", and it plays on every resume, not just the first.
        // It starts once the view is laid out, so that it spans the view's width.
        if(month.equals("month1")){
            confettiView.post(new Runnable() {
                @Override
                public void run() {
                    // Particles start along a line above the view, from x -90 to width plus 50 at
                    // y -50, and head in directions from 90 to 359 degrees. Each one lives 2000 ms
                    // with fade-out, and they stream at 300 per second for 5000 ms.
                    confettiView.build().addColors(new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW}).setDirection(90.0, 359.0).setSpeed(2f, 8f).setFadeOutEnabled(true).setTimeToLive(2000L)
                            .addShapes(new Shape[]{Shape.RECT, Shape.CIRCLE})
                            .addSizes(new Size[]{new Size(12, 5f)})
                            .setPosition(-90f, confettiView.getWidth() + 50f, -50f, -50f).streamFor(300, 5000L);
                }
            });
        }

        super.onResume();
    }

    /**
     * Static so the framework can recreate it from its arguments alone; it reaches the activity's
     * data only through the static fields.
     */
    public static class WeekFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * Filled in onCreateView from the current month's "Week_N" array.
         */
        JSONArray weekInfo;

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static WeekFragment newInstance(int sectionNumber) {
            // The section number goes into the arguments bundle rather than a field, so it
            // survives when the fragment is recreated.
            WeekFragment fragment = new WeekFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            TextView info = (TextView) rootView.findViewById(R.id.tvinfo);
            TextView yourbody = (TextView) rootView.findViewById(R.id.tvyourbody);
            TextView babybody = (TextView) rootView.findViewById(R.id.tvbabybody);
            TextView babysize = (TextView) rootView.findViewById(R.id.tvbabysize);
            TextView weeklyplan = (TextView) rootView.findViewById(R.id.tvweeklyplan);
            TextView tip = (TextView) rootView.findViewById(R.id.tvtip);
            TextView partnertip = (TextView) rootView.findViewById(R.id.tvpartnertip);
            try {
                // Week keys are relative to the month: section 1 maps to "Week_1" inside, for
                // example, "month1", whatever starting week the tab title shows.
                weekInfo = dataJson.getJSONObject(month).getJSONArray("Week_" + getArguments().getInt(ARG_SECTION_NUMBER));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Each element overwrites the same seven views, so if the array holds two objects the
            // screen shows the second one's fields. "babisize" is the key name used in the data.
            for (int i = 0; i < weekInfo.length(); i++) {
                try {
                    info.setText(weekInfo.getJSONObject(i).getString("info"));
                    yourbody.setText(weekInfo.getJSONObject(i).getString("yourbody"));
                    babybody.setText(weekInfo.getJSONObject(i).getString("babybody"));
                    babysize.setText(weekInfo.getJSONObject(i).getString("babisize"));
                    weeklyplan.setText(weekInfo.getJSONObject(i).getString("weeklyplan"));
                    tip.setText(weekInfo.getJSONObject(i).getString("tips"));
                    partnertip.setText(weekInfo.getJSONObject(i).getString("partnertips"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return rootView;
        }

    }

    public class WeekPagerAdapter extends FragmentPagerAdapter {

        public WeekPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions are zero-based while the JSON week keys start at 1, so position 0 loads
            // "Week_1". FragmentPagerAdapter calls this only when no fragment exists yet for that
            // position.
            return WeekFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // Always four tabs. getPageTitle() gives titles only for positions 0 to 3.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle = null;
            switch (position) {
                case 0:
                    // Titles count up from the starting week: with weeknumber "5" the tabs read
                    // Week 5, Week 6, Week 7 and Week 8.
                    pageTitle = "Week " + Integer.parseInt(weekNumber);
                    break;
                case 1:
                    pageTitle = "Week " + (Integer.parseInt(weekNumber) + 1);
                    break;
                case 2:
                    pageTitle = "Week " + (Integer.parseInt(weekNumber) + 2);
                    break;
                case 3:
                    pageTitle = "Week " + (Integer.parseInt(weekNumber) + 3);
                    break;


            }
            return pageTitle;
        }
    }
}
