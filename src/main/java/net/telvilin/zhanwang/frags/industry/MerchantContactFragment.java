/*
 * Lists the contacts of one merchant in a single-column list with no paging. When the base class
 * asks for data, the merchant id from the data_id argument is sent to the presenter, and on
 * success the whole result is appended to the adapter.
 */
package net.telvilin.zhanwang.frags.industry;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.MerchantContactIdCard;
import net.telvilin.zhanwang.common.view.adapter.MerchantContactAdapter;
import net.telvilin.zhanwang.frags.base.BaseAdapterFragment;
import net.telvilin.zhanwang.presenter.main.MerchantContactPresenter;
import net.telvilin.zhanwang.view.IMerchantContactView;

public class MerchantContactFragment extends BaseAdapterFragment<IMerchantContactView, MerchantContactPresenter, MerchantContactIdCard.DataBean, MerchantContactAdapter> implements IMerchantContactView {

    private RecyclerView mRv;
    private CardView mCv;

    public MerchantContactFragment() {
    }

    @Override
    protected void initLayout(View view) {
        mCv = (CardView) view.findViewById(R.id.cv);
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        // Looked up again on every call rather than cached.
        mRv = (RecyclerView) view.findViewById(R.id.rv);
        return mRv;
    }

    @Override
    protected void initOthers() {

    }

    @Override
    protected MerchantContactAdapter getAdapter() {
        return new MerchantContactAdapter(R.layout.item_contact_list);
    }

    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequestBean) {
        // The page request from the base class is ignored, so every call fetches the full contact
        // list for the merchant id in the arguments.
        int data_id = getArguments().getInt("data_id");
        mPresenter.getMerchantContact(data_id);
    }

    @Override
    protected MerchantContactPresenter createPresenter() {
        return new MerchantContactPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_merchant_contact;
    }

    @Override
    public void showProgress(int id) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    public void getMerchantContactSuccess(MerchantContactIdCard merchantContactIdCard) {
        // Appends rather than replaces, so rows from an earlier call stay in the list.
        adapter.addData(merchantContactIdCard.getData());
    }

    @Override
    public void getMerchantContactFaild(String message) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Ends loading at once because the whole list arrives in one response.
        adapter.loadMoreEnd(true);
    }
}
