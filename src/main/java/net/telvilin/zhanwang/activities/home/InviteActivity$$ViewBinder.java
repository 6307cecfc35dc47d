/*
 * Binds InviteActivity's eight view fields to views looked up by id in the given source, and
 * clears them again on unbind.
 */
package net.telvilin.zhanwang.activities.home;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder performs the lookups in its constructor, so binding happens here and
    // must be undone through that object.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a missing id or a view of another type makes ButterKnife throw,
      // naming the field in its message.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.ivInvite = finder.findRequiredViewAsType(source, R.id.iv_invite, "field 'ivInvite'", ImageView.class);
      target.tvInviteName = finder.findRequiredViewAsType(source, R.id.tv_invite_name, "field 'tvInviteName'", TextView.class);
      target.tvMerchantName = finder.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
      target.ivQrcode = finder.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
      target.btnShare = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
      target.llQrcode = finder.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
      target.llParent = finder.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works once; a second call finds target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views after teardown.
      target.ctb = null;
      target.ivInvite = null;
      target.tvInviteName = null;
      target.tvMerchantName = null;
      target.ivQrcode = null;
      target.btnShare = null;
      target.llQrcode = null;
      target.llParent = null;

      // Clearing target last is what lets a repeated unbind be detected.
      this.target = null;
    }
  }
}
