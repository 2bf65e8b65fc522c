/*
 * Checks what EbookHelperClass.getEbooksData does to a plain activity's views. It checks which
 * rows the RecyclerView shows, whether the card and the progress layout are visible, which image
 * is loaded, and where tapping a locked row leads. Each test starts the server at the app's
 * BASE_URL and stores an exam id in the "exam_id" preferences. It then calls getEbooksData and
 * waits until no HTTP call is running. Last, it lays out the list by hand and reads each row's
 * name and status text.
 */
package com.app.EdugorillaTest1.Helpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.EdugorillaTest1.Await;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Views.CartActivity;

import okhttp3.Dispatcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import server.Server;

/** The e-books of a course as the e-book tab loads them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EbookHelperClassTest {
    /**
     * The views handed to getEbooksData. setUp builds them fresh for each test. Only the list is
     * attached to the activity, so the others are checked through their own state.
     */
    private AppCompatActivity activity;
    private LinearLayout progress;
    private CardView card;
    private RecyclerView list;
    private ImageView image;

    @Before
    public void setUp() throws Exception {
        Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        progress = new LinearLayout(activity);
        card = new CardView(activity);
        list = new RecyclerView(activity);
        image = new ImageView(activity);
        // This gives the image a fixed 120 by 160 size, and the pixel check later reads its centre
        // at (60, 80).
        image.setLayoutParams(new ViewGroup.LayoutParams(120, 160));
        activity.setContentView(list);
    }

    /** Loads the course's e-books (null: the exam's first e-book course) and lets every request finish. */
    private void load(Integer course, String exam) throws Exception {
        // commit writes synchronously, so the exam id is stored before getEbooksData is called.
        activity.getSharedPreferences("exam_id", Context.MODE_PRIVATE).edit().putString("exam_id", exam).commit();
        EbookHelperClass.getEbooksData(course, progress, new SwipeRefreshLayout(activity), activity, card, list, image, new ProgressDialog(activity));
        // The wait needs both this dispatcher and the one ApiClient.dispatcher refers to at each
        // poll to be idle. It therefore still holds if that field points at a different dispatcher
        // when later requests start.
        Dispatcher first = ApiClient.dispatcher;
        Await.until(() -> first.runningCallsCount() == 0 && ApiClient.dispatcher.runningCallsCount() == 0);
    }

    private List<String> rows() {
        // Measuring at an exact 480 by 800 and then laying out makes the RecyclerView create its
        // row views without a drawing pass. getChildCount counts only the rows that fit, so the
        // expected lists must stay short.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row becomes "name: status", for example "Title: Buy to read" for a locked book.
            texts.add(((TextView) row.findViewById(R.id.tv_ebook_name)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.tv_ebook_status)).getText());
        }
        return texts;
    }

    @Test
    public void withoutACourseTheExamsFirstCourseIsListedWithItsImageAndALockedBookLeadsToTheCart() throws Exception {
        // With a null course, the first e-book course of exam 555 is loaded.
        load(null, "555");

        assertEquals(List.of("Reasoning Notes: Read", "Quantitative Aptitude: Buy to read"), rows());
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
        // The image arrives asynchronously, so the test waits for a BitmapDrawable before reading
        // its centre pixel.
        Await.until(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(0xFF2E7D32, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(60, 80));

        // Child 1 is the "Buy to read" row. Tapping it must start CartActivity with the course id
        // passed as the String extra "71".
        list.getChildAt(1).performClick();
        Intent cart = shadowOf(activity).getNextStartedActivity();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("71", cart.getStringExtra("ebook_course_id"));
    }

    @Test
    public void anExamWithoutEbookCoursesListsNothingKeepsTheCardHiddenAndEndsTheProgress() throws Exception {
        // Exam 556 has no e-book course, so the list is empty and the card stays GONE. The
        // progress layout is still set to GONE on this empty path too.
        load(null, "556");

        assertEquals(List.of(), rows());
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void aCourseWithoutEbooksShowsItsCardAndAnEmptyList() throws Exception {
        // Here the course, 72, is given directly instead of being looked up from the exam.
        load(72, "557");

        assertEquals(List.of(), rows());
        assertEquals(View.VISIBLE, card.getVisibility());
    }
}
