package com.mirator.cocos2dx;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Starts the app as a device would: the Application from the manifest, then the launcher activity,
 * with Play services installed; then pauses and destroys it, and prints the log.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppStart.LoggingNotificationManager.class)
public class AppStart {

    /** Logs the channels the app creates, so the start's log shows them in order. */
    @Implements(NotificationManager.class)
    public static class LoggingNotificationManager extends ShadowNotificationManager {
        @Implementation
        @Override
        protected void createNotificationChannel(NotificationChannel channel) {
            // Logged before the channel is created, so it sits in order with the start's other log
            // lines.
            Log.i("NotificationManager", "channel " + channel.getId() + " \"" + channel.getName() + "\"");
            // Keeps the shadow's own behaviour, so the channel is still created.
            super.createNotificationChannel(channel);
        }
    }

    @Test
    public void start() {
        AppActivityTest.installPlayServices();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Logs every write with its new value; a removed key logs null.
        SharedPreferences.OnSharedPreferenceChangeListener logChanges = (changed, key) ->
                Log.i("Preferences", key + " = " + changed.getAll().get(key));
        prefs.registerOnSharedPreferenceChangeListener(logChanges);

        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Runs what the start posted to the main looper before the activity is torn down.
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();

        // Includes any throwable, so logged errors show with their cause.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg + (item.throwable == null ? "" : " " + item.throwable));
        }
        // Unregistered so writes made later in this JVM are not logged.
        prefs.unregisterOnSharedPreferenceChangeListener(logChanges);
    }
}
