/*
 * The service behind the paused-exam reminder's first action (Labour: resume the test); the reminder only starts it.
 */
package com.app.EdugorillaTest1.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TestEngineService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
