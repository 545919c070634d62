/*
 * Reads user and URL values from the "ZzhtShare" preferences file, and turns the server's list of
 * WLPZBean config entries into values the app uses: bottom-tab icons, the ad slot, sensitive
 * words, feature switches and timings. Most lookups scan the config list held by MySelfInfo, so it
 * must be filled before they run. Some methods also write shared state: the static iconBean and
 * the gift switch on MySelfInfo. Names are matched by substring, and a later match overwrites an
 * earlier one, except in the icon lookup and getReqTime, which stop at the first match.
 */
package com.mirerex.zzht.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.finalteam.toolsfinal.StringUtils;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.bean.ADBean;
import com.mirerex.zzht.bean.MainDomImgBean;
import com.mirerex.zzht.bean.MainIconBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.ZZSPBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZZMainUtils {


    /**
     * Shared across the app and filled by loopGetIcons with the "active" URL of each tab; nothing
     * here resets it, so values stay until a later config overwrites them.
     */
    public static MainIconBean iconBean = new MainIconBean();//新icon数据

    /**
     * 获取默认的SP数据
     */
    public static ZZSPBean getSPBean(Context mContext) {
        // Same file that ZZSharePreferencesUtils writes to and clearCache empties, so keys saved
        // there are read here.
        SharedPreferences ZzShare = mContext.getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);

        ZZSPBean bean = new ZZSPBean();
        // Missing keys come back as the literal text "null" rather than a Java null, so callers
        // must compare against that string; only the user id uses a different default.
        bean.setUserName(ZzShare.getString("ZzUserName", "null"));
        bean.setUesrSig(ZzShare.getString("sig", "null"));
        bean.setUserPassWord(ZzShare.getString("ZzUserPassWord", "null"));
        bean.setUserId(ZzShare.getString("ZzMyId", ""));
        bean.setUserToken(ZzShare.getString("access_token", "null"));
        bean.setStrDown(ZzShare.getString("ZzMyDwon", "null"));
        bean.setStrDownUrlHome(ZzShare.getString("ZzMyDomUrl", "null"));
        bean.setStrDownUrlLive(ZzShare.getString("ZzMyDomUrl_live", "null"));
        bean.setStrDownUrlMy(ZzShare.getString("ZzMyDomUrl_my", "null"));
        bean.setStrDownUrlCategory(ZzShare.getString("ZzMyDomUrl_category", "null"));
        bean.setStrDownUrlCar(ZzShare.getString("ZzMyDomUrl_car", "null"));
        bean.setStrVideoUrl(ZzShare.getString("ZzMyDomUrl_video", "null"));
        bean.setStrSharUrl(ZzShare.getString("shar_url", "null"));

        return bean;
    }

    /**
     * 清除用户信息
     * @param context
     */
    public static void clearCache(Context context){
        SharedPreferences ZzShare = context.getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = ZzShare.edit();
        // Removes every key in "ZzhtShare", including the stored domain and share URLs, not just
        // login data; the "has_show_buy" and order-source files are separate and survive this.
        editor.clear();
        editor.apply();
    }

    /**
     * 保存为了看商品是否显示
     *
     */
    public static void setShowBuyFragment(Context context,boolean isShow) {
        // Kept in its own "has_show_buy" file, so clearCache does not reset it; hasShowBuyFragment
        // reads false until this has been called.
        SharedPreferences preferences = context.getSharedPreferences("has_show_buy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("has_show", isShow);
        editor.apply();
    }

    public static boolean hasShowBuyFragment(Context context) {
        return  context.getSharedPreferences("has_show_buy", Context.MODE_PRIVATE).getBoolean("has_show", false);
    }

    /**
     * Builds the icon list in a fixed tab order: home, my, want, mall, cart, live, video. Each tab
     * adds one entry per URL of its config entry, and tabs with no entry add nothing. For example,
     * a home entry with two URLs and no other tabs configured gives a list of two items.
     */
    public static List<MainDomImgBean> getBottomIconUrl(List<WLPZBean> wlpzBeenList) {

        List<MainDomImgBean> domImgList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            String key = "";
            switch (i) {
                case 0:
                    key = "android-icon-home";
                    break;
                case 1:
                    key = "android-icon-my";
                    break;
                case 2:
                    key = "android-icon-want";
                    break;
                case 3:
                    key = "android-icon-mall";
                    break;
                case 4:
                    key = "android-icon-cart";
                    break;
                case 5:
                    key = "android-icon-live";
                    break;
                case 6:
                    key = "android-icon-video";
                    break;
            }
            loopGetIcons(key, wlpzBeenList, domImgList);
        }

        return domImgList;
    }

    /**
     * Finds the first bean whose name equals the key exactly. For each of its URLs it picks a
     * local file name, depending on whether the URL contains "active", and records the active URL
     * in iconBean.
     */
    private static void loopGetIcons(String key, List<WLPZBean> wlpzBeenList, List<MainDomImgBean> domImgList){
        for (WLPZBean bean : wlpzBeenList) {
            if (bean.getName().equals(key)) {

                List<String> urls = bean.getUrls();
                for (String url : urls) {
                    String iconName = "";

                    if (key.equals("android-icon-home")) {
                        if (url.contains("active")) {
                            iconBean.setStrOneImgUrl(url);
                            iconName = "home_active.png";
                        } else {
                            iconName = "home_icon.png";
                        }
                    }
                    if (key.equals("android-icon-my")) {
                        if (url.contains("active")) {
                            iconBean.setStrImgUrlMy(url);
                            iconName = "mine_active.png";
                        } else {
                            iconName = "mine_icon.png";
                        }

                    }
                    if (key.equals("android-icon-want")) {
                        if (url.contains("active")) {
                            iconBean.setStrImgWant(url);
                            iconName = "want_buy_active.png";
                        } else {
                            iconName = "want_buy_icon.png";
                        }

                    }
                    if (key.equals("android-icon-mall")) {
                        if (url.contains("active")) {
                            iconBean.setStrImgUrlCategory(url);
                            iconName = "mall_active.png";
                        } else {
                            iconName = "mall_icon.png";
                        }

                    }
                    if (key.equals("android-icon-video")) {
                        if (url.contains("active")) {
                            iconBean.setStrVideo(url);
                            iconName = "video_active_0524.png";
                        } else {
                            iconName = "video_0524.png";
                        }

                    }

                    if (key.equals("android-icon-cart")) {
                        if (url.contains("active")) {
                            iconBean.setStrImgUrlCar(url);
                            iconName = "cart_active.png";
                        } else {
                            iconName = "cart_icon.png";
                        }

                    }
                    // The live tab has no active/inactive split: every URL gets the same file name
                    // and is written to iconBean, so with several URLs the last one wins.
                    if (key.equals("android-icon-live")) {
                        iconBean.setStrImgUrlLive(url);
                        iconName = "live_icon.png";
                    }
                    MainDomImgBean domImgBean = new MainDomImgBean(url, iconName);
                    domImgList.add(domImgBean);

                }
                // Stops after the first bean with this name, so duplicate config entries for a tab
                // are ignored.
                break;

            }
        }
    }

    //activity 的接口URl
    public static ADBean getADUrl(List<WLPZBean> PZList) {
        // The ad position ends up as the index of the last entry whose type contains "ad", and its
        // images override earlier ones. Matching is by substring, so any type containing those two
        // letters counts.
        ADBean adBean = new ADBean();

        for (int i = 0; i < PZList.size(); i++) {
            if (PZList.get(i).getType().contains("ad")) {
                adBean.setmADPos(i);
                if (PZList.get(i).getImginfo() != null && PZList.get(i).getImginfo().size() > 0) {
                    // Only the first image of a matching entry is used; an entry with no images
                    // still sets the position.
                    adBean.setADSrc(PZList.get(i).getImginfo().get(0).getLink());
                    adBean.setADUrl(PZList.get(i).getImginfo().get(0).getUrl());
                }


            } else if (PZList.get(i).getName().contains("zb_currency")) {
                // Reached only for entries whose type does not contain "ad". The switch value is
                // parsed as an int, so a non-numeric value throws NumberFormatException and ends
                // the scan.
                MySelfInfo.getInstance().setGiftTF(Integer.parseInt(PZList.get(i).getOnOff()));//礼物开关
            }
        }
        return adBean;
    }


    public static List<String> getStrMsg(List<WLPZBean> PZList) {
        List<String> strMsgList = new ArrayList<>();

        for (int i = 0; i < PZList.size(); i++) {
            if (PZList.get(i).getName().contains("sensitive-words")) {
                // Splits on commas with no trimming, and words from all matching entries are
                // joined into one list. For example, "a,b" gives ["a","b"], while "a, b" keeps the
                // leading space in " b".
                String[] ary = PZList.get(i).getSrc().split(",");
                for (String item : ary) {
                    strMsgList.add(item);
                }
            }
        }
        return strMsgList;
    }

    /**
     * @return 是否是保证金一单多卖
     */
    public static String getSellerMargin() {
        // Defaults to "1" when there is no config list or no matching entry; a matching entry with
        // a null switch becomes an empty string below.
        String isMargin = "1";
        List<WLPZBean> wlpzBeanList = MySelfInfo.getInstance().getWlpzBeanList();
        if (wlpzBeanList != null) {
            for (int i = 0; i < wlpzBeanList.size(); i++) {
                if (wlpzBeanList.get(i).getName().contains("seller-margin-first")) {
                    isMargin = wlpzBeanList.get(i).getOnOff();
                }
            }
        }

        if (isMargin == null) isMargin = "";
        return isMargin;
    }

    /**
     * @return 是否开启了求购商家列表
     */
    public static String getIsWantBuyOpen() {
        // Defaults to "0"; unlike getSellerMargin, a null switch value from a matching entry is
        // returned as is.
        String isOpen = "0";

        List<WLPZBean> wlpzBeanList = MySelfInfo.getInstance().getWlpzBeanList();
        if (wlpzBeanList != null) {
            for (int i = 0, size = wlpzBeanList.size(); i < size; i++) {
                if (wlpzBeanList.get(i).getName().contains("is-want-buy-window-open")) {
                    isOpen = wlpzBeanList.get(i).getOnOff();
                }
            }
        }


        return isOpen;
    }
    /**
     * General form of the switch lookups: the caller's text is matched by substring, and the last
     * matching entry wins.
     */
    public static String getIsOpen(String isMsg) {
        String isOpen = "0";

        List<WLPZBean> wlpzBeanList = MySelfInfo.getInstance().getWlpzBeanList();
        if (wlpzBeanList != null) {
            for (int i = 0; i < wlpzBeanList.size(); i++) {
                if (wlpzBeanList.get(i).getName().contains(isMsg)) {
                    isOpen = wlpzBeanList.get(i).getOnOff();
                }
            }
        }
        return isOpen;
    }

    public static String getWantBuySellerNum() {
        // Returns the entry's raw src text, with "1000" when nothing matches; the list is used
        // without a null check here.
        String sellerNum = "1000";

        List<WLPZBean> wlpzBeanList = MySelfInfo.getInstance().getWlpzBeanList();
        for (int i = 0; i < wlpzBeanList.size(); i++) {
            if (wlpzBeanList.get(i).getName().contains("want-buy-sellers-num")) {
                sellerNum = wlpzBeanList.get(i).getSrc();
            }
        }

        return sellerNum;
    }

    public static long getWantTime() {
        long intMinuteTime = 1;
        List<WLPZBean> wlpzBeanList = MySelfInfo.getInstance().getWlpzBeanList();
        if (wlpzBeanList != null) {
            for (int i = 0; i < wlpzBeanList.size(); i++) {
                if (wlpzBeanList.get(i).getName().contains("want-wait-time")) {
                    intMinuteTime = Integer.parseInt(wlpzBeanList.get(i).getSrc());
                }
            }
        }
        // Converts configured minutes to milliseconds in long arithmetic: a src of "5" gives
        // 5*60*1000 = 300000, and the default of 1 gives 60000.
        intMinuteTime = intMinuteTime * 1 * 60 * 1000;

        return intMinuteTime;
    }

    public static int getReqTime() {
        int reqTime = 1;
        List<WLPZBean> wlpzBeanList = MySelfInfo.getInstance().getWlpzBeanList();
        if (wlpzBeanList != null) {
            for (int i = 0, size = wlpzBeanList.size(); i < size; i++) {
                if (wlpzBeanList.get(i).getName().contains("get-price-time")) {
                    // Takes the first matching entry and returns its number unconverted, unlike
                    // getWantTime.
                    reqTime = Integer.parseInt(wlpzBeanList.get(i).getSrc());
                    break;
                }
            }
        }
        return reqTime;

    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            // The boolean result of delete is ignored; File.delete fails on a non-empty directory,
            // and that failure goes unnoticed here.
            file.delete();
        }
    }


    /**
     * 返回 true 为未登录
     * 返回 false 为已登录
     *
     * @return
     */
    public static boolean onIsLog() {
        boolean isLog = false;
        // Treats both a blank token and the literal text "null" (the default getSPBean stores for
        // a missing token) as logged out.
        if (StringUtils.isBlank(MySelfInfo.getInstance().getToken()) || MySelfInfo.getInstance().getToken().equals("null")) {
            isLog = true;
        }
        return isLog;
    }


}
