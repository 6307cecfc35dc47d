/*
 * Binds the views of a MySpellDetailsActivity into its fields and later clears them. bind hands
 * the Finder, target and source to a new InnerUnbinder. Its constructor looks up each view by
 * resource id in the source and assigns it to the matching target field. unbind nulls the same
 * nineteen fields and then drops its own target reference. Bindings last from construction until
 * the first unbind; any later unbind throws.
 */
package net.telvilin.zhanwang.activities.person;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

/**
 * Keeps no state of its own, so each bind call returns an independent unbinder tied to the target
 * it was given.
 */
public class MySpellDetailsActivity$$ViewBinder<T extends MySpellDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between binding and unbinding; a null target marks an unbinder that has
   * already cleared its bindings.
   */
  protected static class InnerUnbinder<T extends MySpellDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Each lookup is a required one, and the view must match the requested class. The description
     * string names the field so a failed lookup can report which one is missing.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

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
      target.tvSpellCancal = finder.findRequiredViewAsType(source, R.id.tv_spell_cancal, "field 'tvSpellCancal'", TextView.class);
      target.tvSpellFinish = finder.findRequiredViewAsType(source, R.id.tv_spell_finish, "field 'tvSpellFinish'", TextView.class);
      target.tvSpellTop = finder.findRequiredViewAsType(source, R.id.tv_spell_top, "field 'tvSpellTop'", TextView.class);
      target.tvUpdate = finder.findRequiredViewAsType(source, R.id.tv_update, "field 'tvUpdate'", TextView.class);
      target.llParent = finder.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // Guards against a second unbind, since target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
      target.tvSpellCancal = null;
      target.tvSpellFinish = null;
      target.tvSpellTop = null;
      target.tvUpdate = null;
      target.llParent = null;

      // Dropping the target reference also releases the activity from this unbinder.
      this.target = null;
    }
  }
}
