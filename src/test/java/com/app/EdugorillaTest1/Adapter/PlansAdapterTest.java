/*
 * Binds three plans parsed from server-shaped JSON into a PlansAdapter inside a laid-out
 * RecyclerView, then reads the cards' views. Every test starts from showPlans, which stores the
 * currency symbol before the adapter binds and collects each plan the adapter reports through its
 * callback into reported. layOut has to follow any change to the data and any click, because cards
 * are rebound only during the measure, the layout and the looper run it performs.
 */
package com.app.EdugorillaTest1.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Modals.TestModals.PlansModal;
import com.app.EdugorillaTest1.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.pixplicity.easyprefs.library.Prefs;

import static org.robolectric.Shadows.shadowOf;

/** The plan cards as a plans screen shows them: a RecyclerView of PlansAdapter. */
@RunWith(RobolectricTestRunner.class)
public class PlansAdapterTest {
    private final List<PlansModal> reported = new ArrayList<>();
    private RecyclerView list;
    private ArrayList<PlansModal> plans;

    @Before
    public void showPlans() {
        // Stored before binding because every price on a card starts with this symbol, for example
        // "₹999".
        Prefs.putString("currency_symbol", "₹");
        // As the server's unlock reply lists them: 30 days, 365 days (popular), 45 days.
        plans = new Gson().fromJson("[{\"id\":1,\"days\":30,\"price_normal\":199,\"price_discount\":249},"
                + "{\"id\":2,\"days\":365,\"price_normal\":999,\"price_discount\":1999,\"show_popular_ribbon\":true},"
                + "{\"id\":3,\"days\":45,\"price_normal\":299,\"price_discount\":400}]",
                new TypeToken<ArrayList<PlansModal>>() {}.getType());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new PlansAdapter(activity, plans, reported::add));
        activity.setContentView(list);
        layOut();
    }

    private void layOut() {
        // 480 by 4000 px is tall enough for all three cards to be attached, which the view-holder
        // lookups below depend on.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView text(int position, int id) {
        // This works only for an attached position; the tall layout makes all three positions
        // attached.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void theDearestPlanIsChosenFirstAndATapChoosesOnlyTheTappedOne() {
        assertEquals(3, list.getChildCount());
        // Before any tap, the 365-day plan is selected and is the last one reported; its prices,
        // 999 and 1999, are the highest of the three.
        assertTrue(plans.get(1).isSelected());
        assertEquals(2, reported.get(reported.size() - 1).getId());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The cards are laid out again so they are rebound with the new selection.
        layOut();

        assertEquals(List.of(true, false, false), List.of(plans.get(0).isSelected(), plans.get(1).isSelected(), plans.get(2).isSelected()));
        assertEquals(1, reported.get(reported.size() - 1).getId());
        // The selected card is raised to elevation 5 and the others lie flat at 0.
        assertEquals(5f, list.findViewHolderForAdapterPosition(0).itemView.getElevation(), 0f);
        assertEquals(0f, list.findViewHolderForAdapterPosition(1).itemView.getElevation(), 0f);
    }

    @Test
    public void aCardShowsMonthsPricesSavingAndMonthlyCost() {
        // 365 days is one whole year, shown as 12 Months; 30 days is one month, shown with the
        // singular word.
        assertEquals("12 Months", text(1, R.id.num_of_days).getText().toString());
        assertEquals("1 Month", text(0, R.id.num_of_days).getText().toString());
        assertEquals("₹999", text(1, R.id.price_normal).getText().toString());
        assertEquals("₹1999", text(1, R.id.price_strike).getText().toString());
        // The old price is struck through by the paint flag, not by its text.
        assertTrue((text(1, R.id.price_strike).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Going from 1999 to 999 saves 1000 of 1999, about 50.03 %, shown as 50%.
        assertEquals("Save 50% on this plan", text(1, R.id.discount_text).getText().toString());
        // 999 over 12 months is 83.25, shown as 83 with a space after the symbol.
        assertEquals("₹ 83", text(1, R.id.monthly_cost).getText().toString());
        // 1999 over 12 months is about 166.58, shown as 167 with no space after the symbol.
        assertEquals("₹167 per month", text(1, R.id.price_strike_per_month_text).getText().toString());
        // 45 days is neither whole months nor whole years: no month count and no monthly cost.
        assertEquals("0 Months", text(2, R.id.num_of_days).getText().toString());
        assertEquals(View.GONE, text(2, R.id.monthly_cost).getVisibility());
        assertEquals(View.GONE, text(2, R.id.price_strike_per_month_text).getVisibility());
    }

    @Test
    public void aCardReusedForAnotherPlanShowsThatPlansRibbonAndMonthlyCosts() {
        // The 365-day card (ribbon) and the 45-day card (no monthly costs) are bound again to each other's plan.
        Collections.swap(plans, 1, 2);
        list.getAdapter().notifyDataSetChanged();
        layOut();

        // Position 1 now holds the 45-day plan, which has no show_popular_ribbon, so the ribbon
        // the card showed for 365 days is hidden again.
        assertEquals(View.GONE, text(1, R.id.tv_popular).getVisibility());
        // Position 2 now holds the 365-day plan, so both monthly-cost views that the 45-day plan
        // hid are visible again.
        assertEquals(View.VISIBLE, text(2, R.id.monthly_cost).getVisibility());
        assertEquals(View.VISIBLE, text(2, R.id.price_strike_per_month_text).getVisibility());
    }
}
