/*
 * Keeps the logged-in user's data in one shared instance and stores the session part in private
 * SharedPreferences so it survives a restart. getInstance restores the instance from storage on
 * first use, and again when the application Context changes. Setters only change memory until
 * writeToCache writes the id, token, refresh token, IM signature, nickname and phone back.
 * clearCache removes those keys and resets the same fields; isLog tests for a session;
 * getPendingState reads the server configuration list set through setWlpzBeanList. Other fields,
 * such as balances and counters, live in memory only.
 */
package com.tencent.qcloud.suixinbo.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.QavsdkApplication;
import com.mirerex.zzht.bean.LinkageCollectBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.bean.imbean.IMListNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前登录用户的信息（单例）。
 * 登录信息（id、token、昵称、手机号、IM 签名、登录名）保存在 SharedPreferences "ZzhtShare"，
 * 进程重新启动后第一次取实例时从中恢复。
 */
public class MySelfInfo {

    /**
     * All keys below are kept in this one file, and reading and writing must use the same names or
     * cached values are lost.
     */
    private static final String SP_NAME = "ZzhtShare";
    private static final String KEY_ID = "ZzMyId";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_SIG = "sig";
    private static final String KEY_USER_NAME = "ZzUserName";
    private static final String KEY_USER_PASSWORD = "ZzUserPassWord";
    /** 待审核渠道的配置名，src 中列出正在审核的渠道，开关为 1 时生效 */
    private static final String WLPZ_PENDING = "android-pending";

    private static MySelfInfo ourInstance;
    /** 实例从哪个应用 Context 恢复而来，应用重新创建时重新恢复 */
    private static Context sCacheContext;

    /**
     * These four start as "" so they are never null unless a setter stores null; nickName and
     * phone start as null.
     */
    private String id = "";
    private String token = "";
    private String refrToken = "";
    private String userSig = "";
    private String nickName;
    private String phone;
    private String icon;
    private String signature;
    private String chatId;
    private String IMuserId;
    private String strArouter;
    private String strData;
    private String wechat_account;
    private String proxy_amount;
    private String proxy_today_amount;
    private String seller_today_amount;
    private String seller_withdrawals;
    private String rewardEarnings_amount;
    private String rewardEarnings_xu;
    private String withdrawal_diacount;
    private int role;
    private int idStatus;
    private int isCode;
    private int buyCarNum;
    private int fans_count;
    private int follow_count;
    private int giftTF;
    private int liveFM_num;
    private int myRoomNum;
    private int pos;
    private double cash;
    private double price;
    private boolean isreg;
    private boolean isQue;
    private boolean isSan;
    private boolean refCard;
    private LinkageCollectBean mLinkageCollect;
    private List<WLPZBean> wlpzBeanList = new ArrayList<>();

    /**
     * Callers read and write these public fields directly; writeToCache does not save them and
     * clearCache does not reset them.
     */
    public IMListNewBean mIMListNewBean;
    public CustomerServiceBean mServiceBean;
    public String own_store = "";
    public String own_store_off = "";
    public String service_Id = "";

    /**
     * synchronized, so two threads calling at the same moment create and load only one instance.
     */
    public static synchronized MySelfInfo getInstance() {
        Context context = QavsdkApplication.getContext();
        // The first call with context A creates an instance and loads it from A, and later calls
        // with A return that same instance. A call with a new context B replaces it and reloads,
        // so memory-only values set earlier are lost. With a null context, an existing instance is
        // returned as is; if none exists, an empty one is created without loading and
        // sCacheContext is left unchanged, so the next non-null context builds another instance.
        if (ourInstance == null || (context != null && context != sCacheContext)) {
            ourInstance = new MySelfInfo();
            if (context != null) {
                sCacheContext = context;
                ourInstance.getCache(context);
            }
        }
        return ourInstance;
    }

    private MySelfInfo() {
    }

    /**
     * 从 SharedPreferences 恢复登录信息
     */
    public void getCache(Context context) {
        // Missing keys give "" for the four session strings and null for nickname and phone,
        // matching the field defaults.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        id = sp.getString(KEY_ID, "");
        token = sp.getString(KEY_TOKEN, "");
        refrToken = sp.getString(KEY_REFRESH_TOKEN, "");
        userSig = sp.getString(KEY_SIG, "");
        nickName = sp.getString(KEY_NICKNAME, null);
        phone = sp.getString(KEY_MOBILE, null);
    }

    /**
     * 保存登录信息，登录名和密码（第三方登录时为平台名和 openid）一并保存
     */
    public void writeToCache(Context context, String userName, String password) {
        // apply() updates the in-memory preferences at once and saves to disk in the background
        // without reporting failure.
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_ID, id);
        editor.putString(KEY_TOKEN, token);
        editor.putString(KEY_REFRESH_TOKEN, refrToken);
        editor.putString(KEY_SIG, userSig);
        editor.putString(KEY_NICKNAME, nickName);
        editor.putString(KEY_MOBILE, phone);
        editor.putString(KEY_USER_NAME, userName);
        editor.putString(KEY_USER_PASSWORD, password);
        editor.apply();
    }

    /**
     * 退出登录：清除内存和 SharedPreferences 中的登录信息
     */
    public void clearCache(Context context) {
        // Removes all eight keys, then resets the session fields plus icon and role. Other fields,
        // such as cash, the counters and the public fields, keep their values until they are
        // overwritten.
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(KEY_ID);
        editor.remove(KEY_TOKEN);
        editor.remove(KEY_REFRESH_TOKEN);
        editor.remove(KEY_SIG);
        editor.remove(KEY_NICKNAME);
        editor.remove(KEY_MOBILE);
        editor.remove(KEY_USER_NAME);
        editor.remove(KEY_USER_PASSWORD);
        editor.apply();
        id = "";
        token = "";
        refrToken = "";
        userSig = "";
        nickName = null;
        phone = null;
        icon = null;
        role = 0;
    }

    /** 已登录：有用户 id 和 token */
    public boolean isLog() {
        // Both an id and a token are required, and a token equal to the text "null" counts as
        // missing, so isLog returns false for it.
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(token) && !"null".equals(token);
    }

    /**
     * 当前渠道是否处于审核状态（由服务器配置 android-pending 决定）
     */
    public boolean getPendingState(String channel, Context context) {
        // A null list or an empty or null channel returns false without scanning.
        if (wlpzBeanList == null || TextUtils.isEmpty(channel)) {
            return false;
        }
        // Every entry is checked and null entries are skipped, so a pending entry can sit anywhere
        // in the list.
        for (WLPZBean bean : wlpzBeanList) {
            if (bean != null && WLPZ_PENDING.equals(bean.getName())) {
                String src = bean.getSrc();
                // String.valueOf compares the text form of the switch with "1". For example, src
                // "a, b" matches channel "b" after trimming but not channel "c".
                if ("1".equals(String.valueOf(bean.getOnOff())) && src != null) {
                    for (String item : src.split(",")) {
                        if (channel.equals(item.trim())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    /**
     * Setters change only this instance; the token and the other session fields reach storage only
     * through writeToCache.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getRefrToken() {
        return refrToken;
    }

    public void setRefrToken(String refrToken) {
        this.refrToken = refrToken;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * icon and role are reset by clearCache but never written by writeToCache, so after a restart
     * they stay empty until set again.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setIMuserId(String IMuserId) {
        this.IMuserId = IMuserId;
    }

    public String getStrArouter() {
        return strArouter;
    }

    public void setStrArouter(String strArouter) {
        this.strArouter = strArouter;
    }

    public String getStrData() {
        return strData;
    }

    public void setStrData(String strData) {
        this.strData = strData;
    }

    public String getWechat_account() {
        return wechat_account;
    }

    public void setWechat_account(String wechat_account) {
        this.wechat_account = wechat_account;
    }

    public String getProxy_amount() {
        return proxy_amount;
    }

    public void setProxy_amount(String proxy_amount) {
        this.proxy_amount = proxy_amount;
    }

    public String getProxy_today_amount() {
        return proxy_today_amount;
    }

    public void setProxy_today_amount(String proxy_today_amount) {
        this.proxy_today_amount = proxy_today_amount;
    }

    public String getSeller_today_amount() {
        return seller_today_amount;
    }

    public void setSeller_today_amount(String seller_today_amount) {
        this.seller_today_amount = seller_today_amount;
    }

    public String getSeller_withdrawals() {
        return seller_withdrawals;
    }

    public void setSeller_withdrawals(String seller_withdrawals) {
        this.seller_withdrawals = seller_withdrawals;
    }

    public String getRewardEarnings_amount() {
        return rewardEarnings_amount;
    }

    public void setRewardEarnings_amount(String rewardEarnings_amount) {
        this.rewardEarnings_amount = rewardEarnings_amount;
    }

    public String getRewardEarnings_xu() {
        return rewardEarnings_xu;
    }

    public void setRewardEarnings_xu(String rewardEarnings_xu) {
        this.rewardEarnings_xu = rewardEarnings_xu;
    }

    public void setWithdrawal_diacount(String withdrawal_diacount) {
        this.withdrawal_diacount = withdrawal_diacount;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setIdStatus(int idStatus) {
        this.idStatus = idStatus;
    }

    public void setIsCode(int isCode) {
        this.isCode = isCode;
    }

    public int getBuyCarNum() {
        return buyCarNum;
    }

    public void setBuyCarNum(int buyCarNum) {
        this.buyCarNum = buyCarNum;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public int getGiftTF() {
        return giftTF;
    }

    public void setGiftTF(int giftTF) {
        this.giftTF = giftTF;
    }

    public int getLiveFM_num() {
        return liveFM_num;
    }

    public void setLiveFM_num(int liveFM_num) {
        this.liveFM_num = liveFM_num;
    }

    public int getMyRoomNum() {
        return myRoomNum;
    }

    public void setMyRoomNum(int myRoomNum) {
        this.myRoomNum = myRoomNum;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setIsreg(boolean isreg) {
        this.isreg = isreg;
    }

    public void setIsQue(boolean isQue) {
        this.isQue = isQue;
    }

    public void setIsSan(boolean isSan) {
        this.isSan = isSan;
    }

    public boolean isRefCard() {
        return refCard;
    }

    public void setRefCard(boolean refCard) {
        this.refCard = refCard;
    }

    public LinkageCollectBean getmLinkageCollect() {
        return mLinkageCollect;
    }

    public void setmLinkageCollect(LinkageCollectBean mLinkageCollect) {
        this.mLinkageCollect = mLinkageCollect;
    }

    public List<WLPZBean> getWlpzBeanList() {
        return wlpzBeanList;
    }

    /**
     * The list is stored by reference and may be null. getPendingState reads it on every call, so
     * later changes to the list take effect without calling this again.
     */
    public void setWlpzBeanList(List<WLPZBean> wlpzBeanList) {
        this.wlpzBeanList = wlpzBeanList;
    }
}
