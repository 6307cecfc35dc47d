/*
 * Shows one exhibitor's company details for an exhibition and keeps two editable values, nature
 * and specification, in public static fields. initData reads both ids from the arguments and asks
 * the presenter for the details. On success the views and spinner are filled and the text box
 * starts disabled; on failure the host activity finishes with result 102 and a no_buy flag. The
 * spinner and the text watcher keep the static fields in step with the user's input. A
 * ReleaseEvent from the EventBus turns editing of the text box on or off.
 */
package net.telvilin.zhanwang.frags.release;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.event.ReleaseEvent;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.main.ExhibitorInfoPresenter;
import net.telvilin.zhanwang.view.IExhibitorInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseInfoFragment extends BaseFragment<IExhibitorInfoView, ExhibitorInfoPresenter> implements IExhibitorInfoView {


    /**
     * Static, so the value is shared by every instance and remains after the fragment is gone.
     */
    public static String nature = "";
    /**
     * Also static; it follows every change to the text box and is set from the server value on
     * load.
     */
    public static String specification = "";
    private TextView mTvExhibitionName;
    private TextView mTvMerchantName;
    private TextView mTvExposition;
    private TextView mTvEmail;
    private Spinner mTvNature;
    private TextView mTvWebsite;
    private TextView mTvTelephone;
    private TextView mTvAddress;
    private TextView mTvExhibitionZhuying;
    private EditText mTvSpecification;
    private int exhibitorId, exhibitionId;
    private ExhibitorDetailsBean.Exhibitor dataBean;
    private boolean isCanEdit = false;
    private Button mBtnSave;
    private Button mBtnGo;

    @Override
    protected ExhibitorInfoPresenter createPresenter() {
        return new ExhibitorInfoPresenter();
    }

    @Override
    protected void initView(View view) {

        mTvExhibitionName = (TextView) view.findViewById(R.id.tv_exhibition_name);
        mTvMerchantName = (TextView) view.findViewById(R.id.tv_merchant_name);
        mTvExposition = (TextView) view.findViewById(R.id.tv_exposition);
        mTvEmail = (TextView) view.findViewById(R.id.tv_email);
        mTvNature = (Spinner) view.findViewById(R.id.tv_nature);
        mTvWebsite = (TextView) view.findViewById(R.id.tv_website);
        mTvTelephone = (TextView) view.findViewById(R.id.tv_telephone);
        mTvAddress = (TextView) view.findViewById(R.id.tv_address);
        mTvExhibitionZhuying = (TextView) view.findViewById(R.id.tv_exhibition_zhuying);
        mTvSpecification = (EditText) view.findViewById(R.id.tv_specification);
        mBtnSave = (Button)view.findViewById(R.id.btn_save);
        mBtnGo = (Button)view.findViewById(R.id.btn_go);

        //输入框
        mTvSpecification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs on programmatic setText, so loading the server value passes through
                // here too.
                specification = s.toString();
                Log.e("*****",specification);

            }
        });

        //下拉框
        mTvNature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 maps to "1"; every other position maps to "2".
                if(position == 0){
                    nature = String.valueOf(1);
                }else {
                    nature = String.valueOf(2);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void showProgress(int type) {

    }

    @Override
    public void hiddenProgress() {

    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_release_info;
    }


    @Override
    protected void init() {
        // Registered before the request is sent; onDestroy unregisters it so the bus keeps no
        // reference after destruction.
        EventBus.getDefault().register(this);
        initData();
    }

    private void initData() {

        // A missing argument gives 0 for either id, and the request is still sent.
        exhibitorId = getArguments().getInt("data_id");
        exhibitionId = getArguments().getInt("exhibitionId");
        mPresenter.getCompanyInfo(exhibitorId, exhibitionId);
    }

    @Override
    public void getCompanyInfoSuccess(ExhibitorDetailsBean.Exhibitor result) {

        dataBean = result;
        mTvExhibitionName.setText(result.getExhibitionName());
        mTvMerchantName.setText(result.getMerchantName());
        mTvExposition.setText(result.getExposition());
        mTvEmail.setText(result.getEmail());
        // Any nature other than "1", or none, selects position 1.
        if ("1".equals(result.getNature())) {
            mTvNature.setSelection(0);
        } else {
            mTvNature.setSelection(1);
        }

        mTvWebsite.setText(result.getWebsite());
        mTvTelephone.setText(result.getTelephone());
        mTvAddress.setText(result.getAddress());
        mTvExhibitionZhuying.setText(result.getProduct());
        // setText also fires the watcher, which writes specification. The two assignments below
        // then store the raw server values, so nature may be null, or something other than "1" or
        // "2", until the spinner listener next runs.
        mTvSpecification.setText(result.getRequirement());

        //当前页面参数
        nature = result.getNature();
        specification = result.getRequirement();

        //初始化数据不可编辑
        mTvSpecification.setEnabled(false);
    }

    @Override
    public void getCompanyInfoFaild(String msg) {
        Bundle bundle = new Bundle();
        // 没有购买
        bundle.putBoolean("no_buy", true);
        // Every failure, whatever msg says, reaches the caller as result 102 with no_buy set, and
        // the host activity is closed.
        getActivity().setResult(102, new Intent().putExtras(bundle));
        getActivity().finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeState(ReleaseEvent event) {
        // Only the text box follows the event; the spinner is never disabled here.
        isCanEdit = event.isEdit();
        mTvSpecification.setEnabled(isCanEdit);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
