/*
 * Lists child users and lets them be toggled and deleted. The presenter fetches the list and
 * reports back through getChildUsersSuccess, which replaces the adapter's contents. Every change
 * made here, and any UpdateUsers event whose what is 10, starts that fetch again. A long press or
 * the right title action switches the adapter into checkbox mode. The left title text doubles as
 * the mode flag: it reads 删除 only in that mode, where the left action deletes the checked users
 * instead of closing, and ticking a checkbox sends a status change for that child at once.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseAdapterActivity;
import net.telvilin.zhanwang.common.bean.event.UpdateUsers;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ChildUsers;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.SubuserManagementAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.ChildUsersManagementPresenter;
import net.telvilin.zhanwang.view.IChildUsersManagementView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildUsersManagementActivity extends BaseAdapterActivity<IChildUsersManagementView, ChildUsersManagementPresenter, ChildUsers.Data, SubuserManagementAdapter> implements IChildUsersManagementView {

    private CustomTitleBar mCtb;
    private View mViewElevation;
    private TextView mIbAdd;
    private String suffix;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so updateUsers receives events only while
        // this activity is alive.
        EventBus.getDefault().register(this);
        mCtb = findViewById(R.id.ctb);
        mViewElevation = findViewById(R.id.view_elevation);
        mIbAdd = findViewById(R.id.ib_add);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // Looked up once and cached in the inherited mRv field, so repeated calls from the base
        // class reuse the same view.
        if (mRv == null) {
            mRv = findViewById(R.id.rv);
        }
        return mRv;
    }

    @Override
    protected void initOthers() {
        initEvent();
    }

    @Override
    protected ChildUsersManagementPresenter createPresenter() {
        return new ChildUsersManagementPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_subuser_management;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected SubuserManagementAdapter getAdapter() {
        return new SubuserManagementAdapter(R.layout.item_subuser_manager, mActivity);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean bean) {
        // The page request is ignored and the presenter fetches the whole list;
        // onLoadMoreRequested ends paging at once to match.
        mPresenter.getChildUsers();
    }


    private void initEvent() {
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only enters checkbox mode; a long press while checkboxes are already shown
                // changes nothing. Returning true consumes the long press.
                if (!ChildUsersManagementActivity.this.adapter.isShowCheckBox()) {
                    ChildUsersManagementActivity.this.adapter.setShowCheckBox(SubuserManagementAdapter.ShowChecked);
                    // The left title must be exactly 删除 here, because onLeftClick compares against
                    // that text to choose between deleting and closing.
                    mCtb.setLeftTitle("删除");
                    mCtb.setRightTitle("完成");
                    mCtb.setLeftImage(null);
                    ChildUsersManagementActivity.this.adapter.notifyDataSetChanged();
                }
                return true;
            }
        });

        adapter.setOnCheckedChangeListener(new SubuserManagementAdapter.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked, int position) {

                ChildUsers.Data data = adapter.getData().get(position);
                /*
                 * 根据勾选状态设置子用户的status
                 * */
                HashMap<String, String> sendMap = new HashMap<>();
                sendMap.put("childrenId", data.getChildrenId() + "");
                // Status defaults to 2 and becomes 1 when ticked; for example, ticking child 12
                // sends childrenId=12 and status=1.
                sendMap.put("status", "2");
                if (isChecked) {
                    sendMap.put("status", "1");
                }
                Network.remote().changeChildrenStatus(sendMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<StaticResult>() {

                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(StaticResult staticResult) {
                                // Success and failure both reload the list, so it is rebuilt after
                                // every toggle whatever the outcome.
                                mPresenter.getChildUsers();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                T.showShort("操作失败");
                                mPresenter.getChildUsers();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

        /*
         * 添加新增用户点击事件
         * */
        mIbAdd.setOnClickListener(view -> mPresenter.checkInsertUsers());
        /*
         * 自定义TItleBar点击事件
         * */
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {

            @Override
            public void onLeftClick() {
                // The text comparison acts as the mode check: only checkbox mode sets this title,
                // and leaving that mode resets it to an empty string.
                if (mCtb.getLeftTitle().equals("删除")) {
                    deletUsers();
                } else {
                    closeActivity(ChildUsersManagementActivity.this);
                }

            }

            @Override
            public void onRightClick() {
                // Toggles checkbox mode; the first branch matches the exit done in onBackPressed,
                // the second matches the long-press setup.
                if (adapter.isShowCheckBox()) {
                    mCtb.setLeftTitle("");
                    adapter.setShowCheckBox(SubuserManagementAdapter.HiddenChecked);
                    mCtb.setRightTitle("");
                    mCtb.setLeftImage(R.drawable.go_back);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setShowCheckBox(SubuserManagementAdapter.ShowChecked);
                    mCtb.setLeftTitle("删除");
                    mCtb.setRightTitle("完成");
                    mCtb.setLeftImage(null);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void deletUsers() {
        // Builds the JSON id array by hand: checked ids 3 and 7 give "[3,7," and the trim below
        // turns it into "[3,7]".
        String s = "[";
        for (int i = 0; i < adapter.getData().size(); i++) {
            ChildUsers.Data data = adapter.getData().get(i);
            if (data.isCheck()) {
                s = s + data.getChildrenId() + ",";
            }
        }
        // With nothing checked s is just "[", so the trim leaves "]" of length 1 and the length
        // check sends no request.
        s = s.substring(0, s.length() - 1) + "]";
        /*
         * 删除操作
         * */
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), s);
        if (s.length() > 2)
            Network.remote().deleteChildren(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<StaticResult>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(StaticResult staticResult) {
                            // Only status 200 reloads; any other status passes the server message
                            // to showShort and leaves the list as it was.
                            if (staticResult.getStatus() == 200) {
                                mPresenter.getChildUsers();
                            } else T.showShort(staticResult.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            T.showShort("删除失败");
                            mPresenter.getChildUsers();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves checkbox mode, restoring the back icon and the empty titles; only a
        // second press reaches the default handling.
        if (adapter.isShowCheckBox()) {
            mCtb.setLeftTitle("");
            adapter.setShowCheckBox(SubuserManagementAdapter.HiddenChecked);
            mCtb.setRightTitle("");
            mCtb.setLeftImage(R.drawable.go_back);
            adapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void getChildUsersSuccess(ChildUsers childUsers) {
        // Clearing before adding makes each fetch replace the list instead of appending to what
        // was already shown.
        adapter.replaceData(new ArrayList<>());
        addDataListToRecyclerView(childUsers.getData());
    }

    @Override
    public void getChildUsersFailed(String msg) {
        T.showShort(msg);
    }

    @Override
    public void allowAddChildUsers() {
        // Opens the add screen with the suffix field passed as the "suffix" extra.
        Intent intent = new Intent(this, InsertUsersActivity.class);
        intent.putExtra("suffix", suffix);
        startActivity(intent, false);
    }

    @Override
    public void allowNotAddChildUsers(String msg) {
        // The msg argument is not used; a fixed text is shown instead.
        T.showShort("不允许新增子用户");
    }

    @Override
    public void onLoadMoreRequested() {
        // Paging ends right away, since getListWithDataFromServer ignores the page and each fetch
        // replaces the list.
        adapter.loadMoreEnd(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUsers(UpdateUsers updateUsers) {
        // Events with any other what value are ignored.
        if (updateUsers.getWhat() == 10) {
            mPresenter.getChildUsers();
        }
    }

    @Override
    public void showProgress(int progress) {
    }

    @Override
    public void hiddenProgress() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
