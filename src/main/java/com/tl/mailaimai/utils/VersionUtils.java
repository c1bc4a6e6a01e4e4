/*
 * Both methods look up the PackageInfo for the activity's own package name, with no flags, and
 * pass any NameNotFoundException on to the caller.
 */
package com.tl.mailaimai.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Version of the installed app.
 */
public class VersionUtils {

    public static int getAppVersionCode(Activity activity) throws PackageManager.NameNotFoundException {
        return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
    }

    public static String getAppVersionName(Activity activity) throws PackageManager.NameNotFoundException {
        return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
    }
}
