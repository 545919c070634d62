/*
 * Holds app-wide storage keys, numeric codes and server endpoint strings as static fields of one
 * class. The string keys name values kept locally, and the integer codes tag where an order came
 * from and which client type sent it. Each endpoint string joins a base address with a fixed path.
 * Derived endpoints are computed once, when the class is initialized, so later changes to the base
 * fields do not reach them.
 */
package com.mirerex.zzht.utils;

import android.os.Environment;

public class ZzhtConstants {

    /** 返回 新的设备ID的本地第三方保存key **/
    public static final String LOCAL_UUID_DEVICEID = "local_uuid";

    public static final String CUSTOMER_SERVICE_SWITCH = "service_switch";

    public static final String CUSTOMER_SERVICE_ID = "service_id";

    public static final String CUSTOMER_SERVICE_AVATER = "service_header";

    public static final String LOGIN_SUCCESS_TO_JOIN_IM_GROUP = "re_join_group";

    /**
     * 视频引导key
     */
    public static final String VIDEO_GUIDE_KEY = "video_guide";

    /** 首次进入播放界面滑动提示图 **/
    public static final String VIDEO_PAGE_SLIDE_KEY = "slide_page";

    /**来源****/
    public static final String ORDER_SOURCE_ID="source_id";
    public static final String ORDER_SOURCE_TYPE="source_type";
    //下单来源到时作类型标志，使用ORDER_SOURCE_FILE保存
    public static final int ORDER_SOURCE_LIVE=1010;
    public static final int ORDER_SOURCE_PLAY=1020;
    public static final int ORDER_SOURCE_SHOP=1030;
    public static final int ORDER_SOURCE_COLLECT=1040;
    public static final int ORDER_SOURCE_ACTIVITY=1050;
    public static final int ORDER_SOURCE_SPECIAL_TOPIC=1060;
    public static final int ORDER_SOURCE_CHAT=1090;
    public static final int ORDER_SOURCE_I_WANT_BUY=1100;
    /**
     * The value 1025 falls between the play and shop codes even though it is declared later. All
     * twelve source codes are distinct, so each one identifies a single source.
     */
    public static final int ORDER_SOURCE_SHORT_VIDEO = 1025;
    public static final int ORDER_SOURCE_SEARCH=1080;
    public static final int ORDER_SOURCE_HOME_PAGE=1120;
    public static final int ORDER_SOURCE_CLASSIFY=1110;


    public static final String ORDER_SOURCE_FILE="order_source_name";

    /******客户端类型******/
    public static final int CLIENT_TYPE_APP=300;
    /**
     * The two client type codes differ from each other and from every order source code. The
     * chosen code is stored under CLIENT_TYPE_NAME.
     */
    public static final int CLIENT_TYPE_H5=400;

    public static final String CLIENT_TYPE_NAME="client_type";

    /**
     * These fields are not final, so any code may reassign them, and every reader in the process
     * sees the new value. The value 200 matches the HTTP success status.
     */
    public static  int RES_CODE_OK = 200;
    public static  String ADDRESS="";
    public static  String mLatLong = "";
    public static  String SPLASH ="splash.png";
    public static  String ADDRESSCountry = "";
    public static  String ADDRESSCity = "";



    /*** 二级渠道邀请码  ***/
    public static final String SHARE_INVITE_URL = "http://service.shop.example/html/secondchannel.html?second_channel=";
    /**
     * 服务费说明页面
     */
    public static String BZ_SERVICE_FEE_URL = "http://service.shop.example/html/zzfwf.html";

    public static String SERVICE = "http://192.168.199.141:8081/zzht-web";


    public static boolean DEBUG = false;

    public static String ZZHT_URL_TEST = "http://cdn.shop.example/";

    public static String ZZHTWAI = "service.shop.example";
    public static String ZZHTWAI2 = "service.shop.example";  //第二个使用的域名
    public static String ZZHTHTTPS = "https://203.0.113.10";//https访问
    public static String ZZHTHTTP = "https://" + ZZHTWAI;
    public static String DEFAULT_ICON = "http://img.shop.example/default_icon.png";
    public static String BZJURL = "http://service.shop.example/html/zzbzj.html";
    public static String CHATTOPURL = "http://service.shop.example/mobile/agreement/message_cheat.html";
    public static String CHATRIGHTURL = "http://service.shop.example/mobile/agreement/message_notice.html";
    /**
     * The string ends in "userId=", so callers append the user id to complete the query.
     */
    public static String SELLERURL = ZZHTHTTP + "/zzht/seller-verify-entrance.html?userId=";
    /**
     * This runs during class initialization. The first access to any non-constant static field
     * here therefore calls Environment.getExternalStorageDirectory(), and the result is that path
     * with "/ZZHT/" appended.
     */
    public static String DOWNFILEURL = Environment.getExternalStorageDirectory().getPath() + "/ZZHT/";
    /**
     * From here down, each endpoint is ZZHTHTTP plus a fixed path, joined once. Reassigning
     * ZZHTHTTP afterwards leaves these strings unchanged. For example, APPUPDATE keeps the base
     * that ZZHTHTTP held at initialization, followed by
     * "/zzht/v1/api/domain/get_appversion?app_os=android".
     */
    public static String APPUPDATE = ZZHTHTTP + "/zzht/v1/api/domain/get_appversion?app_os=android";
    public static String ISREFUND = ZZHTHTTP + "/zzht/v1/api/shop/order/canRefund";
    public static String SEARCH_VAGUE = ZZHTHTTP + "/zzht/v1/api/search/goods/suggest?keyword=";
    public static String WANTBUY = ZZHTHTTP + "/zzht/v1/api/wantbuy/create";
    public static String MYBUY_CANCEL = ZZHTHTTP + "/zzht/v1/api/wantbuy/cancel";
    public static String MYBUY_ADDCANCEL = ZZHTHTTP + "/zzht/v1/api/wantbuy/addCancelReason";
    public static String DEMAND_DETAILS = ZZHTHTTP + "/zzht/v1/api/wantbuy/get?id=";
    public static String MYBUY_DEMANDLIST = ZZHTHTTP + "/zzht/v1/api/wantbuy/list?userId=";
    public static String MYBUY_CANCELREASONLIST = ZZHTHTTP + "/zzht/v1/api/wantbuy/cancelReasons";
    public static String WANTBUY_COUNT = ZZHTHTTP + "/zzht/v1/api/wantbuy/count";
    public static String RELEASE_LIST = ZZHTHTTP + "/zzht/v1/api/wantbuy/recommendList";
    public static String CANPRICE_LIST = ZZHTHTTP + "/zzht/v1/api/wantbuy/seller/price/canPriceList/v2?sellerId=";
    public static String SELLEROFFER = ZZHTHTTP + "/zzht/v1/api/wantbuy/seller/price";
    public static String OFFER_DEMAND = ZZHTHTTP + "/zzht/v1/api/wantbuy/seller/price/get";
    public static String EDIT_OFFER_DEMAND = ZZHTHTTP + "/zzht/v1/api/wantbuy/seller/price/edit";
    public static String MYOFFER_LIST = ZZHTHTTP + "/zzht/v1/api/wantbuy/seller/price/list";
    public static String SELLER_ADDRESS = ZZHTHTTP + "/zzht/v1/api/users/updateAddress";
    public static String NEW_ORDER_WANTBUY = ZZHTHTTP + "/zzht/v1/api/wantbuy/reCreate";
    public static String LIVE_TYPE_DATA = ZZHTHTTP + "/zzht/v1/api/live/catalogs?type=";
    /**
     * The string ends with "/", so the caller appends a path segment rather than a query
     * parameter. SERVICE_TIME, WITHDRAW_CHECKTIME and the two margin endpoints follow the same
     * pattern.
     */
    public static String SERVICE_MOBILE = ZZHTHTTP + "/zzht/v1/api/users/serviceMobile/";
    public static String SERVICE_TIME = ZZHTHTTP + "/zzht/v1/api/users/serviceTime/";
    public static String LIMITED_TIME_PURCHASES_TIME = ZZHTHTTP + "/zzht/v1/api/buytime/getBuytimeTime";
    public static String LIMITED_TIME_PURCHASES_GOODS = ZZHTHTTP + "/zzht/v1/api/buytime/goods";
    public static String LIMITED_TIME_PURCHASES_REMIND = ZZHTHTTP + "/zzht/v1/api/buytime/goods/remindCount";
    public static String MERCHANTS_ORDER_PERMISSIONS = ZZHTHTTP + "/zzht/v1/api/wantbuy/setWantBuySeller";
    public static String SEARCH_LIBRARY_STANDARD_GOODS = ZZHTHTTP + "/zzht/v1/api/shop/standardGoods/search?goodsName=";
    public static String WANTBUY_CREATE = ZZHTHTTP + "/zzht/v1/api/wantbuy/create/v2";
    public static String WITHDRAW_CHECKTIME = ZZHTHTTP + "/zzht/v1/api/withdraw/checkTime/";
    /**
     * This has the same path as MESSAGE_REMINDING but ends in "?", ready for the caller to append
     * a query string. The next field holds the bare path.
     */
    public static String USER_MESSAGE_REMINDING = ZZHTHTTP + "/zzht/v1/api/users/userMessageReminding?";
    public static String MESSAGE_REMINDING = ZZHTHTTP + "/zzht/v1/api/users/userMessageReminding";
    public static String MARGIN_GET = ZZHTHTTP + "/zzht/v1/api/withdraw/permission/margin/";
    public static String CANCEL_MARGIN_GET = ZZHTHTTP + "/zzht/v1/api/withdraw/cancel/permission/margin/";

    // 立即购买的密钥
    public static final String CUSTOMER_SALT = "YOUR_CUSTOMER_SALT";

}
