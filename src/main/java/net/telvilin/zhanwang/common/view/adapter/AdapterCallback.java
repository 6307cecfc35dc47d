/*
 * Declares one callback that receives a data item and its RecyclerAdapter.ViewHolder.
 */
package net.telvilin.zhanwang.common.view.adapter;

public interface AdapterCallback<Data> {
    void update(Data data, RecyclerAdapter.ViewHolder<Data> holder);
}
