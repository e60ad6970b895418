/*
 * Decides on each launch whether to ask for a star rating, then routes the answer. High ratings
 * open the app's store page; low ones open a feedback form that hands the text to an email app.
 * State lives in ReviewCounter: a reviewed flag that stops all prompting, a launch counter and a
 * first-launch date. The dialog is created before the rating bar's listener can fire, since that
 * listener dismisses it.
 */
package com.brironia.pregnancy;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

public class RatingDialogs {

    public static void showRatingDialog(final Activity activity) {
        final ReviewCounter counter = new ReviewCounter(activity);
        // Once the user is marked reviewed, nothing is counted or shown again.
        if (!counter.isReviewed()) {
            int launchCount = counter.incrementCounter();
            // The first counted launch only records the start date and shows no dialog.
            if (launchCount == 1) {
                counter.saveStartDate();
            } else if (counter.getDaysSinceStart() > 2 && launchCount > 2) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = activity.getLayoutInflater();
                final View dialogView = inflater.inflate(R.layout.dialog_rating, null);
                RatingBar ratingBar = (RatingBar) dialogView.findViewById(R.id.rating);
                builder.setView(dialogView)
                        .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Resetting to 0 makes the next launch count as 1, which saves a
                                // new start date. The wait of three launches and three days then
                                // starts over.
                                counter.resetCounter();
                                dialog.dismiss();
                            }
                        });
                final Dialog dialog = builder.create();
                ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                        // Four or five stars.
                        if (rating > 3) {

                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brironia.pregnancy")));
                            Toast.makeText(activity, "Selected stars : " + (int) rating, Toast.LENGTH_SHORT).show();
                            Toast.makeText(activity, "Please rate us on playstore", Toast.LENGTH_LONG).show();
                            counter.markReviewed();
                            dialog.dismiss();
                        } else {
                            // A rating of three or fewer closes this dialog and asks for written
                            // feedback instead.
                            dialog.cancel();
                            showFeedbackDialog(activity);
                        }
                    }
                });
                dialog.show();
            }
        }
    }

    public static void showFeedbackDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.dialog_feedback, null);
        final EditText feedbackInput = (EditText) dialogView.findViewById(R.id.edit_text_feedback);
        builder.setView(dialogView)
                .setPositiveButton("Submit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent sendMail = new Intent(Intent.ACTION_SEND);
                        sendMail.setType("message/rfc822");
                        sendMail.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example.com"});
                        sendMail.putExtra(Intent.EXTRA_SUBJECT, "Pregnancy Guide : Feedback");
                        sendMail.putExtra(Intent.EXTRA_TEXT, feedbackInput.getText().toString());
                        activity.startActivity(Intent.createChooser(sendMail,"Send Feedback"));
                        // Only Submit marks the user reviewed. Closing the form any other way
                        // leaves the flag and counter unchanged, so the rating dialog returns on a
                        // later launch.
                        new ReviewCounter(activity).markReviewed();
                        Toast.makeText(activity, "Please select mail service", Toast.LENGTH_LONG).show();
                        dialogInterface.dismiss();
                    }
                });

        Dialog dialog = builder.create();
        dialog.show();
    }
}
