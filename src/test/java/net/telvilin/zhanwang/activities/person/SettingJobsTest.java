/*
 * Walks through the settings screen opened from the personal page, checking each entry's effect on
 * the screen, on outgoing intents or on the seed tables. The first test uses user 1's phone for
 * the invitation, the list entries and log out. The second uses user 3's phone for a password
 * change confirmed by an SMS code read from the test server. Entries that ask first, such as the
 * hotline, cache clearing and log out, are answered through confirm before their effect is
 * checked.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.fromPersonal;
import static net.telvilin.zhanwang.Ui.next;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.login.AgreementActivity;
import net.telvilin.zhanwang.activities.login.LoginRegisterActivity;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.frags.setting.ShareActivity;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings: invitation code, change password, about us, agreement, share, cache, hotline, log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        // No login here; each test passes its own phone to fromPersonal instead.
        Seed.reset();
    }

    @Test
    public void anInvitationCodeIsTakenAndEachEntryOpensItsPage() throws Exception {
        // User 1 enters user 2's phone as the invitation code, so user 1's invite row gets
        // parentId 2.
        SettingActivity settings = fromPersonal("13800000000", R.id.ib_setting, SettingActivity.class);
        click(settings, R.id.tv_write_code);
        type(settings, R.id.et_invitation_code, "13900000000");
        type(settings, R.id.et_username, "张伟");
        click(settings, R.id.btn_confirm);
        assertEquals("接受邀请成功", toast());
        assertEquals(2, Seed.row("invites", "userId", 1).get("parentId").getAsInt());

        // back on the settings list, whose entries lead on
        click(settings, R.id.tv_about);
        // About replaces the list inside the same activity; back must bring the list back before
        // the later entries can be tapped.
        assertFalse(settings.findViewById(R.id.tv_write_code).isShown());
        settings.onBackPressed();
        Host.settle();
        assertTrue(settings.findViewById(R.id.tv_write_code).isShown());
        click(settings, R.id.tv_login_agreement);
        assertEquals(AgreementActivity.class.getName(), next().getComponent().getClassName());
        click(settings, R.id.tv_share);
        assertEquals(ShareActivity.class.getName(), next().getComponent().getClassName());
        click(settings, R.id.ll_call);
        confirm();
        // The dial intent carries the hotline number as a tel: URI once the prompt is confirmed.
        assertEquals("tel:400-000-0000", next().getDataString());
        click(settings, R.id.ll_clear);
        confirm();
        // Cache size reads 0.0M after the confirmed clear.
        assertEquals("0.0M", text(settings, R.id.tv_cache));

        click(settings, R.id.btn_logout);
        confirm();
        assertEquals(LoginRegisterActivity.class.getName(), next().getComponent().getClassName());
        // Log out opens the login screen and leaves the stored UUID empty.
        assertTrue(TextUtils.isEmpty(Account.getUUID()));
    }

    @Test
    public void thePasswordChangesWithTheSmsCodeAndLogsOut() throws Exception {
        SettingActivity settings = fromPersonal("13700000000", R.id.ib_setting, SettingActivity.class);
        click(settings, R.id.tv_change_pwd);
        type(settings, R.id.et_phone, "13700000000");
        click(settings, R.id.btn_code);
        // The code is fetched from the test server for this phone after the send button asked for
        // it.
        type(settings, R.id.et_yanzhengma, Host.server().smsCode("13700000000"));
        type(settings, R.id.et_pwd, "1234abcd");
        click(settings, R.id.btn_change_pwd);
        assertEquals("密码修改成功", toast());
        // The new password is stored for user 3 as typed, and the change also sends the user to
        // the login screen.
        assertEquals("1234abcd", Seed.row("users", "userId", 3).get("password").getAsString());
        assertEquals(LoginRegisterActivity.class.getName(), next().getComponent().getClassName());
    }
}
