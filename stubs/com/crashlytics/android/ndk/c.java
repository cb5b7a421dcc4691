// Stand-in for the native crash reporting kit (not part of this project).
package com.crashlytics.android.ndk;

public class c {
}
