/*
 * Shows the user's business cards in a pull-to-refresh list and, when opened for selection,
 * returns the chosen card's id to the caller. Each resume starts a refresh whose onRefresh asks
 * the presenter for the list, and the presenter reports back through getIdCardListSuccess or
 * getIdCardListFaild. Tapping a card either highlights it in selection mode or opens it for
 * editing. A swipe delete asks for confirmation before calling the presenter, and deleteSuccess
 * reloads the list. The two intent flags read in init fix the mode for the activity's lifetime.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.result.IdCardListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.IdCardListAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.LoadingDialog;
import net.telvilin.zhanwang.common.view.custom.SlideRecyclerView;
import net.telvilin.zhanwang.presenter.personal.IdCardListPreseter;
import net.telvilin.zhanwang.view.IIdCardListView;

/**
 * 个人名片页面
 */
public class IdCardActivity extends BaseActivity<IIdCardListView, IdCardListPreseter> implements IIdCardListView, OnRefreshListener {


    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.rv)
    SlideRecyclerView mRecyclerView;

    @BindView(R.id.ctb)
    CustomTitleBar customTitleBar;

    @BindView(R.id.btn)
    Button button;

    IdCardListAdapter mAdapter;

    /**
     * Position of the highlighted card, with -1 meaning none. It changes only in selection mode,
     * either from a tap or from each list load, which sets 0 for a non-empty list.
     */
    private int selectIndex = -1;

    private boolean isSelect = false;

    private boolean isAdd = false;

    /**
     * Reloading on every resume picks up cards added or edited on the other screen, since the list
     * is never changed locally.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mSmartRefreshLayout.autoRefresh();
    }


    @Override
    protected IdCardListPreseter createPresenter() {
        return new IdCardListPreseter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_id_card;
    }

    @Override
    protected void initLayout() {
        // init dereferences these fields directly, so they must be bound before it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        //是否跳转选择
        isSelect = getIntent().getBooleanExtra("is_select", false);

        //是否是添加名片
        isAdd = getIntent().getBooleanExtra("is_add", false);

        // The button only shows in selection mode, and its label depends on whether the chosen
        // card is being added or delivered.
        if (!isSelect) {
            button.setVisibility(View.GONE);
        } else {
            if (isAdd) {
                button.setText("添加");
            } else {
                button.setText("投递");
            }

        }

        customTitleBar.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The count comes from the adapter's current data. For example, with three cards
                // loaded the add screen is not opened.
                if (mAdapter.getData().size() >= 3) {
                    T.showLong("最多可拥有三张名片!");
                    return;
                }
                // An empty CardList goes in the same "contact" extra that the item click uses for
                // an existing card.
                startActivity(new Intent(IdCardActivity.this, AddContactActivty.class)
                        .putExtra("contact", new IdCardListResult.CardList()));
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new IdCardListAdapter(R.layout.item_contact);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);

        mSmartRefreshLayout.setOnRefreshListener(this);
        // Load-more is off because only pull-to-refresh loads data here.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // In selection mode a tap only moves the highlight. notifyDataSetChanged redraws
                // every row, so the previous highlight clears.
                if (isSelect) {
                    selectIndex = i;
                    mAdapter.setSelectIndex(selectIndex);
                    mAdapter.notifyDataSetChanged();
                } else {
                    IdCardListResult.CardList list = (IdCardListResult.CardList) adapter.getData().get(i);
                    startActivity(new Intent(IdCardActivity.this, AddContactActivty.class).putExtra("contact", list));
                }
            }
        });

        mAdapter.setOnDeleteClickListener(new IdCardListAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                IdCardListResult.CardList list = mAdapter.getData().get(position);
                deleteIdCard(list.getId());
            }
        });


        RxViewUtils.throttleFirst(button, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Stops the confirm dialog from being shown over an empty adapter.
                if (mAdapter.getData().size() == 0) {
                    T.showLong("暂无名片");
                    return;
                }

                new AlertDialog.Builder(IdCardActivity.this).setTitle("温馨提示:").setMessage(isAdd ? "是否确定添加该名片" : "是否确认将该名片投递给展商?").
                        setNegativeButton("取消", (dialog, which) ->
                                dialog.dismiss()).

                        setPositiveButton("确定", (dialog, which) -> {

                    // Relies on selectIndex pointing into the current data, which each successful
                    // load sets to 0 when cards exist.
                    IdCardListResult.CardList list = mAdapter.getData().get(selectIndex);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", list.getId());
                    intent.putExtras(bundle);
                    // The caller receives result code 101 with an "id" extra, and finishing
                    // straight away delivers it.
                    setResult(101, intent);
                    finish();

                }).show();
            }
        });

    }


    //删除电子名片
    public void deleteIdCard(int id) {
        new AlertDialog.Builder(this).setTitle("确认删除?").setMessage("").
                setNegativeButton("取消", (dialog, which) ->
                        dialog.dismiss()).
                setPositiveButton("确定", (dialog, which) -> {
            // This loading dialog is stopped in both deleteSuccess and deleteFaild.
            LoadingDialog.showLoading(this, "删除中...");
            // The presenter takes an array, so the single id is wrapped.
            int[] ids = {id};
            mPresenter.deleteIdCard(ids);
        }).show();

    }


    @Override
    public void getIdCardListSuccess(IdCardListResult result) {
        // After the data is replaced, selection mode resets the highlight to the first card, or to
        // -1 when the list is empty, so it stays within the new list.
        mAdapter.replaceData(result.getData().getCardList());
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableLoadMore(true);
        if (isSelect) {
            if (result.getData().getCardList().size() == 0) {
                selectIndex = -1;
            } else {
                selectIndex = 0;
            }

        }
        // Outside selection mode this passes the unchanged value, normally -1.
        mAdapter.setSelectIndex(selectIndex);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getIdCardListFaild(String err) {
        mSmartRefreshLayout.finishRefresh();
        T.showLong(err);
    }

    @Override
    public void deleteSuccess(StaticResult result) {
        // The row is not removed locally. Instead the open swipe menu is closed and the whole list
        // is reloaded.
        mRecyclerView.closeMenu();
        mSmartRefreshLayout.autoRefresh();
        LoadingDialog.stopLoading();
    }

    @Override
    public void deleteFaild(String err) {
        // On failure the list is left as it is. Only the dialog and swipe menu are closed, and no
        // message is shown.
        LoadingDialog.stopLoading();
        mRecyclerView.closeMenu();
    }

    /**
     * Left empty, because the refresh header and LoadingDialog show progress instead.
     */
    @Override
    public void showProgress(int currentSate) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every refresh, whether from a pull, a resume or a delete, reloads the whole list.
        mPresenter.getIdCardList();
    }
}
