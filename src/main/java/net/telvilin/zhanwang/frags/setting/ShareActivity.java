/*
 * Share screen. The title bar's right action opens a bottom sheet of share targets from
 * MobShareAdapter, and picking a target calls showShare with its name. The name "Android" goes to
 * the system share chooser as plain text. Any other name goes to ShareSDK as a webpage share with
 * a fixed title, text, link and image. ButterKnife injects the views, so init works only after
 * initLayout has bound them.
 */
package net.telvilin.zhanwang.frags.setting;

import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.adapter.MobShareAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.iv)
    ImageView iv;

    @Override
    protected int getLayout() {
        return R.layout.activity_share;
    }

    @Override
    protected void initLayout() {
        // This fills in ctb and iv; init uses ctb, so binding must happen first.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ShareActivity.this);
                View view = View.inflate(ShareActivity.this, R.layout.dialog_share_bottom, null);
                bottomSheetDialog.setContentView(view);

                RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.recycler);
                // The sheet shows five share targets per row.
                GridLayoutManager layoutManager = new GridLayoutManager(ShareActivity.this, 5);

                recyclerView.setLayoutManager(layoutManager);
                // Fixed size lets the RecyclerView skip measuring itself again when the adapter's
                // content changes.
                recyclerView.setHasFixedSize(true);

                MobShareAdapter adapter = new MobShareAdapter(ShareActivity.this);
                recyclerView.setAdapter(adapter);

                adapter.setOnShareListener(new MobShareAdapter.OnShareListener() {
                    @Override
                    public void onShare(String name) {
                        // Choosing a target calls showShare with the target's name; this listener
                        // does not close the sheet.
                        showShare(name);
                    }
                });

                bottomSheetDialog.show();
            }
        });
    }

    /**
     * 分享
     *
     * @param platformName
     */
    private void showShare(String platformName) {
        // The name "Android" selects the system chooser instead of a ShareSDK platform.
        if (platformName.equals("Android")) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "http://www.appsite.example/share/html/share.html");
            // createChooser always shows the picker, with 分享 as its title.
            startActivity(Intent.createChooser(intent, "分享"));
        } else {
            Platform platform = ShareSDK.getPlatform(platformName);

            Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setText("app下载");
            shareParams.setTitle("示例应用");
            shareParams.setUrl("http://www.appsite.example/share/html/share.html");
            shareParams.setTitleUrl("http://www.appsite.example/share/html/share.html");
            shareParams.setImageUrl("http://images.appsite.example/share/logo512.png");

            // SHARE_WEBPAGE makes the platform share a link built from the title, text, URL and
            // image set above.
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            platform.share(shareParams);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @OnClick(R.id.iv)
    public void onViewClicked() {

    }

}
