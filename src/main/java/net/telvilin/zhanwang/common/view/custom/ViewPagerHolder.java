/*
 * Page holder contract: createView builds a page view, and onBind fills it with one position's
 * data.
 */
package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.view.View;

public interface ViewPagerHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
