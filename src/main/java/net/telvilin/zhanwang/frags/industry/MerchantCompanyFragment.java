/*
 * Loads one merchant's profile using the data_id argument and fills the profile, requirement and
 * main-products texts. It also hands the image list to the host activity and sets up a link to the
 * product manual. initData sends the request and wires the reading button, and
 * getCompanyInstructionsSuccess later fills pdfName and pdfUrl, which the button reads on each
 * click.
 */
package net.telvilin.zhanwang.frags.industry;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.industry.CompanyDetailsActivity;
import net.telvilin.zhanwang.common.bean.result.CompanyProfile;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.frags.cata.PdfActivty;
import net.telvilin.zhanwang.presenter.main.CompanyPresenter;
import net.telvilin.zhanwang.view.ICompanyView;

public class MerchantCompanyFragment extends BaseFragment<ICompanyView, CompanyPresenter> implements ICompanyView {

    private TextView mTvInstructions;
    private TextView mTvXuqiu;
    private TextView mTvProducts;
    private TextView mTvProductName;
    private TextView mTvReading;

    public MerchantCompanyFragment() {
    }

    /**
     * Stays null until a profile with a product manual arrives, so a tap on the reading button
     * before that, or when no manual exists, does nothing.
     */
    private String pdfUrl;
    private String pdfName;


    @Override
    protected CompanyPresenter createPresenter() {
        return new CompanyPresenter();
    }

    @Override
    protected void initView(View view) {
        mTvInstructions = (TextView) view.findViewById(R.id.tv_instructions);
        mTvXuqiu = (TextView) view.findViewById(R.id.tv_xuqiu);
        mTvProducts = (TextView) view.findViewById(R.id.tv_products);
        mTvProductName = (TextView) view.findViewById(R.id.tv_product_name);
        mTvReading = (TextView) view.findViewById(R.id.tv_reading);
    }

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        // Requires the fragment to be created with arguments that hold data_id.
        int data_id = getArguments().getInt("data_id");
        mPresenter.companyProfile(data_id);
        mTvReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pdfUrl == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), PdfActivty.class);
                intent.putExtra("pdfUrl", pdfUrl);
                intent.putExtra("pdfName", pdfName);
                startActivity(intent, false);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_merchant_company;
    }

    @Override
    public void showProgress(int id) {

    }

    @Override
    public void hiddenProgress() {

    }

    /**
     * The host must be a CompanyDetailsActivity, because the images are passed through a cast to
     * it. A null requirement shows only the label.
     */
    @Override
    public void getCompanyInstructionsSuccess(CompanyProfile companyProfile) {
        //公司简介
        mTvInstructions.setText(companyProfile.getData().getZwMerchantVo().getProfile());
        //需求说明
        mTvXuqiu.setText(companyProfile.getData().getZwMerchantVo().getRequirement() != null ?
                "需求说明：" + companyProfile.getData().getZwMerchantVo().getRequirement() : "需求说明：");
        //主营项目
        mTvProducts.setText("主营项目：" + companyProfile.getData().getZwMerchantVo().getProduct());
        //企业形象
        List<String> images = companyProfile.getData().getImages();
        ((CompanyDetailsActivity) mActivity).setPictures(images);
        //产品手册，格式为 "名称,文件路径"
        if (companyProfile.getData().getZwMerchantVo().getProductUrl() != null && !companyProfile.getData().getZwMerchantVo().getProductUrl().equals("")) {
            // Only the first two parts are used, e.g. "Manual,doc/a.pdf" gives name "Manual" and
            // path "doc/a.pdf". A value without a comma is both the name and the path.
            String[] s = companyProfile.getData().getZwMerchantVo().getProductUrl().split(",");
            pdfName = s[0];
            // The path part is appended to a fixed base address to build the URL that the reading
            // button opens.
            pdfUrl = "http://files.example/" + (s.length > 1 ? s[1] : s[0]);
            mTvProductName.setText(pdfName);
        } else {
            mTvProductName.setText("用户未上传产品手册");
            // Without a manual, the reading button is hidden and pdfUrl stays null.
            mTvReading.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCompanyInstructionsFaild(String message) {

    }
}
