/* Stand-in for SmartRefreshLayout 1.x (no registry serves it): a layout around one content view that
   runs refreshes and page loads. autoRefresh() / autoLoadMore() move to Refreshing / Loading and call
   the listener on the next main-loop turn; the finish calls go back to None. After
   finishLoadMoreWithNoMoreData no page is loaded until the next refresh. There is no pull gesture,
   no header or footer, and over-scroll effects are not drawn. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private RefreshState mState = RefreshState.None;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mPureScrollMode;
    private boolean mNoMoreData;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    /** Pure scroll mode neither refreshes nor loads pages. */
    public void setEnablePureScrollMode(boolean enabled) {
        mPureScrollMode = enabled;
    }

    // Loading is only started by autoLoadMore, never by a short list, so there is nothing to switch.
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
    }

    // Over-scroll bounce and drag only decorate.
    public void setEnableOverScrollBounce(boolean enabled) {
    }

    public void setEnableOverScrollDrag(boolean enabled) {
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh || mPureScrollMode) {
            return false;
        }
        mState = RefreshState.Refreshing;
        mNoMoreData = false;
        mHandler.post(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mPureScrollMode || mNoMoreData) {
            return false;
        }
        mState = RefreshState.Loading;
        mHandler.post(() -> {
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        });
        return true;
    }

    @Override
    public void finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            mState = RefreshState.None;
        }
    }

    @Override
    public void finishLoadMore() {
        if (mState == RefreshState.Loading) {
            mState = RefreshState.None;
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
    }
}
