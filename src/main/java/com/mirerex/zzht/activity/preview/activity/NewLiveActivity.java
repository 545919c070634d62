/*
 * Hosts NewLiveFragment and resets the static fields that its tabs read and write. onCreate
 * chooses between new and history mode from the intent, clears the shared goods list and isBack,
 * and adds the fragment only on a fresh start. onResume closes the page once isBack has been set.
 * onDestroy clears the goods list and the history bean unless the activity is only being
 * recreated.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.os.Bundle;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragmentActivity;
import com.mirerex.zzht.bean.GoodEntity;
import com.mirerex.zzht.bean.HistoryLiveBean;
import com.mirerex.zzht.fragment.NewLiveFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布直播 / 发布预告：页面内容是 NewLiveFragment 的两个标签页（IssueLiveFragment、IssueHeraldFragment），
 * 它们通过这里的静态字段共享状态：
 * newLiveType "newlive" 新建，"historylive" 从历史直播再次发布（此时 newStrType "zb" 直播 / "yg" 预告，
 * historyLiveBean 为那场直播）；goodList 为已选商品；zbisOne / ygisOne 让商品页首次进入时加载一次；
 * isBack 在开始直播前置为 true，直播页返回后本页随之关闭。
 */
public class NewLiveActivity extends BaseFragmentActivity {

    /**
     * These fields are static, so their values survive from one launch to the next; onCreate
     * rewrites the mode fields every time.
     */
    public static String newLiveType = "newlive";
    public static String newStrType = "";
    public static HistoryLiveBean historyLiveBean;
    public static List<GoodEntity> goodList = new ArrayList<GoodEntity>();
    public static boolean zbisOne = false;
    public static boolean ygisOne = false;
    public static boolean isBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_live);
        String type = getIntent().getStringExtra("newLiveType");
        historyLiveBean = (HistoryLiveBean) getIntent().getSerializableExtra("historyLiveBean");
        // History mode needs both the "historylive" type and a HistoryLiveBean extra. Otherwise
        // the page falls back to a new broadcast with an empty newStrType.
        if ("historylive".equals(type) && historyLiveBean != null) {
            newLiveType = "historylive";
            String strType = getIntent().getStringExtra("newStrType");
            newStrType = strType == null ? "" : strType;
        } else {
            newLiveType = "newlive";
            newStrType = "";
        }
        isBack = false;
        goodList.clear();
        // After recreation the fragment manager restores NewLiveFragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.new_live_content, new NewLiveFragment())
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 已经开过直播（直播页返回到这里），发布页不再保留
        if (isBack) {
            isBack = false;
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On a configuration change the shared state is left alone; it is cleared only when the
        // activity is really going away.
        if (!isChangingConfigurations()) {
            goodList.clear();
            historyLiveBean = null;
        }
    }
}
