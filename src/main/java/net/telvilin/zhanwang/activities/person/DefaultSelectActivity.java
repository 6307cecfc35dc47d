/*
 * Shows the user's chosen industries in a three-column grid that can be reordered by long-press
 * dragging, and saves that order to the server. Each onResume asks the presenter for the user
 * record, and gerUserCoreSuccess stores its data and builds the adapter, which also attaches the
 * drag helper. A drag that moves an item into or out of the first cell calls setDefault.
 * setDefault sends every industry id, with the first as the default, and a successful save posts a
 * ScoreUpdateEvent.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.ScoreUpdateEvent;
import net.telvilin.zhanwang.common.bean.request.MerchantIndustryRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.DefaultSelectAdaper;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.MerchantSelectPresent;
import net.telvilin.zhanwang.view.IMerchantSelectView;

import org.greenrobot.eventbus.EventBus;

public class DefaultSelectActivity extends BaseActivity<IMerchantSelectView, MerchantSelectPresent> implements IMerchantSelectView {


    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Null until the first gerUserCoreSuccess, so a right-title tap before then sends a null
     * "data" extra.
     */
    private User.DataBean dataBean;
    private DefaultSelectAdaper mAdapter;

    @Override
    protected MerchantSelectPresent createPresenter() {
        return new MerchantSelectPresent();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_default_select;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initLayout() {
        // The views must be bound before initEvent, because it uses ctb.
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The grid is built only when this request's result reaches gerUserCoreSuccess, and it is
        // rebuilt after every resume.
        mPresenter.gerUserCore();
    }

    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(DefaultSelectActivity.this, MyPersonSelectActivity.class);
                intent.putExtra("data", dataBean);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        // The grid shows the industry list from the user data. onMove reorders mAdapter.getData(),
        // and setDefault reads the saved order back through the same call.
        mAdapter = new DefaultSelectAdaper(this, R.layout.item_default_select, dataBean.getIndustryVoList());
        GridLayoutManager gm = new GridLayoutManager(mActivity, 3);
        rv.setLayoutManager(gm);
        rv.setAdapter(mAdapter);
        helper.attachToRecyclerView(rv);
    }

    /**
     * Drag-only callback: the swipe flags are 0, so onSwiped is left empty.
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Grid layouts may drag in all four directions and linear ones only up and down. Any
            // other layout manager gets no drag. GridLayoutManager is tested first because it
            // extends LinearLayoutManager.
            int dragFlag = 0;
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager)
                dragFlag = ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

            return makeMovementFlags(dragFlag, 0);
        }

        //长按选中Item的时候开始调用
        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // Vibrates when a drag starts, meaning any non-idle state, but not when the item is
            // released back to idle.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                Vibrator vibrator;
                //获取系统震动服务
                vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                //震动70毫秒
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {

            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = viewHolder1.getAdapterPosition();

            // Moves the item one slot at a time with neighbour swaps, so the items in between each
            // shift by one. Example: moving from 0 to 2 swaps (0,1) then (1,2), turning [A,B,C]
            // into [B,C,A].
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mAdapter.getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mAdapter.getData(), i, i - 1);
                }
            }

            mAdapter.notifyItemMoved(fromPosition, toPosition);
            mAdapter.notifyItemChanged(toPosition);
            mAdapter.notifyItemChanged(fromPosition);
            // Only position 0 decides the default, so a save is sent only when the first cell
            // changes. onMove can run several times during a single drag, so one drag may send
            // more than one request.
            if (toPosition == 0 || fromPosition == 0) {
                setDefault();
            }
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        }
    });

    public void setDefault() {
        List<Integer> list = new ArrayList<>();
        for (CompanyLicenseResult.IndustryVoList s : mAdapter.getData()) {
            list.add(s.getThirdIndustryId());
        }
        // With no industries nothing reaches the presenter; the early return also keeps
        // list.get(0) below from failing on an empty list.
        if (list.size() == 0) {
            T.showShort("请至少选择一个行业");
            return;
        }
        // Sends the full ordered id list plus its first id as the default. For example, ids
        // [7,3,9] give default 7.
        MerchantIndustryRequest merchantIndustryRequest = new MerchantIndustryRequest(list, list.get(0));
        mPresenter.upDate(merchantIndustryRequest);
    }

    @Override
    public void gerUserCoreFaild(String errMsg) {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void gerUserCoreSuccess(User user) {
        // Each successful load replaces the data and creates a new adapter, so the grid shows the
        // server's latest order.
        dataBean = user.getData();
        initAdapter();
    }

    @Override
    public void upDateSuccess() {
        // Tells EventBus subscribers through a ScoreUpdateEvent once the server accepts the new
        // order; a failed save posts nothing.
        EventBus.getDefault().post(new ScoreUpdateEvent(true,10));
    }

    @Override
    public void upDataFaild(String errMsg) {

    }
}
