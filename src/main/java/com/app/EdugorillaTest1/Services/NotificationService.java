/*
 * The service behind the paused-exam reminder's second action (Labour: remind me later); the reminder only starts it.
 */
package com.app.EdugorillaTest1.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
