/*
 * Checks the sponsor's visitor screens: from the personal page to the sponsor's exhibitions, to
 * one exhibition's registered visitors, to one visitor's answers and a phone call. Each step taps
 * a row and follows the activity it started, with the server and seeded data reset before every
 * test. A further test puts an announcement on a plan before the list opens, and another confirms
 * that an account that is not the sponsor gets empty lists.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.confirm;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fromPersonal;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.next;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.row;
import static net.telvilin.zhanwang.Ui.tapRow;
import static net.telvilin.zhanwang.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My visitors as a sponsor: my exhibitions, their registered visitors, a visitor's answers. */
@RunWith(RobolectricTestRunner.class)
public class VisitorJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
    }

    /**
     * Counts the adapter's items in the R.id.rv list, whether or not they are laid out.
     */
    private static int count(android.app.Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    @Test
    public void myExhibitionsVisitorsAndTheirAnswers() throws Exception {
        // Logs in and reaches the list through its button on the personal page, as a user would.
        MyVisiterActivity exhibitions = fromPersonal("13500000009", R.id.tv_my_visiter, MyVisiterActivity.class);
        assertEquals(3, count(exhibitions));
        assertEquals("第十届上海国际家居用品展", text(exhibitions, R.id.tv_exhibitor_name));

        tapRow(exhibitions.findViewById(R.id.rv), 0);
        VisitersActivity visitors = follow(VisitersActivity.class);
        assertEquals(4, count(visitors));
        tapRow(visitors.findViewById(R.id.rv), 0);
        VisiterDetailsActivity visitor = follow(VisiterDetailsActivity.class);
        assertEquals("周杰", text(visitor, R.id.tv_user_name));
        RecyclerView answers = visitor.findViewById(R.id.rv);
        // Five answers: the first shows a checked box and the second an unchecked one.
        assertEquals(5, answers.getAdapter().getItemCount());
        assertTrue(((CheckBox) row(answers, 0).findViewById(R.id.cb)).isChecked());
        assertFalse(((CheckBox) row(answers, 1).findViewById(R.id.cb)).isChecked());

        click(visitor, R.id.iv_phone);
        // The call needs the confirmation dialog to be accepted before the dial intent is sent;
        // that intent carries the visitor's number as a tel: URI.
        confirm();
        Intent dial = next();
        assertEquals("tel:13500000005", dial.getDataString());
    }

    @Test
    public void tappingAnExhibitionsAnnouncementLinkLeavesMyExhibitionsOpen() throws Exception {
        // Gives plan 1 announcement images before the list opens, so the first row shows the
        // notice link.
        Seed.row("plans", "id", 1).addProperty("announcementImages", "zwmds/plan/notice1.png");
        MyVisiterActivity exhibitions = fromPersonal("13500000009", R.id.tv_my_visiter, MyVisiterActivity.class);
        assertEquals("查看公告", text(row(exhibitions.findViewById(R.id.rv), 0), R.id.tv_notice));

        row(exhibitions.findViewById(R.id.rv), 0).findViewById(R.id.tv_notice).performClick();
        Host.settle();
        // Tapping the link must leave this screen open, with its three rows still listed.
        assertFalse(exhibitions.isFinishing());
        assertEquals(3, count(exhibitions));
    }

    @Test
    public void onlyTheSponsorSeesAnExhibitionsVisitors() throws Exception {
        logIn("13900000000");
        // A merchant account sponsors nothing, so both lists are empty, even when exhibitionId 1
        // is passed straight to the visitors screen.
        assertEquals(0, count(open(MyVisiterActivity.class)));
        VisitersActivity visitors = open(VisitersActivity.class, new Intent().putExtra("exhibitionId", 1));
        assertEquals(0, count(visitors));
    }
}
