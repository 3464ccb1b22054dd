// Stand-in for Firebase JobDispatcher, which no registry here serves: builds jobs and hands them
// to the driver.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    // Schedules the job.
    public void a(Job job) {
        driver.schedule(job);
    }
}
