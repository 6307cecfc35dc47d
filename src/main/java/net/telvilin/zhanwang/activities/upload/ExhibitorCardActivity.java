/*
 * Shows one exhibitor contact card received through the intent and lets the user edit and save it.
 * initData copies the card's six values into EditTexts, and the title bar's right button switches
 * between a "编辑" mode that enables them and a "完成" mode that disables them and calls update.
 * update builds a CardUpdateRequest from the trimmed field text, sends it on an IO thread and
 * handles the StaticResult on the main thread, posting a CardChangeEvent on success. The right
 * title's text is the only record of which mode the screen is in.
 */
package net.telvilin.zhanwang.activities.upload;

import android.widget.EditText;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.CardChangeEvent;
import net.telvilin.zhanwang.common.bean.request.CardUpdateRequest;
import net.telvilin.zhanwang.common.bean.result.CardDetailList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class ExhibitorCardActivity extends BaseActivity {
    private CustomTitleBar mCtb;
    private EditText mEtName;
    private EditText mEtJob;
    private EditText mEtTel;
    private EditText mEtMobile;
    private EditText mEtQq;
    private EditText mEtEmail;
    /**
     * Card taken from the intent; update reuses only its id, and every other value it sends comes
     * from the EditTexts, so this object keeps its original values after a save.
     */
    private CardDetailList.DataBean data_bean;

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
        // Fields are filled before the click listener is attached, and both steps rely on
        // initLayout having already assigned the views.
        initData();
        initEvent();
    }

    private void initData() {
        // Read without a hasExtra check, so callers must put a Parcelable under "data_bean".
        data_bean = getIntent().getParcelableExtra("data_bean");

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
                closeActivity(ExhibitorCardActivity.this);
            }

            @Override
            public void onRightClick() {
                // The mode is read back from the button's own label, so a tap does nothing when
                // the label is any other text.
                if (mCtb.getRightTitle().equals("编辑")) {
                    mEtEmail.setEnabled(true);
                    mEtJob.setEnabled(true);
                    mEtMobile.setEnabled(true);
                    mEtQq.setEnabled(true);
                    mEtTel.setEnabled(true);
                    mEtName.setEnabled(true);
                    mEtName.requestFocus();
                    // Puts the cursor after the existing name, e.g. at position 2 for "Li", so
                    // typing appends.
                    mEtName.setSelection(mEtName.getText().length());
                    mCtb.setRightTitle("完成");
                } else if (mCtb.getRightTitle().equals("完成")) {
                    mEtEmail.setEnabled(false);
                    mEtJob.setEnabled(false);
                    mEtMobile.setEnabled(false);
                    mEtQq.setEnabled(false);
                    mEtTel.setEnabled(false);
                    mEtName.setEnabled(false);
                    // update reads the field text before the label is reset; the label returns to
                    // "编辑" at once, without waiting for the server, and the fields stay disabled
                    // whatever the reply.
                    update();
                    mCtb.setRightTitle("编辑");
                }
            }
        });


    }

    private void update() {

        CardUpdateRequest request = new CardUpdateRequest();
        // Ids are sent as strings: card id 42 becomes "42", and a missing "data_id" extra becomes
        // "-1".
        request.setCardId(data_bean.getId() + "");
        request.setContacts(mEtName.getText().toString().trim());
        request.setExhibitorId(getIntent().getIntExtra("data_id", -1) + "");
        request.setMail(mEtEmail.getText().toString().trim());
        request.setPhone(mEtMobile.getText().toString().trim());
        request.setPost(mEtJob.getText().toString().trim());
        request.setQq(mEtQq.getText().toString().trim());
        request.setTelephone(mEtTel.getText().toString().trim());

        // The call runs on an IO thread, and callbacks are moved to the main thread so the toasts
        // and the EventBus post happen there.
        Network.remote().cardUpdate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        L.e("---------------------StaticResult" + staticResult);
                        // Only status 200 counts as success; any other status shows the server's
                        // msg text instead.
                        if (staticResult.getStatus() == 200) {
                            T.showShort("修改成功");
                            CardChangeEvent event = new CardChangeEvent();
                            event.setWhat(10);
                            // Every subscriber on the default EventBus receives a CardChangeEvent
                            // with what set to 10.
                            EventBus.getDefault().post(event);
                        } else
                            T.showShort(staticResult.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        L.e("---------------------cardUpdate error" + e);
                        // Network or parsing failures end here with a fixed toast, and the edited
                        // text stays in the fields.
                        T.showShort("修改失败");
                    }

                    @Override
                    public void onComplete() {
                    }


                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exhibitor_card;
    }
}
