/*
 * Shows a fixed number of question-and-answer rows whose text comes from numbered string-array
 * resources picked by a category key. RecyclerView has createHolder inflate one shared row layout
 * into a SignViewHolder, then has bindItem fill that row's two text views from the array for its
 * position and hide the image.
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

public class SignAdapter extends RecyclerView.Adapter<SignAdapter.SignViewHolder> {

    private final Context context;
    private int arrayId;
    private String category;
    /**
     * Row count shown by the list; nothing checks it against how many numbered arrays exist for
     * the category.
     */
    private int count;

    public SignAdapter(Context context, String category, int count) {
        this.context = context;
        this.category = category;
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public SignViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(SignViewHolder signViewHolder, int position) {
        bindItem(signViewHolder, position);
    }
    /**
     * The 0-based position becomes a 1-based resource name, e.g. index 2 with category "remedies"
     * reads the array "remedy3"; the category must match one of the four cases, or arrayId keeps
     * the value from the previous bind.
     */
    public void bindItem(SignViewHolder holder, int index) {


        switch (category) {
            case "signsfacts":
                arrayId = context.getResources().getIdentifier("sign" + (index + 1), "array", context.getPackageName());
                break;
            case "implat":
                arrayId = context.getResources().getIdentifier("implat" + (index + 1), "array", context.getPackageName());
                break;
            case "doccornor":
                arrayId = context.getResources().getIdentifier("doccornor" + (index + 1), "array", context.getPackageName());
                break;
            case "remedies":
                arrayId = context.getResources().getIdentifier("remedy" + (index + 1), "array", context.getPackageName());
                break;

        }
        CharSequence[] resArray = context.getResources().getTextArray(arrayId);
        //sequence array is expected to have the question at index 0 and the answer at index 1

        holder.questionText.setText(resArray[0]);
        holder.answerText.setText(resArray[1]);
        // The shared row layout contains an image view, but these rows have no picture, so it is
        // taken out of the layout on every bind.
        holder.image.setVisibility(View.GONE);


    }

    public SignViewHolder createHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_about_list, parent, false);

        SignViewHolder viewHolder = new SignViewHolder(itemView);


        return viewHolder;
    }

    public class SignViewHolder extends RecyclerView.ViewHolder {
        public TextView questionText;
        public TextView answerText;
        public ImageView image;

        /**
         * The three child views are found once per holder, so rebinding a recycled row only sets
         * its content.
         */
        public SignViewHolder(View v) {
            super(v);
            questionText = (TextView) v.findViewById(R.id.tvQuestion);
            answerText = (TextView) v.findViewById(R.id.tvAnswer);
            image = (ImageView) v.findViewById(R.id.IvImage);
        }
    }
}
