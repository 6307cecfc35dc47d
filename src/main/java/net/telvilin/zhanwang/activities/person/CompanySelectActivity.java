/*
 * Lets a user pick industries for a company as one step of a multi-screen company setup. init
 * reads the request and saved license data from the intent, builds a letter index and a grid of
 * chosen industries, then fetches a pinyin-sorted list of industry groups. The checked flags on
 * the fetched third-level items drive the selection: setSelect rebuilds the chosen grid from them
 * after every toggle, and deleting a chip unchecks its item. The title bar's right button stores
 * the chosen ids in the request and moves to the next screen.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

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

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.request.InsertUpdateRequest;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.IndustrySelectBean;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.PinyinUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.AlphabetAdapter;
import net.telvilin.zhanwang.common.view.adapter.CompanyIndustryAdapter;
import net.telvilin.zhanwang.common.view.adapter.IndustryLayout2Adapter;
import net.telvilin.zhanwang.common.view.adapter.IndustryLayoutAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class CompanySelectActivity extends BaseActivity {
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
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Selection limit shown in the tip: 5 for identity 2, otherwise 1. Being static, it holds
     * whatever value the most recently initialised instance set.
     */
    public static int NUMS;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the screen calls the network directly.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_company_select;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    /**
     * Second-level industry groups from the fetch, sorted by pinyin; the alphabet index scans it
     * and setSelect takes items from it by index.
     */
    private List<IndustrySelectBean.Data> datas;

    private CompanyIndustryAdapter displayIndustryAdapter;

    /**
     * 展示用的行业数据
     */
    public static List<IndustrySelectBean.ThirdIndustryList> displayIndustryDatas;
    /**
     * Passed on through the flow; its identity id chooses the endpoint and limit, and nextPage
     * stores the selected ids in it.
     */
    private InsertUpdateRequest request;
    private IndustryLayoutAdapter industryLayoutAdapter;
    /**
     * Saved license data whose industry list pre-checks matching items after the fetch; may be
     * null.
     */
    private CompanyLicenseResult.DataBean dataBean;

    @Override
    protected void init() {
        initAlphabetAdapter();
        UserDetail.DataBean dataBeans = (UserDetail.DataBean) getIntent().getSerializableExtra("industryList");
        // Both lists must exist before initDisplayIndustryAdapter, which gives
        // displayIndustryDatas to the grid adapter and starts the fetch that fills datas.
        datas = new ArrayList<>();
        displayIndustryDatas = new ArrayList<>();
        dataBean = (CompanyLicenseResult.DataBean) getIntent().getSerializableExtra("data");
        // request has to be read before initDisplayIndustryAdapter, which reads its identity id.
        request = (InsertUpdateRequest) getIntent().getSerializableExtra("request");
        initDisplayIndustryAdapter();
        initEvent();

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

    private void nextPage() {
        List<Integer> list = new ArrayList<>();
        // Ids come from the chips currently shown, in display order.
        for (IndustrySelectBean.ThirdIndustryList thirdIndustryList : displayIndustryDatas) {
            list.add(thirdIndustryList.getId());
        }
        // With nothing chosen a toast is shown and the request is left unchanged.
        if (list.size() == 0) {
            T.showShort("请至少选择一个行业");
            return;
        }

        request.setIndustryIdList(list);
        Intent intent = new Intent(CompanySelectActivity.this, CompanyIntroductionActivity.class);
        intent.putExtra("data", dataBean);
        intent.putExtra("request", request);
        // The same request object, now holding the ids, goes on to CompanyIntroductionActivity
        // together with the license data.
        startActivity(intent, false);
    }

    /**
     * Looks only at the two topmost entries of AppClient.activities, from the top down, and closes
     * each one that belongs to the company flow. Example: with the stack ending
     * CompanyLicenseUploadActivity, CompanySelectActivity, both close; if the entry below this
     * screen is an unrelated one, only this screen closes.
     */
    @OnClick(R.id.ib_cancel)
    public void onViewClicked() {
        for (int i = AppClient.activities.size() - 1; i >= AppClient.activities.size() - 2; i--) {
            Activity activity = AppClient.activities.get(i);
            if (activity instanceof CompanyLicenseUploadActivity || activity instanceof CompanyIntroductionActivity || activity instanceof CompanyUploadActivity || activity instanceof CompanySelectActivity) {
                closeActivity(activity);
            }
        }
    }

    private void initDisplayIndustryAdapter() {
        // Three chips per row.
        rvIndustry.setLayoutManager(new GridLayoutManager(this, 3));
        displayIndustryAdapter = new CompanyIndustryAdapter(R.layout.item_tv_industry_blue);
        displayIndustryAdapter.addData(displayIndustryDatas);
        displayIndustryAdapter.bindToRecyclerView(rvIndustry);
        // Looks up the tapped chip's id among the fetched groups; on a match it removes the chip
        // at that position from both the adapter and displayIndustryDatas, unchecks the item and
        // redraws the group list so its check mark clears. Using one position for both removals
        // requires the two lists to stay in the same order.
        displayIndustryAdapter.setDeleteLocalIndustryListener(new CompanyIndustryAdapter.DeleteLocalIndustryListener() {
            @Override
            public void onClick(int position) {
                IndustrySelectBean.ThirdIndustryList thirdIndustryList = CompanySelectActivity.this.displayIndustryAdapter.getData().get(position);
                for (int i = 0; i < datas.size(); i++) {
                    for (int j = 0; j < datas.get(i).getThirdIndustryList().size(); j++) {
                        if (datas.get(i).getThirdIndustryList().get(j).getId() != thirdIndustryList.getId()) {
                            continue;
                        }

                        displayIndustryAdapter.remove(position);
                        displayIndustryDatas.remove(position);
                        thirdIndustryList.setChecked(false);
                        industryLayoutAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Identity 2 gets the general industry list with up to 5 picks; any other identity gets
        // the service industry list with 1. NUMS is set before the fetch begins, so the tip below
        // can use it right away.
        if (request.getIdentityId() == 2) {
            NUMS = 5;
            getIndustry();
        } else {
            NUMS = 1;
            getServiceIndustry();
        }

        tvTips.setText("提示：每个用户最多只可以选择"+NUMS+"个行业");
    }

    private void initAlphabetAdapter() {
        final List<String> alphabetList = new ArrayList<>();
        // Builds the 26 letters A to Z; for example, 'A' + 2 gives 'C'.
        for (int i = 0; i < 26; i++) {
            alphabetList.add(String.valueOf(((char) ('A' + i))));
        }
        AlphabetAdapter alphabetAdapter = new AlphabetAdapter(R.layout.item_alphabet, alphabetList);
        rvCode.setAdapter(alphabetAdapter);
        rvCode.setLayoutManager(new LinearLayoutManager(mActivity));
        alphabetAdapter.openLoadAnimation(1);
        alphabetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String alphabet = alphabetList.get(position);
                // Scrolls to the first group whose pinyin starts with the tapped letter.
                if (industryLayoutAdapter != null) {
                    // Until the fetch succeeds industryLayoutAdapter is null and taps do nothing.
                    // Because datas is sorted by pinyin, the first match starts that letter's run;
                    // a letter with no groups leaves the list where it is.
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getPinyin().toUpperCase().startsWith(alphabet)) {
                            rvIndustryList.scrollToPosition(i);
                            break;
                        }
                    }
                }


            }
        });
    }

    /**
     * Loads the general industry tree on an IO thread and handles the reply on the main thread,
     * where the views are touched.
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
                    public void onNext(IndustrySelectBean industrySelectBean) {
                        if (industrySelectBean.getStatus() == 200) {
                            // The pinyin of each second-level name is both the sort key and the
                            // alphabet-index key. String.compareTo orders by character code, so
                            // "jianzhu" comes before "nongye".
                            for (IndustrySelectBean.Data data : industrySelectBean.getData()) {
                                data.setPinyin(PinyinUtils.getPinYin(data.getSecondIndustryName()));
                            }
                            Collections.sort(industrySelectBean.getData(), new Comparator<IndustrySelectBean.Data>() {
                                @Override
                                public int compare(IndustrySelectBean.Data o1, IndustrySelectBean.Data o2) {
                                    return o1.getPinyin().compareTo(o2.getPinyin());
                                }
                            });

                            // Pre-checks every third-level item whose id matches a saved industry,
                            // so earlier choices show as selected. The cost is groups × items ×
                            // saved entries.
                            if (dataBean != null && dataBean.getIndustryVoList() != null) {
                                for (IndustrySelectBean.Data data : industrySelectBean.getData()) {
                                    for (IndustrySelectBean.ThirdIndustryList thirdIndustryList : data.getThirdIndustryList()) {
                                        for (CompanyLicenseResult.IndustryVoList industryVoList : dataBean.getIndustryVoList()) {
                                            if (thirdIndustryList.getId() == industryVoList.getThirdIndustryId()) {
                                                thirdIndustryList.setChecked(true);
                                            }
                                        }
                                    }
                                }
                            }

                            // datas is filled before the adapter is built, so the adapter, the
                            // alphabet index and setSelect all see the same sorted groups.
                            datas.addAll(industrySelectBean.getData());
                            industryLayoutAdapter = new IndustryLayoutAdapter(CompanySelectActivity.this, datas, new IndustryLayout2Adapter.MyViewHolerClicks() {
                                @Override
                                public void onItemClick(IndustrySelectBean.ThirdIndustryList thirdIndustryList) {
                                    // Any toggle in the group list rebuilds the chip grid from the
                                    // checked flags.
                                    setSelect();
                                }
                            });

                            rvIndustryList.setLayoutManager(new LinearLayoutManager(mActivity));
                            industryLayoutAdapter.add(datas);
                            rvIndustryList.setAdapter(industryLayoutAdapter);
                            // Initial sync so pre-checked items appear as chips at once.
                            setSelect();

                        } else {
                            // On a non-200 status the server's message is shown and no list is
                            // built.
                            T.showShort(industrySelectBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse failure a generic retry toast is shown; nothing is
                        // built.
                        T.showShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Same flow as getIndustry against the service industry endpoint, used for identities other
     * than 2; pre-checking and setSelect behave the same way.
     */
    public void getServiceIndustry() {
        Network.remote().getServiceIndutrys()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustrySelectBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(IndustrySelectBean industrySelectBean) {
                        if (industrySelectBean.getStatus() == 200) {
                            for (IndustrySelectBean.Data data : industrySelectBean.getData()) {
                                data.setPinyin(PinyinUtils.getPinYin(data.getSecondIndustryName()));
                            }
                            Collections.sort(industrySelectBean.getData(), new Comparator<IndustrySelectBean.Data>() {
                                @Override
                                public int compare(IndustrySelectBean.Data o1, IndustrySelectBean.Data o2) {
                                    return o1.getPinyin().compareTo(o2.getPinyin());
                                }
                            });

                            if (dataBean != null && dataBean.getIndustryVoList() != null) {
                                for (IndustrySelectBean.Data data : industrySelectBean.getData()) {
                                    for (IndustrySelectBean.ThirdIndustryList thirdIndustryList : data.getThirdIndustryList()) {
                                        for (CompanyLicenseResult.IndustryVoList industryVoList : dataBean.getIndustryVoList()) {
                                            if (thirdIndustryList.getId() == industryVoList.getThirdIndustryId()) {
                                                thirdIndustryList.setChecked(true);
                                            }
                                        }
                                    }
                                }
                            }

                            datas.addAll(industrySelectBean.getData());
                            industryLayoutAdapter = new IndustryLayoutAdapter(CompanySelectActivity.this, datas, new IndustryLayout2Adapter.MyViewHolerClicks() {
                                @Override
                                public void onItemClick(IndustrySelectBean.ThirdIndustryList thirdIndustryList) {
                                    setSelect();
                                }
                            });

                            rvIndustryList.setLayoutManager(new LinearLayoutManager(mActivity));
                            industryLayoutAdapter.add(datas);
                            rvIndustryList.setAdapter(industryLayoutAdapter);
                            setSelect();

                        } else {
                            T.showShort(industrySelectBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Rebuilds displayIndustryDatas from scratch by scanning the checked third-level items in
     * group order, then refreshes both lists. It reads the flags from the adapter's items but
     * takes the objects from datas at the same indices, so the two must hold the same groups in
     * the same order. Example: groups A {x checked, y} and B {z checked} give chips x, z.
     */
    public void setSelect() {
        displayIndustryDatas.clear();
        for (int i = 0; i < industryLayoutAdapter.getItems().size(); i++) {
            for (int j = 0; j < industryLayoutAdapter.getItems().get(i).getThirdIndustryList().size(); j++) {
                if (industryLayoutAdapter.getItems().get(i).getThirdIndustryList().get(j).isChecked()) {
                    displayIndustryDatas.add(datas.get(i).getThirdIndustryList().get(j));
                }
            }
        }
        // Redraws the group list so the check marks match.
        industryLayoutAdapter.notifyDataSetChanged();
        // replaceData gives the chip adapter the fresh list; the delete callback relies on its
        // positions matching displayIndustryDatas.
        displayIndustryAdapter.replaceData(displayIndustryDatas);
    }

}
