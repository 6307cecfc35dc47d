package net.telvilin.zhanwang.common.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import net.telvilin.zhanwang.R;

/**
 * The filter (筛选) dialog: a full-width sheet at the bottom of the screen that closes on a touch
 * outside it.
 */
public class ScreenDialog extends Dialog {

    public ScreenDialog(Context context) {
        super(context, R.style.Theme_dialog);
        TextView title = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundResource(R.color.white);
        title.setText("筛选");
        setContentView(title);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
