/*
 * Shows the state of the user's merchant application, chosen from the merchantStatus in the user
 * detail, and lets the user reopen the company upload form. init asks PersonalDetailPresenter for
 * the user detail. gerUserCoreSuccess then picks one of three status images and shows or hides the
 * retry controls, or goes straight to CompanyUploadActivity when the status is 0. Tapping
 * imgToExamine calls getDetails, which fetches the company licence through Network on its own and
 * opens the upload form with that data.
 */
package net.telvilin.zhanwang.activities.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.person.CompanyUploadActivity;
import net.telvilin.zhanwang.common.bean.result.CompanyLicenseResult;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.PersonalDetailPresenter;
import net.telvilin.zhanwang.view.IPersonalDetailView;

@SuppressWarnings("ConstantConditions")
public class FindingsAuditActivity extends BaseActivity<IPersonalDetailView,PersonalDetailPresenter>
            implements IPersonalDetailView{

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_faild)
    TextView tvFaild;
    @BindView(R.id.img_to_examine)
    ImageView imgToExamine;

    @Override
    protected PersonalDetailPresenter createPresenter() {
        return new PersonalDetailPresenter();
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // The detail request goes out before the listeners are set; the click on imgToExamine does
        // not depend on its reply.
        mPresenter.getUserDetail();
        initEvent();
    }

    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        imgToExamine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetails();
            }
        });
    }

    @Override
    public void gerUserCoreSuccess(UserDetail userDetail) {
        UserDetail.DataBean dataBean = userDetail.getData();
        // Statuses 1 and 2 hide tv, tvFaild and imgToExamine and differ only in the image. Status
        // 3 shows all three so the user can retry. Status 0 opens the upload form. Any other value
        // leaves the layout unchanged.
        if (dataBean.getMerchantStatus()==1){
            tv.setVisibility(View.GONE);
            tvFaild.setVisibility(View.GONE);
            imgToExamine.setVisibility(View.GONE);
            image.setImageResource(R.drawable.img_examining);
        }else if (dataBean.getMerchantStatus()==2){

            tv.setVisibility(View.GONE);
            tvFaild.setVisibility(View.GONE);
            imgToExamine.setVisibility(View.GONE);
            image.setImageResource(R.drawable.img_examine_success);
        }else if (dataBean.getMerchantStatus()==3){

            tv.setVisibility(View.VISIBLE);
            tvFaild.setVisibility(View.VISIBLE);
            imgToExamine.setVisibility(View.VISIBLE);
            image.setImageResource(R.drawable.img_examine_faild);
        }else if (dataBean.getMerchantStatus()==0){
            Intent intent = new Intent(this,CompanyUploadActivity.class);
            // A new CompanyLicenseResult's getData is passed, so nothing from the server goes to
            // the form. The true flag differs from the false used in getDetails.
            intent.putExtra("data", new CompanyLicenseResult().getData());
            startActivity(intent,true);
        }
    }

    /**
     * A failed detail load leaves the screen as laid out, and msg is not shown.
     */
    @Override
    public void gerUserCoreFaild(String msg) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_findings_audit;
    }

    /**
     * Runs the request on Schedulers.io and delivers results on the main thread, so the callbacks
     * can start activities and show toasts directly. This path does not go through mPresenter.
     */
    public void getDetails() {
        Network.remote().getCompanyLicenseResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanyLicenseResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CompanyLicenseResult result) {
                        L.e("-----------------CompanyLicenseResult："+result);
                        // Status 200 and status 201 both count as success. For example, a 201
                        // still opens CompanyUploadActivity with result.getData(), while any other
                        // status only shows result.getMsg() in a toast.
                        if (result.getStatus() == 200 || result.getStatus() == 201) {
                            Intent intent = new Intent(FindingsAuditActivity.this, CompanyUploadActivity.class);
                            intent.putExtra("data", result.getData());
                            startActivity(intent, false);
                        } else {
                            T.showShort(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed and shown to the user.
                        e.printStackTrace();
                        // Falls back to toString when the throwable has no message, so the toast
                        // never receives null text.
                        T.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
