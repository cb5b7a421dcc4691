// Stand-in for the crash reporting service (not part of this project): starts the given kits and
// reports uncaught exceptions to the log before handing them on.
package b.a.a.a;

import android.content.Context;
import android.util.Log;

public class c {
    private static boolean started = false;

    public static synchronized void a(Context context, Object... kits) {
        if (started) {
            return;
        }
        started = true;
        for (Object kit : kits) {
            Log.i("CrashReporting", "started kit " + kit.getClass().getName());
        }
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable error) {
                Log.e("CrashReporting", "crash reported", error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}
