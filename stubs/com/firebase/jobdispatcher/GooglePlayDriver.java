// Stand-in for Firebase JobDispatcher, which no registry here serves: the driver runs a job at
// once by starting its service with ACTION_EXECUTE.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

public class GooglePlayDriver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    void schedule(Job job) {
        Intent intent = new Intent(JobService.ACTION_EXECUTE).setClass(context, job.service);
        context.startService(intent);
    }
}
