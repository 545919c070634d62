/*
 * Tests the search page and its three result tabs with the signed-in buyer. The goods test types a
 * word, sends the keyboard's search action, and checks both the started Intent and the result list
 * built from it. It then reopens the search page to see that the word has become hot. The seller
 * and video tests start the result page directly with the "position" extra that picks the tab.
 * Their ampersand cases expect no match and only recommendations, which shows the keyword is
 * searched as one whole word. hotWords waits for the hot list, then lays it out, because its rows
 * exist only after layout.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.preview.activity.SearchActivity;
import com.mirerex.zzht.activity.preview.activity.SearchResultShowActivity;
import com.mirerex.zzht.bean.SearchBuyerBean;
import com.mirerex.zzht.bean.SearchCommBean;
import com.mirerex.zzht.bean.SearchLiveBean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The search screens against the server stand-in: hot words, a goods search, the words it makes hot. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest extends ScreenTest {

    @Before
    public void setUp() {
        signIn("13800000002");
    }

    /**
     * Waits until the hot list has at least one item, then lays out at 480x800 so its rows exist
     * to read.
     */
    private static List<String> hotWords(SearchActivity search) {
        RecyclerView hot = (RecyclerView) search.findViewById(R.id.all_search);
        ServerSupport.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        View root = search.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return HomeTest.texts(hot);
    }

    @Test
    public void searchingGoodsShowsTheMatchesAndMakesTheWordHot() {
        SearchActivity search = open(SearchActivity.class, new Intent(app(), SearchActivity.class));
        // The hot words are taken before the search, so the later check shows that the search
        // itself made "象印" hot.
        List<String> before = hotWords(search);
        assertTrue(before.toString(), before.contains("围巾"));
        assertFalse(before.contains("象印"));

        // The search box's id comes from the cn.smssdk.gui R class, not the app's own R.
        EditText box = (EditText) search.findViewById(cn.smssdk.gui.R.id.et_put_identify);
        box.requestFocus(); // the user taps into the box and types
        // Makes getCurrentFocus() on the activity return the box, as it would after a real tap.
        shadowOf(search).setCurrentFocus(box);
        box.setText("象印");
        // Sends the keyboard's search action, the path a user takes instead of a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs main-looper work posted up to 100 ms ahead, so the start of the result page is
        // recorded before it is read.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchResultShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("象印", next.getStringExtra("keyword"));

        SearchResultShowActivity result = open(SearchResultShowActivity.class, next);
        // fewer than a page: the matches, then the recommended goods, in one scroll view
        ListView goods = (ListView) result.findViewById(R.id.all_search_comm);
        ServerSupport.waitFor(() -> goods.getAdapter() != null);
        // Only one goods matches, and it is the cup.
        assertEquals(1, goods.getAdapter().getCount());
        assertEquals("日本保温杯", ((SearchCommBean) goods.getAdapter().getItem(0)).getName());

        SearchActivity again = open(SearchActivity.class, new Intent(app(), SearchActivity.class));
        // hotWords runs inside the wait, so the hot list is read again on each check until the new
        // word appears.
        ServerSupport.waitFor(() -> hotWords(again).contains("象印"));
    }

    @Test
    public void searchingSellersShowsTheMatchingShops() {
        // Position 1 opens the result page on its seller tab.
        Intent intent = new Intent(app(), SearchResultShowActivity.class)
                .putExtra("keyword", "真真").putExtra("position", 1); // as SearchActivity sends it, on the buyer tab
        SearchResultShowActivity result = open(SearchResultShowActivity.class, intent);
        ListView sellers = (ListView) result.findViewById(R.id.all_search_buyer);
        ServerSupport.waitFor(() -> sellers.getAdapter() != null);
        assertEquals(1, sellers.getAdapter().getCount());
        assertEquals("真真小店", ((SearchBuyerBean) sellers.getAdapter().getItem(0)).getNickname());
    }

    @Test
    public void searchingSellersForAWordWithAnAmpersandSearchesTheWholeWord() {
        Intent intent = new Intent(app(), SearchResultShowActivity.class)
                .putExtra("keyword", "真真&围巾").putExtra("position", 1); // no shop's name holds the whole word
        SearchResultShowActivity result = open(SearchResultShowActivity.class, intent);
        ListView recommended = (ListView) result.findViewById(R.id.recommed_buyer);
        // It waits on the recommended list, because with no match only the recommendations are
        // filled.
        ServerSupport.waitFor(() -> recommended.getAdapter() != null);
        // the page says no shop was found and lists none, only the recommended shops
        TextView none = (TextView) result.findViewById(R.id.search_buyer_or);
        assertEquals(View.VISIBLE, none.getVisibility());
        // The match list gets no adapter at all, rather than an empty one.
        assertEquals(null, ((ListView) result.findViewById(R.id.all_search_buyer)).getAdapter());
    }

    @Test
    public void searchingVideosShowsTheMatchingLives() {
        Intent intent = new Intent(app(), SearchResultShowActivity.class)
                .putExtra("keyword", "保温杯").putExtra("position", 2); // as SearchActivity sends it, on the video tab
        SearchResultShowActivity result = open(SearchResultShowActivity.class, intent);
        GridView lives = (GridView) result.findViewById(R.id.all_search_live);
        ServerSupport.waitFor(() -> lives.getAdapter() != null);
        // The live search request must have been made over https.
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/search/lives"));
        // Exactly two lives match the word.
        assertEquals(2, lives.getAdapter().getCount());
        assertTrue(((SearchLiveBean) lives.getAdapter().getItem(0)).getSubject().contains("保温杯"));
    }

    @Test
    public void searchingVideosForAWordWithAnAmpersandSearchesTheWholeWord() {
        Intent intent = new Intent(app(), SearchResultShowActivity.class)
                .putExtra("keyword", "保温杯&围巾").putExtra("position", 2); // no live's title holds the whole word
        SearchResultShowActivity result = open(SearchResultShowActivity.class, intent);
        GridView recommended = (GridView) result.findViewById(R.id.recommed_live);
        ServerSupport.waitFor(() -> recommended.getAdapter() != null);
        // the page says no live was found and lists none, only the recommended lives
        TextView none = (TextView) result.findViewById(R.id.search_live_or);
        assertEquals(View.VISIBLE, none.getVisibility());
        // The empty message is the str_no_live resource text.
        assertEquals(result.getString(R.string.str_no_live), none.getText().toString());
        assertEquals(null, ((GridView) result.findViewById(R.id.all_search_live)).getAdapter());
    }
}
