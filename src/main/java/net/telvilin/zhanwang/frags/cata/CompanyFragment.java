/*
 * Shows a merchant's profile text. init reads merchantId from the arguments and asks
 * CompanyPresenter for the profile, which calls back getCompanyInstructionsSuccess to fill the
 * text view.
 */
package net.telvilin.zhanwang.frags.cata;

import android.view.View;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;
import net.telvilin.zhanwang.common.view.custom.CustomViewPager;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.main.CompanyPresenter;
import net.telvilin.zhanwang.view.ICompanyView;

public class CompanyFragment extends BaseFragment<ICompanyView, CompanyPresenter> implements ICompanyView {

    private TextView mTvInstructions;
    private CustomViewPager mCvp;

    @Override
    protected CompanyPresenter createPresenter() {
        return new CompanyPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_company;
    }

    @Override
    protected void initView(View view) {
        mTvInstructions = (TextView) view.findViewById(R.id.tv_instructions);
        mCvp = (CustomViewPager) view.findViewById(R.id.cvp);
    }

    @Override
    protected void init() {
        initData();
    }

    private void initData(){
        // Bundle.getInt gives 0 when no merchantId was put in the arguments.
        int merchantId = getArguments().getInt("merchantId");
        mPresenter.companyProfile(merchantId);
    }



    @Override
    public void getCompanyInstructionsSuccess(CompanyProfile companyProfile) {
        // The text comes from the profile field of the merchant object nested inside the result's
        // data.
        mTvInstructions.setText(companyProfile.getData().getZwMerchantVo().getProfile());
    }

    /**
     * A failure leaves the text view unchanged, and the progress callbacks below do nothing
     * either.
     */
    @Override
    public void getCompanyInstructionsFaild(String msg) {

    }

    @Override
    public void showProgress(int max) {

    }

    @Override
    public void hiddenProgress() {

    }
}
