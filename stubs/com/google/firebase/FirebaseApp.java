// Stand-in for Firebase's FirebaseApp (Google's service is not part of this project): initializes the
// default app, whose component runtime serves FirebaseInstanceId and FirebaseMessaging.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

import com.google.firebase.components.b;
import com.google.firebase.components.c;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executor;

public class FirebaseApp {
    private static b runtime;

    /** Initializes the default app once; later calls keep it. */
    public static synchronized void a(Context context) {
        if (runtime != null) {
            return;
        }
        runtime = new b(new Executor() {
            public void execute(Runnable command) {
                command.run();
            }
        }, new c<FirebaseInstanceId>(FirebaseInstanceId.class) {
            public FirebaseInstanceId a(b components) {
                return new FirebaseInstanceId();
            }
        }, new c<FirebaseMessaging>(FirebaseMessaging.class) {
            public FirebaseMessaging a(b components) {
                return new FirebaseMessaging();
            }
        });
        runtime.a();
        Log.i("FirebaseApp", "default app initialized for " + context.getPackageName());
    }

    /** The default app's component of that type. */
    public static synchronized <T> T get(Class<T> type) {
        if (runtime == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        }
        return runtime.get(type);
    }
}
