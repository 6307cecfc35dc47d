/*
 * Shows a hall's exhibition schedule as a paged list and opens either a notice image or the
 * exhibition's detail page. BaseRefreshFragment calls getData with a page number, which is sent to
 * PlanExhibitonPresenter together with the "hall_id" argument and a page size of 10. Results come
 * back through getPlanExhibitonSuccess into addDataToRecyclerView, and failures through
 * getPlanExhibitonFaild. initOthers wires up the title bar and two adapter listeners.
 */
package net.telvilin.zhanwang.frags.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.cata.PlanExhibitionDetailActivity;
import net.telvilin.zhanwang.common.bean.PlanExhibitionBean;
import net.telvilin.zhanwang.common.bean.request.PlanExhibitionRequest;
import net.telvilin.zhanwang.common.bean.result.PlanExhibitonResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.SchedulingAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.frags.base.BaseRefreshFragment;
import net.telvilin.zhanwang.presenter.home.PlanExhibitonPresenter;
import net.telvilin.zhanwang.view.IPlanExhibitonListView;

/**
 * 参会出行 --> 会馆展会排期
 */
public class HallSchedulingFragment extends BaseRefreshFragment<IPlanExhibitonListView, PlanExhibitonPresenter, PlanExhibitonResult.Result, SchedulingAdapter> implements IPlanExhibitonListView {
    SmartRefreshLayout refreshLayout;
    RecyclerView rv;
    CustomTitleBar ctb;

    @Override
    protected void initLayout(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        ctb = (CustomTitleBar) view.findViewById(R.id.ctb);
    }

    @Override
    protected SchedulingAdapter getAdapter() {
        return new SchedulingAdapter(R.layout.item_plan_exhibiton);
    }

    @Override
    protected void getData(int page) {
        // Page numbers from the base class are passed through unchanged, always with a page size
        // of 10.
        mPresenter.getPlanExhibiton(new PlanExhibitionRequest(getArguments().getInt("hall_id"), page, 10));
    }

    @Override
    protected void initOthers() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // The notice listener receives a single image URL, wraps it in a one-item ArrayList so the
        // Serializable cast holds, and opens the photo viewer at index 0.
        adapter.setOnClickListener(new SchedulingAdapter.NoticeOnClickListener() {
            @Override
            public void onClick(String url) {
                List<String> temp = new ArrayList<>();
                temp.add(url);
                Intent i = new Intent(getActivity(), BasePhotoActivity.class);
                i.putExtra("urls",(ArrayList<String>)temp);
                i.putExtra("position",0);
                startActivity(i);
            }
        });
        //设置点击跳转事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Fields are copied one by one from the list item into the bean that
                // PlanExhibitionDetailActivity receives as the "data" extra; a field added to
                // either class is only carried over once a setter call for it is added here.
                PlanExhibitonResult.Result resultBean = (PlanExhibitonResult.Result) adapter.getData().get(position);

                //数据模型封装
                PlanExhibitionBean.DataBean.ResultBean detailResult = new PlanExhibitionBean.DataBean.ResultBean();
                detailResult.setCity(resultBean.getCity());
                detailResult.setAnnouncementImages(resultBean.getAnnouncementImages());
                detailResult.setCountry(resultBean.getCountry());
                detailResult.setDevelopingState(resultBean.getDevelopingState());
                detailResult.setEndTime(resultBean.getEndTime());
                detailResult.setStartTime(resultBean.getStartTime());
                detailResult.setExhibitionHallName(resultBean.getExhibitionHallName());
                detailResult.setNewEndTime(resultBean.getNewEndTime());
                detailResult.setNewStartTime(resultBean.getNewStartTime());
                detailResult.setId(resultBean.getId());
                detailResult.setUrl(resultBean.getUrl());
                Intent i = new Intent(getActivity(), PlanExhibitionDetailActivity.class);
                i.putExtra("data", detailResult);
                startActivity(i, false);
            }
        });
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        return rv;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View view) {
        return refreshLayout;
    }

    @Override
    protected PlanExhibitonPresenter createPresenter() {
        return new PlanExhibitonPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hall_scheduling;
    }

    @Override
    protected int getSpanCount() {
        // Span count 1, where the plan page uses 3.
        return 1;
    }

    @Override
    public void showProgress(int resId) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getPlanExhibitonSuccess(List<PlanExhibitonResult.Result> list) {
        // Each page's list goes to the base class as it arrives.
        addDataToRecyclerView(list);
    }

    @Override
    public void getPlanExhibitonFaild() {
        // Both refresh and load-more are finished because a failure can follow either one; this
        // stops whichever indicator is running.
        T.showShort("加载失败");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
