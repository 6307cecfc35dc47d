/*
 * Shows a paged list of system notifications. The user can tap an item to mark it read, tap "read
 * all" to mark every loaded unread item, or long-press an item to delete it after confirming. The
 * refresh base class drives paging through getData, which asks the presenter for a page. The
 * presenter answers through the IMsgView callbacks, which append rows or show errors. After an
 * update or delete succeeds, the refresh layout is triggered so the list is fetched again.
 * initEvent uses mAdapter and the bound views, so both must exist before initialize runs.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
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

/**
 * 系统通知
 */

public class SystemNotificationActivity extends BaseRefreshActivity<IMsgView, MsgPresent, MessageResult.MessageData, NotificationAdapter> implements IMsgView {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv_msg)
    RecyclerView rvMsg;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_read_all)
    TextView tvReadAll;

    @Override
    protected MsgPresent createPresenter() {
        return new MsgPresent();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initialize() {
        // The title comes from the "title" intent extra; when the extra is absent, getStringExtra
        // yields null.
        ctb.setMiddleTitle(getIntent().getStringExtra("title"));
        initEvent();
    }

    @Override
    protected void onRefresh() {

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
        return new NotificationAdapter(this, R.layout.item_notification);
    }

    @Override
    protected void getData(int pageNum) {
        // pageNum comes from the base class; pageSize is an inherited field, so the page length is
        // set there, not here.
        mPresenter.getSystemMessage(new PageRequestBean.PageQuery(pageNum, pageSize));
    }

    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read when the long press happens, so the lambda below deletes that
                // id even if the list changes before the user confirms.
                MessageResult.MessageData item = mAdapter.getData().get(position);
                new AlertDialog.Builder(SystemNotificationActivity.this)
                        .setTitle("是否删除该条消息?")
                        .setMessage("")
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The delete call takes a primitive int array, while updateMessage
                            // takes Integer arrays.
                            int array[] = {item.getId()};
                            mPresenter.deleteMessage(array);
                        }).show();
                // Returning true marks the long click as handled.
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap sends the item's id to be marked read whatever its current status,
                // including messages that are already read.
                MessageResult.MessageData item = mAdapter.getData().get(position);
                Integer array[] = {item.getId()};
                mPresenter.updateMessage(array);
            }
        });

        RxViewUtils.throttleFirst(tvReadAll, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                List<MessageResult.MessageData> data = mAdapter.getData();
                List<Integer> list = new ArrayList<>();
                for (MessageResult.MessageData item : data) {
                    // A read status of "0" counts as unread, and a null status would throw here.
                    // For example, items with ids 5, 6, 7 and statuses "0", "1", "0" give [5, 7].
                    // Only rows already loaded into the adapter are checked, so unread messages on
                    // pages not yet fetched are not included.
                    if (item.getReadStatus().equals("0")) {
                        list.add(item.getId());
                    }
                }
                // The array is sized from the list before toArray, so it is filled in place. When
                // nothing is unread, an empty array is still sent to the presenter.
                Integer[] integers = new Integer[list.size()];
                list.toArray(integers);
                mPresenter.updateMessage(integers);
            }
        });
    }

    @Override
    public void getMessageSuccess(MessageResult messageResult) {

        // Only the system list from the result is shown, and the base helper is what adds it to
        // the adapter.
        addDataToRecyclerView(messageResult.getData().getSystemList());
    }

    @Override
    public void getMessageFaild(String msg) {
        T.showLong(msg);
        // networkError comes from the base class, which decides how a failed page load is shown
        // beyond the toast.
        networkError();
    }

    @Override
    public void getMsgListSuccess(MsgBean msgBean) {

    }

    @Override
    public void getMsgListFaild(String msg) {

    }

    @Override
    public void updateMessageSuccess(StaticResult result) {
        // Refreshing after the change lets the list be fetched again with the new read states,
        // instead of editing rows locally.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void updateMessageFaild(String msg) {
        T.showLong(msg);
    }

    @Override
    public void deleteMsgSuccess() {

    }

    @Override
    public void deleteMsgFaild(String msg) {

    }

    @Override
    public void deleteMessageSuccess(StaticResult result) {
        // A successful delete refreshes in the same way, so the removed row disappears only after
        // the list is fetched again.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void deleteMessageFaild(String msg) {
        T.showLong(msg);
    }

    @Override
    public void showProgress(int type) {

    }

    @Override
    public void hiddenProgress() {

    }

}
