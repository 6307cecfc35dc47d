/*
 * Binds DialogActivity's only bound field, the title bar, through Butter Knife. bind creates an
 * InnerUnbinder that looks up the required ctb view in source and stores it on the target, and
 * unbind clears that field and the target.
 */
package net.telvilin.zhanwang.activities.app;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class DialogActivity$$ViewBinder<T extends DialogActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DialogActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
        }

        @Override
        public void unbind() {
            // Calling unbind twice throws instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.ctb = null;

            this.target = null;
        }
    }
}
