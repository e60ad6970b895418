/*
 * Robolectric tests of the two list screens, SignfactsActivity and AboutActivity, each of which
 * picks its content from a source extra. For every source the test checks the RecyclerView's row
 * count, binds the last row through the screen's own adapter, compares its question and answer
 * with the first two items of the matching string array, and checks the action bar title. The
 * picture list also checks the row's image resource and that the activity holds exactly one
 * LifecycleFragment, whose RequestManager is the one RequestManagerRetriever hands out.
 */
package com.brironia.pregnancy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrelor.core.lifecycle.LifecycleFragment;
import com.velrelor.core.lifecycle.RequestManagerRetriever;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * setup runs the whole start-up sequence through resume, so the views and the adapter exist
     * when the helper returns.
     */
    private static <T extends Activity> T open(Class<T> screen, String source) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("source", source);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Binds the last row through the screen's own adapter and checks its texts against the array. */
    private static RecyclerView.ViewHolder checkLastRow(Activity activity, int rows, String arrayName) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(rows, adapter.getItemCount());
        // View type 0 is requested, so the check relies on the adapter using a single row layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, rows - 1);
        // The array is looked up by name at run time, so each row's texts come from an array named
        // after the row, such as sign4 for the fourth and last row of signsfacts.
        CharSequence[] array = activity.getResources().getTextArray(
                activity.getResources().getIdentifier(arrayName, "array", activity.getPackageName()));
        assertEquals(array[0], ((TextView) holder.itemView.findViewById(R.id.tvQuestion)).getText().toString());
        assertEquals(array[1], ((TextView) holder.itemView.findViewById(R.id.tvAnswer)).getText().toString());
        return holder;
    }

    @Test
    public void topicListsShowTheirArraysAndTitles() {
        // Each entry holds the source extra, the row count, the array of the last row and the
        // expected title; the leading spaces in the doctor title are part of the expected value.
        String[][] sources = {{"signsfacts", "4", "sign4", "Pregnancy Signs and Facts"},
                {"implat", "7", "implat7", "About Implantation Bleeding"},
                {"doccornor", "2", "doccornor2", "  Doctor's Cornor"},
                {"remedies", "6", "remedy6", "Common Problems and Remedies"}};
        for (String[] source : sources) {
            SignfactsActivity activity = open(SignfactsActivity.class, source[0]);
            checkLastRow(activity, Integer.parseInt(source[1]), source[2]);
            assertEquals(source[3], activity.getSupportActionBar().getTitle());
        }
        Toolbar doctor = (Toolbar) open(SignfactsActivity.class, "doccornor").findViewById(R.id.toolbar);
        // getCreatedFromResId is Robolectric's record of the resource a drawable was built from.
        assertEquals(R.drawable.vector_steth, shadowOf(doctor.getLogo()).getCreatedFromResId());
    }

    @Test
    public void pictureListsBindPicturesThroughTheActivitysRequestManager() {
        AppCompatActivity tests = open(AboutActivity.class, "tests");
        assertEquals("Pregnancy Tests", tests.getSupportActionBar().getTitle());
        checkLastRow(tests, 11, "test11");

        AppCompatActivity fruits = open(AboutActivity.class, "fruitcompare");
        assertEquals("Baby With Fruit Comparision", fruits.getSupportActionBar().getTitle());
        RecyclerView.ViewHolder row = checkLastRow(fruits, 35, "week35");
        ImageView picture = (ImageView) row.itemView.findViewById(R.id.IvImage);
        assertEquals(R.drawable.week35, shadowOf(picture.getDrawable()).getCreatedFromResId());

        // A second LifecycleFragment would fail the inner assertEquals, so the loop proves that
        // the tagged fragment was reused instead of another being added.
        LifecycleFragment root = null;
        for (Fragment fragment : fruits.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LifecycleFragment) {
                assertEquals(null, root);
                root = (LifecycleFragment) fragment;
            }
        }
        assertNotNull(root);
        // assertSame shows that get returns the manager already stored on the fragment rather than
        // creating a new one.
        assertSame(root.getRequestManager(), RequestManagerRetriever.getInstance().get(fruits));
    }
}
