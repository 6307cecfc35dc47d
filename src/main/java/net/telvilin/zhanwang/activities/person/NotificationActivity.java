/*
 * Lists audit messages in a paged pull-to-refresh list and lets the user open, delete or mark them
 * read. getData receives a page number and asks the presenter for that page. getMessageSuccess
 * feeds the returned audit list to the base class. Deletes and read updates go through the same
 * presenter. Their success callbacks call autoRefresh, so the list is reloaded rather than edited
 * locally. The role id from the launching intent decides which screen a tapped message opens.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.common.bean.MsgBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MessageResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.NotificationAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.MsgPresent;
import net.telvilin.zhanwang.view.IMsgView;

public class NotificationActivity extends BaseRefreshActivity<IMsgView, MsgPresent, MessageResult.MessageData
        , NotificationAdapter> implements IMsgView {
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_read_all)
    TextView tvReadAll;
    private Gson gson;
    private int roleId;

    @Override
    protected int getLayout() {
        return R.layout.activity_notification;
    }


    @Override
    protected MsgPresent createPresenter() {
        return new MsgPresent();
    }


    @Override
    protected void initLayout() {
        // Fills the four @BindView fields. ctb, tvReadAll and the list and refresh views stay null
        // until this has run, so anything touching them must come after it.
        ButterKnife.bind(this);
    }


    @Override
    protected void initialize() {
        gson = new Gson();
        // roleId defaults to 0 when the launching intent has no such extra, and 0 matches none of
        // the branches in the item click handler.
        roleId = getIntent().getIntExtra("roleId", 0);
        ctb.setMiddleTitle(getIntent().getStringExtra("title"));
        // mAdapter must already be non-null here, because initEvent attaches listeners to it.
        initEvent();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return rvMsg;
    }

    @Override
    protected NotificationAdapter getAdapter() {
        // Builds a new adapter on each call, bound to the item_notification row layout.
        return new NotificationAdapter(this, R.layout.item_notification);
    }

    @Override
    protected void getData(int page) {
        // PageQuery pairs the requested page with the inherited pageSize. The reply arrives in
        // getMessageSuccess or getMessageFaild.
        mPresenter.getAuditMessage(new PageRequestBean.PageQuery(page, pageSize));
    }

    @Override
    protected void onRefresh() {
    }


    private void initEvent() {
        ctb.setRightTitle("首页");
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(mActivity, MainActivity.class));
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is captured before the dialog opens, and the confirm button
                // sends its id as a one-element int array. The row stays in the list until
                // deleteMessageSuccess triggers a reload.
                MessageResult.MessageData messageData = mAdapter.getData().get(position);
                new AlertDialog.Builder(NotificationActivity.this)
                        .setTitle("是否删除该条消息?").setMessage("")
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        }).setPositiveButton("确定", (dialog, which) -> {
                    int[] ids = {messageData.getId()};
                    mPresenter.deleteMessage(ids);
                }).show();
                new AlertDialog.Builder(mActivity).setTitle("").setMessage("").setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });

                // Returning true marks the long press as handled.
                return true;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = null;
                // Role 1 opens BusinessTypeActivity and returns before the read update, so its
                // message is not marked read. Roles 2 to 4 open CompanyInfoActivity with
                // identityId 2, and roles 5 to 7 open it with identityId 3. For example, roleId 6
                // gives identityId 3 and then marks the tapped message read.
                if (roleId == 1) {
                    intent = new Intent(mActivity, BusinessTypeActivity.class);
                    startActivity(intent, false);
                    return;
                } else if (roleId == 2 || roleId == 3 || roleId == 4)
                    intent = new Intent(mActivity, CompanyInfoActivity.class).putExtra("identityId", 2);
                else if (roleId == 5 || roleId == 6 || roleId == 7) {
                    intent = new Intent(mActivity, CompanyInfoActivity.class).putExtra("identityId", 3);
                }
                startActivity(intent, false);
                // The read update takes boxed Integer ids, unlike deleteMessage, which takes an
                // int array.
                Integer[] ids = {mAdapter.getData().get(position).getId()};
                mPresenter.updateMessage(ids);
            }
        });
        RxViewUtils.throttleFirst(tvReadAll, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Read all collects only the loaded rows whose readStatus is the string "0", so
                // rows on pages not yet loaded are left alone. With three loaded rows of status 0,
                // 1 and 0, it sends two ids.
                List<MessageResult.MessageData> data = mAdapter.getData();
                List<Integer> ids = new ArrayList<>();
                for (MessageResult.MessageData messageData : data) {
                    if (messageData.getReadStatus().equals("0")) {
                        ids.add(messageData.getId());
                    }
                }
                // The array is sent even when it is empty, which happens when every loaded row is
                // already read.
                Integer[] arr = new Integer[ids.size()];
                ids.toArray(arr);
                mPresenter.updateMessage(arr);
            }
        });
    }


    @Override
    public void getMsgListSuccess(MsgBean msgBean) {

    }

    @Override
    public void getMsgListFaild(String result) {

    }

    @Override
    public void deleteMsgSuccess() {

    }

    @Override
    public void deleteMsgFaild(String msg) {

    }

    @Override
    public void showProgress(int msg) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getMessageSuccess(MessageResult result) {
        // Passes the audit list nested in the result's data to the base class's
        // addDataToRecyclerView.
        addDataToRecyclerView(result.getData().getAuditList());
    }

    @Override
    public void getMessageFaild(String msg) {
        // Both the refresh and load-more indicators are stopped, because either one could have
        // started the failed request.
        T.showLong(msg);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void updateMessageSuccess(StaticResult result) {
        // A successful read update triggers a full reload, so the read states shown and the next
        // read-all set come from the server.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void updateMessageFaild(String msg) {
        T.showLong(msg);
    }


    @Override
    public void deleteMessageSuccess(StaticResult result) {
        // The deleted row disappears only through this reload.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void deleteMessageFaild(String msg) {
        T.showLong(msg);
    }

}
