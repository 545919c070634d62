package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.SearchResultShowActivity;
import com.mirerex.zzht.bean.SearchBuyerBean;
import com.tencent.TIMManager;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Searches answered from the other areas' stores: a followed seller shows as followed. */
@RunWith(RobolectricTestRunner.class)
public class HomeStateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        ServerSupport.server();
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        TIMManager.getInstance().logout(null);
        ShadowLooper.idleMainLooper();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aFollowedSellerShowsAsFollowedInSellerSearch() {
        MySelfInfo.getInstance().setToken("");
        new LoginHelper(app).tlsLogin("13800000002", "buyer123", "1");
        ServerSupport.waitFor(() -> !"".equals(MySelfInfo.getInstance().getToken())
                && !TIMManager.getInstance().getLoginUser().isEmpty());
        UserLookMerchantsActivity page = open(UserLookMerchantsActivity.class,
                new Intent(app, UserLookMerchantsActivity.class).putExtra("lookUserId", "10001"));
        ServerSupport.waitFor(() -> "真真小店".equals(text(page, R.id.tv_name)));
        boolean followed = "已关注".equals(text(page, R.id.all2_bom_text_gz));
        if (!followed) {
            page.findViewById(R.id.all2_bom_lin_gz).performClick();
            ServerSupport.waitFor(() -> "已关注".equals(text(page, R.id.all2_bom_text_gz)));
        }

        SearchResultShowActivity result = open(SearchResultShowActivity.class, new Intent(app, SearchResultShowActivity.class)
                .putExtra("keyword", "真真").putExtra("position", 1));// as SearchActivity sends it, on the buyer tab
        ListView sellers = (ListView) result.findViewById(R.id.all_search_buyer);
        ServerSupport.waitFor(() -> sellers.getAdapter() != null && sellers.getAdapter().getCount() == 1);
        SearchBuyerBean seller = (SearchBuyerBean) sellers.getAdapter().getItem(0);
        assertEquals("真真小店", seller.getNickname());
        assertEquals(1, seller.getIsFollow());

        if (!followed) {// as it was, for the other tests
            page.findViewById(R.id.all2_bom_lin_gz).performClick();
            ServerSupport.waitFor(() -> "关注".equals(text(page, R.id.all2_bom_text_gz)));
        }
    }
}
