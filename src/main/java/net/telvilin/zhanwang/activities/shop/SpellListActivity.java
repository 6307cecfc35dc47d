/*
 * Lists provider entries for one category in a paged, refreshable recycler view, and offers
 * search, adding a new entry and calling a provider. The base class drives paging through getData,
 * which builds a ProviderRequest from the page, the data_id category and the city extra and hands
 * it to SpellListPresenter. Results come back in getSpellListSuccess and are appended to the
 * adapter. Adding first checks the user's authentication over the network and opens the upload
 * screen only on status 200. Phone taps from the adapter go to callPhone, which asks for
 * confirmation before opening the dialer.
 */
package net.telvilin.zhanwang.activities.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.result.MerchantCheckResult;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ServiceShopApdater;
import net.telvilin.zhanwang.common.view.adapter.SpellTypeAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.SpellListPresenter;
import net.telvilin.zhanwang.view.ISpellListView;

/**
 * 拼展列表
 */

public class SpellListActivity extends BaseRefreshActivity<ISpellListView, SpellListPresenter, ServiceClassifyResult.ProviderList, ServiceShopApdater>
        implements ISpellListView {
    private CustomTitleBar mCtb;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRv;
    private LinearLayout mLlAdd;

    @Override
    protected SpellListPresenter createPresenter() {
        return new SpellListPresenter();
    }

    @Override
    protected void initLayout() {
        // The refresh layout and recycler view are not looked up here. Their getters find them
        // lazily, so they work whenever the base class first asks for them.
        mCtb = findViewById(R.id.ctb);
        mLlAdd = findViewById(R.id.ll_add);
    }

    @Override
    protected void initialize() {
        initData();
        initEvent();
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // Finds and caches the view on the first call, so every later call returns the same
        // instance.
        if (mRefreshLayout == null) {
            mRefreshLayout = findViewById(R.id.swipe_refresh);
        }
        return mRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        if (mRv == null) {
            mRv = findViewById(R.id.rv);
        }
        return mRv;
    }

    private void initData() {
        // The title comes from the data_title extra. mAdapter must already exist at this point,
        // because its call listener is set next.
        mCtb.setMiddleTitle(getIntent().getStringExtra("data_title"));
        mAdapter.setCallPhoneListener(new SpellTypeAdapter.CallPhone() {
            @Override
            public void onItemClick(String telephone) {
                callPhone(telephone);
            }
        });
    }

    @Override
    protected ServiceShopApdater getAdapter() {
        // The adapter starts empty, and pages are appended as they arrive.
        return new ServiceShopApdater(this, new ArrayList<>());
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected void getData(int currentPage) {
        // The page number comes from the base class, and pageSize is inherited from it.
        ProviderRequest request = new ProviderRequest(currentPage, pageSize);
        // The category id is sent as a string, and a missing data_id becomes "0".
        request.setType(String.valueOf(getIntent().getIntExtra("data_id", 0)));
        request.setCity(getIntent().getStringExtra("city"));
        mPresenter.spellList(request);
    }

    @Override
    public void getSpellListSuccess(SpellList data) {
        // Every result is set to item type 2 before it reaches the adapter.
        for (ServiceClassifyResult.ProviderList item : data.getData().getResult()) {
            item.setItemType(2);
        }
        addDataToRecyclerView(data.getData().getResult());
    }

    @Override
    public void getSpellListFailed(String message) {

    }

    @Override
    public void showProgress(int requestCode) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected void onRefresh() {

    }

    private void initEvent() {
        mCtb.setRightTitle("搜索");
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(SpellListActivity.this, BoothSearchActivity.class);
                // The search screen receives the same category id and a BOOTH_SPELL flag of 1.
                intent.putExtra("id", getIntent().getIntExtra("data_id", 0));
                intent.putExtra("BOOTH_SPELL", 1);
                startActivity(intent, false);
            }
        });
        mLlAdd.setOnClickListener(view -> {
            checkSpell(view);
        });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_make_patchwork;
    }

    private void checkSpell(View view) {
        // Runs the authentication check on an io thread and delivers the result on the main
        // thread, where starting activities and showing toasts are allowed.
        Network.remote().authenticationCheck().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MerchantCheckResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MerchantCheckResult result) {
                // Only status 200 opens the upload screen, passing the check result's data along.
                // Any other status shows the server message. Network errors are logged and a
                // short toast is shown.
                if (result.getStatus() == 200) {
                    Intent intent = new Intent(SpellListActivity.this, UploadSpellActivity.class);
                    intent.putExtra("data", result.getData());
                    startActivity(intent, false);
                } else {
                    T.showShort(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                T.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void callPhone(String telephone) {
        // Same confirm-then-dial flow as the details screen. The number is shown and passed to the
        // dialer unchanged, so an empty or null number still opens the dialer.
        new AlertDialog.Builder(SpellListActivity.this)
                .setTitle("联系我们")
                .setMessage(telephone)
                .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("拨号", (dialogInterface, i) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL); //跳转拨号界面
                    intent.setData(Uri.parse("tel:" + telephone));//设置电话号码
                    startActivity(intent);
                })
                .show();
    }
}
