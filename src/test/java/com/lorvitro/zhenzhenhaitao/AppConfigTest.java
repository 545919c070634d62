/*
 * Robolectric tests against the local test server, checking that two app config entries reach the
 * screens: a goods item's share link and the agreement URL. Before each test, setUp signs in and
 * loads the config; afterwards the account given to the share platform is cleared so it does not
 * carry into other tests. The first test drives the share dialog of a goods detail screen; the
 * second follows the about page to the agreement web view and fetches that page over HTTP.
 */
package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.AboutActivity;
import com.mirerex.zzht.activity.myactivity.ZZXYActivity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app config's entries at work: a goods item's share link, the agreement page at the static server. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest extends ScreenTest {

    @Before
    public void setUp() {
        signIn("13800000002");
        loadConfig(); // the app config, as the splash loads it
    }

    @After
    public void resetShareAccount() {
        UMShareAPI.setPlatformAccount(SHARE_MEDIA.WEIXIN, null);
    }

    @Test
    public void sharingAGoodsItemOffersTheTargetsAndSharesItsLinkThroughThePlatform() {
        // The extras open goods item 20001 with live id 0; the test waits until the goods have
        // loaded before pressing share.
        ThreeCommodityDetailsActivity detail = open(ThreeCommodityDetailsActivity.class,
                new Intent(app(), ThreeCommodityDetailsActivity.class)
                        .putExtra("type_way", "noyulan").putExtra("strType", "buycar").putExtra("goodsId", "20001").putExtra("liveId", 0));
        ServerSupport.waitFor(() -> MallListsTest.goodsLoaded(detail));
        detail.findViewById(R.id.three_com_but_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareWithCancelDialog && share.isShowing());
        GridView targets = (GridView) share.findViewById(R.id.share_gview);
        assertEquals(6, targets.getAdapter().getCount()); // five platforms and the copied link
        // Cell 1 is the first messaging target; it must have an icon set and the expected label.
        View cell = targets.getAdapter().getView(1, null, targets);
        assertNotNull(((ImageView) cell.findViewById(com.taobao.library.R.id.image)).getDrawable());
        assertEquals("微信好友", ((TextView) cell.findViewById(com.taobao.library.R.id.text)).getText().toString());

        // the copied link is goods_share_new's with the goods id
        targets.performItemClick(targets.getAdapter().getView(5, null, targets), 5, 5);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .contains("商品链接:" + ServerSupport.server().baseUrl() + "/html/share/goods.html?goodsId=20001"));

        // With an account set, the share can go through; the After method clears it again.
        UMShareAPI.setPlatformAccount(SHARE_MEDIA.WEIXIN, Collections.singletonMap("openid", "wx-share"));
        targets.performItemClick(cell, 1, 1);
        // Runs the queued main-thread work of the share before the dialogs are checked.
        ShadowLooper.idleMainLooper();
        // the platform took it: its loading sheet came and went, with no failure
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != share && !loading.isShowing() && !share.isShowing());
        // Passes when there is no toast at all, or one without the failure text.
        assertTrue(ShadowToast.getTextOfLatestToast() == null || !ShadowToast.getTextOfLatestToast().contains("分享失败"));
    }

    @Test
    public void theAgreementLoadsFromTheStaticServer() throws IOException {
        AboutActivity about = open(AboutActivity.class, new Intent(app(), AboutActivity.class));
        about.findViewById(R.id.about_agreement).performClick();
        // The about screen must itself have started the agreement activity, which is opened from
        // that intent.
        ZZXYActivity agreement = open(ZZXYActivity.class, shadowOf(about).getNextStartedActivity());
        String url = shadowOf((android.webkit.WebView) agreement.findViewById(R.id.yhfwxy_webview)).getLastLoadedUrl();
        assertEquals(ServerSupport.server().baseUrl() + "/static/agreement.html", url);

        // Fetches the URL from the test server, so the page must really exist there, not just be
        // the URL the web view loaded.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(page.getContentType().startsWith("text/html"));
        // With the \A delimiter, next() returns the whole stream as one token.
        try (InputStream in = page.getInputStream(); Scanner all = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            assertTrue(all.next().contains("用户服务协议"));
        }
    }
}
