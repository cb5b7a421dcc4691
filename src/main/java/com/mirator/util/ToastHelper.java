/*
 * Wraps a Toast so that showing a new one can first cancel the most recently shown one, tracked
 * through a static weak reference that does not keep the old toast alive.
 */
package com.mirator.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastHelper {

    /**
     * Set on each display; volatile so a write from one thread is seen by others, and weak so a
     * collected helper simply reads as null.
     */
    private static volatile WeakReference<ToastHelper> currentToast;

    private Toast toast;

    public ToastHelper(Toast toast) {
        if (toast == null)
            throw new NullPointerException("ToastHelper(Toast) requires a non-null parameter.");
        this.toast = toast;
    }

    @SuppressLint("ShowToast")
    public static ToastHelper makeText(Context context, CharSequence text, int duration) {
        return new ToastHelper(Toast.makeText(context, text, duration));
    }

    public static void showText(final Context context, final String text) {
        makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private static void setCurrent(ToastHelper helper) {
        currentToast = new WeakReference<>(helper);
    }

    private static ToastHelper getCurrent() {
        return currentToast == null ? null : currentToast.get();
    }

    public void cancel() {
        toast.cancel();
    }

    /**
     * With cancelCurrent false the previous toast keeps showing, yet this one still becomes
     * current, so the next cancelling display cancels this one instead.
     */
    public void display(boolean cancelCurrent) {

        if (cancelCurrent) {
            ToastHelper current = getCurrent();
            if (current != null)
                current.cancel();
        }

        setCurrent(this);

        toast.show();
    }

    public void show() {
        display(true);
    }
}
