/*
 * Shows subscription plans as cards, each with a duration in months, a normal price, a
 * struck-through discount price, a saving percentage and per-month costs. On construction every
 * plan with the highest normal price is marked selected. Tapping a card selects only that plan and
 * rebinds the whole list. Selection lives as a flag on the PlansModal objects in the caller's
 * list, which the adapter changes in place. The listener is told about a plan both when its card
 * is tapped and whenever a selected card is bound.
 */
package com.app.EdugorillaTest1.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.EdugorillaTest1.Modals.TestModals.PlansModal;
import com.app.EdugorillaTest1.R;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

public class PlansAdapter extends RecyclerView.Adapter<PlansAdapter.PlansViewHolder> {

    /**
     * Shared with the caller, not copied; setAutoSelectItem and setSelected set flags on these
     * same objects.
     */
    public ArrayList<PlansModal> list;
    public Context context;
    public OnPlanItemClickListner planItemClickListner;

    public PlansAdapter(Context context, ArrayList<PlansModal> list, OnPlanItemClickListner onSubPlanItemClickListnerNew) {
        this.context = context;
        this.list = list;
        planItemClickListner = onSubPlanItemClickListnerNew;

        // Must come after list is assigned because it walks the list; a null list throws
        // NullPointerException here.
        setAutoSelectItem();
    }

    /**
     * Multiples of 30 give days / 30, so 90 gives 3. The value 365 is not a multiple of 30 and
     * falls to the second branch, so 365 gives 12 and 730 gives 24. Any other count, such as 45,
     * gives 0.
     */
    private int calculateMonthFromDays(int date) {

        int month = 0;

        try {
            if (date % 30 == 0) {
                month = date / 30;
            } else if (date % 365 == 0) {
                month = (12 * date) / 365;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return month;
    }

    private int calculateMonthlyCost(int date, int price) {

        int month = calculateMonthFromDays(date);

        // A month count of 0 marks an unsupported duration; returning 0 avoids dividing by zero
        // and tells the caller to hide the line.
        if (month == 0) return 0;
        // Divides as float and rounds to the nearest whole unit: 999 over 3 months gives 333, and
        // 1000 over 3 gives 333.33, which rounds to 333.
        return Math.round((float) price / month);
    }

    // Marks every plan that has the highest normal price as selected.
    private void setAutoSelectItem() {

        // Starting at 0 means that if every price is 0, every plan counts as the maximum and is
        // selected. Ties are all selected, and an empty list selects nothing.
        int maxCost = 0;

        for (int i = 0; i < list.size(); i++) {
            PlansModal plansModal = list.get(i);
            if (plansModal.getPrice_normal() > maxCost) {
                maxCost = plansModal.getPrice_normal();
            }
        }

        for (int i = 0; i < list.size(); i++) {
            PlansModal plansModal = list.get(i);
            if (plansModal.getPrice_normal() == maxCost) {
                plansModal.setSelected(true);
            }
            list.set(i, plansModal);
        }
    }

    /**
     * Afterwards exactly one plan is selected; a position outside the list clears them all.
     * notifyDataSetChanged rebinds every card, and binding the selected one calls the listener
     * again.
     */
    private void setSelected(int position) {
        for (int i = 0; i < list.size(); i++) {
            PlansModal plansModal = list.get(i);
            if (i == position) {
                plansModal.setSelected(true);
            } else {
                plansModal.setSelected(false);
            }

            list.set(i, plansModal);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PlansViewHolder holder, int position) {
        // Tint colours cycle by position modulo 3, so position 4 takes dark_plan2.
        int[] arr = {R.color.dark_plan1, R.color.dark_plan2, R.color.dark_plan3};

        PlansModal plansModal = list.get(position);

        int month = calculateMonthFromDays(plansModal.getDays());

        String monthStr = "" + month;
        // Only a count of exactly 1 uses the singular resource; 0 and larger counts use
        // month_plural.
        if (month == 1) {
            monthStr = CommonHelpers.appendContextString(context, R.string.month, CommonHelpers.newStringBuilderTwo(monthStr, " "));
        } else {
            monthStr = CommonHelpers.appendContextString(context, R.string.month_plural, CommonHelpers.newStringBuilderTwo(monthStr, " "));
        }
        holder.num_of_days.setText(monthStr);

        String price_normal_string = Prefs.getString("currency_symbol", "") + plansModal.getPrice_normal();
        String price_strike_string = Prefs.getString("currency_symbol", "") + plansModal.getPrice_discount();
        // Computed as 100 minus normal/discount as a percentage, truncated toward zero. With
        // normal 600 and discount 1000 this gives 100 - 60 = 40.
        int save_percent = (int) (100 - (((float) plansModal.getPrice_normal() / plansModal.getPrice_discount()) * 100));

        holder.price_normal.setText(price_normal_string);
        holder.price_strike.setText(price_strike_string);
        String save_text = CommonHelpers.appendContextString(context, R.string.unlock_text2, new StringBuilder().append(context.getResources().getString(R.string.unlock_text1)).append(" ").append(save_percent).append("% "));

        holder.save_text.setText(save_text);

        int monthlyCost = calculateMonthlyCost(plansModal.getDays(), plansModal.getPrice_normal());
        // Hidden when the duration is unsupported or the rounded cost comes out as 0.
        if (monthlyCost == 0) {
            holder.monthly_cost.setVisibility(View.GONE);
        } else {
            holder.monthly_cost.setVisibility(View.VISIBLE);
            holder.monthly_cost.setText(Prefs.getString("currency_symbol", "") + " " + String.valueOf(monthlyCost));
        }

        int strikeMonthlyCost = calculateMonthlyCost(plansModal.getDays(), plansModal.getPrice_discount());
        if (strikeMonthlyCost == 0) {
            holder.price_strike_per_month_text.setVisibility(View.GONE);
        } else {
            holder.price_strike_per_month_text.setVisibility(View.VISIBLE);
            holder.price_strike_per_month_text.setText(Prefs.getString("currency_symbol", "") + String.valueOf(strikeMonthlyCost) + " " + context.getResources().getString(R.string.month_small));
        }

        GradientDrawable gradientDrawable = (GradientDrawable) holder.rl_shape.getBackground();
        ColorStateList colorStateList = null;

        if (plansModal.isSelected()) {
            // The selected card gets background_selected_plan and elevation 5, and other cards get
            // plan_drawable and elevation 0. Both branches set these values, so a recycled view
            // does not keep the other state's look.
            holder.rl_shape.setBackground(context.getResources().getDrawable(R.drawable.background_selected_plan));

            TextView textView = holder.num_of_days;
            CommonHelpers.setTextColorFromRes(context, R.color.html_black, textView);

            holder.rl_shape.setElevation(5);

            colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_enabled} // enabled
                    },
                    new int[]{
                            context.getResources().getColor(arr[position % 3]) // enabled
                    }
            );

            // Runs on every bind of a selected card, so the auto-selected plan reaches the
            // listener without a tap. The same plan can be reported many times, after scrolling or
            // notifyDataSetChanged.
            planItemClickListner.onItemClick(plansModal);
        } else {
            TextView textView = holder.num_of_days;
            CommonHelpers.setTextColorFromRes(context, R.color.html_black, textView);

            holder.rl_shape.setBackground(context.getResources().getDrawable(R.drawable.plan_drawable));
            holder.rl_shape.setElevation(0);

            colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_enabled} // enabled
                    },
                    new int[]{
                            context.getResources().getColor(R.color.html_black) // enabled
                    }
            );
        }


        // Uses the position captured at bind time; setSelected rebinds all cards, so the captured
        // value is refreshed after each change.
        holder.itemView.setOnClickListener(view -> {
            setSelected(position);
            planItemClickListner.onItemClick(plansModal);
        });

        // The OR keeps the flags the text already has and adds strike-through.
        holder.price_strike.setPaintFlags(holder.price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        holder.price_strike_per_month_text.setPaintFlags(holder.price_strike_per_month_text.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The ribbon shows only for plans that ask for it.
        if (plansModal.isShow_popular_ribbon()) {
            holder.tv_popular.setVisibility(View.VISIBLE);
        } else {
            holder.tv_popular.setVisibility(View.GONE);
        }

    }


    @NonNull
    @Override
    public PlansViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the view is not attached; RecyclerView attaches
        // it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.plans_list_item, parent, false);
        return new PlansViewHolder(view);
    }

    public class PlansViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.discount_text)
        public TextView save_text;

        @BindView(R.id.tv_popular)
        public TextView tv_popular;

        @BindView(R.id.num_of_days)
        public TextView num_of_days;

        @BindView(R.id.price_normal)
        public TextView price_normal;

        @BindView(R.id.price_strike)
        public TextView price_strike;

        @BindView(R.id.price_strike_per_month_text)
        public TextView price_strike_per_month_text;

        @BindView(R.id.monthly_cost)
        public TextView monthly_cost;

        @BindView(R.id.shape)
        public RelativeLayout rl_shape;

        public PlansViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the PlansModal of the chosen plan.
     */
    public interface OnPlanItemClickListner {
        void onItemClick(PlansModal plansModal);
    }
}
