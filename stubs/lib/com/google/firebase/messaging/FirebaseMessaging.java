package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

/**
 * Stand-in for the cloud messaging client. There is no messaging service here: the token is made
 * locally (once per process) and the topic subscription completes at once.
 * j() is the topic subscription.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Task.forResult(token);
    }

    public Task<Void> j() {
        return Task.forResult(null);
    }
}
