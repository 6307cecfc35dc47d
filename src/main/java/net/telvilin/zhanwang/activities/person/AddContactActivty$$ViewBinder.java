/*
 * Binds the nine EditTexts and the CustomTitleBar of AddContactActivty to its fields by view id.
 * bind creates an InnerUnbinder that does the binding in its constructor and keeps the target. Its
 * unbind nulls each of those ten fields. No click handlers are set here, because the screen reacts
 * only through its title bar listener.
 */
package net.telvilin.zhanwang.activities.person;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

public class AddContactActivty$$ViewBinder<T extends net.telvilin.zhanwang.activities.person.AddContactActivty> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<T>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends net.telvilin.zhanwang.activities.person.AddContactActivty> implements Unbinder {
        protected T target;
        /**
         * The constructor does all the binding; each findRequiredViewAsType fails when its id is
         * missing or the view does not match the given type.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // The "tv" fields are all bound as EditText, so every text field on this screen can be
            // edited.
            target.tvContact = finder.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", EditText.class);
            target.tvPost = finder.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", EditText.class);
            target.tvTel = finder.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", EditText.class);
            target.tvTelephone = finder.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", EditText.class);
            target.tvQq = finder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", EditText.class);
            target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", EditText.class);
            target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", EditText.class);
            target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", EditText.class);
            target.tvRequirement = finder.findRequiredViewAsType(source, R.id.tv_requirement, "field 'tvRequirement'", EditText.class);
            target.ctb = finder.findRequiredViewAsType(source, R.id.ctb, "field 'ctb'", CustomTitleBar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // unbind clears target at the end, so a second call fails with IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.tvContact = null;
            target.tvPost = null;
            target.tvTel = null;
            target.tvTelephone = null;
            target.tvQq = null;
            target.tvEmail = null;
            target.tvAddress = null;
            target.tvCompanyName = null;
            target.tvRequirement = null;
            target.ctb = null;

            this.target = null;
        }
    }
}
