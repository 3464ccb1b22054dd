// Stand-in for Firebase's instance id library, which no registry here serves: the token is made
// on this machine, once per run of the app, and never leaves it.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    // This install's token.
    public String d() {
        return token;
    }
}
