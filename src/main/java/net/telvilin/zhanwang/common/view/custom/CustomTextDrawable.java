package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView label with its compound drawables (e.g. the city picker's arrow) given in the layout.
 */
public class CustomTextDrawable extends AppCompatTextView {

    public CustomTextDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
