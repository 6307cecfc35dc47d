/*
 * Drives my spell posts through pin, edit, close and delete, then create, by opening the list from
 * the Personal tab and checking the spells table after each action. newest opens the detail of row
 * 0 from the list each time, so every action starts on a new detail screen. Seed.reset before each
 * test restores spell 12 with topRemaining "0", which the second test relies on.
 */
package net.telvilin.zhanwang.activities.person;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.follow;
import static net.telvilin.zhanwang.Ui.fromPersonal;
import static net.telvilin.zhanwang.Ui.started;
import static net.telvilin.zhanwang.Ui.tapRow;
import static net.telvilin.zhanwang.Ui.text;
import static net.telvilin.zhanwang.Ui.toast;
import static net.telvilin.zhanwang.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.shop.CreateSpellActivity;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My spell posts: pin to the top, close, delete, edit; create. */
@RunWith(RobolectricTestRunner.class)
public class MySpellJobsTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
    }

    /** The detail of my newest spell (id 12), opened from my list. */
    private static MySpellDetailsActivity newest(MySpellActivity mine) throws Exception {
        // Row 0 of the list is spell 12; follow returns the detail screen the tap started.
        tapRow(mine.findViewById(R.id.rv), 0);
        return follow(MySpellDetailsActivity.class);
    }

    @Test
    public void mySpellsArePinnedClosedEditedAndDeleted() throws Exception {
        // topRemaining is stored as a string; setting "1" gives one pin, so the button reads
        // 置顶(1), and pinning leaves "0" and adds a topTime.
        Seed.row("spells", "id", 12).addProperty("topRemaining", "1");
        MySpellActivity mine = fromPersonal("13900000000", R.id.tv_my_spell, MySpellActivity.class);
        assertEquals(6, ((RecyclerView) mine.findViewById(R.id.rv)).getAdapter().getItemCount());

        MySpellDetailsActivity spell = newest(mine);
        assertEquals("置顶(1)", text(spell, R.id.tv_spell_top));
        click(spell, R.id.tv_spell_top);
        assertEquals("置顶成功", toast());
        assertEquals("0", Seed.row("spells", "id", 12).get("topRemaining").getAsString());
        assertTrue(Seed.row("spells", "id", 12).has("topTime"));

        spell = newest(mine);
        click(spell, R.id.tv_update);
        UpdateSpellActivity edit = follow(UpdateSpellActivity.class);
        assertEquals("电子展型材铝料拼单", text(edit, R.id.et_title));
        type(edit, R.id.et_title, "电子展铝料拼单");
        click(edit, R.id.btn_create);
        assertEquals("电子展铝料拼单", Seed.row("spells", "id", 12).get("title").getAsString());
        // Saving an edit sets spellStatus to 1 along with the new title, and the first tv_title in
        // the list shows the new title.
        assertEquals(1, Seed.row("spells", "id", 12).get("spellStatus").getAsInt());
        assertEquals("电子展铝料拼单", text(mine, R.id.tv_title));

        spell = newest(mine);
        click(spell, R.id.tv_spell_finish);
        // Closing sets spellStatus to 2 and finishes the detail screen.
        assertEquals(2, Seed.row("spells", "id", 12).get("spellStatus").getAsInt());
        assertTrue(spell.isFinishing());

        spell = newest(mine);
        click(spell, R.id.tv_spell_cancal);
        assertNull(Seed.row("spells", "id", 12));
        // Deleting removes spell 12, and the list drops from 6 rows to 5.
        assertEquals(5, ((RecyclerView) mine.findViewById(R.id.rv)).getAdapter().getItemCount());

        click(mine, R.id.title_right);
        assertEquals(CreateSpellActivity.class.getName(), started());
    }

    @Test
    public void aSpellWithNoPinsLeftIsNotPinned() throws Exception {
        MySpellActivity mine = fromPersonal("13900000000", R.id.tv_my_spell, MySpellActivity.class);
        click(newest(mine), R.id.tv_spell_top);
        assertEquals("抱歉,没有置顶次数了", toast());
        // With no pins left the store is untouched: topRemaining stays "0".
        assertEquals("0", Seed.row("spells", "id", 12).get("topRemaining").getAsString());
    }
}
