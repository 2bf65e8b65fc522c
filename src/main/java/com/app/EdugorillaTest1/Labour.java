/*
 * Background worker that posts a reminder notification for a paused exam. It reads a String[]
 * "examData" and a String "preDuration" from its input data and doubles the duration. It then
 * builds two service intents that carry both values: one for TestEngineService behind the first
 * action and one for NotificationService behind the second. The first entry of examData starts the
 * notification text.
 */
package com.app.EdugorillaTest1;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.app.EdugorillaTest1.Helpers.ExamPauseHelper;
import com.app.EdugorillaTest1.Services.NotificationService;
import com.app.EdugorillaTest1.Services.TestEngineService;

public class Labour extends Worker {
    public Context context;
    public ExamPauseHelper examPauseHelper;

    public Labour(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context=context;
        examPauseHelper=new ExamPauseHelper();
    }

    @NonNull
    @Override
    public Result doWork() {
        String[] examData;
        // Raw map lookup with an instanceof check: a missing key, or a value of another type,
        // leaves examData null.
        Object object= this.getInputData().getKeyValueMap().get("examData");
        if(object instanceof String[]){
            examData=(String[]) object;
        }
        else
        {
            examData=null;
        }



        String preDuration;
        object=this.getInputData().getKeyValueMap().get("preDuration");
        if(object instanceof String){
            preDuration=(String)object;
        }
        else
        {
            preDuration=null;
        }

        // The duration is doubled before being sent on, so for preDuration "15" both services
        // receive "30" as a string.
        String duration= Integer.toString(2*Integer.parseInt(preDuration));
        Intent testEngineIntent = new Intent(context, TestEngineService.class);
        testEngineIntent.putExtra("examData", examData);
        testEngineIntent.putExtra("duration", duration);

        Intent remindLaterIntent = new Intent(context, NotificationService.class);
        remindLaterIntent.putExtra("examData", examData);
        remindLaterIntent.putExtra("duration", duration);

        PendingIntent testEnginePendingIntent;
        PendingIntent remindLaterPendingIntent;
        // From API 23 the intents are immutable. On every API level FLAG_UPDATE_CURRENT replaces the
        // extras of an existing matching PendingIntent, so the latest values are delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // code for Marshmallow
            testEnginePendingIntent =
                    PendingIntent.getService(context,
                            12,
                            testEngineIntent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            remindLaterPendingIntent =
                    PendingIntent.getService(context,
                            10,
                            remindLaterIntent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            testEnginePendingIntent =
                    PendingIntent.getService(context,
                            12,
                            testEngineIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            remindLaterPendingIntent =
                    PendingIntent.getService(context,
                            10,
                            remindLaterIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, com.app.EdugorillaTest1.Application.AppController.CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.drawable.gorilla_red);
        // The first action starts TestEngineService and the second starts NotificationService,
        // each through its own request code (12 and 10).
        notificationBuilder.addAction(R.drawable.cod_icon, context.getResources().getString(R.string.text_okk), testEnginePendingIntent);
        notificationBuilder.addAction(R.drawable.cod_icon, context.getResources().getString(R.string.remind_me_later), remindLaterPendingIntent);
        notificationBuilder.setContentTitle(context.getString(R.string.text_reminder));
        notificationBuilder.setLargeIcon(  BitmapFactory.decodeResource(context.getResources(),
                R.drawable.gorilla_red));
        notificationBuilder.setContentText(examData[0]+" "+context.getString(R.string.text_pause_reminder_text));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(examData[0]+" "+context.getString(R.string.text_pause_reminder_text));
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setAutoCancel(true);

        Notification notification = notificationBuilder.build();
        // These fields are set on the built notification: auto-cancel is added again, plus default
        // sound and vibration.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        NotificationManager mNotificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With a fixed id, each new run replaces the previous reminder instead of adding another
        // one.
        int reminderNotificationId = 121;
        mNotificationManager.notify(reminderNotificationId, notification);


        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
