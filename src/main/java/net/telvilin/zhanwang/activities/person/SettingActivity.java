/*
 * Hosts the settings pages as fragments in fl_content and keeps the title bar's text and left
 * action in step with the page shown. init starts with SettingFragment, and pages call
 * setCustomTitleType with a Type to set the middle title. On the main page the left action closes
 * the activity; on the code, password and about pages it switches back to the main page's title
 * and listener and pops the fragment back stack. mCustomTitleBar has to be filled through
 * getCustomTitleBar before setCustomTitleType runs.
 */
package net.telvilin.zhanwang.activities.person;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseMoreFragmentActivity;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.frags.setting.SettingFragment;

public class SettingActivity extends BaseMoreFragmentActivity {


    @Override
    public CustomTitleBar getCustomTitleBar() {
        // Looks the bar up on first use and caches it in the inherited field, so later calls
        // return the same instance.
        if (mCustomTitleBar == null)
            mCustomTitleBar = (CustomTitleBar) findViewById(R.id.ctb);
        return mCustomTitleBar;
    }

    @Override
    protected void init() {
        startFragmentWithReplace(R.id.fl_content, new SettingFragment());
    }

    /**
     * Maps the page type to a title; only the setting case installs the close listener itself,
     * while the sub-page cases install theirs through popBack.
     */
    public void setCustomTitleType(Type type) {
        switch (type) {
            case setting:
                mCustomTitleBar.setMiddleTitle("设置");
                mCustomTitleBar.setOnTitleClickListener(new CustomTitleBar.OnLeftTitleClickListener() {
                    @Override
                    public void onLeftClick() {
                        closeActivity();
                    }
                });
                // Returning to the main page also pops a fragment off the back stack.
                popBackStack();
                break;
            case code:
                mCustomTitleBar.setMiddleTitle("填写邀请码");
                popBack();
                break;
            case password:
                mCustomTitleBar.setMiddleTitle("修改密码");
                popBack();
                break;
            case about:
                mCustomTitleBar.setMiddleTitle("关于我们");
                popBack();
                break;
        }

    }

    /**
     * The listener restores the main page's title and close listener through
     * setCustomTitleType(Type.setting) before popping the back stack, so after leaving a sub-page
     * the left button closes the activity again.
     */
    private void popBack() {
        mCustomTitleBar.setOnTitleClickListener(new CustomTitleBar.OnLeftTitleClickListener() {
            @Override
            public void onLeftClick() {
                setCustomTitleType(Type.setting);
                popBackStack();
            }
        });
    }

    /**
     * Names the page shown: setting is the main page, the other values are pages reached from it.
     */
    public enum Type {
        setting,
        code,
        password,
        about
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_log_out;
    }
}
