/* Stand-in for SmartRefreshLayout 1.x (no registry serves it): the states a refresh layout is in. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
