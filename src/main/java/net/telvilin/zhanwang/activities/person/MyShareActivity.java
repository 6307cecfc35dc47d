/*
 * Lists ShareResult entries from SharePresent on top of BaseRefreshActivity and reloads them each
 * time the screen resumes. The view getters look up the refresh layout and the list by id and also
 * store them in fields. initLayout finds the title bar: its left button closes the screen and its
 * right button opens InvitationCodeActivity. A row tap opens SharePeoplesActivity with that row's
 * exhibition id and name. getData requests the merchant list, and the result arrives through
 * getMerchantPartListSuccess or getMerchantPartListFaild.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.common.bean.result.ShareResult;
import net.telvilin.zhanwang.common.view.adapter.MyShareAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.SharePresent;
import net.telvilin.zhanwang.view.IShareView;

public class MyShareActivity extends BaseRefreshActivity<IShareView, SharePresent, ShareResult.Data, MyShareAdapter> implements IShareView {

    private CustomTitleBar mCtb;
    private ExpandableListView mExpandableListView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Group labels. The child list at the same index in mItemSet belongs to each label, and
     * initData fills both.
     */
    private ArrayList<String> mGroupList;
    private ArrayList<ArrayList<String>> mItemSet;
    private RecyclerView mRecyclerView;

    @Override
    protected SharePresent createPresenter() {
        return new SharePresent();
    }

    @Override
    protected void initLayout() {

        mExpandableListView = (ExpandableListView) findViewById(R.id.lv);
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);

    }

    /***
     * 重新加载数据
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts a fresh load. mSmartRefreshLayout is only set inside
        // getSmartRefreshLayout, so that getter must have run before the first onResume.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initialize() {
        // initData runs before initEvent. initEvent needs mCtb from initLayout and mAdapter from
        // the base class.
        initData();

        initEvent();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // The getter also stores the view in mSmartRefreshLayout, and onResume relies on that
        // field.
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh);
        return mSmartRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        return mRecyclerView;
    }

    @Override
    protected MyShareAdapter getAdapter() {
        return new MyShareAdapter(R.layout.item_share_group);
    }

    @Override
    protected void getData(int page) {
        // The page number is not passed on, so every load asks for the same full list.
        mPresenter.getMerchantList();
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                MyShareActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(MyShareActivity.this, InvitationCodeActivity.class));
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // exhibitionId and exhibitionName from the tapped row are sent under the keys id
                // and name.
                ShareResult.Data data = mAdapter.getData().get(position);
                Intent intent = new Intent(MyShareActivity.this, SharePeoplesActivity.class);
                intent.putExtra("id", data.getExhibitionId());
                intent.putExtra("name", data.getExhibitionName());
                startActivity(intent);
            }
        });
    }


    private void initData() {

        // Five labels, each paired with the mItemSet entry at the same index.
        mGroupList = new ArrayList<>();
        mGroupList.add("法兰克福汽配展");
        mGroupList.add("北京汽配展览会");
        mGroupList.add("上海关于车的展览会");
        mGroupList.add("展会");
        mGroupList.add("示例公司");

        mItemSet = new ArrayList<>();
        ArrayList<String> item1 = new ArrayList<>();
        item1.add("用户1");
        item1.add("用户2");
        item1.add("用户3");

        ArrayList<String> item2 = new ArrayList<>();
        item2.add("用户1");
        item2.add("用户2");
        item2.add("用户3");

        ArrayList<String> item3 = new ArrayList<>();
        item3.add("用户1");
        item3.add("用户2");

        // The fourth group gets an empty child list, which keeps both lists at five entries so
        // their indexes line up.
        ArrayList<String> item4 = new ArrayList<>();


        ArrayList<String> item5 = new ArrayList<>();
        item5.add("用户1");
        item5.add("用户2");

        mItemSet.add(item1);
        mItemSet.add(item2);
        mItemSet.add(item3);
        mItemSet.add(item4);
        mItemSet.add(item5);

    }

    @Override
    public void getMerchantPartListSuccess(ShareResult result) {
        // Passes the result's data list to the base class for display.
        addDataToRecyclerView(result.getData());
    }

    @Override
    public void getMerchantPartListFaild(String msg) {
        // On failure only a short toast with the message is shown, and no other state changes
        // here.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_share;
    }
}
