/*
 * Form for adding or editing one contact (name, post, phone, email) under the exhibition given in
 * the "exhibitionId" extra. An optional "data" extra pre-fills the fields and supplies the card
 * id; without it cardId stays an empty string. Tapping the confirm label runs judge, which checks
 * the required fields and sends a BatchRequest through Network.remote().batchUpdates. A 200 reply
 * posts ContactEvent(10) and closes the screen. The request's Disposable is kept so onDestroy can
 * cancel it.
 */
package net.telvilin.zhanwang.activities.person;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.ContactEvent;
import net.telvilin.zhanwang.common.bean.request.BatchRequest;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class AddContactActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomTitleBar customTitleBar;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_post)
    EditText etPost;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_email)
    EditText etEmail;
    private String exhibitionId;

    /**
     * Empty unless a "data" extra was supplied, in which case it holds that card's id as text.
     * Both cases go into the request as is.
     */
    private String cardId = "";

    /**
     * Set in onSubscribe, so it is non-null only once a submit has started.
     */
    private Disposable disposable;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_contact;
    }

    IdCardDetail.DataBean data;

    @Override
    protected void initLayout() {
        // Views must be bound before the pre-fill below writes to them.
        ButterKnife.bind(this);
        data = (IdCardDetail.DataBean) getIntent().getSerializableExtra("data");
        if (data != null) {
            etContact.setText(data.getContacts());
            etPost.setText(data.getPost());
            etTel.setText(data.getPhone());
            etEmail.setText(data.getMail());
            // String.valueOf turns the numeric id into the string form BatchRequest takes: id 42
            // becomes "42".
            cardId = String.valueOf(data.getId());
        }
        customTitleBar.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void init() {
        exhibitionId = getIntent().getStringExtra("exhibitionId");
    }

    @OnClick(R.id.tv_confirm)
    public void onViewTouch() {
        judge();
    }

    /**
     * Checks run in order, contact, then post, then phone, and each stops at its first failure.
     * isEmpty is applied to untrimmed text, so a field of spaces passes. Email is not checked and
     * may be empty.
     */
    public void judge() {
        if (TextUtils.isEmpty(etContact.getText().toString())) {
            T.showShort("联系人不能为空");
            return;
        }
        if (TextUtils.isEmpty(etPost.getText().toString())) {
            T.showShort("职务不能为空");
            return;
        }
        if (TextUtils.isEmpty(etTel.getText().toString())) {
            T.showShort("手机号不能为空");
            return;
        }
        // The last two arguments are always empty strings.
        BatchRequest request = new BatchRequest(exhibitionId, cardId, etContact.getText().toString(), etEmail.getText().toString(), etTel.getText().toString(), etPost.getText().toString(), "", "");
        Network.remote().batchUpdates(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        T.showShort(staticResult.getMsg());
                        // The server message is shown for every reply. Only status 200 notifies
                        // listeners through ContactEvent and closes the form, so on any other
                        // status the user can correct the fields and submit again.
                        if (staticResult.getStatus() == 200) {
                            EventBus.getDefault().post(new ContactEvent(10));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("提交失败，请检查网络后重试");

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a pending reply from calling finish or posting
        // ContactEvent after the activity is gone.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
