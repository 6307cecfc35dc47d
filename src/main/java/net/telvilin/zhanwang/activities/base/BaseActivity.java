/*
 * Base for the app's activities. Each activity joins the shared AppClient.activities list in
 * onCreate and leaves it in onDestroy, where its presenter is also detached; loginOut walks that
 * list to finish every open screen. Helpers start other activities with an option to finish one
 * afterwards, and permission results are passed on to PermissionsUtil.
 */
package net.telvilin.zhanwang.activities.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Locale;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.login.LoginRegisterActivity;
import net.telvilin.zhanwang.common.app.IView;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.utils.PermissionsUtil;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * MVP Activity 基类。onCreate 的顺序: 窗口设置(initWidows) -> setContentView(getLayout()) ->
 * 创建并绑定 Presenter -> initLayout(查找/绑定控件) -> init(加载数据, 设置事件)。
 * 控件由子类在 initLayout 中自己绑定(ButterKnife.bind(this) 或 findViewById)。
 */
public abstract class BaseActivity<V extends IView, P extends BasePresenter> extends AppCompatActivity {

    //当前的Activity
    public Activity mActivity;

    //MVP模式的Presenter, createPresenter 可以返回 null
    public P mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here until onDestroy the activity is in the shared list, so loginOut will finish
        // it.
        AppClient.activities.add(this);
        mActivity = this;
        initWidows();
        setContentView(getLayout());
        // createPresenter runs after setContentView but before initLayout, so when attachView is
        // called the subclass's view fields have not been bound yet.
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(getIView());
        }
        initLayout();
        init();
    }

    @SuppressWarnings("unchecked")
    protected V getIView() {
        // 子类自己实现 V
        return (V) this;
    }

    /**
     * 窗口设置: 全屏与状态栏颜色。子类覆盖时先调 super.initWidows() 再改自己的设置。
     */
    public void initWidows() {
        if (isAllowFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        int colorResId = getStatusBarColorResId();
        // -1 表示保留主题的状态栏颜色
        if (colorResId != -1) {
            // The window draws the status bar color only while it draws system bar backgrounds, so
            // the flag is added before the color is set.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorResId));
        }
    }

    /**
     * @return 是否全屏(隐藏状态栏), 默认否
     */
    protected boolean isAllowFullScreen() {
        return false;
    }

    /**
     * @return 状态栏颜色的资源 id, -1 不设置
     */
    public int getStatusBarColorResId() {
        return R.color.colorPrimary;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mPresenter is null when createPresenter was not overridden, and then there is nothing to
        // detach.
        if (mPresenter != null) {
            mPresenter.dettachView();
        }
        AppClient.activities.remove(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Starts clz from the given activity, which need not be this one, and if isFinish finishes
     * that same activity.
     */
    public void startActivity(@NonNull Activity activity, @NonNull Class<? extends Activity> clz, boolean isFinish) {
        activity.startActivity(new Intent(activity, clz));
        if (isFinish) {
            closeActivity(activity);
        }
    }

    /**
     * Here isFinish finishes this activity, after the new one has been started.
     */
    public void startActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        if (isFinish) {
            closeActivity();
        }
    }

    public void closeActivity() {
        finish();
    }

    public void closeActivity(@NonNull Activity activity) {
        activity.finish();
    }

    /**
     * 退出登录: 清除账号, 关闭所有打开的界面, 回到登录注册页
     */
    public void loginOut() {
        // The account is cleared before navigating, so the login screen starts with no stored
        // user.
        Account.clear();
        Intent intent = new Intent(this, LoginRegisterActivity.class);
        // NEW_TASK with CLEAR_TASK makes the login screen the root of a fresh task and clears the
        // activities of the old one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finished activities remove themselves from AppClient.activities in onDestroy, so a copy
        // is walked rather than the live list.
        for (Activity activity : new ArrayList<>(AppClient.activities)) {
            activity.finish();
        }
    }

    /**
     * @return 布局 id; 默认按类名找布局: FooBarActivity -> R.layout.activity_foo_bar
     */
    protected int getLayout() {
        // Example: MessageCenterActivity becomes MessageCenter, then Message_Center, then
        // message_center, and is looked up as activity_message_center. getIdentifier returns 0
        // when no such layout exists.
        String name = getClass().getSimpleName().replaceAll("Activity$", "")
                .replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.US);
        return getResources().getIdentifier("activity_" + name, "layout", getPackageName());
    }

    /**
     * 查找/绑定控件
     */
    protected abstract void initLayout();

    /**
     * 控件初始化之后: 加载数据, 设置事件等
     */
    protected abstract void init();

    /**
     * @return Presenter, 在 setContentView 之后创建; 默认没有 Presenter(null)
     */
    protected P createPresenter() {
        return null;
    }
}
