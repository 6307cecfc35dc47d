/*
 * Loads one service-provider record from the server and fills a card with its merchant name,
 * creation date, cover image, upload type, service type and main business. Tapping the card opens
 * an update screen, passing the service and merchant ids from the last load. The fragment also
 * listens on EventBus for a ServiceProviderUpdateEvent with what 10 and reloads the record when
 * one arrives. Registration happens in initView and is undone in onDestroy.
 */
package net.telvilin.zhanwang.frags.upload;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.upload.ServiceProviderUpdateActivity;
import net.telvilin.zhanwang.common.bean.event.ServiceProviderUpdateEvent;
import net.telvilin.zhanwang.common.bean.result.UploadService;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyUploadFragment extends BaseFragment {
    private TextView mTv1;
    private ImageView mIvIcon;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mTv5;
    private TextView mTv6;
    private Button mBtnDelete;
    private CardView mCv;

    /**
     * Labels for the upload type. The server's type string is parsed and shifted down by one, so
     * "1" picks the first entry and "6" the last.
     */
    private String[] types = {"展台搭建设计", "会展建材五金", "会展广告制作", "会展住宿", "会展餐饮超市", "展具租赁"};


    @Override
    protected void initView(View view) {

        // The guard stops a repeated initView from registering this subscriber a second time,
        // which EventBus rejects with an exception. onDestroy removes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTv1 = (TextView) view.findViewById(R.id.tv_1);
        mIvIcon = (ImageView) view.findViewById(R.id.iv_icon);
        mTv2 = (TextView) view.findViewById(R.id.tv_2);
        mTv3 = (TextView) view.findViewById(R.id.tv_3);
        mTv4 = (TextView) view.findViewById(R.id.tv_4);
        mTv5 = (TextView) view.findViewById(R.id.tv_5);
        mTv6 = (TextView) view.findViewById(R.id.tv_6);
        mBtnDelete = (Button) view.findViewById(R.id.btn_delete);
        mCv = view.findViewById(R.id.cv);
    }

    /**
     * Set by the last successful load and read by the card click. Until a load succeeds, both stay
     * 0 and the update screen receives those zeros.
     */
    private int serviceId;
    private int merchantId;

    @Override
    protected void init() {
        getUploadService();

        initEvent();
    }

    private void initEvent() {

        mCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ServiceProviderUpdateActivity.class);
                intent.putExtra("serviceId", serviceId);
                intent.putExtra("merchantId", merchantId);
                startActivity(intent, false);
            }
        });
    }

    /**
     * Runs on the main thread. Any what value other than 10 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(ServiceProviderUpdateEvent event) {
        if (event.getWhat() == 10) {
            getUploadService();
        }
    }


    private void getUploadService() {
        Network.remote()
                .getUploadService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadService>() {

                    @Override
                    public void onNext(UploadService uploadService) {
                        // A status other than 200 leaves the card and the ids unchanged and shows
                        // no message.
                        if (uploadService.getStatus() == 200) {
                            UploadService.DataBean data = uploadService.getData();
                            // The cover image is set before the try block, so it still appears
                            // when a later field fails.
                            ImageUtils.setBitmap(data.getCoverImages(), mIvIcon);
                            try {
                                serviceId = data.getServiceId();
                                merchantId = data.getMerchantId();

                                mTv1.setText(data.getMerchantName());
                                mTv2.setText(data.getCreated());
                                // A type that is not numeric or lies outside 1..6 throws here. The
                                // catch then skips the remaining lines: name and date are already
                                // updated, but the type, service and business lines keep their old
                                // text.
                                mTv3.setText("上传类型 : " + types[Integer.parseInt(data.getType()) - 1]);
                                mTv4.setText("服务类型 : " + data.getSpeciality());
                                mTv5.setText("主营业务 : " + data.getBusiness());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a notice. The views and ids keep whatever
                        // the previous load put there.
                        T.showShort("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_company_upload2;
    }

}
