// Stand-in for the game's native library (the C++ game is not part of this project): a Robolectric
// shadow that implements JniHelper's native methods and logs what the game is told.
package com.mirator.jni;

import android.util.Log;

import com.mirator.cocos2dx.AppActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.util.Locale;

@Implements(JniHelper.class)
public class ShadowJniHelper {
    private static final String TAG = "NativeGame";

    @Implementation
    protected static String getCurrentLocale() {
        return Locale.getDefault().getLanguage();
    }

    @Implementation
    protected static void onRewardAdUnitLoaded() {
        Log.i(TAG, "onRewardAdUnitLoaded");
    }

    @Implementation
    protected static void onRewardAdUnitLoadFailed(int errorCode) {
        Log.i(TAG, "onRewardAdUnitLoadFailed " + errorCode);
    }

    @Implementation
    protected static void onRewardAcquired(int amount) {
        Log.i(TAG, "onRewardAcquired " + amount);
    }

    /** Takes the token and, as the game does once its server has it, reports it synced. */
    @Implementation
    protected static void onPushTokenAcquired(String pushToken) {
        Log.i(TAG, "onPushTokenAcquired " + pushToken);
        try {
            Method synced = AppActivity.class.getDeclaredMethod("pushTokenSyncedCallback");
            synced.setAccessible(true);
            synced.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
