/*
 * Receives token refresh callbacks from Firebase Instance ID. It logs that a token arrived,
 * leaving the token itself out of the log, and hands the token to sendTokenToServer.
 */
package com.norvebex.freeiptv;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().d();
        Log.d("MyFirebaseIIDService", "Refreshed token received");
        sendTokenToServer(refreshedToken);
    }

    private void sendTokenToServer(String refreshedToken) {

    }
}
