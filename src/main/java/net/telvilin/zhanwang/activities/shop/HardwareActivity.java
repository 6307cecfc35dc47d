/*
 * Lists hardware entries in a vertical RecyclerView: five default HardwareBean objects go into a
 * HardwareAdapter, and tapping a row opens CompanyDetailActivity. The intent carries no extras, so
 * the detail screen reads its id as 0 whichever row was tapped. init fills the list and then wires
 * the back arrow, and both rely on the views found in initLayout.
 */
package net.telvilin.zhanwang.activities.shop;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.HardwareBean;
import net.telvilin.zhanwang.common.view.adapter.HardwareAdapter;
import net.telvilin.zhanwang.common.view.adapter.RecyclerAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class HardwareActivity extends BaseActivity {
    private CustomTitleBar mCtb;
    private RecyclerView mRv;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_hardware;
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mRv = (RecyclerView) findViewById(R.id.rv);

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
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void initRVAdapter() {
        // Five beans built with the no-argument constructor, so every row is backed by a
        // default-valued item.
        final List<HardwareBean> data = new ArrayList<>();

        for (int i = 0 ; i < 5 ; i++) {
            data.add(new HardwareBean());
        }

        // The adapter's add call receives the whole list at once, and the adapter is attached to
        // the RecyclerView before the layout manager is set.
        final HardwareAdapter adapter = new HardwareAdapter();
        adapter.add(data);
        mRv.setAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(manager);

        // The click handler ignores both the bean and the position, so all five rows lead to the
        // same detail screen with no "data_id" extra.
        adapter.setListener(new RecyclerAdapter.AdapterListener<HardwareBean>() {
            @Override
            public void onItemClick(RecyclerAdapter.ViewHolder holder, HardwareBean hardwareBean, int position) {
                Intent intent = new Intent(HardwareActivity.this,CompanyDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(RecyclerAdapter.ViewHolder holder, HardwareBean hardwareBean, int position) {

            }
        });
    }
}
