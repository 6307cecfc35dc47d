/*
 * Shows the user agreement on a screen with a title bar, whose left button closes it, and a web
 * view loaded from a bundled HTML asset. It has no presenter. init reads the bound fields, so
 * initLayout must already have bound them.
 */
package net.telvilin.zhanwang.activities.login;

import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {

	@BindView(R.id.ctb)
	CustomTitleBar ctb;
	@BindView(R.id.webview)
	WebView webview;

	@Override
	protected int getLayout() {
		return R.layout.activity_agreement;
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void initLayout() {
		ButterKnife.bind(this);
	}

	@Override
	protected void init() {
		initEvent();
	}

	/**
	 * 初始化界面事件
	 */
	private void initEvent() {
		ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
			@Override
			public void onLeftClick() {
				closeActivity();
			}

			@Override
			public void onRightClick() {

			}
		});
		// The page is loaded from the app's assets folder, so no network is needed.
		webview.loadUrl("file:///android_asset/agreement.html");

	}
}
