/*
 * Forwards each onScrollChanged call to one optional listener, after ScrollView's own handling has
 * run. The listener gets the new horizontal and vertical positions as l and t, and the previous
 * ones as oldl and oldt. Setting a new listener replaces the old one, and null stops the reports.
 */
package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll change (new and old x/y) to its listener.
 */
public class ObservableScrollView extends ScrollView {
    private OnObservableScrollViewListener mListener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }

    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }
}
