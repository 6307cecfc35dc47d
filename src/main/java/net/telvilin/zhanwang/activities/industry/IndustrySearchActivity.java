/*
 * Lets the user choose a search key and hands it back to the calling screen as the "data_data"
 * extra with result code 0x10. Earlier keys of type 3 are read from the default Realm into a live
 * result list shown in the RecyclerView. Tapping an entry reuses it, and the adapter's click
 * callback deletes it. Typing asks SearchPresenter for fuzzy merchant matches, which return
 * through merchantFuzzySuccess and fill the text field's dropdown. Picking a suggestion, picking a
 * history entry and the keyboard search action all end in setResultWithSearch, which records the
 * key and finishes. The Realm opened in initData stays open until onDestroy.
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

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseAdapterActivity;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.SearchHistory;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantFuzzyResult;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.SoftKeyboardUtils;
import net.telvilin.zhanwang.common.view.adapter.SearchHistoryAdapter;
import net.telvilin.zhanwang.presenter.main.SearchPresenter;
import net.telvilin.zhanwang.view.ISearchView;

public class IndustrySearchActivity extends BaseAdapterActivity<ISearchView, SearchPresenter, SearchHistory, SearchHistoryAdapter> implements ISearchView {

    private RecyclerView mRv;
    private LinearLayout mLlTitle;
    private AutoCompleteTextView mEtSearch;
    private TextView mTvCancel;
    /**
     * Passed to setResult by setResultWithSearch; it is public and static so it can be read
     * without an instance.
     */
    public static int resultCode = 0x10;
    private Realm mRealm;
    /**
     * Live query of type-3 history whose indices line up with the adapter's items, which the
     * delete callback depends on.
     */
    private RealmResults<SearchHistory> datas;

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    /**
     * Left empty because the list is filled from local Realm data in initData, not paged from a
     * server.
     */
    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) {

    }

    @Override
    protected void initView() {
        mLlTitle = (LinearLayout) findViewById(R.id.ll_title);
        mEtSearch = (AutoCompleteTextView) findViewById(R.id.et_search);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // mRv is assigned only here, so initData's direct use of mRv requires this method to have
        // run first.
        if (mRv == null) {
            mRv = (RecyclerView) findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected void initOthers() {
        // The keyboard is shown and the field focused at once, so typing can begin without a tap.
        SoftKeyboardUtils.showSoftKeyboard(this);
        mEtSearch.requestFocus();
        mEtSearch.setSelection(0);
        initData();
        initEvnet();
    }

    private void initData() {
        adapter.isUseEmpty(false);
        mRealm = Realm.getDefaultInstance();
        // With reverse layout the last adapter item is drawn at the top, and stack-from-end
        // anchors the short list to that edge.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRv.getLayoutManager();
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        datas = mRealm.where(SearchHistory.class)
                .equalTo("type",3)
                .findAll();
        adapter.addData(datas);
    }

    @Override
    protected SearchHistoryAdapter getAdapter() {
        return new SearchHistoryAdapter(R.layout.item_search_history);
    }

    private void initEvnet() {
        mTvCancel.setOnClickListener(v -> {
            SoftKeyboardUtils.hideSoftKeyboard(this, mEtSearch);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });

        mEtSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResultWithSearch();
            }
        });

        RxViewUtils.textChanges(mEtSearch, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                String key = mEtSearch.getText().toString().trim();
                mEtSearch.dismissDropDown();
                // A blank key only closes the dropdown; the presenter is queried only for
                // non-empty trimmed text.
                if (TextUtils.isEmpty(key)) {

                } else {
                    mPresenter.merchantFuzzyResult(key);
                }
            }
        });


        // Removes at the same index from the adapter and from Realm, which relies on datas and the
        // adapter keeping the same order; the delete runs inside a transaction, as Realm writes
        // require.
        adapter.setOnClickListener(position -> {
            adapter.remove(position);
            mRealm.beginTransaction();
            datas.deleteFromRealm(position);
            mRealm.commitTransaction();
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String key = IndustrySearchActivity.this.adapter.getItem(position).getKey();
                mEtSearch.setText(key);
                setResultWithSearch();
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the field is blank, so a blank search
                // neither returns nor falls through; other actions return false for default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(mEtSearch.getText().toString().trim())) {
                        setResultWithSearch();
                    }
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
        // The key is stored and returned untrimmed, unlike the trimmed text used for lookups and
        // the blank check.
        String key = mEtSearch.getText().toString();
        SearchHistory history = new SearchHistory();
        history.setType(3);
        history.setKey(key);
        // The duplicate check matches on key alone and ignores type, so if "shoe" is already
        // stored under any type, no new type-3 row is added.
        if (mRealm.where(SearchHistory.class)
                .equalTo("key", key)
                .findAll().size() == 0) {
            mRealm.beginTransaction();
            mRealm.insert(history);
            mRealm.commitTransaction();
        }
        SoftKeyboardUtils.hideSoftKeyboard(this, mEtSearch);
        Intent intent = new Intent();
        intent.putExtra("data_data", key);
        setResult(resultCode, intent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void getIndustryFaild(String faild) {

    }

    @Override
    public void getIndustrySuccess(IndustryBean bean) {

    }

    @Override
    public void showProgress(int progressType) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void merchantFuzzySuccess(MerchantFuzzyResult result) {
        List<MerchantFuzzyResult.DataBean> data = result.getData();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            list.add(data.get(i).getName());
        }
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_dropdown_item_1line, list);
        mEtSearch.setAdapter(mAdapter);
        // A single suggestion identical to the typed text offers nothing new, so the dropdown
        // stays closed: typing "abc" with results ["abc"] hides it, while ["abc", "abcd"] shows
        // it.
        if (list.size() == 1 && list.get(0).equals(mEtSearch.getText().toString().trim())) {
            mEtSearch.dismissDropDown();
        } else {
            if (list.size() > 0) {
                mEtSearch.showDropDown();
            } else {
                mEtSearch.dismissDropDown();
            }
        }
    }

    @Override
    public void merchantFuzzyFaild(String faild) {

    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy because initData opened this instance; datas can no longer
        // be read after this.
        mRealm.close();
        super.onDestroy();
    }
}
