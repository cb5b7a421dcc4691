/*
 * Holds a native handle passed to the constructor and declares static native callbacks with the
 * same signatures as those in JniHelper.
 */
package com.mirator.jni;

public class Plugin {
    private long nativeHandle;
    protected  Plugin(long handle){
        nativeHandle = handle;
    }

    public static native String getCurrentLocale();

    public static native void onRewardAdUnitLoaded(); //call this when load ad unit
    public static native void onRewardAcquired(int amount);

    public static native void onPushTokenAcquired(String pushToken);

    public static native void onNewLevelsAvailable(String levels);
}
