/*
 * Home screen that wires every button and card to an intent for a detail activity, tags that
 * intent with string keys the target reads, and records a named screen view through the analytics
 * application singleton before starting it. Month cards open MainActivity with a month key and a
 * week number. Topic cards open SignfactsActivity, InfoActivity or AboutActivity with a "source"
 * key. Creating the screen also runs the rating-prompt check, and the share icon opens a
 * plain-text share chooser.
 */
package com.brironia.pregnancy;

import analytics.MyApplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class PragnancyHomeActivity extends AppCompatActivity {
    /**
     * Shared by all the click listeners. Each click overwrites it with a new intent before
     * starting it, so no listener depends on an earlier value.
     */
    Intent intent;
    Button signsFactsButton;
    Button testsButton;
    ImageView shareButton;
    /**
     * One card per month. Each sends its month key and a week number string to MainActivity.
     */
    CardView monthCard1;
    CardView monthCard2;
    CardView monthCard3;
    CardView monthCard4;
    CardView monthCard5;
    CardView monthCard6;
    CardView monthCard7;
    CardView monthCard8;
    CardView monthCard9;
    CardView monthCard10;
    /**
     * Topic cards. Each sends a "source" key that picks the content shown by its target activity.
     */
    CardView fruitCompareCard;
    CardView implantationCard;
    CardView doctorCornerCard;
    CardView remediesCard;
    CardView pregnancyTimingCard;
    CardView testsScreensCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pragnancy_home);
        // Runs on every onCreate, including when the system recreates the activity, so each
        // creation counts as a launch for the rating prompt. It may show a dialog over this
        // layout.
        RatingDialogs.showRatingDialog(PragnancyHomeActivity.this);

        // All lookups come after setContentView. Each id must exist in this layout, or the cast
        // view is null when its listener is attached below.
        shareButton = (ImageView) findViewById(R.id.share_intent);
        signsFactsButton = (Button) findViewById(R.id.btn_signsfacts);
        testsButton = (Button) findViewById(R.id.btn_tests);
        monthCard1 = (CardView) findViewById(R.id.cardviewmonth1);
        monthCard2 = (CardView) findViewById(R.id.cardviewmonth2);
        monthCard3 = (CardView) findViewById(R.id.cardviewmonth3);
        monthCard4 = (CardView) findViewById(R.id.cardviewmonth4);
        monthCard5 = (CardView) findViewById(R.id.cardviewmonth5);
        monthCard6 = (CardView) findViewById(R.id.cardviewmonth6);
        monthCard7 = (CardView) findViewById(R.id.cardviewmonth7);
        monthCard8 = (CardView) findViewById(R.id.cardviewmonth8);
        monthCard9 = (CardView) findViewById(R.id.cardviewmonth9);
        monthCard10 = (CardView) findViewById(R.id.cardviewmonth10);
        fruitCompareCard = (CardView) findViewById(R.id.cardview_fruitcompare);
        implantationCard = (CardView) findViewById(R.id.cardview_implat);
        doctorCornerCard = (CardView) findViewById(R.id.cardview_doctorcornor);
        testsScreensCard = (CardView) findViewById(R.id.cardview_tests_screens);
        remediesCard = (CardView) findViewById(R.id.cardview_remedies);
        pregnancyTimingCard = (CardView) findViewById(R.id.cardview_pregnancy_timing);

        // Sends a fixed text through the system share sheet. The chooser title comes from the send
        // string resource.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Pregnancy Week by Week Guide - https://play.google.com/store/apps/details?id=com.brironia.pregnancy - " + "Happy Motherhood");
                sharingIntent.setType("text/plain");
                startActivity(Intent.createChooser(sharingIntent,PragnancyHomeActivity.this.getResources().getText(R.string.send)));
            }
        });


        // Each source key must match a case in the target activity exactly. SignfactsActivity
        // handles signsfacts, implat, doccornor and remedies.
        signsFactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, SignfactsActivity.class);
                intent.putExtra("source", "signsfacts");
                // Screen names are labels for analytics only. They need not match the source key.
                MyApplication.getInstance().trackScreenView("Pregnancy Signs and Facts Screen");
                startActivity(intent);
            }
        });

        // This card and the pregnancy-timing card both open InfoActivity and differ only in the
        // source key.
        testsScreensCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, InfoActivity.class);
                intent.putExtra("source", "testsandscreens");
                MyApplication.getInstance().trackScreenView("Pregnancy Time Tests and Screens");
                startActivity(intent);
            }
        });


        pregnancyTimingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, InfoActivity.class);
                intent.putExtra("source", "pregtiming");
                MyApplication.getInstance().trackScreenView("Pregnancy Timimg Chart");
                startActivity(intent);
            }
        });

        // Implantation, remedies and doctor's corner all open SignfactsActivity. There the key
        // chooses the list category, item count and toolbar title.
        implantationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, SignfactsActivity.class);
                intent.putExtra("source", "implat");
                MyApplication.getInstance().trackScreenView("Implantation Bleeding");
                startActivity(intent);
            }
        });

        remediesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, SignfactsActivity.class);
                intent.putExtra("source", "remedies");
                MyApplication.getInstance().trackScreenView("Remedies for Common Problems");
                startActivity(intent);
            }
        });

        doctorCornerCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, SignfactsActivity.class);
                // Spelled doccornor to match the case label in SignfactsActivity. Changing only
                // one side means no case matches, so no list is set up.
                intent.putExtra("source", "doccornor");
                MyApplication.getInstance().trackScreenView("Doctors Cornor");
                startActivity(intent);
            }
        });

        // Fruit comparison and homemade tests both open AboutActivity and are told apart only by
        // the source key.
        fruitCompareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, AboutActivity.class);
                intent.putExtra("source", "fruitcompare");
                MyApplication.getInstance().trackScreenView("Baby Fruit Comparison");
                startActivity(intent);
            }
        });

        testsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, AboutActivity.class);
                intent.putExtra("source", "tests");
                MyApplication.getInstance().trackScreenView("Homemade Pregnancy Tests");
                startActivity(intent);
            }
        });

        // Week numbers follow 4 × (month − 1) + 1. Month 1 gives 1, month 2 gives 5, and month 10
        // gives 37.
        monthCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, MainActivity.class);
                intent.putExtra("month", "month1");
                // Passed as a String, not an int, so the receiver must read it with
                // getStringExtra.
                intent.putExtra("weeknumber", "1");
                MyApplication.getInstance().trackScreenView("Month 1");
                startActivity(intent);

            }
        });

        monthCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, MainActivity.class);
                intent.putExtra("month", "month2");
                // Month 2: 4 × 1 + 1 = 5.
                intent.putExtra("weeknumber", "5");
                MyApplication.getInstance().trackScreenView("Month 2");
                startActivity(intent);
            }
        });

        monthCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, MainActivity.class);
                intent.putExtra("month", "month3");
                // Month 3: 4 × 2 + 1 = 9.
                intent.putExtra("weeknumber", "9");
                MyApplication.getInstance().trackScreenView("Month 3");
                startActivity(intent);
            }
        });
        monthCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, MainActivity.class);
                intent.putExtra("month", "month4");
                // Month 4: 4 × 3 + 1 = 13.
                intent.putExtra("weeknumber", "13");
                MyApplication.getInstance().trackScreenView("Month 4");
                startActivity(intent);
            }
        });
        monthCard5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, MainActivity.class);
                intent.putExtra("month", "month5");
                // Month 5: 4 × 4 + 1 = 17.
                intent.putExtra("weeknumber", "17");
                MyApplication.getInstance().trackScreenView("Month 5");
                startActivity(intent);
            }
        });
        monthCard6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, MainActivity.class);
                intent.putExtra("month", "month6");
                // Month 6: 4 × 5 + 1 = 21.
                intent.putExtra("weeknumber", "21");
                MyApplication.getInstance().trackScreenView("Month 6");
                startActivity(intent);
            }
        });
        monthCard7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, MainActivity.class);
                intent.putExtra("month", "month7");
                // Month 7: 4 × 6 + 1 = 25.
                intent.putExtra("weeknumber", "25");
                MyApplication.getInstance().trackScreenView("Month 7");
                startActivity(intent);
            }
        });
        monthCard8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, MainActivity.class);
                intent.putExtra("month", "month8");
                // Month 8: 4 × 7 + 1 = 29.
                intent.putExtra("weeknumber", "29");
                MyApplication.getInstance().trackScreenView("Month 8");
                startActivity(intent);
            }
        });
        monthCard9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, MainActivity.class);
                intent.putExtra("month", "month9");
                // Month 9: 4 × 8 + 1 = 33.
                intent.putExtra("weeknumber", "33");
                MyApplication.getInstance().trackScreenView("Month 9");
                startActivity(intent);
            }
        });
        monthCard10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(PragnancyHomeActivity.this, MainActivity.class);
                intent.putExtra("month", "month10");
                // Month 10: 4 × 9 + 1 = 37, the last card.
                intent.putExtra("weeknumber", "37");
                MyApplication.getInstance().trackScreenView("Month 10");
                startActivity(intent);
            }
        });


    }
}
