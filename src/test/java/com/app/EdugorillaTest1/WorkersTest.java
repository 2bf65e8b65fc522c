/*
 * Runs the app's two workers through a real WorkManager on its own threads and checks what they
 * leave behind. The worker named WorkManager leaves a toast. Labour leaves a reminder notification
 * whose two actions start TestEngineService and NotificationService. Each test initializes
 * WorkManager for its own application, and the After method cancels all work and clears the
 * instance. androidx.work.WorkManager is written out in full because the simple name resolves to
 * the app's own worker in this package.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.app.EdugorillaTest1.Services.NotificationService;
import com.app.EdugorillaTest1.Services.TestEngineService;
import com.app.EdugorillaTest1.Views.InstructionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * The two workers, run by WorkManager on its own threads as the app would schedule them, and the paused-exam
 * reminder's two actions delivered to their services.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
    private Context context;

    @Before
    public void initWorkManager() {
        context = RuntimeEnvironment.getApplication();
        // Done before each test because dropWorkManager clears the instance after each one.
        androidx.work.WorkManager.initialize(context, new Configuration.Builder().build());
    }

    @After
    public void dropWorkManager() throws Exception {
        // Its database outlives the test: no reminder is left waiting for the next one.
        androidx.work.WorkManager.getInstance(context).cancelAllWork().getResult().get();
        // Each test has its own application; the next one initializes WorkManager afresh.
        WorkManagerImpl.setDelegate(null);
    }

    /**
     * Enqueues the request and blocks until the work reaches a finished state or awaitFinished
     * gives up.
     */
    private WorkInfo run(OneTimeWorkRequest request) throws Exception {
        androidx.work.WorkManager.getInstance(context).enqueue(request);
        return awaitFinished(context, request.getId());
    }

    /** Runs the main looper until WorkManager has finished the work. */
    public static WorkInfo awaitFinished(Context context, UUID id) throws Exception {
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);
        // Polls for up to 20 seconds. On timeout the last, unfinished info is returned, so the
        // caller's state assertion is what fails.
        long end = System.currentTimeMillis() + 20000;
        WorkInfo info;
        do {
            // The main looper is idled each round so that main-thread work the worker posts, such
            // as a toast, can run while the test thread waits.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            info = workManager.getWorkInfoById(id).get();
        } while ((info == null || !info.getState().isFinished()) && System.currentTimeMillis() < end);
        // One more idle after the work finishes lets whatever it posted last reach the main thread
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    @Test
    public void theToastWorkerShowsItsToastAndSucceeds() throws Exception {
        // WorkManager here is the app's worker class in this package, not androidx's.
        WorkInfo info = run(new OneTimeWorkRequest.Builder(WorkManager.class).build());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertEquals("I m Work Manager", ShadowToast.getTextOfLatestToast());
    }

    /** The reminder waiting to run (the only one) as WorkManager stores it: its input and initial delay. */
    public static WorkSpec theReminder(Context context) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // Requests are tagged with their worker's class name, so this finds every Labour run; the
        // one still enqueued is the rescheduled reminder.
        List<WorkInfo> reminders = new ArrayList<>(workManager.getWorkInfosByTag(Labour.class.getName()).get());
        reminders.removeIf(info -> info.getState() != WorkInfo.State.ENQUEUED);
        assertEquals(1, reminders.size());
        String id = reminders.get(0).getId().toString();
        // Its database refuses the main thread.
        return Executors.newSingleThreadExecutor().submit(() -> workManager.getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
    }

    /**
     * The title and the test id as the reminder carries them; the id is also checked later as the
     * int 9001.
     */
    private final String[] examData = {"SBI PO Mock Test 1", "9001"};

    /** The reminder Labour posts for test 9001 paused 15 minutes before. */
    private Notification postedReminder() throws Exception {
        // A pause of 15 minutes; both actions built from it carry a duration of 30, twice the
        // input.
        Data input = new Data.Builder().putStringArray("examData", examData).putString("preDuration", "15").build();
        WorkInfo info = run(new OneTimeWorkRequest.Builder(Labour.class).setInputData(input).build());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // The reminder is read back by the notification id 121 that the worker posts it under.
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(121);
    }

    @Test
    public void thePausedExamReminderPostsOnTheAppsChannelWithBothServiceActions() throws Exception {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification notification = postedReminder();
        // The channel it is posted to exists, so the system shows it.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("Reminder", shadowOf(notification).getContentTitle());
        assertTrue(shadowOf(notification).getContentText().toString().startsWith("SBI PO Mock Test 1 "));

        Class<?>[] services = {TestEngineService.class, NotificationService.class};
        // The order of the actions matters: Okay goes to TestEngineService and Remind me later to
        // NotificationService. Each is a service PendingIntent carrying the doubled duration and
        // the exam data.
        assertEquals(2, notification.actions.length);
        assertEquals("Okay", notification.actions[0].title);
        assertEquals("Remind me later", notification.actions[1].title);
        for (int i = 0; i < 2; i++) {
            assertTrue(shadowOf(notification.actions[i].actionIntent).isService());
            Intent service = shadowOf(notification.actions[i].actionIntent).getSavedIntent();
            assertEquals(services[i].getName(), service.getComponent().getClassName());
            assertEquals("30", service.getStringExtra("duration"));
            assertEquals(examData[1], service.getStringArrayExtra("examData")[1]);
        }
    }

    @Test
    public void remindMeLaterSchedulesTheReminderAgainAfterTheDoubledDuration() throws Exception {
        Intent remindLater = shadowOf(postedReminder().actions[1].actionIntent).getSavedIntent();
        // Starting the remind-later service enqueues a new Labour run and stops the service. The
        // new run waits 30 minutes and carries 30 as its preDuration, so its own actions will
        // carry 60.
        NotificationService service = Robolectric.buildService(NotificationService.class, remindLater).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        WorkSpec reminder = theReminder(context);
        assertArrayEquals(examData, reminder.input.getStringArray("examData"));
        assertEquals("30", reminder.input.getString("preDuration"));
        assertEquals(TimeUnit.MINUTES.toMillis(30), reminder.initialDelay);
    }

    @Test
    public void okOpensThePausedTestsInstructionsInANewTask() throws Exception {
        Intent ok = shadowOf(postedReminder().actions[0].actionIntent).getSavedIntent();
        // The Okay service opens InstructionActivity with the test id parsed from the string 9001
        // to an int. It sets FLAG_ACTIVITY_NEW_TASK because a service has no task of its own.
        TestEngineService service = Robolectric.buildService(TestEngineService.class, ok).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent opened = shadowOf(service).getNextStartedActivity();
        assertEquals(InstructionActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(9001, opened.getIntExtra("id", 0));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void aLaterReminderCarriesItsOwnTestAndDuration() throws Exception {
        // A second reminder posted under the same id replaces the first. Its actions carry test
        // 9004 and a duration of 60, twice its preDuration of 30.
        postedReminder();
        Data input = new Data.Builder().putStringArray("examData", new String[]{"JEE Main Mock Test 1", "9004"}).putString("preDuration", "30").build();
        run(new OneTimeWorkRequest.Builder(Labour.class).setInputData(input).build());
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(121);
        for (Notification.Action action : notification.actions) {
            Intent service = shadowOf(action.actionIntent).getSavedIntent();
            assertEquals("9004", service.getStringArrayExtra("examData")[1]);
            assertEquals("60", service.getStringExtra("duration"));
        }
    }
}
