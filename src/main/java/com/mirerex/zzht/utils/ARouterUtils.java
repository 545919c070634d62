/*
 * Holds ARouter route paths for five screens and wraps ARouter navigation so that every jump
 * through onIntent uses the same right-slide-in transition, while onData exposes the path list.
 */
package com.mirerex.zzht.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lorvitro.zhenzhenhaitao.R;

import java.util.ArrayList;
import java.util.List;

public class ARouterUtils {
    public static final String CHATLISTACTIVITY = "/activity/ChatListActivity";
    public static final String PLAYBACKACTIVITY = "/activity/PlayBackActivity";
    public static final String LIVEPLAYACTIVITY = "/activity/LiveTwoPlayActivity";
    public static final String MYBUY_DEMANDLIST = "/activity/MyBuyDemandListActivity";
    public static final String BUYCARACTIVITY = "/activity/BuyCarActivity";

    private static List<String> mARList = new ArrayList<String>();

    /**
     * Clears the list before refilling it so repeated calls don't pile up duplicates; every call
     * returns the same shared list object, so earlier callers see later refills.
     */
    static List onData() {
        mARList.clear();
        mARList.add(CHATLISTACTIVITY);
        mARList.add(PLAYBACKACTIVITY);
        mARList.add(LIVEPLAYACTIVITY);
        mARList.add(MYBUY_DEMANDLIST);
        mARList.add(BUYCARACTIVITY);
        return mARList;
    }

    public static void onIntent(String strName) {
        ARouter.getInstance().build(strName)
                .withTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain).navigation();
    }

    /**
     * Works like the one-argument form, but attaches one String extra and one int extra under the
     * given keys before navigating.
     */
    public static void onIntent(String strName, String strKey, String strValue, String intKey, int intValue) {
        ARouter.getInstance().build(strName).withString(strKey, strValue).withInt(intKey, intValue)
                .withTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain).navigation();
    }

}
