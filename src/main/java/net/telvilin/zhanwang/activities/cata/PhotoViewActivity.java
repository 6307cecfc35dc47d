/*
 * Shows one image full screen in a zoomable PhotoView. The path comes from the "photo_view_bitmap"
 * extra, is appended to a fixed base URL and is loaded with Glide, and tapping the image closes
 * the screen with a fade.
 */
package net.telvilin.zhanwang.activities.cata;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class PhotoViewActivity extends BaseActivity {

    private PhotoView mPv;

    @Override
    protected boolean isAllowFullScreen() {
        return true;
    }

    @Override
    public int getStatusBarColorResId() {
        // This value is handed to the base class as the status bar color resource.
        return -1;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initLayout() {
        mPv = (PhotoView) findViewById(R.id.pv);
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initEvent() {
        mPv.setOnClickListener((view) -> {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        });
    }

    private void initData() {
        String urlPath = getIntent().getStringExtra("photo_view_bitmap");
        // Without a path nothing is loaded and the view stays empty.
        if (urlPath != null) {
            String url = "http://media.example/" + urlPath;
            Glide.with(AppClient.mContext).load(url).into(mPv);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and this screen makes no presenter calls.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_view;
    }

}
