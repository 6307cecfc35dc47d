/*
 * Lists the five message categories in a plain ListView and opens the screen for the tapped row.
 * The title bar reads 消息中心, and its left button closes the screen.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.home.ExhibitorMsgActivity;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;

/**
 * 消息中心: 列出各类消息, 点一行打开那一类消息的界面, 带上它读的 extra: 前三类读 "title",
 * 审核消息还读 "roleId" (来自打开消息中心的 intent, 没带时用登录用户存在 Account 里的)。
 */
public class MessageCenterActivty extends BaseActivity {

    /**
     * TITLES and SCREENS are parallel: row i shows TITLES[i] and opens SCREENS[i], so both arrays
     * must keep the same order and length.
     */
    private static final String[] TITLES = {"审核消息", "系统通知", "名片消息", "收到的询盘", "展商动态"};
    private static final Class<?>[] SCREENS = {NotificationActivity.class, SystemNotificationActivity.class,
            CardNotificationActivity.class, MsgCenterActivity.class, ExhibitorMsgActivity.class};

    private CustomTitleBar ctb;
    private ListView lv;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void initLayout() {
        ctb = findViewById(R.id.ctb);
        lv = findViewById(R.id.lv);
    }

    @Override
    protected void init() {
        ctb.setMiddleTitle("消息中心");
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, TITLES));
        lv.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, SCREENS[position]);
            // Rows 0 to 2 (审核消息, 系统通知, 名片消息) receive their own row text as the title.
            if (position <= 2) {
                intent.putExtra("title", TITLES[position]);
            }
            if (position == 0) {
                // For example, when opened with roleId 3 in its intent, row 0 passes 3; when
                // opened without one, it passes Account.getRoleId().
                intent.putExtra("roleId", getIntent().getIntExtra("roleId", Account.getRoleId()));
            }
            // This is the one-argument platform startActivity, so the message center stays open
            // underneath.
            startActivity(intent);
        });
    }
}
