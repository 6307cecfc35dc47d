/*
 * Binds the member screen's layout views into MembersActivity's fields, wires its click handling,
 * and later undoes both. bind only creates an InnerUnbinder, and that constructor does every
 * lookup from the given source through the Finder. Five clickable views get listeners that all
 * forward to target.onViewTouch. Those views are also kept in private fields so that unbind can
 * detach their listeners. unbind may run once per binding.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

// Generated code from Butter Knife. Do not modify!
public class MembersActivity$$ViewBinder<T extends MembersActivity> implements ViewBinder<T> {
  /**
   * All lookups and listener wiring happen in the InnerUnbinder constructor, so a required view
   * missing from the layout fails during this call rather than later.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the five clicked views for one binding; the target reference, cleared on
   * unbind, doubles as the already-unbound flag.
   */
  protected static class InnerUnbinder<T extends MembersActivity> implements Unbinder {
    protected T target;

    /**
     * These five view fields exist only so unbind can remove their listeners; the three tab
     * containers have no counterpart field in the activity.
     */
    private View tvJoinVipView;

    private View tvJoinView;

    private View llZhanhuiView;

    private View llZhanshangView;

    private View llShejiView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The view local is reused for each clickable view. The quoted strings name the field or
      // method in the error raised when the id is absent from the layout.
      View view;
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.ivZhanhui = finder.findRequiredViewAsType(source, R.id.iv_zhanhui, "field 'ivZhanhui'", ImageView.class);
      target.ivZhanshang = finder.findRequiredViewAsType(source, R.id.iv_zhanshang, "field 'ivZhanshang'", ImageView.class);
      target.ivSheji = finder.findRequiredViewAsType(source, R.id.iv_sheji, "field 'ivSheji'", ImageView.class);
      target.tvExplain = finder.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_join_vip, "field 'tvJoinVip' and method 'onViewTouch'");
      target.tvJoinVip = finder.castView(view, R.id.tv_join_vip, "field 'tvJoinVip'");
      tvJoinVipView = view;
      // Rapid repeated taps are collapsed into one call; every listener forwards to onViewTouch,
      // which tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewTouch(clicked);
        }
      });
      target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
      target.tvMember = finder.findRequiredViewAsType(source, R.id.tv_member, "field 'tvMember'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_join, "field 'tvJoin' and method 'onViewTouch'");
      target.tvJoin = finder.castView(view, R.id.tv_join, "field 'tvJoin'");
      tvJoinView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewTouch(clicked);
        }
      });
      target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
      target.tvTopPrice = finder.findRequiredViewAsType(source, R.id.tv_top_price, "field 'tvTopPrice'", TextView.class);
      target.clBg = finder.findRequiredViewAsType(source, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
      view = finder.findRequiredView(source, R.id.ll_zhanhui, "method 'onViewTouch'");
      llZhanhuiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewTouch(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_zhanshang, "method 'onViewTouch'");
      llZhanshangView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewTouch(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_sheji, "method 'onViewTouch'");
      llShejiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewTouch(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ctb = null;
      target.ivZhanhui = null;
      target.ivZhanshang = null;
      target.ivSheji = null;
      target.tvExplain = null;
      target.tvJoinVip = null;
      target.ivHead = null;
      target.tvMember = null;
      target.tvJoin = null;
      target.llBottom = null;
      target.tvTopPrice = null;
      target.clBg = null;

      // Listeners are detached as well as fields cleared, because each anonymous listener captures
      // target and would otherwise keep the activity reachable from its view.
      tvJoinVipView.setOnClickListener(null);
      tvJoinVipView = null;
      tvJoinView.setOnClickListener(null);
      tvJoinView = null;
      llZhanhuiView.setOnClickListener(null);
      llZhanhuiView = null;
      llZhanshangView.setOnClickListener(null);
      llZhanshangView = null;
      llShejiView.setOnClickListener(null);
      llShejiView = null;

      this.target = null;
    }
  }
}
