/*
 * Shows a PDF fetched from a URL as swipeable pages and lets the user share the file. init reads
 * the URL and name from the intent, then starts two separate downloads. The first, a
 * RemotePDFViewPager, reports back through this activity's onSuccess and onFailure, which build
 * the page view. The second, an AndroidDownloadManager, stores its result path in filePath for the
 * title bar's share button, and sharing does nothing until that download succeeds. onDestroy
 * closes the page adapter once it exists.
 */
package net.telvilin.zhanwang.frags.cata;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.voghdev.pdfviewpager.library.PDFViewPager;
import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.manager.AndroidDownloadManager;
import net.telvilin.zhanwang.common.manager.AndroidDownloadManagerListener;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * pdf 阅读页面
 */

public class PdfActivty extends BaseActivity implements DownloadFile.Listener {


    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.pdfViewPager)
    PDFViewPager pdfViewPager;
    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.pb_bar)
    ProgressBar pbBar;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Created in init with this activity as its download listener; onSuccess puts it in place of
     * rlParent's original content once the PDF has been fetched.
     */
    RemotePDFViewPager remotePDFViewPager;
    PDFPagerAdapter adapter;
    private String pdfUrl;
    private String pdfName;

    /**
     * Stays empty until the share download succeeds; the share handler treats an empty value as
     * not ready.
     */
    String filePath = "";


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_pdf_activty;
    }

    @Override
    protected boolean isAllowFullScreen() {
        return true;
    }

    @Override
    protected void initLayout() {

        ButterKnife.bind(this);
    }

    @Override
    protected void init() {

        //initialize Views
        initEvent();


        pdfUrl = getIntent().getStringExtra("pdfUrl");
        pdfName = getIntent().getStringExtra("pdfName");


        //verify if the url is valid
        if (pdfUrl == null || pdfUrl.equals("")) {
            T.showShort("文件格式错误！");
            finish();
            return;
        }

        remotePDFViewPager = new RemotePDFViewPager(this, pdfUrl, this);
        // Gives the created pager the same id as the pager declared in the layout.
        remotePDFViewPager.setId(R.id.pdfViewPager);


        AndroidDownloadManager androidDownloadManager = new AndroidDownloadManager(this,pdfUrl,pdfName);

        androidDownloadManager.setListener(new AndroidDownloadManagerListener() {
            @Override
            public void onPrepare() {
                T.showShort("等待文件下载完成即可转发");
            }

            @Override
            public void onSuccess(String filePath) {
                PdfActivty.this.filePath = filePath;
            }

            @Override
            public void onFailed(Throwable e) {
                T.showShort("PDF下载失败");
            }
        });

        androidDownloadManager.download();

    }

    private void initEvent() {

        ctb.setMiddleTitle(getIntent().getStringExtra("pdfName"));
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                if(filePath.equals(""))return;
                File pdfFile = new File(filePath);
                // The authority is the package name plus ".fileProvider"; FileProvider resolves it
                // only if a provider with exactly that authority is declared for the app.
                Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", pdfFile);
                Intent share_intent = new Intent();
                share_intent.setAction(Intent.ACTION_SEND);
                share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                share_intent.setType("*/*");//此处可发送多种文件
                startActivity(Intent.createChooser(share_intent, "分享到"));
            }
        });
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        pbBar.setVisibility(View.GONE);

        // The adapter is built from the file name extracted from the URL, not from
        // destinationPath.
        adapter = new PDFPagerAdapter(this, FileUtil.extractFileNameFromURL(url));
        remotePDFViewPager.setAdapter(adapter);

        // Clearing rlParent removes every child it held, such as the layout's pager, so the
        // fetched pager becomes its only content.
        rlParent.removeAllViewsInLayout();
        rlParent.addView(remotePDFViewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置页数
        mTvNum.setText("1/"+adapter.getCount());

        // The listener turns the zero-based page index into a one-based counter: selecting index 4
        // of a 12-page file shows "5/12".
        remotePDFViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mTvNum.setText((i+1)+"/"+adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onFailure(Exception e) {
        // On failure the spinner is hidden and a toast is shown, but rlParent keeps its original
        // content and no adapter is created.
        pbBar.setVisibility(View.GONE);
        T.showShort("数据加载错误");
    }

    @Override
    public void onProgressUpdate(int progress, int total) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is set only in onSuccess, so it is null when the activity closes before the PDF
        // arrived or after a failed download.
        if (adapter != null) {
            adapter.close();
        }
    }
}
