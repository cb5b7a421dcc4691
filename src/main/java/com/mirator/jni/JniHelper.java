/*
 * Bridge between Java and native game code. Native methods send ad, reward, push token and level
 * results to native code and read the current locale from it. The static Java methods give native
 * code the device id, the screen diagonal in inches, a fixed build version code of 47, rewarded ad
 * loads and locale topic subscriptions. They depend on the activity that AppActivity stores with
 * setContext.
 */
package com.mirator.jni;

import android.app.Activity;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.mirator.util.TopicManager;

public class JniHelper {
    /**
     * Zero means not yet computed; the first positive result is cached and returned after that.
     */
    private static float _displayDiagonalSize = 0;
    protected static String LOG = "JniHelper";
    public static int  getBuildVersionCode() { return 47; }
    /**
     * Set by AppActivity in onCreate and onResume.
     */
    private static Activity context;

    public static void setContext(Activity currentContext){
        context = currentContext;
    }

    public static void loadRewardedVideoAd(String adUnitId){
        Log.i(LOG,"loadRewardedVideoAd "+adUnitId);
        AdManager.getInstance();
        AdManager.loadRewardedVideoAd(adUnitId);
    }

    public static void  onLocaleChanged(String locale){
      // A new locale subscribes its topic through TopicManager.
      TopicManager.subscribeTopic(locale);
    }

    public static native String getCurrentLocale();

    public static native void onRewardAdUnitLoaded(); //call this when load ad unit

    public static native void onRewardAdUnitLoadFailed(int errorCode);

    public static native void onRewardAcquired(int amount);
    public static native void onPushTokenAcquired(String pushToken);
    public static native void onNewLevelsAvailable(String levels);

    public static String getDeviceId(){
        // Null when no activity has been stored yet.
        if(context == null){
            return null;
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    public static float getScreenSizeInches(){

        if(_displayDiagonalSize > 0){
            return _displayDiagonalSize;
        }
        DisplayMetrics dm = new DisplayMetrics();
        // Needs a stored activity, because context is dereferenced here.
        WindowManager windowManager = context.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);

        int width=dm.widthPixels;
        int height=dm.heightPixels;
        // Width and height in inches from pixels over dpi. Example: 1080 px at 420 xdpi gives
        // 2.571, and 1920 px at 420 ydpi gives 4.571. Their squares 6.612 plus 20.898 give 27.510,
        // whose square root is about 5.245.
        double wi=(double)width/(double)dm.xdpi;
        double hi=(double)height/(double)dm.ydpi;
        double x = Math.pow(wi,2);
        double y = Math.pow(hi,2);
        _displayDiagonalSize = (float) Math.sqrt(x+y);
        if(_displayDiagonalSize < 0) _displayDiagonalSize = 0;
        return _displayDiagonalSize;
    }
}
