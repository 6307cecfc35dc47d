/*
 * Shows the signed-in user's invitation page: a paged list of invited users loaded through
 * InvitePresenter, the row of the user who invited them, and a QR card overlay. The Intent extras
 * userName, headImages and merchantName fill the card. The avatar is downloaded on a background
 * thread into the volatile bitmap field, and the QR encoder later reads that field as its logo
 * image. The title bar's right button encodes a JSON QrCodeBean into qrCodeBitmap and shows the
 * mllParent overlay. Long-pressing the code opens a bottom dialog that shares qrCodeBitmap through
 * MediaStore or writes it to external storage, while presenter callbacks fill the list and the
 * parent row and reload after an unfollow.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseRefreshActivity;
import net.telvilin.zhanwang.common.bean.QrCodeBean;
import net.telvilin.zhanwang.common.bean.event.HomeRefreshEvent;
import net.telvilin.zhanwang.common.bean.request.PageRequest;
import net.telvilin.zhanwang.common.bean.result.InviteResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.InviteAdapter;
import net.telvilin.zhanwang.common.view.adapter.MobShareAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.InvitePresenter;
import net.telvilin.zhanwang.view.IInviteView;

import org.greenrobot.eventbus.EventBus;

/**
 * The base class is parameterised by the view interface, the presenter, the list item type
 * InviteResult.Result and the adapter that renders those items.
 */
public class MyInvitActivity extends BaseRefreshActivity<IInviteView, InvitePresenter, InviteResult.Result, InviteAdapter>
        implements IInviteView {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    private CustomTitleBar mCtb;
    private TextView mTvInvitMe, mTvMyInvit;
    private ImageView mIv;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvNoCheck;
    private RelativeLayout mRlParent;
    private ImageView mIvQrcode;
    private LinearLayout mllParent, mllQrcode;
    private ImageView mIvInvite;
    private TextView mTvInviteName, mTvMerchantName;
    private Button mBtnShare;
    /**
     * Set only when QR encoding succeeds, so it stays null until the title bar's right button has
     * produced a code; the share and save actions in showSendOrSaveQrCodeDialog both read it.
     */
    private Bitmap qrCodeBitmap;
    /**
     * Volatile because the download thread in returnBitMap writes it while the AsyncTask worker in
     * createEnglishQRCodeWithLogo reads it.
     */
    private volatile Bitmap bitmap;
    /**
     * Holds the most recently built send/save dialog so that its own button listeners can dismiss
     * it.
     */
    private AlertDialog alertDialog;

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_invit;
    }

    @Override
    protected void initLayout() {
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mTvInvitMe = (TextView) findViewById(R.id.tv_invit_me);
        mTvMyInvit = (TextView) findViewById(R.id.tv_my_invit);
        mIv = (ImageView) findViewById(R.id.iv);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvPhone = (TextView) findViewById(R.id.tv_phone);
        mTvNoCheck = (TextView) findViewById(R.id.tv_no_check);
        mRlParent = (RelativeLayout) findViewById(R.id.rl_parent);
        mIvQrcode = (ImageView) findViewById(R.id.iv_qrcode);
        mllParent = (LinearLayout) findViewById(R.id.ll_parent);
        mllQrcode = (LinearLayout) findViewById(R.id.ll_qrcode);
        mIvInvite = (ImageView) findViewById(R.id.iv_invite);
        mTvInviteName = (TextView) findViewById(R.id.tv_invite_name);
        mTvMerchantName = (TextView) findViewById(R.id.tv_merchant_name);
        mBtnShare = (Button) findViewById(R.id.btn_share);
    }

    @Override
    protected void initialize() {
        initEvent();
    }

    /**
     * Everything here runs once from initialize, after initLayout has bound the views, so every
     * field used below is already set.
     */
    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                // The QR payload carries status "0" plus the account phone and the user name,
                // avatar path and merchant name taken from the launching Intent.
                QrCodeBean bean = new QrCodeBean();
                bean.setZw_status("0");
                bean.setZw_content(new QrCodeBean.Data(Account.getPhone(),
                        getIntent().getStringExtra("userName"),
                        getIntent().getStringExtra("headImages"),
                        getIntent().getStringExtra("merchantName")));
                // The bean is serialised with the pretty-printing toJson, so the encoded text
                // includes its line breaks and indentation.
                createEnglishQRCodeWithLogo(toJson(bean));
            }
        });
        ImageUtils.setCircleBitmap(mActivity, getIntent().getStringExtra("headImages"), mIvInvite);
        mTvInviteName.setText("昵称:" + getIntent().getStringExtra("userName"));
        // A null merchantName leaves the label empty; otherwise it is prefixed, so "X" becomes
        // "公司:X".
        mTvMerchantName.setText(getIntent().getStringExtra("merchantName") == null ? "" : "公司:" + getIntent().getStringExtra("merchantName"));
        // The avatar path extra is appended to the media host to form the download URL, and the
        // result lands in the bitmap field for later use as the QR logo.
        returnBitMap("http://media.example/" + getIntent().getStringExtra("headImages"));
        mTvNoCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(MyInvitActivity.this)
                        .setTitle("")
                        .setMessage("确认取消关注该公司吗?")
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("确定", (dialog, which) -> {
                            // The outcome returns through releaseInviteSuccess or
                            // releaseInviteFaild.
                            mPresenter.releaseInvite();
                        }).show();

            }
        });

        // Tapping anywhere on the dimmed overlay outside the QR card hides it.
        mllParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mllParent.setVisibility(View.GONE);
            }
        });

        // 拦截点击，避免点到二维码区域时关闭弹层
        mllQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mBtnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BottomSheetDialog dialog = new BottomSheetDialog(MyInvitActivity.this);
                dialog.setContentView(View.inflate(MyInvitActivity.this, R.layout.dialog_share_bottom, null));
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
                // The share targets are laid out five per row.
                recyclerView.setLayoutManager(new GridLayoutManager(MyInvitActivity.this, 5));
                recyclerView.setHasFixedSize(true);
                MobShareAdapter adapter = new MobShareAdapter(MyInvitActivity.this);
                recyclerView.setAdapter(adapter);
                adapter.setOnShareListener(new MobShareAdapter.OnShareListener() {
                    @Override
                    public void onShare(String platformName) {
                        // The "Android" entry goes through the system chooser with a plain-text
                        // link instead of ShareSDK.
                        if (platformName.equals("Android")) {
                            Intent share_intent = new Intent();
                            share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                            share_intent.setType("text/plain");//设置分享内容的类型
                            share_intent.putExtra(Intent.EXTRA_TEXT, "http://www.share.example/share/html/share.html");//添加分享内容
                            //创建分享的Dialog
                            share_intent = Intent.createChooser(share_intent, "分享");
                            startActivity(share_intent);
                        } else {
                            // Every other entry is treated as a ShareSDK platform name and shares
                            // a webpage card with a title, text, link and logo image.
                            Platform platform = ShareSDK.getPlatform(platformName);
                            Platform.ShareParams shareParams = new Platform.ShareParams();
                            shareParams.setText("app下载");
                            shareParams.setTitle("展网");
                            shareParams.setUrl("http://www.share.example/share/html/share.html");
                            shareParams.setTitleUrl("http://www.share.example/share/html/share.html");
                            shareParams.setImageUrl("http://media.example/zwmds/share/logo512.png");
                            shareParams.setShareType(Platform.SHARE_WEBPAGE);//一定要设置分享属性
                            platform.share(shareParams);
                        }

                    }
                });
                dialog.show();
            }
        });
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        mIvQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSendOrSaveQrCodeDialog();
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the QR overlay is open, Back closes only the overlay and leaves the activity
        // running.
        if (mllParent.getVisibility() == View.VISIBLE) {
            mllParent.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        // Besides returning the view, this stores it in mSmartRefreshLayout, which is set nowhere
        // else and which releaseInviteSuccess needs.
        mSmartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh);
        return mSmartRefreshLayout;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        return mRecyclerView;
    }

    @Override
    protected InviteAdapter getAdapter() {
        return new InviteAdapter(this, R.layout.item_invit);
    }

    @Override
    protected void getData(int page) {
        // The base class supplies the page number, and pageSize is the inherited page length.
        mPresenter.getInviteList(new PageRequest(page, pageSize));
    }

    @Override
    public void showProgress(int flag) {
    }

    @Override
    public void hiddenProgress() {
    }

    @Override
    public void getInviteListSuccess(InviteResult result) {
        // The invited users are appended to the list first, whether or not a parent exists.
        addDataToRecyclerView(result.getData().getChildList().getResult());
        // When no inviter is returned, both the inviter row and its heading are hidden; otherwise
        // they are shown and filled with the inviter's avatar, name and phone.
        if (result.getData().getParentInfo() == null || result.getData().getParentInfo().equals("")) {
            mRlParent.setVisibility(View.GONE);
            mTvInvitMe.setVisibility(View.GONE);
        } else {
            mRlParent.setVisibility(View.VISIBLE);
            mTvInvitMe.setVisibility(View.VISIBLE);
            ImageUtils.setCircleBitmap(mActivity, result.getData().getParentInfo().getHeadImage(), mIv);
            mTvName.setText(result.getData().getParentInfo().getName());
            mTvPhone.setText(result.getData().getParentInfo().getPhone());
        }
    }

    @Override
    public void getInviteListFaild(String msg) {
        L.e(msg);
        // Besides logging, this hands the failure to the base class's network-error handling and
        // shows a short toast.
        networkError();
        T.showShort("加载失败");
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void inviteSuccess() {
    }

    @Override
    public void inviteFaild(String msg) {
    }

    @Override
    public void releaseInviteSuccess(StaticResult data) {
        // Once the unfollow succeeds, the list reloads through the refresh layout and a
        // HomeRefreshEvent is posted on the default EventBus.
        mSmartRefreshLayout.autoRefresh();
        EventBus.getDefault().post(new HomeRefreshEvent("", 10));
    }

    @Override
    public void releaseInviteFaild(String msg) {
        T.showShort(msg);
    }

    /**
     * 异步方式（创建带logo的二维码）
     */
    private void createEnglishQRCodeWithLogo(final String qrCodeStr) {
        // Encoding runs in doInBackground off the main thread; onPostExecute runs on the main
        // thread, so it may touch the views.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.lunch_icon);
                // The code is 150 dp converted to pixels for this device, black on white, with
                // whatever the avatar download has stored in the bitmap field by then as the logo,
                // possibly null.
                return QRCodeEncoder.syncEncodeQRCode(qrCodeStr, BGAQRCodeUtil.dp2px(MyInvitActivity.this, 150), Color.BLACK, Color.WHITE, bitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null result means encoding failed, so the overlay stays hidden and only a
                // toast is shown.
                if (bitmap != null) {
                    qrCodeBitmap = bitmap;
                    mllParent.setVisibility(View.VISIBLE);
                    mIvQrcode.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(MyInvitActivity.this, "生成二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Static and pretty-printing, so its output spans several lines.
     */
    public static String toJson(Object object) {
        //创建Gson构造放Builder
        GsonBuilder builder = new GsonBuilder();
        //格式化json代码输出
        builder.setPrettyPrinting();
        //将对象转换为json
        Gson gson = builder.create();
        return gson.toJson(object);
    }

    public Bitmap returnBitMap(final String url) {
        // The download runs on a plain thread and reports nothing back except the write to the
        // bitmap field.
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
                    conn = (HttpURLConnection) myFileUrl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    // The stream is closed by try-with-resources; decodeStream yields null for
                    // data it cannot decode, which leaves the field null.
                    try (InputStream is = conn.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(is);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The connection is released in finally, so it is closed on both the success
                    // and the IOException paths.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
        return bitmap;
    }

    /**
     * 底部弹出发送或保存二维码的对话框
     */
    private void showSendOrSaveQrCodeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The sheet's three actions are send, save and cancel, and each of them dismisses
        // alertDialog first.
        View v = View.inflate(this, R.layout.layout_qrcode, null);
        builder.setView(v);

        TextView send = (TextView) v.findViewById(R.id.tv_send);
        TextView preserve = (TextView) v.findViewById(R.id.tv_preserve);
        TextView cancel = (TextView) v.findViewById(R.id.tv_cancel);

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                BottomSheetDialog dialog = new BottomSheetDialog(MyInvitActivity.this);
                dialog.setContentView(View.inflate(MyInvitActivity.this, R.layout.dialog_share_bottom, null));
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new GridLayoutManager(MyInvitActivity.this, 5));
                recyclerView.setHasFixedSize(true);
                MobShareAdapter adapter = new MobShareAdapter(MyInvitActivity.this);
                recyclerView.setAdapter(adapter);
                adapter.setOnShareListener(new MobShareAdapter.OnShareListener() {
                    @Override
                    public void onShare(String platformName) {
                        // The QR bitmap is written into the system image store, and insertImage
                        // returns its content path or null on failure, which aborts with a toast.
                        String insertedPath = MediaStore.Images.Media.insertImage(getContentResolver(), qrCodeBitmap, null, null);
                        if (insertedPath == null) {
                            T.showShort("分享失败");
                            return;
                        }
                        Uri uri1 = Uri.parse(insertedPath);
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);//设置分享行为
                        sendIntent.setType("image/*");//设置分享内容的类型
                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri1);
                        //创建分享的Dialog
                        sendIntent = Intent.createChooser(sendIntent, "分享");
                        startActivity(sendIntent);
                    }
                });
                dialog.show();
            }
        });
        preserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The same file name is used every time, so a later save overwrites the earlier
                // file.
                saveImageToGallery(MyInvitActivity.this, qrCodeBitmap, "zhanwang_qrcode.png");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // alertDialog is assigned only here, after the listeners are attached; they read the field
        // at click time, when it is already set.
        alertDialog = builder.create();
        alertDialog.show();

        // 通过这种方式去掉dialog顶和底，左右的padding
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public boolean saveImageToGallery(Context context, Bitmap bmp, String imgFileName) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "qrcode";
        // The folder is "qrcode" directly under the external storage root; mkdir creates only this
        // one level.
        File appDir = new File(storePath);

        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Any existing file with this name is replaced, because FileOutputStream truncates it.
        File file = new File(appDir, imgFileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);

            // isSuccess records whether compress wrote the bitmap; quality 100 is the highest
            // setting.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100,
                    fos);
            fos.flush();
            fos.close();

            // A scan request for the saved file is broadcast so that the image shows up in gallery
            // apps.
            Uri uri = Uri.fromFile(file);
            //扫描路径存入媒体
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    uri));

            // 最后通知图库更新
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                sendBroadcast(mediaScanIntent);
            } else {
                //发送系统广播更新媒体库
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, uri));
            }

            // The toast and return value follow isSuccess; an IOException skips both toasts and
            // returns false.
            if (isSuccess) {
                T.showShort("保存成功");
                return true;
            }else {
                T.showShort("保存失败");
                return false;
            }
        } catch (IOException fe) {
            fe.printStackTrace();
            return false;
        }
    }
}
