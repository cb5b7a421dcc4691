/*
 * Moves the device's push subscription between topics named android_ plus a two-letter language
 * tag, remembering the last successfully subscribed tag under fcm_topic in default preferences.
 * setContext must run before getTopic or subscribeTopic, since both read preferences through the
 * stored context. Switching tags unsubscribes the old topic first and subscribes the new one only
 * after that succeeds.
 */
package com.mirator.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class TopicManager {
    private static Context appContext;

    public static void setContext(final Context context) {
        appContext = context;
    }

    public static String getTopic() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        // Null means no subscription has succeeded yet.
        return prefs.getString("fcm_topic", null);
    }

    protected static String logTag = "PushMessagingSubscription";

    public static void subscribeTopic(String langTag) {
        Log.i(logTag, "subscribeTopic: " + langTag);
        // Anything but two lowercase ASCII letters falls back to en: "de" stays, while null, "EN"
        // and "eng" all become "en".
        if (langTag == null || !langTag.matches("^([a-z]+)$") || langTag.length() != 2)
            langTag = "en";

        final String prevTopic = getTopic();
        // The stored tag is written only after a subscribe succeeds, so a repeated call before
        // that completes goes on to subscribe again.
        if (langTag.equals(prevTopic)) {
            Log.i(logTag, "subscribeTopic: not need to re-subscribe");
            return;
        }

        if (prevTopic != null) {
            Log.i(logTag, "subscribeTopic: need to unsubscribe from topic: " + prevTopic);
            // Copied to a final local so the anonymous listener can capture it.
            final String finalLangTag = langTag;
            FirebaseMessaging.getInstance().unsubscribeFromTopic("android_" + prevTopic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // On a failed unsubscribe nothing else happens: the old topic and the
                            // stored tag both stay, and the next call tries again.
                            if (!task.isSuccessful()) {
                                Log.d(logTag, "failed to unsubscribe from topic " + prevTopic);
                            } else {
                                Log.d(logTag, "successful unsubscribed from topic " + prevTopic);
                                resubscribe(finalLangTag);
                            }
                        }
                    });
        } else
            subscribeToTopic(langTag);
    }

    static void resubscribe(final String langTag) {
        subscribeToTopic(langTag);
    }

    private static void subscribeToTopic(final String langTag) {
        FirebaseMessaging.getInstance().subscribeToTopic("android_" + langTag)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // A failed subscribe leaves fcm_topic unchanged, so a later call with the
                        // same tag tries again.
                        if (!task.isSuccessful()) {
                            Log.d(logTag, "failed to subscribe to topic " + langTag);
                        } else {
                            Log.d(logTag, "successful subscribed to topic " + langTag);
                            // saving topic in preferences to track re-subscribing programmatically
                            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
                            prefs.edit().putString("fcm_topic", langTag).apply();
                        }
                    }
                });
    }
}
