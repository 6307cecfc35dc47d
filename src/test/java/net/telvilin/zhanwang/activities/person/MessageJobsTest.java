/*
 * Exercises the message features end to end in Robolectric against a local server: each test seeds
 * the store, logs in and opens a screen. It then checks both the views and the stored rows that
 * the server changed. Host.server and Seed.reset run before every test, so counts such as five
 * unread messages start from the same data each time. Private helpers reach the message centre
 * through the Personal tab, tap its rows to get the started intent, and read RecyclerView rows
 * once layout has run. Host.settle follows taps that call the server, so the answers arrive before
 * the assertions read views or rows.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.next;
import static net.telvilin.zhanwang.Ui.offline;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.time.Duration;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.cata.ExhibitionDetailsActivity;
import net.telvilin.zhanwang.activities.cata.ShowNavigationActivity;
import net.telvilin.zhanwang.activities.home.ExhibitorMsgActivity;
import net.telvilin.zhanwang.activities.home.MessageCardDetailsActivity;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message jobs: badges, the message centre and its five lists, against the server. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    @Before
    public void setUp() throws Exception {
        // With the server up and the store reset before each test, one test's deletions and read
        // marks are undone before the next.
        Host.server();
        Seed.reset();
    }

    /** The message centre as the Personal tab opens it. */
    private MessageCenterActivty centre(MainActivity main) throws Exception {
        // Clicking the Personal button first brings up tab 4, whose view holds the message icon.
        click(main, R.id.rb_personal);
        tab(main, 4).findViewById(R.id.iv_msg).performClick();
        // Lets the icon's click finish its work before follow picks up the started centre.
        Host.settle();
        return follow(MessageCenterActivty.class);
    }

    private static View tab(MainActivity main, int index) {
        // Fragments are looked up by the tag "tab" plus the index, so tests use 0 for the home
        // badge and 4 for the personal one; getView is null for a tab whose fragment has no view
        // yet.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index).getView();
    }

    /** Taps a row of the centre and returns the intent it started. */
    private static Intent list(MessageCenterActivty centre, int position) {
        ListView lv = centre.findViewById(R.id.lv);
        // The position is passed both as the position and as the row id; next then takes the
        // intent the click started.
        lv.performItemClick(lv.getChildAt(position), position, position);
        return next();
    }

    private static RecyclerView rows(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /** A shown row, once the list has been laid out again (a changed list has no rows before). */
    private static View row(Activity screen, int id, int position) {
        // Running the main looper 50 ms forward lets a pending layout pass run;
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder,
        // and reading itemView would then throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rows(screen, id).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(Activity list) {
        // The title is the second child of the ctb group, cast to TextView; if the layout moved
        // it, the cast or the text read would fail.
        return ((TextView) ((ViewGroup) list.findViewById(R.id.ctb)).getChildAt(1)).getText().toString();
    }

    private static int readStatus(int id) throws Exception {
        // Reads straight from the store: the assertions expect 0 before a message is opened and 1
        // after.
        return Seed.row("messages", "id", id).get("readStatus").getAsInt();
    }

    @Test
    public void homeAndPersonalShowTheUnreadCount() throws Exception {
        logIn("13800000000");
        MainActivity main = open(MainActivity.class);
        // The home badge (tab 0) and the personal badge (tab 4) must agree on 5 for this account.
        assertEquals("5", text(tab(main, 0), R.id.tv_num));

        click(main, R.id.rb_personal);
        assertEquals("5", text(tab(main, 4), R.id.tv_num));
    }

    @Test
    public void centrePassesEachListTheExtrasItReads() throws Exception {
        logIn("13900000000");
        MessageCenterActivty centre = centre(open(MainActivity.class));

        // Row 0 of the centre is the audit list; its intent must carry roleId 2 for this account,
        // the extra NotificationActivity reads.
        Intent audit = list(centre, 0);
        assertEquals(2, audit.getIntExtra("roleId", 0));
        assertEquals("审核消息", title(open(NotificationActivity.class, audit)));
        assertEquals("系统通知", title(open(SystemNotificationActivity.class, list(centre, 1))));
        assertEquals("名片消息", title(open(CardNotificationActivity.class, list(centre, 2))));
        // The last two rows are checked only by the class their intent names; they are not opened.
        assertEquals(MsgCenterActivity.class.getName(), list(centre, 3).getComponent().getClassName());
        assertEquals(ExhibitorMsgActivity.class.getName(), list(centre, 4).getComponent().getClassName());
    }

    @Test
    public void auditMessageOpensTheCompanyAndReadingLowersTheCount() throws Exception {
        logIn("13900000000");
        NotificationActivity audit = open(NotificationActivity.class, list(centre(open(MainActivity.class)), 0));
        // The audit list holds 3 messages; row 1 is message 9, which is marked read below.
        assertEquals(3, rows(audit, R.id.rv_msg).getAdapter().getItemCount());
        assertEquals("展商信息未通过", text(row(audit, R.id.rv_msg, 1), R.id.tv_title));

        row(audit, R.id.rv_msg, 1).performClick();
        Host.settle();
        Intent company = shadowOf(audit).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), company.getComponent().getClassName());
        // Tapping the rejected-company message opens CompanyInfoActivity with identityId 2, and
        // the store marks message 9 read.
        assertEquals(2, company.getIntExtra("identityId", 0));
        assertEquals(1, readStatus(9));
        // Reading one message drops the home badge from 5 to 4; a fresh MainActivity is opened so
        // the badge is loaded again.
        assertEquals("4", text(tab(open(MainActivity.class), 0), R.id.tv_num));
    }

    @Test
    public void withoutNetworkTheAuditListStopsRefreshingAndSaysSo() throws Exception {
        logIn("13900000000");
        NotificationActivity audit;
        // The network is off only while the list opens; the resource is closed before the
        // assertions, which then read the toast and refresh state that the failed load left.
        try (AutoCloseable off = offline()) {
            audit = open(NotificationActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class).putExtra("roleId", 2));
        }
        assertNotNull(toast());
        // RefreshState.None means the pull-to-refresh was ended even though the request failed.
        assertEquals(RefreshState.None, ((SmartRefreshLayout) audit.findViewById(R.id.swipe_refresh)).getState());
    }

    @Test
    public void visitorOpensCertificationWithoutMarkingRead() throws Exception {
        logIn("13800000000");
        NotificationActivity audit = open(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class).putExtra("roleId", 1));
        row(audit, R.id.rv_msg, 0).performClick();
        Host.settle();

        assertEquals(BusinessTypeActivity.class.getName(), shadowOf(audit).getNextStartedActivity().getComponent().getClassName());
        // Message 4 keeps readStatus 0: the tap opens BusinessTypeActivity without a read mark.
        assertEquals(0, readStatus(4));
    }

    @Test
    public void longPressDeletesOnlyThatMessageAndReadAllReadsTheRest() throws Exception {
        logIn("13900000000");
        // Opened with no roleId extra, the list still holds 3 rows, since one delete leaves 2.
        NotificationActivity audit = open(NotificationActivity.class);
        row(audit, R.id.rv_msg, 1).performLongClick();
        // confirm accepts the delete dialog that the long press raised.
        confirm();

        assertEquals(2, rows(audit, R.id.rv_msg).getAdapter().getItemCount());
        // Only message 9 leaves the store; message 8, still unread, shows the delete changed
        // nothing else.
        assertNull(Seed.row("messages", "id", 9));
        assertEquals(0, readStatus(8));
        click(audit, R.id.tv_read_all);
        // Read-all marks message 8 read but leaves message 11 at 0.
        assertEquals(1, readStatus(8));
        assertEquals(0, readStatus(11));
    }

    @Test
    public void systemNotificationIsReadByATap() throws Exception {
        logIn("13800000000");
        SystemNotificationActivity system = open(SystemNotificationActivity.class);
        assertEquals(3, rows(system, R.id.rv_msg).getAdapter().getItemCount());
        // tv_status is visible on message 5's row before the tap and GONE after it is read; row is
        // called again so the rebound holder is read.
        assertEquals(View.VISIBLE, row(system, R.id.rv_msg, 1).findViewById(R.id.tv_status).getVisibility());

        row(system, R.id.rv_msg, 1).performClick();
        Host.settle();
        assertEquals(1, readStatus(5));
        assertEquals(View.GONE, row(system, R.id.rv_msg, 1).findViewById(R.id.tv_status).getVisibility());
    }

    @Test
    public void cardMessageOpensTheCard() throws Exception {
        logIn("13900000000");
        CardNotificationActivity cards = open(CardNotificationActivity.class);
        assertEquals(3, rows(cards, R.id.rv_msg).getAdapter().getItemCount());
        // Row 1 is card message 14; tapping it opens the card details and marks the message read.
        row(cards, R.id.rv_msg, 1).performClick();
        Host.settle();

        MessageCardDetailsActivity card = follow(MessageCardDetailsActivity.class);
        assertEquals("王强", text(card, R.id.tv_contact));
        assertEquals("宁波礼尚工艺品有限公司", text(card, R.id.tv_company_name));
        assertEquals(1, readStatus(14));
    }

    @Test
    public void deletingRemovesOnlyTheCheckedInquiries() throws Exception {
        logIn("13900000000");
        MsgCenterActivity inquiries = open(MsgCenterActivity.class);
        assertEquals(4, rows(inquiries, R.id.rv_msg).getAdapter().getItemCount());
        // Tapping title_right and then row 0's iv_check selects delivery 5 alone for deletion.
        click(inquiries, R.id.title_right);
        row(inquiries, R.id.rv_msg, 0).findViewById(R.id.iv_check).performClick();
        click(inquiries, R.id.tv_delete);

        assertEquals(3, rows(inquiries, R.id.rv_msg).getAdapter().getItemCount());
        assertNull(Seed.row("deliveries", "id", 5));
        // Delivery 4 survives with merchantId 1, and the bottom bar ll is hidden again after the
        // delete.
        assertEquals(1, Seed.row("deliveries", "id", 4).get("merchantId").getAsInt());
        assertEquals(View.GONE, inquiries.findViewById(R.id.ll).getVisibility());
    }

    /** A checked row scrolled off and back shows the inquiry's own check, not select-all's. */
    @Test
    public void aCheckedInquiryStillShowsCheckedWhenItsRowComesBack() throws Exception {
        logIn("13900000000");
        MsgCenterActivity inquiries = open(MsgCenterActivity.class);
        click(inquiries, R.id.title_right);
        row(inquiries, R.id.rv_msg, 0).findViewById(R.id.iv_check).performClick();
        // Visiting rows 1 to 3 and coming back to 0 lets the list rebind row 0, so its check must
        // come from the inquiry and not from the holder's last state.
        for (int position : new int[]{1, 2, 3, 0}) {
            rows(inquiries, R.id.rv_msg).scrollToPosition(position);
            row(inquiries, R.id.rv_msg, position);
        }
        ImageView check = row(inquiries, R.id.rv_msg, 0).findViewById(R.id.iv_check);
        // Lets anything posted for the rebound row finish before its drawable is read.
        Host.settle();

        Bitmap shown = ((BitmapDrawable) check.getDrawable()).getBitmap();
        Bitmap checked = BitmapFactory.decodeResource(inquiries.getResources(), R.drawable.ico_msg_check);
        // A single colour is compared: the corner pixel of the checked drawable against the centre
        // pixel of the shown bitmap.
        assertEquals(checked.getPixel(0, 0), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void selectAllDeletesEveryInquiryOfTheCompany() throws Exception {
        logIn("13900000000");
        MsgCenterActivity inquiries = open(MsgCenterActivity.class);
        click(inquiries, R.id.title_right);
        // The select-all check is the iv_check inside the bar ll, not the one in a row.
        inquiries.findViewById(R.id.ll).findViewById(R.id.iv_check).performClick();
        Host.settle();
        click(inquiries, R.id.tv_delete);

        assertEquals(0, rows(inquiries, R.id.rv_msg).getAdapter().getItemCount());
        // The list goes from 4 rows to 0, while delivery 3, whose merchantId is 2, stays in the
        // store.
        assertEquals(2, Seed.row("deliveries", "id", 3).get("merchantId").getAsInt());
    }

    @Test
    public void noticeIsReadAndOpensTheExhibitorOrExhibition() throws Exception {
        logIn("13800000000");
        ExhibitorMsgActivity notices = open(ExhibitorMsgActivity.class);
        assertEquals(3, rows(notices, R.id.rv).getAdapter().getItemCount());
        assertEquals("深圳智联电子有限公司", text(row(notices, R.id.rv, 1), R.id.tv_exhibition_name));

        row(notices, R.id.rv, 1).performClick();
        Host.settle();
        Intent exhibitor = shadowOf(notices).getNextStartedActivity();
        assertEquals(ExhibitionDetailsActivity.class.getName(), exhibitor.getComponent().getClassName());
        // The exhibitor notice carries data_id 1, exhibitionId 3, merchantId 4 and isRelease
        // false; the default of true makes a missing extra fail the check.
        assertEquals(1, exhibitor.getIntExtra("data_id", 0));
        assertEquals(3, exhibitor.getIntExtra("exhibitionId", 0));
        assertEquals(4, exhibitor.getIntExtra("merchantId", 0));
        assertFalse(exhibitor.getBooleanExtra("isRelease", true));
        // The same tap marks notice 2 read in exhibitorNotices.
        assertEquals(1, Seed.row("exhibitorNotices", "id", 2).get("readStatus").getAsInt());

        // tv_details on row 0 opens the exhibition instead, passing its id 2 and its title.
        row(notices, R.id.rv, 0).findViewById(R.id.tv_details).performClick();
        Intent exhibition = shadowOf(notices).getNextStartedActivity();
        assertEquals(ShowNavigationActivity.class.getName(), exhibition.getComponent().getClassName());
        assertEquals(2, exhibition.getIntExtra("data_id", 0));
        assertEquals("第二十届广州国际照明展览会", exhibition.getStringExtra("data_title"));
    }
}
