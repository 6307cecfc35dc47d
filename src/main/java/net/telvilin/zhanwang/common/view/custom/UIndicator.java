/*
 * Draws one circle per page, centred as a group, and sizes itself to fit them. attachToViewPager
 * must be called before any dot shows: until then the count is zero and the view measures to its
 * padding only. The page listener it adds maps the pager's position to a dot by taking it modulo
 * the count, then redraws.
 */
package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.tmall.ultraviewpager.UltraViewPagerAdapter;

/**
 * Row of page dots for a banner ViewPager, the current page's dot solid white and the others
 * half transparent. A looping UltraViewPager counts its real pages, not the loop's copies.
 */
public class UIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    private int mSelected;

    public UIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // A radius of 3 dp and a gap of 6 dp; at density 3 these are 9 px and 18 px.
        mRadius = 3 * density;
        mGap = 6 * density;
    }

    public void attachToViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mSelected = 0;
        int count = getCount();
        if (count > 0) {
            // The modulo maps a looping pager's large positions onto real pages: position 7 with 3
            // real pages selects dot 1. The count > 0 check avoids division by zero when the
            // adapter is missing or empty.
            mSelected = viewPager.getCurrentItem() % count;
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int count = getCount();
                mSelected = count > 0 ? position % count : 0;
                invalidate();
            }
        });
        // The dot count may have changed, so size and drawing are both redone.
        requestLayout();
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (adapter instanceof UltraViewPagerAdapter) {
            return ((UltraViewPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example: 4 dots with a 9 px radius and an 18 px gap need 4*18 + 3*18 = 126 px, plus
        // padding. resolveSize lets an exact or at-most spec from the parent override this.
        int width = (int) (count * 2 * mRadius + Math.max(0, count - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        float total = count * 2 * mRadius + Math.max(0, count - 1) * mGap;
        // Half of the spare width, plus one radius, puts the first centre so the whole row sits in
        // the middle. Each step then moves on by one diameter plus the gap.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mSelected ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }
}
