/*
 * Robolectric tests for shared base classes. They cover LazyFragment's load-once-when-visible rule
 * on both the visible-hint path and the hide/show path, BaseActivity's redirect to login, and
 * BaseAPPCompatActivity's tracking of connectivity broadcasts. Each test uses a small subclass
 * defined here with minimal content, so the only behaviour in play is the base class's.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.NetBroadcastReceiver;
import com.tencent.qcloud.suixinbo.views.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The base classes' rules: lazy loading, the login redirect, net-change handling. */
@RunWith(RobolectricTestRunner.class)
public class BaseClassesTest {

    /** A lazily loading page that counts its loads. */
    public static class CountingFragment extends LazyFragment {
        /**
         * Incremented by initData, which the lazy base calls; the tests read it as the number of
         * loads.
         */
        int loads;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = new FrameLayout(getActivity());
            // Calls lazyLoad on creation, leaving it to the base to decide whether to load yet.
            lazyLoad();
            return v;
        }

        @Override
        protected void initData() {
            loads++;
        }
    }

    public static class PlainPage extends BaseActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(android.R.layout.simple_list_item_1);
        }
    }

    public static class CompatPage extends BaseAPPCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place while the compat base sets
            // up.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            setContentView(android.R.layout.simple_list_item_1);
        }
    }

    @Test
    public void lazyFragmentLoadsOnceWhenItBecomesVisible() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        CountingFragment page = new CountingFragment();
        // Starts not visible, like a pager page that is off screen.
        page.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(page, "p").commitNow();
        assertEquals("not visible yet: nothing loaded", 0, page.loads);

        page.setUserVisibleHint(true);
        assertEquals(1, page.loads);
        // Hiding and showing again checks that a second show does not reload.
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals("loads only once", 1, page.loads);
    }

    @Test
    public void lazyFragmentShownLaterByHideShowLoadsThen() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        CountingFragment page = new CountingFragment();
        // Added and hidden in a single commit, so the page is never visible before the show.
        host.getSupportFragmentManager().beginTransaction().add(page, "p").hide(page).commitNow();
        assertEquals(0, page.loads);
        host.getSupportFragmentManager().beginTransaction().show(page).commitNow();
        assertEquals(1, page.loads);
    }

    @Test
    public void onInttentLoginOpensTheLoginScreen() {
        PlainPage page = Robolectric.setupActivity(PlainPage.class);
        page.onInttentLogin();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void netChangeBroadcastReachesTheCurrentPage() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        CompatPage page = Robolectric.setupActivity(CompatPage.class);
        assertTrue("starts connected", page.isNetConnect());

        // Makes the active network report disconnected over wifi, then delivers the broadcast
        // directly.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        new NetBroadcastReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs queued main-thread work before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isNetConnect());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        new NetBroadcastReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // No idle here: the connected state must already be visible when onReceive returns.
        assertTrue(page.isNetConnect());
    }
}
