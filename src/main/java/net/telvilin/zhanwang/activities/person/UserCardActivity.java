/*
 * Shows a user's card in editable text boxes and saves the edits back to the server. init reads
 * the card passed under the "data" intent extra, fills the boxes from it, and then wires the title
 * bar. The left button closes the screen. The right button builds an UpdateCardRequest from the
 * current box contents plus the card's id, and hands it to update. update runs the call on the IO
 * scheduler and handles the result on the main thread. AutoDispose ties that subscription to this
 * activity's lifecycle.
 */
package net.telvilin.zhanwang.activities.person;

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
import net.telvilin.zhanwang.common.bean.request.UpdateCardRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserCardResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class UserCardActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;

    @BindView(R.id.tv_contact)
    EditText tvContact;
    @BindView(R.id.tv_post)
    EditText tvPost;
    @BindView(R.id.tv_tel)
    EditText tvTel;
    @BindView(R.id.tv_email)
    EditText tvEmail;
    @BindView(R.id.tv_company_name)
    EditText tvCompanyName;
    /**
     * Holds the card handed in by the caller. Only its id goes into the update request; every
     * other request field comes from the edit boxes.
     */
    private UserCardResult.Data data;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_card;
    }

    @Override
    protected void initLayout() {
        // The view fields stay null until this bind runs, and initData and initEvent both
        // dereference them.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // Data must be set before the right-button handler can read data.getId().
        initData();
        initEvent();
    }


    private void setTvContact() {
        tvContact.setText("i am TextView and my name is tvContact");
        tvPost.setText("i am TextView too and my name is tvPost");
        tvEmail.setText("i am not TextView !!!");
        tvTel.setText("tvEmail tell a lie,she is TextView ");
        ctb.setMiddleTitle("i am TextView too!");
        tvTel.setText("get out now!");
        tvCompanyName.setText("dont BB,you are my son!");
        tvContact.setText("are you kidding me?");
        tvPost.setText("No!!!  i am your father!");

    }

    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Values are read at click time, so the request holds whatever the user has typed.
                // For example, if the phone box was changed from the card's number, the new text
                // is sent, not data.getPhone().
                UpdateCardRequest request = new UpdateCardRequest();
                request.setId(data.getId());
                request.setContacts(tvContact.getText().toString());
                request.setPost(tvPost.getText().toString());
                request.setPhone(tvTel.getText().toString());
                request.setMerchantName(tvCompanyName.getText().toString());
                request.setMail(tvEmail.getText().toString());
                update(request);

            }
        });
    }

    private void initData() {
        // The caller must put a UserCardResult.Data under "data", because the following lines
        // dereference it.
        data = (UserCardResult.Data) getIntent().getSerializableExtra("data");
        tvCompanyName.setText(data.getMerchantName());
        tvContact.setText(data.getContacts());
        tvPost.setText(data.getPost());
        tvTel.setText(data.getPhone());
        tvEmail.setText(data.getMail());
        tvCompanyName.setText(data.getMerchantName());
    }

    public void update(UpdateCardRequest request) {
        Network.remote()
                .updateUserCard(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult result) {
                        // The server's message is shown for every response. Only status 200 also
                        // closes the screen; any other status leaves the edits in place for
                        // another attempt.
                        T.showLong(result.getMsg());
                        if (result.getStatus() == 200) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Failures are logged and reported to the user, and the screen stays
                        // open with the edits intact.
                        L.i(e.getMessage());
                        T.showLong("保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
