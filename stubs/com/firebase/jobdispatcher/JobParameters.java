// Stand-in for Firebase JobDispatcher, which no registry here serves: what a running job is told.
package com.firebase.jobdispatcher;

public class JobParameters {
}
