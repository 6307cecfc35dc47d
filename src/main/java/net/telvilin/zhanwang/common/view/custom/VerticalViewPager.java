/*
 * ViewPager that treats vertical drags as horizontal ones. Both touch entry points copy the
 * incoming event and swap its coordinates, scaled by the view's size. The copy then goes to
 * ViewPager's own handling and is recycled afterwards. Pair it with VerticalTransformer so pages
 * are also drawn moving vertically.
 */
package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private MotionEvent swapTouchEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Each axis is converted as a fraction of its own length. Example: in a 400x800 view, a
        // touch at (100, 600) becomes (300, 200).
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The swap works on a copy made by obtain, so the caller's event keeps its coordinates.
        // The copy must be recycled after use.
        MotionEvent swapped = swapTouchEvent(MotionEvent.obtain(event));
        boolean intercepted = super.onInterceptTouchEvent(swapped);
        swapped.recycle();
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MotionEvent swapped = swapTouchEvent(MotionEvent.obtain(event));
        boolean handled = super.onTouchEvent(swapped);
        swapped.recycle();
        return handled;
    }


}
