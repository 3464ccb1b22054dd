/*
 * Runs the job scheduled by MyFirebaseMessagingService. It logs one line and returns false,
 * telling the dispatcher that no work is still running.
 */
package com.norvebex.freeiptv;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        // Returning false asks the dispatcher not to reschedule the job when it is stopped.
        return false;
    }
}
