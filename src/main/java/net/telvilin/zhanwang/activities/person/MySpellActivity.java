/*
 * Shows the user's spell list page by page on top of BaseRefreshActivity, with SpellPresenter
 * fetching each page and answering through getSpellListSuccess or getSpellListFaild. initLayout
 * binds the views. initialize registers the activity with the default EventBus, where it stays
 * until onDestroy, and wires the title bar and row taps. The right title button opens
 * CreateSpellActivity, and a row opens MySpellDetailsActivity or UpdateSpellActivity depending on
 * its spell status. A ScreenEvent with what equal to 10 reloads the list.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.activities.shop.CreateSpellActivity;
import net.telvilin.zhanwang.common.bean.event.ScreenEvent;
import net.telvilin.zhanwang.common.bean.request.PageQuery;
import net.telvilin.zhanwang.common.bean.result.SpellListResult;
import net.telvilin.zhanwang.common.view.adapter.MySpellAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.SpellPresenter;
import net.telvilin.zhanwang.view.ISpellView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySpellActivity extends BaseRefreshActivity<ISpellView, SpellPresenter, SpellListResult.ResultList, MySpellAdapter> implements ISpellView {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @Override
    protected SpellPresenter createPresenter() {
        return new SpellPresenter();
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initialize() {

        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this);

        initEvent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ScreenEvent event) {
        // Only events whose getWhat() is 10 start a reload, and all other events are ignored. The
        // handler runs on the main thread because autoRefresh touches the view.
        if (event.getWhat() == 10) {
            refresh.autoRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering removes the bus's reference to this activity, so refreshList is no longer
        // called after the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(MySpellActivity.this, CreateSpellActivity.class);
                startActivity(intent, false);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The whole row is passed under the key data, which requires ResultList to be
                // Parcelable or Serializable for putExtra to accept it.
                SpellListResult.ResultList data = (SpellListResult.ResultList) adapter.getData().get(position);

                // Status 1 or 2 goes to the details screen. Any other value, including 0, goes to
                // the update screen.
                if (data.getSpellStatus() == 1 || data.getSpellStatus() == 2) {
                    Intent intent = new Intent(MySpellActivity.this, MySpellDetailsActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent, false);
                } else {
                    Intent intent = new Intent(MySpellActivity.this, UpdateSpellActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent, false);
                }
            }
        });
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refresh;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return rv;
    }

    @Override
    protected MySpellAdapter getAdapter() {
        return new MySpellAdapter(R.layout.item_spell);
    }

    @Override
    protected void getData(int page) {

        // The page and the inherited pageSize are passed in a PageQuery, so loading more fetches
        // the next page instead of the whole list again.
        mPresenter.getSpellList(new PageQuery(page, pageSize));
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getSpellListSuccess(SpellListResult result) {

        // Only the nested result list is added, so result.getData() must be non-null or this line
        // throws.
        addDataToRecyclerView(result.getData().getResultList());
    }

    @Override
    public void getSpellListFaild(String msg) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_spell;
    }
}
