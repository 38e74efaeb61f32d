package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase app registry: initializeApp(context) initializes the default app
 * (once), getApps(context) lists the initialized apps.
 */
public class FirebaseApp {
    private static final List<FirebaseApp> apps = new ArrayList<>();

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (apps.isEmpty()) {
            // Always succeeds; Firebase returns null when its options are missing.
            apps.add(new FirebaseApp());
        }
        return apps.get(0);
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        return new ArrayList<>(apps);
    }
}
