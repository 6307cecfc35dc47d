/*
 * Lists the contact cards of one exhibition and lets the user add, edit or delete them. When the
 * base class asks for server data, the exhibition id is read from the "data_id" extra and passed
 * to ContactPresenter.getIdCardDetail, whose success callback replaces the adapter's rows. Tapping
 * the add text or a row opens AddContactActivity with that id as a string, plus the tapped row
 * when editing. Delete requests come from the adapter through the change listener and are
 * confirmed in a dialog. A successful delete or any ContactEvent on the EventBus triggers a fresh
 * load for the same id.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseAdapterActivity;
import net.telvilin.zhanwang.common.bean.event.ContactEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.adapter.ReleaseContactAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.ContactPresenter;
import net.telvilin.zhanwang.view.IContactView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseContactActivity extends BaseAdapterActivity<IContactView, ContactPresenter, IdCardDetail.DataBean, ReleaseContactAdapter> implements IContactView, ListAdapterChangeListener {

    private CustomTitleBar ctb;
    private TextView tvAddContact;
    private List<IdCardDetail.DataBean> data;
    private int deleteIndex;
    /**
     * Holds 0 until getListWithDataFromServer reads it from the intent, and also 0 when the extra
     * is missing; the click handlers and notifi use whatever value it holds when they run.
     */
    private int exhibitionId;
    private RecyclerView mRv;

    public ReleaseContactActivity() {
    }

    protected ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    protected int getLayout() {
        return R.layout.fragment_contact_release;
    }

    protected void initView() {
        this.ctb = (CustomTitleBar) this.findViewById(R.id.ctb);
        this.tvAddContact = (TextView) this.findViewById(R.id.tv_add_contact);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        mRv = findViewById(R.id.rv);
        return mRv;
    }

    protected int getSpanCount() {
        return 1;
    }

    protected void initOthers() {
        // Registered here and unregistered in onDestroy; EventBus keeps a reference to each
        // registered subscriber until it is unregistered.
        EventBus.getDefault().register(this);
        this.ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            public void onLeftClick() {
                ReleaseContactActivity.this.finish();
            }

            public void onRightClick() {
            }
        });
        this.tvAddContact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(ReleaseContactActivity.this.mActivity, AddContactActivity.class);
                // Sent as a String extra rather than an int, e.g. id 42 becomes "42".
                intent.putExtra("exhibitionId", exhibitionId + "");
                ReleaseContactActivity.this.startActivity(intent, false);
            }
        });
        this.adapter.setListAdapterChangeListener(this);
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The adapter passed to the callback is cast back to ReleaseContactAdapter, and
                // position indexes its current data list.
                IdCardDetail.DataBean d = ((ReleaseContactAdapter) adapter).getData().get(position);

                Intent intent = new Intent(ReleaseContactActivity.this.mActivity, AddContactActivity.class);
                intent.putExtra("exhibitionId", exhibitionId + "");
                // The tapped row goes in as "data"; putExtra only accepts it because DataBean is
                // Serializable or Parcelable.
                intent.putExtra("data", d);
                ReleaseContactActivity.this.startActivity(intent, false);
            }
        });
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void notifi(ContactEvent event) {
        // Sets the base class flag back to true before reloading, the same step deleteCardSuccess
        // takes.
        isFirstLoadData = true;
        mPresenter.getIdCardDetail(exhibitionId);
    }

    protected ReleaseContactAdapter getAdapter() {
        return new ReleaseContactAdapter(R.layout.item_contact_list_delete);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean requestBean) {
        // A missing "data_id" extra yields 0, which is still sent to the presenter.
        exhibitionId = getIntent().getIntExtra("data_id", 0);
        mPresenter.getIdCardDetail(exhibitionId);
    }


    public void showProgress(int type) {
    }

    public void hiddenProgress() {
    }

    public void getIdCardDetailSuccess(IdCardDetail idCardDetail) {
        // A new list is built from each response and handed to replaceData, so rows from an
        // earlier load do not stay on screen.
        this.data = new ArrayList();
        this.data.addAll(idCardDetail.getData());

        adapter.replaceData(data);
    }

    public void getIdCardDetailFaild(String msg) {
    }

    public void deleteCardSuccess() {
        // Reloads the list from the server so the rows match it after each delete.
        isFirstLoadData = true;
        mPresenter.getIdCardDetail(exhibitionId);
    }

    public void deleteCardFaild(String msg) {
        // Shows a fixed message and does not display the msg text from the presenter.
        T.showShort("删除失败");
    }

    /**
     * Called by the adapter with the row's holder and the card id; deleteCard receives the id as a
     * string, not the row position.
     */
    public void onListAdapterChangeListener(BaseViewHolder holder, final int id) {
        this.deleteIndex = holder.getLayoutPosition();
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("提示：");
        builder.setMessage("确认删除该条联系方式吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Runs only on confirm; the outcome arrives through deleteCardSuccess or
                // deleteCardFaild.
                ReleaseContactActivity.this.mPresenter.deleteCard("" + id);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
