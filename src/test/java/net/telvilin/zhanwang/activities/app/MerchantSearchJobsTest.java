/*
 * Tests the merchant search that Home opens, against the server replacement, starting each time
 * from a reset seed with user 13800000000 logged in. fromHome goes through MainActivity so the
 * search screen receives the very intent Home built, and checks that it carries SEARCH_TYPE 1. The
 * tests then type into the field, fire the IME search action and read the suggestion, result and
 * history adapters. History is kept in Realm and outlives the screen, so the tests clear it with
 * ib_delete before counting it, and one test deletes the type-1 rows itself.
 */
package net.telvilin.zhanwang.activities.app;

import static net.telvilin.zhanwang.Ui.click;
import static net.telvilin.zhanwang.Ui.logIn;
import static net.telvilin.zhanwang.Ui.next;
import static net.telvilin.zhanwang.Ui.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import io.realm.Realm;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.cata.CatalogueSearchActivity;
import net.telvilin.zhanwang.activities.industry.IndustryDetailsActivity;
import net.telvilin.zhanwang.common.bean.SearchHistory;
import net.telvilin.zhanwang.common.bean.result.BaseSearchResult;
import net.telvilin.zhanwang.common.view.adapter.BaseSearchAdapter;
import net.telvilin.zhanwang.common.view.adapter.BaseSearchResultAdapter;
import net.telvilin.zhanwang.frags.main.CatalogueFragment;
import net.telvilin.zhanwang.server.Seed;
import net.telvilin.zhanwang.start.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search with SEARCH_TYPE 1: merchant suggestions, the merchant search and its kept history. */
@RunWith(RobolectricTestRunner.class)
public class MerchantSearchJobsTest {

    /**
     * The server replacement is started before its seed is reset, and the reset comes before login
     * so the login meets the seeded user.
     */
    @Before
    public void setUp() throws Exception {
        Host.server();
        Seed.reset();
        logIn("13800000000");
    }

    /** The search screen as Home opens it (HomeFragment: et_search). */
    private static BaseSearchActivity fromHome() throws Exception {
        // Opening MainActivity settles it, and the click on et_search then records the intent of
        // the screen it starts.
        MainActivity main = open(MainActivity.class);
        click(main, R.id.et_search);
        Intent next = next();
        // getIntExtra defaults to 0, so an intent without the extra fails here instead of passing.
        assertEquals(1, next.getIntExtra("SEARCH_TYPE", 0));
        // Opening with the recorded intent gives the search screen every extra Home put on it.
        return open(BaseSearchActivity.class, next);
    }

    /**
     * Sets the text directly on the AutoCompleteTextView, so the field's own text handling runs as
     * it would for typing.
     */
    private static void typeAndWait(BaseSearchActivity search, String text) throws InterruptedException {
        ((AutoCompleteTextView) search.findViewById(R.id.et_search)).setText(text);
        // Waits 700 ms of real time before settling, which gives the suggestion lookup time to
        // come back.
        Thread.sleep(700);
        Host.settle();
    }

    private static int historySize(BaseSearchActivity search) {
        // Counts the history adapter's data list, so rows that are not laid out are counted too.
        return ((BaseSearchAdapter) ((RecyclerView) search.findViewById(R.id.rv_search_history)).getAdapter()).getData().size();
    }

    @Test
    public void typingSuggestsMerchantsAndSearchingListsThemAndOpensOne() throws Exception {
        BaseSearchActivity search = fromHome();
        AutoCompleteTextView field = search.findViewById(R.id.et_search);
        typeAndWait(search, "明辉");

        // The seed has exactly one merchant matching the first key, so exactly one suggestion is
        // offered.
        assertEquals(1, field.getAdapter().getCount());
        assertEquals("中山明辉照明科技有限公司", field.getAdapter().getItem(0));

        typeAndWait(search, "有限公司");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        BaseSearchResultAdapter adapter = (BaseSearchResultAdapter) results.getAdapter();
        // The broader key returns ten merchants, the first of which must be the name asserted
        // next.
        assertEquals(10, adapter.getData().size());
        BaseSearchResult first = adapter.getData().get(0);
        assertEquals("上海华彩展览器材有限公司", first.getName());

        // No settle is needed here: next() reads the intent that the click started.
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = next();
        assertEquals(IndustryDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The merchant id travels as an int extra, read here with default 0.
        assertEquals(1, details.getIntExtra("data_id", 0));
    }

    @Test
    public void searchHistoryIsKeptUntilCleared() throws Exception {
        BaseSearchActivity search = fromHome();
        // Clears any kept history so the count starts at zero whatever earlier runs left in Realm.
        click(search, R.id.ib_delete);
        assertEquals(0, historySize(search));
        typeAndWait(search, "捷诚");
        ((AutoCompleteTextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();

        // A fresh screen reloads the history, so one entry here proves the key was stored and not
        // only shown.
        BaseSearchActivity again = fromHome();
        assertEquals(1, historySize(again));
        SearchHistory kept = ((BaseSearchAdapter) ((RecyclerView) again.findViewById(R.id.rv_search_history)).getAdapter()).getData().get(0);
        assertEquals("捷诚", kept.getKey());
        ((RecyclerView) again.findViewById(R.id.rv_search_history)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.settle();
        assertTrue(((RecyclerView) again.findViewById(R.id.rv_search_result)).getAdapter().getItemCount() == 1);

        click(again, R.id.ib_delete);
        assertEquals(0, historySize(again));
        assertEquals(0, historySize(fromHome()));
    }

    @Test
    public void aKeyTheCatalogueSearchKeptIsKeptHereToo() throws Exception {
        CatalogueSearchActivity catalogue = open(CatalogueSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CatalogueSearchActivity.class)
                        .putExtra("f", CatalogueFragment.FragmentWhich.CATA));
        ((AutoCompleteTextView) catalogue.findViewById(R.id.et_search)).setText("捷诚");
        ((AutoCompleteTextView) catalogue.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Host.settle();

        try {
            BaseSearchActivity search = fromHome();
            click(search, R.id.ib_delete);
            typeAndWait(search, "捷诚");
            ((AutoCompleteTextView) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Host.settle();
            assertEquals(1, historySize(fromHome()));
        } finally {
            // Runs even when an assertion fails, so no type-1 history from this test is left for
            // later tests.
            Realm.getDefaultInstance().where(SearchHistory.class).equalTo("type", 1).findAll().deleteAllFromRealm();
        }
    }
}
