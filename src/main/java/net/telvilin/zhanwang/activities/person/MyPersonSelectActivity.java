/*
 * Lets a person choose third-level industries from a list of second-level industry groups, then
 * submits the chosen ids through the presenter. init builds a letter index, creates the adapter
 * for the chosen industries and starts getIndustry. That request sorts the groups, marks the
 * person's current industries as checked and shows the list. Each checkbox change calls setSelect.
 * setSelect rebuilds the static displayIndustryDatas list from the checked flags and shows that
 * list in rvIndustry. The right title button sends those ids through nextPage, and success posts a
 * score event and closes the page.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.ScoreUpdateEvent;
import net.telvilin.zhanwang.common.bean.request.MerchantIndustryRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.PinyinUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.AlphabetAdapter;
import net.telvilin.zhanwang.common.view.adapter.CompanyIndustryAdapter;
import net.telvilin.zhanwang.common.view.adapter.IndustryLayout2Adapter;
import net.telvilin.zhanwang.common.view.adapter.IndustryLayoutAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.MerchantSelectPresent;
import net.telvilin.zhanwang.view.IMerchantSelectView;

import org.greenrobot.eventbus.EventBus;

public class MyPersonSelectActivity extends BaseActivity<IMerchantSelectView, MerchantSelectPresent>
        implements IMerchantSelectView {
    @BindView(R.id.ib_cancel)
    ImageButton ibCancel;
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv_industry)
    RecyclerView rvIndustry;
    @BindView(R.id.rv_industry_list)
    RecyclerView rvIndustryList;
    @BindView(R.id.rv_code)
    RecyclerView rvCode;

    private CompanyIndustryAdapter displayIndustryAdapter;
    /**
     * Holds the sorted industry groups. It is filled only once, by getIndustry, and both the
     * delete handler and setSelect index into it.
     */
    private List<IndustrySelectBean.Data> datas;
    private IndustryLayoutAdapter industryLayoutAdapter;
    //页面选中的数据
    public static List<IndustrySelectBean.ThirdIndustryList> displayIndustryDatas;

    /**
     * init always resets this to 1, whatever value it held before.
     */
    public static int NUMS = 5;
    private MerchantIndustryRequest request;
    //个人的信息
    private User.DataBean dataBean;

    @Override
    protected MerchantSelectPresent createPresenter() {
        return new MerchantSelectPresent();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_select;
    }

    @Override
    protected void initLayout() {
        // Binding must run before init, because init reads rvCode, rvIndustry and ctb straight
        // away.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {

        // Order matters: datas and displayIndustryDatas are created before
        // initDisplayIndustryAdapter, which binds the adapter and starts getIndustry. The letter
        // index can be built first because its click handler checks that the industry adapter
        // exists.
        initAlphabetAdapter();

        UserDetail.DataBean data = (UserDetail.DataBean) getIntent().getSerializableExtra("industryList");
        datas = new ArrayList<>();
        displayIndustryDatas = new ArrayList<>();
        initDisplayIndustryAdapter();
        //个人
        dataBean = (User.DataBean) getIntent().getSerializableExtra("data");
        NUMS = 1;
        initEvent();
    }

    private void initEvent() {
        ctb.setRightTitle("修改");
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                nextPage();
            }
        });

    }

    /**
     * Collects the ids of the selected industries in display order. It refuses to submit an empty
     * selection. Otherwise the presenter's upDate reports back through upDateSuccess or
     * upDataFaild.
     */
    private void nextPage() {

        List<Integer> datas = new ArrayList<>();
        for (IndustrySelectBean.ThirdIndustryList data : MyPersonSelectActivity.displayIndustryDatas) {
            datas.add(data.getId());
        }
        if (datas.size() == 0) {
            T.showShort("请至少选择一个行业");
            return;
        }
        // The first selected id is passed as the second argument. For selections with ids 12 and
        // 7, the request carries the list [12, 7] and the value 12.
        request = new MerchantIndustryRequest(datas, datas.get(0));
        mPresenter.upDate(request);

    }

    private void initDisplayIndustryAdapter() {
        rvIndustry.setLayoutManager(new GridLayoutManager(this, 3));
        displayIndustryAdapter = new CompanyIndustryAdapter(R.layout.item_tv_industry_blue);
        displayIndustryAdapter.addData(displayIndustryDatas);
        displayIndustryAdapter.bindToRecyclerView(rvIndustry);
        // The tapped chip is matched by id against every third-level entry in datas. On a match it
        // is removed from both the adapter and the shared list, unchecked, and the group list is
        // refreshed.
        displayIndustryAdapter.setDeleteLocalIndustryListener(new CompanyIndustryAdapter.DeleteLocalIndustryListener() {
            @Override
            public void onClick(int position) {
                IndustrySelectBean.ThirdIndustryList thirdIndustryList = displayIndustryAdapter.getData().get(position);
                for (int i = 0; i < datas.size(); i++) {
                    for (int j = 0; j < datas.get(i).getThirdIndustryList().size(); j++) {
                        if (datas.get(i).getThirdIndustryList().get(j).getId() == thirdIndustryList.getId()) {
                            displayIndustryAdapter.remove(position);
                            displayIndustryDatas.remove(position);
                            thirdIndustryList.setChecked(false);
                            industryLayoutAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }
        });
        getIndustry();
    }

    private void initAlphabetAdapter() {
        List<String> datas = new ArrayList<>();

        // Iterating over char codes from 'A' to 'Z' gives the 26 single-letter labels.
        for (int i='A';i<='Z';i++) {
            datas.add(String.valueOf((char)i));
        }

        AlphabetAdapter adapter = new AlphabetAdapter(R.layout.item_alphabet, datas);
        rvCode.setAdapter(adapter);
        rvCode.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {

                String code = datas.get(position);
                if (industryLayoutAdapter!=null) {
                    // A letter's index is used directly as a group index. Tapping "C" (position 2)
                    // scrolls to the third group, but only when at least three groups are loaded.
                    if (MyPersonSelectActivity.this.datas.size()-1>=position){
                        rvIndustryList.scrollToPosition(position);
                    }
                }
            }
        });

    }


    /**
     * Loads all industries, sorts the groups by pinyin, pre-checks the person's current ones and
     * builds the list. A non-200 status shows the message. A failed request shows a short notice.
     */
    public void getIndustry() {
        Network.remote().getIndutrys()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustrySelectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(final IndustrySelectBean bean) {
                        if (bean.getStatus() == 200) {

                            // The pinyin must be set on each group before sorting, because the
                            // comparator reads only getPinyin.
                            for (IndustrySelectBean.Data data : bean.getData()) {
                                data.setPinyin(PinyinUtils.getPinYin(data.getSecondIndustryName()));
                            }
                            //拼音排序
                            Collections.sort(bean.getData(), new Comparator<IndustrySelectBean.Data>() {
                                @Override
                                public int compare(IndustrySelectBean.Data o1, IndustrySelectBean.Data o2) {
                                    return o1.getPinyin().compareTo(o2.getPinyin());
                                }
                            });

                            for (IndustrySelectBean.Data myData : bean.getData()) {
                                for (IndustrySelectBean.ThirdIndustryList myThirdData : myData.getThirdIndustryList()) {
                                    // An entry is pre-checked when its id equals any
                                    // thirdIndustryId in the person's industry list, so the screen
                                    // opens with the current choices selected.
                                    for (CompanyLicenseResult.IndustryVoList data : dataBean.getIndustryVoList()) {
                                        if (myThirdData.getId() == data.getThirdIndustryId()) {
                                            myThirdData.setChecked(true);
                                        }
                                    }
                                }
                            }
                            // The groups are appended to the existing datas list rather than
                            // replacing it. The adapter is then built over that same list.
                            datas.addAll(bean.getData());
                            industryLayoutAdapter = new IndustryLayoutAdapter(MyPersonSelectActivity.this, datas, new IndustryLayout2Adapter.MyViewHolerClicks() {
                                @Override
                                public void onItemClick(IndustrySelectBean.ThirdIndustryList data) {
                                    //item的点击事件
                                    setSelect();

                                }
                            });
                            rvIndustryList.setLayoutManager(new LinearLayoutManager(mActivity));
                            industryLayoutAdapter.add(datas);
                            rvIndustryList.setAdapter(industryLayoutAdapter);

                            // This first call fills the chosen-industry grid from the pre-checked
                            // entries before the user taps anything.
                            setSelect();
                        } else {
                            T.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("行业加载失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Rebuilds the selection from scratch on every call. It scans every group and every entry for
     * isChecked, then refreshes both lists.
     */
    public void setSelect() {
        displayIndustryDatas.clear();
        for (int i = 0; i < industryLayoutAdapter.getItems().size(); i++) {
            for (int j = 0; j < industryLayoutAdapter.getItems().get(i).getThirdIndustryList().size(); j++) {
                if (industryLayoutAdapter.getItems().get(i).getThirdIndustryList().get(j).isChecked()) {
                    // Checked flags are read from the adapter's items, but entries are taken from
                    // datas at the same indexes. The two must therefore stay in the same order.
                    displayIndustryDatas.add(datas.get(i).getThirdIndustryList().get(j));
                }
            }
        }
        industryLayoutAdapter.notifyDataSetChanged();
        // The grid is given the same list instance that nextPage later reads.
        displayIndustryAdapter.replaceData(displayIndustryDatas);
    }

    @Override
    public void gerUserCoreSuccess(User user) {

    }

    @Override
    public void gerUserCoreFaild(String msg) {

    }

    @Override
    public void upDateSuccess() {
        T.showShort("修改成功");
        //更新完成之后发送一次更新事件
        EventBus.getDefault().post(new ScoreUpdateEvent(true, 10));
        closeActivity();
    }

    @Override
    public void upDataFaild(String msg) {
        // The presenter's failure message is shown as it is, and the page stays open so the user
        // can retry.
        T.showShort(msg);
    }

    @Override
    public void showProgress(int type) {

    }

    @Override
    public void hiddenProgress() {

    }

    @OnClick(R.id.ib_cancel)
    public void onViewClicked() {
        closeActivity();
    }
}
