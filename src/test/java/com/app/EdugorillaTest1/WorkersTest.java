package com.app.EdugorillaTest1;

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

import com.app.EdugorillaTest1.Services.NotificationService;
import com.app.EdugorillaTest1.Services.TestEngineService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The two workers, run by WorkManager on its own threads as the app would schedule them. */
@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
    private Context context;

    @Before
    public void initWorkManager() {
        context = RuntimeEnvironment.getApplication();
        androidx.work.WorkManager.initialize(context, new Configuration.Builder().build());
    }

    @After
    public void dropWorkManager() {
        // Each test has its own application; the next one initializes WorkManager afresh.
        WorkManagerImpl.setDelegate(null);
    }

    private WorkInfo run(OneTimeWorkRequest request) throws Exception {
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);
        workManager.enqueue(request);
        long end = System.currentTimeMillis() + 20000;
        WorkInfo info;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            info = workManager.getWorkInfoById(request.getId()).get();
        } while ((info == null || !info.getState().isFinished()) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return info;
    }

    @Test
    public void theToastWorkerShowsItsToastAndSucceeds() throws Exception {
        WorkInfo info = run(new OneTimeWorkRequest.Builder(WorkManager.class).build());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertEquals("I m Work Manager", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePausedExamReminderPostsOnTheAppsChannelWithBothServiceActions() throws Exception {
        String[] examData = {"SBI PO Mock Test 1", "9001"};
        Data input = new Data.Builder().putStringArray("examData", examData).putString("preDuration", "15").build();
        WorkInfo info = run(new OneTimeWorkRequest.Builder(Labour.class).setInputData(input).build());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(121);
        // The channel it is posted to exists, so the system shows it.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        assertEquals("Reminder", shadowOf(notification).getContentTitle());
        assertTrue(shadowOf(notification).getContentText().toString().startsWith("SBI PO Mock Test 1 "));

        Class<?>[] services = {TestEngineService.class, NotificationService.class};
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
}
