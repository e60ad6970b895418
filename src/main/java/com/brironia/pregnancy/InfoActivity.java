/*
 * Picks one of two layouts and toolbar setups from the "source" extra and counts the visit toward
 * an occasional interstitial ad. It offers the same share and feedback menu as the other screens.
 */
package com.brironia.pregnancy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

public class InfoActivity extends AppCompatActivity {
    /**
     * Assigned only inside the switch, from whichever layout was inflated, so it is set only for
     * the two handled sources.
     */
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String sourceActivity = getIntent().getStringExtra("source");
        // setContentView runs inside each case, so "pregtiming" and "testsandscreens" load
        // different layouts; any other value leaves the activity with no content view or toolbar.
        switch (sourceActivity) {
            case "pregtiming":
                setContentView(R.layout.activity_info);
                toolbar = (Toolbar) findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setTitle("  Pregnancy Timing");
                // Only the timing screen gets an icon beside its title.
                getSupportActionBar().setIcon(R.drawable.vector_mother);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                break;
            case "testsandscreens":
                setContentView(R.layout.activity_test_screens);
                toolbar = (Toolbar) findViewById(R.id.toolbar);
                setSupportActionBar(toolbar);
                getSupportActionBar().setTitle("About Tests and Screens");
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                break;
        }
        AdCounter adCounter = new AdCounter(this);
        // The ad shows only when the counter's returned value is divisible by 3, for example on 3
        // and 6.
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

        // Sharing sends plain text through a chooser; the method then goes on to the switch and
        // the superclass call.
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
                // A blank or missing subject or text extra falls back to the app's string
                // resources, and finish() afterwards closes this screen.
                i.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(emailText) ? getString(R.string.ratings_popup_email_text) : emailText);
                startActivity(Intent.createChooser(i, getString(R.string.ratings_popup_pick_email_application)));
                Toast.makeText(this, getString(R.string.ratings_popup_tell_us_what_you_think), Toast.LENGTH_LONG).show();
                finish();
                break;
            }

        }
        return super.onOptionsItemSelected(item);
    }
}
