/*
 * Hides, shows and detects the soft keyboard through InputMethodManager and the window's visible
 * frame.
 */
package net.telvilin.zhanwang.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class SoftKeyboardUtils {

    private SoftKeyboardUtils() {
    }

    private static InputMethodManager imm(Activity activity) {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 隐藏软键盘(当前焦点所在窗口)
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view supplies a token for the same window.
            view = activity.getWindow().getDecorView();
        }
        hideSoftKeyboard(activity, view);
    }

    /**
     * 隐藏 view 弹出的软键盘
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        imm(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    public static void showSoftKeyboard(Activity activity) {
        // toggleSoftInput toggles, so calling it while the keyboard is already up may hide it.
        imm(activity).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 软键盘是否显示: 窗口可见区域的底部比窗口高度的 2/3 还小, 说明被键盘挡住
     */
    public static boolean isSoftShowing(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int screenHeight = decorView.getHeight();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        // Example: a 1920 px decor view gives 1280; a visible bottom of 1100 means the keyboard
        // covers the rest, while 1920 means it is hidden. The 2/3 threshold ignores smaller insets
        // such as a navigation bar.
        return screenHeight * 2 / 3 > rect.bottom;
    }
}
