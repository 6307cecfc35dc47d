/*
 * Lists uploaded spell entries, fetched with getUploadSpellDetailList, in a single-column list.
 * Each load empties the adapter and then adds the result rows from the reply's data. A reload also
 * runs when an UploadSpellEvent with tag 10 arrives; the fragment registers with EventBus when its
 * layout is set up and unregisters in onDestroy. A tap opens UploadSpellDetailActivity with the
 * spell id. A row's delete button calls delete at once, while a long press first asks for
 * confirmation.
 */
package net.telvilin.zhanwang.frags.upload;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.upload.UploadSpellDetailActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.bean.event.UploadSpellEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.bean.result.UploadSpellDetail;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.UploadSpellAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadSpellFragment extends BaseAdapterFragment<IView, BasePresenter, UploadSpellDetail.DataBean.ResultBean, UploadSpellAdapter> {

    @Override
    protected int getLayout() {
        return R.layout.fragment_spell;
    }

    @Override
    protected void initLayout(View view) {
        // Paired with the unregister in onDestroy. updateCallBack only receives events while the
        // fragment is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected RecyclerView getRecyclerView(View v) {
        if (mRv == null) {
            mRv = v.findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected void initOthers() {
        initEvent();
    }

    private void initEvent() {
        adapter.setOnDeleteButtonClickListener(new UploadSpellAdapter.OnDeleteButtonClickListener() {
            @Override
            public void deleteButtonClick(int position) {
                // This path deletes with no confirmation dialog, unlike the long press below.
                delete(position);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, UploadSpellDetailActivity.class);
                // Passes the spell id as "data_id" to the detail screen.
                intent.putExtra("data_id", UploadSpellFragment.this.adapter.getData().get(position).getSpellId());
                startActivity(intent, false);
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The final position is the row that was long-pressed, and the dialog text uses
                // that row's exhibition name.
                new AlertDialog.Builder(mActivity)
                        .setTitle("产品删除")
                        .setMessage("确定删除\"" + UploadSpellFragment.this.adapter.getData().get(position).getExhibitionName() + "\"吗?")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delete(position);
                                dialog.dismiss();
                            }
                        })
                        .show();
                // Returning true consumes the long press, so the item click does not fire as well.
                return true;
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCallBack(UploadSpellEvent event) {
        // Only tag 10 triggers a reload; other tags are ignored.
        if (event.tag == 10) {
            getUploadSpellDetail();
        }
    }

    /**
     * Deletes one spell by id. Status 200 removes the row holding that spell id. Any other status
     * shows the server message. A network error prints the stack trace and shows a short notice.
     */
    private void delete(final int position) {
        // Converted to a String up front, so the reply can compare it with each row's id turned
        // into text the same way, whatever type getSpellId returns.
        final String spellId = UploadSpellFragment.this.adapter.getData().get(position).getSpellId() + "";
        HashMap<String, String> map = new HashMap<>();
        map.put("spellId", spellId);
        Network.remote().uploadSpellDelete(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult value) {
                        if (value.getStatus() == 200) {
                            // Scans for the first row whose id text equals spellId and removes
                            // only that one. For example, spellId "7" with rows "3", "7", "9"
                            // removes index 1 and stops. If no row matches, for example after a
                            // reload, nothing is removed.
                            for (int i = 0; i < adapter.getData().size(); i++) {
                                if (spellId.equals(adapter.getData().get(i).getSpellId() + "")) {
                                    adapter.remove(i);
                                    break;
                                }
                            }
                        } else {
                            T.showShort(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        T.showShort("删除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected UploadSpellAdapter getAdapter() {
        return new UploadSpellAdapter(R.layout.item_spell_upload_list, mActivity);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean requestBean) throws Exception {
        // The page request is ignored; each call fetches the full list.
        getUploadSpellDetail();
    }

    private void getUploadSpellDetail() {
        Network.remote().getUploadSpellDetailList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadSpellDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UploadSpellDetail value) {
                        if (value.getStatus() == 200) {
                            // Emptying the adapter first drops rows from an earlier load, so an
                            // event-driven reload shows only the new rows. A failed or non-200
                            // reload leaves the old rows in place.
                            adapter.replaceData(new ArrayList<UploadSpellDetail.DataBean.ResultBean>());
                            addDataListToRecyclerView(value.getData().getResult());
                        } else {
                            T.showShort(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error goes to the log as a stack trace, and the list keeps whatever
                        // rows it had.
                        e.printStackTrace();
                        T.showShort("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; requests go straight to Network.
        return null;
    }

    @Override
    public void onLoadMoreRequested() {
        // Everything comes in one request, so load-more ends at once with its footer hidden.
        adapter.loadMoreEnd(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
