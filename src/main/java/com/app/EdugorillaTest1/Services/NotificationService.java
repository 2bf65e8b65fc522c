/*
 * The service behind the paused-exam reminder's second action (Labour: remind me later): the reminder
 * comes again after the doubled duration it carries, then the service stops.
 */
package com.app.EdugorillaTest1.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.app.EdugorillaTest1.Helpers.ExamPauseHelper;

public class NotificationService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ExamPauseHelper.remindLater(this, intent.getStringArrayExtra("examData"), intent.getStringExtra("duration"));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
