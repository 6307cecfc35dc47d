/*
 * Shows a paged order list and lets the user pay, open the invoice screen or delete orders from
 * it. initLayout registers with EventBus and binds the select-all icon, the bottom button and its
 * container. initOthers then wires every listener, so those views must already be bound. Loading
 * goes through MyOrderPresenter via getData. Deletion calls Network.remote() directly and, on a
 * 200 status, calls autoRefresh so the list reloads through getData again. The rows' select flags
 * are shared state: the select-all icon writes them and the bulk delete reads them.
 */
package net.telvilin.zhanwang.frags.myorder;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.pay.OrderPayActivity;
import net.telvilin.zhanwang.activities.person.InvoiceActivity;
import net.telvilin.zhanwang.common.bean.event.ChangeAdapterEvent;
import net.telvilin.zhanwang.common.bean.event.PayFinishEvent;
import net.telvilin.zhanwang.common.bean.request.DeleteOrderRequest;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.bean.result.OrderList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.MyOrderPayAdapter;
import net.telvilin.zhanwang.frags.base.BaseRefreshFragment;
import net.telvilin.zhanwang.presenter.personal.MyOrderPresenter;
import net.telvilin.zhanwang.view.IMyOrderView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order list page that requests its data with 1 as the first argument, shows a pay button on every
 * row and can delete a row's order or the rows marked selected after a confirmation. It also
 * reacts to payment-finish and select-mode events from EventBus.
 */
public class NotPayFragment extends BaseRefreshFragment<IMyOrderView, MyOrderPresenter, OrderList.DataBean.ResultBean, MyOrderPayAdapter> implements IMyOrderView {
    /**
     * Looked up again on every getRefreshLayout call. The delete callback, the failure handler and
     * payFinishEvent use it to start or stop a refresh.
     */
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRv;
    private ImageView ivGoodSelect;
    /**
     * Only the select-all click listener changes this flag. Each tap therefore flips it from the
     * last tapped value, whatever single rows were toggled in between.
     */
    private boolean isAllSelect = false;
    private Button mBtnCommitOrder;
    /**
     * Made visible or invisible by changeAdapter when select mode is switched.
     */
    private LinearLayout llRootCommit;

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter();
    }

    /**
     * Pairs with the unregister in onDestroy. EventBus throws if the same subscriber is registered
     * twice, so a second run of this method on one instance would fail.
     */
    @Override
    protected void initLayout(View contentView) {
        //注册EventBus
        EventBus.getDefault().register(this);
        ivGoodSelect = contentView.findViewById(R.id.iv_good_select);
        mBtnCommitOrder = contentView.findViewById(R.id.btn_commit_order);
        llRootCommit = contentView.findViewById(R.id.ll_root_commit);
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected RecyclerView getRecyclerView(View contentView) {
        // Looks the view up only once and then returns the cached instance on later calls.
        if (mRv == null) {
            mRv = contentView.findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View contentView) {
        mRefreshLayout = contentView.findViewById(R.id.swipe_refresh);
        return mRefreshLayout;
    }

    @Override
    protected void initOthers() {
        initEvent();
    }

    /**
     * 设置事件
     */
    private void initEvent() {
        // Turns the pay button on for the rows of this list.
        adapter.setShowPayButton(true);
        adapter.setDeleteClickListener(new MyOrderPayAdapter.DeleteClickListener() {
            @Override
            public void onClick(int pos) {
                // Confirming deletes only the tapped row's order, whatever rows are marked
                // selected.
                final int orderId = adapter.getData().get(pos).getId();
                new AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("确定删除订单？")
                        .setNegativeButton("否", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("是", ((dialog, id) -> {
                            // The id was read when the dialog was built, so the delete targets
                            // that order even if the list reloads before the user confirms.
                            deleteOrder(orderId);
                        }))
                        .show();
            }
        });
        adapter.setPayClickListener(new MyOrderPayAdapter.PayClickListener() {
            @Override
            public void onClick(int pos) {
                // The eight fields are copied into an OrderInfo.DataBean, the type
                // crateOrderSuccess also sends. OrderPayActivity then gets "data_data" in one
                // shape from the pay button, a row tap and order creation.
                OrderList.DataBean.ResultBean bean = adapter.getData().get(pos);
                //转换数据
                OrderInfo.DataBean dataBean = new OrderInfo.DataBean(
                        bean.getId(),
                        bean.getName(),
                        bean.getPrice(),
                        bean.getOrderNum(),
                        bean.getUrl(),
                        bean.getType(),
                        bean.getCreated(),
                        bean.getCount());
                L.e("--------------------------OrderNum:" + bean.getOrderNum());
                Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                intent.putExtra("data_data", dataBean);
                startActivity(intent, false);
            }
        });
        // The position is ignored, so the invoice screen opens with no order data.
        adapter.setInvoiceClickListener(new MyOrderPayAdapter.InvoiceClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(getActivity(), InvoiceActivity.class);
                startActivity(intent, false);
            }
        });
        adapter.setCalculationClickListener(new MyOrderPayAdapter.CalculationClickListener() {
            @Override
            public void onClick(int pos) {

            }
        });

        ivGoodSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: the flag is false and the user taps, so it becomes true, the selected
                // icon is set and every loaded row is marked selected. A second tap clears all of
                // them again.
                isAllSelect = !isAllSelect;
                ImageUtils.setBitmap(isAllSelect ? R.drawable.wofabu_icon_xuan : R.drawable.wofabu_icon_weixuan, ivGoodSelect);
                for (OrderList.DataBean.ResultBean bean : adapter.getData()) {
                    bean.setSelect(isAllSelect);
                }
                // Redraws every row so the check marks match the flags just written.
                adapter.notifyDataSetChanged();
            }
        });
        mBtnCommitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button deletes. It uses the same confirmation and the same deleteOrder path
                // as the per-row delete, with no tapped order, so the rows marked selected go.
                new AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("确定删除订单？")
                        .setNegativeButton("否", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("是", ((dialog, id) -> {
                            // Passing null selects the marked-rows branch in deleteOrder.
                            deleteOrder(null);
                        }))
                        .show();
            }
        });

        // A tap on a whole row opens payment just as the pay button does, even in select mode. The
        // adapter parameter hides the field with the same name.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<OrderList.DataBean.ResultBean> data = adapter.getData();
                OrderInfo.DataBean dataBean = new OrderInfo.DataBean(
                        data.get(position).getId(),
                        data.get(position).getName(),
                        data.get(position).getPrice(),
                        data.get(position).getOrderNum(),
                        data.get(position).getUrl(),
                        data.get(position).getType(),
                        data.get(position).getCreated(),
                        data.get(position).getCount());
                Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                intent.putExtra("data_data", dataBean);
                startActivity(intent, false);
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(Integer orderId) {
        DeleteOrderRequest deleteOrderRequest;
        List<Integer> ids = new ArrayList<>();
        // Collects the tapped order's id or, with none, the ids of every selected row across all
        // loaded pages. If nothing is selected, the request is still sent with an empty list.
        for (OrderList.DataBean.ResultBean bean : adapter.getData()) {
            // Example with rows 5 (selected) and 7 (not selected): orderId 7 gives [7], while null
            // gives [5].
            if (orderId == null ? bean.isSelect() : bean.getId() == orderId) {
                ids.add(bean.getId());
            }
        }
        deleteOrderRequest = new DeleteOrderRequest(ids);

        // The request runs on the io scheduler, and its result comes back on the main thread so
        // the toast and the refresh touch views safely.
        Network.remote().deleteOrder(deleteOrderRequest)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult value) {
                        // Only status 200 reloads the list. The server's message is shown whatever
                        // the status.
                        if (value.getStatus() == 200) {
                            mRefreshLayout.autoRefresh();
                        }
                        T.showShort(value.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only a toast is shown, and the list stays as it was.
                        T.showShort("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void getOrderListFaild(String msg) {
        // No data arrives on this path, so the refresh indicator is stopped here.
        mRefreshLayout.finishRefresh();
        T.showShort(msg);
    }

    @Override
    public void getOrderListSuccess(OrderList myOrderList) {
        // Hands this page's rows to the base class's addDataToRecyclerView.
        addDataToRecyclerView(myOrderList.getData().getResult());
    }

    @Override
    public void crateOrderSuccess(OrderInfo orderInfo) {
        Intent intent = new Intent(getActivity(), OrderPayActivity.class);
        intent.putExtra("data_data", orderInfo.getData());
        startActivity(intent, false);
    }

    @Override
    public void crateOrderFailed(String msg) {
        T.showShort(msg);
    }

    @Override
    protected MyOrderPayAdapter getAdapter() {
        return new MyOrderPayAdapter(R.layout.item_order_pay);
    }

    @Override
    protected void getData(int pager) {
        // pager and pageSize come from the base class. The first argument is 1 here, while
        // PayFragment passes 2.
        mPresenter.getOrderList(1, pager, pageSize);
    }

    @Override
    public void showProgress(int msg) {

    }

    @Override
    public void hiddenProgress() {

    }

    /**
     * 订阅支付成功/失败的事件
     *
     * @param event 对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payFinishEvent(PayFinishEvent event) {
        // Only events whose what equals 0x000A reload the list, and all others are ignored.
        if (event.getWhat() == 0x000A) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeAdapter(ChangeAdapterEvent event) {
        // The adapter shows or hides the row selectors, and the data change redraws every row.
        // INVISIBLE hides the bottom bar but keeps its space in the layout.
        adapter.setShowSelect(event.isShowSelect());
        adapter.notifyDataSetChanged();
        llRootCommit.setVisibility(event.isShowSelect() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed, matching the register call in
        // initLayout.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_not_pay;
    }
}
