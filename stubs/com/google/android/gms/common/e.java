// Stand-in for Play services' availability check (the Play services app on the device is not part of
// this project): asks the package manager whether com.google.android.gms is installed.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

public class e {
    private static final String PACKAGE = "com.google.android.gms";
    private static final e instance = new e();

    public static e a() {
        return instance;
    }

    /** SUCCESS when Play services is installed, else SERVICE_MISSING. */
    public int a(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            Log.i("PlayServices", PACKAGE + " found");
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i("PlayServices", PACKAGE + " missing");
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    /** Whether the user can resolve the error. */
    public boolean a(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING;
    }

    /** A dialog whose button opens the store page of Play services. */
    public Dialog a(final Activity activity, int errorCode, final int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("This app needs Google Play services.")
                .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + PACKAGE)), requestCode);
                    }
                })
                .create();
    }
}
