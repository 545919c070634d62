/*
 * Robolectric tests of the trailer screens, run as one signed-in buyer, that wait for the server's
 * trailers to show by their text and then check the country tabs, the rows and the reminder
 * button. Reminders are checked on a newly opened screen, or by the count in the row, so what
 * passes has come back from the server rather than from the button's own label change.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.ForeShowActivity;
import com.mirerex.zzht.activity.NewForShowActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Trailers: the trailer page lists the coming lives of each country under its tab. */
@RunWith(RobolectricTestRunner.class)
public class LiveTrailerTest extends ScreenTest {

    @Before
    public void setUp() {
        // Every test in this class acts as this one account, so reminders it sets are read back
        // for the same user.
        signIn("13800000002");
    }

    /**
     * Each call opens a new ForeShowActivity and returns its pager, so a second call reads the
     * trailers from the server again instead of reusing the first screen's views.
     */
    private ViewPager openTrailers() {
        return open(ForeShowActivity.class, new Intent(app(), ForeShowActivity.class)).findViewById(R.id.hm2_live_mviewpager);
    }

    /** The row of the list that holds this view. */
    private static View rowOf(View v) {
        // The loop climbs until the parent is the ListView itself, so the result is the whole row;
        // the view passed in must sit inside a ListView, or the climb reaches a parent that is not
        // a View.
        while (!(v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void theTrailerPageListsTheTrailersOfEachCountry() {
        ViewPager pages = openTrailers();
        // one tab per country; the first, Australia, lists its trailer with the anchor and place
        ServerSupport.waitFor(() -> findText(pages, R.id.pre_text_content, "预告：悉尼羊毛节专场") != null);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("澳大利亚", pages.getAdapter().getPageTitle(0).toString());
        assertEquals("真真小店", ((TextView) LiveTest.find(pages, R.id.pre_text_name)).getText().toString());
        assertEquals("悉尼", ((TextView) LiveTest.find(pages, R.id.pre_text_address)).getText().toString());
        // each country's page holds its own trailers only
        ServerSupport.waitFor(() -> findText(pages, R.id.pre_text_content, "预告：东京药妆探店") != null);
        // The pager's children are the pages it currently holds; the != between the two "not
        // found" checks is an exclusive or, so a page holding both trailers, or neither, fails.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View child = pages.getChildAt(i);
            assertTrue((findText(child, R.id.pre_text_content, "预告：悉尼羊毛节专场") == null)
                    != (findText(child, R.id.pre_text_content, "预告：东京药妆探店") == null));
        }
    }

    @Test
    public void aReminderOfATrailerIsKeptByTheServer() {
        ViewPager pages = openTrailers();
        ServerSupport.waitFor(() -> findText(pages, R.id.pre_text_content, "预告：悉尼羊毛节专场") != null);
        // The button is taken from the Sydney trailer's own row, so the click cannot land on
        // another trailer's reminder.
        View row = rowOf(findText(pages, R.id.pre_text_content, "预告：悉尼羊毛节专场"));
        Button remind = (Button) LiveTest.find(row, R.id.pre_but_remind);
        assertEquals("直播提醒", remind.getText().toString());
        remind.performClick();
        ServerSupport.waitFor(() -> findText(pages, R.id.pre_but_remind, "已预约") != null);

        // a second visit reads the reminder from the server
        ViewPager again = openTrailers();
        ServerSupport.waitFor(() -> findText(again, R.id.pre_text_content, "预告：悉尼羊毛节专场") != null);
        View rowAgain = rowOf(findText(again, R.id.pre_text_content, "预告：悉尼羊毛节专场"));
        assertEquals("已预约", ((Button) LiveTest.find(rowAgain, R.id.pre_but_remind)).getText().toString());
        // The count only comes from the server, so a reading of 1 shows the reminder was stored
        // there, not just redrawn locally.
        assertEquals("1人已预约", ((TextView) LiveTest.find(rowAgain, R.id.pre_text_num)).getText().toString());
    }

    @Test
    public void aReminderFromTheNewTrailersListIsKeptByTheServer() {
        // the home page's "fc" entry opens the new trailers list with no extras
        View list = decor(open(NewForShowActivity.class, new Intent(app(), NewForShowActivity.class)));
        // The Tokyo trailer is used here, not the Sydney one the other reminder test sets, and the
        // count of 1 is expected for it too.
        ServerSupport.waitFor(() -> findText(list, R.id.pre_text_content, "预告：东京药妆探店") != null);
        View row = rowOf(findText(list, R.id.pre_text_content, "预告：东京药妆探店"));
        ((Button) LiveTest.find(row, R.id.pre_but_remind)).performClick();
        ServerSupport.waitFor(() -> findText(list, R.id.pre_but_remind, "已预约") != null);
        // The same row view is read after the click, so the count shown must have been refreshed
        // in place.
        assertEquals("1人已预约", ((TextView) LiveTest.find(row, R.id.pre_text_num)).getText().toString());
    }
}
