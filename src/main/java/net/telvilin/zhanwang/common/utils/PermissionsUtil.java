/*
 * Builder that requests runtime permissions and reports the result to an Activity implementing
 * IPermissionsCallback. request() asks the system only for permissions not yet granted, and calls
 * onPermissionsGranted at once if none are missing. The system's answer must be passed to the
 * static onRequestPermissionsResult, which sorts it into the granted or denied callback. An
 * Activity that does not implement the callback gets no call on either path.
 */
package net.telvilin.zhanwang.common.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限申请: PermissionsUtil.with(activity).requestCode(0).permissions(...).request()。
 * activity 需实现 IPermissionsCallback; 已有的权限直接回调 onPermissionsGranted, 否则向系统申请,
 * 结果由 BaseActivity.onRequestPermissionsResult 转到 onRequestPermissionsResult 再回调。
 */
public class PermissionsUtil {

    public interface IPermissionsCallback {
        void onPermissionsGranted(int requestCode, String... permissions);

        void onPermissionsDenied(int requestCode, String... permissions);
    }

    private final Activity activity;
    private int requestCode;
    private boolean debug;
    /**
     * Empty by default, so request() with no permissions set reports success right away.
     */
    private String[] permissions = new String[0];

    private PermissionsUtil(Activity activity) {
        this.activity = activity;
    }

    public static PermissionsUtil with(Activity activity) {
        return new PermissionsUtil(activity);
    }

    public PermissionsUtil requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionsUtil isDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public PermissionsUtil permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * The result comes either synchronously here or later after the system dialog, always with the
     * same requestCode.
     */
    public void request() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (debug) {
            L.d("PermissionsUtil", "request " + Arrays.toString(permissions) + ", not granted " + denied);
        }
        if (denied.isEmpty()) {
            if (activity instanceof IPermissionsCallback) {
                ((IPermissionsCallback) activity).onPermissionsGranted(requestCode, permissions);
            }
        } else {
            // Only the missing ones are requested, e.g. asking for CAMERA and
            // READ_EXTERNAL_STORAGE with CAMERA already granted shows a dialog for
            // READ_EXTERNAL_STORAGE alone.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    /**
     * 系统返回申请结果后调用, 全部授予回调 onPermissionsGranted, 否则回调 onPermissionsDenied(被拒的权限)
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Empty arrays mean the request was interrupted, and no callback is made.
        if (!(activity instanceof IPermissionsCallback) || permissions.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // grantResults runs parallel to permissions, one entry per index.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        IPermissionsCallback callback = (IPermissionsCallback) activity;
        if (denied.isEmpty()) {
            // Here permissions holds only those sent to the system, not the ones request() found
            // already granted.
            callback.onPermissionsGranted(requestCode, permissions);
        } else {
            // Only the refused permissions are passed, so the callback can handle each one.
            callback.onPermissionsDenied(requestCode, denied.toArray(new String[0]));
        }
    }
}
