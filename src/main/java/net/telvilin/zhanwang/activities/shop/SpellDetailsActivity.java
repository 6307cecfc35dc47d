/*
 * Shows the details of one listing passed in through the intent, and lets the user share a
 * screenshot or dial the listed phone number. init reads the ProviderList extra and wires the
 * buttons in initEvent. It then fills the labelled text views, choosing which rows to fill or hide
 * by the item's type code: 6, 5, 4 or any other. The share button captures the decor view into a
 * bitmap, shows it in a dialog and at once opens a share chooser for a copy saved to the media
 * store.
 */
package net.telvilin.zhanwang.activities.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class SpellDetailsActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_exhibition_name)
    TextView tvExhibitionName;
    @BindView(R.id.tv_exhibition_address)
    TextView tvExhibitionAddress;
    @BindView(R.id.tv_exhibition_when)
    TextView tvExhibitionWhen;
    @BindView(R.id.tv_exhibition_time)
    TextView tvExhibitionTime;
    @BindView(R.id.tv_exhibition_area)
    TextView tvExhibitionArea;
    @BindView(R.id.tv_exhibition_hall)
    TextView tvExhibitionHall;
    @BindView(R.id.tv_exhibition_texture)
    TextView tvExhibitionTexture;
    @BindView(R.id.tv_exhibition_nums)
    TextView tvExhibitionNums;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_exhibition_xuqiu)
    TextView tvExhibitionXuqiu;
    @BindView(R.id.tv_exhibition_remarks)
    TextView tvExhibitionRemarks;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.btn_spell)
    Button btnSpell;
    /**
     * Screenshot preview dialog, replaced by a new one each time share is pressed.
     */
    private AlertDialog alertDialog;
    /**
     * Listing shown on this screen. It is null until init reads the intent extra, and every
     * display and dial step assumes it is set.
     */
    private ServiceClassifyResult.ProviderList data;
    private BottomSheetDialog dialog;


    @Override
    protected int getLayout() {
        return R.layout.activity_spell_details;
    }

    @Override
    protected void initLayout() {
        // The @BindView fields stay null until this runs, so it has to come before any code that
        // uses them, such as init.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // Reads the listing under the key "data". An intent without it leaves data null, and the
        // lines below then throw.
        data = getIntent().getParcelableExtra("data");
        initEvent();
        tvExhibitionName.setText("展会名称：" + data.getExhibitionName());
        tvExhibitionAddress.setText("展会地点：" + data.getExhibitionHall());
        tvUserName.setText("姓名：" + data.getContacts());
        tvPhone.setText("电话：" + data.getTelephone());
        tvExhibitionRemarks.setText("备注：" + data.getRemarks());
        // Date strings keep only their first ten characters, and a null or empty value shows the
        // bare label. A non-empty value shorter than ten characters would make substring throw.
        tvTime.setText(data.getInvalidTime() != null && !data.getInvalidTime().equals("") ? "截止日期：" + data.getInvalidTime().substring(0, 10) : "截止日期：");
        tvTitle.setText(data.getTitle());
        // Type 6 fills the decorating and dismantling dates, origin, destination and hall number,
        // and hides the count and requirement rows.
        if (data.getType() == 6) {
            tvExhibitionWhen.setText(data.getDecorateStartTime() != null && !data.getDecorateStartTime().equals("") ? "布展：" + data.getDecorateStartTime().substring(0, 10) : "布展：");
            tvExhibitionTime.setText(data.getDismanted() != null && !data.getDismanted().equals("") ? "撤展：" + data.getDismanted().substring(0, 10) : "撤展：");
            tvExhibitionArea.setText("出发地：" + data.getOrigin());
            tvExhibitionHall.setText("目的地：" + data.getExhibitionHall());
            tvExhibitionTexture.setText("展厅：" + data.getHallNumber());
            tvExhibitionNums.setVisibility(View.GONE);
            tvExhibitionXuqiu.setVisibility(View.GONE);
        } else if (data.getType() == 5) {
            // Only the start time is checked. When it is set, the end time must also be non-null
            // and at least ten characters long.
            tvExhibitionTime.setText(data.getStartTime() != null && !data.getStartTime().equals("") ? "展期：" + data.getStartTime().substring(0, 10) + "~" + data.getEndTime().substring(0, 10) : "展期：");
            tvExhibitionArea.setText("展台面积：" + data.getSize() + "㎡");
            tvExhibitionXuqiu.setText("需求：" + data.getRequirement());
            tvExhibitionWhen.setVisibility(View.GONE);
            tvExhibitionHall.setVisibility(View.GONE);
            tvExhibitionTexture.setVisibility(View.GONE);
            tvExhibitionNums.setVisibility(View.GONE);
        } else if (data.getType()==4){
            tvExhibitionTime.setText(data.getInvalidTime() != null && !data.getInvalidTime().equals("") ? "展期：" + data.getInvalidTime().substring(0, 10) : "展期：");
            tvExhibitionArea.setText("展台面积：" + data.getSize() + "㎡");
            tvExhibitionHall.setText("展厅：" + data.getHallNumber());
            tvExhibitionNums.setText("展台数量：" + data.getExhibitorCount() + "个");
            tvExhibitionXuqiu.setText("需求：" + data.getRequirement());
            tvExhibitionTexture.setVisibility(View.GONE);
            tvExhibitionWhen.setVisibility(View.GONE);
        } else {
            tvExhibitionTime.setText(data.getStartTime() != null && !data.getStartTime().equals("") ? "展期：" + data.getStartTime().substring(0, 10) + "~" + data.getEndTime().substring(0, 10) : "展期：");
            tvExhibitionWhen.setText(data.getDecorateStartTime() != null && !data.getDecorateStartTime().equals("") ? "布展：" + data.getDecorateStartTime().substring(0, 10) + "~" + data.getDecorateEndTime().substring(0, 10) : "布展：");
            tvExhibitionArea.setText("展台面积：" + data.getSize() + "㎡");
            tvExhibitionHall.setText("展厅：" + data.getHallNumber());
            tvExhibitionTexture.setText("材质：" + data.getMaterial());
            tvExhibitionNums.setText("展台数量：" + data.getExhibitorCount() + "个");
            tvExhibitionXuqiu.setVisibility(View.GONE);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed, because this screen only renders the intent data.
        return null;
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
        RxViewUtils.throttleFirst(btnShare, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Captures the whole window's decor view, title bar and buttons included, and
                // passes the bitmap to the preview and share flow.
                showScreenDialog(captureView(getWindow().getDecorView()));
            }
        });
        RxViewUtils.throttleFirst(btnSpell, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Shows the listing's phone number for confirmation. ACTION_DIAL only opens the
                // dialer with the number filled in, so no call permission is needed.
                new AlertDialog.Builder(SpellDetailsActivity.this)
                        .setTitle("联系我们")
                        .setMessage(data.getTelephone())
                        .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                        .setPositiveButton("拨号", (dialogInterface, i) -> {
                            Intent intent = new Intent(Intent.ACTION_DIAL); //跳转拨号界面
                            intent.setData(Uri.parse("tel:" + data.getTelephone()));//设置电话号码
                            startActivity(intent);
                        })
                        .show();
            }
        });
    }

    private void showShareDialog(Bitmap bitmap) {
        // Saves the bitmap to the shared image store and shares the resulting content URI through
        // a chooser. A thrown RuntimeException and a null path (insertImage returns null when
        // saving fails) both end the method quietly with nothing shared.
        String path;
        try {
            path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null);
        } catch (RuntimeException e) {
            return;
        }
        if (path == null) {
            return;
        }
        Uri uri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // A wildcard image type lets any app that accepts images appear in the chooser.
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Shows the screenshot in a centred, wrap-content dialog with a transparent background. The
     * share chooser is started right after show(), so the preview and the chooser come up
     * together.
     */
    private void showScreenDialog(Bitmap bitmap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SpellDetailsActivity.this); //先得到构造器
        final View view = View.inflate(SpellDetailsActivity.this, R.layout.dialog_screen_img, null);
        builder.setView(view);
        ImageView ivScreen = view.findViewById(R.id.iv_screen);
        ivScreen.setImageBitmap(bitmap);
        alertDialog = builder.create();
        alertDialog.show();
        showShareDialog(bitmap);
        // The dialog's window is available after create and show, so its background, gravity and
        // size are adjusted here, after show().
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);


    }


    public Bitmap captureView(View v) {
        // Draws the view into a new bitmap of the view's current size. RGB_565 has no alpha
        // channel, so the canvas is filled white first and transparent areas end up white. The
        // view must already be laid out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return bitmap;
    }

}
