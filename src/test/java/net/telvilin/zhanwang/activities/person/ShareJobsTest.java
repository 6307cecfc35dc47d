/*
 * Covers user 2's share codes against seeded server tables: binding codes to exhibitions, buying
 * code packages with score, and the invitation list. Each test resets the seed; most log in
 * through fromPersonal, and one logs in directly. Several tests wrap a single tap in offline() to
 * check that failed requests close their dialogs or refresh state and leave the seed rows
 * untouched. The popup helper reaches confirm and pay buttons that live in popup windows rather
 * than in the activity layout.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fromPersonal;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.next;
import static net.telvilin.zhanwang.Ui.offline;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.row;
import static net.telvilin.zhanwang.Ui.tapRow;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Share codes, share-code packages bought with score and my invitations. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
    }

    /**
     * Looks the view up in the most recent popup window of the application, so each call finds the
     * popup opened by the tap just before it.
     */
    private static View popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    @Test
    public void codesAreBoundToAnExhibitionOfMyCompany() throws Exception {
        DistributionActivity share = fromPersonal("13900000000", R.id.tv_my_share, DistributionActivity.class);
        // The seed gives user 2 forty unbound codes and lists three exhibitions.
        assertEquals("剩余未绑定分享码40个", text(share, R.id.tv_sharecode_surplus));
        RecyclerView list = share.findViewById(R.id.rv);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("(0/40)", text(row(list, 0), R.id.tv_nums));

        // Binding one code moves the unbound count from 40 to 39 and the first row from (0/40) to
        // (0/41); the server row and both labels update together.
        row(list, 0).findViewById(R.id.tv_binding).performClick();
        popup(R.id.tv_agree).performClick();
        Host.settle();
        assertEquals("绑定成功", toast());
        assertEquals(39, Seed.row("shareCodes", "userId", 2).get("unbindCount").getAsInt());
        assertEquals("剩余未绑定分享码39个", text(share, R.id.tv_sharecode_surplus));
        assertEquals("(0/41)", text(row(list, 0), R.id.tv_nums));

        row(list, 0).findViewById(R.id.tv_share).performClick();
        Intent viewers = next();
        assertEquals(SharePeoplesActivity.class.getName(), viewers.getComponent().getClassName());
        // The viewers page receives the first row's id, 3.
        assertEquals(3, viewers.getIntExtra("id", 0));
    }

    @Test
    public void aBindWithoutNetworkClosesTheLoadingDialog() throws Exception {
        DistributionActivity share = fromPersonal("13900000000", R.id.tv_my_share, DistributionActivity.class);
        row(share.findViewById(R.id.rv), 0).findViewById(R.id.tv_binding).performClick();
        // Only the confirm tap runs offline; the failed bind must close its loading dialog and
        // leave the count at 40.
        try (AutoCloseable off = offline()) {
            popup(R.id.tv_agree).performClick();
            Host.settle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(40, Seed.row("shareCodes", "userId", 2).get("unbindCount").getAsInt());
    }

    @Test
    public void aRefreshWithoutNetworkEndsAndSaysSo() throws Exception {
        DistributionActivity share = fromPersonal("13900000000", R.id.tv_my_share, DistributionActivity.class);
        SmartRefreshLayout refresh = share.findViewById(R.id.swipe_refresh);
        try (AutoCloseable off = offline()) {
            // A failed offline refresh must return the layout to RefreshState.None and show 加载失败
            // (load failed).
            refresh.autoRefresh();
            Host.settle();
        }
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals("加载失败", toast());
    }

    /** Too little score for a package leads to the voucher centre; with the score, the codes are bought. */
    @Test
    public void packagesAreBoughtWithScoreOnly() throws Exception {
        DistributionActivity share = fromPersonal("13900000000", R.id.tv_my_share, DistributionActivity.class);
        click(share, R.id.tv_bug_sharecode);
        InvitationCodeActivity codes = follow(InvitationCodeActivity.class);
        assertEquals("剩余40次", text(codes, R.id.tv_residual_times));
        tapRow(codes.findViewById(R.id.rv), 0);
        // With score 0 the pay button reads 余额不足，去充值 (balance too low, top up) and leads to the
        // voucher centre without spending anything.
        assertEquals("余额不足，去充值", ((TextView) popup(R.id.btn_pay)).getText().toString());
        popup(R.id.btn_pay).performClick();
        follow(VoucherCenterActivity.class);
        assertEquals(0, Seed.row("users", "userId", 2).get("score").getAsInt());

        // With 150 score, package 0 costs 100: 150 − 100 = 50 left, and unbound codes go from 40
        // to 40 + 10 = 50.
        Seed.row("users", "userId", 2).addProperty("score", 150);
        codes = open(InvitationCodeActivity.class);
        tapRow(codes.findViewById(R.id.rv), 0);
        popup(R.id.btn_pay).performClick();
        Host.settle();
        assertEquals("购买分享码成功!", toast());
        assertEquals(50, Seed.row("users", "userId", 2).get("score").getAsInt());
        assertEquals(50, Seed.row("shareCodes", "userId", 2).get("unbindCount").getAsInt());
        assertEquals("剩余50次", text(codes, R.id.tv_residual_times));
    }

    /** A package bought while the network is lost: the loading dialog closes and nothing is spent. */
    @Test
    public void aPaymentWithoutNetworkClosesTheLoadingDialog() throws Exception {
        Seed.row("users", "userId", 2).addProperty("score", 150);
        // Logs in directly and opens the package page without going through the personal screen.
        logIn("13900000000");
        InvitationCodeActivity codes = open(InvitationCodeActivity.class);
        tapRow(codes.findViewById(R.id.rv), 0);
        try (AutoCloseable off = offline()) {
            popup(R.id.btn_pay).performClick();
            Host.settle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Score stays 150, so nothing is spent when the request fails.
        assertEquals(150, Seed.row("users", "userId", 2).get("score").getAsInt());
    }

    @Test
    public void myInviteesAndDroppingMyInviter() throws Exception {
        MyInvitActivity invites = fromPersonal("13900000000", R.id.tv_my_invit, MyInvitActivity.class);
        assertEquals(6, ((RecyclerView) invites.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("赵敏", text(invites, R.id.tv_name));

        // Dropping the inviter is confirmed first. It then deletes user 2's invite row and hides
        // the inviter block, while the invitee list keeps its six rows.
        click(invites, R.id.tv_no_check);
        confirm();
        assertNull(Seed.row("invites", "userId", 2));
        assertEquals(View.GONE, invites.findViewById(R.id.rl_parent).getVisibility());
        assertEquals(6, ((RecyclerView) invites.findViewById(R.id.rv)).getAdapter().getItemCount());
    }
}
