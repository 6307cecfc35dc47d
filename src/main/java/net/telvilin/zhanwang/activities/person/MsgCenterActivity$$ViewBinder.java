/*
 * Binds MsgCenterActivity's views and click handlers with ButterKnife's Finder, and undoes that
 * binding on unbind. bind returns an InnerUnbinder, whose constructor looks up five views into the
 * activity's fields. It also gives the check icon and the delete view debounced click listeners,
 * and both listeners call onViewTouch. Those two views are kept in fields so that unbind can
 * detach their listeners. unbind works only once: it clears target, so a second call throws.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class MsgCenterActivity$$ViewBinder<T extends MsgCenterActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every lookup and listener setup happens in the InnerUnbinder constructor, so the views
        // are bound by the time this returns.
        return new InnerUnbinder<>(target,finder,source);
    }

    protected static class InnerUnbinder<T extends MsgCenterActivity> implements Unbinder{

        protected T target;
        private View view2131296613;
        /**
         * The activity has no field for the delete view, so this reference is the only handle
         * unbind has to remove its listener.
         */
        private View view2131297184;

        protected InnerUnbinder(T target, Finder finder, Object source) {

            this.target = target;

            View view;
            target.mCtb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'mCtb'", CustomTitleBar.class);
            target.mRvMsg = finder.findRequiredViewAsType(source, R.id.rv_msg, "field 'mRvMsg'", RecyclerView.class);
            target.mLlParent = finder.findRequiredViewAsType(source, R.id.ll, "field 'mLlParent'", LinearLayout.class);
            // One lookup serves both the field and the listener. The description string names both
            // uses, so the error thrown for a missing id says what needed it.
            view = finder.findRequiredView(source, R.id.iv_check, "field 'mIvCheck' and method 'onViewTouch'");
            target.mIvCheck = (ImageView) finder.castView(view, R.id.iv_check, "field 'mIvCheck'");
            view2131296613 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewTouch(v);
                }
            });
            target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
            // This view is bound only for its click method, so it is stored here and not on the
            // activity.
            view = finder.findRequiredView(source,R.id.tv_delete, "method 'onViewTouch'");
            view2131297184 = view;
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
            // A null target means unbind has already run; the views it would touch are null too.
            if(target == null)
                throw new IllegalStateException("Bindings already cleared.");

            target.mCtb = null;
            target.mRvMsg = null;
            target.mLlParent = null;
            target.mIvCheck = null;
            target.mRefreshLayout = null;

            // Listeners are removed before the references are dropped, so the views stop calling
            // into the activity.
            view2131296613.setOnClickListener(null);
            view2131296613 = null;
            view2131297184.setOnClickListener(null);
            view2131297184 = null;

            this.target = null;
        }
    }
}
