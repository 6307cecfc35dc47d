/*
 * Screen for choosing industries: it shows the current selection of third-level industries in a
 * grid and a grouped list to pick from, then returns the selection to the caller. init seeds the
 * selection from the "data" extra and branches on identityId. Value 2 loads a level-one list whose
 * clicks call getIndustry; any other value hides that list and calls getServiceIndustry. Both
 * loaders rebuild the grouped list, and taps in it go to setSelect, which edits the static
 * displayIndustryDatas and refreshes both views. The right title button packs displayIndustryDatas
 * into the result with code 2.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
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
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.MerchantIndustryLevel;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.PinyinUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.CompanyIndustryAdapter;
import net.telvilin.zhanwang.common.view.adapter.IndustryLayout2Adapter;
import net.telvilin.zhanwang.common.view.adapter.IndustryLayoutAdapter;
import net.telvilin.zhanwang.common.view.adapter.LevelAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class IndustryChooseActivity extends BaseActivity {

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
     * Second-level groups from the latest response, each holding its third-level entries; the
     * delete listener searches it by id to clear checked flags.
     */
    private List<IndustrySelectBean.Data> datas;
    private int identityId;
    /**
     * Static so the current selection is reachable outside the instance; init replaces it with a
     * new empty list each time the screen starts.
     */
    public static List<IndustrySelectBean.ThirdIndustryList> displayIndustryDatas;
    private CompanyIndustryAdapter displayIndustryAdapter;
    /**
     * Set in init from identityId (5 or 1); in this class it is only used to build the tip text.
     */
    public static int NUMS;
    private IndustryLayoutAdapter industryLayoutAdapter;
    private CompanyLicenseResult.DataBean dataBean;
    LevelAdapter levelAdapter;
    /**
     * Held so that each getIndustry call can dispose the previous request and a slower, earlier
     * response cannot land after a newer one.
     */
    private Disposable industryDisposable;

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; requests go directly through Network.remote().
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_industry_choose;
    }

    @Override
    protected void init() {
        // Both lists and dataBean must exist before initDisplayIndustryAdapter, which reads
        // dataBean and fills displayIndustryDatas.
        datas = new ArrayList<>();
        displayIndustryDatas = new ArrayList<>();
        dataBean = (CompanyLicenseResult.DataBean) getIntent().getSerializableExtra("data");
        initDisplayIndustryAdapter();
        // A missing extra gives 0, which takes the single-choice branch below.
        identityId = getIntent().getIntExtra("identityId", 0);
        if (identityId == 2) {
            NUMS = 5;
            getIndustryLevel1();
        } else {
            NUMS = 1;
            mLvView.setVisibility(View.GONE);
            getServiceIndustry();
        }
        // The tip states the limit, e.g. "at most 5" for identityId 2.
        tvTips.setText("提示：每个用户最多只可以选择" + NUMS + "个行业");
        initEvent();
    }

    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                IndustryChooseActivity.this.finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent();
                // The current static selection is wrapped as the result; result code 2 is what the
                // caller receives.
                intent.putExtra("result", new IndustrySelectBean.Datas(displayIndustryDatas));
                IndustryChooseActivity.this.setResult(2, intent);
                IndustryChooseActivity.this.finish();
            }
        });
    }

    /**
     * Seeds the selection from dataBean's industry list, converting each entry into a
     * ThirdIndustryList with its second- and third-level ids and names. It then shows the entries
     * in a three-column grid whose delete button removes one.
     */
    private void initDisplayIndustryAdapter() {

        if (dataBean != null && dataBean.getIndustryVoList() != null) {
            for (CompanyLicenseResult.IndustryVoList industryVoList : dataBean.getIndustryVoList()) {
                displayIndustryDatas.add(new IndustrySelectBean.ThirdIndustryList(industryVoList.getSecondIndustryId(), industryVoList.getSecondIndustryName(), industryVoList.getThirdIndustryId(), industryVoList.getThirdIndustryName()));
            }
        }

        rvIndustry.setLayoutManager(new GridLayoutManager(this, 3));
        displayIndustryAdapter = new CompanyIndustryAdapter(R.layout.item_tv_industry_blue);
        displayIndustryAdapter.addData(displayIndustryDatas);
        displayIndustryAdapter.bindToRecyclerView(rvIndustry);
        displayIndustryAdapter.setDeleteLocalIndustryListener(new CompanyIndustryAdapter.DeleteLocalIndustryListener() {
            @Override
            public void onClick(int position) {
                // Deletion first clears the checked flag of every entry in datas with the same id,
                // so the grouped list no longer shows it as chosen.
                IndustrySelectBean.ThirdIndustryList thirdIndustryLists = displayIndustryAdapter.getData().get(position);

                L.e("-----", "" + thirdIndustryLists.toString());
                for (int i = 0; i < datas.size(); i++) {
                    for (int j = 0; j < datas.get(i).getThirdIndustryList().size(); j++) {
                        if (datas.get(i).getThirdIndustryList().get(j).getId() == thirdIndustryLists.getId()) {
                            datas.get(i).getThirdIndustryList().get(j).setChecked(false);
                            // Reached only on a match, and datas only gains entries in the same
                            // onNext that assigns industryLayoutAdapter, so the adapter exists
                            // here.
                            industryLayoutAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // The same position is applied to both lists, which relies on them holding the
                // same entries in the same order.
                displayIndustryAdapter.remove(position);
                displayIndustryDatas.remove(position);
            }
        });
    }


    /**
     * Loads the second-level groups under one level-one id. datas is replaced first, so the delete
     * listener never searches groups from another level.
     */
    public void getIndustry(int id) {
        datas = new ArrayList<>();
        if (industryDisposable != null) {
            industryDisposable.dispose();
        }
        Network.remote()
                .getMerchantByOneLevel(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustrySelectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        industryDisposable = d;
                    }

                    @Override
                    public void onNext(IndustrySelectBean bean) {
                        // Only status 200 builds the list; any other status shows the server's
                        // message and leaves the previous adapter in place.
                        if (bean.getStatus() == 200) {
                            for (IndustrySelectBean.Data data : bean.getData()) {
                                // The pinyin of each second-level name becomes the sort key,
                                // ordering groups alphabetically by their romanised names.
                                data.setPinyin(PinyinUtils.getPinYin(data.getSecondIndustryName()));
                            }

                            // Sort list by pinyin
                            Collections.sort(bean.getData(), new Comparator<IndustrySelectBean.Data>() {
                                @Override
                                public int compare(IndustrySelectBean.Data lhs, IndustrySelectBean.Data rhs) {
                                    return lhs.getPinyin().compareTo(rhs.getPinyin());
                                }
                            });

                            //选中状态
                            for (IndustrySelectBean.Data datas : bean.getData()) {

                                // An entry is checked when its id matches any selected entry, so
                                // earlier choices show as chosen after switching levels.
                                for (IndustrySelectBean.ThirdIndustryList thirdIndustryList : datas.getThirdIndustryList()) {
                                    for (IndustrySelectBean.ThirdIndustryList industryDatas : displayIndustryAdapter.getData()) {
                                        if (thirdIndustryList.getId() == industryDatas.getId()) {
                                            thirdIndustryList.setChecked(true);
                                        }
                                    }
                                    // Each entry receives its parent's second-level id and name,
                                    // which setSelect compares to keep one choice per group.
                                    thirdIndustryList.setSecondIndustryName(datas.getSecondIndustryName());
                                    thirdIndustryList.setSecondIndustryId(datas.getSecondIndustryId());
                                }
                            }

                            for (IndustrySelectBean.Data data : bean.getData()) {
                                for (IndustrySelectBean.ThirdIndustryList thirdIndustryList : data.getThirdIndustryList()) {
                                    thirdIndustryList.setSecondIndustryName(data.getSecondIndustryName());
                                    thirdIndustryList.setSecondIndustryId(data.getSecondIndustryId());
                                }
                            }
                            datas.addAll(bean.getData());
                            // The adapter and layout manager are rebuilt on every response rather
                            // than updated in place.
                            industryLayoutAdapter = new IndustryLayoutAdapter(IndustryChooseActivity.this, datas, new IndustryLayout2Adapter.MyViewHolerClicks() {
                                @Override
                                public void onItemClick(IndustrySelectBean.ThirdIndustryList data) {
                                    // setSelect reads the entry's checked flag to decide between
                                    // adding and removing it.
                                    setSelect(data);
                                }
                            });
                            rvIndustryList.setLayoutManager(new LinearLayoutManager(mActivity));
                            industryLayoutAdapter.add(datas);
                            rvIndustryList.setAdapter(industryLayoutAdapter);

                        } else {
                            // The request failed outright, so only a short toast is shown and the
                            // screen keeps its current contents.
                            T.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("网络请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Same processing as getIndustry, but for service industries. datas is not reset because this
     * runs once from init, while datas is still the empty list created there. The subscription is
     * not stored, since no later call replaces it.
     */
    public void getServiceIndustry() {
        Network.remote()
                .getServiceIndutrys()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustrySelectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IndustrySelectBean bean) {
                        if (bean.getStatus() == 200) {
                            for (IndustrySelectBean.Data data : bean.getData()) {
                                data.setPinyin(PinyinUtils.getPinYin(data.getSecondIndustryName()));
                            }

                            // Sort list by pinyin
                            Collections.sort(bean.getData(), new Comparator<IndustrySelectBean.Data>() {
                                @Override
                                public int compare(IndustrySelectBean.Data lhs, IndustrySelectBean.Data rhs) {
                                    return lhs.getPinyin().compareTo(rhs.getPinyin());
                                }
                            });


                            //选中状态
                            for (IndustrySelectBean.Data datas : bean.getData()) {

                                for (IndustrySelectBean.ThirdIndustryList thirdIndustryList : datas.getThirdIndustryList()) {
                                    for (IndustrySelectBean.ThirdIndustryList industryDatas : displayIndustryAdapter.getData()) {
                                        if (thirdIndustryList.getId() == industryDatas.getId()) {
                                            thirdIndustryList.setChecked(true);
                                        }
                                    }
                                    thirdIndustryList.setSecondIndustryName(datas.getSecondIndustryName());
                                    thirdIndustryList.setSecondIndustryId(datas.getSecondIndustryId());
                                }
                            }

                            for (IndustrySelectBean.Data data : bean.getData()) {
                                for (IndustrySelectBean.ThirdIndustryList thirdIndustryList : data.getThirdIndustryList()) {
                                    thirdIndustryList.setSecondIndustryName(data.getSecondIndustryName());
                                    thirdIndustryList.setSecondIndustryId(data.getSecondIndustryId());
                                }
                            }
                            datas.addAll(bean.getData());
                            industryLayoutAdapter = new IndustryLayoutAdapter(IndustryChooseActivity.this, datas, new IndustryLayout2Adapter.MyViewHolerClicks() {
                                @Override
                                public void onItemClick(IndustrySelectBean.ThirdIndustryList data) {
                                    setSelect(data);
                                }
                            });
                            rvIndustryList.setLayoutManager(new LinearLayoutManager(mActivity));
                            industryLayoutAdapter.add(datas);
                            rvIndustryList.setAdapter(industryLayoutAdapter);

                        } else {
                            T.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("网络请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Fetches the level-one list (argument 1) into the ListView. A click highlights the row and
     * loads its groups. The first row is loaded by default, so the grouped list is filled without
     * any user action. A non-200 status is ignored without a message.
     */
    public void getIndustryLevel1() {
        Network.remote()
                .getMerchantLevel1(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantIndustryLevel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(final MerchantIndustryLevel data) {
                        if (data.getStatus() == 200) {

                            levelAdapter = new LevelAdapter(data.getData(), IndustryChooseActivity.this);
                            mLvView.setAdapter(levelAdapter);
                            mLvView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    levelAdapter.setSelectPosition(position);
                                    getIndustry(data.getData().get(position).getId());
                                }
                            });
                            //默认选中第一个
                            getIndustry(data.getData().get(0).getId());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("网络请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A checked entry replaces any selected entry from the same second-level group and is
     * appended. Example: selection [A1 (group A), B3]; tapping checked A2 removes A1, giving [B3,
     * A2]. An unchecked entry is removed by matching id. Both views are then refreshed from the
     * static list.
     */
    public void setSelect(IndustrySelectBean.ThirdIndustryList data) {
        if (data.isChecked()) {
            for (IndustrySelectBean.ThirdIndustryList industryDatas : displayIndustryAdapter.getData()) {
                if (industryDatas.getSecondIndustryId() == data.getSecondIndustryId()) {
                    displayIndustryDatas.remove(industryDatas);
                }
            }

            displayIndustryDatas.add(data);
        } else {
            for (IndustrySelectBean.ThirdIndustryList industryDatas : displayIndustryAdapter.getData()) {
                if (industryDatas.getId() == data.getId()) {
                    displayIndustryDatas.remove(industryDatas);
                }
            }
        }
        industryLayoutAdapter.notifyDataSetChanged();
        displayIndustryAdapter.replaceData(displayIndustryDatas);

    }
}
