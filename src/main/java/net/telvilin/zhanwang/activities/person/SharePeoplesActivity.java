/*
 * Lists, page by page, the people tied to an exhibitor, and offers a bottom popup whose button
 * sends them an update reminder. The "id" extra feeds both each page request and the
 * SendMsgRequest built in initLayout, and the "name" extra becomes the title. The presenter
 * reports back through getShareListSuccess and getShareListFaild for pages and sendToUsersSuccess
 * and sendToUsersFaild for sending. Showing the popup dims the window to alpha 0.7, and dismissing
 * it, by either send result or a touch outside, brings alpha back to 1.
 */
package net.telvilin.zhanwang.activities.person;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.common.bean.request.SendMsgRequest;
import net.telvilin.zhanwang.common.bean.request.ShareListRequest;
import net.telvilin.zhanwang.common.bean.result.ShareListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ShareListAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.ShareListPresenter;
import net.telvilin.zhanwang.view.IShareListView;

public class SharePeoplesActivity extends BaseRefreshActivity<IShareListView, ShareListPresenter, ShareListResult.ListData, ShareListAdapter>
        implements IShareListView {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private CustomTitleBar mCtb;
    private TextView tvTitle;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * Built once with the exhibitor id and reused for every send from the popup button.
     */
    private SendMsgRequest request;

    @Override
    protected ShareListPresenter createPresenter() {
        return new ShareListPresenter();
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        request = new SendMsgRequest();
        // A missing "id" extra gives 0.
        request.setExhibitorId(getIntent().getIntExtra("id",0));
    }

    @Override
    protected void initialize() {
        // The popup and contentView must exist before the right-title listener below can show
        // them.
        initPopwindow();
        mCtb.setMiddleTitle(getIntent().getStringExtra("name"));
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() {
                // Shows the popup at the bottom and dims the window behind it; the dismiss
                // listener undoes the dimming.
                popupWindow.showAtLocation(contentView,Gravity.BOTTOM,0,0);
                WindowManager.LayoutParams lp=mActivity.getWindow().getAttributes();
                lp.alpha=0.7f;
                mActivity.getWindow().setAttributes(lp);

            }
        });
        // mRecyclerView is assigned only inside getRecyclerView, so this line relies on that
        // getter having been called before initialize.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

    }

    @Override
    protected void onRefresh() {
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // Each call looks the view up again and overwrites the field that getmSmartRefreshLayout
        // returns.
        mSmartRefreshLayout=(SmartRefreshLayout) findViewById(R.id.swipe_refresh);
        return mSmartRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        return mRecyclerView;
    }

    protected RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }
    protected RecyclerView getmRecyclerView2() {
        return mRecyclerView;
    }


    protected SmartRefreshLayout getmSmartRefreshLayout() {
        return mSmartRefreshLayout;
    }

    @Override
    protected ShareListAdapter getAdapter() {
        // Rows use the item_share_child layout.
        return new ShareListAdapter(this, R.layout.item_share_child);
    }

    @Override
    protected void getData(int page) {
        // Each request asks for up to 10 entries of the given page, re-reading the "id" extra
        // every time.
        mPresenter.getShareList(new ShareListRequest(getIntent().getIntExtra("id", 0), page, 10));
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getShareListSuccess(ShareListResult result) {
        // Appends this page's entries to the list through the base class.
        addDataToRecyclerView(result.getData().getList());
        // Html.fromHtml turns the font tag into styled text so the limit of 50 shows in the
        // highlight color; the note is set again on every successful page load.
        tvTitle.setText(Html.fromHtml("注：用户可以通过观众列表向观众发送展商信息更新提醒。根据您的vip等级，您每场展会可以拥有<font color=#ef8f0f>50</font>个观众上限。"));
    }

    @Override
    public void getShareListFaild(String msg) {
        T.showShort(msg);
    }

    @Override
    public void sendToUsersSuccess(StaticResult result) {
        T.showShort(result.getMsg());
        // Either send result closes the popup, which also restores the window alpha.
        popupWindow.dismiss();
    }

    @Override
    public void sendToUsersFaild(String msg) {
        T.showShort(msg);
        popupWindow.dismiss();
    }

    private void initPopwindow() {

        // Inflated with no parent; the send button is looked up inside this popup view.
        contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_tuiguang, null);
        Button button = (Button) contentView.findViewById(R.id.btn_go);


        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Being focusable with a transparent background and outside touches enabled lets a tap
        // outside or the back key dismiss the popup, which runs the alpha restore.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp=mActivity.getWindow().getAttributes();
                lp.alpha=1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // restore the dimming applied when the popup was shown
                WindowManager.LayoutParams lp=mActivity.getWindow().getAttributes();
                lp.alpha=1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result arrives later through sendToUsersSuccess or sendToUsersFaild, both of
                // which dismiss the popup.
                mPresenter.sendToUsers(request);
            }
        });


    }


    @Override
    protected int getLayout() {
        return R.layout.activity_share_peoples;
    }
}
