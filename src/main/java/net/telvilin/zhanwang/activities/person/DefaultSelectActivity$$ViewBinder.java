/*
 * Connects the activity's title bar and grid list to their views by id. bind hands the work to
 * InnerUnbinder: its constructor looks up both views in source and stores them in the activity's
 * fields, and unbind later sets those fields back to null.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class DefaultSelectActivity$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.DefaultSelectActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.DefaultSelectActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup checks that the view exists and has the given type, and the quoted field
            // name is what gets reported if it does not.
            target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
            target.rv = finder.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is cleared at the end of the first unbind, so a second call fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.ctb = null;
            target.rv = null;

            this.target = null;
        }
    }
}
