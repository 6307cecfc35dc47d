/*
 * Binds ZhanwangMemberActivity's view fields through ButterKnife and routes clicks on the back
 * icon to onViewClicked. The InnerUnbinder constructor looks up each required view by id and
 * assigns it to the target. It also keeps the back view in viewIvBack, so that unbind can remove
 * the click listener it installed before clearing every bound field. Calling unbind a second time
 * throws, because target is already null by then.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

public class ZhanwangMemberActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.ZhanwangMemberActivity>
        implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.ZhanwangMemberActivity>
      implements Unbinder {
    protected T target;

    private View viewIvBack;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The back view is looked up once and used twice: it is cast into ivBack, and it receives
      // the click listener.
      view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
      target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
      viewIvBack = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // so a quick double tap reaches onViewClicked once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      target.tvEquity = finder.findRequiredViewAsType(source, R.id.tv_equity, "field 'tvEquity'", TextView.class);
      target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
      target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivBack = null;
      target.vp = null;
      target.tvEquity = null;
      target.llTitle = null;
      target.rv = null;

      // Removing the listener drops the anonymous class's reference to target, so the activity is
      // no longer held through this view after unbind.
      viewIvBack.setOnClickListener(null);
      viewIvBack = null;

      this.target = null;
    }
  }
}
