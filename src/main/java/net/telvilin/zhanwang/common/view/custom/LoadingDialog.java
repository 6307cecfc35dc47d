/*
 * Builds the spinner-and-message view entirely in code, with no layout resource. The dialog that
 * is shown is kept in a static field, so a later stopLoading from any caller can dismiss it.
 */
package net.telvilin.zhanwang.common.view.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One app-wide loading dialog: a spinner with a message. showLoading replaces any dialog still
 * open; stopLoading closes it. A dialog needs an activity window, so a non-activity context shows
 * nothing.
 */
public class LoadingDialog {
    /**
     * The dialog now on screen, or null. It keeps a reference to its activity context until
     * stopLoading clears it.
     */
    private static Dialog sDialog;

    public static void showLoading(Context context) {
        showLoading(context, "加载中...");
    }

    public static void showLoading(Context context, String message) {
        // Closing first keeps the one-dialog rule, even when the call returns early just below.
        stopLoading();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        // Sizes are in dp: at density 2.0 the padding is 40 px and the corner radius is 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xCC, about 80% opaque, so the screen behind stays faintly visible.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        TextView tvMessage = new TextView(context);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setPadding(0, padding / 2, 0, 0);
        tvMessage.setText(message);
        content.addView(tvMessage);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        if (dialog.getWindow() != null) {
            // A transparent window background makes the rounded dark drawable the only visible
            // frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back still closes it, a touch outside does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sDialog = dialog;
    }

    public static void stopLoading() {
        // With no dialog, or on a second call, this only resets the field.
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }
}
