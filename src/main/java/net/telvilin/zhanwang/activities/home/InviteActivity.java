/*
 * Shows the signed-in user's invite card and a QR code for it, with sharing of a fixed app page
 * and saving or sending of the code image. On start the views are bound and listeners set, then
 * the presenter is asked for the user's core data. Its success callback fills in avatar, nickname
 * and company, starts a background download of the avatar into a shared field, and encodes a JSON
 * description of the user into a QR bitmap on an AsyncTask, using that field as the logo. A long
 * press on the code opens a bottom dialog whose actions send the stored bitmap through a system
 * chooser or write it to external storage.
 */
package net.telvilin.zhanwang.activities.home;

import android.annotation.SuppressLint;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.AliyunOss;
import net.telvilin.zhanwang.common.bean.QrCodeBean;
import net.telvilin.zhanwang.common.bean.result.MessageCountResult;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.User;
import net.telvilin.zhanwang.common.bean.result.UserDetail;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.adapter.MobShareAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.main.PersonalPresenter;
import net.telvilin.zhanwang.view.IPersonalView;

/**
 * 邀请朋友
 */
public class InviteActivity extends BaseActivity<IPersonalView, PersonalPresenter> implements IPersonalView {

    /**
     * Filled by ButterKnife.bind in initLayout; null before that and after unbinding.
     */
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.iv_invite)
    ImageView ivInvite;
    @BindView(R.id.tv_invite_name)
    TextView tvInviteName;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrcode;

    @BindView(R.id.ll_parent)
    LinearLayout llParent;

    /**
     * Avatar used as the QR logo; written by the download thread and read by the encoding task,
     * hence volatile so the latest write is visible across threads.
     */
    private volatile Bitmap bitmap;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private AlertDialog alertDialog;
    /**
     * Last successfully encoded QR image; it stays null until encoding succeeds, and both send and
     * save use it.
     */
    private Bitmap qrCodeBitmap;


    @Override
    protected PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    protected void initLayout() {
        // Binding has to happen before init runs, because initEvent dereferences ctb, btnShare and
        // ivQrcode.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        initEvent();
    }

    private void initEvent() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh bottom sheet is built on every tap, listing share targets in a
                // five-column grid.
                BottomSheetDialog dialog = new BottomSheetDialog(InviteActivity.this);
                View dialogView = View.inflate(InviteActivity.this, R.layout.dialog_share_bottom, null);
                dialog.setContentView(dialogView);
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler);
                recyclerView.setLayoutManager(new GridLayoutManager(InviteActivity.this, 5));
                recyclerView.setHasFixedSize(true);

                MobShareAdapter mobShareAdapter = new MobShareAdapter(InviteActivity.this);
                recyclerView.setAdapter(mobShareAdapter);
                mobShareAdapter.setOnShareListener(new MobShareAdapter.OnShareListener() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onShare(String name) {

                        // The name from the adapter picks the platform; every platform receives
                        // the same fixed title, text, page links and image, shared as a web page.
                        Platform platform = ShareSDK.getPlatform(name);
                        Platform.ShareParams shareParams = new Platform.ShareParams();
                        shareParams.setText("app下载");
                        shareParams.setTitle("示例应用");
                        shareParams.setUrl("http://www.share.example/share/html/share.html");
                        shareParams.setTitleUrl("http://www.share.example/share/html/share.html");
                        shareParams.setImageUrl("http://cdn.share.example/zwmds/share/logo512.png");
                        shareParams.setShareType(Platform.SHARE_WEBPAGE);
                        platform.share(shareParams);

                    }
                });

                dialog.show();
            }
        });

        ivQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showSendOrSaveQrCodeDialog();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });


        /**
         * 获取用户信息
         * **/
        mPresenter.gerUserCore();


    }

    /**
     * 生成带logo的二维码图片
     */
    private void createEnglishQRCodeWithLogo(final String qrCodeStr) {
        L.e("---" + qrCodeStr);
        // Encoding runs off the main thread; onPostExecute runs on the UI thread, so setting the
        // image view there is allowed.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // The side is 150 dp converted to pixels, with dark modules black on white, and
                // the logo is whatever the shared bitmap field holds when this line runs, which
                // depends on whether the avatar download has already finished.
                return QRCodeEncoder.syncEncodeQRCode(qrCodeStr, BGAQRCodeUtil.dp2px(InviteActivity.this, 150), Color.BLACK, Color.WHITE, bitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null result means encoding failed; the user gets a toast and qrCodeBitmap
                // keeps its previous value.
                if (bitmap != null) {
                    qrCodeBitmap = bitmap;
                    ivQrcode.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(InviteActivity.this, "生成二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Pretty printing puts line breaks and indentation into the string, and that whole text is
     * what gets encoded into the QR code.
     */
    public static String toJson(Object value) {
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        return builder.create().toJson(value);
    }

    /**
     * Starts a download on a new thread and returns at once with the field's current value, not
     * this download's image; the decoded image reaches the rest of the class only by being written
     * to the bitmap field.
     */
    public Bitmap returnBitMap(final String url) {


        new Thread(new Runnable() {//开启线程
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
                    try (InputStream is = conn.getInputStream()) {
                        // decodeStream yields null for data it cannot decode, and that null is
                        // stored too; the try-with-resources closes the stream either way.
                        bitmap = BitmapFactory.decodeStream(is);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The connection is released whether the read succeeded or threw.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }

            }
        }).start();

        return bitmap;
    }

    private void showSendOrSaveQrCodeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.layout_qrcode, null);
        builder.setView(inflate);
        TextView tvSend = (TextView) inflate.findViewById(R.id.tv_send);
        TextView tvPreserve = (TextView) inflate.findViewById(R.id.tv_preserve);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action dismisses the dialog first; alertDialog is assigned before show, so
                // it is already set by the time any button can be tapped.
                alertDialog.dismiss();
                // insertImage adds the bitmap to the device's image store and returns a content
                // URI string, or null when the insert fails, which is reported instead of sharing.
                String insertedPath = MediaStore.Images.Media.insertImage(getContentResolver(), qrCodeBitmap, null, null);
                if (insertedPath == null) {
                    T.showShort("分享失败");
                    return;
                }
                Uri uri = Uri.parse(insertedPath);

                //构建一个标题为"分享"的选择对话框
                Intent intent = new Intent(Intent.ACTION_SEND);
                // Sends the stored image as a stream of any image type and lets the user pick the
                // receiving app from the chooser.
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "分享"));
            }
        });

        tvPreserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Saves under a fixed file name, so each save replaces the file from the previous
                // one.
                saveImageToGallery(InviteActivity.this, qrCodeBitmap, "app_qrcode.png");
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog = builder.create();
        alertDialog.show();

        // The window is adjusted after show: pinned to the bottom, full screen width, content
        // height, with a transparent background behind the layout.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    public boolean saveImageToGallery(Context context, Bitmap bmp, String showName) {
        // The target is a qrcode folder at the root of external storage; mkdir creates only that
        // last folder, so the root must already exist.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "qrcode";
        File pathFile = new File(path);
        if (!pathFile.exists()) {
            pathFile.mkdir();
        }
        File imgFile = new File(pathFile, showName);
        try {
            FileOutputStream fos = new FileOutputStream(imgFile);
            // Encoded as JPEG at full quality 100; the compress result decides the return value
            // and the message below.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Uri localUri = Uri.fromFile(imgFile);
            // The media scanner broadcasts make the new file visible to gallery apps; on KitKat
            // and later a second scan request for the file is sent, and earlier versions get a
            // media-mounted broadcast instead.
            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
            context.sendBroadcast(localIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(imgFile));
                sendBroadcast(intent);
            } else {
                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, localUri);
                sendBroadcast(intent);
            }
            if (isSuccess) {
                T.showShort("保存成功");
                return true;
            } else {
                T.showShort("保存失败");
                return false;
            }
        } catch (IOException e) {
            // An IOException while writing skips the broadcasts and messages and ends in a false
            // return.
            e.printStackTrace();
        }
        return false;

    }

    @Override
    public void gerUserCoreSuccess(User user) {

        // Avatar, nickname and company are shown first; a null company name leaves the text empty
        // instead of showing a label.
        ImageUtils.setCircleBitmap(mActivity, user.getData().getHeadImages(), ivInvite);
        tvInviteName.setText("昵称:" + user.getData().getUserName());
        tvMerchantName.setText(user.getData().getMerchantName() == null ? "" : "公司:" + user.getData().getMerchantName());
        // Downloads the full avatar image from the image host into the bitmap field, for use as
        // the QR logo.
        returnBitMap("http://cdn.share.example/" + user.getData().getHeadImages());

        // The QR payload is a QrCodeBean with status "0" and content holding the stored phone
        // number, nickname, avatar path and company name, turned into JSON by toJson.
        QrCodeBean qrCodeBean = new QrCodeBean();
        qrCodeBean.setZw_status("0");
        qrCodeBean.setZw_content(new QrCodeBean.Data(Account.getPhone(), user.getData().getUserName(),
                user.getData().getHeadImages(), user.getData().getMerchantName()));

        createEnglishQRCodeWithLogo(toJson(qrCodeBean));


    }

    @Override
    public void gerUserCoreFaild(String msg) {

    }

    @Override
    public void changeNiChengSuccess() {

    }

    @Override
    public void changeNiChengFailed() {

    }

    @Override
    public void showProgress(int code) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void getTokenSuccess(AliyunOss aliyunOss) {

    }

    @Override
    public void getTokenFaild() {

    }

    @Override
    public void gerUserDetailsSuccess(UserDetail detail) {

    }

    @Override
    public void gerUserDetailsFaild(String msg) {

    }

    @Override
    public void niChengIsEmpty() {

    }

    @Override
    public void gerCoreSuccess(Score score) {

    }

    @Override
    public void gerCoreFaild(String msg) {

    }

    @Override
    public void getReadCountSuccess(MessageCountResult messageCountResult) {

    }

    @Override
    public void getReadCountFaild(String msg) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invite;
    }
}
