/*
 * Shows the user's collected exhibitions as a paged, pull-to-refresh list in one column. getData
 * asks the presenter for a page, and the page-list callbacks fill or finish the list. Tapping a
 * row opens the exhibition's navigation screen, and tapping an image opens a one-image photo
 * viewer. Un-collecting goes through the presenter, which answers with collectionExhibitionSuccess
 * or collectionExhibitionFailed. mPendingHelpers pairs each answer with the toggle that caused it,
 * in the order the toggles were sent.
 */
package net.telvilin.zhanwang.frags.collection;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayDeque;
import java.util.ArrayList;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.bean.event.CollectionEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.ListAdapterChangeListener;
import net.telvilin.zhanwang.common.view.adapter.MyCataAdapter;
import net.telvilin.zhanwang.frags.base.BaseRefreshFragment;
import net.telvilin.zhanwang.presenter.personal.MyCataPresenter;
import net.telvilin.zhanwang.view.IMyCataView;

import org.greenrobot.eventbus.EventBus;

public class MyCataFragment extends BaseRefreshFragment<IMyCataView, MyCataPresenter, ExhibitionListBean.DataBean.ResultBean, MyCataAdapter> implements IMyCataView, ListAdapterChangeListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRv;
    private BaseViewHolder mHelper;
    /**
     * FIFO queue with one holder added per toggle and one polled per success or failure reply. For
     * example, toggles on rows A then B queue A and B, so the first success removes A's row and
     * the next reply goes to B.
     */
    private final ArrayDeque<BaseViewHolder> mPendingHelpers = new ArrayDeque<>();
    /**
     * The row most recently tapped for navigation.
     */
    private ExhibitionListBean.DataBean.ResultBean resultBean;


    @Override
    protected int getLayout() {
        return R.layout.fragment_cata;
    }

    @Override
    protected MyCataPresenter createPresenter() {
        return new MyCataPresenter();
    }

    @Override
    protected void getData(int pageIndex) {
        // Requests the given page with the inherited pageSize; the answer comes through the
        // page-list callbacks.
        mPresenter.getCollectionExhibitionPageList(new PageRequestBean.PageQuery(pageIndex, pageSize));
    }

    @Override
    protected RecyclerView getRecyclerView(View view) {
        mRv = view.findViewById(R.id.rv);
        return mRv;
    }

    @Override
    protected SmartRefreshLayout getRefreshLayout(View view) {
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.swipe_refresh);
        return mRefreshLayout;
    }

    @Override
    protected MyCataAdapter getAdapter() {
        // Rows are inflated from item_catalist_fragment_recycler.
        return new MyCataAdapter(R.layout.item_catalist_fragment_recycler);
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected void initOthers() {
        adapter.setListAdapterChangeListener(this);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is taken from the typed adapter field at the clicked position and stored in
            // resultBean.
            resultBean = this.adapter.getData().get(position);
            Intent intent = new Intent(getActivity(),ShowNavigationActivity.class);
            intent.putExtra("data_id",resultBean.getId());
            intent.putExtra("data_title",resultBean.getName());
            intent.putExtra("exhibition_price",resultBean.getPrice());
            intent.putExtra("exhibitionLogo",resultBean.getImageUrl());
            startActivity(intent,false);
        });
        adapter.setOnClickListener(url -> {
            // A single-element list makes the viewer open on that one image, at index 0.
            ArrayList<String > images = new ArrayList<>();
            images.add(url);
            Intent intent = new Intent(getActivity(), BasePhotoActivity.class);
            intent.putExtra("urls",images);
            intent.putExtra("position", 0);
            startActivity(intent);
        });
    }

    @Override
    protected void initLayout(View view) {

    }

    @Override
    public void getCollectionExhibitionPageListSuccess(ExhibitionListBean bean) {
        addDataToRecyclerView(bean.getData());
    }

    /**
     * Load failures are reported, and rows already shown stay.
     */
    @Override
    public void getCollectionExhibitionPageListFailed(String errorMessage) {
        // The presenter's own message is shown, while the sibling fragments show a fixed text.
        T.showShort(errorMessage);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void collectionExhibitionSuccess() {
        // Other subscribers are told with code 10. Then the row of the oldest pending holder, at
        // its current adapter position, is removed.
        EventBus.getDefault().post(new CollectionEvent("", 10));
        T.showShort("取消收藏成功");
        BaseViewHolder holder = mPendingHelpers.poll();
        // An empty queue gives null, and a holder no longer bound to a row gives NO_POSITION; in
        // both cases nothing is removed. The current adapter position is used rather than the
        // position at tap time, so earlier removals do not shift the target.
        int removePosition = holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
        if (removePosition != RecyclerView.NO_POSITION) {
            adapter.remove(removePosition);
        }

    }

    @Override
    public void collectionExhibitionFailed(String errorMessage) {
        // The failed toggle's holder is discarded so the next reply pairs with the next queued
        // toggle.
        mPendingHelpers.poll();
        T.showShort(errorMessage);
    }

    /**
     * The holder is queued so collectionExhibitionSuccess can find the row. The int passed in goes
     * to the presenter unchanged.
     */
    @Override
    public void onListAdapterChangeListener(BaseViewHolder helper, int exhibitionId) {
        // mHelper only tracks the latest holder; removal relies on the queue instead.
        mHelper = helper;
        mPendingHelpers.add(helper);
        mPresenter.exhibitionCollection(exhibitionId);

    }

    /**
     * Progress hooks do nothing; the refresh layout's own indicators are the only loading
     * feedback.
     */
    @Override
    public void showProgress(int msg) {

    }

    @Override
    public void hiddenProgress() {

    }
}
