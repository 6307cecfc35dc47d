/*
 * A search screen without history that suggests merchant names while the user types and returns
 * the chosen text to the caller as the "data_data" extra with result code 0x10. Text changes reach
 * SearchPresenter, whose merchantFuzzySuccess callback rebuilds the dropdown. A dropdown pick or
 * the keyboard search action goes through setResultWithSearch, and cancel closes without a result.
 */
package net.telvilin.zhanwang.activities.industry;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.IndustryBean;
import net.telvilin.zhanwang.common.bean.result.FuzzyResult;
import net.telvilin.zhanwang.common.bean.result.MerchantFuzzyResult;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.SoftKeyboardUtils;
import net.telvilin.zhanwang.presenter.main.SearchPresenter;
import net.telvilin.zhanwang.view.ISearchView;

public class SearchActivity extends BaseActivity<ISearchView, SearchPresenter> implements ISearchView {

    private LinearLayout mLlTitle;
    private AutoCompleteTextView mEtSearch;
    private TextView mTvCancel;
    /**
     * Result code passed to setResult; it is public and static so it can be read without an
     * instance.
     */
    public static int resultCode = 0x10;

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initLayout() {
        mLlTitle = (LinearLayout) findViewById(R.id.ll_title);
        mEtSearch = (AutoCompleteTextView) findViewById(R.id.et_search);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
    }

    @Override
    protected void init() {
        initEvnet();
    }

    private void initEvnet() {
        mTvCancel.setOnClickListener(v -> {
            // Cancel finishes without calling setResult, so the caller receives the default
            // canceled result.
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

        RxViewUtils.textChanges(mEtSearch, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                String key = mEtSearch.getText().toString().trim();
                // The open dropdown is closed on each change, so suggestions for the previous text
                // are hidden while the new lookup runs; blank text sends no request.
                mEtSearch.dismissDropDown();
                if (TextUtils.isEmpty(key)) {

                } else {
                    mPresenter.merchantFuzzyResult(key);
                }
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search is consumed even for blank input, so nothing else handles it; other
                // actions return false.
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
        Intent intent = new Intent();
        // Returns the untrimmed text, while lookups and the blank check use the trimmed form; the
        // result is set before finish so the caller receives it.
        intent.putExtra("data_data",mEtSearch.getText().toString());
        setResult(resultCode,intent);
        SoftKeyboardUtils.hideSoftKeyboard(this);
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
        for (int i=0;i < data.size();i ++){
            list.add(data.get(i).getName());
        }
        ArrayAdapter<String> mAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_dropdown_item_1line, list);
        mEtSearch.setAdapter(mAdapter);
        // Keeps the dropdown closed when the only match equals the typed text, e.g. typing "abc"
        // with result ["abc"]; any other non-empty list opens it, and an empty one closes it.
        if (list.size() == 1 && list.get(0).equals(mEtSearch.getText().toString().trim())){
            mEtSearch.dismissDropDown();
        }else {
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
}
