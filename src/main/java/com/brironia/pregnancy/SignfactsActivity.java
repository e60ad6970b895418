/*
 * Shows one topic list chosen by the "source" extra. The key picks the category and item count
 * handed to SignAdapter, and the toolbar title. Each creation also bumps the persistent ad counter
 * and may show an interstitial. The options menu offers sharing and an email feedback chooser.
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

import com.brironia.pregnancy.adapter.SignAdapter;

public class SignfactsActivity extends AppCompatActivity {

    /**
     * Toolbar titles for the four source keys the switch handles.
     */
    CharSequence signsFactsTitle = "Pregnancy Signs and Facts";
    CharSequence implantationTitle = "About Implantation Bleeding";
    CharSequence doctorCornerTitle = "  Doctor's Cornor";
    CharSequence remediesTitle = "Common Problems and Remedies";

    /**
     * Must run after setContentView, since it finds the recycler view in the inflated layout. The
     * count is passed to the adapter together with the category.
     */
    private void setupRecyclerView(String category, int count) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        SignAdapter signAdapter = new SignAdapter(this, category, count);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(signAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        // Set by the home screen. Only the four keys below configure the list and the title.
        String sourceIntent = getIntent().getStringExtra("source");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installs the toolbar as the support action bar that the title, icon and up-button calls
        // below change.
        setSupportActionBar(toolbar);

        switch (sourceIntent) {
            case "signsfacts":
                setupRecyclerView("signsfacts", 4);
                getSupportActionBar().setTitle(signsFactsTitle);
                break;
            case "implat":
                setupRecyclerView("implat", 7);
                getSupportActionBar().setTitle(implantationTitle);
                break;
            case "doccornor":
                setupRecyclerView("doccornor", 2);
                getSupportActionBar().setTitle(doctorCornerTitle);
                // Only the doctor's corner screen adds an icon to the toolbar.
                getSupportActionBar().setIcon(R.drawable.vector_steth);
                break;
            case "remedies":
                setupRecyclerView("remedies", 6);
                getSupportActionBar().setTitle(remediesTitle);
                break;
        }

        AdCounter adCounter = new AdCounter(SignfactsActivity.this);
        // The count is kept in preferences, so it keeps rising across restarts. Visits 3, 6 and 9
        // show an ad; visits 4 and 5 do not.
        int count = adCounter.incrementAdCounter();

        // Interstitial ad on every third visit
        if (count % 3 == 0) {
            InterstitialAds.showInterstitialAd(SignfactsActivity.this);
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

        // Share is checked apart from the switch, so the switch below still runs for every item.
        // It matches only feedback.
        if (item.getItemId() == R.id.share_item) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "New Pregnancy Week by week guide - https://play.google.com/store/apps/details?id=com.brironia.pregnancy - " + "Happy Motherhood :)");
            sharingIntent.setType("text/plain");
            startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.send)));
        }
        switch (item.getItemId()) {
            case R.id.feedback:
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@example.com" });
                emailIntent.setType("message/rfc822");

                // Subject and body come from optional extras on this activity's intent. They fall
                // back to string resources when the extra is missing or empty.
                String emailSubject = getIntent().getStringExtra("email_subject");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(emailSubject) ? getString(R.string.ratings_popup_email_subject) : emailSubject);

                String emailText = getIntent().getStringExtra("email_text");
                emailIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(emailText) ? getString(R.string.ratings_popup_email_text) : emailText);
                startActivity(Intent.createChooser(emailIntent, getString(R.string.ratings_popup_pick_email_application)));
                Toast.makeText(SignfactsActivity.this, getString(R.string.ratings_popup_tell_us_what_you_think), Toast.LENGTH_LONG).show();
                // Closes this list screen after handing off to the mail chooser.
                finish();
                break;
        }
        // Returns the superclass result for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }
}
