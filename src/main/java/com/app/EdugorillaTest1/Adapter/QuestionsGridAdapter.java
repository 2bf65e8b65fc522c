/*
 * Draws a test's question palette as a grid of squares, coloured by each question's type code,
 * with a marker on the current question. Tapping a square tells the TestEngineFragment at
 * current_fragment_index to show that question and closes the drawer of the host activity. The
 * context must therefore be a MainTestEngine.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Fragments.TestEngineFragment;
import com.app.EdugorillaTest1.Helpers.LocaleHelper;
import com.app.EdugorillaTest1.Modals.QuestionGridModal;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Views.MainTestEngine;

import java.util.ArrayList;

public class QuestionsGridAdapter extends RecyclerView.Adapter<QuestionsGridAdapter.GridViewHolder> {

    public Context context;
    public ArrayList<QuestionGridModal> quesGridList;
    public ArrayList<TestEngineFragment> testEngineFragments;
    public int current_fragment_index;

    public QuestionsGridAdapter(ArrayList<QuestionGridModal> list, Context context, ArrayList<TestEngineFragment> testEngineFragments, int current_fragment_index) {
        // The locale is applied to the context before the adapter keeps it for later lookups.
        LocaleHelper.onAttach(context);
        this.quesGridList = list;
        this.testEngineFragments = testEngineFragments;
        this.current_fragment_index = current_fragment_index;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return quesGridList.size();
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        QuestionGridModal questionGridModal = quesGridList.get(position);

        // Type 2 is green and type 4 is red, both with white text. Type 3 is white unbordered, and
        // type 6 is yellow with the tick. Any other code is yellow without the tick. Every branch
        // sets the tick's visibility, so a recycled square never keeps a stale tick.
        if (questionGridModal.getType() == 2) {
            TextView textView = holder.textView;
            CommonHelpers.setTextColorFromRes(context, R.color.html_white, textView);
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_green_square));
            holder.tick_image.setVisibility(View.INVISIBLE);

        } else if (questionGridModal.getType() == 4) {
            TextView textView = holder.textView;
            CommonHelpers.setTextColorFromRes(context, R.color.html_white, textView);
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_red_square));
            holder.tick_image.setVisibility(View.INVISIBLE);
        } else if (questionGridModal.getType() == 3) {
            TextView textView = holder.textView;
            CommonHelpers.setTextColorFromRes(context, R.color.colorSecondary, textView);
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_white_unborderd_square));
            holder.tick_image.setVisibility(View.INVISIBLE);
        } else if (questionGridModal.getType() == 6){
            TextView textView = holder.textView;
            CommonHelpers.setTextColorFromRes(context, R.color.colorSecondary, textView);
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_square));
            holder.tick_image.setVisibility(View.VISIBLE);
        } else {
            holder.tick_image.setVisibility(View.INVISIBLE);
            TextView textView = holder.textView;
            CommonHelpers.setTextColorFromRes(context, R.color.colorSecondary, textView);
            holder.textView.setBackground(context.getResources().getDrawable(R.drawable.shape_yellow_square));
        }

        // Only the current question shows the marker view; every other square hides it.
        if (questionGridModal.isCurrentQuestion()) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }

        holder.textView.setText(questionGridModal.getText());
        holder.textView.setOnClickListener(view -> {
            // Question numbers are 1-based, so position 0 shows question 1. The cast throws
            // ClassCastException if the context is not a MainTestEngine.
            testEngineFragments.get(current_fragment_index).setQuestionOnView(position + 1);
            ((MainTestEngine) context).closeDrawer();
        });

    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CommonHelpers.inflateLayout(parent, R.layout.question_grid_list_item, parent, false);
        return new GridViewHolder(view);
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.list_item_textview)
        public TextView textView;

        @BindView(R.id.current_question)
        public View view;

        @BindView(R.id.tick_image)
        public ImageView tick_image;

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
