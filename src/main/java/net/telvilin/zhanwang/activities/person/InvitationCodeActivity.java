/*
 * Lists share-code packages that can be bought with the user's 会展币 balance in a three-column grid,
 * and lets the user buy one from a bottom pop-up. initLayout finds the views and attaches
 * ShareCodeAdapter, and init wires the listeners and builds the pop-up. onResume asks
 * ShareCodePresenter for the list, and getShareCodeListSuccess stores the balance in score and the
 * unbound count in mUnBindCount. Tapping a package fills the pop-up and turns its button into
 * either a recharge or a pay action, and a successful payment reloads the list.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.PayShareCode;
import net.telvilin.zhanwang.common.bean.request.UserIdRequest;
import net.telvilin.zhanwang.common.bean.result.ShareCodeResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ShareCodeAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.presenter.personal.ShareCodePresenter;
import net.telvilin.zhanwang.view.IShareCodeView;

public class InvitationCodeActivity extends BaseActivity<IShareCodeView, ShareCodePresenter>
        implements IShareCodeView{
    private CustomTitleBar mCtb;
    private TextView mTvResidualTimes, mTvDistribution;
    private RecyclerView mRecyclerView;
    private ShareCodeAdapter mShareCodeAdapter;
    private SmartRefreshLayout mSmartRefreshLayout;
    private PopupWindow popupWindow;
    private Button mBtnPay;
    private TextView mTvPrice, mTvScore;
    /**
     * Unbound count from the last list result. It starts at 0, is shown as the remaining count and
     * is passed to DistributionActivity as "invite_nums".
     */
    private int mUnBindCount = 0;
    /**
     * Balance from the last list result, compared with each package's price on tap. It stays 0
     * until the first list arrives, so a tap before then on any package with a positive price
     * offers a recharge.
     */
    private int score = 0;
    /**
     * Root of the pop-up layout, kept because showAtLocation uses it as the anchor view.
     */
    private View contentView;

    @Override
    protected ShareCodePresenter createPresenter() {
        return new ShareCodePresenter();
    }

    @Override
    protected void initLayout() {
        mCtb = findViewById(R.id.ctb);
        mTvResidualTimes = findViewById(R.id.tv_residual_times);
        mTvDistribution = findViewById(R.id.tv_distribution);
        mRecyclerView = findViewById(R.id.rv);

        mShareCodeAdapter = new ShareCodeAdapter(R.layout.item_share_code);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mShareCodeAdapter);
        mShareCodeAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    protected void init() {
        initEvent();
        // initPopwindow runs after initEvent. This works because the item listener reads mTvPrice,
        // mTvScore, mBtnPay and popupWindow only when an item is tapped, by which time they are
        // set.
        initPopwindow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the balance after returning from the recharge screen
        // that the pay button can open.
        mPresenter.getShareCodeList(new UserIdRequest(Account.getUSER_ID()));
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The right title button only shows a toast saying the feature is not yet
                // available.
                T.showShort("功能建设中,敬请期待");
            }
        });

        mTvDistribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(InvitationCodeActivity.this,
                        DistributionActivity.class).putExtra("invite_nums", mUnBindCount));
            }
        });

        mShareCodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Declared final so the pay-button listeners created below can read the tapped
                // package.
                final ShareCodeResult.Lists data = mShareCodeAdapter.getData().get(position);
                mTvPrice.setText(data.getScore() + "会展币");
                mTvScore.setText("当前剩余会展币：" + score) ;

                // Example: a package costing 50 with a score of 30 shows "余额不足，去充值" and opens
                // VoucherCenterActivity. At a price of 30 or less it shows "立即支付" and pays. The
                // else-if condition covers exactly the remaining case.
                if (data.getScore() > score) {
                    mBtnPay.setText("余额不足，去充值");
                    // The button's listener is replaced on every tap, so it always acts on the
                    // package tapped last.
                    mBtnPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(InvitationCodeActivity.this,
                                    VoucherCenterActivity.class,
                                    false);
                            popupWindow.dismiss();
                        }
                    });
                } else if (data.getScore() <= score) {
                    mBtnPay.setText("立即支付");
                    mBtnPay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LoadingDialog.showLoading(InvitationCodeActivity.this);
                            // The loading dialog stays up until paySuccess or payFaild stops it,
                            // while the pop-up is dismissed right away.
                            mPresenter.payShareCode(new PayShareCode(data.getCodeCount(), data.getScore()));
                            popupWindow.dismiss();
                        }
                    });
                }
                // Shows the pop-up at the bottom, then dims the activity window to alpha 0.7. The
                // dismiss listener set in initPopwindow raises it back to 1.0.
                popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.7f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void getShareCodeListSuccess(ShareCodeResult result) {
        // replaceData swaps in the whole new list rather than appending to it.
        mShareCodeAdapter.replaceData(result.getData().getList());
        score = result.getData().getScore();
        mUnBindCount = result.getData().getUnBindCount();
        mTvResidualTimes.setText("剩余" + mUnBindCount + "次");
    }

    @Override
    public void getShareCodeListFaild(String message) {

    }

    @Override
    public void paySuccess(StaticResult result) {
        T.showShort("购买分享码成功!");
        // Reloading after a purchase takes the new balance and remaining count from the server
        // instead of computing them locally.
        mPresenter.getShareCodeList(new UserIdRequest(Account.getUSER_ID()));
        LoadingDialog.stopLoading();
    }

    @Override
    public void payFaild(String message) {
        LoadingDialog.stopLoading();
        T.showShort(message);
    }

    @Override
    public void showProgress(int flag) {

    }

    @Override
    public void hiddenProgress() {

    }

    private void initPopwindow() {
        // Inflated without a parent because the PopupWindow, not the activity layout, hosts this
        // view.
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_pay_score, null);
        mTvPrice = contentView.findViewById(R.id.tv_price);
        mTvScore = contentView.findViewById(R.id.tv_score);
        mBtnPay = contentView.findViewById(R.id.btn_pay);
        TextView tvType = contentView.findViewById(R.id.tv_type);
        tvType.setText("购买分享码");

        popupWindow = new PopupWindow(contentView,
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable, with a non-null background, lets a tap outside
        // the pop-up or the back key dismiss it, which runs the dismiss listener below.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full opacity lowered in the item click handler, however the pop-up
                // closes, including the dismiss calls in both pay-button listeners.
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invitation_code;
    }
}
