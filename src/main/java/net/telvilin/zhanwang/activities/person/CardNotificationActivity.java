/*
 * Lists card messages in a paged, pull-to-refresh list and lets the user open, delete or mark them
 * read. getData requests one page, getMessageSuccess hands that page's card list to
 * addDataToRecyclerView, and getMessageFaild reports a network error. Every successful update or
 * delete calls autoRefresh, so the list is reloaded from the server instead of being edited in
 * place. initEvent attaches listeners to mAdapter, which must already exist when initialize runs.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.Intent;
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
import net.telvilin.zhanwang.activities.home.MessageCardDetailsActivity;
import net.telvilin.zhanwang.common.bean.MsgBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MessageResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.CardNotificationAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.MsgPresent;
import net.telvilin.zhanwang.view.IMsgView;

public class CardNotificationActivity extends BaseRefreshActivity<IMsgView, MsgPresent, MessageResult.CardList, CardNotificationAdapter> implements IMsgView {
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
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initialize() {
        // The title comes from the launching Intent's "title" extra, and a missing extra passes
        // null to setMiddleTitle.
        ctb.setMiddleTitle(getIntent().getStringExtra("title"));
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
    protected CardNotificationAdapter getAdapter() {
        return new CardNotificationAdapter(this, R.layout.item_notification);
    }

    @Override
    protected void getData(int page) {
        // The page number comes from the caller and pageSize is inherited. The result comes back
        // through getMessageSuccess or getMessageFaild.
        mPresenter.getCardMessage(new PageRequestBean.PageQuery(page, pageSize));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notification;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void showProgress(int progress) {
    }

    @Override
    public void hiddenProgress() {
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

        // Returning true consumes the long press, so the normal item click does not also fire. The
        // item is read at press time, and its id is the one deleted when the user confirms.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                MessageResult.CardList item = mAdapter.getData().get(position);
                new AlertDialog.Builder(CardNotificationActivity.this)
                        .setTitle("是否删除该条消息?")
                        .setMessage("")
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton("确定", (dialog, which) -> {
                            // deleteMessage takes an array, so the single id is wrapped. The list
                            // changes only when deleteMessageSuccess triggers a refresh.
                            int[] ids = {item.getId()};
                            mPresenter.deleteMessage(ids);
                        })
                        .show();
                return true;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The message is marked read and its detail screen opens at the same time, without
                // waiting for the update result. The details screen receives the item's user card
                // as the "data" extra.
                MessageResult.CardList item = mAdapter.getData().get(position);
                Integer[] integers = {item.getId()};
                mPresenter.updateMessage(integers);
                startActivity(new Intent(CardNotificationActivity.this, MessageCardDetailsActivity.class).putExtra("data", item.getUserCard()));
            }
        });

        RxViewUtils.throttleFirst(tvReadAll, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Only items currently loaded in the adapter are considered, so unread messages on
                // pages not yet loaded stay unread. For example, ids 5 and 7 with read status "0"
                // and id 6 with "1" send updateMessage([5, 7]). When nothing is unread, an empty
                // array is still sent.
                List<MessageResult.CardList> datas = mAdapter.getData();
                List<Integer> list = new ArrayList<>();
                for (MessageResult.CardList data : datas) {
                    if (data.getReadStatus().equals("0")) {
                        list.add(data.getId());
                    }
                }
                Integer[] integers = new Integer[list.size()];
                list.toArray(integers);
                mPresenter.updateMessage(integers);
            }
        });
    }

    @Override
    public void deleteMsgSuccess() {

    }

    @Override
    public void getMsgListSuccess(MsgBean bean) {

    }

    @Override
    public void updateMessageSuccess(StaticResult result) {
        // A successful update reloads the whole list so the new read states are shown.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void updateMessageFaild(String msg) {
        T.showLong(msg);
    }

    @Override
    public void deleteMessageSuccess(StaticResult result) {
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void deleteMessageFaild(String msg) {
        T.showLong(msg);
    }

    @Override
    public void getMsgListFaild(String msg) {

    }

    @Override
    public void deleteMsgFaild(String msg) {

    }

    @Override
    public void getMessageSuccess(MessageResult msg) {
        addDataToRecyclerView(msg.getData().getCardList());

    }

    @Override
    public void getMessageFaild(String msg) {
        // networkError is the inherited failure handling for the list, and a short "load failed"
        // message follows it.
        networkError();
        T.showShort("加载失败");
    }
}
