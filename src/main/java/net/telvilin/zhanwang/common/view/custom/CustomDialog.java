package net.telvilin.zhanwang.common.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog showing the given layout in the given theme, with the window size, gravity and (when
 * not 0) window animation style. Callers reach the layout's views through getWindow().
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int width, int height, int layout, int style, int gravity,
            int anim) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        window.setAttributes(params);
        if (anim != 0) {
            window.setWindowAnimations(anim);
        }
    }
}
