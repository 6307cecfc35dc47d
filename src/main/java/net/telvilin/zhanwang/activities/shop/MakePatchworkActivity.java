/*
 * Shows a vertical list of twenty MakePatchworkBean rows in a MakePatchworkAdapter, with only the
 * back arrow wired up and no row click handling. initLayout has to run before init, since both the
 * list setup and the title bar listener use the views it finds.
 */
package net.telvilin.zhanwang.activities.shop;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.MakePatchworkBean;
import net.telvilin.zhanwang.common.view.adapter.MakePatchworkAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class MakePatchworkActivity extends BaseActivity {
    private CustomTitleBar mCtb;
    private RecyclerView mRv;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_make_patchwork;
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mRv = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    protected void init() {
        initAdapter();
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

    private void initAdapter() {
        List<MakePatchworkBean> data = new ArrayList<>();
        for (int i = 0 ; i < 20 ; i++) {
            // Every one of the twenty beans is built from the same pair of resource ids, the
            // item_make_patchwork_1 layout and the test_01 drawable, so all rows are given the
            // same layout and image.
            data.add(new MakePatchworkBean(R.layout.item_make_patchwork_1,R.drawable.test_01));
        }
        MakePatchworkAdapter adapter = new MakePatchworkAdapter();
        adapter.add(data);
        // Here the layout manager is set before the adapter, the reverse of the sibling list
        // screens; RecyclerView only lays out rows once it has both.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(adapter);
    }
}
