/*
 * Lists an exhibitor's contact cards in a one-column list set up by BaseAdapterFragment. When that
 * base asks for data, the exhibitor id comes from the data_id argument rather than from the page
 * request. The request goes to ContactPresenter, and its success callback appends the returned
 * cards to the adapter.
 */
package net.telvilin.zhanwang.frags.cata;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.view.adapter.ContactAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.main.ContactPresenter;
import net.telvilin.zhanwang.view.IContactView;

public class ContactFragment extends BaseAdapterFragment<IContactView, ContactPresenter, IdCardDetail.DataBean, ContactAdapter> implements IContactView{

    private RecyclerView mRv;
    private int exhibitorId;

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    protected void initLayout(View view) {
        // An empty click listener makes this view clickable, so taps on it are consumed and do
        // nothing.
        view.findViewById(R.id.swipe_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        return mRv;
    }

    @Override
    protected ContactAdapter getAdapter() {
        return new ContactAdapter(R.layout.item_contact_list);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initOthers() {
    }

    @Override
    protected int getSpanCount() {
        // One column, so the list is a single vertical run of cards.
        return 1;
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean requestBean) {
        // requestBean is ignored, so every call asks for the same exhibitor's cards, whatever page
        // was requested.
        exhibitorId = getArguments().getInt("data_id");
        mPresenter.getIdCardDetail(exhibitorId);
    }

    @Override
    public void getIdCardDetailSuccess(IdCardDetail idCardDetail) {
        // addData appends rather than replaces, so each successful call adds the returned cards
        // after those already shown.
        adapter.addData(idCardDetail.getData());
    }

    /**
     * The delete and failure callbacks below leave the list unchanged.
     */
    @Override
    public void deleteCardFaild(String msg) {

    }

    @Override
    public void deleteCardSuccess() {

    }

    @Override
    public void getIdCardDetailFaild(String msg) {

    }

    @Override
    public void showProgress(int max) {

    }

    @Override
    public void hiddenProgress() {

    }
}
