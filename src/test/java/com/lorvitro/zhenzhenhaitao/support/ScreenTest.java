package com.lorvitro.zhenzhenhaitao.support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mirerex.zzht.utils.JsonRes;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Base of the tests that drive the app's screens against the server stand-in: starts the server,
 * signs in, opens screens as their callers do, reads them, and closes them after each test.
 */
public abstract class ScreenTest {
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        ServerSupport.server();
    }

    @After
    public void closeScreens() {
        closeAll();
        TIMManager.getInstance().logout(null);
        ShadowLooper.idleMainLooper();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens a screen with the intent its caller gives, through to onResume. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** Destroys the screens opened so far. */
    protected void closeAll() {
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        controllers.clear();
    }

    /**
     * Signs in as the login page does, with the account's password as the server now holds it
     * (another test may have changed it), and waits for the IM login that follows.
     */
    protected static void signIn(String phone) {
        MySelfInfo.getInstance().setToken("");
        TIMManager.getInstance().logout(null);
        ShadowLooper.idleMainLooper();
        new LoginHelper(app()).tlsLogin(phone, ServerSupport.server().password(phone), "1");
        ServerSupport.waitFor(() -> !"".equals(MySelfInfo.getInstance().getToken())
                && String.valueOf(ServerSupport.server().userId(phone)).equals(MySelfInfo.getInstance().getId())
                && !TIMManager.getInstance().getLoginUser().isEmpty());
    }

    /** Loads the app config (the pages' and share links' addresses) as the splash does at start. */
    protected static void loadConfig() {
        JsonRes.getInstance(app()).getWLPZ();
        ServerSupport.waitFor(() -> MySelfInfo.getInstance().getWlpzBeanList() != null
                && !MySelfInfo.getInstance().getWlpzBeanList().isEmpty());
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        TextView view = (TextView) root.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The texts of the view of this id in each row the list shows. */
    protected static List<String> rowTexts(ListView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The first shown TextView under root whose text contains part, or null. */
    protected static TextView findText(View root, String part) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView of this id with this text, or null. */
    protected static TextView findText(View v, int id, String text) {
        if (v.getId() == id && v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = findText(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    protected static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
