/*
 * Exercises the test engine with data from the fake server that logIn starts before each test.
 * fetchTest fetches test 9001, parses and shuffles it, attaches two languages and makes language 1
 * the default. startEngine hands that data to MainTestEngine as the all_data extra. The tests
 * cover the reminder scheduled when the user leaves, the instruction dialog's path into the
 * engine, and the question palette's colours, current marker and taps across both sections.
 */
package com.app.EdugorillaTest1.Views;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.app.EdugorillaTest1.Adapter.QuestionsGridAdapter;
import com.app.EdugorillaTest1.CustomDialogs.GeneralInstructionDialog;
import com.app.EdugorillaTest1.Fragments.TestEngineFragment;
import com.app.EdugorillaTest1.Helpers.ExamPauseHelper;
import com.app.EdugorillaTest1.Helpers.Shuffle;
import com.app.EdugorillaTest1.Modals.InstructionModal.InstructionModal;
import com.app.EdugorillaTest1.Modals.TestModals.AllTestData;
import com.app.EdugorillaTest1.Modals.TestModals.LanguageModalFull;
import com.app.EdugorillaTest1.Parsers.AllTestDataParser;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.WorkersTest;
import com.app.EdugorillaTest1.Retrofit.ApiClient;
import com.app.EdugorillaTest1.Retrofit.ApiInterface;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.pixplicity.easyprefs.library.Prefs;
import server.Server;

/** A test from the server, through its instructions into the engine, and the engine's question palette. */
@RunWith(RobolectricTestRunner.class)
public class MainTestEngineTest {
    /**
     * Built anew before each test, after the session cookie is stored.
     */
    private ApiInterface api;

    @Before
    public void logIn() throws Exception {
        // The server listens at the app's own BASE_URL, so the app's Retrofit client reaches it
        // unchanged.
        Server server = Server.start(RuntimeEnvironment.getApplication().getString(R.string.BASE_URL));
        // A session is opened for user 1 and stored as the cookie preference before the client is
        // created.
        Prefs.putString("cookie", server.store.openSession(server.store.find("users", "id", 1)));
        api = ApiClient.getInstance().getClient(false).create(ApiInterface.class);
    }

    /** Test 9001 as InstructionActivity prepares it: parsed, shuffled, English, with its languages. */
    private AllTestData fetchTest() throws Exception {
        // The response's result data is JSON text that the parser turns into the test.
        String data = ApiClient.getResponseModal(api.getAllTestData(9001).execute().body()).getResult().getData();
        // Shuffling may reorder questions, so later checks compare against this object, not fixed
        // texts.
        AllTestData test = new Shuffle().startTestDataShuffle(new AllTestDataParser().parseData(data));
        TreeMap<Integer, LanguageModalFull> languages = new TreeMap<>();
        // Language ids 1 and 2 map to "en" and "hi". The TreeMap keeps them ordered by id.
        for (int id = 1; id <= 2; id++) {
            LanguageModalFull language = new LanguageModalFull();
            language.setId(id);
            language.setLang_code(id == 1 ? "en" : "hi");
            languages.put(id, language);
        }
        test.setLanguageModalFullTreeMap(languages);
        // Language 1 is the default, which is why question texts are read under the key "1".
        Prefs.putInt("exam_lang_default", 1);
        return test;
    }

    private MainTestEngine startEngine(AllTestData test) {
        MainTestEngine engine = Robolectric.buildActivity(MainTestEngine.class,
                new Intent(RuntimeEnvironment.getApplication(), MainTestEngine.class).putExtra("all_data", test)).setup().get();
        // Idling runs posted work, such as fragment setup and palette binding, before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return engine;
    }

    @Test
    public void leavingTheTestSchedulesTheReminderThatPostsOnceItsDelayIsMet() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager is set up for this context. The finally clears the singleton so later tests
        // can set it up again.
        androidx.work.WorkManager.initialize(context, new Configuration.Builder().build());
        try {
            MainTestEngine engine = startEngine(fetchTest());
            // Backing out of the test finishes the engine and schedules the reminder.
            engine.onBackPressed();
            assertTrue(engine.isFinishing());
            WorkSpec reminder = WorkersTest.theReminder(context);
            // The reminder's input carries the test's name and id, both as strings.
            assertArrayEquals(new String[] {"SBI PO Mock Test 1", "9001"}, reminder.input.getStringArray("examData"));
            assertEquals(ExamPauseHelper.FIRST_REMINDER_MINUTES, reminder.input.getString("preDuration"));
            // The first reminder waits 15 minutes, that is 900,000 ms.
            assertEquals(TimeUnit.MINUTES.toMillis(15), reminder.initialDelay);

            // Its delay met, as WorkManager's test driver reports it: the reminder is posted.
            WorkManagerImpl.getInstance(context).startWork(reminder.id);
            assertEquals(WorkInfo.State.SUCCEEDED, WorkersTest.awaitFinished(context, UUID.fromString(reminder.id)).getState());
            assertNotNull(shadowOf(context.getSystemService(NotificationManager.class)).getNotification(121));
        } finally {
            WorkManagerImpl.setDelegate(null);
        }
    }

    @Test
    public void theInstructionsStartButtonOpensTheTestWithItsTwoSections() throws Exception {
        AllTestData test = fetchTest();
        assertEquals("9001 has two sections", 2, test.getArrayItemTwo().getArrayItemTwoList().size());
        // The instructions come from the server as JSON, and a bare Activity hosts the dialog.
        InstructionModal instructions = new Gson().fromJson(api.instructionJson().execute().body(), InstructionModal.class);
        Activity instructionScreen = Robolectric.setupActivity(Activity.class);
        new GeneralInstructionDialog(instructionScreen, test, false, instructions).show();

        GeneralInstructionDialog dialog = (GeneralInstructionDialog) ShadowDialog.getLatestDialog();
        assertEquals("SBI PO Mock Test 1", ((TextView) dialog.findViewById(R.id.tv_test_name)).getText().toString());
        // The 7 questions are the first section's 3 plus the second's 4, which the palette counts
        // below confirm.
        assertEquals("60 minutes, 2 sections, 7 questions", ((TextView) dialog.findViewById(R.id.tv_test_details)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_instructions)).getText().toString().contains("question palette"));
        dialog.findViewById(R.id.btn_start_test).performClick();

        Intent started = shadowOf(instructionScreen).getNextStartedActivity();
        assertEquals(MainTestEngine.class.getName(), started.getComponent().getClassName());
        // Pressing start opens the engine and closes the instructions screen.
        assertTrue(instructionScreen.isFinishing());
        // The data arrives back as a Serializable extra, just as the engine would receive it.
        MainTestEngine engine = startEngine((AllTestData) started.getSerializableExtra("all_data"));
        assertEquals(2, engine.sectionTabs.getTabCount());
        assertEquals("Quantitative Aptitude", engine.sectionTabs.getTabAt(1).getText().toString());
        TestEngineFragment first = engine.testEngineFragments.get(0);
        assertTrue(first.isVisible());
        assertFalse(engine.testEngineFragments.get(1).isVisible());
        // Only the first section's fragment shows, and it starts on its first question.
        assertEquals("Question 1 of 3", first.tvQuestionNumber.getText().toString());
        assertEquals(test.getArrayItemTwo().getArrayItemTwoList().get(0).questions.get(0).text.get("1"),
                first.tvQuestion.getText().toString());
    }

    private static View square(RecyclerView palette, int position) {
        // Returns null, and so throws, unless the holder at that position is laid out.
        return palette.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int colour(View square) {
        // Reads the fill colour of the number cell's GradientDrawable background.
        return ((GradientDrawable) square.findViewById(R.id.list_item_textview).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void thePaletteColoursByTypeMarksTheCurrentQuestionAndATapShowsIt() throws Exception {
        MainTestEngine engine = startEngine(fetchTest());
        RecyclerView palette = engine.questionPalette;
        assertEquals(3, palette.getAdapter().getItemCount());
        int red = engine.getColor(R.color.palette_red);
        int white = engine.getColor(R.color.html_white);
        // The first question is on screen: visited (red) and marked current; the others not yet seen.
        assertEquals(red, colour(square(palette, 0)));
        assertEquals(View.VISIBLE, square(palette, 0).findViewById(R.id.current_question).getVisibility());
        assertEquals(white, colour(square(palette, 2)));
        assertEquals(View.GONE, square(palette, 2).findViewById(R.id.current_question).getVisibility());

        // The drawer opens without animation, so the tap below happens with it already open.
        engine.drawerLayout.openDrawer(GravityCompat.END, false);
        square(palette, 2).findViewById(R.id.list_item_textview).performClick();
        // The drawer slides shut frame by frame, as drawing the screen would drive it.
        for (int frame = 0; frame < 60; frame++) {
            engine.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        TestEngineFragment first = engine.testEngineFragments.get(0);
        assertEquals("Question 3 of 3", first.tvQuestionNumber.getText().toString());
        assertEquals(first.section.questions.get(2).text.get("1"), first.tvQuestion.getText().toString());
        assertFalse(engine.drawerLayout.isDrawerOpen(GravityCompat.END));
        // The tapped question turns red as visited, and the current marker moves to it from square
        // 0.
        assertEquals(red, colour(square(palette, 2)));
        assertEquals(View.VISIBLE, square(palette, 2).findViewById(R.id.current_question).getVisibility());
        assertEquals(View.GONE, square(palette, 0).findViewById(R.id.current_question).getVisibility());

        // Answered (2) green, answered and marked (6) yellow with the tick, marked (5) yellow without.
        first.questionGridList.get(0).setType(2);
        first.questionGridList.get(1).setType(6);
        first.questionGridList.get(2).setType(5);
        // refreshPalette rebinds the squares after the types change. The idle lets the rebinding
        // run.
        engine.refreshPalette();
        shadowOf(Looper.getMainLooper()).idle();
        int yellow = engine.getColor(R.color.palette_yellow);
        assertEquals(engine.getColor(R.color.palette_green), colour(square(palette, 0)));
        assertEquals(yellow, colour(square(palette, 1)));
        assertEquals(View.VISIBLE, square(palette, 1).findViewById(R.id.tick_image).getVisibility());
        assertEquals(yellow, colour(square(palette, 2)));
        assertEquals(View.INVISIBLE, square(palette, 2).findViewById(R.id.tick_image).getVisibility());

        // The second section: its own palette, and a tap shows its question.
        engine.sectionTabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, palette.getAdapter().getItemCount());
        assertEquals(1, ((QuestionsGridAdapter) palette.getAdapter()).current_fragment_index);
        square(palette, 3).findViewById(R.id.list_item_textview).performClick();
        assertEquals("Question 4 of 4", engine.testEngineFragments.get(1).tvQuestionNumber.getText().toString());
        assertTrue(engine.testEngineFragments.get(1).isVisible());
        // The first section keeps its place at question 3.
        assertEquals("Question 3 of 3", first.tvQuestionNumber.getText().toString());
    }
}
