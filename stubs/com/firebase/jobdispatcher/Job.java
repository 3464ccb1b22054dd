// Stand-in for Firebase JobDispatcher, which no registry here serves: a job is the service that
// runs it.
package com.firebase.jobdispatcher;

public class Job {
    final Class<? extends JobService> service;

    Job(Class<? extends JobService> service) {
        this.service = service;
    }

    public static class Builder {
        private Class<? extends JobService> service;

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        // The driver runs each job at once, so no tag is needed to find it again.
        public Builder setTag(String tag) {
            return this;
        }

        public Job build() {
            return new Job(service);
        }
    }
}
