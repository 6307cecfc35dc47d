/*
 * Shows a business card's details: a JSON string passed in the intent extra "data" is parsed with
 * Gson into CardDetails, and its fields are written into the bound text views. The base class is
 * expected to call initLayout, which binds the views, before init, which fills them and then wires
 * events. Links in the contact-number view open a confirmation dialog. Confirming it fires an
 * ACTION_VIEW intent on an mqqwpa URL built from the link text. No presenter is used.
 */
package net.telvilin.zhanwang.activities.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.result.CardDetails;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.LinkClickListener;
import net.telvilin.zhanwang.common.view.custom.LinkMovementMethodEx;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class MessageCardDetailsActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_requirement)
    TextView tvRequirement;
    private String userCard;
    private Gson gson;


    @Override
    protected void initLayout() {
        // Must run before init, since init dereferences the bound view fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        userCard = getIntent().getStringExtra("data");
        gson = new Gson();
        // The extra must hold JSON matching CardDetails, and each getter's value is shown as is,
        // with no formatting or fallback text.
        CardDetails cardDetails = gson.fromJson(userCard, CardDetails.class);
        tvContact.setText(cardDetails.getContacts());
        // Wraps the post in parentheses, so a post of "Manager" shows as "(Manager)".
        tvPost.setText("(" + cardDetails.getPost() + ")");
        tvTel.setText(cardDetails.getPhone());
        tvTelephone.setText(cardDetails.getTelephone());
        tvCompanyName.setText(cardDetails.getMerchantName());
        tvAddress.setText(cardDetails.getAddress());
        tvQq.setText(cardDetails.getQq());
        tvEmail.setText(cardDetails.getMail());
        tvRequirement.setText(cardDetails.getRequirement());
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

        // The custom movement method turns link taps in this view's text into onLinkClick calls
        // with the link's url string, which is handed on to toQQ.
        tvQq.setMovementMethod(new LinkMovementMethodEx(new LinkClickListener() {
            @Override
            public boolean onLinkClick(String url) {
                toQQ(url);
                return true;
            }
        }));

    }

    //跳转QQ联系人
    public void toQQ(String qq) {
        // Nothing happens until the user confirms: the negative button only dismisses the dialog.
        new android.app.AlertDialog.Builder(this).setTitle("是否跳转QQ")//设置对话框标题
                .setMessage("")//设置显示的内容
                .setNegativeButton("取消",(dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定",(dialog, which) -> {//添加确定按钮
                    try {
                        T.showShort("跳转添加qq");
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);//跳转到QQ
                    } catch (Exception e) {
                        // startActivity throws when no installed app handles the URL, which lands
                        // here and shows a toast asking the user to check the app is installed.
                        e.printStackTrace();
                        T.showShort("请检查是否安装QQ");
                    }
                }).show();//显示此对话框
    }


    @Override
    protected BasePresenter createPresenter() {
        // Returning null tells the base class this screen has no presenter.
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_message_card_details;
    }
}
