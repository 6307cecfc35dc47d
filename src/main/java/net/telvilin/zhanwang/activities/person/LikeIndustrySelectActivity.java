/*
 * Lets the user pick third-level industries, shows the picks as removable tags, and submits them
 * through the presenter. init reads the intent extras type, is_exhibitor and data, seeds the
 * static pick list from earlier choices, builds both adapters and starts loading. Exhibitors first
 * fetch first-level categories into the ListView and then that category's industries through
 * getIndustry; other users load getServiceIndustry directly. Each load sorts the groups by pinyin,
 * checks items already picked, and installs a fresh IndustryLayoutAdapter, whose taps go to
 * setSelect so that the picks and the tags stay in step. The title bar's right button calls
 * nextPage, upDateSuccess closes the screen, and onDestroy cancels every pending request.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.ScoreUpdateEvent;
import net.telvilin.zhanwang.common.bean.request.LikeIndustryRequest;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.IndustryTypeResult;
import net.telvilin.zhanwang.common.bean.result.LikeIndustryData;
import net.telvilin.zhanwang.common.bean.result.MerchantIndustryLevel;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.PinyinUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.CompanyIndustryAdapter;
import net.telvilin.zhanwang.common.view.adapter.IndustryLayout2Adapter;
import net.telvilin.zhanwang.common.view.adapter.IndustryLayoutAdapter;
import net.telvilin.zhanwang.common.view.adapter.LevelAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.MerchantSelectPresent;
import net.telvilin.zhanwang.view.IMerchantSelectView;

import org.greenrobot.eventbus.EventBus;

public class LikeIndustrySelectActivity extends BaseActivity<IMerchantSelectView, MerchantSelectPresent> implements IMerchantSelectView {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv_industry)
    RecyclerView rvIndustry;
    @BindView(R.id.rv_industry_list)
    RecyclerView rvIndustryList;
    @BindView(R.id.rv_code)
    RecyclerView rvCode;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.lv)
    ListView mLvView;

    /**
     * Second-level groups currently listed. The delete listener searches this list to uncheck a
     * removed tag. getIndustry replaces it with a new list on each call, while getServiceIndustry
     * appends to the existing one.
     */
    private List<IndustrySelectBean.Data> datas;

    /**
     * Current picks, in the order they were added; nextPage submits them in that order. The list
     * is static, but init replaces it with a fresh empty list each time the screen opens.
     */
    public static List<IndustrySelectBean.ThirdIndustryList> displayIndustryDatas;

    private CompanyIndustryAdapter displayIndustryAdapter;
    private IndustryLayoutAdapter industryLayoutAdapter;

    private LikeIndustryRequest request;

    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds only the latest getIndustry subscription, so that choosing another category can drop
     * the previous request.
     */
    private Disposable industryDisposable;

    private int type; //1 修改我喜欢的行业; //2 我的参展行业

    private LikeIndustryData dataBean;

    /**
     * Static; init resets it to 5 on every open before any lowering, and the tip text displays it.
     */
    public static int NUMS = 5;    //行业可选条数


    @Override
    protected MerchantSelectPresent createPresenter() {
        return new MerchantSelectPresent();
    }


    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // Defaults to 0 when the extra is absent, and then nextPage matches no branch and sends
        // nothing.
        type = getIntent().getIntExtra("type", 0);
        NUMS = 5;

        // Example: type 2 without is_exhibitor gives a limit of 1; type 2 for an exhibitor, or
        // type 1, keeps the limit at 5.
        if (type == 2) {
            if (!getIntent().getBooleanExtra("is_exhibitor", false)) {
                NUMS = 1;
            }
        }

        dataBean = (LikeIndustryData) getIntent().getSerializableExtra("data");

        datas = new ArrayList<>();
        // Must exist before initDisplayIndustryAdapter, which fills it from dataBean and hands it
        // to the tag adapter.
        displayIndustryDatas = new ArrayList<>();

        initDisplayIndustryAdapter();

        initEvent();

        tvTips.setText("提示：每个用户最多只可以选择" + NUMS + "个行业");
    }

    private void initEvent() {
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
     * Collects the ids of the picks in order, stops with a toast when there are none, and also
     * copies them into an Integer array for the request constructors that take one.
     */
    private void nextPage() {
        List<Integer> list = new ArrayList<>();

        for (IndustrySelectBean.ThirdIndustryList e : displayIndustryDatas) {
            list.add(e.getId());
        }


        if (list.size() == 0) {
            T.showShort("请至少选择一个行业");
            return;
        }

        Integer[] integers = new Integer[list.size()];

        for (int i = 0; i < list.size(); i++) {
            integers[i] = list.get(i);
        }


        if (type == 1) { //1 修改我喜欢的行业;
            // The second argument is "2" for exhibitors and "3" for everyone else.
            request = new LikeIndustryRequest(integers, getIntent().getBooleanExtra("is_exhibitor", false) ? "2" : "3");
            mPresenter.insertUpDateIndustry(request);

        } else if (type == 2) { //2 我的参展行业
            // The list is non-empty here because of the check above. Example: picks with ids 12
            // and 30 send [12, 30] with 12 as the second argument.
            request = new LikeIndustryRequest(list, list.get(0).intValue());
            mPresenter.upDateMerchantIndustry(request);

        } else if (type == 3) { //3 邂逅 选择

            request = new LikeIndustryRequest(integers);

            mPresenter.upDateExhibitionViewIndustry(request);
        }


    }

    private void initDisplayIndustryAdapter() {

        // Turns earlier choices into tag entries that carry both the second-level and third-level
        // id and name.
        if (dataBean != null && dataBean.getData() != null) {

            for (IndustryTypeResult.IndustryData e : dataBean.getData()) {
                displayIndustryDatas.add(new IndustrySelectBean.ThirdIndustryList(e.getSecondIndustryId(), e.getSecondIndustryName(), e.getThirdIndustryId(), e.getThirdIndustryName()));
            }
        }

        rvIndustry.setLayoutManager(new GridLayoutManager(this, 3));
        displayIndustryAdapter = new CompanyIndustryAdapter(R.layout.item_tv_industry_blue);
        displayIndustryAdapter.addData(displayIndustryDatas);
        displayIndustryAdapter.bindToRecyclerView(rvIndustry);

        displayIndustryAdapter.setDeleteLocalIndustryListener(new CompanyIndustryAdapter.DeleteLocalIndustryListener() {
            @Override
            public void onClick(int position) {
                // Looks up the tapped tag by position and scans every listed item for the same id.
                // On a match it removes the tag from the adapter and from the pick list at that
                // position, unchecks the listed item and refreshes the list. For exhibitors, datas
                // holds only the category that is shown, so a tag from another category finds no
                // match and stays.
                IndustrySelectBean.ThirdIndustryList e = displayIndustryAdapter.getData().get(position);
                for (int k = 0; k < datas.size(); k++) {
                    for (int i = 0; i < datas.get(k).getThirdIndustryList().size(); i++) {

                        if (datas.get(k).getThirdIndustryList().get(i).getId() == e.getId()) {
                            displayIndustryAdapter.remove(position);
                            displayIndustryDatas.remove(position);
                            datas.get(k).getThirdIndustryList().get(i).setChecked(false);
                            industryLayoutAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        rvIndustryList.setLayoutManager(new LinearLayoutManager(mActivity));

        // This first adapter wraps the still-empty datas; each load callback later replaces it.
        industryLayoutAdapter = new IndustryLayoutAdapter(this, datas, new IndustryLayout2Adapter.MyViewHolerClicks() {
            @Override
            public void onItemClick(IndustrySelectBean.ThirdIndustryList e) {
                setSelect(e);
            }
        });
        rvIndustryList.setAdapter(industryLayoutAdapter);

        // Exhibitors get the category ListView; other users have it hidden and see one flat list
        // of service industries.
        if (getIntent().getBooleanExtra("is_exhibitor", false)) {
            getIndustryLevel1();
        } else {
            mLvView.setVisibility(View.GONE);
            getServiceIndustry();
        }
    }

    /**
     * i is the first-level category id. Called once with the first category after the categories
     * load, and again on every category tap.
     */
    public void getIndustry(int i) {

        // CompositeDisposable.remove also disposes the subscription, so the response for the
        // previously chosen category is no longer delivered.
        if (industryDisposable != null) {
            disposables.remove(industryDisposable);
        }
        // A fresh list keeps the groups of the previously viewed category out of the new display.
        datas = new ArrayList<>();

        Network.remote().getMerchantByOneLevel(i).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IndustrySelectBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                industryDisposable = d;
                disposables.add(d);
            }

            @Override
            public void onNext(IndustrySelectBean e) {
                // Status 200 means success; any other status shows the server's message and leaves
                // the list unchanged.
                if (e.getStatus() == 200) {

                    for (IndustrySelectBean.Data data : e.getData()) {
                        // Each group gets a sort key from PinyinUtils based on its second-level
                        // name, and the comparator below orders the groups by that key.
                        data.setPinyin(PinyinUtils.getPinYin(data.getSecondIndustryName()));
                    }

                    Collections.sort(e.getData(), new Comparator<IndustrySelectBean.Data>() {
                        @Override
                        public int compare(IndustrySelectBean.Data data, IndustrySelectBean.Data t1) {
                            return data.getPinyin().compareTo(t1.getPinyin());
                        }
                    });


                    for (IndustrySelectBean.Data data : e.getData()) {
                        for (IndustrySelectBean.ThirdIndustryList thirdIndustryList : data.getThirdIndustryList()) {

                            // Checks each item whose id is already among the tags, so that
                            // reopening or switching categories shows the existing picks as
                            // selected. Each item also copies its parent's name and id, which
                            // setSelect's tag entries then carry.
                            for (IndustrySelectBean.ThirdIndustryList d : displayIndustryAdapter.getData()) {
                                if (thirdIndustryList.getId() == d.getId()) {
                                    thirdIndustryList.setChecked(true);
                                }
                            }
                            thirdIndustryList.setSecondIndustryName(data.getSecondIndustryName());
                            thirdIndustryList.setSecondIndustryId(data.getSecondIndustryId());
                        }
                    }

                    for (int k = 0; k < e.getData().size(); k++) {
                        for (int i = 0; i < e.getData().get(k).getThirdIndustryList().size(); i++) {
                            e.getData().get(k).getThirdIndustryList().get(i).setSecondIndustryName(e.getData().get(k).getSecondIndustryName());
                            e.getData().get(k).getThirdIndustryList().get(i).setSecondIndustryId(e.getData().get(k).getSecondIndustryId());
                        }
                    }

                    datas.addAll(e.getData());

                    // A new adapter is created for every response, and the field is reassigned so
                    // that setSelect and the delete listener refresh the adapter that is actually
                    // shown.
                    industryLayoutAdapter = new IndustryLayoutAdapter(LikeIndustrySelectActivity.this, datas, new IndustryLayout2Adapter.MyViewHolerClicks() {
                        @Override
                        public void onItemClick(IndustrySelectBean.ThirdIndustryList e) {
                            setSelect(e);
                        }
                    });


                    rvIndustryList.setLayoutManager(new LinearLayoutManager(mActivity));

                    industryLayoutAdapter.add(datas);
                    rvIndustryList.setAdapter(industryLayoutAdapter);

                } else {
                    T.showShort(e.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Runs the same processing as getIndustry, but loads all service industries at once. Its
     * subscription is not tracked in industryDisposable, and it appends to datas rather than
     * replacing it.
     */
    public void getServiceIndustry() {
        Network.remote().getServiceIndutrys().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<IndustrySelectBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(IndustrySelectBean e) {
                if (e.getStatus() == 200) {

                    for (IndustrySelectBean.Data data : e.getData()) {
                        data.setPinyin(PinyinUtils.getPinYin(data.getSecondIndustryName()));
                    }

                    Collections.sort(e.getData(), new Comparator<IndustrySelectBean.Data>() {
                        @Override
                        public int compare(IndustrySelectBean.Data data, IndustrySelectBean.Data t1) {
                            return data.getPinyin().compareTo(t1.getPinyin());
                        }
                    });


                    for (IndustrySelectBean.Data data : e.getData()) {
                        for (IndustrySelectBean.ThirdIndustryList thirdIndustryList : data.getThirdIndustryList()) {

                            for (IndustrySelectBean.ThirdIndustryList d : displayIndustryAdapter.getData()) {
                                if (thirdIndustryList.getId() == d.getId()) {
                                    thirdIndustryList.setChecked(true);
                                }
                            }
                            thirdIndustryList.setSecondIndustryName(data.getSecondIndustryName());
                            thirdIndustryList.setSecondIndustryId(data.getSecondIndustryId());
                        }
                    }

                    for (int k = 0; k < e.getData().size(); k++) {
                        for (int i = 0; i < e.getData().get(k).getThirdIndustryList().size(); i++) {
                            e.getData().get(k).getThirdIndustryList().get(i).setSecondIndustryName(e.getData().get(k).getSecondIndustryName());
                            e.getData().get(k).getThirdIndustryList().get(i).setSecondIndustryId(e.getData().get(k).getSecondIndustryId());
                        }
                    }

                    datas.addAll(e.getData());

                    industryLayoutAdapter = new IndustryLayoutAdapter(LikeIndustrySelectActivity.this, datas, new IndustryLayout2Adapter.MyViewHolerClicks() {
                        @Override
                        public void onItemClick(IndustrySelectBean.ThirdIndustryList e) {
                            setSelect(e);
                        }
                    });


                    rvIndustryList.setLayoutManager(new LinearLayoutManager(mActivity));

                    industryLayoutAdapter.add(datas);
                    rvIndustryList.setAdapter(industryLayoutAdapter);

                } else {
                    T.showShort(e.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void getIndustryLevel1() {
        // Fetches first-level categories with the argument 1 and shows them in the ListView.
        // Tapping row i highlights that row and loads its industries, and the first category is
        // loaded straight away so the list is never empty at start.
        Network.remote().getMerchantLevel1(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MerchantIndustryLevel>() {


            @Override
            public void onNext(MerchantIndustryLevel merchantIndustryLevel) {
                if (merchantIndustryLevel.getStatus() == 200) {

                    levelAdapter = new LevelAdapter(merchantIndustryLevel.getData(), LikeIndustrySelectActivity.this);

                    mLvView.setAdapter(levelAdapter);

                    mLvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            levelAdapter.setSelectPosition(i);
                            getIndustry(merchantIndustryLevel.getData().get(i).getId());

                        }
                    });

                    getIndustry(merchantIndustryLevel.getData().get(0).getId());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    LevelAdapter levelAdapter;


    @Override
    protected int getLayout() {
        return R.layout.activity_company_select;
    }

    @Override
    protected void onDestroy() {
        // Disposes every tracked subscription so that no response callback reaches views after the
        // screen is gone.
        disposables.clear();
        super.onDestroy();
    }


    /**
     * Acts on the item's current checked flag. A checked item is appended to the picks; an
     * unchecked one removes every tag with the same id. The tag list and the grouped list are then
     * redrawn from the updated picks.
     */
    public void setSelect(IndustrySelectBean.ThirdIndustryList e) {

        if (e.isChecked()) {
            displayIndustryDatas.add(e);
        } else {

            for (IndustrySelectBean.ThirdIndustryList d : displayIndustryAdapter.getData()) {
                if (d.getId() == e.getId()) {
                    displayIndustryDatas.remove(d);
                }
            }
        }

        industryLayoutAdapter.notifyDataSetChanged();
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

        // Notifies EventBus subscribers with a ScoreUpdateEvent(true, 10) before closing this
        // screen.
        EventBus.getDefault().post(new ScoreUpdateEvent(true, 10));
        closeActivity();
    }

    @Override
    public void upDataFaild(String msg) {
        // On failure only the message is shown; the screen and the picks stay, so the user can
        // submit again.
        T.showShort(msg);
    }

    @Override
    public void showProgress(int status) {

    }

    @Override
    public void hiddenProgress() {

    }
}
