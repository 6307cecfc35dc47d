/*
 * Shows a user's industry choices in two three-column grids, one for an exhibitor list and one for
 * a service list, in one of three modes read from the "type" extra. Each onResume sets the title
 * and asks IndustryTypePresenter for the matching data; the presenter answers through the
 * IndustryTypeView callbacks, which fill the adapters. The select buttons and the title bar's
 * right action open LikeIndustrySelectActivity with the current list, and coming back runs
 * onResume and loads again. In mode 1 the grids can be reordered by dragging, and the final order
 * of the dragged list goes back to the presenter through setDefault.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.request.LikeIndustryRequest;
import net.telvilin.zhanwang.common.bean.result.IndustryType2Result;
import net.telvilin.zhanwang.common.bean.result.IndustryTypeResult;
import net.telvilin.zhanwang.common.bean.result.LikeIndustryData;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.LikeSelectAdaper;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.IndustryTypePresenter;
import net.telvilin.zhanwang.view.IndustryTypeView;

/**
 * P：感兴趣的行业
 */

public class LikeIndustryActivity extends BaseActivity<IndustryTypeView, IndustryTypePresenter> implements IndustryTypeView {
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv_exhibitor)
    RecyclerView rvExhibitor;
    @BindView(R.id.btn_select_industry_exhibitor)
    TextView btnSelectIndustryExhibitor;
    @BindView(R.id.rv_service)
    RecyclerView rvService;
    @BindView(R.id.btn_select_industry_service)
    TextView btnSelectIndustryService;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_exhibitor)
    TextView tvExhibitor;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.rl_exhibitor)
    RelativeLayout rlExhibitor;
    @BindView(R.id.rl_service)
    RelativeLayout rlService;
    private int type;   //1 感兴趣的行业   2 我涉及的行业  3展会
    private int roleId;//用户身份
    /**
     * Last response given to getListSuccess; onRightClick in mode 3 reads its leftCount and does
     * nothing while it is still null.
     */
    IndustryTypeResult result;
    /**
     * mAdapter backs rvExhibitor and takes data from both success callbacks; mServiceAdapter backs
     * rvService and is filled only by getListSuccess.
     */
    private LikeSelectAdaper mAdapter;
    private LikeSelectAdaper mServiceAdapter;

    @Override
    protected IndustryTypePresenter createPresenter() {
        return new IndustryTypePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_like_industry;
    }

    @Override
    protected void initLayout() {
        // init dereferences ctb and both RecyclerViews, so it needs this binding done first.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // A missing extra gives 0, which no branch of onResume handles: no title is set and
        // nothing is loaded.
        type = getIntent().getIntExtra("type", 0);
        roleId = getIntent().getIntExtra("roleId", 0);
        initEvent();
        // initAdapter must come after type is read, because it attaches the drag helpers only when
        // type is 1.
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in init means every return from LikeIndustrySelectActivity
        // requests the lists again.
        switch (type) {
            case 1:
                ctb.setMiddleTitle("我感兴趣的行业");
                // Only mode 1 sets these views visible; the other modes leave them as the layout
                // declares them.
                tvExhibitor.setVisibility(View.VISIBLE);
                tvService.setVisibility(View.VISIBLE);
                rlExhibitor.setVisibility(View.VISIBLE);
                rlService.setVisibility(View.VISIBLE);
                rvService.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                mPresenter.getInsutryList();
                break;
            case 2:
                ctb.setMiddleTitle("我涉及的行业");
                // Modes 2 and 3 label the right title action; its tap is handled by onRightClick
                // in initEvent.
                ctb.setRightTitle("编辑");
                mPresenter.getMerchantIndustry();
                break;
            case 3:
                ctb.setMiddleTitle("我查看的行业(展会)");
                ctb.setRightTitle("编辑");
                mPresenter.getExhibitionViewIndustry();
                break;
        }
    }

    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The selection screen receives the current exhibitor list wrapped in
                // LikeIndustryData, so it starts from what is shown here.
                Intent intent = new Intent(LikeIndustryActivity.this, LikeIndustrySelectActivity.class);
                if (type == 2) {
                    intent.putExtra("type", 2);
                    // roleId 2, 3 or 4 changes only the is_exhibitor flag; both branches pass
                    // mAdapter's list.
                    if (roleId == 2 || roleId == 3 || roleId == 4) {
                        intent.putExtra("is_exhibitor", true);
                        intent.putExtra("data", new LikeIndustryData(mAdapter.getData()));
                    } else {
                        intent.putExtra("is_exhibitor", false);
                        intent.putExtra("data", new LikeIndustryData(mAdapter.getData()));
                    }
                } else if (type == 3) {
                    // result is set only in getListSuccess; while it is null the tap does nothing.
                    if (result == null) {
                        return;
                    }
                    // A leftCount of 0 shows a message and opens nothing; any other value,
                    // negative included, opens the selection screen.
                    if (result.getData().getLeftCount() == 0) {
                        T.showLong("修改次数已用尽！");
                        return;
                    } else {
                        intent.putExtra("type", 3);
                        intent.putExtra("is_exhibitor", true);
                        intent.putExtra("data", new LikeIndustryData(mAdapter.getData()));
                    }

                }
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        // Both grids start with empty lists; replaceData swaps in server data when it arrives.
        mAdapter = new LikeSelectAdaper(this, R.layout.item_default_select, new ArrayList<>());
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        rvExhibitor.setLayoutManager(manager);
        rvExhibitor.setAdapter(mAdapter);
        mServiceAdapter = new LikeSelectAdaper(this, R.layout.item_default_select, new ArrayList<>());
        GridLayoutManager manager1 = new GridLayoutManager(mActivity, 3);
        rvService.setLayoutManager(manager1);
        rvService.setAdapter(mServiceAdapter);
        // The helpers are field initializers, so they already exist when init calls this method.
        if (type == 1) {
            helper.attachToRecyclerView(rvExhibitor);
            helper2.attachToRecyclerView(rvService);
        }
    }

    @Override
    public void showProgress(int type) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getListSuccess(IndustryTypeResult value) {
        // The whole response is kept so onRightClick can check leftCount later.
        result = value;
        // The drag callbacks later reorder these same lists in place through getData, so the
        // adapters' lists are the model that setDefault reads.
        mAdapter.replaceData(value.getData().getZwMerchantIndustryList());
        mServiceAdapter.replaceData(value.getData().getZwServiceIndustryList());
    }

    @Override
    public void getList2Success(IndustryType2Result value) {
        // This response carries a single list, so only the exhibitor grid changes and the service
        // grid keeps whatever it held.
        mAdapter.replaceData(value.getData());
    }

    @Override
    public void getListFaild(String errMsg) {

    }

    @Override
    public void upDateSuccess(LikeIndustryRequest request) {
        // Only type 1 drags, so its list is loaded again in the saved order.
        mPresenter.getInsutryList();
    }

    @Override
    public void upDataFaild(String errMsg) {

    }

    @OnClick({R.id.btn_select_industry_exhibitor, R.id.btn_select_industry_service})
    public void onViewClicked(View view) {
        Intent intent = new Intent(LikeIndustryActivity.this, LikeIndustrySelectActivity.class);
        // Both buttons open the selection screen in mode 1; is_exhibitor and the list passed tell
        // it which grid is being edited.
        intent.putExtra("type", 1);
        switch (view.getId()) {
            case R.id.btn_select_industry_exhibitor:
                intent.putExtra("is_exhibitor", true);
                intent.putExtra("data", new LikeIndustryData(mAdapter.getData()));
                startActivity(intent);
                break;
            case R.id.btn_select_industry_service:
                intent.putExtra("is_exhibitor", false);
                intent.putExtra("data", new LikeIndustryData(mServiceAdapter.getData()));
                startActivity(intent);
                break;
        }

    }

    /**
     * Drag callback for the exhibitor grid. helper2 below is the same callback working on
     * mServiceAdapter and calling setDefault(false).
     */
    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlgas = 0;

            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlgas = 15;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlgas = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            // Swipe flags are 0, so swiping is disabled and ItemTouchHelper never calls onSwiped.
            int swipeFalgs = 0;
            return makeMovementFlags(dragFlgas, swipeFalgs);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {


        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //得到起始位置
            int fromPosition = viewHolder.getAdapterPosition();
            //得到目标位置
            int toPostion = target.getAdapterPosition();
            // The list is rotated one swap at a time so the dragged item lands at the target and
            // every item between shifts by one. Dragging from 1 to 3 swaps (1,2) then (2,3),
            // turning [A,B,C,D] into [A,C,D,B].
            if (fromPosition < toPostion) {
                //向下拖动
                for (int i = fromPosition; i < toPostion; i++) {
                    Collections.swap(mAdapter.getData(), i, i + 1);
                }
            } else {
                //向上拖动
                for (int i = fromPosition; i > toPostion; i--) {
                    Collections.swap(mAdapter.getData(), i, i - 1);
                }
            }
            // notifyItemMoved animates the move; the two notifyItemChanged calls rebind both end
            // positions so their cells match the reordered data.
            mAdapter.notifyItemMoved(fromPosition, toPostion);
            //从新更新数据
            mAdapter.notifyItemChanged(toPostion);
            mAdapter.notifyItemChanged(fromPosition);
            // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
            // drag from the new position.
            return true;
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // The order is sent to the server once, when the drag ends, so the final arrangement
            // is saved.
            setDefault(true);
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            //拖动开始时震动
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                // Vibrates for 70 ms when a drag starts; the idle state that ends a drag does not
                // vibrate.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    });
    ItemTouchHelper helper2 = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlgas = 0;

            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlgas = 15;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlgas = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            int swipeFalgs = 0;
            return makeMovementFlags(dragFlgas, swipeFalgs);
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {


        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            //得到起始位置
            int fromPosition = viewHolder.getAdapterPosition();
            //得到目标位置
            int toPostion = target.getAdapterPosition();
            if (fromPosition < toPostion) {
                //向下拖动
                for (int i = fromPosition; i < toPostion; i++) {
                    // Same rotation as the exhibitor callback, applied to the service list.
                    Collections.swap(mServiceAdapter.getData(), i, i + 1);
                }
            } else {
                //向上拖动
                for (int i = fromPosition; i > toPostion; i--) {
                    Collections.swap(mServiceAdapter.getData(), i, i - 1);
                }
            }
            mServiceAdapter.notifyItemMoved(fromPosition, toPostion);
            //从新更新数据
            mServiceAdapter.notifyItemChanged(toPostion);
            mServiceAdapter.notifyItemChanged(fromPosition);
            return true;
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // Sends the service list's order, once, when the drag ends.
            setDefault(false);
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            //拖动开始时震动
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(70);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    });

    /**
     * Reads the adapter's current order, so it must run after onMove has finished swapping. Each
     * item's getThirdIndustryId goes into the array in display order: ids [7, 3, 9] give {7, 3,
     * 9}, and an empty list gives an empty array.
     */
    private void setDefault(boolean isExhibitor) {
        Integer[] integers;
        if (isExhibitor) {
            integers = new Integer[mAdapter.getData().size()];
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                integers[i] = mAdapter.getData().get(i).getThirdIndustryId();
            }
        } else {
            integers = new Integer[mServiceAdapter.getData().size()];
            for (int i = 0; i < mServiceAdapter.getData().size(); i++) {
                integers[i] = mServiceAdapter.getData().get(i).getThirdIndustryId();
            }
        }

        // isExhibitor picks "2"; otherwise "3" is sent.
        LikeIndustryRequest requset = new LikeIndustryRequest(integers, isExhibitor ? "2" : "3");
        // The presenter reports back through upDateSuccess or upDataFaild.
        mPresenter.insertUpDateIndustry(requset);
    }
}
