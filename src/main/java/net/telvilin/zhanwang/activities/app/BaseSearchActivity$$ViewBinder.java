/*
 * Wires BaseSearchActivity's views and clicks using Butter Knife's Finder. bind hands off to
 * InnerUnbinder. Its constructor looks up each required view in source and stores it in the
 * activity's fields. Clicks on the back and delete buttons go through a DebouncingOnClickListener
 * to the activity's onViewTouch. The two clickable views are kept in the unbinder so unbind can
 * remove their listeners before clearing every field, and unbind may run only once per binding.
 */
package net.telvilin.zhanwang.activities.app;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;

public class BaseSearchActivity$$ViewBinder<T extends BaseSearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Each bind call creates one unbinder, which holds the binding state until unbind.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends BaseSearchActivity> implements Unbinder {
        protected T target;

        /**
         * Holds the view found for iv_back only so unbind can detach its click listener.
         */
        private View view2131296608;

        private View view2131296568;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mEtSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", AutoCompleteTextView.class);
            // findRequiredView is used instead of findRequiredViewAsType because the same view is
            // both cast into the field and given a listener. The description string names both
            // uses in the error raised for a missing view.
            view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewTouch'");
            target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
            view2131296608 = view;
            // DebouncingOnClickListener drops a click that arrives before the previous one has
            // been processed, so a quick double tap reaches onViewTouch once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewTouch(v);
                }
            });
            target.mRvSearchHistory = finder.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRvSearchHistory'", RecyclerView.class);
            target.mRvSearchResult = finder.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            view = finder.findRequiredView(source, R.id.ib_delete, "field 'mIbDelete' and method 'onViewTouch'");
            target.mIbDelete = (ImageView) finder.castView(view, R.id.ib_delete, "field 'mIbDelete'");
            view2131296568 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewTouch(v);
                }
            });
            target.mllparent = finder.findRequiredViewAsType(source, R.id.ll_parent, "field 'mllparent'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // A second unbind fails here instead of calling setOnClickListener on fields that were
            // already cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.mEtSearch = null;
            target.mIvBack = null;
            target.mRvSearchHistory = null;
            target.mRvSearchResult = null;
            target.mRefreshLayout = null;
            target.mIbDelete = null;
            target.mllparent = null;

            // Listeners are removed before the view references are dropped, so the anonymous
            // listeners no longer keep the activity reachable from its views.
            view2131296608.setOnClickListener(null);
            view2131296608 = null;
            view2131296568.setOnClickListener(null);
            view2131296568 = null;

            this.target = null;
        }
    }
}
