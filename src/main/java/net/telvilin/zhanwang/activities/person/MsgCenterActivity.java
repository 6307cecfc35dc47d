/*
 * Shows a paged list of messages with a manage mode for selecting and deleting them. The base
 * class drives loading through getData, and the presenter's results come back through
 * getMsgListSuccess or getMsgListFaild, which feed the adapter. The title bar's right button
 * toggles edit mode and the bottom bar. iv_check selects or clears every loaded item, and
 * tv_delete hands msgBeanList to the presenter. deleteMsgSuccess leaves edit mode and reloads the
 * list. The two flags are static, so all instances share them, which is why initialize resets
 * them.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.common.bean.MsgBean;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MessageResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.MsgAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.MsgPresent;
import net.telvilin.zhanwang.view.IMsgView;

public class MsgCenterActivity extends BaseRefreshActivity<IMsgView, MsgPresent, MsgBean.Data, MsgAdapter> implements IMsgView {

    @BindView(R.id.ctb)
    CustomTitleBar mCtb;
    @BindView(R.id.rv_msg)
    RecyclerView mRvMsg;
    @BindView(R.id.ll)
    LinearLayout mLlParent;
    @BindView(R.id.iv_check)
    ImageView mIvCheck;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mRefreshLayout;

    // true while the list is in edit mode (delete bar shown)
    public static boolean isShowCheck = false;
    /**
     * Mirrors the iv_check icon; each press of iv_check copies it into every loaded item.
     */
    public static boolean isAllCheck = false;
    /**
     * Empty until a page loads; after that it points at the adapter's own list, so deleting passes
     * every loaded item to the presenter.
     */
    List<MsgBean.Data> msgBeanList;

    @Override
    protected int getLayout() {
        return R.layout.activity_msg_center;
    }

    @Override
    protected MsgPresent createPresenter() {
        return new MsgPresent();
    }

    @Override
    protected void initLayout() {
        // The bound fields stay null until this runs, and initEvent and onViewTouch both
        // dereference them.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_check, R.id.tv_delete})
    public void onViewTouch(View view) {
        switch (view.getId()) {
            case R.id.iv_check:
                // The shared flag is flipped, every loaded item follows it and the rows are redrawn.
                isAllCheck = !isAllCheck;
                // Only items already loaded into the adapter are changed; pages loaded later keep
                // their own check state.
                for (MsgBean.Data data : mAdapter.getData()) {
                    data.setCheck(isAllCheck);
                }
                ImageUtils.setBitmap(isAllCheck ? R.drawable.ico_msg_check : R.drawable.ico_msg_no_check, mIvCheck);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // With nothing loaded yet, this passes the empty list created in initialize.
                mPresenter.deleteMsgList(msgBeanList);
        }
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void initialize() {
        // Without these resets, a new instance would start with the flags an earlier one left
        // behind.
        isShowCheck = false;
        isAllCheck = false;
        initEvent();
        msgBeanList = new ArrayList<>();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRvMsg;
    }

    @Override
    protected MsgAdapter getAdapter() {
        // Returns a fresh adapter on every call, each backed by the item_msg row layout.
        return new MsgAdapter(R.layout.item_msg);
    }

    @Override
    protected void getData(int page) {
        // The page number comes from the base class, and pageSize is inherited from it.
        mPresenter.getMsgList(new PageRequestBean.PageQuery(page, pageSize));
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // Leaving edit mode clears every selection and resets the icon, so the next time
                // edit mode opens nothing is checked.
                if (isShowCheck) {
                    isAllCheck = false;
                    for (MsgBean.Data data : mAdapter.getData()) {
                        data.setCheck(false);
                    }
                    ImageUtils.setBitmap(R.drawable.ico_msg_no_check, mIvCheck);
                    mCtb.setRightTitle("管理");
                    mLlParent.setVisibility(View.GONE);
                } else {
                    mCtb.setRightTitle("完成");
                    mLlParent.setVisibility(View.VISIBLE);
                }
                // The flag flips after the branch, so the branch sees the old state. Starting from
                // false, the else branch shows the bar, and the flag becomes true.
                isShowCheck = !isShowCheck;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void getMsgListSuccess(MsgBean bean) {
        // The new page is appended by the base class, and msgBeanList is then pointed at the
        // adapter's list again.
        addDataToRecyclerView(bean.getData());
        msgBeanList = mAdapter.getData();
    }

    @Override
    public void getMsgListFaild(String message) {
        networkError();
        T.showShort("加载失败");
    }

    @Override
    public void deleteMsgSuccess() {
        // Resets the same mode state as leaving edit mode in onRightClick, but leaves the item
        // check flags alone. Instead, autoRefresh reloads the list from the presenter.
        isAllCheck = false;
        isShowCheck = false;
        ImageUtils.setBitmap(R.drawable.ico_msg_no_check, mIvCheck);
        mCtb.setRightTitle("管理");
        mLlParent.setVisibility(View.GONE);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void deleteMsgFaild(String message) {

    }

    @Override
    public void getMessageSuccess(MessageResult result) {

    }

    @Override
    public void getMessageFaild(String message) {

    }

    @Override
    public void deleteMessageSuccess(StaticResult resultBean) {

    }

    @Override
    public void deleteMessageFaild(String message) {

    }

    @Override
    public void updateMessageSuccess(StaticResult result) {

    }

    @Override
    public void updateMessageFaild(String message) {

    }

    @Override
    public void hiddenProgress() {

    }
}
