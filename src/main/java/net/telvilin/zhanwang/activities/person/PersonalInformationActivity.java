/*
 * Shows the user's profile and lets them change the username and, while the job label shows one
 * specific value, their identity, then upload both. onResume asks the presenter for user details
 * every time. gerUserCoreSuccess fills the views and keeps the returned data for later checks such
 * as the licence click. Edits only change local views and set isChanged. changeUserData sends the
 * username text and the chosen identityId, and on status 200 it clears isChanged and posts a
 * UsernameChangeEvent. Identity choices, licence state and saving call Network.remote() directly
 * on io threads and are observed on the main thread.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.IdentityList;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.event.UsernameChangeEvent;
import net.telvilin.zhanwang.common.bean.request.UserRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.SoftKeyboardUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomDialog;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.PersonalDetailPresenter;
import net.telvilin.zhanwang.view.IPersonalDetailView;

import org.greenrobot.eventbus.EventBus;

public class PersonalInformationActivity extends BaseActivity<IPersonalDetailView, PersonalDetailPresenter> implements IPersonalDetailView {

    /**
     * Profile data from the last successful detail load. It is null until gerUserCoreSuccess has
     * run, and checkCompanyLicense reads it.
     */
    private UserDetail.DataBean data;
    private CustomTitleBar mCtb;
    private TextView mTvUploadLicense;
    private LinearLayout mllUploadLicense;
    private TextView mTvJob;
    private CustomDialog dialogChangeUsername;
    private TextView mTvVip;
    private CustomDialog dialogSave;
    private TextView mTvUsernameTitle;
    private TextView mTvCompanyName;
    private TextView mTvEmail;
    private TextView mTvSupremeVip;
    private TextView mTvUsername;
    private TextView mTvAccount;
    private TextView mTvDate;
    private TextView mTvIndustry;
    private LinearLayout mllIndustry;
    private ImageView mIvTouxiang;
    /**
     * Id of the identity picked in the wheel dialog, sent on save. It stays null when no identity
     * was chosen, so the request then carries null for it.
     */
    private String identityId = null;
    /**
     * Set by the username and identity edits and cleared only by a save with status 200. It
     * decides whether the title bar back arrow asks to save first.
     */
    private boolean isChanged = false;
    /**
     * The picker's button handlers read this field, so it is assigned before the dialog is shown.
     */
    private AlertDialog alertDialog;
    /**
     * Last wheel position in the identity picker. It is 0 when the wheel was never scrolled, and
     * reset to 0 when the picker opens and after confirming.
     */
    private int selectedIndex;

    @Override
    protected int getLayout() {
        return R.layout.activity_personal_information;
    }

    @Override
    protected PersonalDetailPresenter createPresenter() {
        return new PersonalDetailPresenter();
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mTvUploadLicense = (TextView) findViewById(R.id.tv_upload_license);
        mllUploadLicense = (LinearLayout) findViewById(R.id.ll_upload_license);
        mTvJob = (TextView) findViewById(R.id.tv_job);
        mTvVip = (TextView) findViewById(R.id.tv_vip);
        mTvUsernameTitle = (TextView) findViewById(R.id.tv_username_title);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mTvEmail = (TextView) findViewById(R.id.et_email);
        mTvSupremeVip = (TextView) findViewById(R.id.tv_supreme_vip);
        mTvUsername = (TextView) findViewById(R.id.et_username);
        mTvAccount = (TextView) findViewById(R.id.tv_account);
        mTvDate = (TextView) findViewById(R.id.tv_date);
        mTvIndustry = (TextView) findViewById(R.id.tv_industry);
        mllIndustry = (LinearLayout) findViewById(R.id.ll_industry);
        mIvTouxiang = (ImageView) findViewById(R.id.iv_touxiang);


        ImageUtils.setDrawableSize(mTvJob, R.dimen.dp_10);
        ImageUtils.setDrawableSize(mTvIndustry, R.dimen.dp_10);
        ImageUtils.setDrawableSize(mTvUploadLicense, R.dimen.dp_10);
        ImageUtils.setDrawableSize(mTvVip, R.dimen.dp_10);
    }

    @Override
    protected void init() {
        // Only listeners are set up here. The data load runs in onResume, so the profile is
        // reloaded whenever the screen comes back, for example from the licence or industry
        // screens.
        initEvent();
    }

    private void initData() {
        mPresenter.getUserDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                // With unsaved edits, the back arrow shows the save prompt instead of closing.
                // Otherwise any shown soft keyboard is hidden before the screen closes.
                if (isChanged) {
                    showChangeTipDialog();
                } else {
                    if (SoftKeyboardUtils.isSoftShowing(mActivity)) {
                        SoftKeyboardUtils.hideSoftKeyboard(mActivity);
                    }
                    closeActivity();
                }
            }
            @Override
            public void onRightClick() {
                changeUserData();//上传用户信息修改
            }
        });
        mllUploadLicense.setOnClickListener(view -> {
            checkCompanyLicense();
        });
        mTvJob.setOnClickListener(view -> {//选择身份
            selectIdentity();
        });
        mTvUsername.setOnClickListener(view -> {
            showChangeUsernameDialog();
        });
    }

    /**
     * @features 数据已经改变显示警告弹框
     */
    private void showChangeTipDialog() {
        // A save prompt still on screen is dismissed before a new one is built, so the field
        // always refers to the prompt being shown.
        if (dialogSave != null && dialogSave.isShowing()) {
            dialogSave.dismiss();
            dialogSave = null;
        }
        dialogSave = new CustomDialog(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_change_tip,
                R.style.Theme_dialog, Gravity.CENTER, R.style.pop_anim_style);
        dialogSave.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            // Cancel drops the edits by closing without uploading. Confirm uploads but leaves the
            // screen open.
            dialogSave.dismiss();
            closeActivity();
        });
        dialogSave.getWindow().findViewById(R.id.btn_true).setOnClickListener(view -> {
            dialogSave.dismiss();
            changeUserData();//上传修改数据
        });
        dialogSave.show();
    }

    /**
     * @features 用户名修改弹框
     */
    private void showChangeUsernameDialog() {
        if (dialogChangeUsername != null && dialogChangeUsername.isShowing()) {
            dialogChangeUsername.dismiss();
            dialogChangeUsername = null;
        }
        dialogChangeUsername = new CustomDialog(this, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, R.layout.dialog_change_username,
                R.style.Theme_dialog, Gravity.CENTER, 0);
        dialogChangeUsername.getWindow().findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            dialogChangeUsername.dismiss();
        });
        EditText editText = dialogChangeUsername.getWindow().findViewById(R.id.et_change_username);
        // Confirm copies whatever text was typed, an empty string included, into the username
        // label and marks the screen as changed. Nothing is sent until save.
        dialogChangeUsername.getWindow().findViewById(R.id.btn_true).setOnClickListener(view -> {
            dialogChangeUsername.dismiss();
            isChanged = true;
            mTvUsername.setText(editText.getText().toString());
        });
        dialogChangeUsername.show();
    }

    /**
     * @features 选择身份
     */
    private void selectIdentity() {
        // The picker opens only while the job label reads exactly this literal. Any other identity
        // text returns without a network call.
        if (!mTvJob.getText().toString().equals("观众")) return;
        Network.remote().getIdCards()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IdentityList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IdentityList identityList) {
                        // Status 200 opens the picker with the returned list. Any other status
                        // only shows the server message, and a network error is just printed.
                        if (identityList.getStatus() == 200) {
                            selectIdentityDialog(identityList.getData());
                        } else {
                            T.showShort(identityList.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * @features 选择身份弹框
     */
    private void selectIdentityDialog(List<IdentityList.DataBean> data) {
        // Labels are built in the same order as data, so a wheel index picks the matching
        // DataBean.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_select_identity, null);
        builder.setView(view);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnFinish = view.findViewById(R.id.btn_finish);
        btnCancel.setOnClickListener(v -> {
            alertDialog.dismiss();
        });
        btnFinish.setOnClickListener(v -> {
            // The wheel index maps straight into data. Scrolling to the third row sets it to 2,
            // and confirming then picks data.get(2).
            IdentityList.DataBean dataBean = data.get(selectedIndex);
            identityId = String.valueOf(dataBean.getId());
            mTvJob.setText(dataBean.getName());
            isChanged = true;
            alertDialog.dismiss();
            selectedIndex = 0;
        });
        WheelView wheelView = view.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        selectedIndex = 0;
        wheelView.setAdapter(new ArrayWheelAdapter(list));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
        //设置对话框的显示位置
        Window dialogWindow = alertDialog.getWindow();
        // These window changes are made after show and turn the dialog into a full-width panel at
        // the bottom with a transparent background.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);     //设置生效
    }

    /**
     * @features 上传用户信息修改
     */
    private void changeUserData() {
        // Only identityId and the username label text are filled in. The other three request
        // fields are sent as null.
        UserRequest userRequest = new UserRequest(null, identityId, null, null, mTvUsername.getText().toString());
        Network.remote().changePersonalData(userRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        // On status 200, the unsaved flag is cleared and a UsernameChangeEvent
                        // with an empty string and 10 is posted on the default EventBus. The
                        // server message is shown whatever the status.
                        if (result.getStatus() == 200) {
                            isChanged = false;
                            EventBus.getDefault().post(new UsernameChangeEvent("", 10));
                        }
                        T.showShort(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * @features 公司认证点击
     */
    private void checkCompanyLicense() {
        // Statuses 1 and 2 only show a toast. Status 0 opens the upload screen without a fetch,
        // passing the data of a newly built CompanyLicenseResult. Any other value, such as 3,
        // first fetches the licence and opens the screen on status 200 or 201.
        if (data.getMerchantStatus() == 1) {//审核中
            T.showShort("公司认证审核中，暂时不能进入");
            return;
        } else if (data.getMerchantStatus() == 2) {//已认证
            T.showShort("认证通过");
            return;
        } else if (data.getMerchantStatus() == 0) {
            Intent companyUploadIntent = new Intent(this, CompanyUploadActivity.class);
            companyUploadIntent.putExtra("data", new CompanyLicenseResult().getData());
            startActivity(companyUploadIntent, false);
        } else {
            Network.remote().getCompanyLicenseResult()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CompanyLicenseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CompanyLicenseResult companyLicenseResult) {
                            if (companyLicenseResult.getStatus() == 200 || companyLicenseResult.getStatus() == 201) {
                                Intent companyUploadIntent = new Intent(PersonalInformationActivity.this, CompanyUploadActivity.class);
                                companyUploadIntent.putExtra("data", companyLicenseResult.getData());
                                startActivity(companyUploadIntent, false);
                            } else {
                                T.showShort(companyLicenseResult.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void showProgress(int msg) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void gerUserCoreSuccess(UserDetail userDetail) {
        L.e("-----------UserDetail:" + userDetail.toString());
        data = userDetail.getData();
        ImageUtils.setCircleBitmap(this, data.getHeadImages(), mIvTouxiang);
        mTvAccount.setText(data.getPhone());
        mTvVip.setText(data.getMemberName());
        mTvSupremeVip.setText(data.getMemberName());
        mTvDate.setText(data.getInvalidTime());
        mTvUsernameTitle.setText(data.getUserName());
        mTvUsername.setText(data.getUserName());
        mTvCompanyName.setText(data.getMerchantName());
        mTvJob.setText(data.getIdentityName());
        mTvEmail.setText(data.getMerchantEmail());
        // Status 1 disables the licence label, and status 2 also disables it and relabels it.
        // Status 3 enables it, while 0 and any other value leave its state as it was.
        if (data.getMerchantStatus() == 1) {//审核中
            mTvUploadLicense.setEnabled(false);
        } else if (data.getMerchantStatus() == 2) {
            mTvUploadLicense.setText("已认证");
            mTvUploadLicense.setEnabled(false);
        } else if (data.getMerchantStatus() == 3) {
            mTvUploadLicense.setEnabled(true);
        } else if (data.getMerchantStatus() == 0) {
        }
        // The intent carries the whole data object, and the click listener is replaced on each
        // load, so the industry screen gets the most recently loaded data.
        Intent intent = new Intent(this, CompanySelectActivity.class);
        intent.putExtra("industryList", userDetail.getData());
        mllIndustry.setOnClickListener(view -> startActivity(intent));
        // Each industry name is prefixed with two spaces. For example, names A and B become "  A
        // B".
        StringBuilder sb = new StringBuilder();
        for (IndustryList.DataBean industryList : userDetail.getData().getIndustryList()) {
            sb.append("  " + industryList.getName());
        }
        mTvIndustry.setText(sb);
    }

    @Override
    public void gerUserCoreFaild(String msg) {

    }

    @Override
    public void onBackPressed() {
        // Hides a shown soft keyboard before the normal back handling. Unlike the title bar back
        // arrow, this path never asks about unsaved edits.
        if (SoftKeyboardUtils.isSoftShowing(mActivity)) {
            SoftKeyboardUtils.hideSoftKeyboard(mActivity);
        }
        super.onBackPressed();
    }
}
