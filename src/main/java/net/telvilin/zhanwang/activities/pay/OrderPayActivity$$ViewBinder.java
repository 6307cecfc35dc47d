/*
 * Wires OrderPayActivity's widgets to the activity. The constructor looks up four TextView fields
 * and five clickable views in the given source, and hangs a debounced listener on each clickable
 * view that forwards the click to the activity's onViewTouch. The clickable views are kept in
 * fields only so that unbind can detach their listeners again. unbind then clears the activity's
 * fields and its own, and can run only once.
 */
package net.telvilin.zhanwang.activities.pay;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

/**
 * bind does no lookups itself; all binding happens eagerly in the InnerUnbinder constructor, so
 * the returned Unbinder already holds every bound view.
 */
public class OrderPayActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.pay.OrderPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.pay.OrderPayActivity> implements Unbinder {
    /**
     * Stays non-null from construction until unbind; unbind uses null here to tell that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * These five fields hold the clicked views so unbind can remove the listeners; without them
     * the views would keep references into the target.
     */
    private View view2131296617;

    private View view2131296602;

    private View view2131297351;

    private View view2131297386;

    private View view2131297276;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with an error quoting the given description if the id is
      // absent from the source or has another type, so a layout missing any of these ids breaks
      // binding.
      target.tvIntegralNum = finder.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
      target.tvIntegralPrice = finder.findRequiredViewAsType(source, R.id.tv_integral_price, "field 'tvIntegralPrice'", TextView.class);
      target.tvBottomJifen1 = finder.findRequiredViewAsType(source, R.id.tv_bottom_jifen1, "field 'tvBottomJifen1'", TextView.class);
      target.tvBottomJifen2 = finder.findRequiredViewAsType(source, R.id.tv_bottom_jifen2, "field 'tvBottomJifen2'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_delete, "method 'onViewTouch'");
      view2131296617 = view;
      // All five listeners route to the same onViewTouch, which tells the views apart by id; the
      // debouncing base class drops a click that arrives while an earlier debounced click is still
      // being handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewTouch(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_add, "method 'onViewTouch'");
      view2131296602 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewTouch(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_pay, "method 'onViewTouch'");
      view2131297351 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewTouch(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_rule, "method 'onViewTouch'");
      view2131297386 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewTouch(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_integral_list, "method 'onViewTouch'");
      view2131297276 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewTouch(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or one after the target was cleared, throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvIntegralNum = null;
      target.tvIntegralPrice = null;
      target.tvBottomJifen1 = null;
      target.tvBottomJifen2 = null;

      // Each listener is set to null before the field is dropped, so the views stop calling into
      // the activity.
      view2131296617.setOnClickListener(null);
      view2131296617 = null;
      view2131296602.setOnClickListener(null);
      view2131296602 = null;
      view2131297351.setOnClickListener(null);
      view2131297351 = null;
      view2131297386.setOnClickListener(null);
      view2131297386 = null;
      view2131297276.setOnClickListener(null);
      view2131297276 = null;

      // Cleared last, after every field is reset, which marks this unbinder as used.
      this.target = null;
    }
  }
}
