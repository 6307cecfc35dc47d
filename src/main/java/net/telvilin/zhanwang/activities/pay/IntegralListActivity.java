/*
 * Shows the user's paged points history in a one-column list. The base class asks for a page
 * through getListWithDataFromServer, which passes the page number and size to the presenter. The
 * presenter answers through getIntegralSuccess, whose entries are appended to the list, or through
 * getIntegralFaild, which only logs. The title bar closes the page or opens the rules page, and
 * getEmptyView supplies the placeholder for an empty list.
 */
package net.telvilin.zhanwang.activities.pay;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseAdapterActivity;
import net.telvilin.zhanwang.common.bean.IntegralBean;
import net.telvilin.zhanwang.common.bean.request.PageQuery;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.view.adapter.IntegralAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.IntegralListPresent;
import net.telvilin.zhanwang.view.IIntegralView;

/**
 * 功能：积分明细页
 */

public class IntegralListActivity extends BaseAdapterActivity<IIntegralView, IntegralListPresent, IntegralBean.Lists, IntegralAdapter> implements IIntegralView {

    @BindView(R.id.ctb)
    CustomTitleBar mCtb;
    @BindView(R.id.rv)
    RecyclerView mRv;

    @Override
    protected void initView() {
        // Binding must come before initEvent, which dereferences mCtb.
        ButterKnife.bind(this);
        initEvent();
    }

    @Override
    protected void initOthers() {

    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                IntegralListActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                // The right title button opens the points rules page through the base class
                // helper.
                startActivity(IntegralListActivity.this, IntegralRuleActivity.class,false);
            }
        });
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRv;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected IntegralAdapter getAdapter() {
        return new IntegralAdapter(R.layout.item_integral);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean request) {
        // Only the page number and size are copied into the query sent to the presenter.
        PageQuery pageQuery = new PageQuery(request.getPageNo(),request.getPageSize());
        mPresenter.getIntegralList(pageQuery);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_integral_list;
    }

    @Override
    protected IntegralListPresent createPresenter() {
        return new IntegralListPresent();
    }

    @Override
    public void getIntegralSuccess(IntegralBean bean) {
        // Hands this page's entries to the base class, which appends them to the list.
        addDataListToRecyclerView(bean.getData().getList());
    }

    @Override
    public void getIntegralFaild(String result) {
        // A failure is only logged, and the list is left as it is.
        L.e(result);
    }

    @Override
    public void showProgress(int code) {
    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public View getEmptyView() {
        // It is inflated with no parent, so the caller decides where the view is attached.
        View view = View.inflate(this,R.layout.layout_content_empty,null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_empty);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_empty_tip);
        tvTips.setText("暂无记录");
        ImageUtils.setBitmap(R.drawable.empty_content,iv);
        return view;
    }
}
