// Stand-in for Firebase Auth: one instance per app; i signs in with a custom token. No sign-in
// service stands behind it, so it keeps the token and the sign-in task fails.
package com.google.firebase.auth;

import app.registry.AppInstance;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final Map<AppInstance, FirebaseAuth> INSTANCES = new HashMap<>();

    public String customToken;

    public static synchronized FirebaseAuth getInstance(AppInstance app) {
        return INSTANCES.computeIfAbsent(app, a -> new FirebaseAuth());
    }

    public Task<Object> i(Object user, String token) {
        customToken = token;
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        source.setException(new IllegalStateException("No sign-in service"));
        return source.getTask();
    }
}
