/*
 * Connects a TrimSpellFragment's view fields and click handling to a view hierarchy through Butter
 * Knife. bind hands the target, a Finder and the source to a new InnerUnbinder. Its constructor
 * looks up each view by its R.id, casts it into the matching field of the target, and attaches
 * click listeners that all forward to target.onViewClicked. The InnerUnbinder keeps the clickable
 * views it touched, so unbind can later detach their listeners and null every field it set,
 * leaving the fragment with no references to the old views. Calls must come in the order bind,
 * then unbind once.
 */
package net.telvilin.zhanwang.frags.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;

/**
 * Binder for TrimSpellFragment or any subclass. It holds no state of its own, and each bind call
 * returns a fresh InnerUnbinder for that one target.
 */
public class TrimSpellFragment$$ViewBinder<T extends net.telvilin.zhanwang.frags.shop.TrimSpellFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen eagerly inside the constructor, so a missing required view fails this
    // call before any Unbinder is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the clickable views between the constructor and unbind. target is
   * nulled at the end of unbind, and that is how a second unbind is detected.
   */
  protected static class InnerUnbinder<T extends net.telvilin.zhanwang.frags.shop.TrimSpellFragment> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept in these fields, apart from the target's own fields, because unbind
     * clears the target's fields first and still needs these references to remove the listeners.
     * btnSaveView has no matching field on the target.
     */
    private View tvCityView;

    private View btnCreateView;

    private View tvArrangementStartTimeView;

    private View tvArrangementEndTimeView;

    private View tvTidyEndTimeView;

    private View tvExhibitionStartTimeView;

    private View tvExhibitionEndTimeView;

    private View tvSpellEndTimeView;

    private View btnSaveView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // view is reused for each clickable id. The untyped lookup comes first so the same View can
      // be cast into the target field, stored here and given a listener.
      View view;
      // findRequiredViewAsType fails when the id is absent or the view is not of the given class.
      // The quoted text names the field in that failure message.
      target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
      target.tvTitleLength = finder.findRequiredViewAsType(source, R.id.tv_title_length, "field 'tvTitleLength'", TextView.class);
      target.etExhibitionName = finder.findRequiredViewAsType(source, R.id.et_exhibition_name, "field 'etExhibitionName'", EditText.class);
      target.etHallName = finder.findRequiredViewAsType(source, R.id.et_hall_name, "field 'etHallName'", EditText.class);
      // The description names both the field and onViewClicked because this one view serves both
      // bindings.
      view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
      target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
      tvCityView = view;
      // DebouncingOnClickListener drops a click that arrives before its shared flag is reset on
      // the next main-thread pass. A fast double tap across any of these views therefore calls
      // onViewClicked only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          // Every listener forwards the clicked view itself, and onViewClicked tells the views
          // apart by getId.
          target.onViewClicked(clickedView);
        }
      });
      target.etArea = finder.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
      target.etTexture = finder.findRequiredViewAsType(source, R.id.et_texture, "field 'etTexture'", EditText.class);
      target.etHall = finder.findRequiredViewAsType(source, R.id.et_hall, "field 'etHall'", EditText.class);
      target.etHallNums = finder.findRequiredViewAsType(source, R.id.et_hall_nums, "field 'etHallNums'", EditText.class);
      target.etContacts = finder.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", EditText.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.tvDemand = finder.findRequiredViewAsType(source, R.id.tv_demand, "field 'tvDemand'", TextView.class);
      target.etDemand = finder.findRequiredViewAsType(source, R.id.et_demand, "field 'etDemand'", EditText.class);
      target.tvRemarks = finder.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tvRemarks'", TextView.class);
      target.etRemarks = finder.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
      target.llArrangement = finder.findRequiredViewAsType(source, R.id.ll_arrangement, "field 'llArrangement'", LinearLayout.class);
      target.llTexture = finder.findRequiredViewAsType(source, R.id.ll_texture, "field 'llTexture'", LinearLayout.class);
      target.llHall = finder.findRequiredViewAsType(source, R.id.ll_hall, "field 'llHall'", LinearLayout.class);
      target.llHallNums = finder.findRequiredViewAsType(source, R.id.ll_hall_nums, "field 'llHallNums'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
      target.btnCreate = finder.castView(view, R.id.btn_create, "field 'btnCreate'");
      btnCreateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      target.etDeparture = finder.findRequiredViewAsType(source, R.id.et_departure, "field 'etDeparture'", EditText.class);
      target.llDeparture = finder.findRequiredViewAsType(source, R.id.ll_departure, "field 'llDeparture'", LinearLayout.class);
      target.llTidy = finder.findRequiredViewAsType(source, R.id.ll_tidy, "field 'llTidy'", LinearLayout.class);
      target.llExhibitionTime = finder.findRequiredViewAsType(source, R.id.ll_exhibition_time, "field 'llExhibitionTime'", LinearLayout.class);
      target.llArea = finder.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.tv_arrangement_start_time, "field 'tvArrangementStartTime' and method 'onViewClicked'");
      target.tvArrangementStartTime = finder.castView(view, R.id.tv_arrangement_start_time, "field 'tvArrangementStartTime'");
      tvArrangementStartTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_arrangement_end_time, "field 'tvArrangementEndTime' and method 'onViewClicked'");
      target.tvArrangementEndTime = finder.castView(view, R.id.tv_arrangement_end_time, "field 'tvArrangementEndTime'");
      tvArrangementEndTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_tidy_end_time, "field 'tvTidyEndTime' and method 'onViewClicked'");
      target.tvTidyEndTime = finder.castView(view, R.id.tv_tidy_end_time, "field 'tvTidyEndTime'");
      tvTidyEndTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_exhibition_start_time, "field 'tvExhibitionStartTime' and method 'onViewClicked'");
      target.tvExhibitionStartTime = finder.castView(view, R.id.tv_exhibition_start_time, "field 'tvExhibitionStartTime'");
      tvExhibitionStartTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_exhibition_end_time, "field 'tvExhibitionEndTime' and method 'onViewClicked'");
      target.tvExhibitionEndTime = finder.castView(view, R.id.tv_exhibition_end_time, "field 'tvExhibitionEndTime'");
      tvExhibitionEndTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_spell_end_time, "field 'tvSpellEndTime' and method 'onViewClicked'");
      target.tvSpellEndTime = finder.castView(view, R.id.tv_spell_end_time, "field 'tvSpellEndTime'");
      tvSpellEndTimeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
      // btn_save is looked up only for its click. There is no btnSave field on the fragment, so no
      // castView or target assignment happens here.
      view = finder.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
      btnSaveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target doubles as the bound flag, so a second unbind on the same InnerUnbinder throws
      // instead of touching the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are nulled through the local copy of target. Each field the constructor assigned is
      // cleared here, so a field added to the constructor needs a matching line in this list.
      target.etTitle = null;
      target.tvTitleLength = null;
      target.etExhibitionName = null;
      target.etHallName = null;
      target.tvCity = null;
      target.etArea = null;
      target.etTexture = null;
      target.etHall = null;
      target.etHallNums = null;
      target.etContacts = null;
      target.etPhone = null;
      target.tvDemand = null;
      target.etDemand = null;
      target.tvRemarks = null;
      target.etRemarks = null;
      target.llArrangement = null;
      target.llTexture = null;
      target.llHall = null;
      target.llHallNums = null;
      target.btnCreate = null;
      target.etDeparture = null;
      target.llDeparture = null;
      target.llTidy = null;
      target.llExhibitionTime = null;
      target.llArea = null;
      target.tvArrangementStartTime = null;
      target.tvArrangementEndTime = null;
      target.tvTidyEndTime = null;
      target.tvExhibitionStartTime = null;
      target.tvExhibitionEndTime = null;
      target.tvSpellEndTime = null;

      // Removing each listener drops the anonymous DebouncingOnClickListener, which holds the
      // target, from the view. Nulling the stored view then releases this unbinder's own hold on
      // it.
      tvCityView.setOnClickListener(null);
      tvCityView = null;
      btnCreateView.setOnClickListener(null);
      btnCreateView = null;
      tvArrangementStartTimeView.setOnClickListener(null);
      tvArrangementStartTimeView = null;
      tvArrangementEndTimeView.setOnClickListener(null);
      tvArrangementEndTimeView = null;
      tvTidyEndTimeView.setOnClickListener(null);
      tvTidyEndTimeView = null;
      tvExhibitionStartTimeView.setOnClickListener(null);
      tvExhibitionStartTimeView = null;
      tvExhibitionEndTimeView.setOnClickListener(null);
      tvExhibitionEndTimeView = null;
      tvSpellEndTimeView.setOnClickListener(null);
      tvSpellEndTimeView = null;
      btnSaveView.setOnClickListener(null);
      btnSaveView = null;

      // Cleared last, so the IllegalStateException check above trips only after a full unbind.
      this.target = null;
    }
  }
}
