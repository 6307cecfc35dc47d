/*
 * Lists the exhibitors of one exhibition, whose id comes from the "data_id" extra, as pages that
 * the base adapter activity asks for through getListWithDataFromServer. CURRENT_STATUT picks the
 * source: the plain industry list, or a name search whose text comes back from
 * IndustryListSearchActivity in onActivityResult. Presenter callbacks append each returned page
 * with addDataListToRecyclerView, and a search whose first page is empty switches the screen back
 * to plain mode. Tapping a row first asks the server for permission before opening exhibitor
 * details, and the add button opens a popup offering upload, which is also permission-checked, or
 * the collection list.
 */
package net.telvilin.zhanwang.activities.cata;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseAdapterActivity;
import net.telvilin.zhanwang.activities.industry.IndustryListSearchActivity;
import net.telvilin.zhanwang.common.bean.request.PageRequestBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorFuzzyResult;
import net.telvilin.zhanwang.common.bean.result.ExhibitorVoList;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.IndustryListAdapter;
import net.telvilin.zhanwang.common.view.adapter.OnCheckedChangeListener;
import net.telvilin.zhanwang.common.view.custom.CommonPopupWindow;
import net.telvilin.zhanwang.presenter.main.IndustryListPresenter;
import net.telvilin.zhanwang.view.IndustryListView;

/**
 * 行业列表
 */

public class IndustryListActivity extends BaseAdapterActivity<IndustryListView, IndustryListPresenter, ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean, IndustryListAdapter> implements IndustryListView {
    /**
     * The two mode values only need to differ, because they are only compared for equality; here
     * they are 1 and 16.
     */
    private int FLAG_SEARCH = 1;
    private int FLAG_NOMAL = 1 << 4;
    /**
     * Starts in plain-list mode. onActivityResult switches it to search mode and
     * exhibitorSearchSuccess switches it back.
     */
    private int CURRENT_STATUT = FLAG_NOMAL;
    private LinearLayout mLlTitle;
    private TextView mTvTitleTip;
    private LinearLayout mLlAdd;
    private ImageButton mIbGoback;
    private TextView mEtSearch;
    private RecyclerView mRv;
    private String title;
    private CommonPopupWindow window;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    /**
     * Stays 0 when the starting intent has no "data_id" extra, and is sent as a string in every
     * request map.
     */
    private int exhibitionId;
    /**
     * Holds the last search text returned by the search screen, so that later pages in search mode
     * repeat the same query.
     */
    private String searchNameStr;

    @Override
    protected void initView() {
        mLlTitle = (LinearLayout) findViewById(R.id.ll_title);
        mTvTitleTip = (TextView) findViewById(R.id.tv_title_tip);
        mLlAdd = (LinearLayout) findViewById(R.id.ll_add);
        mIbGoback = (ImageButton) findViewById(R.id.ib_goback);
        mEtSearch = (TextView) findViewById(R.id.et_search);
        exhibitionId = getIntent().getIntExtra("data_id", 0);
    }

    @Override
    protected RecyclerView getRecyclerView() {
        // The view is looked up on the first call and cached, so this works whether or not
        // initView has already run.
        if (mRv == null)
            mRv = (RecyclerView) findViewById(R.id.rv);
        return mRv;
    }

    @Override
    protected void initOthers() {
        initData();
        initEvent();
    }

    private void initData() {
        title = getIntent().getStringExtra("data_title");
        mTvTitleTip.setText(title);
    }

    private void initEvent() {
        mIbGoback.setOnClickListener((view) -> {
            finish();
        });

        mLlAdd.setOnClickListener((view) -> {
            showPopWindow();
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text resets the inherited request to page 1 and reloads through
                // getListWithDataFromServer, so the mode decides what is fetched. Any other text
                // is sent to the fuzzy-suggestion call.
                String s = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    isFirstLoadData = true;
                    exhibitionRequest.setPageNo(1);
                    getListWithDataFromServer(exhibitionRequest);
                }else {
                    mPresenter.exhibitorFuzzyResult(exhibitionId,s);
                }
            }
        });

        mEtSearch.setOnClickListener((view) -> {
            Intent intent = new Intent(mActivity, IndustryListSearchActivity.class);
            intent.putExtra("data_id", exhibitionId);
            // onActivityResult checks only the result code, not this request code 20.
            startActivityForResult(intent, 20);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position is kept and read only after the server check answers, so it indexes
                // whatever the adapter holds at that moment.
                exhibitorCheck(position);

            }
        });

        adapter.setOnCheckedChangeListener(new OnCheckedChangeListener<ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean>() {
            @Override
            public void onCheckedChange(boolean isCheck, int position, ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean item) {
                // Only the exhibitor id is sent, not isCheck, so the request is the same whichever
                // way the box was toggled.
                int exhibitorId = item.getExhibitorId();
                HashMap<String, String> map = new HashMap<>();
                map.put("exhibitorId", exhibitorId + "");
                mPresenter.collection(map);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search result resets paging to page 1 with size 10 and sets the inherited first-load
        // flag, so an empty first page can trigger the fallback in exhibitorSearchSuccess. It also
        // sets search mode, so later pages go through exhibitorFuzzy with the same text.
        if (resultCode == IndustryListSearchActivity.resultCode) {
            if (data != null) {
                searchNameStr = data.getStringExtra("data_data");
                exhibitionRequest.setPageNo(1);
                exhibitionRequest.setPageSize(10);
                isFirstLoadData = true;
                searchFuzzy(searchNameStr);
                CURRENT_STATUT = FLAG_SEARCH;
            }
        }
    }

    /**
     * Sends the exhibition id, not the tapped exhibitor's id, to the check endpoint. Status 200
     * opens ExhibitorDetailActivity for the row at the given position, and any other status shows
     * the server's message. Network errors are only printed.
     */
    private void exhibitorCheck(int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("exhibitionId", exhibitionId + "");
        Network.remote().exhibitorCheck(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        L.e("----------StaticResult:" + staticResult);
                        if (staticResult.getStatus() == 200) {
                            int exhibitorId = adapter.getData().get(position).getExhibitorId();
                            Intent intent = new Intent(IndustryListActivity.this, ExhibitorDetailActivity.class);
                            intent.putExtra("isRelease", false);
                            intent.putExtra("data_id", exhibitorId);
                            intent.putExtra("exhibitionId", exhibitionId);
                            startActivity(intent);
                        } else {
                            T.showShort(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Shares exhibitionRequest with normal paging, so the search always restarts from page 1 with
     * size 10.
     */
    private void searchFuzzy(String searchNameStr) {
        exhibitionRequest.setPageSize(10);
        exhibitionRequest.setPageNo(1);
        mPresenter.exhibitorFuzzy(exhibitionId, searchNameStr, exhibitionRequest);
    }

    /**
     * A new popup is built on every tap, sized from two dimension resources and shown against
     * mLlAdd. Upload goes through the server check in check(), while the collection entry opens
     * straight away.
     */
    private void showPopWindow() {
        int width = (int) getResources().getDimension(R.dimen.dp_110);
        int height = (int) getResources().getDimension(R.dimen.dp_117);
        window = new CommonPopupWindow(this, R.layout.layout_popwindow, width, height) {
            @Override
            protected void initView() {
                View view = getContentView();
                TextView tvCollection = (TextView) view.findViewById(R.id.tv_collection);
                TextView tvUpload = (TextView) view.findViewById(R.id.tv_upload);
                ImageUtils.setDrawableSize(tvCollection);
                ImageUtils.setDrawableSize(tvUpload);
                tvUpload.setOnClickListener((v -> {
                    Intent intent = new Intent(IndustryListActivity.this, ExhibitorUploadActivity.class);
                    intent.putExtra("data_id", exhibitionId);
                    intent.putExtra("data_title", title);
                    check(intent);
                }));

                tvCollection.setOnClickListener((View v) -> {
                    Intent intent = new Intent(IndustryListActivity.this, CollectionIndustryActivity.class);
                    intent.putExtra("data_id", exhibitionId);
                    startActivity(intent, false);
                });


            }

            @Override
            protected void initEvent() {

            }
        };

        final CommonPopupWindow.LayoutGravity layoutGravity = new CommonPopupWindow.LayoutGravity(129);
        window.showBashOfAnchor(mLlAdd, layoutGravity, 0, 0);

    }

    /**
     * Asks the server whether uploading is allowed. Status 200 starts the intent prepared by the
     * caller, and any other status shows the server's message instead.
     */
    private void check(Intent intent) {
        Network.remote().accessExhibitorUploadCheck().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        L.e(staticResult.toString());
                        if (staticResult.getStatus() == 200) {
                            startActivity(intent, false);
                        } else {
                            T.showShort(staticResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_inndustry_list;
    }

    @Override
    protected IndustryListAdapter getAdapter() {
        return new IndustryListAdapter(R.layout.item_my_collection);
    }

    /**
     * The base class calls this for every page. In plain mode the paging values go into a string
     * map: page 2, size 10 and exhibition 7 become
     * {"pageNo":"2","pageSize":"10","exhibitionId":"7"}. Search mode passes the request object
     * itself along with searchNameStr.
     */
    @Override
    protected void getListWithDataFromServer(PageRequestBean pageRequest) {
        if (CURRENT_STATUT == FLAG_NOMAL) {
            HashMap<String, String> map = new HashMap<>();
            map.put("pageNo", pageRequest.getPageNo() + "");
            map.put("pageSize", pageRequest.getPageSize() + "");
            map.put("exhibitionId", exhibitionId + "");
            mPresenter.getIndustryList(map);
        } else if (CURRENT_STATUT == FLAG_SEARCH) {
            mPresenter.exhibitorFuzzy(exhibitionId, searchNameStr, pageRequest);
        }
    }


    @Override
    protected IndustryListPresenter createPresenter() {
        return new IndustryListPresenter();
    }

    @Override
    public View getEmptyView() {
        View emptyView = View.inflate(IndustryListActivity.this, R.layout.layout_content_empty, null);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView tvEmptyTip = (TextView) emptyView.findViewById(R.id.tv_empty_tip);
        tvEmptyTip.setText("当前会刊暂无内容，请查看其它会刊");
        ImageUtils.setBitmap(R.drawable.empty_content, ivEmpty);
        return emptyView;
    }

    @Override
    public void getIndustryListSuccess(ExhibitorVoList exhibitorVoList) {
        // Pulls the exhibitor list out of the nested response and hands it to the base class,
        // which adds it to the adapter.
        List<ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean> result = exhibitorVoList.getData().getExhibitorVoList().getResult();
        addDataListToRecyclerView(result);
    }

    @Override
    public void getIndustryListFaild(String string) {

    }

    @Override
    public void collectionSuccess(StaticResult staticResult) {

    }

    @Override
    public void collectionFaild(String string) {
        T.showShort(string);
    }

    @Override
    public void exhibitorFuzzySuccess(ExhibitorFuzzyResult result) {

    }

    @Override
    public void exhibitorFuzzyFaild(String string) {

    }

    /**
     * An empty page shows a "no more related data" toast. If it was the first page of a search,
     * load-more is ended, paging resets to page 1, one more request is made through
     * getListWithDataFromServer, and the mode then returns to plain. Later pages therefore use the
     * plain list.
     */
    @Override
    public void exhibitorSearchSuccess(ExhibitorVoList result) {
        List<ExhibitorVoList.DataBean.ExhibitorVoListBean.ResultBean> data = result.getData().getExhibitorVoList().getResult();
        if (data.size() == 0) {
            T.showShort("没有更多相关数据");
            if (isFirstLoadData) {
                adapter.loadMoreEnd();
                exhibitionRequest.setPageNo(1);
                getListWithDataFromServer(exhibitionRequest);
                CURRENT_STATUT = FLAG_NOMAL;
            }
        } else {
            // A non-empty page is appended through the base class, just as in plain mode.
            addDataListToRecyclerView(data);
        }
    }

    @Override
    public void exhibitorSearchFaild(String string) {

    }

    @Override
    public void showProgress(int total) {

    }

    @Override
    public void hiddenProgress() {

    }
}
