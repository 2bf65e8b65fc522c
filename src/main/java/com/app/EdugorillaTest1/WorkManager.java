/*
 * Worker that shows a fixed long toast through the stored context and always reports success. It
 * reads no input data and returns no output data.
 */
package com.app.EdugorillaTest1;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class WorkManager extends Worker {

    public Context context;
    public WorkManager(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> Toast.makeText(context, "I m Work Manager", Toast.LENGTH_LONG).show());
        return Result.success();
    }

}
