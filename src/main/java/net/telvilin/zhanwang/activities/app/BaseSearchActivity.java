/*
 * Search screen for either industry merchants or exhibitors, chosen by the SEARCH_TYPE intent
 * extra. Typing asks FuzzyPresenter for suggestions shown in the AutoCompleteTextView dropdown.
 * Picking a suggestion, pressing the keyboard's search key or tapping a history key calls
 * startSearch, which records the key as type 3 Realm history, puts it in pageRequestBean and
 * triggers a refresh. getData sends the paged request, and getSearchResultSuccess turns either
 * result type into BaseSearchResult rows. isSearch mutes suggestion requests between startSearch
 * and the search's answer.
 */
package net.telvilin.zhanwang.activities.app;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.activities.cata.ExhibitionDetailsActivity;
import net.telvilin.zhanwang.activities.industry.IndustryDetailsActivity;
import net.telvilin.zhanwang.activities.pay.OrderPayActivity;
import net.telvilin.zhanwang.common.bean.ExhibitorListBean;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.SearchHistory;
import net.telvilin.zhanwang.common.bean.request.ExhibiotRequest;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.BaseSearchResult;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.MerchantFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.OrderInfo;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.SoftKeyboardUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.BaseSearchAdapter;
import net.telvilin.zhanwang.common.view.adapter.BaseSearchResultAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomDialog;
import net.telvilin.zhanwang.common.view.custom.RecyclerViewItemDecoration;
import net.telvilin.zhanwang.frags.cata.IndustryFragment;
import net.telvilin.zhanwang.presenter.main.FuzzyPresenter;
import net.telvilin.zhanwang.view.IFuzzyView;

/**
 * mAdapter, mPresenter and pageSize come from BaseRefreshActivity. This class supplies the refresh
 * layout, the result list and the adapter through the overridden get methods.
 */
public class BaseSearchActivity extends BaseRefreshActivity<IFuzzyView, FuzzyPresenter, BaseSearchResult, BaseSearchResultAdapter>implements IFuzzyView {
    //标准化的搜索Activity

    @BindView(R.id.et_search)
    AutoCompleteTextView mEtSearch;//输入框
    @BindView(R.id.iv_back)
    ImageView mIvBack; //返回按钮
    @BindView(R.id.rv_search_history)
    RecyclerView mRvSearchHistory; //搜索历史
    @BindView(R.id.rv_search_result)
    RecyclerView mRvSearchResult;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ib_delete)
    ImageView mIbDelete;//删除按钮
    @BindView(R.id.ll_parent)
    LinearLayout mllparent;

    /**
     * Live Realm query of all type 3 history. It is also the set that the delete button removes.
     */
    private RealmResults<SearchHistory> datas;
    private BaseSearchAdapter mSearchAdapter;//搜索历史
    /**
     * Opened lazily in initSearchHistory and closed in onDestroy; every history read and write
     * goes through it.
     */
    private Realm mRealm;
    /**
     * Set by startSearch and cleared when the search succeeds or fails; while it is set, text
     * changes don't request suggestions.
     */
    private boolean isSearch = false; //防止请求多次,在点击线束点自动请求,进行标识


    @Override
    protected FuzzyPresenter createPresenter() {
        return new FuzzyPresenter();
    }
    /**
     * Holds the current search key set in startSearch, plus the page numbers; getData copies its
     * name into exhibiotRequest.
     */
    private PageRequestBean pageRequestBean;
    private ExhibiotRequest exhibiotRequest;
    /**
     * Backing list passed to the result adapter; getSearchResultSuccess clears and refills it.
     */
    private List<BaseSearchResult> searchDatas;


    private  int SEARCH_TYPE;//用于区分搜索类型,1为行业搜索,其他为展商搜索


    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initialize() {
        // The listeners set up here run before pageRequestBean and SEARCH_TYPE exist. They read
        // those fields only later, when the user types or searches.
        initSearchView();
        initSearchHistory();
        ImageUtils.setDrawableSize(mEtSearch, R.dimen.dp_10);
        pageRequestBean = new PageRequestBean();
        exhibiotRequest=new ExhibiotRequest();
        searchDatas = new ArrayList<>();
        // Defaults to 1 when the extra is missing, so the screen then searches industries.
        SEARCH_TYPE = getIntent().getIntExtra("SEARCH_TYPE", 1);
        initEvent();

    }

    private void initEvent() {
        // For type 1, a row tap opens IndustryDetailsActivity for that merchant. For other types
        // it shows the buy dialog while IndustryFragment.isReadAll is false, and otherwise opens
        // ExhibitionDetailsActivity expecting a result for request code 102.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (SEARCH_TYPE==1){
                    BaseSearchResult bean= (BaseSearchResult) adapter.getData().get(position);
                Intent intent = new Intent(BaseSearchActivity.this, IndustryDetailsActivity.class);
                intent.putExtra("data_id", bean.getMerchantId());
                intent.putExtra("exhibitorName",bean.getName());
                    intent.putExtra("exhibitorLogo",bean.getCoverImages());
                startActivity(intent);
                }else {
                    if (!IndustryFragment.isReadAll){
                        showBuyDialog();
                    }else {
                        BaseSearchResult bean= (BaseSearchResult) adapter.getData().get(position);
                        Intent intent = new Intent(BaseSearchActivity.this, ExhibitionDetailsActivity.class);
                        intent.putExtra("isRelease",false);
                        intent.putExtra("data_id", bean.getExhibitorId());
                        intent.putExtra("exhibitionId", bean.getExhibitionId());
                        intent.putExtra("merchantId", bean.getId());
                        intent.putExtra("exhibitorLogo",bean.getCoverImages());
                        intent.putExtra("exposition",bean.getExposition());
                        intent.putExtra("vip",bean.getVipVersion());
                        intent.putExtra("collection",bean.isCollection());
                        startActivityForResult(intent,102);
                    }
                }
            }
        });
    }




    private CustomDialog dialog;

    /**
     * Replaces any dialog still showing with a new one built from dialog_bug. Its buy button
     * dismisses it and orders using the first result row, so it needs at least one row in
     * mAdapter.
     */
    public void showBuyDialog() {

        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
        dialog = new CustomDialog(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                R.layout.dialog_bug, R.style.Theme_dialog, Gravity.CENTER, R.style.pop_anim_style);


        dialog.getWindow().findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.getWindow().findViewById(R.id.btn_buy).setOnClickListener(v -> {
            dialog.dismiss();
            // The first row's exhibition id serves for the order, since exhibitor searches all use
            // the single exhibitionId taken from the intent.
            order(mAdapter.getData().get(0).getExhibitionId());
        });

        dialog.show();
    }

    @Override
    protected void onResume () {
        super.onResume();
        // Re-binds the result rows every time this screen resumes.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Posts goodsId and type "1" as strings to createOrder on an io thread and handles the answer
     * on the main thread. Status 200 opens OrderPayActivity with the order data; any other status
     * shows the server message, and errors are only printed.
     */
    public void order(int goodsId) {

        Map<String, String> map = new HashMap<>();

        // Concatenating with "" turns the int into its decimal string, e.g. 42 becomes "42".
        map.put("goodsId", goodsId + "");
        map.put("type", "1");


        Network.remote()
                .createOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(OrderInfo result) {
                        if (result.getStatus() == 200) {
                            Intent intent = new Intent(BaseSearchActivity.this, OrderPayActivity.class);
                            intent.putExtra("data_data", result.getData());
                            startActivity(intent, false);
                        }else {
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
    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // Also tells the base class not to do its first refresh, so results load only after
        // startSearch calls autoRefresh.
        setFirstRefresh(false);
        return mRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mRvSearchResult;
    }

    @Override
    protected BaseSearchResultAdapter getAdapter() {
        // Reads the extra again instead of using the field, so the row layout matches the search
        // type even if this runs before initialize. Type 1 gets item_search_industry and other
        // types get item_search_industry_details.
        SEARCH_TYPE = getIntent().getIntExtra("SEARCH_TYPE", 1);
        if (SEARCH_TYPE==1)
        return new BaseSearchResultAdapter(R.layout.item_search_industry, searchDatas);
        else
            return new BaseSearchResultAdapter(R.layout.item_search_industry_details, searchDatas);

    }

    @Override
    protected void onRefresh () {

    }

    @Override
    protected void getData ( int pageNo){

        // Both request objects get the same page. For example, pageNo 2 with a pageSize of 10 puts
        // 2 and 10 in pageRequestBean and PageQueryBean("2", "10") in exhibiotRequest.
        pageRequestBean.setPageNo(pageNo);
        pageRequestBean.setPageSize(pageSize);
        exhibiotRequest.setMerchantName(pageRequestBean.getName());
        exhibiotRequest.setPageQuery(new ExhibiotRequest.PageQueryBean(pageNo+"",pageSize+""));
        // An empty key sends nothing and only ends the refresh spinner. A non-empty key goes to
        // the industry or the exhibitor list call, depending on SEARCH_TYPE.
        if (!pageRequestBean.getName().equals("")) {
            if (SEARCH_TYPE == 1) {
                mPresenter.getIndustryList(pageRequestBean);
            } else {
                // Exhibitor searches are limited to the exhibition from the intent, with the
                // industry and new-exhibitor filters set to empty strings.
                exhibiotRequest.setExhibitionId(getIntent().getStringExtra("exhibitionId"));
                exhibiotRequest.setIndustryId("");
                exhibiotRequest.setIsNewExhibitor("");
                mPresenter.getExhibitorList(exhibiotRequest);
            }
        }else {
            mRefreshLayout.finishRefresh();
        }
    }







    /**
     * 初始化输入框:输入时请求联想词,选中联想词或点击键盘搜索时开始搜索
     */
    private void initSearchView() {
        // The AutoCompleteTextView has already put the chosen suggestion into the field, so the
        // search reads the field's text.
        mEtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startSearch(mEtSearch.getText().toString());
            }
        });

        RxViewUtils.textChanges(mEtSearch, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Called from RxViewUtils.textChanges. The dropdown is closed first so old
                // suggestions don't stay open while new ones load.
                String fuzzyStr = mEtSearch.getText().toString().trim();//
                mEtSearch.dismissDropDown();
                // Blank text or a search in progress sends no suggestion request.
                if (!TextUtils.isEmpty(fuzzyStr) && !isSearch) {
                    if (SEARCH_TYPE == 1) {
                        mPresenter.getIndustryFuzzy(fuzzyStr);
                    }else {
                        // Exhibitor suggestions need the exhibitionId extra parsed as an int.
                        mPresenter.exhibitorFuzzyResult(Integer.parseInt(getIntent().getStringExtra("exhibitionId")),fuzzyStr);
                    }
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is always consumed by returning true, even when the text is
                // blank and no search starts. Other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(key)) {
                        startSearch(key);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 初始化搜索历史
     */
    private void initSearchHistory() {

        // The loop inserts each record at index 0, which reverses the query order: records A, B, C
        // display as C, B, A.
        List<SearchHistory> data = new ArrayList<>();
        if (mRealm == null) mRealm = Realm.getDefaultInstance();
        datas = mRealm.where(SearchHistory.class).equalTo("type", 3).findAll();
        for (SearchHistory h:datas
                ) {
            data.add(0,h);
        }
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);// 按正常方向换行
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW); // 主轴为水平方向，起点在左端
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);//交叉轴方向拉伸
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);//主轴的起点对齐。
        mRvSearchHistory.addItemDecoration(new RecyclerViewItemDecoration(30));
        mRvSearchHistory.setLayoutManager(flexboxLayoutManager);
        L.e(datas.toString());
        mSearchAdapter = new BaseSearchAdapter(R.layout.item_seatch_text, data);
        mRvSearchHistory.setAdapter(mSearchAdapter);
        mSearchAdapter.bindToRecyclerView(mRvSearchHistory);

        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The key is put into the field before searching, so the box shows what is being
                // searched.
                mEtSearch.setText(mSearchAdapter.getData().get(position).getKey());
                startSearch(mSearchAdapter.getData().get(position).getKey());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ib_delete})
    public void onViewTouch(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ib_delete:
                // The delete runs inside a transaction because Realm allows writes only within
                // one. The history list is then rebuilt from a fresh query, which is now empty.
                mRealm.beginTransaction();
                datas.deleteAllFromRealm();
                mRealm.commitTransaction();
                initSearchHistory();
                break;
        }
    }

    /**
     * isSearch is set first so the text change that follows does not ask for suggestions. The key
     * is stored only if no type 3 SearchHistory already has it.
     */
    public void startSearch(String key) {
        isSearch = true;
        mRvSearchHistory.setVisibility(View.GONE);
        mllparent.setVisibility(View.GONE);
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setType(3);
        searchHistory.setKey(key);


        // The check matches on both key and type 3, so the same key stored under another type
        // doesn't stop it being saved here.
        if(mRealm.where(SearchHistory.class).equalTo("key",key).equalTo("type",3).findAll().size()==0) {
            mRealm.beginTransaction();
            mRealm.insert(searchHistory);
            mRealm.commitTransaction();
        }
        SoftKeyboardUtils.hideSoftKeyboard(this, mEtSearch);
        pageRequestBean.setName(key);
        // The name must be set before autoRefresh because getData reads it to decide whether to
        // send a request and to build it.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showProgress(int requestCode) {
        // Only shows a short "start searching" toast; requestCode is ignored.
        T.showShort("开始搜索");
    }

    @Override
    public void hiddenProgress() {
    }

    @Override
    public void getFuzzySuccess(MerchantFuzzyResult mMerchantFuzzyResult) {
        // The dropdown opens only when the suggestions add something. For example, typed "abc"
        // with ["abc"] closes it, ["abc", "abcd"] opens it, and an empty list closes it.
        List<MerchantFuzzyResult.DataBean> data = mMerchantFuzzyResult.getData();
        List<String> autoChars = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            //第一步，插入数据
            autoChars.add(data.get(i).getName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, autoChars);
        mEtSearch.setAdapter(arrayAdapter);
        if (autoChars.size() == 1 && autoChars.get(0).equals(mEtSearch.getText().toString().trim())) {
            mEtSearch.dismissDropDown();
        } else if (autoChars.size() > 0) {
            mEtSearch.showDropDown();
        } else {
            mEtSearch.dismissDropDown();
        }
    }

    @Override
    public void getFuzzyFaild(String msg) {
    }

    @Override
    public void exhibitorFuzzySuccess(ExhibitorFuzzyResult mExhibitorFuzzyResult) {
        List<ExhibitorFuzzyResult.DataBean> data = mExhibitorFuzzyResult.getData();
        List<String> autoChars = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            //第一步，插入数据
            autoChars.add(data.get(i).getMerchantName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, autoChars);
        mEtSearch.setAdapter(arrayAdapter);
        if (autoChars.size() == 1 && autoChars.get(0).equals(mEtSearch.getText().toString().trim())) {
            mEtSearch.dismissDropDown();
        } else if (autoChars.size() > 0) {
            mEtSearch.showDropDown();
        } else {
            mEtSearch.dismissDropDown();
        }
    }

    @Override
    public void exhibitorFuzzyFaild(String msg) {

    }

    @Override
    public void getSearchResultSuccess(Object mResultBean) {
        // Clearing isSearch lets typing request suggestions again once the search has answered.
        isSearch = false;
        mEtSearch.dismissDropDown();
        // Old rows are cleared first. A result that is neither IndustryBean nor ExhibitorListBean
        // leaves the list empty, and addDataToRecyclerView is not called.
        searchDatas.clear();

        //请求数据成功,展示搜索结果
        if (mResultBean instanceof IndustryBean) {
            for (IndustryBean.MerchantList mMerchantList:((IndustryBean) mResultBean).getData().getMerchantList()
                 ) {
                // The first argument tags the row kind: 1 for industry merchants here, 2 for
                // exhibitors below.
                BaseSearchResult result = new BaseSearchResult(1,mMerchantList.getMerchantId(), mMerchantList.getName(), mMerchantList.getImageUrl(), mMerchantList.getCollection(), mMerchantList.getRequirement(), mMerchantList.getProduct(),mMerchantList.getEnName(),mMerchantList.getVipVersion());
                searchDatas.add(result);
            }


            addDataToRecyclerView(searchDatas);

        }else if (mResultBean instanceof ExhibitorListBean) {
            for (ExhibitorListBean.ExhibitorList mexhibitorList:((ExhibitorListBean) mResultBean).getData().getExhibitorList()
                 ) {
                BaseSearchResult result = new BaseSearchResult(2,mexhibitorList.getMerchantId(),mexhibitorList.getSeq(),mexhibitorList.getExhibitorId(),mexhibitorList.getName(),mexhibitorList.getExhibitionId(),mexhibitorList.getProduct(),
                        mexhibitorList.getCoverImages(),mexhibitorList.getExposition(),mexhibitorList.getRequirement(),mexhibitorList.getCollection(),mexhibitorList.getNewExhibitor(),mexhibitorList.getExpositionUrl(),mexhibitorList.getEnName(),mexhibitorList.getVipVersion());
                searchDatas.add(result);
            }
            addDataToRecyclerView(searchDatas);

        }

    }

    @Override
    public void getSearchResultFaild(String msg) {
        // A failed search only clears isSearch so suggestions resume; no message is shown.
        isSearch = false;
    }


    @Override
    protected void onDestroy() {
        // Closes the Realm opened in initSearchHistory before the base class tears down.
        mRealm.close();
        super.onDestroy();
    }
}
