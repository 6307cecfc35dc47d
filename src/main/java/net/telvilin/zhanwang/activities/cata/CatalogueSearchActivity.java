/*
 * Search screen for two kinds of lookup, CATA or PLAN, chosen by the serialized "f" extra. As the
 * user types, the trimmed text goes to the presenter's fuzzy search for that kind, and the
 * returned names fill the text field's drop-down. Past search keys are kept in Realm as
 * SearchHistory rows, type 1 for CATA and 2 otherwise. They are listed through the base adapter,
 * with a per-row remove and a delete-all footer. Picking a suggestion, pressing the keyboard's
 * search key or tapping a history row each go through setResultWithSearch. That method saves the
 * key and then either opens PlanExhibitionActivity or returns the text to the caller.
 */
package net.telvilin.zhanwang.activities.cata;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseAdapterActivity;
import net.telvilin.zhanwang.activities.home.PlanExhibitionActivity;
import net.telvilin.zhanwang.common.bean.SearchHistory;
import net.telvilin.zhanwang.common.bean.request.CountryListResilt;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzy;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.SoftKeyboardUtils;
import net.telvilin.zhanwang.common.view.adapter.SearchHistoryAdapter;
import net.telvilin.zhanwang.common.view.adapter.SearchResultAdapter;
import net.telvilin.zhanwang.frags.main.CatalogueFragment;
import net.telvilin.zhanwang.presenter.main.CatalogueFuzzyPresenter;
import net.telvilin.zhanwang.view.ICatalogueFuzzyView;

public class CatalogueSearchActivity extends BaseAdapterActivity<ICatalogueFuzzyView, CatalogueFuzzyPresenter, SearchHistory, SearchHistoryAdapter>
implements ICatalogueFuzzyView {

    private LinearLayout mLlTitle;
    private AutoCompleteTextView mEtSearch;
    private TextView mTvCancel;
    private RecyclerView mRvResult;
    /**
     * Hides the base class's field of the same name; getRecyclerView fills this one and returns
     * it, so the base stores the same view in its own mRv.
     */
    private RecyclerView mRv;
    private CatalogueFragment.FragmentWhich f;

    /**
     * Live Realm results for this screen's history type; they feed both the list and the
     * deletions.
     */
    private RealmResults<SearchHistory> datas;

    public RealmResults<SearchHistory> getDatas() {
        return datas;
    }

    public void setDatas(RealmResults<SearchHistory> datas) {
        this.datas = datas;
    }

    private SearchResultAdapter getSearchResultAdapter;
    private SearchResultAdapter searchResultAdapter;

    private Realm mRealm;

    @Override
    protected void initView() {
        mLlTitle = (LinearLayout) findViewById(R.id.ll_title);
        mEtSearch = (AutoCompleteTextView) findViewById(R.id.et_search);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        // 没用
        mRvResult = (RecyclerView) findViewById(R.id.rv_result);

        ImageUtils.setDrawableSize(mEtSearch, R.dimen.dp_10);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        if (mRv == null)
            mRv = (RecyclerView) findViewById(R.id.rv);
        return mRv;
    }

    @Override
    protected void initOthers() {
        initData();
        initEvent();
    }

    /**
     * Result code sent back with the chosen text whenever f is not PLAN.
     */
    public static int resultCode = 0x110;

    private void initData() {
        // Runs from initOthers, after the base has built the adapter and, because the span count
        // is 1, a LinearLayoutManager, so the cast below holds. The adapter's empty view is off;
        // chengeAdapterUI hides the whole list instead.
        adapter.isUseEmpty(false);

        // Null when the extra is absent; the history then uses type 2.
        f = (CatalogueFragment.FragmentWhich) getIntent().getSerializableExtra("f");

        // 使用 Realm 存储数据
        mRealm = Realm.getDefaultInstance();

        // Reverse layout draws adapter positions from last to first, so the footer added below
        // appears before the history rows.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        adapter.addFooterView(getView());

        RealmQuery<SearchHistory> where = mRealm.where(SearchHistory.class);

        // Type 1 for CATA and 2 for any other value, so PLAN loads the rows saved with type 2.
        datas = where.equalTo("type", f != CatalogueFragment.FragmentWhich.CATA ? 2 : 1).findAll();
        adapter.addData(datas);
        chengeAdapterUI();

    }

    private View getView() {

        return View.inflate(this, R.layout.item_search_history_header, null);
    }

    private void searchFuzzy(String et_search) {
        // Only CATA and PLAN send a request; any other value of f, null included, sends nothing.
        if (f == CatalogueFragment.FragmentWhich.CATA) {
            mPresenter.exhibitionFuzzy(et_search);
        } else if (f == CatalogueFragment.FragmentWhich.PLAN) {
            mPresenter.planFuzzy(et_search);
        }

    }

    private void initEvent() {
        mTvCancel.setOnClickListener(view -> {
            // 取消按钮，直接隐藏软键盘再调用 finish()
            SoftKeyboardUtils.hideSoftKeyboard(this);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });

        mEtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResultWithSearch();
            }
        });

        // 文本框输入变化时进行模糊搜索
        RxViewUtils.textChanges(mEtSearch, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Each change trims the text and first closes the old drop-down, so stale
                // suggestions vanish until new results arrive; blank input sends nothing.
                String et_search = mEtSearch.getText().toString().trim();
                mEtSearch.dismissDropDown();
                if (!TextUtils.isEmpty(et_search)) {
                    searchFuzzy(et_search);
                }
            }
        });

        RxViewUtils.textChanges(mTvCancel, new RxViewUtils.EventStart() {
            @Override
            public void start() {

            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is always consumed, even when blank text means nothing
                // happens; other actions return false and pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        setResultWithSearch();
                    }
                    return true;
                }else {
                    return false;
                }
            }
        });

        // 移除指定的条目
        adapter.setOnClickListener(p -> {
            // The item is read before its row is removed, so its Realm object can still be found
            // in datas and deleted by index inside a transaction.
            SearchHistory removed = adapter.getItem(p);
            adapter.remove(p);
            mRealm.beginTransaction();
            datas.deleteFromRealm(datas.indexOf(removed));
            mRealm.commitTransaction();
        });

        // The footer was added in initData, so its delete button exists when this runs.
        View inflateView = adapter.getFooterLayout();
        ImageButton ib_delete = (ImageButton) inflateView.findViewById(R.id.ib_delete);
        ib_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除所有数据
                mRealm.beginTransaction();
                // Deletes every row of this screen's type; chengeAdapterUI then hides the list
                // because the live results are now empty.
                datas.deleteAllFromRealm();
                mRealm.commitTransaction();
                chengeAdapterUI();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback's own adapter parameter hides the field, so the outer instance is
                // named explicitly.
                SearchHistory item = CatalogueSearchActivity.this.adapter.getItem(position);
                String key = item.getKey();
                mEtSearch.setText(key);
                setResultWithSearch();
            }
        });

    }

    private void setResultWithSearch() {
        if (mEtSearch.isPopupShowing()){
            mEtSearch.dismissDropDown();
        }

        // The raw, untrimmed text is what is saved and passed on.
        String toString = mEtSearch.getText().toString();

        // 根据输入的文本 存储数据 到 历史数据


        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setType(f == CatalogueFragment.FragmentWhich.CATA ? 1 : 2);
        searchHistory.setKey(toString);

        // The duplicate check looks at the key within this screen's type only, so a key saved
        // under another type is still saved for this one.
        RealmResults<SearchHistory> dataIsHas = mRealm.where(SearchHistory.class)
                .equalTo("key", toString).equalTo("type", searchHistory.getType()).findAll();

        // Inserts only when no row has this key and type, so repeating a search adds no duplicate.
        if (dataIsHas.size() == 0) {
            mRealm.beginTransaction();
            mRealm.insert(searchHistory);
            mRealm.commitTransaction();
        }
        // 判断进行的是哪一个 获取 的数据，    这样直接传递 参数信息
        if (f == CatalogueFragment.FragmentWhich.PLAN) {

            // For PLAN, the key goes to PlanExhibitionActivity under "name" instead of being
            // returned.
            startActivity(
                    new Intent(mActivity, PlanExhibitionActivity.class)
                            .putExtra("name", toString)
                , true);
        }else {
            // 返回数据到 上一个界面
            Intent intent = new Intent();
            // The caller reads the text from "data_data" with result code 0x110; the keyboard is
            // then hidden and the screen fades out.
            intent.putExtra("data_data", toString);
            setResult(resultCode, intent);

            SoftKeyboardUtils.hideSoftKeyboard(this);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public void chengeAdapterUI(){
        // With no history rows, the whole list, footer included, is hidden.
        if (datas.size() == 0){
            mRv.setVisibility(View.GONE);
        }else {
            mRv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected SearchHistoryAdapter getAdapter() {
        return new SearchHistoryAdapter(R.layout.item_search_history);
    }


    @Override
    protected CatalogueFuzzyPresenter createPresenter() {
        return new CatalogueFuzzyPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_catalogue_search;
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean exhibitionRequest) {

    }

    @Override
    public void showProgress(int tag) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void exhibitionFuzzySuccess(ExhibitorFuzzy resilt) {

        // Suggestions are the result names in the order received. The local list and ArrayAdapter
        // hide the fields of the same names, so the history list is not touched.
        List<ExhibitorFuzzy.DataBean> data = resilt.getData();
        List<String> datas = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            datas.add(data.get(i).getName());
        }

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, datas);
        mEtSearch.setAdapter(adapter);

        // 唯一的结果与输入相同时不显示下拉框
        if (datas.size() == 1 && datas.get(0).equals(mEtSearch.getText().toString().trim())){
        }else {
            // Any other non-empty result opens the drop-down, and an empty one closes it. For
            // input "abc", the result ["abc"] shows nothing, while ["abc", "abcd"] shows both
            // names.
            if (datas.size() > 0) {
                mEtSearch.showDropDown();
            } else {
                mEtSearch.dismissDropDown();
            }
        }
    }

    @Override
    public void exhibitionFuzzyFailed(String message) {

    }


    // ---------------------------------------------------------------------------

    @Override
    public void planFuzzySuccess(ExhibitorFuzzy resilt) {
        // Plan results go through the same drop-down handling as catalogue results.
        exhibitionFuzzySuccess(resilt);
    }

    @Override
    public void planFuzzyFailed(String message) {

    }

    @Override
    protected int getSpanCount() {
        // One column gives the LinearLayoutManager that initData casts and reverses.
        return 1;
    }

    @Override
    public void getCountryListSuccess(CountryListResilt resilt) {

    }

    @Override
    public void getCountryListFaild() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the getDefaultInstance call in initData.
        mRealm.close();
    }

    private void getString(){
    }
}
