/*
 * Shows one visitor's profile and the answers they gave to a question. init reads a
 * VisitersResult.Data from the "data" extra and fills the head image and text views. It then
 * builds one option row per entry of getAnswerList, checking a row when it equals one of the
 * comma-separated values in getPaperAnswer. The rows go into a PaperAdapter on a vertical
 * RecyclerView. Tapping the phone icon opens a dialog whose positive button opens the dialer with
 * the visitor's number.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.PaperResult;
import net.telvilin.zhanwang.common.bean.result.VisitersResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.view.adapter.PaperAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class VisiterDetailsActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_user_post)
    TextView tvUserPost;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_user_email)
    TextView tvUserEmail;
    @BindView(R.id.rv)
    RecyclerView rv;
    private PaperAdapter adapter;
    /**
     * Holds the visitor passed in by VisitersActivity. Both init and the dial button read it.
     */
    private VisitersResult.Data data;
    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        // The caller must supply a VisitersResult.Data under "data"; every following line
        // dereferences it.
        data = (VisitersResult.Data) getIntent().getSerializableExtra("data");
        ImageUtils.setCircleBitmap(mActivity,data.getHeadImage(),ivHead);
        tvUserName.setText(data.getUserName());
        tvCompanyName.setText(data.getCompanyName());
        tvUserPost.setText(data.getPosition());
        tvUserEmail.setText(data.getEmail());
        // A LinearLayoutManager with only a context lays rows out vertically.
        rv.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new PaperAdapter(R.layout.item_paper);
        rv.setAdapter(adapter);
        adapter.bindToRecyclerView(rv);
        List<PaperResult.OptionList> list = new ArrayList<>();
        // Example: a paper answer of "A,C" and an answer list of [A, B, C] give A checked, B
        // unchecked and C checked. Matching is exact string equality, so an entry with a space,
        // such as " C", would not match "C".
        List<String> answer = Arrays.asList(data.getPaperAnswer().split(","));
        for (String opt :data.getAnswerList()) {
            PaperResult.OptionList optionList = new PaperResult.OptionList();
            optionList.setOption(opt);
            // Each row starts unchecked, and the inner loop can only turn it on. A value repeated
            // in the answer string just sets true again.
            optionList.setCheck(false);
            for (String checked :answer) {
                if(opt.equals(checked)){
                    optionList.setCheck(true);
                }
            }
            list.add(optionList);
        }
        adapter.setCanChecks(true);
        adapter.addData(list);
        adapter.setOnCheckedChangeListener(new PaperAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheck(int position, boolean isCheck) {

            }
        });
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
        // Phone-icon taps go through RxViewUtils.throttleFirst instead of a plain click listener.
        // start runs the dialog code.
        RxViewUtils.throttleFirst(ivPhone, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                new AlertDialog.Builder(mActivity)
                        .setTitle("联系观众")
                        .setMessage("")
                        .setNegativeButton("取消",(dialog, which) -> dialog.dismiss())
                        .setPositiveButton("拨号",(dialog, which) -> {
                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // the user to place the call, so no call permission is needed.
                            Intent intent =new  Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" +data.getPhone()));
                            startActivity(intent);
                        }).show();
            }
        });

    }
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_visiter_details;
    }
}
