package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import net.telvilin.zhanwang.R;

/**
 * The same title bar on a white background with dark titles.
 */
public class CustomWhiteTitleBar extends CustomTitleBar {

    public CustomWhiteTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.color.white, ContextCompat.getColor(context, R.color.font_color_333333));
    }
}
