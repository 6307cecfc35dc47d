/*
 * Shows a merchant contact card and lets the user edit and save it, following the same edit/finish
 * toggle as the exhibitor screen. initData fills six EditTexts from a
 * MerchantCardDetails.DataBean, or from a new empty DataBean when the intent carries no
 * "data_bean". The title bar's right button enables the fields under "编辑" and, under "完成",
 * disables them and calls update, which sends a MerchantCardUpdateRequest through
 * merchantCaardUpdate on an IO thread. A status 200 reply posts a MerchantCardChangeEvent; other
 * replies and errors only show a toast.
 */
package net.telvilin.zhanwang.activities.upload;

import android.widget.EditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.MerchantCardChangeEvent;
import net.telvilin.zhanwang.common.bean.request.MerchantCardUpdateRequest;
import net.telvilin.zhanwang.common.bean.result.MerchantCardDetails;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class MerchantCardActivity extends BaseActivity {


    private CustomTitleBar mCtb;
    private EditText mEtName;
    private EditText mEtJob;
    private EditText mEtTel;
    private EditText mEtMobile;
    private EditText mEtQq;
    private EditText mEtEmail;
    /**
     * Either the card from the intent or a freshly built DataBean; update reads only its id, and
     * the other values sent come from the fields.
     */
    private MerchantCardDetails.DataBean data_bean;

    @Override
    protected void initLayout() {

        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtJob = (EditText) findViewById(R.id.et_job);
        mEtTel = (EditText) findViewById(R.id.et_tel);
        mEtMobile = (EditText) findViewById(R.id.et_mobile);
        mEtQq = (EditText) findViewById(R.id.et_qq);
        mEtEmail = (EditText) findViewById(R.id.et_email);

    }

    @Override
    protected void init() {

        // Views must already be assigned by initLayout, and the fields are filled before the
        // listener is attached.
        initData();
        initEvent();

    }

    private void initData() {
        // The card comes in as the Parcelable extra "data_bean". Its id becomes the card id in
        // update(), so this field must keep the same object.
        // The upload menu hands on no card: a new one is filled in.
        data_bean = getIntent().hasExtra("data_bean") ? getIntent().getParcelableExtra("data_bean")
                : new MerchantCardDetails.DataBean();

        mEtEmail.setText(data_bean.getMail());
        mEtJob.setText(data_bean.getPost());
        mEtMobile.setText(data_bean.getPhone());
        mEtQq.setText(data_bean.getQq());
        mEtTel.setText(data_bean.getTelephone());
        mEtName.setText(data_bean.getContacts());

    }

    private void initEvent() {

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(MerchantCardActivity.this);
            }

            @Override
            public void onRightClick() {
                // The mode is taken from the label text itself, so any label other than these two
                // leaves a tap without effect.
                if (mCtb.getRightTitle().equals("编辑")) {
                    mEtEmail.setEnabled(true);
                    mEtJob.setEnabled(true);
                    mEtMobile.setEnabled(true);
                    mEtQq.setEnabled(true);
                    mEtTel.setEnabled(true);
                    mEtName.setEnabled(true);
                    mEtName.requestFocus();
                    // Cursor goes after the existing name, e.g. position 2 for "Li".
                    mEtName.setSelection(mEtName.getText().length());
                    mCtb.setRightTitle("完成");
                } else if (mCtb.getRightTitle().equals("完成")) {
                    mEtEmail.setEnabled(false);
                    mEtJob.setEnabled(false);
                    mEtMobile.setEnabled(false);
                    mEtQq.setEnabled(false);
                    mEtTel.setEnabled(false);
                    mEtName.setEnabled(false);
                    // The request is built from the text present now; the label flips back to "编辑"
                    // immediately, not after the reply.
                    update();
                    mCtb.setRightTitle("编辑");
                }
            }
        });


    }

    private void update() {

        MerchantCardUpdateRequest request = new MerchantCardUpdateRequest();
        // The id is turned into text by string concatenation, e.g. 7 gives "7".
        request.setCardId(data_bean.getId() + "");
        request.setContacts(mEtName.getText().toString().trim());
        // The merchant id comes from the int extra "data_id"; without that extra the request
        // carries "-1".
        request.setMerchantId(getIntent().getIntExtra("data_id", -1) + "");
        request.setMail(mEtEmail.getText().toString().trim());
        request.setPhone(mEtMobile.getText().toString().trim());
        request.setPost(mEtJob.getText().toString().trim());
        request.setQq(mEtQq.getText().toString().trim());
        request.setTelephone(mEtTel.getText().toString().trim());

        // The request runs off the main thread; results are delivered back on the main thread for
        // the toasts and EventBus post.
        Network.remote().merchantCaardUpdate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        L.e("---------------------StaticResult" + staticResult);
                        // Only status 200 is treated as success; otherwise the server's msg is
                        // shown.
                        if (staticResult.getStatus() == 200) {
                            T.showShort("修改成功");
                            MerchantCardChangeEvent event = new MerchantCardChangeEvent();
                            event.setWhat(10);
                            // Subscribers on the default EventBus receive a
                            // MerchantCardChangeEvent with what set to 10.
                            EventBus.getDefault().post(event);
                        } else
                            T.showShort(staticResult.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("---------------------merchantCaardUpdate error " + e);
                        // Any failure of the call ends here with a fixed toast; the fields keep
                        // the edited text.
                        T.showShort("修改失败");
                    }

                    @Override
                    public void onComplete() {
                    }


                });
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the activity calls Network directly.
        return null;
    }

    @Override
    protected int getLayout() {
        // Shares the exhibitor card layout, so the view ids looked up in initLayout must exist
        // there.
        return R.layout.activity_exhibitor_card;
    }
}
