/*
 * Exercises the exam picker screen for a user logged in through DashboardSession, whose
 * constructor arguments seed that user's exam list. Each test opens
 * AllExamsPopularExamsForNewDesign and waits until its recycler view has laid out three cards. It
 * then taps cards found by title through card() and checks the tick, the card elevation, the
 * button text and what the add button does to the user's exams on the server.
 */
package com.app.EdugorillaTest1.Views;

import static com.app.EdugorillaTest1.Views.DashboardSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Adapter.PopularAdaterForNewDesign;
import com.app.EdugorillaTest1.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: choosing an exam. */
@RunWith(RobolectricTestRunner.class)
public class AllExamsPopularExamsForNewDesignTest {

    /**
     * Searches only the cards currently attached to the list and fails with the exam's name when
     * none matches. A card scrolled out of view must be scrolled back before it can be found.
     */
    private static PopularAdaterForNewDesign.Holder card(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            PopularAdaterForNewDesign.Holder holder = (PopularAdaterForNewDesign.Holder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.li_title.getText().toString().equals(name)) {
                return holder;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void aPickedExamIsNamedOnTheButtonAndAddedToTheUsersExams() throws Exception {
        DashboardSession session = new DashboardSession(556);
        AllExamsPopularExamsForNewDesign screen = Robolectric.buildActivity(AllExamsPopularExamsForNewDesign.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_popular_exams);
        // Three attached cards means the exam list has arrived and been bound. The second test
        // scrolls to the fourth exam, so at least four are loaded.
        waitFor(() -> list.getChildCount() == 3);

        // A second pick moves the selection: the first card loses its tick.
        card(list, "SBI PO").itemView.performClick();
        card(list, "JEE Main").itemView.performClick();
        assertEquals(View.GONE, card(list, "SBI PO").radio_button_select_exam.getVisibility());
        assertEquals(View.VISIBLE, card(list, "JEE Main").radio_button_select_exam.getVisibility());
        assertEquals(12f, card(list, "JEE Main").all_exams_cardView.getCardElevation(), 0f);
        assertEquals("Start preparing JEE Main", ((TextView) screen.findViewById(R.id.tv_add_more_exam)).getText().toString());

        screen.findViewById(R.id.ll_add_more_exam_btn).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CoiView.class.getName(), next.getComponent().getClassName());
        // The session began with exam 556, and the pick appends JEE Main's id, 557, after it,
        // giving [556,557].
        assertEquals("[556,557]", session.user.get("coi").toString());
    }

    @Test
    public void aPickClearsTheTickOfAnExamScrolledOutOfSight() throws Exception {
        new DashboardSession(556);
        AllExamsPopularExamsForNewDesign screen = Robolectric.buildActivity(AllExamsPopularExamsForNewDesign.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_popular_exams);
        waitFor(() -> list.getChildCount() == 3);
        String first = screen.exams.get(0).getName();

        card(list, first).itemView.performClick();
        list.scrollToPosition(3);
        // When position 0 has no view holder, the first card has left the screen, so the next pick
        // happens while that card is detached.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) == null);
        card(list, screen.exams.get(3).getName()).itemView.performClick();
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Once scrolled back, the first card is bound afresh and must reflect the later pick: no
        // tick and elevation 1 rather than the picked card's 12.
        assertEquals(View.GONE, card(list, first).radio_button_select_exam.getVisibility());
        assertEquals(1f, card(list, first).all_exams_cardView.getCardElevation(), 0f);
    }

    @Test
    public void whenTheServerFailsToReadOrUpdateTheUsersExamsNothingOpens() throws Exception {
        DashboardSession session = new DashboardSession(557);
        AllExamsPopularExamsForNewDesign screen = Robolectric.buildActivity(AllExamsPopularExamsForNewDesign.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_popular_exams);
        waitFor(() -> list.getChildCount() == 3);
        card(list, "JEE Main").itemView.performClick();

        // A broken exam row before JEE Main's: the server fails (HTTP 500) where it looks JEE Main up.
        JsonArray exams = session.server.store.table("l2");
        // JsonArray.set returns the row it replaced; the finally block puts that row back so the
        // shared store's l2 table is whole for later tests.
        JsonElement kept = exams.set(1, JsonNull.INSTANCE);
        try {
            // Reading the user's exams (JEE Main) fails.
            screen.findViewById(R.id.ll_add_more_exam_btn).performClick();
            DashboardSession.settle();
            // The user has no exams: the read succeeds and adding JEE Main fails.
            session.user.add("coi", new JsonArray());
            screen.findViewById(R.id.ll_add_more_exam_btn).performClick();
            DashboardSession.settle();
            assertNull(shadowOf(screen).peekNextStartedActivity());
        } finally {
            exams.set(1, kept);
        }
    }
}
