/*
 * Loads one exhibitor's details for an exhibition and shows them, with a button that opens a
 * message screen for the merchant and a link that opens the uploaded product brochure in a PDF
 * reader. init reads both ids from the arguments and asks the presenter for the details. The
 * presenter answers through getCompanyInfoSuccess, which fills the text fields and stores the bean
 * and the brochure name and URL that the click handlers use. If loading fails, the activity is
 * finished with result code 102 and a "no_buy" flag set to true.
 */
package net.telvilin.zhanwang.frags.exhibitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.DeliveryMessageActivity;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.frags.cata.PdfActivty;
import net.telvilin.zhanwang.presenter.main.ExhibitorInfoPresenter;
import net.telvilin.zhanwang.view.IExhibitorInfoView;

public class ExhibitorInfoFragment extends BaseFragment<IExhibitorInfoView, ExhibitorInfoPresenter> implements IExhibitorInfoView {

    private TextView mTvExhibitionName;
    private TextView mTvMerchantName;
    private TextView mTvExposition;
    private TextView mTvEmail;
    private TextView mTvNature;
    private TextView mTvWebsite;
    private TextView mTvTelephone;
    private TextView mTvAddress;
    private TextView mTvExhibitionZhuying;
    private TextView mTvSpecification;
    private Button mBtnSave;
    private Button mBtnGo;
    private ImageView mIvProduct;
    private TextView mTvProductName;
    private TextView mTvReading;
    private TextView mTvDowning;
    /**
     * Both ids come from the arguments: exhibitorId from "data_id" and exhibitionId from
     * "exhibitionId". A missing key gives 0.
     */
    private int exhibitorId;
    private int exhibitionId;
    /**
     * pdfUrl and pdfName stay null until details arrive with a non-empty product URL.
     */
    private  String pdfUrl;
    private  String pdfName;
    /**
     * Holds the bean from the last successful load. The go button reads its merchant id.
     */
    private ExhibitorDetailsBean.Exhibitor dataBean;

    @Override
    protected ExhibitorInfoPresenter createPresenter() {
        return new ExhibitorInfoPresenter();
    }

    @Override
    protected void initView(View view) {
        mTvExhibitionName = view.findViewById(R.id.tv_exhibition_name);
        mTvMerchantName = view.findViewById(R.id.tv_merchant_name);
        mTvExposition = view.findViewById(R.id.tv_exposition);
        mTvEmail = view.findViewById(R.id.tv_email);
        mTvNature = view.findViewById(R.id.tv_nature);
        mTvWebsite = view.findViewById(R.id.tv_website);
        mTvTelephone = view.findViewById(R.id.tv_telephone);
        mTvAddress = view.findViewById(R.id.tv_address);
        mTvExhibitionZhuying = view.findViewById(R.id.tv_exhibition_zhuying);
        mTvSpecification = view.findViewById(R.id.tv_specification);
        mBtnSave = view.findViewById(R.id.btn_save);
        mBtnGo = view.findViewById(R.id.btn_go);
        mIvProduct = view.findViewById(R.id.iv_product);
        mTvProductName = view.findViewById(R.id.tv_product_name);
        mTvReading = view.findViewById(R.id.tv_reading);
        mTvDowning = view.findViewById(R.id.tv_downing);
    }

    @Override
    protected void init() {
        initData();
        // The request goes out before the listeners are set. The listeners read only fields that
        // the response fills in later.
        initEvent();
    }

    private void initEvent() {
        // dataBean is assigned only in getCompanyInfoSuccess, so this handler does nothing until
        // the details have loaded.
        mBtnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean == null) {
                    return;
                }
                L.e("merchantId",""+dataBean.getMerchantId());
                // The merchant id is sent as a string extra built by concatenation, so an id of 42
                // travels as "42".
                startActivity(new Intent(getActivity(), DeliveryMessageActivity.class).putExtra("merchantId",""+dataBean.getMerchantId()));
            }
        });

        mTvReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reader gets whatever name and URL are held at click time. Before the details
                // load, both extras are null.
                Intent intent = new Intent(getActivity(), PdfActivty.class);
                intent.putExtra("pdfUrl",pdfUrl);
                intent.putExtra("pdfName",pdfName);
                startActivity(intent,false);
            }
        });
        mTvDowning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initData() {
        exhibitorId = getArguments().getInt("data_id");
        exhibitionId = getArguments().getInt("exhibitionId");
        mPresenter.getCompanyInfo(exhibitorId,exhibitionId);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exhibitor_info;
    }

    @Override
    public void showProgress(int maxProgress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getCompanyInfoSuccess(ExhibitorDetailsBean.Exhibitor dataBean) {
        // Storing the bean here is what lets the go button's handler move past its null check.
        this.dataBean=dataBean;
        mTvExhibitionName.setText(dataBean.getExhibitionName());
        mTvMerchantName.setText(dataBean.getMerchantName());
        mTvExposition.setText(dataBean.getExposition());
        mTvEmail.setText(dataBean.getEmail());
        mTvWebsite.setText(dataBean.getWebsite());
        mTvTelephone.setText(dataBean.getTelephone());
        mTvAddress.setText(dataBean.getAddress());

        mTvExhibitionZhuying.setText(dataBean.getProduct());
        mTvSpecification.setText(dataBean.getRequirement());
        // Nature "1" gets the first label and any other value, or none, gets the second.
        if("1".equals(dataBean.getNature())){
            mTvNature.setText("标摊");
        }else{
            mTvNature.setText("特装");
        }
        // productUrl is "name,path"
        if(dataBean.getProductUrl()!=null&&!dataBean.getProductUrl().equals("")){
            // For example, "Catalog,docs/a.pdf" gives pdfName "Catalog" and the path "docs/a.pdf",
            // which is appended to the base URL. With no comma, as in "a.pdf", the single part
            // serves as both name and path. Any parts after the second are ignored.
            String[] split=dataBean.getProductUrl().split(",");
            pdfName=split[0];
            pdfUrl="http://files.example/"+(split.length>1?split[1]:split[0]);
            mTvProductName.setText(pdfName);
        }else{
            // With no product URL, the name field shows a notice and the read and download links
            // are hidden, so neither can be tapped for this exhibitor.
            mTvProductName.setText("用户未上传产品手册");
            mTvReading.setVisibility(View.GONE);
            mTvDowning.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCompanyInfoFaild(String error) {
        // getActivity is used without a check, so this requires the fragment to still be attached
        // when the failure arrives.
        Bundle bundle = new Bundle();
        bundle.putBoolean("no_buy", true);
        getActivity().setResult(102, new Intent().putExtras(bundle));
        getActivity().finish();
    }
}
