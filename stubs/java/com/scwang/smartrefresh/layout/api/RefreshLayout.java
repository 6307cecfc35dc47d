/* Stand-in for SmartRefreshLayout 1.x (no registry serves it): the refresh layout as its listeners see it. */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    boolean autoRefresh();

    boolean autoLoadMore();

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    RefreshState getState();
}
