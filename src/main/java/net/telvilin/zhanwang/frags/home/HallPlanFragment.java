/*
 * Lists the floor plans of one hall in a refreshable grid and opens a plan's images in a photo
 * viewer. BaseRefreshFragment drives loading through getData; this class asks HallPlanPresenter
 * for page 1 only, using the "hall_id" argument, and the result comes back through
 * getHallPlanSuccess into addDataToRecyclerView.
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
import net.telvilin.zhanwang.common.bean.result.HallPlanResult;
import net.telvilin.zhanwang.common.view.adapter.PlanAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.frags.base.BaseRefreshFragment;
import net.telvilin.zhanwang.presenter.home.HallPlanPresenter;
import net.telvilin.zhanwang.view.IHallPlanView;

/**
 * 参会出行 --> 会馆平面图
 */
public class HallPlanFragment extends BaseRefreshFragment<IHallPlanView, HallPlanPresenter, HallPlanResult.Data, PlanAdapter> implements IHallPlanView {

    SmartRefreshLayout refreshLayout;
    RecyclerView rv;
    CustomTitleBar ctb;

    private List<String> datas;

    @Override
    protected void initLayout(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        ctb = (CustomTitleBar) view.findViewById(R.id.ctb);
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
    protected void initOthers() {
        datas = new ArrayList<>();
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // initOthers relies on the base class having already created adapter from getAdapter,
        // since the listener is attached to it here.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HallPlanResult.Data planBean = (HallPlanResult.Data) adapter.getData().get(position);
                // The images are copied into a new ArrayList so that the cast below always holds,
                // whatever List type getImages returns; the cast selects the Serializable putExtra
                // overload.
                List<String> temp = new ArrayList<>();
                temp.addAll(planBean.getImages());
                Intent i = new Intent(getActivity(), BasePhotoActivity.class);
                i.putExtra("urls",(ArrayList<String>)temp);
                startActivity(i);
            }
        });
    }

    @Override
    protected PlanAdapter getAdapter() {
        return new PlanAdapter(R.layout.item_hall);
    }

    @Override
    protected void getData(int page) {
        // The plan list is not paged: page 1 makes the single request, and any later page passes
        // an empty list to addDataToRecyclerView, so a load-more adds nothing.
        if (page == 1){
            mPresenter.getHallList(getArguments().getInt("hall_id"));
        }else {
            List<HallPlanResult.Data> datas = new ArrayList<>();
            addDataToRecyclerView(datas);
        }
    }

    @Override
    protected HallPlanPresenter createPresenter() {
        return new HallPlanPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hall_plan;
    }

    @Override
    protected int getSpanCount() {
        // Span count 3 is handed to the base class, where the scheduling page uses 1.
        return 3;
    }

    @Override
    public void showProgress(int resId) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getHallPlanSuccess(HallPlanResult result) {
        // The whole data list is passed to the base class in one call.
        addDataToRecyclerView(result.getData());
    }

    @Override
    public void getHallPlanFaild(String msg) {

    }
}
