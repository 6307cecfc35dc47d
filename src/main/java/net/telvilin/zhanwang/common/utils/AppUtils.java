/*
 * Reads the app's own version name from the PackageManager.
 */
package net.telvilin.zhanwang.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * App 信息
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * @return 版本名, 取不到返回 null
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 asks for the basic PackageInfo only; versionName is null if the manifest
            // declares none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
