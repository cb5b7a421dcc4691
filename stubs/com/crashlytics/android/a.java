// Stand-in for the crash reporting kit (not part of this project).
package com.crashlytics.android;

public class a {
}
