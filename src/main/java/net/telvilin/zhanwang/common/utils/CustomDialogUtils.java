/*
 * Shows one app-wide dialog at a time on the most recently added Activity in AppClient.activities.
 * Every show method first dismisses the current dialog and then stores the new one in mDialog.
 * dismiss() clears that reference, so callers need only dismiss() to close whatever is on screen.
 * When no usable Activity exists, nothing is shown.
 */
package net.telvilin.zhanwang.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.provider.Settings;

import net.telvilin.zhanwang.AppClient;

/**
 * 全局的提示对话框, 显示在最上层(最后打开)的 Activity 上, 同一时间只有一个
 */
public class CustomDialogUtils {

    /**
     * Because this field is static, a shown dialog keeps its Activity referenced until dismiss()
     * runs.
     */
    private static Dialog mDialog;

    private CustomDialogUtils() {
    }

    private static Activity topActivity() {
        if (AppClient.activities.isEmpty()) {
            return null;
        }
        Activity activity = AppClient.activities.get(AppClient.activities.size() - 1);
        // A finishing Activity is treated as absent, so no dialog is attached to a closing window.
        return activity.isFinishing() ? null : activity;
    }

    /**
     * 带进度圈的提示, 如 "上传图片中"
     */
    public static void showTipDialog(String msg) {
        dismiss();
        Activity activity = topActivity();
        if (activity == null) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        // Taps outside do not close it; callers dismiss it when the task ends.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        mDialog = dialog;
    }

    /**
     * 网络不可用的提示, 可去系统设置
     */
    public static void showNetworkDialog() {
        dismiss();
        Activity activity = topActivity();
        if (activity == null) {
            return;
        }
        mDialog = new AlertDialog.Builder(activity)
                .setTitle("网络不可用")
                .setMessage("当前网络连接不可用，请检查网络设置")
                .setNegativeButton("取消", (d, i) -> d.dismiss())
                .setPositiveButton("设置", (d, i) -> activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)))
                .show();
    }

    public static void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The reference is reset even if the dialog was already gone, e.g. closed by its own
        // button.
        mDialog = null;
    }
}
