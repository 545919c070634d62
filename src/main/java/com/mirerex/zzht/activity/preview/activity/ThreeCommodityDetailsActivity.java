/*
 * Shows one product's detail page and drives everything the user can do from it: asking the seller
 * in chat, adding or removing a favourite, sharing, copying product info, and opening the buy
 * dialog for a single, cart, group or time-limited purchase. initView either requests the product
 * from the server or, in preview mode, posts a canned success message, so both paths reach
 * setGoodsData on the main thread through the handler. setGoodsData parses the product into the
 * static newCommBean and calls initShare to fill the share fields and the single BuyListBean used
 * by payDialog. It then builds the chat card JSON, sets up the group-buy and countdown buttons,
 * attaches the GoodsTopFragment carousel and starts the barrage animation queue. Favourite state
 * is kept in intIsTF and synced with the handler, EventBus and the MySelfInfo linkage object.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;
import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.BuyCarActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.adapter.SlideFragmentPagerAdapter;
import com.mirerex.zzht.bean.Appraisalbean;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.BuytimeTimeBean;
import com.mirerex.zzht.bean.CohereBean;
import com.mirerex.zzht.bean.CommdityBackBean;
import com.mirerex.zzht.bean.GoodsDetailsEntity;
import com.mirerex.zzht.bean.GoodsImagesEntity;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LimitedTimeBean;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.bean.SellBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.customview.CustomExaminerRequestLayout;
import com.mirerex.zzht.fragment.GoodsTopFragment;
import com.mirerex.zzht.utils.ARouterUtils;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZZSharePreferencesUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.StandardDialog2;
import com.mirerex.zzht.utils.ui.ToastDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreeCommodityDetailsActivity extends BaseAPPCompatActivity implements View.OnClickListener {
    private TextView textSC;
    private Button butBuyCar;
    private Button butTopBuyCar;
    private Button butTopBuyCarTextNum;
    private Button butTopBuyCar2;
    private Button butTopBuyCarTextNum2;
    private TextView butBuy;
    private Button butShare;
    private Button butShare2;
    private FrameLayout frameBuyCar;
    private FrameLayout frameBuyCar2;


    private List<GoodsDetailsEntity> goodList = new ArrayList<>();

    private Button textBack;//返回上一页
    private Button textBack2;//返回上一页
    private String UserName;
    private JSONObject jsonData;
    /**
     * Static flag shared with other screens; onResume resets it to false every time this page
     * becomes visible.
     */
    public static boolean isClick = false;
    /**
     * Dispatches every click this activity registered for in initView. In preview mode the chat,
     * favourite, buy, group, share and second back buttons are never bound, so only the cart
     * entries and the first back button reach here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_commobtn_zixun:
                // Nothing happens until setGoodsData has filled newCommBean, so a tap before the
                // product has loaded is ignored.
                if (newCommBean != null) {
                    String zbIdTemp = String.valueOf(zbId);
                    String zbImgUrlStrTemp = strZBIcon;
                    String zbNameStrTemp = newCommBean.getUserDTO().getNickname();

                    // When the self-run store switch is "1" and the seller's id appears in
                    // own_store, the chat goes to the customer service account, with its avatar
                    // and a fixed display name, instead of the seller.
                    if ("1".equals(MySelfInfo.getInstance().own_store_off)) {
                        if (MySelfInfo.getInstance().own_store.contains(zbIdTemp)) {//自营店铺
                            zbIdTemp = MySelfInfo.getInstance().service_Id;
                            CustomerServiceBean tServiceBean = MySelfInfo.getInstance().mServiceBean;
                            if (tServiceBean != null) {
                                zbImgUrlStrTemp = tServiceBean.getServiceImgUrl();
                                zbNameStrTemp = "真真官方";
                            }
                        }
                    }


                    // A user cannot chat with themselves; if the resolved chat id equals the
                    // current user id, only a toast is shown.
                    if (!MySelfInfo.getInstance().getId().equals(zbIdTemp)) {

                        // When the page was opened from a chat ("im"), finishing returns to that
                        // chat instead of stacking a new ChatActivity.
                        if (!strType.equals("im")) {

                            intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("intType", "23");
                            intent.putExtra("dataJson", strJson);
                            // strJson is the type-23 product card built in setGoodsData; it is
                            // passed both in the intent and through MySelfInfo so the chat screen
                            // can send it.
                            MySelfInfo.getInstance().setStrData(strJson);
                            intent.putExtra("type", TIMConversationType.C2C);
                            intent.putExtra("identify", zbIdTemp);
                            intent.putExtra("leftImg", zbImgUrlStrTemp);
                            intent.putExtra("nickname", zbNameStrTemp);
                            intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_CHAT);
                            intent.putExtra("source_id", 0);
                            ToolFunUtil.saveSourceData(mContext, ZzhtConstants.ORDER_SOURCE_CHAT, 0);
                            startActivity(intent);
                        } else {
                            finish();
                        }
                    } else {
                        ToastUtils.showShort(mContext, getString(R.string.str_mytome));
                    }
                }
                break;
            case R.id.ll_commobtn_shoucang:
                // onIsLog returning true, or the product not having loaded yet, sends the user to
                // login instead of changing the favourite.
                if (newCommBean == null || ZZMainUtils.onIsLog()) {
                    onInttentLogin();
                } else {
                    MySelfInfo.getInstance().setIsQue(true);
                    // intIsTF works as a two-state toggle: 80003 means not favourited, so a tap
                    // adds the favourite; 80002 means favourited, so a tap removes it.
                    if (intIsTF == 80003) {
                        butSC();
                    } else {
                        deliteSC();
                    }
                }
                break;
            case R.id.commobtn_place_buycar:
                payDialog(1);
                break;
            case R.id.ll_self_bug:
                /**
                 *自购
                 */
                MobclickAgent.onEvent(mContext,"goods_buy_btn");
                // Buy type 1001 opens the dialog in time-limited mode, 0 in normal single
                // purchase, 1 from the cart button and 2 for group buy.
                payDialog(isTime?1001:0);
                break;

            case R.id.ll_group_bug:
                /**
                 *拼团
                 */
                mCohereBean = null;
                payDialog(2);
                break;
            case R.id.three_top2_text_back:
            case R.id.three_com_text_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.three_top2_but_share:
            case R.id.three_com_but_share:
                // The dialog opens once initShare has found the "goods_share_new" config entry and
                // set isshare, and also while the activity is finishing. Otherwise only a toast is
                // shown.
                if (isshare || isFinishing()) {
                    ShareWithCancelDialog shareDialog1 = new ShareWithCancelDialog(mContext,R.style.floag_dialog, this, strSubtitle, strTitle, strUrl, strId, strImgurl, 6);
                    Window dlgwin = shareDialog1.getWindow();
                    WindowManager.LayoutParams lp = dlgwin.getAttributes();
                    dlgwin.setGravity(Gravity.BOTTOM);
                    lp.width = JsonScreenUtils.getScreenWidth(mContext);
                    dlgwin.setWindowAnimations(R.style.mystyle);
                    shareDialog1.show();
                    shareDialog1.setClipListener(new ShareWithCancelDialog.ShareClipListener() {
                        @Override
                        public void onShare() {
                            copyProductInfo();
                        }
                    });
                } else {
                    ToastUtils.showShort(mContext);
                }
                break;
            case R.id.three_top2_frame:
            case R.id.three_top2_but_buycarnum:
            case R.id.three_top2_but_msgnum:
            case R.id.three_comn_frame:
            case R.id.three_com_but_buycarnum:
            case R.id.three_com_but_msgnum:
                // If the page was opened from the cart ("buycar"), finishing goes back to it.
                // Otherwise a fresh cart screen is opened and the route is recorded through
                // ARouterUtils.
                if ("buycar".equals(strType)) {
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                } else {
                    intent = new Intent(mContext, BuyCarActivity.class);
                    startActivity(intent);
                    MySelfInfo.getInstance().setStrArouter("/activity/BuyCarActivity");
                    ARouterUtils.onIntent(MySelfInfo.getInstance().getStrArouter());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a plain-text summary of name, price, link and first image, and puts it on the
     * clipboard. It needs newCommBean loaded and strUrl and strId set by initShare.
     */
    private void copyProductInfo() {
        String goodLink = strUrl + strId;
        String name = newCommBean.getName();
        float price;
        // Time-limited goods use the first time-limited entry's price and fall back to the base
        // price when that list is empty. Normal goods use the first size's price, which assumes at
        // least one size exists.
        if (isTime) {
            if (newCommBean.getGoodsBuytime() != null && newCommBean.getGoodsBuytime().size() > 0) {
                price = newCommBean.getGoodsBuytime().get(0).getGoodsBuytimeMoney();
            } else {
                price = newCommBean.getPrice();
            }
        } else {
            price = newCommBean.getGoodsSizes().get(0).getPrice();
        }

        GoodsImagesEntity goodsImages = null;
        if (newCommBean.getGoodsImages() != null && !newCommBean.getGoodsImages().isEmpty()) {
            goodsImages = newCommBean.getGoodsImages().get(0);
        }
        String imgName = "";
        if (goodsImages != null) {
            imgName = goodsImages.getImgName();
        }
        // Line breaks are stripped from the name so the clipboard text keeps one field per line.
        if (name.contains("\n")) {
            name = name.replace("\n", "");
        }
        String clipInfo = "**分享真真商品**\n商品名称:" + name + "\n商品价格:" + price + "\n商品链接:" + goodLink + "\n商品图片:" + ZzhtConstants.ZZHT_URL_TEST + imgName;
        // The confirmation toast appears only when the clipboard helper reports success.
        if (ToolFunUtil.clipBoard(mContext, clipInfo)) {
            ToastUtils.showShort(mContext, "已复制到剪贴板");
        }
    }

    private Intent intent;
    /**
     * Image bytes passed by the caller; they are decoded as an instant placeholder and also handed
     * to GoodsTopFragment.
     */
    private byte[] goodsImage;//商品图片的 byte 数组
    private GoodsSizesEntity goodsSizesEntity;
    private List<GoodsSizesEntity> goodsSizesList = new ArrayList<>();
    private Dialog proDialog;
    private Dialog tsDiaLog;

    private LinearLayout linTopBom;
    private LinearLayout linTopTop;
    private ImageView imgSC;
    private LinearLayout linZX;
    private TextView textlinCont;
    /**
     * Static so other classes can read the current product. It is overwritten by each setGoodsData
     * call and is not cleared in onDestroy.
     */
    public static NewCommBean newCommBean = null;
    private LinearLayout linSC;
    private int liveId;
    private com.alibaba.fastjson.JSONObject jsonSC2;
    private String strTitleBuff;
    private StandardDialog2 liveBuyDialog;
    /**
     * Remote config entries, taken from MySelfInfo. initShare reloads them when this list is null
     * or empty, and onDestroy drops the reference.
     */
    private List<WLPZBean> pzList = null; //网络配置列表
    /**
     * Holds the single BuyListBean that initShare appends. payDialog does nothing while it is
     * empty, which is the case until the product has loaded.
     */
    private ArrayList<BuyListBean> buyList = new ArrayList<>();
    private BuyListBean buyListBean = new BuyListBean();
    private String strImgurl;    //设置图片链接
    private String strId;  //goodId
    private String strUrl;  //网址
    private String strTitle;        //标题
    private String strSubtitle;        //副标题
    /**
     * Set only when initShare finds the "goods_share_new" entry; it gates the share dialog.
     */
    private boolean isshare = false;
    private String goodsId;
    private String strType;
    private int status;
    /**
     * Seller user id, set at the start of initShare. It is used for the chat target, the cart line
     * and the buy dialog.
     */
    private int zbId;  //主播ID ，用于加入购物车
    private String strZBIcon;
    private ViewPager viewPager;
    private LinearLayout ll_self_bug;
    private LinearLayout ll_group_bug;
    private TextView tv_group_price;
    private TextView tv_group_num;


    /**
     * All server results are funnelled through here so that UI changes run on the main thread.
     * Message 1 carries the raw product JSON, 20 marks the product as favourited and 21 as not
     * favourited.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Results that arrive after the user has left are dropped, so no view or dialog is
            // touched on a finishing activity.
            if (isFinishing()) {
                return;
            }
            // Every message, including the favourite ones, closes the loading dialog; proDialog is
            // null in preview mode, so it is checked first.
            if (proDialog != null) {
                proDialog.dismiss();
            }
            switch (msg.what) {
                case 1://服务器请求数据
                    setGoodsData((String) msg.obj);
                    break;
                // Favourited: updates the label and icon, flags the shared linkage object so other
                // screens refresh in onResume, and broadcasts sellBean.
                case 20:
                    if (!isFinishing()) {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        sellBean.setSell(true);
                        textSC.setText(R.string.str_is_collection);
                        if (MySelfInfo.getInstance().getmLinkageCollect() != null) {
                            MySelfInfo.getInstance().getmLinkageCollect().setRefre(true);
                            MySelfInfo.getInstance().getmLinkageCollect().setIsFavorite(1);
                        }
                        if (newCommBean != null) { // 收藏结果可能先于商品数据返回
                            newCommBean.setIsFavorite(1);
                        }
                        // Subscribers receive the same SellBean instance each time, with its sell
                        // flag flipped to match the new state.
                        EventBus.getDefault().post(sellBean);
                        imgSC.setBackgroundResource(R.drawable.sp_yishoucang);
                    }

                    break;
                case 21://取消收藏
                    if (!isFinishing()) {
                        textSC.setText(R.string.str_collection);
                        if (MySelfInfo.getInstance().getmLinkageCollect() != null) {
                            MySelfInfo.getInstance().getmLinkageCollect().setRefre(true);
                            MySelfInfo.getInstance().getmLinkageCollect().setIsFavorite(0);
                        }
                        newCommBean.setIsFavorite(0);
                        sellBean.setSell(false);
                        EventBus.getDefault().post(sellBean);
                        imgSC.setBackgroundResource(R.drawable.sp_shoucang);
                    }
                    break;
            }
        }
    };
    private SellBean sellBean = new SellBean();
    /**
     * 80003 for not favourited and 80002 for favourited, the same codes the favourite check
     * endpoint returns; it starts as not favourited until checkIsColl or butSC says otherwise.
     */
    private int intIsTF = 80003;//初始为取消收藏
    private Context mContext;
    private GoodsTopFragment goodsTopFragment;
    private String type_yulan;
    private NewCommBean yulan_bean;
    private CustomExaminerRequestLayout custom_request;
    public CohereBean mCohereBean;
    private Float mCoherePrice;
    private TabLayout tabView;
    private SharedPreferences ZzShare;

    private boolean isVip;
    private boolean isTime;
    private String mOrderSearchKey = "";
    private int mClientType;
    private int mOrderSourceType;
    private int mOrderSourceId;
    private boolean mFromSeller;

    /**
     * Entry point for callers. goods_id is sent as a String extra because initView reads "goodsId"
     * with getStringExtra. type_way "yesyulan" selects preview mode, and strType records the
     * source screen, such as "buycar" or "im".
     */
    public static void actionActivity(Context context, String type_way, int goods_id, String strType, boolean isTime, byte[] image) {
        Intent sIntent = new Intent(context, ThreeCommodityDetailsActivity.class);
        sIntent.putExtra("type_way", type_way); //  商品预览
        sIntent.putExtra("goodsId", String.valueOf(goods_id));  //商品id
        sIntent.putExtra("strType", strType);  // buycar
        sIntent.putExtra("isTime", isTime);
        sIntent.putExtra("goodsImage", image);  // 商品图片
        // NEW_TASK allows starting from a non-activity Context; CLEAR_TOP drops any activities
        // above an existing instance of this page in the task.
        sIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(sIntent);
    }

    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static ThreeCommodityDetailsActivity Classify_Thee;
    /**
     * Static type-23 chat card JSON built in setGoodsData and reset when the page is destroyed.
     */
    public static String strJson = "";

    /**
     * Clears the Glide memory cache before loading, then registers for EventBus events
     * (unregistered in onDestroy) before any view work in initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_commodity_details);


        mContext = this;
        Classify_Thee = this;
        Glide.get(this).clearMemory();
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Reads saved user data and intent extras, binds views, and then either simulates a server
     * response for preview mode or starts the real product and favourite requests.
     */
    private void initView() {

        // "nullJson" is the fallback user name when none has been saved; the name is later passed
        // to GoodsTopFragment.
        ZzShare = getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        UserName = ZzShare.getString("ZzUserName", "nullJson");
        isVip = ZzShare.getBoolean("vip",false);

        intent = getIntent();
        type_yulan = intent.getStringExtra("type_way");
        mFromSeller = intent.getBooleanExtra("from_seller",false);
        isTime = intent.getBooleanExtra("isTime", false);

        // All three source extras default to -1, meaning not supplied; onResume saves source data
        // only when source_type is not -1.
        mClientType = intent.getIntExtra("client_type", -1);
        mOrderSourceType = intent.getIntExtra("source_type", -1);
        mOrderSourceId = intent.getIntExtra("source_id", -1);

        // "source_id" is read both as an int and as a String so the value is captured whichever
        // type the caller stored; a String value becomes the search key that onResume prefers.
        try{
            mOrderSearchKey = intent.getStringExtra("source_id");
        } catch (Exception e) {
            JsonLogUtils.e("execption:", "Integer cannot be cast to java.lang.String");
        }

        // Without a client_type extra, client type 300 is saved.
        if (mClientType != -1) {
            ZZSharePreferencesUtils.saveClientType(mContext,mClientType);
        } else {
            ZZSharePreferencesUtils.saveClientType(mContext,300);
        }

        linTopBom = (LinearLayout) findViewById(R.id.three_top_xml_bom);
        linTopTop = (LinearLayout) findViewById(R.id.three_top_xml_top);
        linZX = (LinearLayout) findViewById(R.id.ll_commobtn_zixun);
        linSC = (LinearLayout) findViewById(R.id.ll_commobtn_shoucang);
        textlinCont = (TextView) findViewById(R.id.three_top2_text_cont);

        // The title text in the second toolbar starts fully transparent.
        textlinCont.setAlpha(0);

        tabView = (TabLayout) findViewById(R.id.four_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.four_pager);


        ll_self_bug = (LinearLayout) findViewById(R.id.ll_self_bug);



        butBuy = (TextView) findViewById(R.id.commobtn_place_order); // 立即购买
        butBuyCar = (Button) findViewById(R.id.commobtn_place_buycar); //  加入购物车


        ll_group_bug = (LinearLayout) findViewById(R.id.ll_group_bug);

        tv_group_price = (TextView) findViewById(R.id.tv_group_price);
        tv_group_num = (TextView) findViewById(R.id.tv_group_num);


        butShare = (Button) findViewById(R.id.three_com_but_share); // 分享
        butShare2 = (Button) findViewById(R.id.three_top2_but_share); // 分享
        textSC = (TextView) findViewById(R.id.commobtn_shoucang); // 收藏
        textBack = (Button) findViewById(R.id.three_com_text_back);
        textBack2 = (Button) findViewById(R.id.three_top2_text_back);
        frameBuyCar = (FrameLayout) findViewById(R.id.three_comn_frame);
        frameBuyCar2 = (FrameLayout) findViewById(R.id.three_top2_frame);  //购物车

        butTopBuyCar = (Button) findViewById(R.id.three_com_but_buycarnum); // 购物车
        butTopBuyCar2 = (Button) findViewById(R.id.three_top2_but_buycarnum); // 购物车
        butTopBuyCarTextNum = (Button) findViewById(R.id.three_com_but_msgnum); // 购物车数量
        butTopBuyCarTextNum2 = (Button) findViewById(R.id.three_top2_but_msgnum); // 购物车数量

        frameBuyCar.setVisibility(View.VISIBLE);
        frameBuyCar2.setVisibility(View.VISIBLE);

        frameBuyCar.setOnClickListener(this);
        frameBuyCar2.setOnClickListener(this);
        butTopBuyCar.setOnClickListener(this);
        butTopBuyCar2.setOnClickListener(this);
        butTopBuyCarTextNum.setOnClickListener(this);
        butTopBuyCarTextNum2.setOnClickListener(this);


        // Cart badge: shown only for a positive count, with any count above 99 shown as "99+", for
        // example 120 becomes "99+". A count of 0 leaves the badges in their layout state here,
        // while onResume hides them.
        if (MySelfInfo.getInstance().getBuyCarNum() > 0) {
            butTopBuyCarTextNum.setVisibility(View.VISIBLE);
            butTopBuyCarTextNum2.setVisibility(View.VISIBLE);
            if (MySelfInfo.getInstance().getBuyCarNum() <= 99) {
                butTopBuyCarTextNum.setText(String.valueOf(MySelfInfo.getInstance().getBuyCarNum()));
                butTopBuyCarTextNum2.setText(String.valueOf(MySelfInfo.getInstance().getBuyCarNum()));
            } else {
                butTopBuyCarTextNum.setText(String.valueOf("99+"));
                butTopBuyCarTextNum2.setText(String.valueOf("99+"));
            }
        }


        imgSC = (ImageView) findViewById(R.id.iv_commobtn_shoucang); // 图片收藏
        textBack.setOnClickListener(this);

        custom_request = (CustomExaminerRequestLayout) findViewById(R.id.custom_request);
        live_lin_feiji = (LinearLayout) findViewById(R.id.live_lin_feiji);
        feiji_tv = (TextView) findViewById(R.id.feiji_tv);
        // Preview mode takes the bean from the intent and posts a fake success response, so
        // setGoodsData runs the same display code without a network call. goodsId, strType and
        // liveId stay unset in this mode.
        if (type_yulan.equals("yesyulan")) {

            yulan_bean = (NewCommBean) intent.getSerializableExtra("bean_yulan");

            pzList = MySelfInfo.getInstance().getWlpzBeanList();
            // Posting through the handler rather than calling setGoodsData directly defers the
            // work until after initView finishes.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = "{\"res_code\":200,\"res_msg\":\"模拟测试\",\"datas\":{\"Json\":\"Json\"}}";
            handler.sendMessage(msg);

        } else {
            // liveId defaults to 0 when not opened from a live room and is passed on to the buy
            // dialog.
            liveId = intent.getIntExtra("liveId", 0);
            goodsId = intent.getStringExtra("goodsId");
            goodsImage = intent.getByteArrayExtra("goodsImage");
            strType = intent.getStringExtra("strType");
            pzList = MySelfInfo.getInstance().getWlpzBeanList();
            linZX.setOnClickListener(this);
            linSC.setOnClickListener(this);
            ll_self_bug.setOnClickListener(this);
            butBuyCar.setOnClickListener(this);
            butShare.setOnClickListener(this);
            butShare2.setOnClickListener(this);
            textBack2.setOnClickListener(this);
            ll_group_bug.setOnClickListener(this);
            // The loading dialog is closed by the handler on the first message, or by the
            // request's onError.
            proDialog = new Dialog(this, R.style.peogress_dialog2);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();
            // 数据的请求
            requestServer(goodsId);
            Log.i("sssd", "商品id" + goodsId);
            // The favourite check runs only for a logged-in user; otherwise the button keeps its
            // default not-favourited state.
            if (!ZZMainUtils.onIsLog()) {
                //判断是否已经收藏过的
                checkIsColl();
            }

        }

        // Decoding the passed bytes shows a placeholder at once, before the carousel fragment has
        // loaded.
        if (goodsImage != null) {
            Bitmap bitmapFromByte = BitmapFactory.decodeByteArray(goodsImage, 0, goodsImage.length);
            ImageView ivPlaceholder = (ImageView) findViewById(R.id.iv_placeholder);
            ivPlaceholder.setImageBitmap(bitmapFromByte);
        }


    }

    /**
     * Hit test in screen coordinates with inclusive edges. For example, a view at (100, 200)
     * measuring 50×40 contains x from 100 to 150 and y from 200 to 240.
     */
    private boolean touchEventInView(View v, float x, float y) {
        boolean bool = false;
        if (v != null) {
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);
            int left = loc[0];
            int top = loc[1];
            int right = left + v.getMeasuredWidth();
            int bottom = top + v.getMeasuredHeight();
            if (y >= top && y <= bottom && x >= left && x <= right) bool = true;
        }
        return bool;
    }

    /**
     * Called on the main thread after a CommdityBackBean is posted. It closes the buy dialog and
     * resets the cart line to quantity 1 and the first size, or the first time-limited spec.
     * buyList must already hold the line, so it must follow initShare.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommdity(CommdityBackBean commdityBackBean) {
        if (liveBuyDialog != null) {
            liveBuyDialog.dismiss();
        }
        // buyList.get(0) is the same buyListBean object, so the quantity and size reset below both
        // act on one line.
        buyList.get(0).setNum(1); // 默认数量为 1
        if (isTime) {
            if(newCommBean.getGoodsBuytime()!=null && newCommBean.getGoodsBuytime().size()>0) {
                buyListBean.setChecksize(newCommBean.getGoodsBuytime().get(0).getGoodsBuytimeSpecifications());
            }
        } else {
            buyListBean.setChecksize(newCommBean.getGoodsSizes().get(0).getName()); //默认尺码 为 第一个
        }
    }

    private LinearLayout live_lin_feiji;
    private TextView feiji_tv;
    private CircleImageView feiji_civ;
    private Animation feijiAnim;
    private boolean booFJAnim = false;
    /**
     * Queue of barrage texts for the plane animation; the head is the text on screen and is
     * removed when its animation ends.
     */
    private LinkedList<String> linkedList = new LinkedList<>();

    /**
     * Five-second one-shot timer that spaces out barrage animations; only onFinish does any work.
     */
    private TimeCount time;
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕调用
            onFJAnim();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
        }
    }

    /**
     * Plays the head of the barrage queue if nothing is animating, guarded by booFJAnim. When the
     * animation ends, the head is removed and, if any texts remain, the timer starts the next one
     * five seconds later. feijiAnim must already be loaded by setGoodsData.
     */
    private void onFJAnim() {
        if (!isFinishing()) {
            // booFJAnim stops a second call from restarting an animation that is already running.
            if (linkedList.size() != 0 && !booFJAnim) {
                booFJAnim = true;
                live_lin_feiji.setVisibility(View.VISIBLE);
                live_lin_feiji.startAnimation(feijiAnim);
                feiji_tv.setText("" + linkedList.getFirst());
            }

            //绑定到动画事件
            feijiAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {//动画开始时回调
                }

                @Override
                public void onAnimationRepeat(Animation animation) {//动画重复时回调
                }

                @Override
                public void onAnimationEnd(Animation animation) {//动画结束时回调
                    booFJAnim = false;
                    // removeFirst runs on every animation end, which relies on an animation only
                    // starting when the queue is non-empty.
                    linkedList.removeFirst();
                    if (linkedList.size() != 0) {
                        // The timer is created once and reused; onDestroy cancels it so no
                        // callback fires on a destroyed page.
                        if (time == null) {
                            time = new TimeCount(5000, 1000);//构造CountDownTimer对象
                        }
                        time.start();
                    }
                }
            });

        }
    }


    /**
     * 退出活动 解绑定
     */
    @Override
    protected void onDestroy() {
        // Besides unregistering from EventBus, pending handler messages are removed so late
        // network results cannot update this page, and static fields are reset.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler!=null) {
            handler.removeCallbacksAndMessages(null);//清除页面上所有挂起的所有相关消息和回调。
        }
        Classify_Thee = null;
        strJson = "";
        strJson = null;

        if (pzList!=null) {
            pzList = null;
        }

        if (time != null) {
            time.cancel();
            time = null;
        }
    }


    /**
     * 请求商品详情数据
     *
     * @param strGoodId
     */
    public void requestServer(String strGoodId) {
        // The URL is built from the goodsId field rather than the parameter. It always carries the
        // user id and the device info query, and appends "&type=1" for time-limited goods so the
        // server returns that variant.
        RequestParams rparams = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods/" + goodsId
                + "?userId=" + MySelfInfo.getInstance().getId() + "&" + SplaActivity.URL_DEVICE_INFO
                + (isTime?"&type=1":"");

        // The raw response is handed to the handler as message 1 so parsing and view updates run
        // on the main thread.
        JsonRes.getInstance(mContext).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = string;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(int code, String string) {
                // On failure, the loading dialog is closed and a dialog is shown whose confirm
                // action leaves the page.
                proDialog.dismiss();
                onToastDialog(R.string.str_qqsb);
            }
        });
    }


    /*
     * 服务器请求返回数据后，设置组件数据
     * */
    private void setGoodsData(String string) {

        // Only res_code 200 fills the page. 206001 shows the product-not-found dialog, any other
        // code the request-failed dialog, and a JSON error is only printed.
        try {
            JSONObject jsonObject = new JSONObject(string);
            jsonObject1 = new JSONObject();
            jsonData = new JSONObject();
            int code = jsonObject.optInt("res_code");
            if (code == 200) {
                JSONObject json = jsonObject.getJSONObject("datas");
                // Preview mode ignores the canned datas object and uses the bean passed in the
                // intent.
                if (type_yulan.equals("yesyulan")) {
                    newCommBean = yulan_bean;
                } else {
                    newCommBean = JSON.parseObject(json.toString(), NewCommBean.class);
                    // 供应商商品使用供应商图片
                    if (newCommBean != null && newCommBean.getSupplierGoodsId() > 0
                            && newCommBean.getSupplierGoodsImages() != null
                            && newCommBean.getSupplierGoodsImages().size() > 0) {
                        // For supplier goods with supplier images, the product image list is
                        // replaced in place. Each supplier image with a non-empty thumbnail
                        // contributes its big image, and any other adds a default icon.
                        List<GoodsImagesEntity> goodsImages = newCommBean.getGoodsImages();
                        if (goodsImages != null) {
                            goodsImages.clear();
                        } else {
                            goodsImages = new ArrayList<>();
                        }
                        for (NewCommBean.SupplierGoodsImagesBean supplierGoodsImagesBean : newCommBean.getSupplierGoodsImages()) {
                            if (!TextUtils.isEmpty(supplierGoodsImagesBean.getThumbnail())) {
                                goodsImages.add(new GoodsImagesEntity(supplierGoodsImagesBean.getBig()));
                                continue;
                            }
                            goodsImages.add(new GoodsImagesEntity("http://cdn.example/default_icon.png"));
                        }
                        newCommBean.setGoodsImages(goodsImages);
                    }
                }

                // 分享
                initShare();
                if (newCommBean != null) {
                    if (StringUtils.isBlank(newCommBean.getUserDTO().getIcon())) {
                        jsonData.put("userIcon", ZzhtConstants.DEFAULT_ICON);
                    } else if (!newCommBean.getUserDTO().getIcon().contains("http://")) {
                        strZBIcon = ZzhtConstants.ZZHT_URL_TEST + newCommBean.getUserDTO().getIcon();
                        jsonData.put("userIcon", ZzhtConstants.ZZHT_URL_TEST + newCommBean.getUserDTO().getIcon());
                    } else {
                        strZBIcon = newCommBean.getUserDTO().getIcon();
                        jsonData.put("userIcon", newCommBean.getUserDTO().getIcon());
                    }
                }
                // Builds the type-23 chat card: seller id and name, product id, first image
                // (host-prefixed when not absolute), title and base price, wrapped under "data".
                jsonObject1.put("MsgType", "23");
                jsonData.put("userId", "" + newCommBean.getUserDTO().getUserId());
                jsonData.put("userName", "" + newCommBean.getUserDTO().getNickname());
                jsonData.put("goodId", "" + newCommBean.getGoodsId());


                if (newCommBean.getGoodsImages() != null && !newCommBean.getGoodsImages().isEmpty()) {
                    if (!newCommBean.getGoodsImages().get(0).getImgName().contains("http")) {
                        jsonData.put("goodIcon", ZzhtConstants.ZZHT_URL_TEST + newCommBean.getGoodsImages().get(0).getImgName());
                    } else {
                        jsonData.put("goodIcon", newCommBean.getGoodsImages().get(0).getImgName());
                    }
                } else {
                    jsonData.put("goodIcon", ZzhtConstants.DEFAULT_ICON);
                }
                jsonData.put("goodTitle", "" + newCommBean.getName());
                jsonData.put("goodPrice", "" + newCommBean.getPrice());

                // Group buy applies only to normal goods. Sizes are sorted with GoodsSizesEntity's
                // own comparator, and the first one supplies the group price and headcount shown
                // on the group button.
                if (newCommBean.getGoodsSizes() != null && !isTime) {
                    List<GoodsSizesEntity> goodsSizes = newCommBean.getGoodsSizes();
                    if (goodsSizes.size() > 0) {
                        Collections.sort(goodsSizes, new GoodsSizesEntity());
                        GoodsSizesEntity gse = goodsSizes.get(0);
                        if (gse != null) {
                            mCoherePrice = gse.getCoherePrice();
                            tv_group_price.setText(String.valueOf("¥ " + mCoherePrice));
                            tv_group_num.setText(String.valueOf(gse.getCohereNum() + "人拼团"));
                            // The group button is shown only when that size has a positive group
                            // price, so 0 hides it. An empty size list leaves it as laid out.
                            if (gse.getCoherePrice() > 0) {
                                ll_group_bug.setVisibility(View.VISIBLE);
                            } else {
                                ll_group_bug.setVisibility(View.GONE);
                            }
                        } else {
                            ll_group_bug.setVisibility(View.GONE);
                        }
                    }
                }

                jsonObject1.put("data", jsonData);
                strJson = jsonObject1.toString();
                // A new fragment is created on each call and added below with add, not replace.
                goodsTopFragment = GoodsTopFragment.newInstance(goodsId, goodsImage);
                // Time-limited flow: status comes from the server, where initbtn treats 1 as
                // starting soon, 2 as buy now and 3 as ended. Without time-limited data the status
                // is forced to 3 (ended).
                if (isTime) {
                    BuytimeTimeBean.DatasBean goodsBuytimeTime = newCommBean.getGoodsBuytimeTime();
                    List<LimitedTimeBean.DatasBean.GoodsBuytimeBean> goodsBuytime = newCommBean.getGoodsBuytime();
                    if (goodsBuytimeTime != null && goodsBuytime!=null && goodsBuytime.size()>0) {
                        status = newCommBean.getGoodsBuytimeTime().getStatus();
                        goodsTopFragment.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                // Each countdown end moves status one step, 1 to 2 or 2 to 3, and
                                // redraws the buttons. A status of 3 stays 3.
                                switch (status) {
                                    case 1:
                                        status = 2;
                                        // 即将开始
                                        break;
                                    case 2:
                                        status = 3;
                                        // 开始抢购
                                        break;
                                }
                                initbtn();
                            }
                        });
                    } else {
                        status = 3;
                    }

                    initbtn();
                } else {
                    butBuy.setText("立即购买");
                    butBuyCar.setEnabled(true);
                    ll_self_bug.setEnabled(true);
                }
                // The fragment reports two things back: appraisal info, which fills and shows the
                // examiner layout, and a chosen group, which is stored and opens the group buy
                // dialog with it preselected.
                goodsTopFragment.setIExaminer(new GoodsTopFragment.IExaminer() {
                    @Override
                    public void onShowExaminerInfo(Appraisalbean appraisalbean) {
                        if (appraisalbean != null) {
                            custom_request.setAllData(appraisalbean);
                            custom_request.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onShowCountSelectFg(CohereBean cohereBean) {
                        if (cohereBean != null) {
                            mCohereBean = cohereBean;
                            payDialog(2);
                        }
                    }
                });
                //初始化顶部商品轮播图
                if (!isFinishing()) {
                    // commitAllowingStateLoss lets the fragment be added even if the response
                    // arrives after state has been saved. setData must come after creation because
                    // it passes buyList, which initShare filled.
                    getSupportFragmentManager().beginTransaction().add(R.id.flmain, goodsTopFragment).commitAllowingStateLoss();
                    goodsTopFragment.setData(newCommBean, strType, UserName, buyList, type_yulan, zbId, isTime);
                    goodsTopFragment.setFrom(mFromSeller);

                    viewPager.setAdapter(new SlideFragmentPagerAdapter(getSupportFragmentManager()));
                    tabView.setupWithViewPager(viewPager);
                }
                //飞机弹幕
                if (newCommBean != null && newCommBean.getBarrageList() != null && newCommBean.getBarrageList().size() > 0) {

                    // Barrage texts are appended to the queue, and the plane animation is loaded
                    // as linear and kept at its end frame before the first text plays.
                    for (int i = 0; i < newCommBean.getBarrageList().size(); i++) {
                        linkedList.add(newCommBean.getBarrageList().get(i));
                    }
                    feijiAnim = AnimationUtils.loadAnimation(this, R.anim.feiji_anim);
                    LinearInterpolator lin2 = new LinearInterpolator();
                    feijiAnim.setInterpolator(lin2);
                    feijiAnim.setFillAfter(true);
                    onFJAnim();
                }

            } else if (code == 206001) {
                // 206001 means the product does not exist; the dialog's confirm closes the page.
                onToastDialog(R.string.str_no_exist);
            } else {
                onToastDialog(R.string.str_qqsb);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Applies the time-limited status to the buttons. The cart button is disabled in every case,
     * the main button text changes, and self purchase is enabled only for status 2. Any other
     * status value leaves the buttons unchanged.
     */
    private void initbtn() {
        switch (status) {
            case 1:
                // 即将开始
                butBuy.setText("即将开始");
                butBuyCar.setEnabled(false);
                ll_self_bug.setEnabled(false);
                break;
            case 2:

                // 开始抢购
                butBuy.setText("立刻抢购");
                butBuyCar.setEnabled(false);
                butBuy.setEnabled(true);
                ll_self_bug.setEnabled(true);
                break;
            case 3:
                // 已结束
                butBuy.setText("已结束");
                butBuyCar.setEnabled(false);
                ll_self_bug.setEnabled(false);
                break;
        }
    }

    private ToastDialog toastDialog;
    private JSONObject jsonObject1;

    /**
     * Shows a message dialog whose confirm callback closes both the dialog and this page. It is
     * skipped when the activity is finishing.
     */
    private void onToastDialog(int id) {
        if (!isFinishing() && mContext != null) {
            toastDialog = new ToastDialog(mContext, R.style.toastDialog, getString(id), new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    toastDialog.dismiss();
                    finish();
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }

                @Override
                public void onError(int code, String string) {

                }
            });
            toastDialog.show();

        }

    }

    /*
     * 设置分享数据和商品数据
     * */
    private void initShare() {
        // Must run after newCommBean is set. zbId is taken first because the share and cart data
        // below use it.
        zbId = newCommBean.getUserDTO().getUserId();
        // When no config was cached, it is fetched through JsonRes, stored back in MySelfInfo, and
        // a toast is shown.
        if (pzList == null || pzList.size() == 0) {
            if (mContext != null && !isFinishing()) {
                pzList = JsonRes.getInstance(mContext).getWLPZ();
                MySelfInfo.getInstance().setWlpzBeanList(pzList);
                ToastUtils.showShort(mContext);
            }
        }
        // A null config list counts as size 0, so the loop is skipped and sharing stays disabled.
        int size = pzList == null ? 0 : pzList.size();
        for (int i = 0; i < size; i++) {
            // Only the "goods_share_new" entry sets the share fields; if several match, the last
            // one wins.
            if (pzList.get(i).getName().equals("goods_share_new")) {
                isshare = true;
                strTitleBuff = pzList.get(i).getTitle();

                strTitle = newCommBean.getRecommend();
                // 分享 URL 拼接

                if (pzList.get(i).getUrls().size() > 0) {
                    // Time-limited goods use the second URL when the entry has more than one;
                    // otherwise the first URL is used, or an empty string when there are none.
                    if (pzList.get(i).getUrls().size() > 1 && isTime){
                        strUrl = pzList.get(i).getUrls().get(1);
                    }else {
                        strUrl = pzList.get(i).getUrls().get(0);
                    }
                } else {
                    strUrl = "";
                }
                strId = "" + newCommBean.getGoodsId(); //商品ID
                // The share image is the host plus the first image name, or empty when there are
                // no images.
                if (newCommBean.getGoodsImages().isEmpty()) {
                    strImgurl = "";
                } else {
                    strImgurl = ZzhtConstants.ZZHT_URL_TEST + newCommBean.getGoodsImages().get(0).getImgName();//分享图片链接
                }

                // The entry's title template is filled by plain text replacement. For example,
                // "{title} only {price}" with name "Bag" and first-size price 99 gives "Bag only
                // 99.0", since a float is concatenated.
                if (strTitleBuff.contains("{price}")) {
                    float price;
                    if (isTime) {
                        if(newCommBean.getGoodsBuytime()!=null && newCommBean.getGoodsBuytime().size()>0) {
                            price = newCommBean.getGoodsBuytime().get(0).getGoodsBuytimeMoney();
                        } else {
                            price = newCommBean.getPrice();
                        }
                    } else {
                        price = newCommBean.getGoodsSizes().get(0).getPrice();
                    }
                    strTitleBuff = strTitleBuff.replace("{price}", "" + price);
                }

                if (strTitleBuff.contains("{nickname}")) {
                    strTitleBuff = strTitleBuff.replace("{nickname}", newCommBean.getUserDTO().getNickname());
                }
                if (strTitleBuff.contains("{address}")) {
                    strTitleBuff = strTitleBuff.replace("{address}", newCommBean.getUserDTO().getAddress());
                }
                if (strTitleBuff.contains("{title}")) {
                    strTitleBuff = strTitleBuff.replace("{title}", newCommBean.getName());
                }


                // The filled template becomes the share subtitle, while the product's recommend
                // text is the title.
                strSubtitle = strTitleBuff;
            }

        }

        //添加商品数据
        buyListBean.setDistributionType(newCommBean.getDistributionType());
        // Fills the single cart line used by the buy dialog, with quantity 1, checked, and the
        // first image name as stored, without a host prefix.
        buyListBean.setZbIcon(newCommBean.getUserDTO().getIcon());
        buyListBean.setStatus(newCommBean.getStatus());
        buyListBean.setZbName(newCommBean.getUserDTO().getNickname());
        buyListBean.setZbid("" + zbId);
        buyListBean.setName(newCommBean.getName());
        buyListBean.setGoodsid(newCommBean.getGoodsId());
        buyListBean.setNum(1);
        buyListBean.setChecknum(0);
        buyListBean.setIscheck(true);
        if (newCommBean.getGoodsImages().isEmpty()) {
            buyListBean.setImgurl("");
        } else {
            buyListBean.setImgurl(newCommBean.getGoodsImages().get(0).getImgName());

        }

        // The default selection is the first time-limited spec for time-limited goods, otherwise
        // the first size when sizes exist.
        if (isTime) {
            if(newCommBean.getGoodsBuytime()!=null && newCommBean.getGoodsBuytime().size()>0) {
                buyListBean.setChecksize(newCommBean.getGoodsBuytime().get(0).getGoodsBuytimeSpecifications());
                buyListBean.setChecksizeid(newCommBean.getGoodsBuytime().get(0).getGoodsBuytimeId());
            }
        } else if (newCommBean.getGoodsSizes() != null) {
            buyListBean.setChecksize(newCommBean.getGoodsSizes().get(0).getName());
            buyListBean.setChecksizeid(newCommBean.getGoodsSizes().get(0).getSizeId());
        }
        buyListBean.setExpressCost(newCommBean.getExpressCost());

        // Each size is copied field by field into a new entity, with a blank name stored as an
        // empty string, and appended to goodsSizesList.
        int size1 = newCommBean.getGoodsSizes() == null ? 0 : newCommBean.getGoodsSizes().size();
        for (int i = 0; i < size1; i++) {
            goodsSizesEntity = new GoodsSizesEntity();
            if (StringUtils.isBlank(newCommBean.getGoodsSizes().get(i).getName())) {
                goodsSizesEntity.setName("");
            } else {
                goodsSizesEntity.setName(newCommBean.getGoodsSizes().get(i).getName());
            }
            goodsSizesEntity.setGoodsId(newCommBean.getGoodsSizes().get(i).getGoodsId());
            goodsSizesEntity.setSizeId(newCommBean.getGoodsSizes().get(i).getSizeId());
            goodsSizesEntity.setPrice(newCommBean.getGoodsSizes().get(i).getPrice());
            goodsSizesEntity.setInventory(newCommBean.getGoodsSizes().get(i).getInventory());
            goodsSizesEntity.setCoherePrice(newCommBean.getGoodsSizes().get(i).getCoherePrice());
            goodsSizesEntity.setCohereNum(newCommBean.getGoodsSizes().get(i).getCohereNum());
            goodsSizesEntity.setMembershipPrice(newCommBean.getGoodsSizes().get(i).getMembershipPrice());

            goodsSizesList.add(goodsSizesEntity);
        }
        buyListBean.setGoodsSizesEntities(goodsSizesList);

        buyListBean.setGoodsBuytime(newCommBean.getGoodsBuytime());
        buyListBean.setGoodsBuytimeTime(newCommBean.getGoodsBuytimeTime());
        // The line is appended on each call, and initShare runs once per setGoodsData.
        buyList.add(buyListBean);
    }


    /*
     *底部立即购买 按钮点击事件
     */
    private void payDialog(int buyType) {
        // No dialog opens until the product has loaded and initShare has filled buyList. The
        // dialog also receives the seller, live room, source type, purchase limit and VIP flag.
        if (buyList.size() > 0) {
            liveBuyDialog = new StandardDialog2(mContext, R.style.host_info_dlg, buyList, 0, zbId, liveId, strType, buyType, newCommBean.getLimitBuy(), newCommBean.getLimitBuyNum(), isVip);
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = liveBuyDialog.getWindow().getAttributes();
            lp.width = display.getWidth(); //设置宽度
            Window dialogWindow = liveBuyDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.mystyle);//可更改（动画）
            liveBuyDialog.show();
            // The group selection is passed after show, and is null when the bottom group button
            // was used.
            liveBuyDialog.setPtData(mCohereBean);
            // When the dialog closes, the cart badges are refreshed from MySelfInfo. The threshold
            // here is below 99, so exactly 99 shows "99+", and a count of 0 leaves the badges
            // unchanged.
            liveBuyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (MySelfInfo.getInstance().getBuyCarNum() != 0) {
                        butTopBuyCarTextNum.setVisibility(View.VISIBLE);
                        butTopBuyCarTextNum2.setVisibility(View.VISIBLE);
                        if (MySelfInfo.getInstance().getBuyCarNum() < 99) {
                            butTopBuyCarTextNum.setText("" + MySelfInfo.getInstance().getBuyCarNum());
                            butTopBuyCarTextNum2.setText("" + MySelfInfo.getInstance().getBuyCarNum());
                        } else {
                            butTopBuyCarTextNum.setText("99+");
                            butTopBuyCarTextNum2.setText("99+");
                        }
                    }
                }
            });
        }
    }


    /*
    * 判断该商品是否已经收藏过的
    *
    * */
    private void checkIsColl() {
        // Asks the server whether this user has favourited the product. Only res_code 80002 is
        // acted on, by setting the favourited state through message 20; every other code keeps the
        // default.
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/favorite/check?userId="
                + MySelfInfo.getInstance().getId()+"&type="
                + "goods"+"&resourceId="+goodsId, params, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String responseInfo) {
                super.onSuccess(responseInfo);
                int rescode;
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    rescode = jsonObject.getInt("res_code");

                    if (rescode == 80002) {//"已经收藏过的"
                        intIsTF = 80002;
                        handler.sendEmptyMessage(20);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);

                Log.i("sssd", msg + "====获取是否收藏错误        " + errorCode);
            }
        });

    }

    /*
* 收藏
* */
    public void butSC() {
        // Adds the favourite through JsonRes. Both 200 (added) and 22008 (already favourited) set
        // state 80002 and post message 20; the second also shows a toast.
        RequestParams requestParams = new RequestParams();
        requestParams.applicationJson(jsonSC2);
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

        JsonRes.getInstance(mContext).getCollection("" + goodsId, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                int rescode;
                try {
                    if (isFinishing()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(string);
                    rescode = jsonObject.getInt("res_code");
                    if (rescode == 200) {//200==成功
                        intIsTF = 80002;//更改为已收藏
                        handler.sendEmptyMessage(20);
                    } else if (rescode == 22008) {//"已经收藏过了"
                        intIsTF = 80002;
                        handler.sendEmptyMessage(20);

                        if (mContext!=null && !isFinishing()) {
                            ToastUtils.showShort(mContext, "已经收藏过了");
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String string) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
            }
        });


    }

    /*
    * 取消收藏
    * */
    public void deliteSC() {
        // Removes the favourite through JsonRes. Only res_code 200 resets the state to 80003 and
        // posts message 21; failures just close the loading dialog.
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/x-www-form-urlencoded");
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        params.addFormDataPart("userId", "" + MySelfInfo.getInstance().getId());  //用户ID
        params.addFormDataPart("type", "goods");// 类型
        params.addFormDataPart("resourceId", "" + goodsId);// 资源ID
        JsonRes.getInstance(mContext).getDeleteCollection("" + goodsId, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                int rescode;
                try {
                    if (isFinishing()) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(string);
                    rescode = jsonObject.getInt("res_code");
                    if (rescode == 200) {
                        if (proDialog != null && proDialog.isShowing()) {
                            proDialog.dismiss();
                        }
                        intIsTF = 80003;
                        handler.sendEmptyMessage(21);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String string) {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
            }
        });

    }


    /*
  分享
  * */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so the share flows opened from the dialog receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Fades the first toolbar in as the content scrolls, with the y offset mapped to alpha over 0
     * to 500 and rounded to two decimals. For example, y 333 gives 0.666, which rounds to 0.67; y
     * of 500 or more gives 1.
     */
    public void getTop(int y) {

        if (y < 500) {
            if (linTopBom != null) {
                float fy = (float) y / 500;
                float num = Math.round(fy * 100) / (float) 100;
                linTopBom.setAlpha(num);
            }
        } else {
            linTopBom.setAlpha(1);
        }
    }

    /**
     * Resyncs state that other screens may have changed while this page was hidden: the cart
     * badge, the favourite state from the linkage object, and the order source data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Unlike initView, a count of 0 hides both badges here.
        if (MySelfInfo.getInstance().getBuyCarNum() > 0) {
            butTopBuyCarTextNum.setVisibility(View.VISIBLE);
            butTopBuyCarTextNum2.setVisibility(View.VISIBLE);

            if (MySelfInfo.getInstance().getBuyCarNum() <= 99) {
                butTopBuyCarTextNum.setText(MySelfInfo.getInstance().getBuyCarNum() + "");
                butTopBuyCarTextNum2.setText(MySelfInfo.getInstance().getBuyCarNum() + "");
            } else {
                butTopBuyCarTextNum.setText("99+");
                butTopBuyCarTextNum2.setText("99+");
            }
        } else {
            butTopBuyCarTextNum.setVisibility(View.GONE);
            butTopBuyCarTextNum2.setVisibility(View.GONE);
        }

        // The favourite state is copied only when the linkage object is flagged for refresh and
        // its value differs from the product's: 1 sets state 80002 and the favourited icon,
        // anything else sets 80003.
        if (MySelfInfo.getInstance().getmLinkageCollect() != null) {
            if (newCommBean != null && MySelfInfo.getInstance().getmLinkageCollect().isRefre() && MySelfInfo.getInstance().getmLinkageCollect().getIsFavorite() != newCommBean.getIsFavorite()) {
                newCommBean.setIsFavorite(MySelfInfo.getInstance().getmLinkageCollect().getIsFavorite());
                if (MySelfInfo.getInstance().getmLinkageCollect().getIsFavorite() == 1) {
                    intIsTF = 80002;
                    if (textSC != null && imgSC != null) {
                        textSC.setText("已收藏");
                        imgSC.setBackgroundResource(R.drawable.sp_yishoucang);
                    }
                } else {
                    intIsTF = 80003;
                    if (textSC != null && imgSC != null) {
                        textSC.setText("收藏");
                        imgSC.setBackgroundResource(R.drawable.sp_shoucang);
                    }
                }
            }
        }

        if (isClick) {
            isClick = false;
        }

        // When the caller supplied a source, it is saved again on each resume, using the search
        // key when present and the numeric source id otherwise.
        if (mOrderSourceType != -1) {
            if (TextUtils.isEmpty(mOrderSearchKey)) {
                ToolFunUtil.saveSourceData(mContext, mOrderSourceType, mOrderSourceId);
            } else {
                ToolFunUtil.saveSourceData(mContext, mOrderSourceType, mOrderSearchKey);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video in the carousel fragment is stopped whenever the page leaves the foreground.
        if (goodsTopFragment != null) {
            goodsTopFragment.stopVideo();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-out exit animation as the back buttons.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

}
