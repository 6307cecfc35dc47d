/*
 * Robolectric tests that drive the child account screens against the test host server and seeded
 * tables. Each test reaches the management list from the personal tab, acts on it through the Ui
 * helpers, then checks the list's adapter and the seeded rows. Membership comes from asMember,
 * which raises user 2 to role 3 before the list opens. The refused-roles test shows that the same
 * phone without that change gets the refusal dialog. Adding a child requests an SMS code and then
 * types the code the server issued.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.dialog;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fromPersonal;
import static net.telvilin.zhanwang.Ui.offline;
import static net.telvilin.zhanwang.Ui.openMainOnTab;
import static net.telvilin.zhanwang.Ui.row;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Child accounts: list, enable/disable, delete, add after SMS verification; who may have them. */
@RunWith(RobolectricTestRunner.class)
public class ChildAccountJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        // Resetting the seed before each test keeps one test's deletions, additions and role
        // changes out of the next.
        Seed.reset();
    }

    /** User 2 as an exhibitor senior member (role 3): a membership only a test grants. */
    private static ChildUsersManagementActivity asMember() throws Exception {
        // The role must be changed before fromPersonal runs, because the personal tab checks it
        // when the entry is pressed.
        Seed.row("users", "userId", 2).addProperty("roleId", 3);
        return fromPersonal("13900000000", R.id.tv_subuser_management, ChildUsersManagementActivity.class);
    }

    private static int count(ChildUsersManagementActivity children) {
        // Counts the adapter's items, not the rows laid out on screen.
        return ((RecyclerView) children.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    /** Presses a compound button of the row, as a finger does (the adapter acts on pressed changes only). */
    private static void press(ChildUsersManagementActivity children, int position, int id) {
        CompoundButton button = row(children.findViewById(R.id.rv), position).findViewById(id);
        button.setPressed(true);
        button.performClick();
        // Settling lets the request the adapter sends finish before the caller reads Seed.
        Host.settle();
    }

    @Test
    public void childAccountsAreSwitchedDeletedAndAdded() throws Exception {
        ChildUsersManagementActivity children = asMember();
        // The seeded member starts with two children.
        assertEquals(2, count(children));

        press(children, 0, R.id.sw);
        assertEquals("2", Seed.row("children", "childrenId", 1).get("status").getAsString());

        // The long press puts the list into selection mode, the checkbox press marks the row, and
        // title_left deletes it.
        row(children.findViewById(R.id.rv), 1).performLongClick();
        press(children, 1, R.id.cb);
        click(children, R.id.title_left);
        assertEquals(1, count(children));
        assertNull(Seed.row("children", "childrenId", 2));
        // Deleting child 2 also sets user 8's merchantId to 0.
        assertEquals(0, Seed.row("users", "userId", 8).get("merchantId").getAsInt());

        click(children, R.id.ib_add);
        InsertUsersActivity add = follow(InsertUsersActivity.class);
        type(add, R.id.et_phone, "13512345678");
        click(add, R.id.btn_code);
        // The code is read back from the server for the same phone, so the save passes
        // verification.
        type(add, R.id.et_yanzhengma, Host.server().smsCode("13512345678"));
        type(add, R.id.et_password, "654321");
        click(add, R.id.btn_login);
        assertEquals("添加成功", toast());
        assertEquals(2, count(children));
        // The new user is linked to merchant 1.
        assertEquals(1, Seed.row("users", "phone", "13512345678").get("merchantId").getAsInt());
    }

    @Test
    public void childAccountsAreRefusedForRoles1And2And5() throws Exception {
        for (String phone : new String[]{"13800000000", "13900000000", "13600000000"}) {
            MainActivity main = openMainOnTab(phone, R.id.rb_personal);
            // The personal tab's view is found through its fragment tag "tab4".
            View personal = main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
            personal.findViewById(R.id.tv_subuser_management).performClick();
            Host.settle();
            assertEquals("抱歉,该功能仅对展商会员和服务商会员开放！", dialog());
            // A null from started() means the refusal dialog stopped any screen from being
            // launched.
            assertNull(started());
        }
    }

    @Test
    public void anSmsCodeSentWithoutNetworkSaysSo() throws Exception {
        ChildUsersManagementActivity children = asMember();
        click(children, R.id.ib_add);
        InsertUsersActivity add = follow(InsertUsersActivity.class);
        type(add, R.id.et_phone, "13512345678");
        // The offline scope covers only the code request, and the toast is checked after the scope
        // closes.
        try (AutoCloseable off = offline()) {
            click(add, R.id.btn_code);
        }
        assertEquals("网络异常", toast());
    }

    @Test
    public void aChildAccountNeedsTheSmsCodeTheServerIssuedToItsPhone() throws Exception {
        ChildUsersManagementActivity children = asMember();
        click(children, R.id.ib_add);
        InsertUsersActivity add = follow(InsertUsersActivity.class);
        type(add, R.id.et_phone, "13511112222");
        click(add, R.id.btn_code);
        String other = Host.server().smsCode("13511112222");
        type(add, R.id.et_phone, "13512345678");
        do {
            click(add, R.id.btn_code);
        } while (Host.server().smsCode("13512345678").equals(other));
        type(add, R.id.et_password, "654321");

        type(add, R.id.et_yanzhengma, other);
        click(add, R.id.btn_login);
        assertEquals("验证码错误", toast());
        // The refused save creates no user and leaves both children in the list.
        assertNull(Seed.row("users", "phone", "13512345678"));
        assertEquals(2, count(children));
    }
}
