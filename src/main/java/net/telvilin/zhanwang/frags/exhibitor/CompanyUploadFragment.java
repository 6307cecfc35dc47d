/*
 * Lets the user type an exhibitor number and looks up the matching merchant as the text changes,
 * filling the exhibition and industry fields from the result. init reads the title and id from the
 * fragment arguments before wiring the text listener, so each search has the id it needs. A
 * successful search keeps the exhibitor id in a field, read through getExhibitorId, and also saves
 * it in preferences under "data_id", where ExhibitorUploadFragment reads it. A failed search puts
 * back the original title and clears the industry name.
 */
package net.telvilin.zhanwang.frags.exhibitor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.SearchMerchant;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.SpUtils;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.main.CompanyUploadPresenter;
import net.telvilin.zhanwang.view.ICompanyUploadView;

public class CompanyUploadFragment extends BaseFragment<ICompanyUploadView, CompanyUploadPresenter> implements ICompanyUploadView {

    private TextView mTvExhibitorName;
    private EditText mEtExhibitorNum;
    private TextView mEtIndustryName;
    /**
     * The exhibition name passed in as "data_title". It is shown first and put back whenever a
     * search fails.
     */
    private String title;
    /**
     * Comes from the "data_id" argument and is sent with every search. exhibitorId is separate and
     * stays 0 until a search succeeds.
     */
    private int id;
    private int exhibitorId;

    @Override
    protected CompanyUploadPresenter createPresenter() {
        return new CompanyUploadPresenter();
    }

    @Override
    protected void initView(View view) {
        mTvExhibitorName = view.findViewById(R.id.tv_exhibitor_name);
        mEtExhibitorNum = view.findViewById(R.id.et_exhibitor_num);
        mEtIndustryName = view.findViewById(R.id.et_industry_name);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initEvent() {
        // Each text change reported by RxViewUtils runs a search with the trimmed number, so
        // leading or trailing spaces do not change the query.
        RxViewUtils.textChanges(mEtExhibitorNum, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                mPresenter.searchMerchant(id, mEtExhibitorNum.getText().toString().trim());
            }
        });
    }

    /**
     * All three fields must hold text, checked without trimming, so a field holding only spaces
     * still counts as filled.
     */
    public boolean isNotEmpty() {
        return !TextUtils.isEmpty(mEtExhibitorNum.getText().toString())&&!TextUtils.isEmpty(mTvExhibitorName.getText().toString())&&!TextUtils.isEmpty(mEtIndustryName.getText().toString());
    }

    public int getExhibitorId() {
        return exhibitorId;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // getArguments must be non-null here, because both keys are read without a check.
        title = bundle.getString("data_title");
        id = bundle.getInt("data_id");
        mTvExhibitorName.setText(title);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_company_upload;
    }

    @Override
    public void showProgress(int maxProgress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void searchMerchantSuccess(SearchMerchant merchant) {
        SearchMerchant.DataBean dataBean = merchant.getData();
        exhibitorId=dataBean.getExhibitorId();
        mTvExhibitorName.setText(dataBean.getExhibitionName());
        mEtIndustryName.setText(dataBean.getMerchantName());
        // ExhibitorUploadFragment reads this stored value when it tags each contact with an
        // exhibitor id.
        SpUtils.put("data_id", exhibitorId);
    }

    @Override
    public void searchMerchantFaild(String errorMsg) {
        mTvExhibitorName.setText(title);
        // Only the two shown fields are reset. exhibitorId and the stored preference keep the
        // values from the last successful search.
        mEtIndustryName.setText("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
