package com.mirator.cocos2dx;

import android.app.Application;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.mirator.OneLine.R;
import com.mirator.jni.Analytics;

/**
 * Application wrapper class for init global vars
 */
public class ApplicationWrapper extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("ApplicationWrapper", "App init");
        // Firebase must be set up before any component asks for it, so this runs at process start,
        // ahead of any activity.
        FirebaseApp.a(this); // init
        //init ga
        Analytics.init(this,R.xml.global_tracker);
    }

}
