/*
 * Sub-account management screen with a list whose adapter has a checkbox mode. initLayout finds
 * the views, then init prepares the list and installs the title bar listeners. While checkbox mode
 * is on, both a right-title tap and the back key leave it the same way: clear both titles, restore
 * the cancel image, hide the checkboxes and redraw. The left action closes the screen unless its
 * title reads "删除", and back press falls through to normal handling only when checkbox mode is
 * off.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.SubuserManagementBean;
import net.telvilin.zhanwang.common.view.adapter.SubuserManagementAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * 子账号管理
 */
public class SubuserManagementActivity extends BaseActivity {

    private CustomTitleBar mCtb;
    private View mViewElevation;
    private TextView mIbAdd;
    private RecyclerView mRv;
    private SubuserManagementAdapter subuserManagementAdapter;

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mViewElevation = findViewById(R.id.view_elevation);
        mIbAdd = (TextView) findViewById(R.id.ib_add);
        mRv = (RecyclerView) findViewById(R.id.rv);
    }

    @Override
    protected void init() {
        // The list setup runs before the listeners are installed.
        initAdapter();
        initEvent();
    }

    private void initEvent() {

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                // While the left title reads "删除", the left button leaves the screen open.
                if (!mCtb.getLeftTitle().equals("删除")){
                    finish();
                }
            }

            @Override
            public void onRightClick() {
                // Guards against a null adapter and acts only while checkboxes are shown;
                // otherwise the right title does nothing.
                if (subuserManagementAdapter != null && subuserManagementAdapter.isShowCheckBox()) {
                    mCtb.setLeftTitle("");
                    // HiddenChecked is the adapter's flag for hiding checkboxes, and
                    // notifyDataSetChanged afterwards redraws every row in the new mode.
                    subuserManagementAdapter.setShowCheckBox(SubuserManagementAdapter.HiddenChecked);
                    mCtb.setRightTitle("");
                    mCtb.setLeftImage(R.drawable.cancel_white);
                    subuserManagementAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void initAdapter() {
        List<SubuserManagementBean> datas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            SubuserManagementBean bean = new SubuserManagementBean("张三", "示例公司", false);
            datas.add(bean);
        }

        // A vertical linear layout manager shows the sub-accounts as a single column.
        mRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_subuser_management;
    }

    @Override
    public void onBackPressed() {
        // Example: with checkboxes shown, the first back press only leaves checkbox mode, and a
        // second press reaches super and closes the screen.
        if (subuserManagementAdapter != null && subuserManagementAdapter.isShowCheckBox()){
            mCtb.setLeftTitle("");
            subuserManagementAdapter.setShowCheckBox(SubuserManagementAdapter.HiddenChecked);
            mCtb.setRightTitle("");
            mCtb.setLeftImage(R.drawable.cancel_white);
            subuserManagementAdapter.notifyDataSetChanged();
        }else {
            super.onBackPressed();
        }
    }
}
