/*
 * Shows Toast messages through the application context, so callers need no Activity; each call
 * must run on a thread with a Looper, normally the main thread.
 */
package net.telvilin.zhanwang.common.utils;

import android.widget.Toast;

import net.telvilin.zhanwang.AppClient;

/**
 * Toast 工具, 用 Application 的 Context 显示
 */
public class T {

    private T() {
    }

    public static void showShort(String msg) {
        Toast.makeText(AppClient.mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(AppClient.mContext, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(AppClient.mContext, msg, Toast.LENGTH_LONG).show();
    }
}
