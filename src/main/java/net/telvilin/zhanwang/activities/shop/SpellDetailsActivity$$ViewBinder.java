/*
 * Copies view references from an inflated layout into the fields of a SpellDetailsActivity, and
 * clears them again later. bind hands the work to InnerUnbinder, whose constructor looks up each
 * required view by id and type and stores it on the target. The returned Unbinder later nulls
 * those same fields. The target is held only between binding and unbind, so each bind allows one
 * unbind.
 */
package net.telvilin.zhanwang.activities.shop;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

/**
 * The type is generic over subclasses of SpellDetailsActivity, so one binder can write the
 * package-visible fields declared on that class for any of them.
 */
public class SpellDetailsActivity$$ViewBinder<T extends SpellDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen eagerly in the InnerUnbinder constructor, so a missing or mistyped view
    // fails at bind time rather than at first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SpellDetailsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup passes the field name as the description used in the error raised when no view
      // has that id or it is not of the requested class. Ids, classes and field names must stay in
      // step with the layout and the activity.
      target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.tvExhibitionName = finder.findRequiredViewAsType(source, R.id.tv_exhibition_name, "field 'tvExhibitionName'", TextView.class);
      target.tvExhibitionAddress = finder.findRequiredViewAsType(source, R.id.tv_exhibition_address, "field 'tvExhibitionAddress'", TextView.class);
      target.tvExhibitionWhen = finder.findRequiredViewAsType(source, R.id.tv_exhibition_when, "field 'tvExhibitionWhen'", TextView.class);
      target.tvExhibitionTime = finder.findRequiredViewAsType(source, R.id.tv_exhibition_time, "field 'tvExhibitionTime'", TextView.class);
      target.tvExhibitionArea = finder.findRequiredViewAsType(source, R.id.tv_exhibition_area, "field 'tvExhibitionArea'", TextView.class);
      target.tvExhibitionHall = finder.findRequiredViewAsType(source, R.id.tv_exhibition_hall, "field 'tvExhibitionHall'", TextView.class);
      target.tvExhibitionTexture = finder.findRequiredViewAsType(source, R.id.tv_exhibition_texture, "field 'tvExhibitionTexture'", TextView.class);
      target.tvExhibitionNums = finder.findRequiredViewAsType(source, R.id.tv_exhibition_nums, "field 'tvExhibitionNums'", TextView.class);
      target.tvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
      target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
      target.tvExhibitionXuqiu = finder.findRequiredViewAsType(source, R.id.tv_exhibition_xuqiu, "field 'tvExhibitionXuqiu'", TextView.class);
      target.tvExhibitionRemarks = finder.findRequiredViewAsType(source, R.id.tv_exhibition_remarks, "field 'tvExhibitionRemarks'", TextView.class);
      target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
      target.btnShare = finder.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
      target.btnSpell = finder.findRequiredViewAsType(source, R.id.btn_spell, "field 'btnSpell'", Button.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls exactly the fields set in the constructor, so views of a discarded layout are no
      // longer reachable through the activity.
      target.ctb = null;
      target.tvTitle = null;
      target.tvExhibitionName = null;
      target.tvExhibitionAddress = null;
      target.tvExhibitionWhen = null;
      target.tvExhibitionTime = null;
      target.tvExhibitionArea = null;
      target.tvExhibitionHall = null;
      target.tvExhibitionTexture = null;
      target.tvExhibitionNums = null;
      target.tvUserName = null;
      target.tvPhone = null;
      target.tvExhibitionXuqiu = null;
      target.tvExhibitionRemarks = null;
      target.tvTime = null;
      target.btnShare = null;
      target.btnSpell = null;

      // Dropping the reference marks this unbinder as used and releases the activity.
      this.target = null;
    }
  }
}
