/*
 * Binds AddContactActivity's title bar, confirm label and four EditTexts by view id, and routes
 * clicks on the confirm label to onViewTouch. bind creates an InnerUnbinder that does the binding
 * in its constructor and keeps the target and the clicked view. Its unbind nulls those fields and
 * detaches the listener, and it can run once.
 */
package net.telvilin.zhanwang.activities.person;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class AddContactActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.AddContactActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.AddContactActivity> implements Unbinder {
        protected T target;

        /**
         * Holds the tv_confirm view so that unbind can remove the click listener it set.
         */
        private View view2131297170;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.customTitleBar = finder.findRequiredViewAsType(source, R.id.ctb, "field 'customTitleBar'", CustomTitleBar.class);
            View view;
            // findRequiredView fails when the id is missing, so the layout must contain
            // tv_confirm. The message names both the field and the method tied to this view.
            view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewTouch'");
            target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
            view2131297170 = view;
            // DebouncingOnClickListener drops rapid repeat taps, so one tap calls onViewTouch
            // once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onViewTouch();
                }
            });
            target.etContact = finder.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
            target.etPost = finder.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", EditText.class);
            target.etTel = finder.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
            target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws, so each binding can be cleared
            // only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.customTitleBar = null;
            target.tvConfirm = null;
            target.etContact = null;
            target.etPost = null;
            target.etTel = null;
            target.etEmail = null;

            // Removing the listener keeps a late click from calling onViewTouch on an unbound
            // activity.
            view2131297170.setOnClickListener(null);
            view2131297170 = null;

            this.target = null;
        }
    }
}
