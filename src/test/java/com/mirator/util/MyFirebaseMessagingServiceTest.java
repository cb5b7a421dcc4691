/*
 * Delivers intents straight to the messaging service and checks their effects: level-set updates
 * merge level names into lvl_to_load in the app's files directory, notification-only messages are
 * just logged, and a new token clears the fcm_synced flag. Each delivery creates a fresh service
 * and runs one start command.
 */
package com.mirator.util;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File levels = new File(app.getFilesDir(), "lvl_to_load");

    private static void deliver(Intent intent) {
        // Start flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static void message(String type, String data) {
        // The message comes from the android_en topic and carries its type and data as extras.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "/topics/android_en").putExtra("type", type).putExtra("data", data));
    }

    private String levels() throws Exception {
        return new String(Files.readAllBytes(levels.toPath()), "UTF-8");
    }

    @Test
    public void levelSetUpdatesAreSavedAsTheirUnion() throws Exception {
        message("lvlset_upd", "a,b");
        assertEquals("a,b", levels());

        message("lvlset_upd", "b,c");
        String merged = levels();
        // "a,b" was stored as sent, but the merge rewrites the set as a, b and c each followed by
        // a comma: 6 characters, in any order.
        assertEquals(6, merged.length());
        assertTrue(merged.matches("([abc],){3}"));
        for (String level : new String[]{"a", "b", "c"}) {
            assertTrue(merged.contains(level + ","));
        }
    }

    @Test
    public void emptyDataOrOtherTypeLeavesLevelsFile() throws Exception {
        message("lvlset_upd", "");
        // An empty list creates no file.
        assertFalse(levels.exists());

        message("lvlset_upd", "a");
        message("lvlset_upd", "");
        message("news", "b,c");
        // Neither an empty update nor another type overwrites the saved "a".
        assertEquals("a", levels());
    }

    @Test
    public void notificationOnlyMessageIsLogged() {
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.body", "New levels!").putExtra("gcm.notification.click_action", "OPEN"));

        assertFalse(levels.exists());
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream()
                .anyMatch(item -> item.msg.equals("getBody: New levels!")));
        // The message carries no data, so no data payload line is logged.
        assertFalse(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream()
                .anyMatch(item -> item.msg.startsWith("Message data payload")));
    }

    @Test
    public void newTokenClearsSyncFlag() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("fcm_synced", true).commit();

        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t2"));

        // The flag is removed, not set to false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("fcm_synced"));
    }
}
