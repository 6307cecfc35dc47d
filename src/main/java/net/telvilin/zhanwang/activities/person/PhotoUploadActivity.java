/*
 * A menu screen whose three text entries each open another screen, passing on the "data_id" extra
 * this screen was started with, plus "data_title" for one of them. It has no presenter. initLayout
 * looks up the title bar and the three entries, and init then attaches their click handlers.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.widget.TextView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.upload.MerchantCardActivity;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.frags.person.InfoUploadActivity;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class PhotoUploadActivity extends BaseActivity {
    private CustomTitleBar mCtb;
    private TextView mTvInfo;
    private TextView mTvDyn;
    private TextView mTvContact;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initLayout() {
        mCtb = findViewById(R.id.ctb);
        mTvInfo = findViewById(R.id.tv_info);
        mTvDyn = findViewById(R.id.tv_dyn);
        mTvContact = findViewById(R.id.tv_contact);
        ImageUtils.setDrawableSize(mTvContact);
        // setDrawableSize is called on each of the three entries, so they are all set up the same
        // way.
        ImageUtils.setDrawableSize(mTvDyn);
        ImageUtils.setDrawableSize(mTvInfo);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_photo_upload;
    }

    @Override
    protected void init() {
        initEvent();
    }

    private void initEvent() {
        mTvInfo.setOnClickListener(view -> {
            // This entry is the only one that forwards no extras to the screen it opens.
            startActivity(this, IndustryProductUploadActivity.class, false); //行业产品信息
        });
        mTvDyn.setOnClickListener(view -> {
            // The extras are read at click time, not when the screen is created. A missing
            // "data_id" is forwarded as -1.
            int data_id = getIntent().getIntExtra("data_id", -1);
            String data_title = getIntent().getStringExtra("data_title");

            Intent intent = new Intent(this, InfoUploadActivity.class);
            intent.putExtra("data_id", data_id);
            intent.putExtra("data_title", data_title);
            startActivity(intent, false);  //展商动态
        });
        mTvContact.setOnClickListener(view -> {
            int data_id = getIntent().getIntExtra("data_id", -1);
            // This entry forwards only "data_id", not "data_title".
            Intent intent = new Intent(this, MerchantCardActivity.class);  //联系我们
            intent.putExtra("data_id", data_id);
            startActivity(intent);

        });
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                // Only the left title button does anything. The right one is left empty on
                // purpose.
                closeActivity(PhotoUploadActivity.this);
            }

            @Override
            public void onRightClick() {

            }
        });
    }


}
