/*
 * Edits an exhibitor's contacts, one form row per contact, and sends them all when an UploadEvent
 * with tag 23 arrives on the event bus. It starts with one blank row and asks the presenter for
 * the stored cards. Any cards that come back replace the rows, one filled row each, and are kept
 * in datas. On upload, each row becomes a ContactRequest carrying the exhibition id from the
 * arguments and the exhibitor id saved in preferences. Stored card ids are attached by position. A
 * successful update shows the server message and pops back.
 */
package net.telvilin.zhanwang.frags.exhibitor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.ExhibitorUploadActivity;
import net.telvilin.zhanwang.common.bean.event.UploadEvent;
import net.telvilin.zhanwang.common.bean.request.ContactRequest;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.SpUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.frags.base.BaseExhibitorUploadFragment;
import net.telvilin.zhanwang.presenter.main.ExhibitorUploadPresenter;
import net.telvilin.zhanwang.view.IExhibitorUploadView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExhibitorUploadFragment extends BaseExhibitorUploadFragment<IExhibitorUploadView, ExhibitorUploadPresenter> implements IExhibitorUploadView {

    private ImageButton mIbAdd;
    private LinearLayout mLlRoot;
    /**
     * Read from the "data_id" argument. It is used to fetch the existing cards and as the
     * exhibition id of every request.
     */
    private int exhibitionId;
    /**
     * Cards returned by the server, null until getIdCardDetailSuccess runs. Their order matches
     * the order of the rows built from them.
     */
    private List<IdCardDetail.DataBean> datas;

    @Override
    protected ExhibitorUploadPresenter createPresenter() {
        return new ExhibitorUploadPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here so that posted UploadEvents reach upload(). The matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view) {
        mLlRoot = view.findViewById(R.id.ll_root);
        mIbAdd = view.findViewById(R.id.ib_add);
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initData() {
        // This blank row lets the user start typing before the stored cards arrive. It is removed
        // if any cards are returned.
        mLlRoot.addView(View.inflate(getActivity(), R.layout.item_exhibitor_upload, null));
        exhibitionId = getArguments().getInt("data_id");
        mPresenter.getIdCardDetail(exhibitionId);
    }

    private void initEvent() {
        mIbAdd.setOnClickListener(v -> {
            int childCount = mLlRoot.getChildCount();
            // For example, with three rows childCount is 3 and only a toast is shown; with two
            // rows, a row labelled with number 3 is appended. The limit counts every row present,
            // including rows loaded from the server.
            if (childCount >= 3) {
                T.showShort("限3个");
            } else {
                View view = View.inflate(getActivity(), R.layout.item_exhibitor_upload, null);
                TextView tv_contact = view.findViewById(R.id.tv_contact);
                tv_contact.setText("联系人" + (childCount + 1) + ":");
                mLlRoot.addView(view);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upload(UploadEvent event) {
        // Events with any other tag are ignored. The handler runs on the main thread because the
        // upload reads the row views.
        if (event.tag == 23) {
            uploadIdCard();
        }
    }

    private void uploadIdCard() {
        // The exhibitor id that CompanyUploadFragment saved after a successful search, or 0 if
        // none was saved.
        int data_id = (int) SpUtils.get("data_id", 0);
        List<ContactRequest> contactRequests = new ArrayList<>();
        int childCount = mLlRoot.getChildCount();
        // Rows are read in display order, so request i comes from the i-th row. Every field is
        // trimmed, and an empty row still produces a request.
        for (int i = 0; i < childCount; i++) {
            View childAt = mLlRoot.getChildAt(i);
            EditText et_job = childAt.findViewById(R.id.et_job);
            EditText et_phone = childAt.findViewById(R.id.et_phone);
            EditText et_tel = childAt.findViewById(R.id.et_tel);
            EditText et_qq = childAt.findViewById(R.id.et_qq);
            EditText et_email = childAt.findViewById(R.id.et_email);
            EditText et_contacts = childAt.findViewById(R.id.et_contacts);
            ContactRequest contactRequest = new ContactRequest(et_contacts.getText().toString().trim(), et_job.getText().toString().trim(), et_phone.getText().toString().trim(), et_tel.getText().toString().trim(), et_qq.getText().toString().trim(), et_email.getText().toString().trim(), String.valueOf(exhibitionId));
            contactRequest.setExhibitorId(data_id + "");
            contactRequests.add(contactRequest);
        }

        // existing cards keep their ids so the server updates them
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                // For example, two stored cards and three rows give the first two requests their
                // card ids and leave the third without one. The indexing requires at least as many
                // rows as stored cards.
                contactRequests.get(i).setCardId(datas.get(i).getId() + "");
            }
        }

        mPresenter.uploadIdCard(contactRequests);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_exhibitor_upload;
    }

    @Override
    public void showProgress(int maxProgress) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected void setExhibitorUploadActivityTitle() {
        // type_2_3 marks this screen. Going back sets type_2, the title
        // ExhibitorDetailsUploadFragment uses for itself.
        mExhibitorActivity.setTitle(ExhibitorUploadActivity.FragmentType.type_2_3);
    }

    @Override
    protected void setExhibitorUploadActivityTitleWithGoBack() {
        mExhibitorActivity.setTitle(ExhibitorUploadActivity.FragmentType.type_2);
    }

    @Override
    public void getIdCardDetailFaild(String errorMsg) {

    }

    @Override
    public void getIdCardDetailSuccess(IdCardDetail idCardDetail) {
        datas = idCardDetail.getData();
        // The blank row is cleared only when cards exist; with none, it stays as the row to fill.
        // Each loaded row is numbered from the current child count, so the labels run 1, 2, 3 in
        // server order.
        if (datas.size() > 0) {
            mLlRoot.removeAllViews();
        }
        for (int i = 0; i < datas.size(); i++) {
            IdCardDetail.DataBean dataBean = datas.get(i);
            View view = View.inflate(getActivity(), R.layout.item_exhibitor_upload, null);
            TextView tv_contact = view.findViewById(R.id.tv_contact);
            tv_contact.setText("联系人" + (mLlRoot.getChildCount() + 1) + ":");
            EditText et_job = view.findViewById(R.id.et_job);
            EditText et_phone = view.findViewById(R.id.et_phone);
            EditText et_tel = view.findViewById(R.id.et_tel);
            EditText et_qq = view.findViewById(R.id.et_qq);
            EditText et_email = view.findViewById(R.id.et_email);
            EditText et_contacts = view.findViewById(R.id.et_contacts);
            et_contacts.setText(dataBean.getContacts());
            et_job.setText(dataBean.getPost());
            et_phone.setText(dataBean.getPhone());
            et_tel.setText(dataBean.getTelephone());
            et_qq.setText(dataBean.getQq());
            et_email.setText(dataBean.getMail());
            mLlRoot.addView(view);
        }
    }

    @Override
    public void deleteCardSuccess() {

    }

    @Override
    public void deleteCardFaild(String errorMsg) {

    }

    @Override
    public void exhibitorCardUpdateSuccess(StaticResult staticResult) {
        T.showShort(staticResult.getMsg());
        // popBackStack leaves this screen once the server message has been shown.
        popBackStack();

    }

    @Override
    public void exhibitorCardUpdateFaild(String errorMsg) {
        // On failure the rows stay as entered, so another upload event sends them again.
        T.showShort(errorMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // This pairs with the register in onCreate. Without it, the bus would keep a reference to
        // the destroyed fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
