package net.telvilin.zhanwang.common.view.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * RecyclerView whose rows slide left to uncover a menu. A row is a horizontal layout whose last
 * child is the menu (e.g. a delete button) placed past the row's right edge; a sideways drag
 * scrolls the row by up to the menu's width, and on release it snaps open or shut. Touching
 * another row, or closeMenu(), shuts the open one.
 */
public class SlideRecyclerView extends RecyclerView {
    private final int mTouchSlop;
    private View mRow;
    private int mMenuWidth;
    private float mDownX, mDownY, mLastX;
    private boolean mSliding;

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = y;
                View row = findChildViewUnder(x, y);
                if (mRow != null && mRow != row) {
                    closeMenu();
                }
                mRow = row;
                mMenuWidth = 0;
                if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 1) {
                    ViewGroup group = (ViewGroup) row;
                    mMenuWidth = group.getChildAt(group.getChildCount() - 1).getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - mDownX);
                if (mMenuWidth > 0 && dx > mTouchSlop && dx > Math.abs(y - mDownY)) {
                    mSliding = true;
                    mLastX = x;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mSliding || mRow == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int scroll = (int) (mRow.getScrollX() + mLastX - e.getX());
                mRow.scrollTo(Math.max(0, Math.min(mMenuWidth, scroll)), 0);
                mLastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mRow.scrollTo(mRow.getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0, 0);
                mSliding = false;
                break;
        }
        return true;
    }

    /**
     * Shuts the open row's menu, if any.
     */
    public void closeMenu() {
        if (mRow != null && mRow.getScrollX() != 0) {
            mRow.scrollTo(0, 0);
        }
    }
}
