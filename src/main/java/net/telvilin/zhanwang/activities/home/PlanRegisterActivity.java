/*
 * Runs a questionnaire-based registration for an exhibition. init sets up the list with a
 * PaperAdapter and starts getDatas, which fetches the exhibition's questionnaire by the
 * "exhibition_id" extra and fills the adapter with the options of its first paper. A check
 * listener counts checked options across the adapter data to cap selection. The go button collects
 * the ids of the checked options, adds the user fields from the intent extras and submits them
 * through join. A successful join posts a PlanRegisterEvent and opens PlanAdmissionActivity. Both
 * network calls run on the io scheduler, deliver results on the main thread and are disposed with
 * the activity's lifecycle.
 */
package net.telvilin.zhanwang.activities.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.PaperResult;
import net.telvilin.zhanwang.common.bean.event.PlanRegisterEvent;
import net.telvilin.zhanwang.common.bean.request.JoinRequest;
import net.telvilin.zhanwang.common.bean.result.JoinResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.view.adapter.PaperAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class PlanRegisterActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv)
    RecyclerView rv;
    private PaperAdapter adapter;


    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        // The layout manager is set before the adapter so the list can lay out rows as soon as
        // data arrives.
        rv.setLayoutManager(new LinearLayoutManager(mActivity));

        adapter = new PaperAdapter(R.layout.item_paper);

        rv.setAdapter(adapter);

        // Binding the adapter to the same list it was set on gives it access to the view for its
        // own row handling.
        adapter.bindToRecyclerView(rv);

        adapter.setOnCheckedChangeListener(new PaperAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheck(int position, boolean isCheck) {

                // Counts from scratch on every change rather than tracking increments, so the
                // count always matches the adapter data, including the option just toggled.
                int i = 0;
                for (PaperResult.OptionList option : adapter.getData()) {
                    if ((option).isCheck()) {
                        i++;
                    }
                }

                L.e("____________", "i= " + i);
                // Ticking a third option makes i equal 3 and passes false to setCanCheck.
                // Unticking one drops i to 2 and passes true again.
                if (i >= 3) {
                    adapter.setCanCheck(false);
                } else {
                    adapter.setCanCheck(true);
                }

            }
        });

        //获取问卷数据
        getDatas();

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_plan_register;
    }

    @OnClick(R.id.btn_go)
    public void onViewClicked() {
        //问卷答案
        List<String> answerList = new ArrayList<>();
        // Answer ids keep the adapter's order. If nothing is checked, an empty list is sent.
        for (PaperResult.OptionList option : adapter.getData()) {
            if (option.isCheck()) {
                answerList.add(option.getId());
            }
        }
        //报名数据
        JoinRequest request = new JoinRequest();
        // A missing exhibition_id extra becomes 0. The string extras are passed through as is, so
        // a missing one is sent as null.
        request.setExhibitionId(getIntent().getIntExtra("exhibition_id",0));
        request.setUserName(getIntent().getStringExtra("user_name"));
        request.setPhone(getIntent().getStringExtra("user_phone"));
        request.setEmail(getIntent().getStringExtra("user_email"));
        request.setCompanyName(getIntent().getStringExtra("company_name"));
        request.setPosition(getIntent().getStringExtra("user_post"));
        request.setIdCard(getIntent().getStringExtra("user_id"));
        request.setAnswerList(answerList);
        join(request);
    }

    //报名
    public void join(JoinRequest request){
        // AutoDispose ties the subscription to the activity lifecycle, so callbacks stop once the
        // activity reaches the matching end event.
        Network.remote().joinExhibition(request)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<JoinResult>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(JoinResult value) {
                                   // Only status 200 counts as success. Any other status returns
                                   // silently with no message to the user.
                                   if(value.getStatus() == 200){
                                       //注册成功跳转页面
                                       EventBus.getDefault().post(new PlanRegisterEvent("",10));
                                       startActivity(new Intent(mActivity, PlanAdmissionActivity.class), true);
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // Only transport or parsing errors reach here, not a non-200
                                   // status. The toast asks the user to try again later.
                                   L.e("PlanRegisterActivity", "join failed: " + e);
                                   Toast.makeText(mActivity, "报名失败，请稍后重试", Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void onComplete() {

                               }
                           });

    }

    //获取数据
    public void getDatas() {
        //通过展示ID获取对应问卷
        Network.remote().getPlanPaper(getIntent().getIntExtra("exhibition_id",0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<PaperResult>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(PaperResult value) {
                                   if (value.getStatus() == 200) {
                                       // A successful response with an empty paper list leaves the
                                       // adapter empty. Papers after the first are ignored.
                                       if(value.getData().getPaper().size() != 0){
                                           // Adds to existing data rather than replacing it, so a
                                           // second successful call would append a second copy of
                                           // the options.
                                           adapter.addData(value.getData().getPaper().get(0).getOptionList());
                                       }
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   Toast.makeText(mActivity, "网络异常", Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }
}
