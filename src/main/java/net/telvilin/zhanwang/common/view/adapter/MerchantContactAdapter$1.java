package net.telvilin.zhanwang.common.view.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

import net.telvilin.zhanwang.common.bean.result.MerchantContactIdCard;
import net.telvilin.zhanwang.common.view.custom.LinkClickListener;

/**
 * Link click handler for one row. It keeps that row's holder and item.
 */
class MerchantContactAdapter$1 implements LinkClickListener {
  final MerchantContactAdapter adapter;

  final BaseViewHolder helper;
  final MerchantContactIdCard.DataBean item;

  MerchantContactAdapter$1(
      MerchantContactAdapter adapter, BaseViewHolder helper, MerchantContactIdCard.DataBean item) {
    this.adapter = adapter;
    this.helper = helper;
    this.item = item;
  }

  @Override
  public boolean onLinkClick(String linkUri) {
    // Forwards the QQ of the item this handler was built with, not the item the holder currently
    // shows.
    MerchantContactAdapter.getListener(adapter).onListAdapterChangeListener(this.helper, this.item.getQq());
    return true;
  }
}
