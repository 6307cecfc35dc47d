/*
 * Drives the catalogue tab of MainActivity under Robolectric and reads the exhibition names
 * straight from the adapter behind the tab's RecyclerView. setUp prepares the server helpers and
 * the seeded data, opens MainActivity on the catalogue tab, and finds the exhibition list's
 * RecyclerView inside the catalogue fragment's child fragments. The tests then browse, filter
 * through the drawer, search through CatalogueSearchActivity and toggle collections. After each
 * action they call Host.settle() before reading the list. A test that changes seeded rows must
 * reopen the screen and look the list up again, because the fields point at the screen opened in
 * setUp.
 */
package net.telvilin.zhanwang.frags.cata;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.open;
import static net.telvilin.zhanwang.Ui.openMainOnTab;
import static net.telvilin.zhanwang.Ui.option;
import static net.telvilin.zhanwang.Ui.row;
import static net.telvilin.zhanwang.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.MainActivity;
import net.telvilin.zhanwang.activities.cata.CatalogueSearchActivity;
import net.telvilin.zhanwang.common.bean.ExhibitionListBean;
import net.telvilin.zhanwang.common.view.adapter.ExhibitionListAdapter;
import net.telvilin.zhanwang.frags.main.CatalogueFragment;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The catalogue tab's list: browse, filter in the drawer, search by name, collect. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {

    /**
     * Fields set in setUp; a test that reopens the screen must reassign all three, or names()
     * would still read the old list.
     */
    private MainActivity main;
    private CatalogueFragment catalogue;
    private RecyclerView list;

    /**
     * Host.server() and Seed.reset() run before the screen opens, so the first load already sees
     * the reset data.
     */
    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
        main = openMainOnTab("13800000000", R.id.rb_catalogue);
        // The catalogue fragment is a child of the activity's fragment manager, and the exhibition
        // list is a child of the catalogue fragment, so the lookup takes two steps.
        catalogue = (CatalogueFragment) fragment(main.getSupportFragmentManager().getFragments(), CatalogueFragment.class);
        Fragment exhibitions = fragment(catalogue.getChildFragmentManager().getFragments(), ExhibitionListFragment.class);
        list = exhibitions.getView().findViewById(R.id.rv);
    }

    /**
     * Returns the first fragment of the given type in list order; if no fragment matches, it fails
     * the test with an AssertionError naming the type rather than returning null.
     */
    private static Fragment fragment(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Reads the names from the adapter's data, not from laid-out rows, so rows scrolled off screen
     * still count.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (ExhibitionListBean.DataBean.ResultBean e : ((ExhibitionListAdapter) list.getAdapter()).getData()) {
            names.add(e.getName());
        }
        return names;
    }

    @Test
    public void theCatalogueTabListsTheExhibitions() {
        // Each names() call builds a fresh list from the adapter, so these two asserts read the
        // adapter twice.
        assertEquals(5, names().size());
        assertEquals("2025中国国际家具博览会", names().get(0));
        View first = row(list, 0);
        assertEquals("限时免费", text(first, R.id.tv_price));
        assertEquals("2025-09-10~2025-09-13", text(first, R.id.tv_time));
        View second = row(list, 1);
        assertEquals("99会展币", text(second, R.id.tv_price));
    }

    @Test
    public void aCancelledShowWithAShortNameShowsItsTagInColour() throws Exception {
        // The rename is made in the seed after setUp's screen has already loaded, so the test
        // opens a new MainActivity and finds the list again before reading it.
        Seed.row("exhibitions", "id", 4).addProperty("name", "礼品展");
        main = openMainOnTab("13800000000", R.id.rb_catalogue);
        catalogue = (CatalogueFragment) fragment(main.getSupportFragmentManager().getFragments(), CatalogueFragment.class);
        list = fragment(catalogue.getChildFragmentManager().getFragments(), ExhibitionListFragment.class).getView().findViewById(R.id.rv);
        // The row is found by its name instead of a fixed index, and its title must be a Spanned
        // for the colour check.
        Spanned title = (Spanned) ((TextView) row(list, names().indexOf("礼品展")).findViewById(R.id.tv_cata_title)).getText();
        assertEquals("【取消】礼品展", title.toString());
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // The single colour span runs from index 0 to 4, which covers exactly the four characters
        // of 【取消】 and none of the name.
        assertEquals(0, title.getSpanStart(spans[0]));
        assertEquals(4, title.getSpanEnd(spans[0]));
    }

    @Test
    public void aCityChosenInTheDrawerNarrowsTheListAndNoLimitWidensIt() {
        // The drawer opens from ll_shaixuan, and the 深圳 checkbox is found by its label in the
        // drawer's rv_end list; it is marked pressed and then clicked.
        click(main, R.id.ll_shaixuan);
        CheckBox shenzhen = option(catalogue.getView().findViewById(R.id.rv_end), "深圳");
        shenzhen.setPressed(true);
        shenzhen.performClick();
        // tv_go_back closes the drawer and applies the choice; the list holds only the Shenzhen
        // show, one of the five.
        catalogue.getView().findViewById(R.id.tv_go_back).performClick();
        Host.settle();
        assertEquals(1, names().size());
        assertEquals("2025深圳国际电子展", names().get(0));

        // tv_none clears the city choice and brings back all five exhibitions.
        catalogue.getView().findViewById(R.id.tv_none).performClick();
        Host.settle();
        assertEquals(5, names().size());
    }

    @Test
    public void aSearchedNameIsSuggestedAndNarrowsTheList() throws Exception {
        // Tapping the search field starts CatalogueSearchActivity for a result; the started intent
        // is taken from the shadow and used to build the search screen by hand.
        catalogue.getView().findViewById(R.id.et_search).performClick();
        Host.settle();
        IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        CatalogueSearchActivity search = open(CatalogueSearchActivity.class, next.intent);
        AutoCompleteTextView field = search.findViewById(R.id.et_search);
        field.setText("深圳");
        // The pause passes on the wall clock rather than on the looper, before settling and
        // reading the field's first suggestion.
        Thread.sleep(700);
        Host.settle();
        assertEquals("2025深圳国际电子展", field.getAdapter().getItem(0));

        // The search key finishes the search screen, and its result must then be handed to main by
        // hand.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(search.isFinishing());
        // Robolectric does not deliver results between activities by itself, so the search
        // screen's result code and intent are passed to main under the original request intent.
        shadowOf(main).receiveResult(next.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Host.settle();
        assertEquals(1, names().size());
        assertEquals("2025深圳国际电子展", names().get(0));
    }

    @Test
    public void textTypedJustBeforeTheSearchClosesAsksNoSuggestions() throws Exception {
        catalogue.getView().findViewById(R.id.et_search).performClick();
        Host.settle();
        ActivityController<CatalogueSearchActivity> search = Robolectric.buildActivity(CatalogueSearchActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup();
        ((AutoCompleteTextView) search.get().findViewById(R.id.et_search)).setText("深圳");
        // The screen is torn down right after typing, before the pause ends, so any delayed
        // suggestion request would fire after destroy.
        search.pause().stop().destroy();
        Thread.sleep(700);
        Host.settle();
        // no request is started whose answer would reach the presenter after its view has gone
        assertTrue(search.get().mPresenter.getIModel().getDisposables().isEmpty());
    }

    @Test
    public void theHeartCollectsAnExhibitionAndTakesItBack() throws Exception {
        // The first tap marks row 0 as collected and creates a collections row with targetId 1;
        // the second tap on the same heart clears both.
        row(list, 0).findViewById(R.id.iv_collection).performClick();
        Host.settle();
        assertTrue(((ExhibitionListAdapter) list.getAdapter()).getData().get(0).isCollection());
        assertNotNull(Seed.row("collections", "targetId", 1));

        row(list, 0).findViewById(R.id.iv_collection).performClick();
        Host.settle();
        assertFalse(((ExhibitionListAdapter) list.getAdapter()).getData().get(0).isCollection());
        assertNull(Seed.row("collections", "targetId", 1));
    }
}
