/*
 * Lets the user add industries to their profile. The profile's current industries arrive as the
 * "industryList" extra and seed a three-column grid. The grid's setup asks the presenter for the
 * A–Z industry catalogue, and getIndustrySortSuccess turns the result into 26 letter rows with a
 * side index for jumping between them. Ticking a catalogue item adds a local entry to the grid (at
 * most 5 entries in all), and unticking or deleting it removes the entry and clears the tick. The
 * title bar's right button posts only the local ids, then broadcasts an AddIndustryEvent and
 * closes.
 */
package net.telvilin.zhanwang.activities.person;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.IndustryList;
import net.telvilin.zhanwang.common.bean.event.AddIndustryEvent;
import net.telvilin.zhanwang.common.bean.result.IndustrySort;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.AlphabetAdapter;
import net.telvilin.zhanwang.common.view.adapter.DisplayIndustryAdapter;
import net.telvilin.zhanwang.common.view.adapter.IndustrySelectListAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.IndustrySelectPresenter;
import net.telvilin.zhanwang.view.IIndustrySelectView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class IndustrySelectActivity extends BaseActivity<IIndustrySelectView, IndustrySelectPresenter> implements IIndustrySelectView {

    private CustomTitleBar mCtb;
    private RecyclerView mRvIndustry;
    private RecyclerView mRvIndustryList;
    private RecyclerView mRvCode;
    private IndustrySelectListAdapter industrSelectListAdapter;
    /**
     * Check-mark icon, decoded once and shared by the list adapter and the click handler so ticked
     * rows look the same however they were ticked.
     */
    private BitmapDrawable bitmapDrawable;
    /**
     * One list per letter in A..Z order, so row index 0 is "A" and row 25 is "Z"; the alphabet
     * index relies on this order to scroll.
     */
    private List<List<IndustrySort.DataBean.Data>> datas;
    /**
     * Grid contents before the adapter takes them; also the source of the ids that
     * getIndustrySortSuccess locks as already selected.
     */
    private List<IndustryList.DataBean> displayIndustryDatas;
    private List<Integer> alreadySelecterIndutryId;
    private DisplayIndustryAdapter displayIndustryAdapter;


    @Override
    protected IndustrySelectPresenter createPresenter() {
        return new IndustrySelectPresenter();
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mRvIndustry = (RecyclerView) findViewById(R.id.rv_industry);
        mRvIndustryList = (RecyclerView) findViewById(R.id.rv_industry_list);
        mRvCode = (RecyclerView) findViewById(R.id.rv_code);
    }


    @Override
    protected void init() {
        initData();
        initAlphabetAdapter();
        initEvent();
    }


    /**
     * Requires the "industryList" extra; if it is absent, getIndustryList is called on null and
     * init fails. The ids are copied into a new list before the grid is built, and building the
     * grid is what starts the catalogue request.
     */
    private void initData() {
        bitmapDrawable = new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.ren_bianji_icon_gou));
        UserDetail.DataBean industryListData = (UserDetail.DataBean) getIntent().getSerializableExtra("industryList");

        displayIndustryDatas = new ArrayList<>();
        displayIndustryDatas.addAll(industryListData.getIndustryList());

        initDisplayIndustryAdapter();
    }

    /**
     * Replaces the grid's data with the server's list and rebuilds the adapter, which also
     * requests the catalogue again; a non-200 status only shows the message.
     */
    private void getDisplayIndustry() {
        //展示出来的行业
        Network.remote()
                .getDisplayIndustry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<IndustryList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(IndustryList result) {
                        L.e("---------------------industryList:" + result);
                        if (result.getStatus() == 200) {
                            displayIndustryDatas = result.getData();
                            initDisplayIndustryAdapter();
                        } else {
                            T.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Must run before the catalogue result arrives, because the list adapter's click handler reads
     * displayIndustryAdapter to count and edit the grid.
     */
    private void initDisplayIndustryAdapter() {
        mRvIndustry.setLayoutManager(new GridLayoutManager(this, 3));
        displayIndustryAdapter = new DisplayIndustryAdapter(R.layout.item_tv_industry_blue);
        displayIndustryAdapter.addData(displayIndustryDatas);
        displayIndustryAdapter.bindToRecyclerView(mRvIndustry);
        displayIndustryAdapter.setDeleteLocalIndustryListener(new DisplayIndustryAdapter.DeleteLocalIndustryListener() {
            @Override
            public void onClick(int position) {
                //点击删除时将该行业原本的选中状态进行修改
                IndustryList.DataBean data = displayIndustryAdapter.getData().get(position);
                // Without the A–Z list there is no check mark to clear; just drop the grid entry.
                if (industrSelectListAdapter == null) {
                    displayIndustryAdapter.remove(position);
                    return;
                }
                List<List<IndustrySort.DataBean.Data>> data1 = industrSelectListAdapter.getData();
                for (int i = 0; i < data1.size(); i++) {
                    List<IndustrySort.DataBean.Data> data2 = data1.get(i);
                    for (int j = 0; j < data2.size(); j++) {
                        IndustrySort.DataBean.Data data3 = data2.get(j);
                        if (data.getId() == data3.getId()) {
                            data3.setChecked(false);
                            industrSelectListAdapter.notifyItemChanged(i);
                            displayIndustryAdapter.remove(position);
                            break;
                        }
                    }
                }
            }
        });

        // Each rebuild of the grid issues a new catalogue request; the reply comes back through
        // getIndustrySortSuccess.
        mPresenter.getIndustrySort();
    }

    /**
     * 初始化显示行业列表的适配器
     **/
    private void initIndustryListAdapter(List<List<IndustrySort.DataBean.Data>> listDatas) {
        industrSelectListAdapter = new IndustrySelectListAdapter(R.layout.item_industry_list_select, listDatas);
        industrSelectListAdapter.setContext(mActivity);
        mRvIndustryList.setAdapter(industrSelectListAdapter);
        mRvIndustryList.setLayoutManager(new LinearLayoutManager(mActivity));

        industrSelectListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        industrSelectListAdapter.setBitmapDrawable(bitmapDrawable);

        industrSelectListAdapter.setIndustrySelectListClickListener(new IndustrySelectListAdapter.IndustrySelectListClickListener() {
            @Override
            public void onClick(int position, int itemPosition, TextView textView) {
                List<IndustrySort.DataBean.Data> data = industrSelectListAdapter.getData().get(position);
                IndustrySort.DataBean.Data data1 = data.get(itemPosition);

                //超过显示数限制的无法再添加
                if (displayIndustryAdapter.getData().size() >= 5 && !data1.isChecked()) {
                    T.showShort("最多选5个");
                    return;
                }

                // Industries that came in with the profile are locked: they can't be unticked here
                // and can't be ticked a second time.
                if (data1.isAlreadySelected()) {
                    T.showShort("不可更改状态");
                    return;
                }

                if (!data1.isChecked()) {
                    textView.setCompoundDrawables(null, null, bitmapDrawable, null);
                    ImageUtils.setDrawableSize(textView);

                    data1.setChecked(true);

                    IndustryList.DataBean displayData = new IndustryList.DataBean();
                    displayData.setId(data1.getId());
                    // The local flag marks entries picked on this screen; updateIndustry sends
                    // only these.
                    displayData.setLocal(true);
                    displayData.setName(data1.getName());
                    displayIndustryAdapter.addData(displayData);

                } else {
                    textView.setCompoundDrawables(null, null, null, null);
                    data1.setChecked(false);

                    List<IndustryList.DataBean> data2 = displayIndustryAdapter.getData();
                    // Every grid entry with this id is removed, not just the first one.
                    for (int i = 0; i < data2.size(); i++) {
                        if (data2.get(i).getId() == data1.getId()) {
                            displayIndustryAdapter.remove(i);
                        }
                    }

                }

            }
        });
    }


    /**
     * 初始化准备按照首字母索引的适配器
     **/
    private void initAlphabetAdapter() {
        List<String> alphabetList = new ArrayList<>();
        for (int i = 0; i < 26; i++) {
            alphabetList.add(String.valueOf((char) ('A' + i)));
        }

        final AlphabetAdapter alphabetAdapter = new AlphabetAdapter(R.layout.item_alphabet, alphabetList);

        mRvCode.setAdapter(alphabetAdapter);
        mRvCode.setLayoutManager(new LinearLayoutManager(mActivity));
        alphabetAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        alphabetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                String letter = alphabetList.get(i);

                if (industrSelectListAdapter != null) {
                    // The scroll happens only once the catalogue exists and has a row at that
                    // index. For example, tapping "C" (i = 2) scrolls to row 2 whenever there are
                    // at least 3 rows.
                    int postion = industrSelectListAdapter.getData().size() - 1;
                    if (postion >= i) {
                        mRvIndustryList.scrollToPosition(i);
                    }
                }
            }
        });
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }

            @Override
            public void onRightClick() {
                updateIndustry();
            }
        });
    }


    /**
     * 修改用户选择的行业
     */
    private void updateIndustry() {

        StringBuilder requestData = new StringBuilder();
        List<IndustryList.DataBean> data = displayIndustryAdapter.getData();
        int size = data.size();
        requestData.append("[");
        for (int i = 0; i < size; i++) {
            if (data.get(i).isLocal()) {
                if (i != size - 1) {
                    requestData.append(data.get(i).getId()).append(",");
                } else {
                    requestData.append(data.get(i).getId());
                }
            }
        }

        requestData.append("]");
        // A length of 2 means only "[]" was written: no local entries, so nothing is sent.
        if (requestData.toString().length() == 2) {
            T.showShort("你还没有选择需要新增的行业");
            return;
        }
        L.e("--------------------------request:" + requestData.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestData.toString());
        Network.remote()
                .updateIndustry(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StaticResult result) {
                        L.e("--------------------------result:" + result);
                        // On status 200 the event tells other screens that the industries changed,
                        // and the screen closes. The server's message is shown whatever the
                        // status.
                        if (result.getStatus() == 200) {
                            EventBus.getDefault().post(new AddIndustryEvent("", 10));
                            closeActivity();
                        }
                        T.showShort(result.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        T.showShort("修改失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_industry_select;
    }

    @Override
    public void showProgress(int title) {

    }

    @Override
    public void hiddenProgress() {

    }


    @Override
    public void getIndustrySortSuccess(IndustrySort sort) {
        IndustrySort.DataBean data = sort.getData();

        datas = new ArrayList<>();
        datas.add(data.getA());
        datas.add(data.getB());
        datas.add(data.getC());
        datas.add(data.getD());
        datas.add(data.getE());
        datas.add(data.getF());
        datas.add(data.getG());
        datas.add(data.getH());
        datas.add(data.getI());
        datas.add(data.getJ());
        datas.add(data.getK());
        datas.add(data.getL());
        datas.add(data.getM());
        datas.add(data.getN());
        datas.add(data.getO());
        datas.add(data.getP());
        datas.add(data.getQ());
        datas.add(data.getR());
        datas.add(data.getS());
        datas.add(data.getT());
        datas.add(data.getU());
        datas.add(data.getV());
        datas.add(data.getW());
        datas.add(data.getX());
        datas.add(data.getY());
        datas.add(data.getZ());

        // Ids in the grid at this point (the profile's industries) are flagged already selected,
        // so catalogue clicks can't toggle them.
        alreadySelecterIndutryId = new ArrayList<>();

        //已经选择的行业标记
        for (int i = 0; i < displayIndustryDatas.size(); i++) {
            alreadySelecterIndutryId.add(displayIndustryDatas.get(i).getId());
        }

        for (int i = 0; i < datas.size(); i++) {
            List<IndustrySort.DataBean.Data> list = datas.get(i);
            for (int j = 0; j < list.size(); j++) {
                IndustrySort.DataBean.Data data1 = list.get(j);
                if (alreadySelecterIndutryId.contains(data1.getId())) {
                    data1.setAlreadySelected(true);
                }
            }
        }

        initIndustryListAdapter(datas);
    }

    @Override
    public void getIndustrySortFailed(String msg) {
        T.showShort(msg);
    }

}
