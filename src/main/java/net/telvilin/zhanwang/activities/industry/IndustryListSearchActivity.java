/*
 * Search screen for the exhibitors of one exhibition. It lists earlier keywords saved in Realm as
 * SearchHistory rows of type 4, and fills an autocomplete dropdown with merchant names from fuzzy
 * queries as the user types. Picking a suggestion or a history entry, or pressing the keyboard's
 * search action, saves the keyword once and returns it to the caller as "data_data" with
 * resultCode. The Realm instance opened in initData is shared by the listeners and closed in
 * onDestroy.
 */
package net.telvilin.zhanwang.activities.industry;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseAdapterActivity;
import net.telvilin.zhanwang.common.bean.SearchHistory;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.ExhibitorVoList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.SoftKeyboardUtils;
import net.telvilin.zhanwang.common.view.adapter.SearchHistoryAdapter;
import net.telvilin.zhanwang.presenter.main.IndustryListPresenter;
import net.telvilin.zhanwang.view.IndustryListView;

public class IndustryListSearchActivity extends BaseAdapterActivity<IndustryListView, IndustryListPresenter, SearchHistory, SearchHistoryAdapter>
        implements IndustryListView {
    private LinearLayout mLlTitle;
    private AutoCompleteTextView mEtSearch;
    private TextView mTvCancel;
    private RecyclerView mRv;
    private Realm mRealm;
    private RealmResults<SearchHistory> datas;
    private int exhibitionId;
    private Readable readable;

    /**
     * Sent with every returned keyword. Because it is public, static and not final, code elsewhere
     * can change the value that all instances return.
     */
    public static int resultCode = 16;

    @Override
    protected IndustryListPresenter createPresenter() {
        return new IndustryListPresenter();
    }

    @Override
    protected void initView() {
        mLlTitle = (LinearLayout) findViewById(R.id.ll_title);
        mEtSearch = (AutoCompleteTextView) findViewById(R.id.et_search);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);

        readable = new Readable() {
            @Override
            public int read(CharBuffer charBuffer) throws IOException {

                return 0;
            }
        };
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // Finds the view on first use and caches it. initData reads mRv directly, so this method
        // must have run before initData.
        if (mRv == null) {
            mRv = (RecyclerView) findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected void initOthers() {
        // initData must come first because the delete listener set up in initEvnet uses mRealm and
        // datas, which initData assigns.
        initData();
        initEvnet();
    }

    private void initData() {
        // The exhibition id limits fuzzy queries to one exhibition and defaults to 0 when the
        // extra is missing.
        exhibitionId = getIntent().getIntExtra("data_id", 0);
        // Turns off the adapter's empty view, so an empty history shows nothing.
        adapter.isUseEmpty(false);
        mRealm = Realm.getDefaultInstance();
        // The cast requires the RecyclerView to already have a LinearLayoutManager or a subclass
        // of it. Reverse layout with stack-from-end draws the history list bottom-up, anchored to
        // the bottom of the view.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        // Type 4 marks this screen's history rows, and setResultWithSearch writes new rows with
        // the same value. datas is kept so that deletes can find the matching Realm object.
        datas = mRealm.where(SearchHistory.class)
                .equalTo("type", 4)
                .findAll();
        adapter.addData(datas);
    }

    @Override
    protected SearchHistoryAdapter getAdapter() {
        return new SearchHistoryAdapter(R.layout.item_search_history);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequest) {
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    public void showProgress(int type) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    private void initEvnet() {
        // Cancel closes the screen without calling setResult, so the caller receives no keyword.
        mTvCancel.setOnClickListener(v -> {
            SoftKeyboardUtils.hideSoftKeyboard(IndustryListSearchActivity.this);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });

        mEtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResultWithSearch();
            }
        });
        // On each text change the trimmed text is read and any open dropdown is closed. A query is
        // sent only when the text is not blank, and its answer arrives in exhibitorFuzzySuccess.
        RxViewUtils.textChanges(mEtSearch, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                String keyword = mEtSearch.getText().toString().trim();
                mEtSearch.dismissDropDown();
                if (!TextUtils.isEmpty(keyword))
                    mPresenter.exhibitorFuzzyResult(exhibitionId, keyword);
            }
        });

        // The item must be read before adapter.remove shifts positions. The same object is then
        // located in datas and deleted inside a Realm write transaction, so the list and the
        // database stay in step.
        adapter.setOnClickListener(position -> {
            SearchHistory removed = adapter.getItem(position);
            adapter.remove(position);
            mRealm.beginTransaction();
            datas.deleteFromRealm(datas.indexOf(removed));
            mRealm.commitTransaction();
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history entry puts its key into the search box, then submits it
                // exactly as a typed search would be submitted.
                String key = IndustryListSearchActivity.this.adapter.getItem(position).getKey();
                mEtSearch.setText(key);
                setResultWithSearch();
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the text is blank, in which case nothing
                // happens. Returning false for other actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim()))
                        setResultWithSearch();
                    return true;
                }
                return false;
            }
        });
    }

    private void setResultWithSearch() {
        if (mEtSearch.isPopupShowing()) {
            mEtSearch.dismissDropDown();
        }
        // The key is the raw text and is not trimmed. For example, "abc " and "abc" are stored as
        // separate history rows and returned as different keywords.
        String key = mEtSearch.getText().toString();
        //添加数据库
        SearchHistory history = new SearchHistory();
        history.setType(4);
        history.setKey(key);
        RealmResults<SearchHistory> has = mRealm.where(SearchHistory.class)
                .equalTo("key", key)
                .equalTo("type", 4)
                .findAll();
        // Inserts a row only when no type-4 row with the same key exists. A repeated search
        // therefore adds no duplicate and leaves the existing row where it is.
        if (has.size() == 0) {
            mRealm.beginTransaction();
            mRealm.insert(history);
            mRealm.commitTransaction();
        }

        // The keyword goes back to the caller under "data_data" together with the static
        // resultCode.
        Intent intent = new Intent();
        intent.putExtra("data_data", key);
        setResult(resultCode, intent);
        SoftKeyboardUtils.hideSoftKeyboard(IndustryListSearchActivity.this);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm instance opened in initData. After this, datas and the adapter's items
        // must not be accessed.
        mRealm.close();
    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void exhibitorFuzzySuccess(ExhibitorFuzzyResult result) {
        // Builds a new ArrayAdapter of merchant names each time, replacing the previous
        // suggestions. The local adapter hides the history adapter field inside this method.
        List<ExhibitorFuzzyResult.DataBean> data = result.getData();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            names.add(data.get(i).getMerchantName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, names);
        mEtSearch.setAdapter(adapter);
        // The dropdown is hidden when the only suggestion equals the trimmed text, because there
        // is nothing else to pick. For example, typing "abc" with the result ["abc"] hides it,
        // ["abc","abcd"] shows it, and no results hide it.
        if (names.size() == 1 && names.get(0).equals(mEtSearch.getText().toString().trim())) {
            mEtSearch.dismissDropDown();
        } else if (names.size() > 0) {
            mEtSearch.showDropDown();
        } else
            mEtSearch.dismissDropDown();
    }

    @Override
    public void exhibitorSearchSuccess(ExhibitorVoList exhibitorVoList) {

    }

    @Override
    public void getIndustryListSuccess(ExhibitorVoList response) {

    }

    @Override
    public void collectionSuccess(StaticResult response) {

    }

    @Override
    public void collectionFaild(String errorMsg) {

    }

    @Override
    public void exhibitorSearchFaild(String errorMsg) {

    }

    @Override
    public void getIndustryListFaild(String errorMsg) {

    }

    @Override
    public void exhibitorFuzzyFaild(String errorMsg) {

    }
}
