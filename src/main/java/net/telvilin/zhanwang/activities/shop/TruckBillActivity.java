/*
 * Shows a vertical list of truck bill entries, where tapping any entry opens the company detail
 * screen. init builds and attaches the adapter first, then sets the title bar's back handler.
 */
package net.telvilin.zhanwang.activities.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.TruckBillBean;
import net.telvilin.zhanwang.common.view.adapter.RecyclerAdapter;
import net.telvilin.zhanwang.common.view.adapter.TruckBillAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class TruckBillActivity extends BaseActivity {
    private CustomTitleBar mCtb;
    private RecyclerView mRv;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, because the list data is built locally.
        return null;
    }

    @Override
    protected void initLayout() {
        mCtb = findViewById(R.id.ctb);
        mRv = findViewById(R.id.rv);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_truck_bill;
    }

    @Override
    protected void init() {
        initRVAdapter();
        initEvent();
    }

    private void initEvent() {

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button closes the screen, and the right button does nothing.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

    }

    private void initRVAdapter() {
        List<TruckBillBean> dataBeans = new ArrayList<>();
        // Fills the list with ten default-constructed TruckBillBean items, so the list always
        // shows ten rows.
        for (int i = 0; i < 10; i++) {
            dataBeans.add(new TruckBillBean());
        }
        TruckBillAdapter adapter = new TruckBillAdapter();
        adapter.add(dataBeans);
        mRv.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // A vertical LinearLayoutManager stacks the rows top to bottom. Without a layout manager
        // the RecyclerView would show nothing.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        adapter.setListener(new RecyclerAdapter.AdapterListener<TruckBillBean>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder viewHolder, TruckBillBean truckBillBean, int i) {
                // The intent carries no extras, so the detail screen gets neither the tapped item
                // nor its position.
                startActivity(new Intent(TruckBillActivity.this, CompanyDetailActivity.class));
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder viewHolder, TruckBillBean truckBillBean, int i) {

            }
        });
    }


}
