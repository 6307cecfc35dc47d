/*
 * Binds the views of UpdateSpellActivity's screen onto the activity's fields, wires their clicks,
 * and later undoes both. bind hands the finder, target and source to InnerUnbinder, and its
 * constructor does all the work. For each id it looks up the view, casts it and stores it on the
 * target. The city field, the create button and six date fields also get a debounced click
 * listener that forwards to target.onViewClicked. Those eight views are also kept in the
 * unbinder's own fields, so unbind can remove their listeners after it has nulled every target
 * field.
 */
package net.telvilin.zhanwang.activities.person;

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
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class UpdateSpellActivity$$ViewBinder<T extends UpdateSpellActivity>
        implements ViewBinder<T> {
    /**
     * Each call builds a fresh InnerUnbinder, so every bind does its own lookups and returns the
     * only handle that can undo them.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new UpdateSpellActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and the clickable views for one binding; constructing it does all of the
     * binding, and unbind reverses it.
     */
    protected static class InnerUnbinder<T extends UpdateSpellActivity> implements
            Unbinder {
        /**
         * Set in the constructor and cleared at the end of unbind; null means the binding is
         * already undone, which unbind checks first.
         */
        protected T target;

        /**
         * This and the other View fields keep each view that got a click listener, because unbind
         * nulls the target's fields before it removes the listeners and needs its own references.
         */
        private View tvCityView;

        private View btnCreateView;

        private View tvArrangementStartTimeView;

        private View tvArrangementEndTimeView;

        private View tvTidyEndTimeView;

        private View tvExhibitionStartTimeView;

        private View tvExhibitionEndTimeView;

        private View tvSpellEndTimeView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Reused for each view that also needs a click listener: it is looked up once, cast
            // for the target field, saved in an unbinder field and given a listener.
            View view;
            // A required lookup fails with an exception if the id is not found in source; the
            // quoted text names the field in that error, and the class argument sets the cast
            // type.
            target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
            target.etTitle = finder.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
            target.tvTitleLength = finder.findRequiredViewAsType(source, R.id.tv_title_length, "field 'tvTitleLength'", TextView.class);
            target.etExhibitionName = finder.findRequiredViewAsType(source, R.id.et_exhibition_name, "field 'etExhibitionName'", EditText.class);
            target.etHallName = finder.findRequiredViewAsType(source, R.id.et_hall_name, "field 'etHallName'", EditText.class);
            // Here the lookup and the cast are split so the uncast View can be kept in tvCityView
            // and given the listener; the text names both the field and the handler for error
            // messages.
            view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
            target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
            tvCityView = view;
            // Debounced so that quick repeated taps do not each dispatch a click; every clickable
            // view here routes to the same target.onViewClicked, which tells them apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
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
            // The create button follows the same pattern; its click makes the target build and
            // send the update request.
            view = finder.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
            target.btnCreate = finder.castView(view, R.id.btn_create, "field 'btnCreate'");
            btnCreateView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.etDeparture = finder.findRequiredViewAsType(source, R.id.et_departure, "field 'etDeparture'", EditText.class);
            target.llDeparture = finder.findRequiredViewAsType(source, R.id.ll_departure, "field 'llDeparture'", LinearLayout.class);
            target.llTidy = finder.findRequiredViewAsType(source, R.id.ll_tidy, "field 'llTidy'", LinearLayout.class);
            target.llExhibitionTime = finder.findRequiredViewAsType(source, R.id.ll_exhibition_time, "field 'llExhibitionTime'", LinearLayout.class);
            target.llArea = finder.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
            // The six date views below repeat the tvCity pattern, and each one's click opens a
            // date picker through onViewClicked.
            view = finder.findRequiredView(source, R.id.tv_arrangement_start_time, "field 'tvArrangementStartTime' and method 'onViewClicked'");
            target.tvArrangementStartTime = finder.castView(view, R.id.tv_arrangement_start_time, "field 'tvArrangementStartTime'");
            tvArrangementStartTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_arrangement_end_time, "field 'tvArrangementEndTime' and method 'onViewClicked'");
            target.tvArrangementEndTime = finder.castView(view, R.id.tv_arrangement_end_time, "field 'tvArrangementEndTime'");
            tvArrangementEndTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_tidy_end_time, "field 'tvTidyEndTime' and method 'onViewClicked'");
            target.tvTidyEndTime = finder.castView(view, R.id.tv_tidy_end_time, "field 'tvTidyEndTime'");
            tvTidyEndTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_exhibition_start_time, "field 'tvExhibitionStartTime' and method 'onViewClicked'");
            target.tvExhibitionStartTime = finder.castView(view, R.id.tv_exhibition_start_time, "field 'tvExhibitionStartTime'");
            tvExhibitionStartTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_exhibition_end_time, "field 'tvExhibitionEndTime' and method 'onViewClicked'");
            target.tvExhibitionEndTime = finder.castView(view, R.id.tv_exhibition_end_time, "field 'tvExhibitionEndTime'");
            tvExhibitionEndTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            view = finder.findRequiredView(source, R.id.tv_spell_end_time, "field 'tvSpellEndTime' and method 'onViewClicked'");
            target.tvSpellEndTime = finder.castView(view, R.id.tv_spell_end_time, "field 'tvSpellEndTime'");
            tvSpellEndTimeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        /**
         * Clears every reference so the target no longer holds views, then detaches and drops the
         * eight saved listeners.
         */
        @Override
        public void unbind() {
            // Reads the field into a local so the check and the nulling below act on one value; a
            // second call finds null and throws instead of clearing twice.
            T target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Every bound field on the target is set to null, including the ones that have no
            // listener.
            target.ctb = null;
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

            // Listeners are removed through the unbinder's saved views because the target fields
            // were just cleared; each saved field is nulled after its listener is removed.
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

            // Clearing target last marks this unbinder as used, so any later unbind call hits the
            // exception above.
            this.target = null;
        }
    }
}
