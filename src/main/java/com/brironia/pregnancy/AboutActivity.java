/*
 * Shows a scrolling list whose category and length come from the launching intent's "source"
 * extra, and titles the toolbar to match. Some visits also show an interstitial ad. The options
 * menu shares a fixed promotional text, or opens an email chooser for feedback and then closes the
 * screen.
 */
package com.brironia.pregnancy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.brironia.pregnancy.adapter.TestAdapter;

public class AboutActivity extends AppCompatActivity {

    /**
     * Builds a TestAdapter for the given category and item count and binds it to the recycler view
     * with a vertical linear layout. It has to run after setContentView so that findViewById can
     * find the view.
     */
    private void setupRecyclerView(String category, int count) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
         TestAdapter adapter = new TestAdapter(this, category, count);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        String caseName = getIntent().getStringExtra("source");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only "tests" (11 items) and "fruitcompare" (35 items) are handled; any other value skips
        // both the list setup and the title.
        switch (caseName){
            case "tests":
                setupRecyclerView("tests",11);
                getSupportActionBar().setTitle("Pregnancy Tests");
                break;
            case "fruitcompare":
                setupRecyclerView("fruitcompare",35);
                getSupportActionBar().setTitle("Baby With Fruit Comparision");
                break;
        }
        AdCounter adCounter = new AdCounter(this);
        // An interstitial is shown only when the value returned by incrementAdCounter() is a
        // multiple of 3, for example 3 or 6 but not 4.
        if (adCounter.incrementAdCounter() % 3 == 0) {
            InterstitialAds.showInterstitialAd(this);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Share is handled here without returning, so control still passes through the switch and
        // on to the superclass call.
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
                // TextUtils.isEmpty treats a missing extra and an empty string the same way, so
                // either one falls back to the string resource.
                i.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(emailSubject) ? getString(R.string.ratings_popup_email_subject) : emailSubject);
                String emailText = getIntent().getStringExtra("email_text");
                i.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(emailText) ? getString(R.string.ratings_popup_email_text) : emailText);
                startActivity(Intent.createChooser(i, getString(R.string.ratings_popup_pick_email_application)));
                Toast.makeText(this, getString(R.string.ratings_popup_tell_us_what_you_think), Toast.LENGTH_LONG).show();
                // The activity finishes right after starting the chooser, so leaving the email app
                // does not return to this screen.
                finish();
                break;
            }

        }
        return super.onOptionsItemSelected(item);
    }
}
