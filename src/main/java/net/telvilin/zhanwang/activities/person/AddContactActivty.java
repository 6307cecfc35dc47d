/*
 * Edits an existing contact card passed as the "contact" extra. init copies its nine text fields
 * into EditTexts and keeps its id in cardId. The title bar's right action runs upDateContact,
 * which requires a contact name and post, then sends every field in an AddContactRequest through
 * Network.remote().updateContact. A 200 reply closes the screen. The subscription goes through
 * AutoDispose, so the activity's lifecycle ends it instead of a stored Disposable.
 */
package net.telvilin.zhanwang.activities.person;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.request.AddContactRequest;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class AddContactActivty extends BaseActivity {
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.tv_contact)
    EditText tvContact;
    @BindView(R.id.tv_post)
    EditText tvPost;
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(R.id.tv_telephone)
    EditText tvTelephone;
    @BindView(R.id.tv_qq)
    EditText tvQq;
    @BindView(R.id.tv_email)
    EditText tvEmail;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_company_name)
    EditText tvCompanyName;
    @BindView(R.id.tv_requirement)
    EditText tvRequirement;
    /**
     * Starts at 0 and is replaced in init by the id of the card being edited.
     */
    int cardId = 0;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_contact_activty;
    }

    @Override
    protected void initLayout() {
        // Binding happens here so the views exist before init fills them.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // init reads from contact with no null check, so the launching intent must carry a
        // "contact" CardList.
        IdCardListResult.CardList contact = (IdCardListResult.CardList) getIntent().getSerializableExtra("contact");
        cardId = contact.getId();
        tvContact.setText(contact.getContacts());
        tvPost.setText(contact.getPost());
        tvTel.setText(contact.getPhone());
        tvTelephone.setText(contact.getTelephone());
        tvQq.setText(contact.getQq());
        tvEmail.setText(contact.getMail());
        tvAddress.setText(contact.getAddress());
        tvCompanyName.setText(contact.getMerchantName());
        tvRequirement.setText(contact.getRequirement());
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right title action is the save action; the left one leaves without saving.
                upDateContact();
            }
        });
    }

    private void upDateContact() {
        // Name and post are trimmed before the check, so values made only of spaces are rejected.
        // Both are still sent untrimmed below, and the other seven fields are optional.
        if (TextUtils.isEmpty(tvContact.getText().toString().trim())) {
            T.showShort("联系人名称不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvPost.getText().toString().trim())) {
            T.showShort("联系人职务不能为空");
            return;
        }
        AddContactRequest contactRequest = new AddContactRequest(cardId, tvContact.getText().toString(), tvPost.getText().toString(), tvTel.getText().toString(), tvTelephone.getText().toString(), tvQq.getText().toString(), tvEmail.getText().toString(), tvCompanyName.getText().toString(), tvAddress.getText().toString(), tvRequirement.getText().toString());
        Network.remote()
                .updateContact(contactRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        // Both branches show the server message; only status 200 also closes the
                        // screen, so after a rejected save the edits stay in place for another
                        // try.
                        if (staticResult.getStatus() == 200) {
                            T.showLong(staticResult.getMsg());
                            finish();
                        } else {
                            T.showLong(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("保存失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
