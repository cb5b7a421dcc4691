/*
 * Starts the launcher activity under Robolectric and checks what one start does: the notification
 * channel, the push token handed to the game, the saved sync flag and locale topic, the task-root
 * and Play services guards, and the static helpers for mail, sharing and toasts. Results are read
 * back from system services, default shared preferences and log tags. The static start, log and
 * installPlayServices helpers are reused by the jni and util tests.
 */
package com.mirator.cocos2dx;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.mirator.OneLine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A new process: Play services not yet checked.
        Field checked = AppActivity.class.getDeclaredField("__playServicesCheckedAlready");
        checked.setAccessible(true);
        // The flag is static, so each test resets it to begin as a new process; only within one
        // test, as in secondStartInSameProcessSkipsToken, does it stay set across starts.
        checked.setBoolean(null, false);
    }

    static void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // With this package registered the Play services check passes; tests that skip this call
        // take the path for devices without it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
    }

    /** Starts the launcher activity and runs the main looper, as the game's first frame would. */
    public static ActivityController<AppActivity> start() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // setup() runs create through resume; idling then runs the tasks those steps posted to the
        // main looper.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The messages logged under tag once the main looper has run. */
    public static List<String> log(String tag) {
        // Idling first lets posted callbacks log before the messages are read.
        ShadowLooper.idleMainLooper();
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startCreatesChannelHandsTokenToGameAndSubscribesLocaleTopic() {
        installPlayServices();
        start();

        NotificationChannel channel = app.getSystemService(NotificationManager.class)
                .getNotificationChannel(app.getString(R.string.default_notification_channel_id));
        assertEquals(app.getString(R.string.app_name), channel.getName());
        String token = FirebaseInstanceId.a().c().getResult().a();
        // The game is expected to get the token exactly once per start.
        assertEquals(1, Collections.frequency(log("NativeGame"), "onPushTokenAcquired " + token));
        assertTrue(prefs.getBoolean("fcm_synced", false));
        assertEquals("en", prefs.getString("fcm_topic", null));
    }

    @Test
    public void secondStartInSameProcessSkipsToken() {
        installPlayServices();
        start().pause().stop().destroy();
        // Removing the flag shows whether the second start writes it again.
        prefs.edit().remove("fcm_synced").commit();

        start();

        // The one entry is from the first start; the second, in the same process, skips the token
        // step and leaves fcm_synced unset.
        assertEquals(1, ShadowLog.getLogsForTag("NativeGame").size());
        assertFalse(prefs.contains("fcm_synced"));
    }

    @Test
    public void startThatIsNotTaskRootStopsBeforeSetup() {
        installPlayServices();
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
        // Only create runs here; the checks below expect none of the start's setup to have
        // happened.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        ShadowLooper.idleMainLooper();

        assertTrue(app.getSystemService(NotificationManager.class).getNotificationChannels().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("NativeGame").isEmpty());
        assertNull(prefs.getString("fcm_topic", null));
    }

    @Test
    public void deviceWithoutPlayServicesGetsDialogAndNoToken() {
        start();

        // Without the Play services package the check shows a dialog instead of going on to the
        // token.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertTrue(ShadowLog.getLogsForTag("NativeGame").isEmpty());
        assertFalse(prefs.contains("fcm_synced"));
    }

    @Test
    public void sendEmailOffersMailAppsWithAddressAndSubject() {
        AppActivity activity = start().get();

        AppActivity.sendEmail("support@example.com", "OneLine feedback");

        // The mail intent is wrapped in a chooser, and the address is the mailto URI's
        // scheme-specific part.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
        assertEquals("support@example.com", email.getData().getSchemeSpecificPart());
        assertEquals("OneLine feedback", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void shareStringSendsToInstalledPackageOrSaysNotInstalled() {
        AppActivity activity = start().get();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage("org.telegram.messenger");
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "org.telegram.messenger";
        target.activityInfo.name = "SendActivity";
        // Only the first package gets an activity for a plain-text send; the second share call
        // finds none.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, target);

        AppActivity.shareString("I solved level 12", "org.telegram.messenger");
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals("org.telegram.messenger", shared.getPackage());
        assertEquals("I solved level 12", shared.getStringExtra(Intent.EXTRA_TEXT));

        AppActivity.shareString("I solved level 12", "com.whatsapp");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // No activity starts for the missing package; a toast says so instead.
        assertEquals("app not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastFromAnyThreadCancelsTheOneShown() throws Exception {
        start();
        Thread game = new Thread(() -> AppActivity.showToast("Level saved"));
        game.start();
        // showToast is called off the main thread, and the toast appears only once the main looper
        // runs, so it is posted there.
        game.join();
        ShadowLooper.idleMainLooper();
        Toast first = ShadowToast.getLatestToast();
        assertEquals("Level saved", ShadowToast.getTextOfLatestToast());

        AppActivity.showToast("Hint used");
        ShadowLooper.idleMainLooper();

        assertEquals("Hint used", ShadowToast.getTextOfLatestToast());
        // Showing a new toast cancels the one still shown, and the new one stays up.
        assertTrue(shadowOf(first).isCancelled());
        assertFalse(shadowOf(ShadowToast.getLatestToast()).isCancelled());
    }
}
