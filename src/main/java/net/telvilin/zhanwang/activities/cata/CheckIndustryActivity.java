/*
 * Lets the user pick one industry from a three-column grid and then opens MatchActivity for it.
 * The industry list arrives as the serializable "datas" extra and backs the adapter. The adapter
 * reports taps to onListAdapterChangeListener, which leaves just the tapped item checked. The go
 * button then reads the checked item back from the adapter and passes it on, together with the
 * exhibition id from the incoming intent.
 */
package net.telvilin.zhanwang.activities.cata;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.ExhibitorTypeBean;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.CheckIndustryAdapter;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class CheckIndustryActivity extends BaseActivity implements ListAdapterChangeListener {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.btn_go)
    Button btnGo;

    private CheckIndustryAdapter adapter;
    /**
     * Comes from the "datas" extra and must be present, because both the adapter and the tap
     * handler use it without a null check.
     */
    private List<ExhibitorTypeBean.IndustryList> industryDatas;
    private List<ExhibitorTypeBean.IndustryList> checkIndustryDatas;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_check_industry;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        industryDatas = (List<ExhibitorTypeBean.IndustryList>) getIntent().getSerializableExtra("datas");
        initView();
        initEvent();
    }

    private void initView() {

        adapter = new CheckIndustryAdapter(R.layout.item_check_industry, industryDatas);
        adapter.setListAdapterChangeListener(this);

        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        adapter.bindToRecyclerView(rv);
    }

    private void initEvent() {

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

    @OnClick(R.id.btn_go)
    public void onViewClicked() {

        // Rebuilt on every click, so a selection from an earlier click never carries over.
        checkIndustryDatas = new ArrayList();
        List<ExhibitorTypeBean.IndustryList> data = adapter.getData();
        for (ExhibitorTypeBean.IndustryList datum : data) {
            if (datum.isCheck()) {
                checkIndustryDatas.add(datum);
            }
        }

        // When nothing is checked, show a prompt and stay on this screen.
        if (checkIndustryDatas.size() == 0) {
            T.showShort("请选择感兴趣的行业！");
            return;
        }

        //进入匹配页面
        Intent intent = new Intent(this, MatchActivity.class);
        // Only the first checked industry is sent; with the single-choice tap handler below, that
        // is the one the user last tapped.
        intent.putExtra("industryId", checkIndustryDatas.get(0).getIndustryId());
        // Read under the key "exhibitionId" and passed on under "exhibitonId", the key the match
        // screen is sent.
        intent.putExtra("exhibitonId", getIntent().getStringExtra("exhibitionId"));
        startActivity(intent, true);
    }

    @Override
    public void onListAdapterChangeListener(BaseViewHolder baseViewHolder, int position) {

        // Clears every flag and then sets the tapped one, so taps at 0 and then 2 leave only item
        // 2 checked; the list is the one the adapter was built with, hence the full refresh.
        for (ExhibitorTypeBean.IndustryList industryData : industryDatas) {
            industryData.setCheck(false);
        }
        industryDatas.get(position).setCheck(true);
        adapter.notifyDataSetChanged();
    }
}
