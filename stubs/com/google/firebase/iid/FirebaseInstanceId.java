// Stand-in for Firebase's instance id service (Google's service is not part of this project): the
// token is made once per install of the app's process.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private final a result = new a(UUID.randomUUID().toString());

    /** The default app's instance. */
    public static FirebaseInstanceId a() {
        return FirebaseApp.get(FirebaseInstanceId.class);
    }

    /** A complete task holding this install's token. */
    public Task<a> c() {
        return Tasks.forResult(result);
    }
}
