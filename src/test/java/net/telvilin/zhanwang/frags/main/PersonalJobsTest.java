/*
 * Tests the personal tab of MainActivity: the profile, the avatar upload, the role check before my
 * releases, and a pull-to-refresh without network. Each test opens MainActivity on the personal
 * tab for a seeded phone, acts through views or the shadow activity, and then checks screens,
 * toasts, dialogs or seed rows. Host.settle() or a polling loop waits for server answers before
 * the asserts run.
 */
package net.telvilin.zhanwang.frags.main;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.openMainOnTab;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.Ui;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.person.MyReleaseActivity;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** The personal tab's own jobs and its role gate on my releases. */
@RunWith(RobolectricTestRunner.class)
public class PersonalJobsTest {

    /**
     * The server and seed are reset first, so each test's seed edits start from the same rows.
     */
    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
    }

    @Test
    public void theProfileShowsNameRoleScoreCataloguesAndTheExhibitorPanel() throws Exception {
        // Order 1's pay status is changed before the tab opens, so the first load already reflects
        // it; the catalogue count shows 1.
        Seed.row("orders", "id", 1).addProperty("payStatus", 2);
        MainActivity main = openMainOnTab("13900000000", R.id.rb_personal);

        assertEquals("李娜", text(main, R.id.tv_name));
        assertEquals("展商", text(main, R.id.tv_vip));
        assertEquals("0", text(main, R.id.tv_integral));
        assertEquals("1", text(main, R.id.tv_cata_mount));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_exhibitor_vip).getVisibility());
        assertEquals("立即加入", text(main, R.id.tv_exhibitor_vip));
    }

    @Test
    public void aPickedAvatarIsUploadedAndSavedAsTheHeadImage() throws Exception {
        MainActivity main = openMainOnTab("13900000000", R.id.rb_personal);
        click(main, R.id.iv_touxiang);
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

        // A seven-byte file in the cache stands as the picked image and is returned to the screen
        // as a file Uri under RESULT_OK.
        File picked = new File(main.getCacheDir(), "avatar.png");
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Polls for the success toast up to 50 times at 100 ms, about five seconds in all, and
        // settles after each wait.
        for (int i = 0; i < 50 && !"修改成功".equals(toast()); i++) {
            Thread.sleep(100);
            Host.settle();
        }

        // The stored head path must differ from the seeded one, and fetching it from the server's
        // base URL must return the same seven bytes.
        String head = Seed.row("users", "userId", 2).get("headImages").getAsString();
        assertNotEquals("zwmds/head/2.png", head);
        try (InputStream in = new URL(Host.server().baseUrl() + head).openStream()) {
            assertEquals(7, in.readAllBytes().length);
        }
    }

    @Test
    public void myReleasesAreForExhibitorsAndServiceProvidersOnly() throws Exception {
        // User 13800000000 gets a notice dialog and no screen is started; user 13900000000 reaches
        // MyReleaseActivity with merchantId 1.
        click(openMainOnTab("13800000000", R.id.rb_personal), R.id.tv_my_pub);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("抱歉,该功能仅对展商和服务商开放！", shadowOf(notice).getMessage().toString());
        assertNull(started());

        click(openMainOnTab("13900000000", R.id.rb_personal), R.id.tv_my_pub);
        assertEquals(1, follow(MyReleaseActivity.class).getIntent().getLongExtra("merchantId", 0));
    }

    /** Pulled down with no network, the tab stops its spinner and tells why. */
    @Test
    public void aPullWithoutNetworkEndsTheSpinner() throws Exception {
        MainActivity main = openMainOnTab("13900000000", R.id.rb_personal);
        SwipeRefreshLayout pull = main.findViewById(R.id.refresh_layout);
        // SwipeRefreshLayout keeps its listener in the private mListener field, so reflection is
        // the way to call the tab's own onRefresh.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        try (AutoCloseable off = Ui.offline()) {
            // what a finger's pull ends in: the spinner shown and the tab's refresh listener called
            pull.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
            // Once settled, the spinner must be stopped and a toast must have been shown.
            Host.settle();
            assertFalse(pull.isRefreshing());
            assertNotNull(toast());
        }
    }
}
