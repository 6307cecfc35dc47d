/*
 * Builds the settings screen. initView binds the rows and fills in the cache size and the version
 * label, then initEvent attaches an action to each row. Invitation code, password change and about
 * open fragments in fl_content and add a back-stack entry, so Back returns here. Share and the
 * agreement row launch activities. Calling, clearing the cache and logging out each ask for
 * confirmation in an AlertDialog first. No presenter is created, so all of the work runs directly
 * in the fragment.
 */
package net.telvilin.zhanwang.frags.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.login.AgreementActivity;
import net.telvilin.zhanwang.activities.password.ChangePasswordFragment;
import net.telvilin.zhanwang.activities.person.SettingActivity;
import net.telvilin.zhanwang.common.utils.AppUtils;
import net.telvilin.zhanwang.common.utils.FileCacheUtils;
import net.telvilin.zhanwang.common.utils.GlideCacheUtil;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.frags.base.BaseSettingMoreFragment;
import net.telvilin.zhanwang.frags.person.AboutUsFragment;
import net.telvilin.zhanwang.frags.person.FillInInvitationCodeFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class SettingFragment extends BaseSettingMoreFragment {
    private TextView mTvChangePwd;
    private Button mBtnLogout;
    private TextView mTvWriteCode;
    private TextView mTvShare;
    private TextView mTvAbout;
    private LinearLayout mLlCall;
    private LinearLayout mLlClear;
    private TextView mTvCache;
    private TextView mTvLoginAgreement;
    private TextView mTvVersionNumber;
    private TextView mTvShengji;

    @Override
    protected int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(View view) {
        setCustomTitleBarType(SettingActivity.Type.setting);
        mTvCache = (TextView) view.findViewById(R.id.tv_cache);
        mLlCall = (LinearLayout) view.findViewById(R.id.ll_call);
        mBtnLogout = (Button) view.findViewById(R.id.btn_logout);
        mTvWriteCode = (TextView) view.findViewById(R.id.tv_write_code);
        mTvChangePwd = (TextView) view.findViewById(R.id.tv_change_pwd);
        mTvShare = (TextView) view.findViewById(R.id.tv_share);
        mLlClear = (LinearLayout) view.findViewById(R.id.ll_clear);
        mTvAbout = (TextView) view.findViewById(R.id.tv_about);
        mTvLoginAgreement = (TextView) view.findViewById(R.id.tv_login_agreement);
        mTvVersionNumber = (TextView) view.findViewById(R.id.tv_version_number);
        mTvShengji = (TextView)view.findViewById(R.id.tv_shengji);//升级

        ImageUtils.setDrawableSize(mTvChangePwd, R.dimen.dp_10);
        ImageUtils.setDrawableSize(mTvShare, R.dimen.dp_10);
        ImageUtils.setDrawableSize(mTvWriteCode, R.dimen.dp_10);
        ImageUtils.setDrawableSize(mTvAbout, R.dimen.dp_10);
        ImageUtils.setDrawableSize(mTvShengji, R.dimen.dp_10);


        // Html.fromHtml turns the font tag into a colour span, so the agreement title is tinted.
        Spanned spanned = Html.fromHtml("<font color=#ef8f0f>《用户协议及隐私政策》</font>");

        mTvLoginAgreement.setText(spanned);
        // Concatenating with an empty string turns a null version name into the text "null"
        // instead of throwing.
        mTvVersionNumber.setText("" + AppUtils.getVersionName(getActivity()));
    }

    @Override
    protected void init() {

        // The cache label is filled before the listeners are attached; the clear-cache action
        // calls checkCache again to refresh it.
        initData();

        initEvent();
    }

    private void initData() {
        //检测缓存
        checkCache();
    }

    private void checkCache() {
        try {
            // The size is computed twice: once for the label and once for the log line.
            mTvCache.setText(FileCacheUtils.getTotalCacheSize(getActivity()));
            L.e("-------------" + FileCacheUtils.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while measuring shows 0.0M instead of leaving the label empty or stale.
            mTvCache.setText("0.0M");
        }
    }

    @Override
    protected void setCurrentType() {

    }

    private void initEvent() {
        mTvWriteCode.setOnClickListener((v) -> {
            // Each of these three rows adds its fragment to the back stack in fl_content, so Back
            // pops back to this screen.
            startFragmentAddToBackStack(R.id.fl_content, new FillInInvitationCodeFragment());
        });
        mTvChangePwd.setOnClickListener((v) -> {
            startFragmentAddToBackStack(R.id.fl_content, new ChangePasswordFragment());
        });
        mTvAbout.setOnClickListener((v) -> {
            startFragmentAddToBackStack(R.id.fl_content, new AboutUsFragment());
        });
        mLlCall.setOnClickListener((v) -> {
            // Dialing is offered only after confirmation. ACTION_DIAL opens the dialer with the
            // number filled in and does not place the call.
            new AlertDialog.Builder(getActivity())
                    .setTitle("联系我们")
                    .setMessage(getString(R.string.phone_number))
                    .setNegativeButton("取消", (d, i) -> d.dismiss())
                    .setPositiveButton("拨号", (d, i) -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        // The tel: URI uses the same phone_number string that the dialog message
                        // shows.
                        intent.setData(Uri.parse("tel:" + getString(R.string.phone_number)));
                        startActivity(intent);
                    })
                    .show();
        });
        mLlClear.setOnClickListener((v) -> {
            new AlertDialog.Builder(getActivity())
                    .setTitle("清理缓存")
                    .setMessage("确定清理应用缓存?")
                    .setNegativeButton("取消", (d, i) -> d.dismiss())
                    .setPositiveButton("确定", (d, i) -> {
                        d.dismiss();
                        // File caches are cleared and the label is refreshed before the Glide
                        // image cache is cleared, so the size shown is measured at that point.
                        FileCacheUtils.clearAllCache(getActivity());
                        checkCache();
                        GlideCacheUtil.getInstance().clearImageAllCache(getActivity());
                    })
                    .show();
        });
        mBtnLogout.setOnClickListener((v) -> {
            new AlertDialog.Builder(getActivity())
                    .setTitle("退出")
                    .setMessage("确认退出吗?")
                    .setNegativeButton("取消", (d, i) -> d.dismiss())
                    .setPositiveButton("确定", (d, i) -> {
                        d.dismiss();
                        // loginOut runs only after the dialog has been dismissed.
                        loginOut();
                    })
                    .show();
        });
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShareActivity is in this same package, so it needs no import.
                startActivity(new Intent(SettingFragment.this.getActivity(),ShareActivity.class));
            }
        });
        mTvLoginAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent( SettingFragment.this.mActivity, AgreementActivity.class),false);
            }
        });
        mTvShengji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returning false reports that this fragment did not consume the back press.
        return false;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, since everything here is local UI, dialogs and cache utilities.
        return null;
    }
}
