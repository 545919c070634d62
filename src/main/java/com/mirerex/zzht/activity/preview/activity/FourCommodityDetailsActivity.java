/*
 * Shows one product's detail screen. It reads launch extras and fetches the goods record from the
 * shop API, or, in preview mode, takes a bean passed in the intent; either way the body reaches
 * setGoodsData through a main-thread Handler. setGoodsData parses the record into the static
 * newCommBean, builds the chat card stored in static strJson, and fills share text and the single
 * BuyListBean through initShare before attaching GoodsTopFragment and a tabbed pager. Bottom
 * buttons open StandardDialog2 with a buy-type code, open chat or the cart, or add or remove a
 * favourite, whose result comes back as Handler message 20 or 21. Flash-sale goods carry a status
 * from 1 to 3 that the fragment's countdown advances and initbtn maps onto button states, and
 * queued barrage strings animate one at a time with a five-second pause between them.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

/**
 * 商品详情页面
 */
public class FourCommodityDetailsActivity extends BaseAPPCompatActivity implements View.OnClickListener {

    /**
     * Opened in initView on the "ZzhtShare" file and read once there for the user name and the vip
     * flag.
     */
    private SharedPreferences ZzShare;
    /**
     * Parsed goods record held statically, so other classes can read it and it is not tied to this
     * instance; set on each successful response in setGoodsData and read by almost every handler
     * below, and null before the first response.
     */
    public static NewCommBean newCommBean = null;
    /**
     * Public static flag that this class only ever resets to false, in onResume.
     */
    public static boolean isClick = false;
    private LinearLayout linTopBom, linTopTop;//头部布局,头部渐变
    private ViewPager viewPager;
    private TabLayout tabView;

    /**
     * The "data" payload of the product chat card, rebuilt from scratch on every setGoodsData
     * call.
     */
    private JSONObject jsonData;//关键的数据
    /**
     * Wrapper of the chat card holding MsgType "23" and the data payload; its string form becomes
     * strJson.
     */
    private JSONObject jsonObject1;
    /**
     * Serialized chat card, passed to ChatActivity as "dataJson" and cleared in onDestroy.
     */
    public static String strJson = "";//关键的json

    private TextView textlinCont;

    private LinearLayout linZX;//底部的资讯
    private LinearLayout linSC;//底部的收藏
    private ImageView imgSC;//底部收藏的图片
    private TextView textSC;//底部的收藏字体


    private LinearLayout ll_self_bug, ll_group_bug;//下面购买的按钮
    private TextView butBuy;//左边的马上购买的按钮
    private Button butBuyCar, butShare, butShare2;//左边的加入购物车
    private TextView tv_group_price, tv_group_num;
    private Button textBack, textBack2;
    private FrameLayout frameBuyCar;//右边的购物车的按钮
    private FrameLayout frameBuyCar2;//右边的购物车的按钮
    private Button butTopBuyCar, butTopBuyCar2;//右边的购物车的按钮
    private Button butTopBuyCarTextNum;//右边购物车上面的数字
    private Button butTopBuyCarTextNum2;//右边购物车上面的数字

    private Intent intent;
    private int mClientType;
    private String UserName;
    /**
     * Kept as a String because initView reads it with getStringExtra; it is appended as is to the
     * detail, favourite-check and favourite request URLs.
     */
    private String goodsId;//当然的id
    /**
     * Defaults to 0 when the launch intent has no "liveId" extra, and is only forwarded to
     * StandardDialog2.
     */
    private int liveId;

    private List<GoodsDetailsEntity> goodList = new ArrayList<>();
    private GoodsTopFragment goodsTopFragment;//头部的四个部分设置
    private Dialog proDialog;//转啊转的蒙版
    private Dialog tsDiaLog;

    /**
     * Compared with "yesyulan" in initView and setGoodsData; any other value means a normal detail
     * page, and the extra must be present because equals is called on it directly.
     */
    private String type_yulan;//判断是不是预览的二刷图文
    private NewCommBean yulan_bean;//预览的数据
    private Context mContext;
    /**
     * Flash-sale mode: adds type=1 to the detail request, takes prices and the default spec from
     * the goods buy-time list, picks the second share URL and hands button state to initbtn.
     */
    private boolean isTime;//判断是不是限时购
    /**
     * Group-buy price of the first size after the sizes are sorted with GoodsSizesEntity as the
     * comparator; shown on the group button.
     */
    private Float mCoherePrice;//商品拼团的价格
    /**
     * Posted on EventBus after each favourite change, carrying the new favourite flag.
     */
    private SellBean sellBean = new SellBean();
    /**
     * Set by the responses of checkIsColl, butSC and deliteSC; the favourite button reads it to
     * decide between adding and removing.
     */
    private int intIsTF = 80003;//判断是否收藏过了  80003表示没收藏  80002表示收藏
    private com.alibaba.fastjson.JSONObject jsonSC2;

    /**
     * Remote configuration entries; initShare searches them for the one named "goods_share_new".
     */
    private List<WLPZBean> pzList = null;
    /**
     * Receives only buyListBean, in initShare, so index 0 is that bean; payDialog does nothing
     * while the list is still empty.
     */
    private ArrayList<BuyListBean> buyList = new ArrayList<>();
    private BuyListBean buyListBean = new BuyListBean();
    private GoodsSizesEntity goodsSizesEntity = null;
    /**
     * Copies of the product sizes built in initShare and attached to buyListBean.
     */
    private List<GoodsSizesEntity> goodsSizesList = new ArrayList<>();

    //分享部分设置
    private String strTitle;
    /**
     * Share title template whose {price}, {nickname}, {address} and {title} placeholders initShare
     * fills in before copying it into strSubtitle.
     */
    private String strTitleBuff;
    private String strSubtitle;
    private String strUrl;
    private String strId;
    private String strImgurl;
    /**
     * True only once initShare has found the "goods_share_new" entry; the share buttons check it.
     */
    private boolean isshare = false;

    /**
     * Absolute URL of the seller's avatar, used as the left avatar when opening chat; it stays
     * unset when the seller has no icon.
     */
    private String strZBIcon;//直播间的头像
    private ToastDialog toastDialog;
    /**
     * onClick compares it: "im" makes the chat button finish this screen and "buycar" makes the
     * cart button finish it, instead of opening a new screen.
     */
    private String strType;//bar入口：buycar，im入口：im
    /**
     * The seller's user id from the goods record, used as the chat peer and passed to the purchase
     * dialog.
     */
    private int zbId;
    private CustomExaminerRequestLayout custom_request;//品检请求

    //限时购的状态,决定按钮是否可用
    private int status;
    /**
     * Created lazily as a 5-second delay between barrage animations and reused for each gap.
     */
    private TimeCount time;
    /**
     * The most recently opened purchase dialog; getCommdity dismisses it.
     */
    private StandardDialog2 liveBuyDialog;


    //弹幕动画
    private LinearLayout live_lin_feiji;
    /**
     * Loaded only when the record has a non-empty barrage list, which is also the only path that
     * starts onFJAnim.
     */
    private Animation feijiAnim;//动画
    private TextView feiji_tv;//飞机文字
    private CircleImageView feiji_civ;//飞机头像
    /**
     * Keeps a second animation from starting while one is still running.
     */
    private boolean booFJAnim = false;//判断动画在不在

    /**
     * Queue of barrage texts: the head is the one on screen, and it is removed when its animation
     * ends.
     */
    private LinkedList<String> linkedList = new LinkedList<>();

    /**
     * Group-buy data handed to StandardDialog2.setPtData; the fragment callback sets it and the
     * group button clears it first.
     */
    public CohereBean mCohereBean;

    /**
     * Read from the "from_seller" extra and only forwarded to GoodsTopFragment.setFrom.
     */
    private boolean mFromSeller;

    //预览做成静态变量
    public static FourCommodityDetailsActivity Classify_Thee;
    /**
     * Read from preferences and passed to StandardDialog2, which receives it as its last
     * constructor argument.
     */
    private boolean isVip;

    /**
     * Order attribution taken from the launch extras; -1 means absent, and onResume then saves
     * nothing.
     */
    private int mOrderSourceType;
    private int mOrderSourceId;
    private String mOrderSearchKey;

    /**
     * Starting the search key as an empty string lets onResume's TextUtils.isEmpty check fall back
     * to the numeric source id.
     */
    public FourCommodityDetailsActivity() {
        mOrderSearchKey = "";
    }

    //启动这个Activity的Intent
    public static void actionActivity(Context context, String type_way, int goodsId, String strType, boolean isTime) {
        Intent sIntent = new Intent(context, FourCommodityDetailsActivity.class);
        sIntent.putExtra("type_way", type_way); //启动Activity，是直播启动的，还是预览启动的。
        sIntent.putExtra("goodsId", String.valueOf(goodsId));//传递给services的ID
        sIntent.putExtra("strType", strType);//必传
        sIntent.putExtra("isTime", isTime);//特殊的情况
        sIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(sIntent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_commodity_details);
        mContext = this;
        Classify_Thee = this;//预览做成静态变量
        // Clears Glide's in-memory image cache before this screen loads its images.
        Glide.get(this).clearMemory();
        // Needed for getCommdity to receive CommdityBackBean events; without it the purchase
        // dialog would never close from an event.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Binds views and reads extras, then either feeds the preview bean through the Handler with no
     * request, or shows the spinner and starts the detail request and, when onIsLog is false, the
     * favourite check.
     */
    private void initView() {
        ZzShare = getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        // Falls back to "nullJson" when no user name has been saved.
        UserName = ZzShare.getString("ZzUserName", "nullJson");
        isVip = ZzShare.getBoolean("vip", false);

        intent = getIntent();
        type_yulan = intent.getStringExtra("type_way");//先判断是商品详情还是预览详情
        mFromSeller = intent.getBooleanExtra("from_seller", false);
        isTime = intent.getBooleanExtra("isTime", false);

        // -1 means no "client_type" extra; in that case 300 is saved below to mark an in-app
        // launch.
        mClientType = intent.getIntExtra("client_type", -1);//跳转流向的来源，浏览器还是app
        mOrderSourceType = intent.getIntExtra("source_type", -1);
        mOrderSourceId = intent.getIntExtra("source_id", -1);

        // The same "source_id" key is read as an int above and as a String here, so a caller may
        // pass either a numeric id or a search key; onResume prefers the string when it is
        // non-empty.
        try {
            mOrderSearchKey = intent.getStringExtra("source_id");
        } catch (Exception e) {
            JsonLogUtils.e("execption:", "Integer cannot be cast to java.lang.String");
        }

        if (mClientType != -1) {
            ZZSharePreferencesUtils.saveClientType(mContext, mClientType);
        } else {
            ZZSharePreferencesUtils.saveClientType(mContext, 300);//从App内部跳转的

        }
        //渐变布局，滑动的渐变
        linTopBom = (LinearLayout) findViewById(R.id.three_top_xml_bom);
        linTopTop = (LinearLayout) findViewById(R.id.three_top_xml_top);

        //底部的资讯和收藏
        linZX = (LinearLayout) findViewById(R.id.ll_commobtn_zixun);
        linSC = (LinearLayout) findViewById(R.id.ll_commobtn_shoucang);

        textlinCont = (TextView) findViewById(R.id.three_top2_text_cont);
        textlinCont.setAlpha(0);//将颜色透明设置成0

        //商品详情页面的滑动布局ui控件
        tabView = (TabLayout) findViewById(R.id.four_tabLayout);
        viewPager = (ViewPager) findViewById(R.id.four_pager);

        ll_self_bug = (LinearLayout) findViewById(R.id.ll_self_bug);//商品详情页面的圆角边框按钮
        butBuy = (TextView) findViewById(R.id.commobtn_place_order);//商品详情页面的圆角边框，属性按钮立即购买
        butBuyCar = (Button) findViewById(R.id.commobtn_place_buycar);//加入购物车
        ll_group_bug = (LinearLayout) findViewById(R.id.ll_group_bug);
        tv_group_price = (TextView) findViewById(R.id.tv_group_price);
        tv_group_num = (TextView) findViewById(R.id.tv_group_num);
        //分享
        butShare = (Button) findViewById(R.id.three_com_but_share);
        butShare2 = (Button) findViewById(R.id.three_top2_but_share);
        textSC = (TextView) findViewById(R.id.commobtn_shoucang);

        //返回
        textBack = (Button) findViewById(R.id.three_com_text_back);
        textBack2 = (Button) findViewById(R.id.three_top2_text_back);

        frameBuyCar = (FrameLayout) findViewById(R.id.three_comn_frame);//商品详情页面右边的购物车
        frameBuyCar2 = (FrameLayout) findViewById(R.id.three_top2_frame);//商品详情页面右边的购物车

        butTopBuyCar = (Button) findViewById(R.id.three_com_but_buycarnum);
        butTopBuyCar2 = (Button) findViewById(R.id.three_top2_but_buycarnum);

        butTopBuyCarTextNum = (Button) findViewById(R.id.three_com_but_msgnum);//购物车数量
        butTopBuyCarTextNum2 = (Button) findViewById(R.id.three_top2_but_msgnum);//购物车数量

        // Both cart frames are made visible regardless of mode.
        frameBuyCar.setVisibility(View.VISIBLE);
        frameBuyCar2.setVisibility(View.VISIBLE);

        frameBuyCar.setOnClickListener(this);
        frameBuyCar2.setOnClickListener(this);
        butTopBuyCar.setOnClickListener(this);
        butTopBuyCar2.setOnClickListener(this);
        butTopBuyCarTextNum.setOnClickListener(this);
        butTopBuyCarTextNum2.setOnClickListener(this);

        // Badge shown only for a positive cart count: 42 shows "42", 150 shows "99+", and 0 leaves
        // the badge as the layout has it.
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

        imgSC = (ImageView) findViewById(R.id.iv_commobtn_shoucang);

        // In preview mode only this back button and the cart controls above respond; every other
        // listener is attached in the else branch.
        textBack.setOnClickListener(this);

        custom_request = (CustomExaminerRequestLayout) findViewById(R.id.custom_request);

        live_lin_feiji = (LinearLayout) findViewById(R.id.live_lin_feiji);
        feiji_tv = (TextView) findViewById(R.id.feiji_tv);

        // In preview mode no request is made: a fixed body with res_code 200 is posted as message
        // 1, so setGoodsData takes its success path and then swaps in yulan_bean for the parsed
        // datas.
        if (type_yulan.equals("yesyulan")) {//二刷图文传入一刷图文的数据
            yulan_bean = (NewCommBean) intent.getSerializableExtra("bean_yulan");
            pzList = MySelfInfo.getInstance().getWlpzBeanList();

            // Going through the Handler runs preview data down the same path as a network
            // response.
            Message msg = new Message();
            msg.what = 1;
            msg.obj = "{\"res_code\":200,\"res_msg\":\"模拟测试\",\"datas\":{\"Json\":\"Json\"}}";
            handler.sendMessage(msg);
        } else {//商品详情先加入各种监听器

            liveId = intent.getIntExtra("liveId", 0);
            goodsId = intent.getStringExtra("goodsId");//给Fragment需要的子ID

            strType = intent.getStringExtra("strType");//im  buycar入口  判断都是同一个监听
            pzList = MySelfInfo.getInstance().getWlpzBeanList();

            linZX.setOnClickListener(this);
            linSC.setOnClickListener(this);
            ll_self_bug.setOnClickListener(this);
            butBuyCar.setOnClickListener(this);
            butShare.setOnClickListener(this);
            butShare2.setOnClickListener(this);
            textBack2.setOnClickListener(this);
            ll_group_bug.setOnClickListener(this);//拼团单独的购买

            // Spinner shown until handleMessage dismisses it on any message, or until the
            // request's onError does.
            proDialog = new Dialog(this, R.style.peogress_dialog);
            proDialog.setContentView(R.layout.progress_dialog);
            proDialog.show();

            // The response comes back as Handler message 1, which is the only way setGoodsData
            // runs for normal goods.
            requestServer(goodsId);//商品详情的接口
            Log.i("sssd", "商品id" + goodsId);
            // The favourite state is checked only when onIsLog() is false, the same condition
            // under which the favourite button proceeds instead of calling onInttentLogin.
            if (!ZZMainUtils.onIsLog()) {
                checkIsColl();//验证是否已经收藏
            }

        }
    }

    /**
     * Countdown used only as a delay: ticks are ignored, and onFinish starts the next barrage
     * animation.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }


        @Override
        public void onFinish() {
            onFJAnim();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Shows the head of the barrage queue if nothing is animating; the end listener removes that
     * head and, if more remain, starts the 5-second timer that calls back here. With the queue [a,
     * b], a is shown; when it ends a is removed, the timer runs, b is shown, and after b is
     * removed the empty queue stops the cycle.
     */
    private void onFJAnim() {
        if (!isFinishing()) {
            // Also keeps getFirst from running on an empty queue, which would throw
            // NoSuchElementException.
            if (linkedList.size() != 0) {//防止不能第一次执行到这里
                if (!booFJAnim) {
                    booFJAnim = true;
                    live_lin_feiji.setVisibility(View.VISIBLE);
                    live_lin_feiji.startAnimation(feijiAnim);
                    feiji_tv.setText("" + linkedList.getFirst());
                }
            }

            // The listener is set again on every call; feijiAnim is non-null here because this
            // method runs only after setGoodsData loads it, either directly or through the timer
            // created afterwards.
            feijiAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    booFJAnim = false;
                    // Removes the text just shown; the head is still that text because a new
                    // animation starts only after booFJAnim is cleared above.
                    linkedList.removeFirst();

                    if (linkedList.size() != 0) {
                        if (time == null) {
                            // 5000 ms in total with a 1000 ms tick; the same timer is restarted
                            // for every later gap.
                            time = new TimeCount(5 * 1000, 1 * 1000);
                        }
                        time.start();
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCommdity(CommdityBackBean bean) {
        if (liveBuyDialog != null) {
            liveBuyDialog.dismiss();
        }
        // buyList.get(0) is buyListBean itself, so this line and the setChecksize calls below
        // change the same bean.
        buyList.get(0).setNum(1);
        if (isTime) {
            if (newCommBean.getGoodsBuytime() != null && newCommBean.getGoodsBuytime().size() > 0) {
                buyListBean.setChecksize(newCommBean.getGoodsBuytime().get(0).getGoodsBuytimeSpecifications());
            }

        } else {
            buyListBean.setChecksize(newCommBean.getGoodsSizes().get(0).getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Passing null removes every pending message and callback, including an unhandled message
        // 1, 20 or 21.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Classify_Thee = null;
        strJson = "";
        strJson = null;
        if (pzList != null) {
            pzList = null;
        }
        // Cancelling keeps onFinish from calling onFJAnim on a destroyed screen.
        if (time != null) {
            time.cancel();
            time = null;
        }
    }

    /**
     * 拿到父页面需要的数据进行转换
     */
    public void requestServer(String strGoodId) {
        //网络访问上传数据部分
        RequestParams rparams = new RequestParams();
        // The path takes the goodsId field, followed by the current user's id and the shared
        // device-info query string.
        String url = "https://" + ZzhtConstants.ZZHTWAI +
                "/zzht/v1/api/shop/goods/" + goodsId + "?userId=" + MySelfInfo.getInstance().getId()
                + "&" + SplaActivity.URL_DEVICE_INFO + (isTime ? ("&type=1") : (""));
        JsonRes.getInstance(mContext).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // Handing the body to the Handler means parsing and view updates happen in
                // handleMessage on the main thread.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = string;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(int code, String string) {
                proDialog.dismiss();
                onToastDialog(R.string.str_qqsb);
            }
        });


    }


    /**
     * 商品列表的List赋值,包括视频文字和图片
     */
    private void setGoodsData(String msg) {
        // A malformed body only prints the JSONException; the spinner is already gone, so the
        // screen stays as it is without an error dialog.
        try {
            JSONObject jsonObject = new JSONObject(msg);
            jsonObject1 = new JSONObject();
            jsonData = new JSONObject();
            // 200 builds the page, 206001 shows the "does not exist" dialog, and any other code
            // shows the request-failed dialog; both dialogs close the screen when confirmed.
            int code = jsonObject.optInt("res_code");
            if (code == 200) {
                JSONObject json = jsonObject.getJSONObject("datas");
                if (type_yulan.equals("yesyulan")) {
                    newCommBean = yulan_bean;
                } else {
                    newCommBean = JSON.parseObject(json.toString(), NewCommBean.class);
                }
                // initShare runs before the null check below, so it needs a non-null newCommBean
                // with a UserDTO.
                initShare();
                if (newCommBean != null) {
                    if (StringUtils.isBlank(newCommBean.getUserDTO().getIcon())) {
                        jsonData.put("userIcon", ZzhtConstants.DEFAULT_ICON);
                    } else {
                        if (!newCommBean.getUserDTO().getIcon().contains("http://")) {
                            strZBIcon = ZzhtConstants.ZZHT_URL_TEST + newCommBean.getUserDTO().getIcon();
                            jsonData.put("userIcon", ZzhtConstants.ZZHT_URL_TEST + newCommBean.getUserDTO().getIcon());
                        } else {
                            strZBIcon = newCommBean.getUserDTO().getIcon();
                            jsonData.put("userIcon", newCommBean.getUserDTO().getIcon());
                        }
                    }
                }

                // Message type 23 matches the "intType" extra of "23" sent with this card to
                // ChatActivity.
                jsonObject1.put("MsgType", "23");
                jsonData.put("userId", "" + newCommBean.getUserDTO().getUserId());
                jsonData.put("userName", "" + newCommBean.getUserDTO().getNickname());
                jsonData.put("goodId", "" + newCommBean.getGoodsId());
                // The first product image becomes the card icon, prefixed with ZZHT_URL_TEST
                // unless it already contains "http"; with no images DEFAULT_ICON is used.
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
                // Group buying is set up only for non-flash-sale goods with at least one size; in
                // every other case this code leaves the group button's visibility as the layout
                // defines it.
                if (newCommBean.getGoodsSizes() != null && !isTime) {
                    List<GoodsSizesEntity> goodsSizes = newCommBean.getGoodsSizes();
                    if (goodsSizes.size() > 0) {
                        // Sorted with GoodsSizesEntity as its own comparator; initShare ran
                        // earlier, so the default spec it stored was chosen before this sort.
                        Collections.sort(goodsSizes, new GoodsSizesEntity());
                        GoodsSizesEntity temp = goodsSizes.get(0);
                        if (temp != null) {
                            mCoherePrice = temp.getCoherePrice();
                            tv_group_price.setText(String.valueOf("¥ " + mCoherePrice));
                            tv_group_num.setText(String.valueOf(temp.getCohereNum()) + "人拼团");
                            // The group button appears only for a positive group price, so 0 hides
                            // it.
                            if (temp.getCoherePrice() > 0) {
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
                strJson = jsonObject1.toString();//键值对赋值，只在判断后才赋值进去
                // The fragment is built here but only attached further down, when the screen is
                // not finishing.
                goodsTopFragment = GoodsTopFragment.newInstance(goodsId, null);
                if (isTime) {//属于限时购
                    // The server status is used only when both the buy-time header and a non-empty
                    // buy-time list exist; otherwise status 3 disables buying as ended.
                    BuytimeTimeBean.DatasBean goodsBuytimeTime = newCommBean.getGoodsBuytimeTime();
                    List<LimitedTimeBean.DatasBean.GoodsBuytimeBean> goodsBuytime = newCommBean.getGoodsBuytime();
                    if (goodsBuytimeTime != null && goodsBuytime != null && goodsBuytime.size() > 0) {
                        status = newCommBean.getGoodsBuytimeTime().getStatus();
                        // Each countdown end moves the status one step: 1 becomes 2, so "not
                        // started" turns into "buy now", and 2 becomes 3, which ends the sale;
                        // initbtn then updates the buttons.
                        goodsTopFragment.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                            @Override
                            public void onEnd(CountdownView cv) {
                                switch (status) {
                                    case 1:
                                        status = 2;
                                        break;
                                    case 2:
                                        status = 3;
                                        break;
                                    default:
                                        break;
                                }
                                initbtn();
                            }
                        });
                    } else {
                        status = 3;
                    }
                    // Applies the starting status immediately, before any countdown ends.
                    initbtn();
                } else {
                    // Ordinary goods always get enabled buy and cart buttons.
                    butBuy.setText("立即购买");
                    butBuyCar.setEnabled(true);
                    ll_self_bug.setEnabled(true);
                }
                // The fragment calls back to show examiner info in custom_request and to open the
                // group-buy dialog with a CohereBean it picked.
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
                // commitAllowingStateLoss lets the fragment be added even when the response
                // arrives after the activity state has been saved.
                if (!isFinishing()) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.flmain, goodsTopFragment)
                            .commitAllowingStateLoss();

                    // Gives the fragment the parsed bean, the shared buyList and the mode flags;
                    // buyList already holds buyListBean because initShare ran above.
                    goodsTopFragment.setData(newCommBean, strType, UserName, buyList, type_yulan, zbId, isTime);
                    goodsTopFragment.setFrom(mFromSeller);
                    viewPager.setAdapter(new SlideFragmentPagerAdapter(getSupportFragmentManager()));
                    tabView.setupWithViewPager(viewPager);//联系起来

                }

                //添加飞机弹幕
                if (newCommBean != null && newCommBean.getBarrageList() != null && newCommBean.getBarrageList().size() > 0) {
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
                onToastDialog(R.string.str_no_exist);

            } else {
                onToastDialog(R.string.str_qqsb);
            }


        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    //只有闪购有这个
    private void initbtn() {
        switch (status) {
            case 1:
                butBuy.setText("即将开始");
                butBuyCar.setEnabled(false);
                ll_self_bug.setEnabled(false);
                break;
            case 2:
                butBuy.setText("立刻抢购");
                butBuyCar.setEnabled(false);
                butBuy.setEnabled(true);
                ll_self_bug.setEnabled(true);
                break;
            case 3:
                butBuy.setText("已结束");
                butBuyCar.setEnabled(false);
                ll_self_bug.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a modal message whose confirmation closes the screen with a slide animation; nothing
     * is shown once the screen is finishing.
     */
    private void onToastDialog(int sourceId) {
        if (!isFinishing() && mContext != null) {
            toastDialog = new ToastDialog(mContext, R.style.toastDialog, getString(sourceId), new JsonCallback() {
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

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (proDialog != null) {
                proDialog.dismiss();
            }
            switch (msg.what) {
                case 1:
                    setGoodsData((String) msg.obj);
                    break;
                // A favourite was added or confirmed: the label, icon and newCommBean flag are
                // updated, the shared linkage object is flagged for refresh so another screen can
                // resync in its onResume, and sellBean is posted.
                case 20://收藏成功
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
                        newCommBean.setIsFavorite(1);
                        EventBus.getDefault().post(sellBean);
                        imgSC.setBackgroundResource(R.drawable.sp_yishoucang);
                    }
                    break;
                // Mirror of message 20 for a removed favourite: the flag becomes 0 and sellBean
                // carries false.
                case 21://取消收藏成功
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
                default:
                    break;
            }
        }
    };

    /**
     * 在这边数据汇总，以及一些其他的数据
     */
    private void initShare() {
        zbId = newCommBean.getUserDTO().getUserId();
        // With no cached config it is loaded synchronously through JsonRes, cached on MySelfInfo
        // for later screens, and a short toast is shown.
        if (pzList == null || pzList.size() == 0) {
            if (mContext != null && !isFinishing()) {
                pzList = JsonRes.getInstance(mContext).getWLPZ();
                MySelfInfo.getInstance().setWlpzBeanList(pzList);
                ToastUtils.showShort(mContext);
            }
        }
        // A config list that is still null counts as empty, so the loop is skipped and isshare
        // stays false.
        int size = pzList == null ? 0 : pzList.size();
        for (int i = 0; i < size; i++) {
            if (pzList.get(i).getName().equals("goods_share_new")) {//找到对应的网络资源文件
                isshare = true;
                strTitleBuff = pzList.get(i).getTitle();
                strTitle = newCommBean.getRecommend();//分享真题文案
                // With URLs [u0, u1] a flash sale shares u1 and anything else shares u0; with a
                // single URL u0 is always used, and with none the URL is an empty string.
                if (pzList.get(i).getUrls().size() > 0) {
                    if (pzList.get(i).getUrls().size() > 1 && isTime) {
                        strUrl = pzList.get(i).getUrls().get(1);//分享超链接
                    } else {
                        strUrl = pzList.get(i).getUrls().get(0);//分享超链接
                    }

                } else {
                    strUrl = "";
                }

                strId = "" + newCommBean.getGoodsId();
                if (newCommBean.getGoodsImages().isEmpty()) {
                    strImgurl = "";
                } else {
                    // The share image is the first image name with ZZHT_URL_TEST in front of it.
                    strImgurl = ZzhtConstants.ZZHT_URL_TEST + newCommBean.getGoodsImages().get(0).getImgName();//分享的图片
                }

                // Placeholders are replaced in turn: with the template "{title} only {price}", the
                // name "Bag" and a first-size price of 99, the result is "Bag only 99.0", because
                // the float price is turned into text with string concatenation.
                if (strTitleBuff.contains("{price}")) {
                    float price;
                    if (isTime) {
                        if (newCommBean.getGoodsBuytime() != null && newCommBean.getGoodsBuytime().size() > 0) {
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

                // The filled template becomes the share subtitle, while strTitle holds the
                // product's recommend text.
                strSubtitle = strTitleBuff;
            }
        }

        // Defaults for the purchase dialog: quantity 1, checked, check count 0, and the raw first
        // image name with no host prefix.
        buyListBean.setDistributionType(newCommBean.getDistributionType());//分销相关
        buyListBean.setZbIcon(newCommBean.getUserDTO().getIcon());//主播头像
        buyListBean.setStatus(newCommBean.getStatus());
        buyListBean.setZbName(newCommBean.getUserDTO().getNickname());//主播昵称
        buyListBean.setZbid("" + zbId);//直播间id
        buyListBean.setName(newCommBean.getName());//商品的名称
        buyListBean.setGoodsid(newCommBean.getGoodsId());//商品的id
        buyListBean.setNum(1);//购买数量
        buyListBean.setChecknum(0);
        buyListBean.setIscheck(true);
        if (newCommBean.getGoodsImages().isEmpty()) {
            buyListBean.setImgurl("");
        } else {
            buyListBean.setImgurl(newCommBean.getGoodsImages().get(0).getImgName());
        }

        // The default spec is the first flash-sale entry in flash-sale mode and the first size
        // otherwise, both taken from the server order.
        if (isTime) {
            if (newCommBean.getGoodsBuytime() != null && newCommBean.getGoodsBuytime().size() > 0) {
                buyListBean.setChecksize(newCommBean.getGoodsBuytime().get(0).getGoodsBuytimeSpecifications());//设置进去默认一个
                buyListBean.setChecksizeid(newCommBean.getGoodsBuytime().get(0).getGoodsBuytimeId());//设置进去默认一个
            }
        } else {
            if (newCommBean.getGoodsSizes() != null) {
                buyListBean.setChecksize(newCommBean.getGoodsSizes().get(0).getName());
                buyListBean.setChecksizeid(newCommBean.getGoodsSizes().get(0).getSizeId());
            }

        }
        buyListBean.setExpressCost(newCommBean.getExpressCost());
        // Each size is copied into a new entity with a blank name turned into ""; the list is
        // appended to, not cleared first.
        int size1 = newCommBean.getGoodsSizes() == null ? 0 : newCommBean.getGoodsSizes().size();
        for (int j = 0; j < size1; j++) {
            goodsSizesEntity = new GoodsSizesEntity();
            if (StringUtils.isBlank(newCommBean.getGoodsSizes().get(j).getName())) {
                goodsSizesEntity.setName("");
            } else {
                goodsSizesEntity.setName(newCommBean.getGoodsSizes().get(j).getName());
            }
            goodsSizesEntity.setGoodsId(newCommBean.getGoodsSizes().get(j).getGoodsId());
            goodsSizesEntity.setSizeId(newCommBean.getGoodsSizes().get(j).getSizeId());
            goodsSizesEntity.setPrice(newCommBean.getGoodsSizes().get(j).getPrice());
            goodsSizesEntity.setInventory(newCommBean.getGoodsSizes().get(j).getInventory());
            goodsSizesEntity.setCoherePrice(newCommBean.getGoodsSizes().get(j).getCoherePrice());
            goodsSizesEntity.setCohereNum(newCommBean.getGoodsSizes().get(j).getCohereNum());
            goodsSizesEntity.setMembershipPrice(newCommBean.getGoodsSizes().get(j).getMembershipPrice());
            goodsSizesList.add(goodsSizesEntity);
        }
        buyListBean.setGoodsSizesEntities(goodsSizesList);

        //存进去买手限时购
        buyListBean.setGoodsBuytime(newCommBean.getGoodsBuytime());
        buyListBean.setGoodsBuytimeTime(newCommBean.getGoodsBuytimeTime());

        // After this add, payDialog and getCommdity have a bean to work with.
        buyList.add(buyListBean);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_commobtn_zixun://滑过来的部分
                if (newCommBean != null) {
                    String zbIdTemp = String.valueOf(zbId);
                    String zbImgUrlStrTemp = strZBIcon;
                    String zbNameStrTemp = newCommBean.getUserDTO().getNickname();
                    //自营店铺，统一跳转为聊天
                    if ("1".equals(MySelfInfo.getInstance().own_store_off) && MySelfInfo.getInstance().own_store.contains(zbIdTemp)) {
                        zbIdTemp = MySelfInfo.getInstance().service_Id;
                        CustomerServiceBean mServiceBean = MySelfInfo.getInstance().mServiceBean;
                        if (mServiceBean != null) {
                            zbImgUrlStrTemp = mServiceBean.getServiceImgUrl();
                            zbNameStrTemp = "真真官方";
                        }
                    }

                    // Chatting with yourself only shows a toast; from the "im" entry the button
                    // finishes this screen instead of opening a second chat.
                    if (!MySelfInfo.getInstance().getId().equals(zbIdTemp)) {//不能和自己发消息
                        if (!strType.equals("im")) {//跳到聊天
                            // The chat gets the product card as message type 23 in a C2C
                            // conversation, and the order source is set to chat with id 0, both in
                            // the extras and in saved preferences.
                            intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("intType", "23");
                            intent.putExtra("dataJson", strJson);
                            MySelfInfo.getInstance().setStrData(strJson);
                            intent.putExtra("type", TIMConversationType.C2C);
                            intent.putExtra("identify", zbIdTemp);
                            intent.putExtra("leftImg", zbImgUrlStrTemp);
                            intent.putExtra("nickname", zbNameStrTemp);
                            intent.putExtra("source_type", ZzhtConstants.ORDER_SOURCE_CHAT);
                            intent.putExtra("source_id", 0);
                            ToolFunUtil.saveSourceData(mContext, ZzhtConstants.ORDER_SOURCE_CHAT, 0);
                            startActivity(intent);
                        } else {//返回到聊天
                            finish();
                        }
                    } else {
                        ToastUtils.showShort(mContext, getString(R.string.str_mytome));
                    }
                }

                break;
            case R.id.ll_commobtn_shoucang://若果没有收藏就收藏，跳转页面

                // A missing record or a logged-out user goes to onInttentLogin instead of changing
                // the favourite.
                if (newCommBean == null || ZZMainUtils.onIsLog()) {
                    onInttentLogin();
                    return;
                }
                MySelfInfo.getInstance().setIsQue(true);
                if (intIsTF == 80003) {//没有收藏过
                    butSC();
                } else {//收藏过
                    deliteSC();
                }
                break;
            // Buy-type codes for StandardDialog2: 1 for the cart, 0 for buying now, 1001 for a
            // flash-sale purchase and 2 for a group buy.
            case R.id.commobtn_place_buycar://加入购物车
                payDialog(1);
                break;
            case R.id.ll_self_bug:
                MobclickAgent.onEvent(mContext, "goods_buy_btn");
                payDialog(isTime ? 1001 : 0);//购买支付
                break;
            case R.id.ll_group_bug:
                // Cleared so this dialog gets null from setPtData, unlike the fragment path that
                // passes a chosen CohereBean.
                mCohereBean = null;
                payDialog(2);
                break;
            case R.id.three_top2_text_back://顶部部分布置
            case R.id.three_com_text_back:

                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.three_top2_but_share://顶部分享的按钮
            case R.id.three_com_but_share://顶部分享的按钮

                // The share dialog sits at the bottom at full screen width, and its copy option
                // calls copyProductInfo.
                if (isshare || isFinishing()) {
                    ShareWithCancelDialog shareDialog1 = new ShareWithCancelDialog(mContext,
                            R.style.floag_dialog, FourCommodityDetailsActivity.this, strSubtitle, strTitle, strUrl, strId, strImgurl, 6);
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
            case R.id.three_top2_frame: //右边第二个底部分的布置
            case R.id.three_top2_but_buycarnum:
            case R.id.three_top2_but_msgnum:
            case R.id.three_comn_frame:
            case R.id.three_com_but_buycarnum:
            case R.id.three_com_but_msgnum: //顶部的第一个底部分布置
                // From the cart entry, finishing returns to the cart; otherwise the cart screen is
                // opened and its route is also passed to ARouterUtils.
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
     * Copies a text block with the product name, price, link and image to the clipboard. The link
     * is strUrl followed by strId, so "U" and "42" give "U42". The price follows the same rules as
     * the share title, and the toast appears only when clipBoard reports success.
     */
    private void copyProductInfo() {
        String goodLink = strUrl + strId;
        String name = newCommBean.getName();
        float price;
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

        // Newlines are removed so the name stays on its single line of the copied text.
        if (name.contains("\n")) {
            name = name.replace("\n", "");
        }

        String clipInfo = "**分享真真商品**" + "\n" + "商品名称:" + (name)
                + "\n" + "商品价格:" + price + "\n" + "商品链接:" + goodLink + "\n" + "商品图片:" + ZzhtConstants.ZZHT_URL_TEST + imgName;

        if (ToolFunUtil.clipBoard(mContext, clipInfo)) {
            ToastUtils.showShort(mContext, "已复制到剪贴板");
        }
    }

    /**
     * Opens the bottom purchase sheet for the given buy type; it does nothing until initShare has
     * filled buyList.
     */
    private void payDialog(int buyType) {
        if (buyList.size() > 0) {
            liveBuyDialog = new StandardDialog2(mContext, R.style.host_info_dlg, buyList, 0, zbId, liveId, strType, buyType, newCommBean.getLimitBuy(), newCommBean.getLimitBuyNum(), isVip);
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = liveBuyDialog.getWindow().getAttributes();
            // The dialog takes the full display width.
            lp.width = display.getWidth();

            Window dialogWindow = liveBuyDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.mystyle);

            liveBuyDialog.show();
            // Called after show, with whatever mCohereBean holds at that moment, which may be
            // null.
            liveBuyDialog.setPtData(mCohereBean);
            liveBuyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // On close the cart badge is refreshed: 98 shows "98", 99 or more shows "99+",
                    // and 0 leaves the badge unchanged.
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


    /**
     * 商品详情的收藏验证
     */
    private void checkIsColl() {
        // Checks with a bearer token whether this product is a favourite; only res_code 80002 is
        // acted on, by marking it as a favourite and posting message 20, so any other code keeps
        // 80003. Failures are only logged.
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " +
                MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI +
                "/zzht/v1/api/favorite/check?userId=" + MySelfInfo.getInstance().getId() + "&type=goods" +
                "&resourceId=" + goodsId, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 80002) {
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


    /**
     * 加入收藏
     */

    public void butSC() {
        // Adds the favourite through JsonRes; 200 and 22008 both mark the product as a favourite
        // and post message 20, and 22008 also says it was already saved. Responses are ignored
        // once the screen is finishing, and errors only close the spinner.
        RequestParams requestParams = new RequestParams();
        requestParams.applicationJson(jsonSC2);
        requestParams.addHeader("Authorization", "Bearer " +
                MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(mContext).getCollection("" + goodsId, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    if (!isFinishing()) {
                        JSONObject jsonObject = new JSONObject(string);
                        int resCode = jsonObject.getInt("res_code");
                        if (resCode == 200) {
                            intIsTF = 80002;
                            handler.sendEmptyMessage(20);
                        } else if (resCode == 22008) {
                            intIsTF = 80002;
                            handler.sendEmptyMessage(20);
                            if (mContext != null && !isFinishing()) {
                                ToastUtils.showShort(mContext, "已经收藏过了");
                            }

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

    /**
     * 取消收藏
     */
    public void deliteSC() {
        // Removes the favourite through JsonRes; only res_code 200 resets the flag to 80003 and
        // posts message 21, so any other code leaves the state as it was.
        RequestParams requestParams = new RequestParams();

        requestParams.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestParams.addHeader("Authorization", "Bearer " +
                MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", "" + MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("type", "goods");
        requestParams.addFormDataPart("resourceId", "" + goodsId);
        JsonRes.getInstance(mContext).getDeleteCollection("" + goodsId, new JsonCallback() {
            @Override
            public void onSuccess(String string) {

                try {
                    if (!isFinishing()) {
                        JSONObject jsonObject = new JSONObject(string);
                        int resCode = jsonObject.getInt("res_code");
                        if (resCode == 200) {
                            if (proDialog != null && proDialog.isShowing()) {
                                proDialog.dismiss();
                            }
                            intIsTF = 80003;
                            handler.sendEmptyMessage(21);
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the header's opacity from the scroll offset: 123 gives 123/500 = 0.246, which is
     * rounded to two places as 0.25, and any offset of 500 or more gives full opacity.
     */
    public void getTop(int y) {
        //绝对距离顶部的距离为0-500  Y轴由透明到不透明
        //头部的透明值
        if (y < 500) {
            if (linTopBom != null) {
                float fy = (float) y / 500;
                float num = (float) Math.round(fy * 100) / 100;
                linTopBom.setAlpha(num);
            }
        } else {
            linTopBom.setAlpha(1);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MySelfInfo.getInstance().getBuyCarNum() > 0) {
            butTopBuyCarTextNum.setVisibility(View.VISIBLE);
            butTopBuyCarTextNum2.setVisibility(View.VISIBLE);
            if (MySelfInfo.getInstance().getBuyCarNum() <= 99) {
                butTopBuyCarTextNum.setText("" + MySelfInfo.getInstance().getBuyCarNum());
                butTopBuyCarTextNum2.setText("" + MySelfInfo.getInstance().getBuyCarNum());
            } else {
                butTopBuyCarTextNum.setText("99+");
                butTopBuyCarTextNum2.setText("99+");
            }
        } else {
            butTopBuyCarTextNum.setVisibility(View.GONE);
            butTopBuyCarTextNum2.setVisibility(View.GONE);
        }

        if (MySelfInfo.getInstance().getmLinkageCollect() != null && newCommBean != null) {
            if (MySelfInfo.getInstance().getmLinkageCollect().isRefre()) {
                if (MySelfInfo.getInstance().getmLinkageCollect().getIsFavorite() != newCommBean.getIsFavorite()) {
                    newCommBean.setIsFavorite(MySelfInfo.getInstance().getmLinkageCollect().getIsFavorite());
                    if (MySelfInfo.getInstance().getmLinkageCollect().getIsFavorite() == 1) {
                        if (textSC != null && imgSC != null) {
                            textSC.setText("已收藏");
                            imgSC.setBackgroundResource(R.drawable.sp_yishoucang);
                        }
                    } else {
                        if (textSC != null && imgSC != null) {
                            textSC.setText("收藏");
                            imgSC.setBackgroundResource(R.drawable.sp_shoucang);
                        }
                    }
                }
            }
        }

        if (isClick) {
            isClick = false;
        }
        // The order source is saved again on every resume, so it is current again after another
        // screen has saved a different one.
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
        if (goodsTopFragment != null) {
            goodsTopFragment.stopVideo();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_right_out);

    }
}
