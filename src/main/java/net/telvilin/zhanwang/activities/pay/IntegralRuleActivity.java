/*
 * Shows the points rules as a local HTML page in a web view, and the title bar's left button
 * closes the page.
 */
package net.telvilin.zhanwang.activities.pay;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * 功能：积分规则页面
 */

public class IntegralRuleActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomTitleBar ctb;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int getLayout() {
        return R.layout.activity_integral_rule;
    }

    @Override
    protected void initLayout() {
        // init dereferences both ctb and webview, so this binding has to have run first.
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                IntegralRuleActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Loads rules.html from the app's bundled assets rather than from the network.
        webview.loadUrl("file:///android_asset/rules.html");
    }

    @Override
    protected BasePresenter createPresenter() {
        // The page has no presenter.
        return null;
    }


}
