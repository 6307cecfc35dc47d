/*
 * Lets the user drill down a region hierarchy one level at a time and returns the path they chose.
 * init asks AreaPresenter for level 0 with an empty parent code. Each getList callback rebuilds
 * the list, and a tap records the item's value, raises level and requests that item's children by
 * its code. When a level comes back empty, the collected values go back to the caller as the
 * "result" string list with result code 1, and the activity finishes. Load failures show a fixed
 * message and leave the current list on screen.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.request.AreaRequest;
import net.telvilin.zhanwang.common.bean.result.AreaResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.AreaAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.AreaPresenter;
import net.telvilin.zhanwang.view.IAreaView;

public class CompanyListActivity extends BaseActivity<IAreaView, AreaPresenter> implements IAreaView{


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    AreaAdapter adapter;
    /**
     * Depth sent with the next request; it starts at 0 and goes up by one per tap.
     */
    int level = 0;

    String areaId;
    /**
     * Values tapped so far, in order from the top level down, for example a country and then a
     * city.
     */
    ArrayList<String> results;

    @Override
    protected AreaPresenter createPresenter() {
        return new AreaPresenter();
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        initEvent();
        results = new ArrayList<>();
        // An empty parent code with level 0 asks for the top level.
        mPresenter.getAreaList(new AreaRequest("", level));
    }

    private void initEvent() {
        ctb.setMiddleTitle("选择国家城市");
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_list;
    }

    @Override
    public void showProgress(int topRes) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getList(AreaResult areaResult) {
        // An empty level means the last tap was on a leaf, so the path is returned. If even the
        // first load is empty, an empty list is returned.
        if (areaResult.getData().size()==0){
            Intent intent = new Intent();
            intent.putStringArrayListExtra("result",results);
            setResult(1,intent);
            finish();
            return;
        }
        // Each level gets a new layout manager and adapter. The layout animation is set on rv
        // before the adapter is attached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        adapter = new AreaAdapter(R.layout.item_area, areaResult.getData());
        initAinm();
        rv.setAdapter(adapter);
        adapter.bindToRecyclerView(rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is removed at once, so a second tap before the next level loads
                // cannot raise level twice or add a second value; the next getList installs a
                // fresh listener.
                adapter.setOnItemClickListener(null);
                level++;
                AreaResult.AreaData data = (AreaResult.AreaData) adapter.getData().get(position);
                mPresenter.getAreaList(new AreaRequest(data.getCode(), level));
                results.add(data.getValue());
            }
        });
    }
    private void initAinm() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rv_anim);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Each item starts 0.05 of the animation's duration after the one above it, in
        // top-to-bottom order.
        controller.setDelay(0.05f);
        rv.setLayoutAnimation(controller);
    }

    @Override
    public void getListFaild(String msg) {
        T.showShort("加载失败");
    }

}
