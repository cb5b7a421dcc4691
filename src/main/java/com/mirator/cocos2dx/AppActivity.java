/*
 * A Cocos2d-x game activity that starts crash reporting and, when it is the task root, registers a
 * notification channel, sets up ads and checks Google Play services. If the check passes and the
 * fcm_synced preference is not true, it requests an instance ID token. On success the token goes
 * to native code through JniHelper, and a topic for the current native locale is subscribed. The
 * static helpers for email, sharing, toasts and token requests all act through the static context,
 * which onCreate and onResume set to the running activity.
 */
package com.mirator.cocos2dx;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.e;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mirator.OneLine.R;
import com.mirator.jni.AdManager;
import com.mirator.jni.JniHelper;
import com.mirator.util.TopicManager;
import com.mirator.util.ToastHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    /**
     * Uses the runtime class's simple name, so a subclass logs under its own tag.
     */
    protected String LOG = AppActivity.this.getClass().getSimpleName();
    /**
     * The static helpers dereference this without a null check, so they need onCreate or onResume
     * to have stored an activity first.
     */
    static AppActivity context;

    /**
     * Static, so it lasts for the whole process: only the first checkPlayServices call checks, and
     * every later call, including one in a recreated activity, returns false.
     */
    private static boolean __playServicesCheckedAlready = false;
    /**
     * Request code handed to the Play services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /*
     -------------------------------
     Static Method Section
     -------------------------------
     */
    public static void askForPushTokenUiThread() {
        // The token request is posted to the UI thread, so this may be called from any thread.
        context.runOnUiThread(new Runnable() {
            public void run() {
                context.__askFcmToken();
            }
        });
    }

    private static void pushTokenSyncedCallback() {
        // Once fcm_synced is true, later onCreate calls skip the token request.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("fcm_synced", true);
        edit.apply();
    }

    public static void sendEmail(String emailAddress, String emailSubject) {
        try {
            // A mailto URI with ACTION_SENDTO targets email apps. Any exception, such as no
            // matching app, is shown as a toast with its message.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", emailAddress, null));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailAddress});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            context.startActivity(Intent.createChooser(emailIntent, "Select application"));
        } catch (Exception ex) {
            ToastHelper.showText(context, ex.getMessage());
        }
    }

    public static void shareString(String str, String packageName) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, str);
        // The package restricts the share to one app; resolveActivity confirms it can handle the
        // intent before starting it, otherwise a toast is shown.
        sendIntent.setPackage(packageName);

        if (context.getPackageManager().resolveActivity(sendIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                context.startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            ToastHelper.showText(context, "app not installed");
        }

    }

    public static void showToast(final String message) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                ToastHelper.showText(context, message);
            }
        });
    }

    /*
    -------------------------------
    Member Method Section
    -------------------------------
    */
    protected void __askFcmToken() {
        // On failure both listeners run: the failure listener prints the stack trace and the
        // completion listener logs a warning and returns.
        FirebaseInstanceId fid = FirebaseInstanceId.a();
        fid.c().addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                e.printStackTrace();
            }
        }).addOnCompleteListener(new OnCompleteListener<com.google.firebase.iid.a>() {
            public void onComplete(Task<com.google.firebase.iid.a> task) {
                if (!task.isSuccessful()) {
                    Log.w(LOG, "getInstanceId failed", task.getException());
                    return;
                }
                // Get new Instance ID token
                com.google.firebase.iid.a result = task.getResult();
                String token = result.a();

                Log.d(LOG, "fcm token: " + token);
                // The token goes to native code first, then the topic named by the native locale
                // is subscribed.
                JniHelper.onPushTokenAcquired(token); //send push token to plugin
                TopicManager.subscribeTopic(JniHelper.getCurrentLocale());
            }
        });
    }

    protected boolean checkPlayServices() {
        // Example: the first onCreate checks and may return true, but a later onCreate in the same
        // process gets false and skips the token sync.
        if (__playServicesCheckedAlready) {
            Log.i(LOG, "checkPlayServices already found,returning false");
            return false;
        }
        __playServicesCheckedAlready = true;
        e googleAPI = e.a();
        int result = googleAPI.a(this);
        // Any result other than SUCCESS returns false. A resolvable error shows the Play services
        // dialog, otherwise the activity finishes.
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.a(result)) {
                googleAPI.a(this, result,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.i(LOG, "This device is not supported.");
                finish();
            }

            return false;
        }
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setEnableVirtualButton( false );
        super.onCreate(savedInstanceState);
        // start crash reporting
        b.a.a.a.c.a(this, new com.crashlytics.android.a(), new com.crashlytics.android.ndk.c());

        // A non-root instance returns here, after super.onCreate but before the context,
        // notification channel and ad setup.
        if (!isTaskRoot()) {
            Log.i(LOG, "not Task root, exit");
            return;
        }

        TopicManager.setContext(this);
        // Notification channels exist only from Android O; the channel id comes from a string
        // resource and uses high importance.
        if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.O) {
            // register push notification channel
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.app_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);

            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH));
        }
        // Context is stored before ad setup and the Play services check, since static helpers use
        // it.
        context = this;
        // The returned instance is not used; init gets the activity directly.
        AdManager.getInstance();
        AdManager.init(this);

        if (checkPlayServices() == true) {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
            // The sync is needed when the preference is absent or false.
            boolean needsSync = !pref.getBoolean("fcm_synced", false);

            if (needsSync) {
                // JniHelper needs a context before the token flow sends the token to native code.
                JniHelper.setContext(this);
                onFcmTokenRefreshed();
            }
        } else {
            Log.i(LOG, "google play services not found");

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ad lifecycle is forwarded after the base class handles the event.
        AdManager.getInstance().onDestroy();
    }


    protected void onFcmTokenRefreshed() {
        Log.i(LOG, "onFcmTokenRefreshed");
        __askFcmToken();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdManager.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i(LOG, "onResume");
        // Context is set again on every resume, so the static helpers, JniHelper and AdManager use
        // the activity in front.
        context = this;
        JniHelper.setContext(this);
        Log.d(LOG, "deviceId: " + JniHelper.getDeviceId());
        Log.i(LOG, "onResume end");

        // AdManager stores this activity and resumes the rewarded ad with it.
        AdManager.onResume(this);
    }  // end onResume

} // end activity
