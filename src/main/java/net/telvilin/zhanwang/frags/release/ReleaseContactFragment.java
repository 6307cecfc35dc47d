/*
 * Lists the contact cards for one exhibition and lets the user add or delete them. The exhibition
 * id is read from the arguments at the first list load and is then reused by the add button, the
 * event handler and the reloads. Each change path ends in a fresh getIdCardDetail call, either on
 * any ContactEvent posted to the EventBus or after a successful delete. Each reply replaces the
 * whole adapter list.
 */
package net.telvilin.zhanwang.frags.release;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.person.AddContactActivity;
import net.telvilin.zhanwang.common.bean.event.ContactEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.adapter.ReleaseContactAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.main.ContactPresenter;
import net.telvilin.zhanwang.view.IContactView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//发布页面联系方式
public class ReleaseContactFragment extends BaseAdapterFragment<IContactView, ContactPresenter, IdCardDetail.DataBean, ReleaseContactAdapter> implements IContactView, ListAdapterChangeListener {
    private RecyclerView mRv;
    private TextView tvAddContact;
    private int exhibitionId;
    /**
     * Rebuilt from scratch on every reply rather than changed in place.
     */
    private List<IdCardDetail.DataBean> data;
    /**
     * Position of the row being deleted. deleteCardSuccess does not use it: it reloads the list,
     * so the rows match the server whatever the order of the replies.
     */
    private int deleteIndex;


    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact_release;
    }

    @Override
    protected void initLayout(View view) {
        tvAddContact = (TextView) view.findViewById(R.id.tv_add_contact);
        tvAddContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddContactActivity.class);
                // Sent as a string; if tapped before the first load sets exhibitionId, it carries
                // "0".
                intent.putExtra("exhibitionId", "" + exhibitionId);
                startActivity(intent, false);
            }
        });
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        return mRv;
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected void initOthers() {
        // Registered here and unregistered in onDestroy; the pair must stay matched so that events
        // stop reaching a destroyed fragment.
        EventBus.getDefault().register(this);
        adapter.setListAdapterChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifi(ContactEvent event) {
        // Set the same way before the reload after a delete, so both refresh paths reach the
        // presenter in the same state.
        isFirstLoadData = true;
        mPresenter.getIdCardDetail(exhibitionId);
    }


    @Override
    protected ReleaseContactAdapter getAdapter() {
        return new ReleaseContactAdapter(R.layout.item_contact_list_delete);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean bean) {
        // getInt gives 0 when the argument is missing, and that 0 is still used for the request.
        exhibitionId = getArguments().getInt("data_id");
        mPresenter.getIdCardDetail(exhibitionId);
    }

    @Override
    public void getIdCardDetailSuccess(IdCardDetail result) {
        L.e("-------------------getIdCardDetailSuccess:" + result.getData().size());

        // A fresh list is built from the reply and replaces all rows at once, so no rows from an
        // earlier reply remain.
        data = new ArrayList<>();
        data.addAll(result.getData());

        adapter.replaceData(data);
    }

    @Override
    public void deleteCardSuccess() {
        isFirstLoadData = true;
        mPresenter.getIdCardDetail(exhibitionId);
    }

    @Override
    public void deleteCardFaild(String msg) {

    }

    @Override
    public void getIdCardDetailFaild(String msg) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void showProgress(int type) {

    }

    /**
     * 删除联系方式
     *
     * @param holder
     * @param id
     */
    @Override
    public void onListAdapterChangeListener(BaseViewHolder holder, final int id) {
        // The delete request uses the id passed in, not this position.
        deleteIndex = holder.getLayoutPosition();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示：");
        builder.setMessage("确认删除该条联系方式吗?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the card id as a string only after the user confirms. The answer comes
                // back through deleteCardSuccess, which reloads the list, or deleteCardFaild,
                // which does nothing.
                mPresenter.deleteCard("" + id);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
