/*
 * Shows the person behind a QrCodeBean intent extra (avatar, nickname and company) and lets the
 * user accept that person's invitation. init requests the user's own invite list and fills the
 * header from the bean. getInviteListSuccess then picks one of three states by comparing the
 * current parent's phone with the bean's phone. Accepting opens a loading dialog and sends the
 * bean's phone and user name. inviteSuccess or inviteFaild closes the dialog, and on success a
 * HomeRefreshEvent is posted on the default EventBus. Views are found with findViewById, not
 * ButterKnife.
 */
package net.telvilin.zhanwang.activities.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.QrCodeBean;
import net.telvilin.zhanwang.common.bean.event.HomeRefreshEvent;
import net.telvilin.zhanwang.common.bean.request.InviteRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequest;
import net.telvilin.zhanwang.common.bean.result.InviteResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.presenter.personal.InvitePresenter;
import net.telvilin.zhanwang.view.IInviteView;

import org.greenrobot.eventbus.EventBus;

public class ExhibitorsBindingActivity extends BaseActivity<IInviteView,InvitePresenter>
                implements IInviteView{

    private CustomTitleBar mCtb;
    private ImageView mIv;
    private TextView mTvName;
    private TextView mTvMerchantName;
    private TextView mTvInvitation;
    private TextView mTvSuccess;

    /**
     * Set in init from the "qrCodeBean" extra. The comparison in getInviteListSuccess and the
     * accept click both read its phone, so the extra must be present.
     */
    private QrCodeBean qrCodeBean;

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mIv = (ImageView) findViewById(R.id.iv);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvMerchantName = (TextView) findViewById(R.id.tv_merchant_name);
        mTvInvitation = (TextView) findViewById(R.id.tv_invitation);
        mTvSuccess = (TextView) findViewById(R.id.tv_success);
        // Resizes mTvSuccess's drawable to the dp_10 dimension once, when the view is found.
        ImageUtils.setDrawableSize(mTvSuccess,R.dimen.dp_10);
    }

    @Override
    protected void init() {
        // Requests page 1 with 10 entries. The reply handler reads qrCodeBean, which is assigned a
        // few lines below in this same call.
        mPresenter.getInviteList(new PageRequest(1,10));

        qrCodeBean = (QrCodeBean) getIntent().getSerializableExtra("qrCodeBean");
        //头像
        ImageUtils.setCircleBitmap(mActivity,qrCodeBean.getZw_content().getHeadImages(),mIv);
        //昵称
        mTvName.setText("昵称:"+qrCodeBean.getZw_content().getUserName());
        // A null merchant name leaves the line empty instead of showing the prefix followed by
        // "null".
        mTvMerchantName.setText((qrCodeBean.getZw_content().getMerchantName() == null) ? "" : "公司:"+qrCodeBean.getZw_content().getMerchantName());
        initEvent();
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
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
    public void getInviteListSuccess(InviteResult inviteResult) {
        // Accepting is offered when there is no parent, or when the parent's phone is an empty
        // string. A null phone on an existing parent would throw on equals, so the server is
        // expected to send a string.
        if (inviteResult.getData().getParentInfo() == null || inviteResult.getData().getParentInfo().getPhone().equals("")){
            //接受邀请
            mTvInvitation.setVisibility(View.VISIBLE);
            mTvSuccess.setVisibility(View.GONE);
            mTvInvitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays up until inviteSuccess or inviteFaild calls stopLoading.
                    LoadingDialog.showLoading(ExhibitorsBindingActivity.this,"接受中");
                    mPresenter.getInvite(new InviteRequest(qrCodeBean.getZw_content().getPhone(),
                                        qrCodeBean.getZw_content().getUserName()));
                }
            });
        }else if (inviteResult.getData().getParentInfo().getPhone().equals(qrCodeBean.getZw_content().getPhone())){

            // The parent's phone matches the bean's phone, so this invitation is already accepted
            // and only the success label shows.
            mTvInvitation.setVisibility(View.GONE);
            mTvSuccess.setVisibility(View.VISIBLE);
        }else {
            // The user belongs to a different parent. The button stays visible, but its click only
            // shows a toast notice.
            mTvInvitation.setVisibility(View.VISIBLE);
            mTvSuccess.setVisibility(View.GONE);
            mTvInvitation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    T.showShort("您已经接受其他公司邀请，请到个人中心我的邀请查看!");
                }
            });
        }

    }

    /**
     * After a failed list load this code attaches no click listener to mTvInvitation, so no accept
     * request can be sent from this screen.
     */
    @Override
    public void getInviteListFaild(String msg) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void inviteFaild(String msg) {
        // Shows the server's message as it arrives, then closes the loading dialog.
        T.showShort(msg);
        LoadingDialog.stopLoading();
    }

    @Override
    public void inviteSuccess() {
        LoadingDialog.stopLoading();
        // Switches to the same state as the matching-parent case without reloading the invite
        // list.
        mTvInvitation.setVisibility(View.GONE);
        mTvSuccess.setVisibility(View.VISIBLE);
        // Other screens subscribed on the default EventBus react to this event. Its arguments are
        // an empty string and 10.
        EventBus.getDefault().post(new HomeRefreshEvent("",10));
    }

    /**
     * The release callbacks required by IInviteView are not used on this screen.
     */
    @Override
    public void releaseInviteSuccess(StaticResult staticResult) {

    }

    @Override
    public void releaseInviteFaild(String msg) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_exhibitors_binding;
    }

}
