/*
 * Static wrapper around one Google Analytics tracker. init gets the analytics instance for a
 * context, applies its settings and builds the tracker from an XML config resource id.
 * ApplicationWrapper.onCreate calls init. The send methods build event hits from category, action,
 * label and value strings and pass them to the tracker. Screen changes set the tracker's screen
 * name and then send a screen hit. The category and action constants are the strings the callers
 * pass in.
 */
package com.mirator.jni;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.analytics.d;
import com.google.android.gms.analytics.e;
import com.google.android.gms.analytics.h;

public class Analytics {
    public static Analytics getInstance() {
        return ourInstance;
    }
    public static void init(Context context , int configId){
        //init ga
        d mGa = d.a(context);
        mGa.a(false);
        mGa.b(2);
        // The tracker is built from the XML resource passed as configId.
        tracker = mGa.a(configId);
        tracker.a(1800L);
        tracker.b(false);
    }

    /**
     * Null until init runs; every send method dereferences it.
     */
    private static h tracker;

    /**
     * Category names, passed as categoryId.
     */
    public static final String CAT_GLOBAL = "global";
    public static final String CAT_ADS = "ads";
    public static final String CAT_NET = "net";
    public static final String CAT_CHAT = "chat";
    public static final String CAT_HOWTO = "how_to";
    public static final String CAT_GAME_ACTIONS = "game";

    /**
     * Action names, passed as actionId.
     */
    public static final String ACTION_INVITE_SEND = "invite send";
    public static final String ACTION_INVITE_RECEIVED = "invite received";
    public static final String ACTION_SKIP = "skip";

    public static final String ACTION_JOIN_ERROR = "join error";
    public static final String ACTION_JOIN_OK = "join ok";

    public static final String ACTION_RESULTS = "results";
    public static final String ACTION_EXIT = "exit";
    public static final String ACTION_FEATURE_CLOSEMISSED = "close missed";
    public static final String ACTION_FEATURE_CLOSEMISSED_LONG_TAP = "close missed long";
    public static final String ACTION_FEATURE_HIGHLIGHT = "highlight";
    public static final String ACTION_CREATE = "create";
    public static final String ACTION_AVATAR = "avatar";
    public static final String ACTION_WRITE_MESSAGE = "write";

    public static void sendGAEvent(String categoryId, String actionId) {
        // Two-argument form: the event has a null label and no value.
        tracker.a(new e.a().a(categoryId).b(actionId).c(null).a());
    }

    public static void sendGAEvent(String categoryId, String actionId, String labelId) {
        tracker.a(new e.a().a(categoryId).b(actionId).c(labelId).a());
    }

    public static void sendGAEvent(String categoryId, String actionId, String labelId, long value) {
        // Only this overload adds a numeric value to the event.
        tracker.a(new e.a().a(categoryId).b(actionId).c(labelId).a(value).a());

    }

    public static void sendScreenChangeEvent(String screenName) {
        Log.i("Analytics", "screen " + screenName);
        // The screen name is set before the screen hit is built, so it applies to this hit and to
        // later hits from the tracker.
        tracker.a(screenName);
        tracker.a(new e.d().a());
    }

    public static void sendException(Exception exception) {
        // Sent with the fixed category exception and the exception's message as the action.
        sendGAEvent("exception", exception.getMessage());
    }


    private static Analytics ourInstance = new Analytics();
}
