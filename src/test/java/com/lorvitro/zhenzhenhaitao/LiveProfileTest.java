package com.lorvitro.zhenzhenhaitao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.support.ScreenTest;
import com.lorvitro.zhenzhenhaitao.support.ServerSupport;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity3;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** An anchor's page as a viewer opens it: the anchor, their lives and their goods. */
@RunWith(RobolectricTestRunner.class)
public class LiveProfileTest extends ScreenTest {

    private static void collect(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The texts the list's rows show under this id, bound as the list binds them. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder;
            try {
                holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            } catch (IllegalStateException attached) {
                // the list's own refresh header or load-more footer, already laid out once the
                // list has a height on the screen: not a row
                continue;
            }
            adapter.bindViewHolder(holder, i);
            TextView t = holder.itemView.findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    private static List<String> shown(View page, int id) {
        List<RecyclerView> lists = new ArrayList<>();
        collect(page, lists);
        List<String> out = new ArrayList<>();
        for (RecyclerView list : lists) {
            out.addAll(texts(list, id));
        }
        return out;
    }

    @Test
    public void anAnchorsPageShowsTheirLivesAndGoods() {
        signIn("13800000002");
        // as a goods page opens its seller's page
        CurLiveInfo.setHostID("10001");
        CurLiveInfo.setHostName("真真小店");
        MyZbAllLivePerActivity3 page = open(MyZbAllLivePerActivity3.class,
                new Intent(app(), MyZbAllLivePerActivity3.class).putExtra("strZBType", "ygzb"));
        TextView location = page.findViewById(R.id.all2_text_location);
        ServerSupport.waitFor(() -> location.getText().toString().contains("悉尼"));
        View pager = page.findViewById(R.id.zball2_viewpager);
        ServerSupport.waitFor(() -> shown(pager, R.id.my_live_text_content).contains("悉尼直播：冬季围巾")
                && shown(pager, R.id.my_good_text_title).contains("日本代购 保湿面霜 50g"));
        // the anchor's own lives and playbacks only
        assertTrue(shown(pager, R.id.my_live_text_content).contains("东京回放：保温杯开箱"));
        assertTrue(!shown(pager, R.id.my_good_text_title).contains("澳洲 羊毛围巾"));// off the shelf
    }

    @Test
    public void anAnchorsTrailerPageShowsTheirPlaceAndTakesAReminder() {
        signIn("13800000002");
        // a trailer's anchor: where they stream from, then their trailers
        CurLiveInfo.setHostID("10001");
        CurLiveInfo.setHostName("真真小店");
        MyZbAllLivePerActivity page = open(MyZbAllLivePerActivity.class,
                new Intent(app(), MyZbAllLivePerActivity.class).putExtra("strZBType", "ygzb"));
        ServerSupport.waitFor(() -> "悉尼".equals(text(page, R.id.my_zb_all_address)));
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/live/address/10001"));
        // the trailers tab: the viewer asks to be reminded of the first trailer
        ViewPager pager = page.findViewById(R.id.mvzbiewpager);
        pager.setCurrentItem(1);
        ServerSupport.waitFor(() -> LiveTest.find(pager, R.id.pre_but_remind) != null);
        LiveTest.find(pager, R.id.pre_but_remind).performClick();
        ServerSupport.waitFor(() -> findText(pager, R.id.pre_but_remind, "已预约") != null);
        assertEquals("https", ServerSupport.server().scheme("/zzht/v1/api/live/subscribers"));
    }
}
