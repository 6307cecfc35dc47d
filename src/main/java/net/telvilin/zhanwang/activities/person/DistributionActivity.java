/*
 * Lists the exhibitions the user can bind share codes to, shows counts of all codes and unbound
 * codes, and lets the user bind codes, open an exhibition, see its sharers or share an exhibitor
 * page. getData asks the presenter for the list. getInviteExhibitionListSuccess fills the rows and
 * counters, requests share details for the first row's exhibitor and rebuilds the bind popup. The
 * popup's confirm button sends a BindExhibitionRequest with the chosen amount, and
 * bindExhibitionSuccess refreshes so the counts reload. The share sheet takes its text and image
 * from exhibitorName and exhibiorLogo, and only getShareDateilsSuccess fills those fields.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.common.bean.request.BindExhibitionRequest;
import net.telvilin.zhanwang.common.bean.result.DistributionDatailsResult;
import net.telvilin.zhanwang.common.bean.result.DistributionResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.DistributionAdapter;
import net.telvilin.zhanwang.common.view.adapter.MobShareAdapter;
import net.telvilin.zhanwang.common.view.custom.AmountView;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.presenter.main.DistributionPresenter;
import net.telvilin.zhanwang.view.IExhibitionInviteView;

public class DistributionActivity extends BaseRefreshActivity<IExhibitionInviteView, DistributionPresenter, DistributionResult.Data, DistributionAdapter> implements IExhibitionInviteView {
    private CustomTitleBar mCtb;
    private TextView mTvBugShareCode;
    private TextView mTvSharecodeAll;
    private TextView mTvSharecodeSurplus;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private PopupWindow popupWindow;
    private View contentView;
    private AmountView mAmountView;
    private TextView mTvTitle, mTvAgree, mTvCancel;
    /**
     * Set by a row's bind action and sent with the amount when the popup is confirmed. It stays 0
     * until a bind action is tapped.
     */
    private int mExhibitionId = 0;
    /**
     * Unbound code count from the last list load, passed to the popup counter through
     * setGoods_storage.
     */
    private int inviteNums = 0;
    /**
     * Filled only by getShareDateilsSuccess, from the first listed exhibition's exhibitor. It is
     * still used as share text for whichever row is shared.
     */
    private String exhibitorName;
    private String exhibitionName;
    /**
     * Cover image path of that same first exhibitor, joined to a fixed host in
     * getShareDateilsSuccess.
     */
    private String exhibiorLogo;

    @Override
    protected int getLayout() {
        return R.layout.activity_distribution;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected DistributionPresenter createPresenter() {
        return new DistributionPresenter();
    }

    @Override
    protected void initLayout() {
        // Only the header views are looked up here. The list and the refresh layout are found in
        // getRecyclerView and getSmartRefreshLayout.
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mTvBugShareCode = (TextView) findViewById(R.id.tv_bug_sharecode);
        mTvSharecodeAll = (TextView) findViewById(R.id.tv_sharecode_all);
        mTvSharecodeSurplus = (TextView) findViewById(R.id.tv_sharecode_surplus);
    }

    @Override
    public void getInviteExhibitionListSuccess(DistributionResult result) {
        // The rows come from the exhibition list, and the counters and inviteNums come from totals
        // in the same response.
        addDataToRecyclerView(result.getData().getExhibitionList());
        // Stored before showPopwindow below so that the new popup's counter receives the fresh
        // unbound count.
        inviteNums = result.getData().getUnbindCount();
        mTvSharecodeAll.setText("累计分享码" + result.getData().getTotal() + "个");
        mTvSharecodeSurplus.setText("剩余未绑定分享码" + result.getData().getUnbindCount() + "个");
        mTvBugShareCode.setVisibility(View.VISIBLE);
        // Details are requested only for the first row's exhibitor. With an empty list none are
        // requested, and the share fields keep any earlier values.
        if (!result.getData().getExhibitionList().isEmpty()) {
            mPresenter.getShareDateils(result.getData().getExhibitionList().get(0).getExhibitorId());
        }
        // Runs after every successful load, replacing the previous popup and its views.
        showPopwindow();
    }

    @Override
    public void getInviteExhibitionListFaild(String errMsg) {
        networkError();
        T.showShort("加载失败");
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected void initialize() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        mTvBugShareCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DistributionActivity.this, InvitationCodeActivity.class));
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data. The extras carry that row's
                // exhibition id, name, price and image url.
                DistributionResult.Data data = mAdapter.getData().get(position);
                Intent intent = new Intent(DistributionActivity.this, ShowNavigationActivity.class);
                intent.putExtra("data_id", data.getExhibitionId());
                intent.putExtra("data_title", data.getExhibitionName());
                intent.putExtra("exhibition_price", data.getPrice());
                intent.putExtra("exhibitionLogo", data.getImages().getUrl());
                startActivity(intent, false);
            }
        });

        mAdapter.setOnClickListener(new DistributionAdapter.OnTextClickListener() {
            @Override
            public void onClick(String exhibitionName, int exhibitionId) {
                // Bind action: remembers the exhibition, resets the counter to 1, shows the popup
                // centred and dims the window to alpha 0.7. The popup must already exist, because
                // showPopwindow builds it only after a successful list load.
                mTvTitle.setText("您将要绑定分享码至\"" + exhibitionName + "\"");
                mExhibitionId = exhibitionId;
                mAmountView.setAmount(1);
                popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.7f;
                getWindow().setAttributes(params);
            }
        });

        mAdapter.setOnClick2Listener(new DistributionAdapter.OnText2ClickListener() {
            @Override
            public void onClick(String exhibitionName, int exhibitionId) {
                Intent intent = new Intent(DistributionActivity.this, SharePeoplesActivity.class);
                intent.putExtra("id", exhibitionId);
                intent.putExtra("name", exhibitionName);
                startActivity(intent);

            }
        });

        mAdapter.setOnClick3Listener(new DistributionAdapter.OnText3ClickListener() {
            @Override
            public void onClick(String exhibitionName, int exhibitorId) {
                // Builds a new bottom sheet on each tap, with a five-column grid of share targets
                // from MobShareAdapter.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(DistributionActivity.this);
                View view = View.inflate(DistributionActivity.this, R.layout.dialog_share_bottom, null);
                bottomSheetDialog.setContentView(view);
                RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new GridLayoutManager(DistributionActivity.this, 5));
                recyclerView.setHasFixedSize(true);
                MobShareAdapter adapter = new MobShareAdapter(DistributionActivity.this);
                recyclerView.setAdapter(adapter);
                adapter.setOnShareListener(new MobShareAdapter.OnShareListener() {
                    @Override
                    public void onShare(String platformName) {
                        // The name "Android" opens the system chooser with a plain-text link. Any
                        // other name is looked up as a ShareSDK platform and shared as a web page.
                        if (platformName.equals("Android")) {
                            Intent share_intent = new Intent();
                            share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                            share_intent.setType("text/plain");//设置分享内容的类型
                            // The link is built from this row's exhibitorId, the listener
                            // parameter, not from the first exhibitor used for the text and logo.
                            share_intent.putExtra(Intent.EXTRA_TEXT, "http://share.example/share/share_merchant/share/html/share_exhibitors.html?exhibitorId="+exhibitorId);//添加分享内容
                            share_intent = Intent.createChooser(share_intent, "分享");
                            startActivity(share_intent);
                        } else {
                            Platform platform = ShareSDK.getPlatform(platformName);
                            Platform.ShareParams sp = new Platform.ShareParams();
                            sp.setText(exhibitorName);
                            // exhibitionName here is the onClick parameter, which hides the field
                            // of the same name, so the title is the tapped row's name.
                            sp.setTitle(exhibitionName);
                            sp.setUrl("http://share.example/share/share_merchant/share/html/share_exhibitors.html?exhibitorId="+exhibitorId);
                            sp.setTitleUrl("http://share.example/share/share_merchant/share/html/share_exhibitors.html?exhibitorId="+exhibitorId);
                            sp.setImageUrl(exhibiorLogo);
                            sp.setShareType(Platform.SHARE_WEBPAGE);
                            platform.share(sp);
                        }
                    }
                });
                bottomSheetDialog.show();
            }
        });

        // mRecyclerView is assigned only in getRecyclerView, so that method must have run before
        // this line.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // Besides returning the layout, keeps it in mSmartRefreshLayout so that
        // bindExhibitionSuccess can call autoRefresh on it.
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh);
        return mSmartRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // Also stores the list in mRecyclerView, which initialize uses to add the divider.
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        return mRecyclerView;
    }

    @Override
    protected DistributionAdapter getAdapter() {
        return new DistributionAdapter(R.layout.item_distribution);
    }

    @Override
    protected void getData(int page) {
        // The page number is ignored, so every call reloads the full list.
        mPresenter.getExhibitionInvite();
    }

    private void showPopwindow() {
        // Each call builds a new content view and PopupWindow, so the fields below and all click
        // listeners are rebound to the new views.
        contentView = LayoutInflater.from(this).inflate(R.layout.popup_invite, null);
        mAmountView = (AmountView) contentView.findViewById(R.id.num_view);
        mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        mTvAgree = (TextView) contentView.findViewById(R.id.tv_agree);
        mTvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        mAmountView.setGoods_storage(inviteNums);
        mAmountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                // Changes are only passed to L.e. The confirm button reads mAmountView.getAmount()
                // again itself.
                L.e("Amount=>  " + amount);
            }
        });

        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A focusable popup takes input focus, so the back key can also close it.
        popupWindow.setFocusable(true);

        // 点击窗口外消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);


        // Every dismissal, whether from cancel, a tap outside or a successful bind, restores
        // window alpha 1 after the 0.7 dim set on opening.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

        mTvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero amount sends nothing. Otherwise a loading dialog opens until the success
                // or failure callback stops it.
                if (mAmountView.getAmount() == 0) {
                    T.showShort("操作失败");
                    return;
                } else {
                    LoadingDialog.showLoading(DistributionActivity.this);
                    mPresenter.bindExhibition(new BindExhibitionRequest(mAmountView.getAmount(), mExhibitionId));
                }

            }
        });

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void bindExhibitionSuccess(StaticResult result) {
        // Reloads the list so the totals and inviteNums reflect the bind. Only success closes the
        // popup; after a failure it stays open for another try.
        mSmartRefreshLayout.autoRefresh();
        T.showShort(result.getMsg());
        popupWindow.dismiss();
        LoadingDialog.stopLoading();
    }

    @Override
    public void bindExhibitionFaild(String errMsg) {
        T.showShort(errMsg);
        LoadingDialog.stopLoading();
    }

    @Override
    public void getShareDateilsSuccess(DistributionDatailsResult result) {
        exhibitorName = result.getData().getExhibitorInviteVo().getMerchantName();
        // Keeps the logo for the share sheet, which passes it to setImageUrl.
        exhibiorLogo = "http://oss.example/" + result.getData().getExhibitorInviteVo().getCoverImage();
    }

    @Override
    public void getShareDateilsFaild(String errMsg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
