/*
 * Shows a title bar whose left button closes the screen while its right button does nothing, above
 * a WebView that loads the page.
 */
package net.telvilin.zhanwang.activities.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

/**
 * 网页: 显示调用者传入的 url (extra "url")。
 */
public class WebViewActivity extends BaseActivity {

    private CustomTitleBar ctb;
    private WebView webview;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initLayout() {
        ctb = findViewById(R.id.ctb);
        webview = findViewById(R.id.webview);
    }

    @Override
    protected void init() {
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
        // With a plain WebViewClient set, links the user follows open inside this WebView instead
        // of being handed to another app.
        webview.setWebViewClient(new WebViewClient());
        // getStringExtra returns null when the caller put no "url" extra.
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
