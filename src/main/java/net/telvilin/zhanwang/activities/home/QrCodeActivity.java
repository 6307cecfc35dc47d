/*
 * Runs a QR scanner screen. A ZXing camera view reports decoded text back to this activity, and an
 * image picked from the gallery is decoded by the same view. Text that parses to a QrCodeBean with
 * status "0" opens exhibitor binding. Status "1" asks whether to share the user's details, then
 * either binds the merchant over the network and opens exhibition details, or opens the details
 * directly. Any other text is shown raw on a result screen. The camera starts in onStart and stops
 * in onStop, so scanning runs only while the screen is visible.
 */
package net.telvilin.zhanwang.activities.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.ExhibitionDetailsActivity;
import net.telvilin.zhanwang.common.bean.QrCodeBean;
import net.telvilin.zhanwang.common.bean.request.BindRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.L;

/**
 * Acts as the ZXingView delegate (set in initViews), so scan results, brightness changes and
 * camera errors all arrive in the callbacks below.
 */
public class QrCodeActivity extends Activity implements QRCodeView.Delegate {


    private ZXingView mZXingView;
    private ImageView mIvFlash;
    private ImageView mIvBack;
    private boolean isFlashing = false;
    private ImageView mIvPic;
    /**
     * Shared parser for scan results. It is created at the end of onCreate, before onStart starts
     * the camera, so it is set before any scan callback can use it.
     */
    private Gson mGson;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out behind transparent status and navigation bars. The translucent
        // flags are cleared so the transparent bar colours set below take effect, and the LAYOUT_
        // flags let the layout extend under both bars.
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_qr_code);
        // initViews must run before initEvent, because the listeners are attached to the views it
        // looks up.
        initViews();
        initEvent();
        mGson = new Gson();
    }

    private void initEvent() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
        // A tap on mIvFlash starts InviteActivity, and this scanner screen stays open beneath it.
        mIvFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(QrCodeActivity.this, InviteActivity.class));
            }
        });

        //选取相册
        mIvPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks one image, without camera or GIFs, cropped to 1:1 and compressed. The
                // result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(QrCodeActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .isCamera(false)
                        .isGif(false)
                        .previewImage(true)
                        .previewVideo(false)
                        .enablePreviewAudio(false)
                        .enableCrop(true)
                        .imageFormat(".png")
                        .scaleEnabled(true)
                        .compress(true)
                        .showCropGrid(false)
                        .isDragFrame(true)
                        .showCropFrame(true)
                        .hideBottomControls(true)
                        .rotateEnabled(false)
                        .withAspectRatio(1, 1)
                        .minimumCompressSize(200)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Spotting restarts on every returned result, whatever the request or result code, so live
        // scanning resumes even when the picker is cancelled.
        mZXingView.startSpotAndShowRect();
        switch (requestCode) {
            // 图片选择结果回调
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first picked item is used. An empty list leaves the live scanner
                // running.
                if (selectList.size() > 0) {
                    // Uses the compressed file when the item is marked compressed, otherwise the
                    // crop output. The decoded text then arrives through onScanQRCodeSuccess, just
                    // like a camera scan.
                    String path = selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() : selectList.get(0).getCutPath();
                    mZXingView.decodeQRCode(path);
                }
                break;
        }
    }

    private void initViews() {
        mZXingView = (ZXingView) findViewById(R.id.zxingview);
        mIvFlash = (ImageView) findViewById(R.id.iv_flash);
        mIvPic = (ImageView) findViewById(R.id.iv_pics);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mZXingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera and scan box start together here and are released in onStop, which ties the
        // camera to the visible lifetime of this screen.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // Releases the camera opened in onStart while this screen is hidden.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Frees the scan view's resources before the activity itself is destroyed.
        mZXingView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        // This is a substring test, so any text containing "zw_status" goes to Gson; text that
        // does not parse to a QrCodeBean with a status is shown as plain text.
        QrCodeBean qrCodeBean = result.contains("zw_status") ? parseQrCode(result) : null;
        // Status values other than "0" and "1" match neither branch below, so nothing is opened
        // and this screen stays as it is.
        if (qrCodeBean != null && qrCodeBean.getZw_status() != null) {
            if (qrCodeBean.getZw_status().equals("0")) {
                // The whole bean travels as an extra, so QrCodeBean must be Serializable or
                // Parcelable. This screen closes after launching the binding screen.
                Intent intent = new Intent(this, ExhibitorsBindingActivity.class);
                intent.putExtra("qrCodeBean", qrCodeBean);
                startActivity(intent);
                finish();
            } else if (qrCodeBean.getZw_status().equals("1")) {
                // Both buttons end in startCompanyDetails. Cancel opens details without binding;
                // confirm opens them only after bind succeeds. If bind fails, this screen stays
                // open.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("是否允许对方获取您的信息")
                        .setNegativeButton("取消", (dialog, which) -> {
                            startCompanyDetails(qrCodeBean);
                        })
                        .setPositiveButton("确定", (dialog, which) -> {
                            //网络建立关系
                            bind(qrCodeBean);
                        })
                        .show();
            }
        } else {
            // Raw text goes to QrCodeResultActivity under the "result" key. This includes text
            // that mentions zw_status but did not parse.
            Intent intent = new Intent(this, QrCodeResultActivity.class);
            intent.putExtra("result", result);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns null instead of throwing when Gson rejects the text, so malformed JSON is handled
     * like a plain scan.
     */
    private QrCodeBean parseQrCode(String result) {
        try {
            return mGson.fromJson(result, QrCodeBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZXingView.getScanBoxView().getTipText();
        // Added once while dark and stripped when light returns. Example: tip "ABC" becomes
        // "ABC\n环境过暗，请打开闪光灯" when dark, and a later isDark=false cuts at the warning's index to
        // restore "ABC". Any text after the warning is cut as well.
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }


    /**
     * Requires zw_content to be present, since it is dereferenced without a check. The ids are
     * turned into strings by concatenation with "", so an exhibition id of 12 is sent as "12". The
     * request runs on the io scheduler and is observed on the main thread, where the UI is
     * touched.
     */
    public void bind(QrCodeBean qrCodeBean) {
        BindRequest bindRequest = new BindRequest(Account.getUSER_ID(), qrCodeBean.getZw_content().getExhibitionId() + "", qrCodeBean.getZw_content().getMerchantId() + "");
        Network.remote().bindMerchantUser(bindRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        // Only a successful response leads to the details screen. On error a
                        // message is shown and the scanner stays open.
                        startCompanyDetails(qrCodeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(QrCodeActivity.this, "绑定失败，请重试", Toast.LENGTH_SHORT).show();
                        // Spotting is restarted so the user can scan again after the failure
                        // message.
                        mZXingView.startSpotAndShowRect();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies ids and display fields from zw_content into extras for ExhibitionDetailsActivity,
     * with isRelease set to false. It then finishes, so back does not return to the scanner.
     */
    public void startCompanyDetails(QrCodeBean qrCodeBean) {
        Intent intent = new Intent(this, ExhibitionDetailsActivity.class);
        intent.putExtra("isRelease", false);
        intent.putExtra("data_id", qrCodeBean.getZw_content().getExhibitorId());
        intent.putExtra("exhibitionId", qrCodeBean.getZw_content().getExhibitionId());
        intent.putExtra("merchantId", qrCodeBean.getZw_content().getMerchantId());
        intent.putExtra("exhibitorLogo", qrCodeBean.getZw_content().getCoverImages());
        intent.putExtra("exposition", qrCodeBean.getZw_content().getExposition());
        intent.putExtra("vip", qrCodeBean.getZw_content().getVip());
        intent.putExtra("collection", qrCodeBean.getZw_content().isCollection());
        startActivity(intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logs the failure; no message is shown to the user.
        L.e("打开相机出错");
    }
}
