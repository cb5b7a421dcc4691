/*
 * Starts the activity, clears the log, then checks the game's token and locale calls. The token
 * request is expected to run on the UI thread. A locale change moves the topic subscription to
 * android_ plus the language and saves the language under fcm_topic.
 */
package com.mirator.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.mirator.cocos2dx.AppActivity;
import com.mirator.cocos2dx.AppActivityTest;
import com.mirator.jni.JniHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The game's token and locale calls, with the activity started as on a device without Play services. */
@RunWith(RobolectricTestRunner.class)
public class TopicManagerTest {
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void startActivity() {
        AppActivityTest.start();
        ShadowLog.clear();
    }

    @Test
    public void gameAskingForTokenGetsItOnUiThreadAndLocaleTopic() throws Exception {
        Thread game = new Thread(AppActivity::askForPushTokenUiThread);
        game.start();
        game.join();
        // The call only posts to the UI thread, so nothing is logged before the main looper runs.
        assertTrue(ShadowLog.getLogsForTag("NativeGame").isEmpty());

        ShadowLooper.idleMainLooper();

        String token = FirebaseInstanceId.a().c().getResult().a();
        assertEquals("onPushTokenAcquired " + token, ShadowLog.getLogsForTag("NativeGame").get(0).msg);
        assertEquals("en", prefs.getString("fcm_topic", null));
    }

    @Test
    public void localeChangeMovesTopic() {
        // Setting en first gives a known topic to move away from.
        JniHelper.onLocaleChanged("en");
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();

        JniHelper.onLocaleChanged("de");
        ShadowLooper.idleMainLooper();
        List<String> log = AppActivityTest.log("FirebaseMessaging");
        assertTrue(log.get(0).startsWith("unsubscribed from android_en"));
        // The old topic is left before the new one is joined.
        assertTrue(log.get(1).startsWith("subscribed to android_de"));
        assertEquals("de", prefs.getString("fcm_topic", null));

        ShadowLog.clear();
        JniHelper.onLocaleChanged("de");
        ShadowLooper.idleMainLooper();
        // The same locale again causes no subscription change.
        assertTrue(AppActivityTest.log("FirebaseMessaging").isEmpty());
    }

    @Test
    public void malformedLocaleFallsBackToEnglish() {
        for (String locale : new String[]{"EN", "eng", null}) {
            // Resetting to de each round means the assertion cannot pass on a value left by the
            // previous locale.
            prefs.edit().putString("fcm_topic", "de").commit();
            JniHelper.onLocaleChanged(locale);
            ShadowLooper.idleMainLooper();
            // Upper case, three letters and null all fall back to en; the locale serves as the
            // failure message.
            assertEquals(locale, "en", prefs.getString("fcm_topic", null));
        }
    }
}
