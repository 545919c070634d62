/*
 * Drives MainActivity under Robolectric to check which bottom tab is checked after a launch, a tab
 * click, a later intent sent to the running instance, or an EventBus post, and that the unread IM
 * count kept in the static WDXXNUM is posted as an UnRedBean. start builds the activity and keeps
 * its controller both in a field and in the inherited controllers list, so a test can later call
 * newIntent or pause and resume on that same instance. checkedTab turns the group's checked button
 * id back into a child position, which the tests compare with the TAB_ constants.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.widget.RadioGroup;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.bean.LogToMainBean;
import com.mirerex.zzht.bean.MainEventSelectBean;
import com.mirerex.zzht.bean.imbean.UnRedBean;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMTextElem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** MainActivity: its five bottom tabs and what switches them; the unread IM count it keeps. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ScreenTest {

    /**
     * Set by start and replaced on each call, so newIntent and the pause/resume calls always act
     * on the MainActivity built last.
     */
    private ActivityController<MainActivity> controller;

    /** Opens main as open does, keeping its controller for the tests that drive it further. */
    private MainActivity start(Intent intent) {
        // setup takes the activity through create, start and resume, so its views and tab group
        // exist before any assertion.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Returns the checked button's child position, not its id, so the result lines up with the
     * TAB_ index constants; with nothing checked the id is -1, findViewById gives null and
     * indexOfChild gives -1.
     */
    private static int checkedTab(MainActivity main) {
        RadioGroup group = (RadioGroup) main.findViewById(R.id.main_tab_group);
        return group.indexOfChild(main.findViewById(group.getCheckedRadioButtonId()));
    }

    @Test
    public void opensOnHomeAndTheTabBarSwitchesTabs() {
        MainActivity main = start(new Intent(app(), MainActivity.class));
        // assertSame, not equals: the static getThis must hand back the very instance just set up.
        assertSame(main, MainActivity.getThis());
        assertEquals(MainActivity.TAB_HOME, checkedTab(main));

        // The click must both check the cart button in the group and update getCurrentIndex, so
        // each is asserted on its own.
        main.findViewById(R.id.main_tab_cart).performClick();
        assertEquals(MainActivity.TAB_CART, checkedTab(main));
        assertEquals(MainActivity.TAB_CART, main.getCurrentIndex());
    }

    @Test
    public void indexExtraPicksTheTabAlsoWhenMainIsBroughtBack() {
        // Extra index 4 must open on TAB_MY and, further down, 2 on TAB_WANT, so the extra is read
        // as a tab position.
        MainActivity main = start(new Intent(app(), MainActivity.class).putExtra("index", 4));
        assertEquals(MainActivity.TAB_MY, checkedTab(main));

        // singleTask: a later start reaches the running MainActivity through onNewIntent
        controller.newIntent(new Intent(app(), MainActivity.class).putExtra("index", 2));
        assertEquals(MainActivity.TAB_WANT, checkedTab(main));
        // no index: the tab stays; a banner's "go home" link returns to home
        controller.newIntent(new Intent(app(), MainActivity.class).putExtra("logType", "log"));
        assertEquals(MainActivity.TAB_WANT, checkedTab(main));
        controller.newIntent(new Intent(app(), MainActivity.class).putExtra("logType", "sunlog"));
        assertEquals(MainActivity.TAB_HOME, checkedTab(main));
    }

    @Test
    public void eventsFromOtherScreensSwitchTabs() {
        MainActivity main = start(new Intent(app(), MainActivity.class).putExtra("index", 3));
        // There is no looper idling between the post and the assertion, so the tab must switch
        // while the post itself is being handled.
        EventBus.getDefault().post(new MainEventSelectBean(2));
        assertEquals(MainActivity.TAB_WANT, checkedTab(main));
        // Starting from index 3, MainEventSelectBean(2) must select TAB_WANT and LogToMainBean(0)
        // must select TAB_HOME.
        EventBus.getDefault().post(new LogToMainBean(0));
        assertEquals(MainActivity.TAB_HOME, checkedTab(main));
    }

    /** Holds the last UnRedBean posted. */
    public static class UnRedCatcher {
        /**
         * Starts at -1, so a posted count of zero can be told apart from no post at all.
         */
        int last = -1;

        @Subscribe
        public void on(UnRedBean bean) {
            last = bean.getUnNum();
        }
    }

    @Test
    public void unreadImMessagesAreCountedAndPosted() {
        TIMManager im = TIMManager.getInstance();
        // TIMManager is one process-wide instance, so each login switches the identity for every
        // later call, including main's.
        im.login("10002", "sig-10002", null);
        MainActivity main = start(new Intent(app(), MainActivity.class));
        UnRedCatcher catcher = new UnRedCatcher();
        EventBus.getDefault().register(catcher);
        try {
            // user 10001 writes twice to the signed-in user 10002
            im.login("10001", "sig-10001", null);
            for (int i = 0; i < 2; i++) {
                TIMMessage msg = new TIMMessage();
                TIMTextElem text = new TIMTextElem();
                text.setText("hello " + i);
                msg.addElement(text);
                // Logged in as 10001, each message goes to the C2C conversation with peer 10002;
                // the null callback ignores the send result.
                im.getConversation(TIMConversationType.C2C, "10002").sendMessage(msg, null);
            }
            // Signing back in as 10002 before idling means the two messages are counted for the
            // user main belongs to.
            im.login("10002", "sig-10002", null);
            // Idling the main looper runs whatever main queued on receipt; after that, both the
            // static count and the last posted bean must be 2.
            ShadowLooper.idleMainLooper();
            assertEquals(2, MainActivity.WDXXNUM);
            assertEquals(2, catcher.last);

            // read in the chat: back on main the count drops
            im.getConversation(TIMConversationType.C2C, "10001").setReadMessage();
            controller.pause().resume();
            assertEquals(0, MainActivity.WDXXNUM);
            assertEquals(0, catcher.last);
        } finally {
            // In finally, so the catcher stops receiving beans in later tests even when an
            // assertion above fails.
            EventBus.getDefault().unregister(catcher);
        }
    }
}
