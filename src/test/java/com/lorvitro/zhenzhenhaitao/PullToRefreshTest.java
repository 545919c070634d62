/*
 * Drives a PullToRefreshLayout around a three-row PullableListView with synthetic drags. It checks
 * when a pull starts a refresh or a load-more by counting listener calls, and reads the list's top
 * offset and the head and foot text. Each test builds its own layout in setUp. The layout moves on
 * the main looper, which Robolectric keeps paused, so every offset check follows an idle that
 * advances virtual time.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/**
 * The pull-to-refresh rules the list screens rest on: a pull past the head starts onRefresh,
 * the result the caller hands to refreshFinish shows and the head closes, and a load-more is
 * ended by refreshFinish (as the screens' onLoadMore do), so the next pull refreshes again.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    private PullToRefreshLayout layout;
    private PullableListView listView;
    /**
     * Bumped only by the listener below; JUnit makes a new instance per test, so both start at
     * zero.
     */
    private int refreshes;
    private int loadMores;

    @Before
    public void setUp() {
        // The activity is created, resumed and made visible first, so that once the layout becomes
        // its content a layout pass gives the head, list and foot real sizes.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        layout = new PullToRefreshLayout(activity);
        listView = new PullableListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c")));
        layout.addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                refreshes++;
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadMores++;
            }
        });
        activity.setContentView(layout);
        // Runs the pending layout pass, so each test starts with the list at top 0 and nothing
        // animating.
        idle(100);
    }

    @Test
    public void pullPastHeadRefreshesAndTheResultClosesIt() {
        // A 40-pixel pull, from y 100 to 140, is expected to fall short of the refresh distance,
        // so after the rebound nothing has fired and the list is back at 0.
        drag(100, 140);
        idle(500);
        assertEquals("a short pull does not refresh", 0, refreshes);
        assertEquals(0, listView.getTop());

        // A 300-pixel pull; the refresh fires while drag handles the release, so it is counted
        // before any idle.
        drag(100, 400);
        assertEquals(1, refreshes);
        idle(500);
        assertTrue(head().getHeight() > 0);
        assertEquals("the head stays open while refreshing", head().getHeight(), listView.getTop());

        // The result text replaces the head text at once; the 2000 ms idle lets it show and the
        // head slide shut.
        layout.refreshFinish(PullToRefreshLayout.FAIL);
        assertEquals(activityString(R.string.refresh_fail), head().getText().toString());
        idle(2000);
        assertEquals(0, listView.getTop());

        drag(100, 400);
        assertEquals("a finished refresh can start again", 2, refreshes);
    }

    @Test
    public void loadMoreIsEndedByRefreshFinish() {
        // Dragging up 300 pixels from y 400 to 100 pulls past the end of the short list, which
        // must call onLoadMore and not onRefresh.
        drag(400, 100);
        assertEquals(1, loadMores);
        assertEquals(0, refreshes);
        idle(500);
        assertTrue(foot().getHeight() > 0);
        assertEquals(-foot().getHeight(), listView.getTop());

        layout.refreshFinish(PullToRefreshLayout.SUCCEED);
        assertEquals(activityString(R.string.load_succeed), foot().getText().toString());
        idle(2000);
        assertEquals(0, listView.getTop());

        // A refresh count of 1 proves the load-more fully ended, because this test has not
        // refreshed before.
        drag(100, 400);
        assertEquals(1, refreshes);
    }

    /**
     * Relies on the layout keeping the head as its first child and the foot as its last, around
     * the list; both are cast to TextView.
     */
    private TextView head() {
        return (TextView) layout.getChildAt(0);
    }

    private TextView foot() {
        return (TextView) layout.getChildAt(layout.getChildCount() - 1);
    }

    private String activityString(int id) {
        return layout.getContext().getString(id);
    }

    /**
     * Sends one gesture at x 50: a down, ten evenly spaced moves and an up, all sharing the down
     * time. For example, drag(100, 400) moves through y 130, 160, … 400 at 10 ms steps, and the up
     * comes 200 ms after the down.
     */
    private void drag(float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            float y = fromY + (toY - fromY) * i / steps;
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /**
     * Runs the runnables and animation frames due within the given virtual time on the paused main
     * looper; no real time passes.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
