// Stand-in for Firebase's messaging service (Google's service is not part of this project): keeps
// the set of subscribed topics.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.Set;
import java.util.TreeSet;

public class FirebaseMessaging {
    private final Set<String> topics = new TreeSet<>();

    /** The default app's instance. */
    public static FirebaseMessaging getInstance() {
        return FirebaseApp.get(FirebaseMessaging.class);
    }

    /**
     * Already complete here; Firebase completes it once the server answers.
     */
    public synchronized Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        Log.i("FirebaseMessaging", "subscribed to " + topic + ", topics " + topics);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        Log.i("FirebaseMessaging", "unsubscribed from " + topic + ", topics " + topics);
        return Tasks.forResult(null);
    }
}
