/*
 * Fills a list with a fixed number of rows, each showing two strings from a numbered string-array
 * resource and a drawable of the same name. The category key picks both the row layout in
 * createHolder and the resource prefix in bindItem: "tests" uses the shared list layout with
 * "test" resources, and "fruitcompare" uses its own layout with "week" resources. Each holder
 * caches its row's views, which are refilled on every bind.
 */
package com.brironia.pregnancy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brironia.pregnancy.R;
import com.velrelor.core.lifecycle.RequestManagerRetriever;

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestViewHolder> {

    private final Context context;
    private int arrayId;
    private String category;
    private int count;
    private int imageId;
    /**
     * Only carries the newly inflated row from the category switch to the holder constructor; each
     * holder keeps its own reference.
     */
    private View itemView;

    public TestAdapter(Context context, String category, int count) {
        this.context = context;
        this.category = category;
        this.count = count;
    }

    @Override
    public TestAdapter.TestViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return createHolder(viewGroup, viewType);
    }


    @Override
    public void onBindViewHolder(TestAdapter.TestViewHolder testViewHolder, int position) {
        bindItem(testViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return count;
    }


    /**
     * Position 0 maps to resources numbered 1, e.g. index 4 under "fruitcompare" reads array
     * "week5" and drawable "week5", so each numbered array needs a drawable with the same name.
     */
    public void bindItem(TestAdapter.TestViewHolder holder, int index) {
        switch (category) {
            case "tests":

                arrayId = context.getResources().getIdentifier("test" + (index + 1), "array", context.getPackageName());
                imageId = context.getResources().getIdentifier("test" + (index + 1), "drawable", context.getPackageName());

                break;
            case "fruitcompare":
                arrayId = context.getResources().getIdentifier("week" + (index + 1), "array", context.getPackageName());
                imageId = context.getResources().getIdentifier("week" + (index + 1), "drawable", context.getPackageName());
                break;

        }
        CharSequence[] resArray = context.getResources().getTextArray(arrayId);
        //sequence array is expected to have the question at index 0 and the answer at index 1

        holder.questionText.setText(resArray[0]);
        holder.answerText.setText(resArray[1]);

        // The drawable's resource id is handed to the loader obtained for this context, with the
        // row's image view as the target.
        RequestManagerRetriever.getInstance().get(context).load(imageId).into(holder.image);
    }

    /**
     * viewType is ignored, because every row in one adapter shares the category and so one layout
     * serves all positions.
     */
    public TestAdapter.TestViewHolder createHolder(ViewGroup parent, int viewType) {


        switch (category) {
            case "tests":
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_about_list, parent, false);
                break;
            case "fruitcompare":
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_fruit_comparision, parent, false);
                break;
        }

        TestAdapter.TestViewHolder viewHolder = new TestAdapter.TestViewHolder(itemView);


        return viewHolder;
    }

    public class TestViewHolder extends RecyclerView.ViewHolder {
        public TextView questionText;
        public TextView answerText;
        public ImageView image;

        /**
         * Both layouts are expected to define tvQuestion, tvAnswer and IvImage, since the same
         * lookups run whichever layout was inflated.
         */
        public TestViewHolder(View v) {
            super(v);
            questionText = (TextView) v.findViewById(R.id.tvQuestion);
            answerText = (TextView) v.findViewById(R.id.tvAnswer);
            image = (ImageView) v.findViewById(R.id.IvImage);
        }
    }
}
