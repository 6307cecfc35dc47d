/*
 * Hosts five tab fragments in the fl_main container and switches between them when the bottom
 * RadioGroup's checked button changes. Each tab's fragment is created on its first visit and
 * tagged "tab" plus its index; after that it is only hidden or shown, so a tab keeps its state
 * while another is in front. Other code selects a tab by posting a NavEvent, which goes through
 * the same RadioGroup check. The EventBus registration made in init is undone in onDestroy.
 */
package net.telvilin.zhanwang.activities.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseFragmentActivity;
import net.telvilin.zhanwang.common.bean.event.LoginFaildEvent;
import net.telvilin.zhanwang.common.bean.event.NavEvent;
import net.telvilin.zhanwang.frags.main.CatalogueFragment;
import net.telvilin.zhanwang.frags.main.HomeFragment;
import net.telvilin.zhanwang.frags.main.IndustryNewFragment;
import net.telvilin.zhanwang.frags.main.PersonalFragment;
import net.telvilin.zhanwang.frags.main.ServiceShopFragment;

/**
 * 主界面: 底部栏切换五个页签(首页, 展会目录, 商家, 服务商城, 我的), 切换时隐藏/显示 Fragment。
 * NavEvent(what) 切到第 what 个页签; LoginFaildEvent 表示没有登录, 回到登录页。
 */
public class MainActivity extends BaseFragmentActivity {

    /**
     * Radio button ids in tab order; an index into this array is the tab index used by showTab,
     * createTab and NavEvent.getWhat.
     */
    private static final int[] TABS = {R.id.rb_home, R.id.rb_catalogue, R.id.rb_industry, R.id.rb_shop, R.id.rb_personal};

    private RadioGroup rgMain;
    /**
     * The fragment now shown, or null before the first tab is selected.
     */
    private Fragment current;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initLayout() {
        rgMain = findViewById(R.id.rg_main);
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        rgMain.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == checkedId) {
                    showTab(i);
                }
            }
        });
        // Checking the first button fires the listener above, so the home tab is shown on start.
        rgMain.check(TABS[0]);
    }

    private void showTab(int index) {
        // The tag lets findFragmentByTag find the fragment on later switches; for example the shop
        // tab, index 3, is "tab3".
        String tag = "tab" + index;
        // RadioGroup.check reports the same change twice; the second must not add the tab again
        if (current != null && tag.equals(current.getTag())) {
            return;
        }
        // After the first visit the fragment manager already holds the fragment under its tag, so
        // it is shown again rather than created again.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment == null) {
            fragment = createTab(index);
            transaction.add(R.id.fl_main, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        current = fragment;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new CatalogueFragment();
            case 2:
                return new IndustryNewFragment();
            case 3:
                return new ServiceShopFragment();
            // Index 4 lands here, as does any index outside 0 to 3.
            default:
                return new PersonalFragment();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavEvent(NavEvent event) {
        // getWhat is used directly as an index into TABS, so it must lie in 0 to 4.
        rgMain.check(TABS[event.getWhat()]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFaildEvent(LoginFaildEvent event) {
        // Only a true params logs out; a false one is ignored.
        if (event.isParams()) {
            loginOut();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
