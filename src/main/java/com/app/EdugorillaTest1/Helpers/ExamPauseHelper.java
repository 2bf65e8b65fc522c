/*
 * The paused-exam helper: a test that is left, and each "Remind me later", enqueues the reminder worker
 * (Labour) with the test's examData (its name, then its id) and the delay in minutes as its preDuration,
 * delayed by that many minutes. The worker holds an instance and calls none of its members.
 */
package com.app.EdugorillaTest1.Helpers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.app.EdugorillaTest1.Labour;

import java.util.concurrent.TimeUnit;

public class ExamPauseHelper {
    /** The first reminder's delay after a test is left, in minutes. */
    public static final String FIRST_REMINDER_MINUTES = "15";

    public static void remindLater(Context context, String[] examData, String minutes) {
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(Labour.class)
                .setInputData(new Data.Builder().putStringArray("examData", examData).putString("preDuration", minutes).build())
                .setInitialDelay(Long.parseLong(minutes), TimeUnit.MINUTES)
                .build());
    }
}
