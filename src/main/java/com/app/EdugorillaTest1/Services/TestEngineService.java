/*
 * The service behind the paused-exam reminder's first action (Labour: resume the test): opens the paused
 * test's instructions (its id is the second entry of examData) in a new task, then stops.
 */
package com.app.EdugorillaTest1.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.app.EdugorillaTest1.Views.InstructionActivity;

public class TestEngineService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startActivity(new Intent(this, InstructionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("id", Integer.parseInt(intent.getStringArrayExtra("examData")[1])));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
