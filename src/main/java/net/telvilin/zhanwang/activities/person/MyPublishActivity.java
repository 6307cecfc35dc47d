/*
 * Shows an exhibitor's own page: logo, name, booth number and stand type, an image banner,
 * products split into a hot list and a grid, and contact cards. init reads ids from the launching
 * Intent, starts a background download of the head image and wires the click handlers. Each
 * onResume asks the presenter for images, company info, product covers and contact cards, and the
 * presenter answers through the ExhibitorDetailView callbacks, which fill views and fields.
 * dataBean and exhibitorName, set by the company-info callback, are read later by the photo
 * button, the share dialog and the contact adapter. The downloaded bitmap is read by the QR-code
 * task behind the manuals button.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.cata.ProductDetailActivity;
import net.telvilin.zhanwang.common.bean.ExhibitorDetailsBean;
import net.telvilin.zhanwang.common.bean.QrCodeBean;
import net.telvilin.zhanwang.common.bean.result.ExhibitorImage;
import net.telvilin.zhanwang.common.bean.result.IdCardDetail;
import net.telvilin.zhanwang.common.bean.result.ProductCover;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.view.adapter.CataContactAdapter;
import net.telvilin.zhanwang.common.view.adapter.MobShareAdapter;
import net.telvilin.zhanwang.common.view.adapter.ProductFragmentAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.UIndicator;
import net.telvilin.zhanwang.common.view.custom.UltraPagerAdapter;
import net.telvilin.zhanwang.presenter.main.ExhibitorDetailPresenter;
import net.telvilin.zhanwang.view.ExhibitorDetailView;

public class MyPublishActivity extends BaseActivity<ExhibitorDetailView, ExhibitorDetailPresenter>
    implements ExhibitorDetailView {

  /**
   * Filled by ButterKnife.bind in initLayout. Each view field is null before that call.
   */
  @BindView(R.id.ctb) CustomTitleBar ctb;
  @BindView(R.id.iv_exhibition_logo) ImageView ivExhibitionLogo;
  @BindView(R.id.tv_company_name) TextView tvCompanyName;
  @BindView(R.id.tv_company_num) TextView tvCompanyNum;
  @BindView(R.id.tv_exhibitor_nature) TextView tvExhibitorNature;
  @BindView(R.id.tv_collection) TextView tvCollection;
  @BindView(R.id.rl) RelativeLayout rl;

  @BindView(R.id.ultra_viewpager) UltraViewPager ultraViewpager;
  @BindView(R.id.indicator) UIndicator indicator;
  @BindView(R.id.fl) FrameLayout fl;

  @BindView(R.id.rv_product_hot) RecyclerView rvProductHot;
  @BindView(R.id.rv_product) RecyclerView rvProduct;
  @BindView(R.id.rv_contacts) RecyclerView rvContacts;
  @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;

  @BindView(R.id.tv_exhibitor_product) TextView tvExhibitorProduct;
  @BindView(R.id.tv_exhibitor_details) TextView tvExhibitorDetails;
  @BindView(R.id.tv_exhibitor_manuals) TextView tvExhibitorManuals;
  @BindView(R.id.tv_card) TextView tvCard;

  /**
   * Read from the "data_id" extra and defaults to -1 when absent. It is sent unchanged to every
   * presenter request, share link and child screen.
   */
  private int exhibitorId;
  private int exhibitionId;
  private int merchantId;
  private String exhibitorName;
  public static String nature = "";
  /**
   * Refilled in place by the images callback. The photo button passes this same ArrayList as a
   * Serializable extra.
   */
  private List<ExhibitorDetailsBean.Images> imagesList;
  @BindView(R.id.iv_tip) ImageView ivTip;
  private AlertDialog alertDialog;
  /**
   * Written by the download thread and read by the QR-code background task. volatile makes the
   * finished write visible to that other thread.
   */
  private volatile Bitmap bitmap;

  /**
   * mProductAdapter stays null whenever the last product result had three items or fewer.
   */
  private ProductFragmentAdapter mHotProductAdapter, mProductAdapter;
  private CataContactAdapter mContactAdapter;
  /**
   * Null until company info arrives. The photo button does nothing before then.
   */
  private ExhibitorDetailsBean.Exhibitor dataBean;

  @Override protected int getLayout() {
    return R.layout.activity_my_publish;
  }

  @Override protected ExhibitorDetailPresenter createPresenter() {
    return new ExhibitorDetailPresenter();
  }

  @Override public void showProgress(int message) {

  }

  @Override public void hiddenProgress() {

  }

  /**
   * The views must be bound before init runs, because initEvent configures them straight away.
   */
  @Override protected void initLayout() {
    ButterKnife.bind(this);
  }

  @Override protected void init() {
    // exhibitionId and merchantId fall back to 0 when their extras are missing, unlike
    // exhibitorId, which falls back to -1.
    exhibitorId = getIntent().getIntExtra("data_id", -1);
    exhibitionId = getIntent().getIntExtra("exhibitionId", 0);
    merchantId = getIntent().getIntExtra("merchantId", 0);
    // returnBitMap starts the download on its own thread and returns at once. The thread writes
    // the field itself when decoding ends.
    returnBitMap("http://oss.example/"+getIntent().getStringExtra("headImages"));
    imagesList = new ArrayList<>();
    initEvent();
  }

  /**
   * All four requests are sent again on every resume, so data changed on the screens this activity
   * opens is reloaded on return.
   */
  @Override protected void onResume() {
    super.onResume();
    mPresenter.getExhibitorImages(exhibitorId);
    mPresenter.getCompanyInfo(exhibitorId, exhibitorId);
    mPresenter.getProductCover(exhibitorId);
    mPresenter.getIdCardDetail(exhibitorId);
  }

  private void initEvent() {
    ImageUtils.setDrawableTopSize(tvExhibitorDetails, R.dimen.dp_22);
    ImageUtils.setDrawableTopSize(tvExhibitorManuals, R.dimen.dp_22);
    ImageUtils.setDrawableTopSize(tvExhibitorProduct, R.dimen.dp_22);
    refreshLayout.setEnableRefresh(false); // 是否启用下拉刷新功能
    refreshLayout.setEnableLoadMore(false); // 是否启用上拉加载功能
    // Pure scroll mode keeps only the elastic bounce of the layout, with both refresh and
    // load-more turned off above.
    refreshLayout.setEnablePureScrollMode(true);
    refreshLayout.setEnableOverScrollBounce(true);
    refreshLayout.setEnableOverScrollDrag(true);

    // With nested scrolling off, the three lists scroll together with the outer layout instead of
    // each one scrolling separately.
    rvProductHot.setNestedScrollingEnabled(false);
    rvProduct.setNestedScrollingEnabled(false);
    rvContacts.setNestedScrollingEnabled(false);

    ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
      @Override public void onLeftClick() {
        finish();
      }

      @Override public void onRightClick() {
        // A new bottom sheet is built on each tap. It shows a five-column grid of share targets
        // supplied by MobShareAdapter.
        BottomSheetDialog dialog = new BottomSheetDialog(mActivity);
        dialog.setContentView(View.inflate(mActivity, R.layout.dialog_share_bottom, null));
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 5));
        recyclerView.setHasFixedSize(true);
        MobShareAdapter shareAdapter = new MobShareAdapter(mActivity);
        recyclerView.setAdapter(shareAdapter);
        shareAdapter.setOnShareListener(new MobShareAdapter.OnShareListener() {
          @Override public void onShare(String name) {
            // The name "Android" opens the system chooser with the link as plain text. Any other
            // name is looked up as a ShareSDK platform and shared as a web page, titled with
            // exhibitorName, which is null until company info has loaded.
            if (name.equals("Android")) {
              Intent textIntent = new Intent(Intent.ACTION_SEND);
              textIntent.setType("text/plain");
              textIntent.putExtra(Intent.EXTRA_TEXT, "http://www.share.example/share/share_merchant/share/html/share_exhibitors.html?exhibitorId="+exhibitorId);
              startActivity(Intent.createChooser(textIntent, "分享"));
            } else {
              Platform platform = ShareSDK.getPlatform(name);
              Platform.ShareParams sp = new Platform.ShareParams();
              sp.setText("");
              sp.setTitle(exhibitorName);
              sp.setUrl("http://www.share.example/share/share_merchant/share/html/share_exhibitors.html?exhibitorId="+exhibitorId);
              sp.setTitleUrl("http://www.share.example/share/share_merchant/share/html/share_exhibitors.html?exhibitorId="+exhibitorId);
              sp.setImageUrl("");
              sp.setShareType(Platform.SHARE_WEBPAGE);
              platform.share(sp);
            }
          }
        });
        dialog.show();
      }
    });

    tvExhibitorProduct.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Opens the product release screen with the exhibitor id under "data_id".
        Intent intent = new Intent(mActivity, ReleaseProductActivity.class);
        intent.putExtra("data_id", exhibitorId);
        startActivity(intent);
      }
    });
    tvExhibitorDetails.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(mActivity, ReleaseContactActivity.class);
        intent.putExtra("data_id", exhibitorId);
        startActivity(intent);
      }
    });
    tvExhibitorManuals.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The QR payload has status "0" and content built from the account phone plus the
        // userName, headImages and merchantName extras. It is turned into pretty-printed JSON and
        // then encoded.
        QrCodeBean qrCodeBean = new QrCodeBean();
        qrCodeBean.setZw_status("0");
        qrCodeBean.setZw_content(
            new QrCodeBean.Data(Account.getPhone(), getIntent().getStringExtra("userName"),
                getIntent().getStringExtra("headImages"), getIntent().getStringExtra("merchantName")));
        createEnglishQRCodeWithLogo(toJson(qrCodeBean));
      }
    });
    tvCard.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Passes exhibitionId under "id", not the exhibitor id.
        Intent intent = new Intent(mActivity, SharePeoplesActivity.class);
        intent.putExtra("id",exhibitionId);
        intent.putExtra("name","观众列表");
        startActivity(intent);
      }
    });
    tvCollection.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (dataBean == null) {
          return;
        }
        // Sends the current image list together with the name, nature and requirement taken from
        // dataBean. The screen is started for a result with request code 103.
        Intent intent = new Intent(mActivity, PhotosActivity.class);
        intent.putExtra("data", (Serializable) imagesList);
        intent.putExtra("data_id", exhibitorId);
        intent.putExtra("exhibitorName", exhibitorName);
        intent.putExtra("exhibitorNature", dataBean.getNature());
        intent.putExtra("exhibitorRequirement", dataBean.getRequirement());
        startActivityForResult(intent, 103);
      }
    });
  }

  @Override public void getExhibitorImagesSuccess(ExhibitorImage data) {

  }

  @Override public void getExhibitorImagesFaild(String msg) {

  }

  /**
   * Stores the bean for the photo button and keeps the name for sharing and contacts. A null name
   * shows "暂无". Nature "2" shows 特装 and any other value shows 标摊; a null nature throws
   * NullPointerException.
   */
  @Override public void getCompanyInfoSuccess(ExhibitorDetailsBean.Exhibitor dataBean) {
    this.dataBean = dataBean;
    exhibitorName = dataBean.getMerchantName();
    tvCompanyName.setText(exhibitorName == null ? "暂无" : exhibitorName);
    tvExhibitorNature.setText(dataBean.getNature().equals("2") ? "特装" : "标摊");
    // String concatenation turns a null exposition into the text "null".
    tvCompanyNum.setText("展位号：" + dataBean.getExposition());
    ImageUtils.setBitmapFitCenter(dataBean.getLogo(), ivExhibitionLogo);
  }

  /**
   * data must not be null, because addAll runs before the try. The image URLs are collected in
   * order for the banner. Any exception while collecting them or building the banner is printed
   * and swallowed, which leaves the banner as it was.
   */
  @Override
  public void getExhibitorImagesSuccess(List<ExhibitorDetailsBean.Images> data) {
    imagesList.clear();
    imagesList.addAll(data);
    List<String> imageList = new ArrayList<>();
    try {
      for (ExhibitorDetailsBean.Images images : data) {
        imageList.add(images.getUrl());
      }
      initBanner(imageList);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override public void getCompanyInfoFaild(String msg) {

  }

  @Override public void getProductCoverSuccess(ProductCover data) {
    // The first three products go to the vertical hot list and the rest to a two-column grid. With
    // 7 products that is 3 hot and 4 in the grid. With 3 or fewer, all go to the hot list and the
    // grid is emptied.
    List<ProductCover.DataBean> list = new ArrayList<>();
    // Copied into a new list, so the subList views below are backed by this copy and not by the
    // response object.
    list.addAll(data.getData());
    if (list.size() > 3) {
      LinearLayoutManager hotLayoutManager = new LinearLayoutManager(mActivity);
      rvProductHot.setLayoutManager(hotLayoutManager);
      mHotProductAdapter = new ProductFragmentAdapter(R.layout.item_product_cata, list.subList(0, 3));
      rvProductHot.setAdapter(mHotProductAdapter);
      mHotProductAdapter.bindToRecyclerView(rvProductHot);

      GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
      rvProduct.setLayoutManager(gridLayoutManager);
      mProductAdapter = new ProductFragmentAdapter(R.layout.item_product_show2, list.subList(3, list.size()));
      rvProduct.setAdapter(mProductAdapter);
      mProductAdapter.bindToRecyclerView(rvProduct);
    } else {
      LinearLayoutManager hotLayoutManager = new LinearLayoutManager(mActivity);
      rvProductHot.setLayoutManager(hotLayoutManager);
      mHotProductAdapter = new ProductFragmentAdapter(R.layout.item_product_cata, list);
      rvProductHot.setAdapter(mHotProductAdapter);
      mHotProductAdapter.bindToRecyclerView(rvProductHot);
      // The grid is emptied so that products from an earlier, larger result do not stay on screen.
      rvProduct.setAdapter(null);
      mProductAdapter = null;
    }
    mHotProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mActivity, ProductDetailActivity.class);
        // adapter.getData() is the list the clicked adapter was built with, so position picks the
        // right item in either the hot list or the grid.
        intent.putExtra("data_id", ((ProductCover.DataBean)(adapter.getData().get(position))).getProductId());
        startActivity(intent);
      }
    });
    // Only created when there are more than three products
    if (mProductAdapter != null) {
      mProductAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
        @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          Intent intent = new Intent(mActivity, ProductDetailActivity.class);
          intent.putExtra("data_id", ((ProductCover.DataBean)(adapter.getData().get(position))).getProductId());
          startActivity(intent);
        }
      });
    }
  }

  @Override public void getProductCoverFaild(String msg) {

  }

  /**
   * A new adapter is built on each result. It receives exhibitorName as it stands at that moment,
   * which is null if contacts arrive before company info.
   */
  @Override public void getIdCardDetailSuccess(IdCardDetail data) {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvContacts.setLayoutManager(linearLayoutManager);
    mContactAdapter = new CataContactAdapter(R.layout.item_cata_contact, data.getData(), exhibitorName);
    rvContacts.setAdapter(mContactAdapter);
    mContactAdapter.bindToRecyclerView(rvContacts);
  }

  @Override public void getIdCardDetailFaild(String msg) {

  }

  @Override public void insertSuccess(StaticResult data) {

  }

  @Override public void insertFaild(String msg) {

  }

  /**
   * Each call builds a new adapter over the given URLs. The banner scrolls horizontally, loops
   * endlessly and auto-advances every 5000 ms.
   */
  private void initBanner(List<String> list) {
    ultraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
    UltraPagerAdapter adapter = new UltraPagerAdapter(false, list);
    ultraViewpager.setAdapter(adapter);
    // The indicator attaches to the inner ViewPager, so its dots follow page changes.
    indicator.attachToViewPager(ultraViewpager.getViewPager());

    ultraViewpager.setInfiniteLoop(true);
    ultraViewpager.setAutoScroll(5000);
  }

  /**
   * 异步生成英文二维码(可以在主线程中调用)
   *
   * @param qrCodeStr 二维码字符串
   */
  private void createEnglishQRCodeWithLogo(final String qrCodeStr) {
    // The QR code is encoded on a background thread. onPostExecute then runs on the main thread to
    // show the dialog or the toast.
    new AsyncTask<Void, Void, Bitmap>() {
      @Override
      protected Bitmap doInBackground(Void... params) {
        BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.lunch_icon);
        // The size is 150 dp converted to pixels, drawn black on white. The head-image field is
        // passed as the logo, as it stands when the task runs, so it is null if the download has
        // not finished.
        return QRCodeEncoder.syncEncodeQRCode(qrCodeStr,
            BGAQRCodeUtil.dp2px(mActivity, 150), Color.BLACK, Color.WHITE, bitmap);
      }

      @Override
      protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap means encoding produced nothing, so the user gets a failure toast instead
        // of a dialog.
        if (bitmap != null) {
          showQrCodeDialog(bitmap);
        } else {
          Toast.makeText(mActivity, "生成二维码失败", Toast.LENGTH_SHORT).show();
        }
      }
    }.execute();
  }

  private void showQrCodeDialog(Bitmap bitmap) {
    AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
    View v = View.inflate(mActivity, R.layout.dialog_qrcode, null);
    builder.setView(v);
    ImageView ivQrCode = (ImageView) v.findViewById(R.id.iv_qrcode);
    ivQrCode.setImageBitmap(bitmap);
    // The field keeps only the most recent dialog. Every click creates a new one.
    alertDialog = builder.create();
    alertDialog.show();

    // The window is adjusted after show(): transparent background, centred, full width and content
    // height.
    Window window = alertDialog.getWindow();
    window.setBackgroundDrawableResource(android.R.color.transparent);
    window.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
  }

  /**
   * Builds a new Gson on each call. Pretty printing adds line breaks and indentation, which makes
   * the QR payload longer.
   */
  public static String toJson(Object value) {
    GsonBuilder builder = new GsonBuilder();
    // 格式化输出
    builder.setPrettyPrinting();
    Gson gson = builder.create();
    return gson.toJson(value);
  }

  /**
   * The returned value is whatever the field held before the thread started. init ignores it.
   */
  public Bitmap returnBitMap(final String url) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        URL myFileUrl = null;
        try {
          myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
          e.printStackTrace();
        }
        HttpURLConnection conn = null;
        try {
          conn = (HttpURLConnection) myFileUrl.openConnection();
          conn.setDoInput(true);
          conn.connect();
          // try-with-resources closes the stream. decodeStream yields null for data it cannot
          // decode, and that null then replaces the field.
          try (InputStream is = conn.getInputStream()) {
            bitmap = BitmapFactory.decodeStream(is);
          }
        } catch (IOException e) {
          e.printStackTrace();
        } finally {
          // Disconnecting in finally releases the connection both after success and after an
          // IOException.
          if (conn != null) {
            conn.disconnect();
          }
        }
      }
    }).start();
    return bitmap;
  }
}
