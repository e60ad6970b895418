/*
 * Robolectric tests of actions shared by the screens: info screen titles, layouts and logos,
 * sharing through a chooser, the feedback mail and its fallback texts, the rating prompt driven by
 * launch count and a start date in the review_counter_prefs preferences, an interstitial on every
 * third content screen, and the Up arrow's parent. Screens are opened with a source extra and
 * inspected through Robolectric shadows, dialogs and the log.
 */
package com.brironia.pregnancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ScreenActionsTest {

    private static <T extends Activity> T open(Class<T> screen, String source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("source", source);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Returns the intent inside the chooser that the activity started last. */
    private static Intent chosen(Activity activity) {
        // Fails unless the started intent is a chooser; the wrapped intent is what the chooser
        // offers to other apps.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The text that the screen's layout shows below its toolbar. */
    private static String layoutText(Activity activity) {
        // Relies on the layout placing the content TextView as the second child of the toolbar's
        // parent, right after the toolbar.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.toolbar).getParent()).getChildAt(1)).getText().toString();
    }

    @Test
    public void infoScreensShowTheirLayoutTitleAndIcon() {
        InfoActivity timing = open(InfoActivity.class, "pregtiming");
        // The leading spaces are part of the expected title.
        assertEquals("  Pregnancy Timing", timing.getSupportActionBar().getTitle());
        assertTrue(layoutText(timing).startsWith("Pregnancy timing"));
        assertEquals(R.drawable.vector_mother, shadowOf(((Toolbar) timing.findViewById(R.id.toolbar)).getLogo()).getCreatedFromResId());

        InfoActivity screens = open(InfoActivity.class, "testsandscreens");
        assertEquals("About Tests and Screens", screens.getSupportActionBar().getTitle());
        assertTrue(layoutText(screens).startsWith("About the tests"));
    }

    @Test
    public void shareIconAndMenuItemSendText() {
        // Built without an intent, so the home screen gets no source extra.
        PragnancyHomeActivity home = Robolectric.buildActivity(PragnancyHomeActivity.class).setup().get();
        home.findViewById(R.id.share_intent).performClick();
        Intent send = chosen(home);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());

        SignfactsActivity screen = open(SignfactsActivity.class, "remedies");
        // clickMenuItem selects the options menu item as if the user had tapped it.
        shadowOf(screen).clickMenuItem(R.id.share_item);
        send = chosen(screen);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Happy Motherhood"));
    }

    @Test
    public void feedbackMailFallsBackToTheStringsThenCloses() {
        Context context = RuntimeEnvironment.getApplication();
        // Three cases: no extras, empty extras and given extras; the no-extras and empty cases
        // must both fall back to the string resources, and only non-empty text is passed on.
        String[][] extras = {{null, null}, {"", ""}, {"Hello", "Text"}};
        for (String[] extra : extras) {
            Intent intent = new Intent(context, AboutActivity.class).putExtra("source", "tests");
            if (extra[0] != null) {
                intent.putExtra("email_subject", extra[0]).putExtra("email_text", extra[1]);
            }
            AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
            shadowOf(screen).clickMenuItem(R.id.feedback);
            Intent mail = chosen(screen);
            assertEquals("message/rfc822", mail.getType());
            boolean given = extra[0] != null && !extra[0].isEmpty();
            assertEquals(given ? "Hello" : context.getString(R.string.ratings_popup_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals(given ? "Text" : context.getString(R.string.ratings_popup_email_text), mail.getStringExtra(Intent.EXTRA_TEXT));
            // Every case must also show the thank-you toast and finish the screen.
            assertEquals(context.getString(R.string.ratings_popup_tell_us_what_you_think), ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
    }

    /**
     * Resetting first means a launch that shows no prompt returns null rather than an earlier
     * dialog; each call builds a new home activity and so counts as one more launch.
     */
    private static AlertDialog launchHome() {
        ShadowDialog.reset();
        Robolectric.buildActivity(PragnancyHomeActivity.class).setup();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Moves start_date back by the given days, formatted yyyy/MM/dd HH:mm:ss; 3 days is 3 ×
     * 86400000 = 259200000 ms, and the long literal keeps the product out of int arithmetic.
     * commit writes synchronously, so the next launch sees the new date.
     */
    private static void setStartDateBack(int days) {
        RuntimeEnvironment.getApplication().getSharedPreferences("review_counter_prefs", 0).edit()
                .putString("start_date", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86400000L)))
                .commit();
    }

    @Test
    public void ratingPromptWaitsThreeLaunchesAndThreeDays() {
        // The third launch shows nothing only because the start date is still recent; once the
        // date is three days back, the fourth launch prompts.
        assertNull(launchHome());
        assertNull(launchHome());
        assertNull(launchHome());
        setStartDateBack(3);
        AlertDialog rating = launchHome();
        assertTrue(rating.isShowing());

        // After the negative button, two launches show nothing and the prompt returns only on the
        // third, after the date is again moved back three days.
        rating.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work posted to the main looper, so the button's handling completes before the
        // next launch.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(launchHome());
        assertNull(launchHome());
        setStartDateBack(3);
        rating = launchHome();
        ((RatingBar) rating.findViewById(R.id.rating)).setRating(4f);
        assertTrue(ShadowToast.showedToast("Selected stars : 4"));
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("com.brironia.pregnancy"));
        assertNull(launchHome());
    }

    @Test
    public void lowRatingOpensFeedbackWhoseSubmitMailsTheText() {
        // Two launches plus an aged start date make the third launch show the prompt.
        launchHome();
        launchHome();
        setStartDateBack(3);
        AlertDialog rating = launchHome();
        ((RatingBar) rating.findViewById(R.id.rating)).setRating(3f);
        // The 3-star rating replaces the prompt with the feedback dialog, which is now the latest
        // dialog.
        AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) feedback.findViewById(R.id.edit_text_feedback)).setText("More pictures please");
        feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent mail = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("More pictures please", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Even with the date aged again, the prompt does not return once feedback has been sent.
        setStartDateBack(3);
        assertNull(launchHome());
    }

    @Test
    public void everyThirdContentScreenShowsAnInterstitial() {
        // The count spans screen types: the info and topic screens log nothing, and the third
        // screen, an AboutActivity, shows the interstitial.
        open(InfoActivity.class, "pregtiming");
        open(SignfactsActivity.class, "implat");
        // idle runs the ad's posted load callback, so a pending show would already have logged
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        open(AboutActivity.class, "tests");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    /** Robolectric's host carries out no navigateUpTo, so the Up arrow and its target are checked. */
    @Test
    public void upArrowLeadsHome() {
        Intent weeks = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("month", "month2").putExtra("weeknumber", "5");
        AppCompatActivity[] screens = {open(SignfactsActivity.class, "implat"), open(AboutActivity.class, "tests"),
                open(InfoActivity.class, "pregtiming"), Robolectric.buildActivity(MainActivity.class, weeks).setup().get()};
        for (AppCompatActivity screen : screens) {
            assertNotNull(((Toolbar) screen.findViewById(R.id.toolbar)).getNavigationIcon());
            // Every screen, including MainActivity opened with month extras, must name
            // PragnancyHomeActivity as its Up parent.
            assertEquals(PragnancyHomeActivity.class.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }
}
