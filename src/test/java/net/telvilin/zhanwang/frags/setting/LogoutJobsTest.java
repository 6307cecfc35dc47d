/*
 * Drives the app through the Ui helpers under Robolectric, against the server that Host provides.
 * Both tests expect the login screen to start and Account to hold an empty UUID. In the first, the
 * user logs out from the settings. In the second, a newer log-in of the same phone has made the
 * stored session stale.
 */
package net.telvilin.zhanwang.frags.setting;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.openMainOnTab;
import static net.telvilin.zhanwang.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.login.LoginRegisterActivity;
import net.telvilin.zhanwang.activities.person.SettingActivity;
import net.telvilin.zhanwang.common.utils.Account;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log-out from the settings, and the forced log-out when the account logged in elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobsTest {

    @Before
    public void setUp() throws Exception {
        // Host.server() is reached first. Seed.reset then puts every table back as the seed file
        // holds it, so extra log-ins from one test do not carry into the next.
        Host.server();
        Seed.reset();
    }

    @Test
    public void logOutFromTheSettingsGoesBackToLogin() throws Exception {
        MainActivity main = openMainOnTab("13800000000", R.id.rb_personal);
        click(main, R.id.ib_setting);
        SettingActivity settings = follow(SettingActivity.class);
        click(settings, R.id.btn_logout);
        confirm();

        assertEquals(LoginRegisterActivity.class.getName(), started());
        assertEquals("", Account.getUUID());
    }

    @Test
    public void sessionTakenOverElsewhereForcesALogOut() throws Exception {
        String mine = logIn("13800000000");
        // The second log-in must hand out a different UUID, so mine is the older session.
        assertNotEquals(mine, logIn("13800000000"));
        // Putting the older UUID back makes the app act as the device whose session was taken
        // over.
        Account.setUUID(mine);

        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_catalogue);

        assertEquals(LoginRegisterActivity.class.getName(), started());
        assertEquals("", Account.getUUID());
    }
}
