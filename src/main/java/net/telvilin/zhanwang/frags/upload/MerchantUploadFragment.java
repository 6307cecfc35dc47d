/*
 * Shows the current merchant's cover card with name, update text, profile and a center-cropped
 * cover image. All of it comes from one merchantCover request made when the fragment initialises.
 * A successful reply also stores the merchant id, and a tap on the card passes that id to
 * MerchantUploadActivity as "data_id". A network error disables the card, so it cannot be opened
 * without data.
 */
package net.telvilin.zhanwang.frags.upload;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.upload.MerchantUploadActivity;
import net.telvilin.zhanwang.common.bean.result.MerchantCover;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class MerchantUploadFragment extends BaseFragment {
    private CardView mCv;
    private TextView mTv1;
    private TextView mTv2;
    private ImageView mIvPic;
    private TextView mTv3;
    /**
     * Stays 0 until a reply with status 200 arrives. A tap before that, or after a non-200 reply,
     * sends 0.
     */
    private int merchantId;

    @Override
    protected int getLayout() {
        return R.layout.fragment_merchant_upload;
    }

    @Override
    protected void initView(View v) {
        mCv = v.findViewById(R.id.cv);
        mTv1 = v.findViewById(R.id.tv_1);
        mTv2 = v.findViewById(R.id.tv_2);
        mIvPic = v.findViewById(R.id.iv_pic);
        mTv3 = v.findViewById(R.id.tv_3);
    }

    @Override
    protected void init() {
        initData();
        // The request is asynchronous and its reply is delivered on the main thread, so the click
        // listener set here is always in place before any reply is handled.
        initEvent();
    }

    private void initEvent() {
        mCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MerchantUploadActivity.class);
                intent.putExtra("data_id", merchantId);
                startActivity(intent, false);
            }
        });

    }

    private void initData() {
        getMerchantCover();
    }

    private void getMerchantCover() {
        Network.remote().merchantCover().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MerchantCover>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MerchantCover value) {
                        // Only status 200 fills the views. Any other status shows the server
                        // message and leaves the views and the card as they were.
                        if (value.getStatus() == 200) {
                            MerchantCover.DataBean data = value.getData();
                            merchantId = data.getMerchantId();
                            mTv1.setText(data.getMerchantName());
                            mTv3.setText(data.getProfile());
                            mTv2.setText(data.getUpdate());
                            ImageUtils.setBitmapCenterCropWithServer(mActivity, data.getCoverImages(), mIvPic);
                        } else {
                            T.showShort(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showShort("加载失败");
                        // Disabling the card stops a tap from opening the upload screen while
                        // merchantId is still 0.
                        mCv.setEnabled(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
