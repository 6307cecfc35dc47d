/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (no registry serves it): an item that names its row type. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
