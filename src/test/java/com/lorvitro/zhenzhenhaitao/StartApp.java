/*
 * Runs as a JUnit test but is used as a start command. It starts the local test server, may sign
 * in and then drop the IM session to mimic a cold start, and follows up to six screens started
 * from the launcher. For each screen it idles the main looper for up to five seconds of wall time
 * until a new intent is started, and taps through the first-run guide when it stops there. The
 * last screen reached has its shown texts printed and is drawn into a PNG.
 */
package com.lorvitro.zhenzhenhaitao;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.GuidePageActivity;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the server stand-in, then the manifest's launcher under
 * Robolectric, lets the splash run out, follows the screens it starts and prints the one it
 * reaches (activity and visible texts), with a PNG of it in target/start-screen.png.
 * Run: mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * Options (system properties): -Dstart.user=PHONE -Dstart.password=PWD signs in first (a seed
 * user: 13800000002 / buyer123); -Dstart.guide=seen skips the first-run guide, which is
 * otherwise shown and passed with a tap on its start button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void startServer() {
        // before the Application is created: it points the app's hosts at the server
        ServerSupport.server();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("server stand-in: " + ServerSupport.server().baseUrl());
        if ("seen".equals(System.getProperty("start.guide"))) {
            // Marks the guide as seen in the same preferences file and key that StartTest also
            // sets, so the start goes past the guide.
            SPUtils.getInstance("ZzhtShare_other").put("is_showed_guide", true);
        }
        String user = System.getProperty("start.user");
        if (user != null && !user.isEmpty()) {
            new LoginHelper(app).tlsLogin(user, System.getProperty("start.password", ""), "1");
            // tlsLogin finishes asynchronously; a non-empty IM login user is the sign it is done.
            ServerSupport.waitFor(() -> !TIMManager.getInstance().getLoginUser().isEmpty());
            System.out.println("signed in as " + user);
            // a cold start: the IM session of the sign-in ends with the process
            TIMManager.getInstance().logout(null);
            ShadowLooper.idleMainLooper();
        }

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The six-hop bound keeps a chain of screens that keep starting one another from looping
        // forever; the loop also ends when a screen starts nothing.
        for (int hop = 0; intent != null && hop < 6; hop++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("-> " + cls.getName());
            screen = Robolectric.buildActivity(cls, intent).setup().get();
            // Cleared so the wait below only ends on an intent started after this screen was
            // built.
            intent = null;
            // let timers (the splash's 3 s count-down) and server answers come in
            long end = System.currentTimeMillis() + 5000;
            // Each pass idles 500 ms of looper time and sleeps 50 ms of real time so server
            // answers from other threads can post back; it stops at the first started intent or
            // after five real seconds.
            while (intent == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                intent = shadowOf(app).getNextStartedActivity();
                Thread.sleep(50);
            }
            if (intent == null && screen instanceof GuidePageActivity) {
                // the first-run guide waits for a tap on its start button, as a person gives it
                System.out.println("   (first-run guide: tapping its start button)");
                screen.findViewById(R.id.bt_launch_main).performClick();
                intent = shadowOf(app).getNextStartedActivity();
            }
        }

        View root = screen.getWindow().getDecorView();
        System.out.println("screen reached: " + screen.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String text : texts) {
            System.out.println("  text: " + text.replace('\n', ' '));
        }
        drawPng(root, new File("target/start-screen.png"));
    }

    private static void collectTexts(View view, List<String> out) {
        // isShown is false for a view under a hidden ancestor, so returning here skips whole
        // hidden subtrees.
        if (!view.isShown()) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and contents are listed; empty
        // texts are dropped.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    private static void drawPng(View root, File file) {
        try {
            // A root that was never laid out has zero size, and createBitmap needs a positive one;
            // 480 by 800 is used then.
            int width = root.getWidth() > 0 ? root.getWidth() : 480;
            int height = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Fills white first so transparent parts of the screen come out white in the PNG.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            // Creates the target directory if it is not there yet.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: " + file.getPath() + " (" + width + "x" + height + ")");
        } catch (Throwable e) {
            System.out.println("no picture: " + e);
        }
    }
}
