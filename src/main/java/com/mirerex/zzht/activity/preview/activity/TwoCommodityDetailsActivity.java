/*
 * Shows the details of one shop item, found by the goodsId intent extra, and lets the user
 * favorite it, share it, chat with or visit the seller, and sign in through a bottom dialog when
 * no user name is stored. Network callbacks hand results to the main-thread handler by message
 * code: 12 carries the detail JSON, 20 and 21 switch the favorite label, and 5 starts the
 * LoginHelper login after a WeChat authorization. The favorite state lives in intIsTF. The check,
 * add and delete requests write it, and the favorite click reads it. The detail response fills
 * entity, the image carousel, the spec grid and the order button, so the seller, chat and share
 * actions depend on that response having arrived.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LoginHelper;
import com.tencent.qcloud.suixinbo.presenters.viewinface.LoginView;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.logreg.BoundPhone;
import com.mirerex.zzht.activity.logreg.GetAuthCodeActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity3;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.SearchCommRecommedBean;
import com.mirerex.zzht.bean.ShopEntity;
import com.mirerex.zzht.utils.BaseActivity;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.LiveBuyDialog2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LoginView so that LoginHelper can report back; of its three callbacks, only LogError
 * does anything here.
 */
public class TwoCommodityDetailsActivity extends BaseActivity implements View.OnClickListener, LoginView {
    private List<LiveBean.GoodsEntity> mList = new ArrayList<>();
    private TextView tv_title, tv_price, tv_inload_price, tv_post_price, tv_top_title, tv_details;
    private Button btn_place_order, butShare;
    private String goodsId;
    private GridView gv;
    private LinearLayout mDotsLayout;
    private GridViewAdapter adapter;
    /**
     * Parsed detail response; it is null until message 12 is handled, and the seller, chat and
     * share actions read it.
     */
    private ShopEntity entity;
    private List<ShopEntity.GoodsSizesBean> sizes;
    /**
     * Spec names copied from entity's sizes, one per cell of GridViewAdapter; each detail message
     * appends to it and nothing clears it.
     */
    private ArrayList<String> standards = new ArrayList<>();
    private Dialog proDialog;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Carousel image URLs, filled from the detail response; getShare uses the first entry as the
     * share image, so the list must be filled before sharing.
     */
    private List<String> list_url = new ArrayList<>();
    private List<View> viewList;
    private TextView tv_back, tv_more;
    private ViewPager viewpager_commodity;
    /*是否登录*/
    private SharedPreferences ZzShare;
    private Intent intent;
    /**
     * Stored login name, re-read before each guarded action; the literal string "null", which is
     * the default passed to getString, marks a signed-out user.
     */
    private String UserName;
    private JSONObject jsonSC;
    private RelativeLayout linDom;
    private com.alibaba.fastjson.JSONObject jsonSC2;
    private ImageView iv_commodity;
    private ImageView iv_commobtn_shoucang;
    private TextView commobtn_shoucang;
    private Button butShouCang;
    private LoginHelper mLoginHeloper;
    private CircleImageView seller_civ;
    private TextView seller_name;
    private LinearLayout ll_seller_to, ll_commobtn_shoucang;
    /**
     * Seller's user id, taken from the detail response.
     */
    private int zbId;
    private LinearLayout ll_commobtn_zixun;
    private int liveId;

    //微信授权
    private UMShareAPI mShareAPI;
    /**
     * logDialog prompts the user to sign in, logweixinDialog is the spinner shown during WeChat
     * authorization, and shareDialog holds the share-platform grid; initPhotoDialog builds the
     * first and last, while a WeChat tap creates the spinner.
     */
    private Dialog logDialog, logweixinDialog, shareDialog;
    private SHARE_MEDIA share_media;
    private List<Map<String, Object>> data_list;
    private SimpleAdapter sim_adapter;
    /**
     * Set when message 5 starts a WeChat login; LogError acts only while it is true, so login
     * errors reported before any WeChat attempt are ignored.
     */
    private boolean isfirst = false;
    /**
     * Profile fields filled by the WeChat profile callback; LogError forwards openid, headimgurl
     * and nickname to BoundPhone.
     */
    private String unionid, openid, headimgurl, nickname;
    /**
     * Caller's mode from the intent; the value "gr" makes the seller row close this screen instead
     * of opening the seller page.
     */
    private String strType;

    private Dialog tsDiaLog;
    private LiveBuyDialog2 liveBuyDialog;
    /**
     * Receives one LiveBean.GoodsEntity converted from the detail response, with quantity 1 and
     * the first spec preselected.
     */
    private List<LiveBean.GoodsEntity> goodList = new ArrayList<>();
    private List<SearchCommRecommedBean> searList = new ArrayList<>();
    /**
     * Item status from the detail response: 0 keeps the order button active, and any other value
     * relabels it as off shelf; on click, 1 shows a short notice dialog.
     */
    private int statusType;
    private String name;
    private int goodsPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_commodity_details);
        goodsId = getIntent().getStringExtra("goodsId");
        strType = getIntent().getStringExtra("strType");
        Log.i("sssd", goodsId + "这是商品id");
        // Login state is read from the same preferences file and key that the click handlers
        // re-read later.
        ZzShare = getSharedPreferences("ZzhtShare", MODE_PRIVATE);
        UserName = ZzShare.getString("ZzUserName", "null");
        initPhotoDialog();//分享对话框
        // initView shows the progress dialog that the detail message or a request failure later
        // dismisses, so it must run before requestServer.
        initView();//控件初始化
        requestServer();//请求数据
        // checkIsColl and initJson use the goodsId read above and the current MySelfInfo user;
        // initJson captures those values only once, so the favorite body keeps the user present at
        // creation.
        checkIsColl();
        initJson();
    }

    /*检测是否收藏过*/
    private void checkIsColl() {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Asks the server whether this user already favorited the item, sending the token as a
        // bearer header and the ids as query parameters; only res_code 80002 changes anything,
        // setting intIsTF to the favorited value and posting message 20, while any other code
        // leaves the start value 80003.
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/favorite/check?userId=" + MySelfInfo.getInstance().getId() + "&type=goods&resourceId=" + goodsId, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int res_code = jsonObject.getInt("res_code");
                    if (res_code == 80002) {
                        intIsTF = 80002;
                        handler.sendEmptyMessage(20);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.i("sssd", s + "====获取是否收藏        ");
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", msg + "====获取是否收藏错误        " + errorCode);
            }
        });
    }

    /*
    *
    * Handle消息对列
    * */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is created on the main thread as a field, so handleMessage runs on the
            // main looper and may touch views; network callbacks post a what code here instead of
            // updating the UI themselves.
            super.handleMessage(msg);

            // Message 12: obj holds the raw detail response, and its datas object is parsed into
            // entity with fastjson.
            if (msg.what == 12) {
                try {
                    String data = (String) msg.obj;
                    JSONObject jdata = new JSONObject(data);
                    JSONObject json = jdata.getJSONObject("datas");//详情数据
                    entity = JSON.parseObject(json.toString(), ShopEntity.class);
                    proDialog.dismiss();
                    Log.i("sssd", entity.toString());
                    if (entity.getUserDTO().getIcon().indexOf("http://") == -1) {
                        Glide.with(TwoCommodityDetailsActivity.this).load(ZzhtConstants.ZZHT_URL_TEST + entity.getUserDTO().getIcon()).into(seller_civ);
                    } else {
                        Glide.with(TwoCommodityDetailsActivity.this).load(entity.getUserDTO().getIcon()).into(seller_civ);
                    }
                    seller_name.setText(entity.getUserDTO().getNickname());
                    // Carousel selection: exactly one image gives that image; more than two take
                    // every third image, size / 3 of them, so 7 images give indices 0 and 3 and 9
                    // images give 0, 3 and 6; any other count adds one empty URL, which still
                    // gives the pager and dots one page.
                    if (entity.getGoodsImages().size() < 2 && entity.getGoodsImages().size() > 0) {
                        list_url.add(ZzhtConstants.ZZHT_URL_TEST + entity.getGoodsImages().get(0).getImgName());
                    } else if (entity.getGoodsImages().size() > 2) {
                        for (int i = 0; i < entity.getGoodsImages().size() / 3; i++) {
                            list_url.add(ZzhtConstants.ZZHT_URL_TEST + entity.getGoodsImages().get(i * 3).getImgName());
                        }
                    } else {
                        list_url.add("");
                    }
                    zbId = entity.getUserDTO().getUserId();
                    // Builds a LiveBean.GoodsEntity copy of the item for goodList, with quantity
                    // 1, istf true, the actual price, the express cost and the first spec name
                    // when any spec exists.
                    LiveBean.GoodsEntity goodsEntity = new LiveBean.GoodsEntity();
                    goodsEntity.setName(entity.getName());
                    goodsEntity.setPrice(entity.getActualPrice());
                    goodsEntity.setGoodsId(entity.getGoodsId());
                    goodsEntity.setIstf(true);
                    goodsEntity.setNum(1);
                    if (!entity.getGoodsSizes().isEmpty()) {
                        goodsEntity.setGgsize(entity.getGoodsSizes().get(0).getName());
                    }
                    goodsEntity.setExpressCost(entity.getExpressCost());
                    // The copied image list always has exactly one entry; when the item has no
                    // images, that entry's image name is left unset.
                    LiveBean.GoodsEntity.GoodsImagesEntity goodsImagesEntity = new LiveBean.GoodsEntity.GoodsImagesEntity();
                    if (!entity.getGoodsImages().isEmpty()) {
                        goodsImagesEntity.setImgName(entity.getGoodsImages().get(0).getImgName());
                    }
                    List<LiveBean.GoodsEntity.GoodsImagesEntity> goodImgList = new ArrayList<LiveBean.GoodsEntity.GoodsImagesEntity>();
                    goodImgList.add(goodsImagesEntity);
                    goodsEntity.setGoodsImages(goodImgList);
                    // Every spec is copied with its name and sizeId, keeping the server's order.
                    List<LiveBean.GoodsEntity.GoodsSizesEntity> size = new ArrayList<LiveBean.GoodsEntity.GoodsSizesEntity>();
                    for (int i = 0; i < entity.getGoodsSizes().size(); i++) {
                        LiveBean.GoodsEntity.GoodsSizesEntity goodsSizesEntity = new LiveBean.GoodsEntity.GoodsSizesEntity();
                        goodsSizesEntity.setName(entity.getGoodsSizes().get(i).getName());
                        goodsSizesEntity.setSizeId(entity.getGoodsSizes().get(i).getSizeId());
                        size.add(goodsSizesEntity);
                    }
                    goodsEntity.setGoodsSizes(size);
                    goodList.add(goodsEntity);
                    // initPager must run after list_url is filled, because it creates one page and
                    // one dot per URL, and the adapter below takes the resulting viewList.
                    initPager();//轮播图
                    viewPagerAdapter = new ViewPagerAdapter(viewList);
                    viewpager_commodity.setAdapter(viewPagerAdapter);
                    // Keeps the dot indicator in step with the pager: only the dot whose index
                    // equals the selected page is marked selected.
                    viewpager_commodity.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int position) {
                            for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
                                if (i == position) {
                                    mDotsLayout.getChildAt(i).setSelected(true);
                                } else {
                                    mDotsLayout.getChildAt(i).setSelected(false);
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    tv_title.setText(entity.getName());
                    // Both price views show actualPrice and the postage view shows the express
                    // cost, each turned into text by string concatenation.
                    tv_price.setText("" + entity.getActualPrice());
                    tv_inload_price.setText("" + entity.getActualPrice());
                    tv_post_price.setText("" + entity.getExpressCost());
                    //获取规格
                    sizes = entity.getGoodsSizes();
                    statusType = entity.getStatus();
                    // Any non-zero status turns the order button into a grey off-shelf label; the
                    // click handler still reads statusType to decide what a tap does.
                    if (statusType != 0) {
                        btn_place_order.setText("已下架");
                        btn_place_order.setVisibility(View.VISIBLE);
                        btn_place_order.setBackgroundResource(R.drawable.textview_biankuang_hui);
                    }
                    // standards is appended to, not replaced, and the adapter created below reads
                    // it directly through the activity field.
                    for (int i = 0; i < sizes.size(); i++) {
                        standards.add(sizes.get(i).getName());
                    }
                    adapter = new GridViewAdapter();
                    gv.setAdapter(adapter);
                    tv_details.setText(entity.getDetails());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 20) {//执行收藏
                proDialog.dismiss();
                commobtn_shoucang.setText("已收藏");
                iv_commobtn_shoucang.setBackgroundResource(R.drawable.sp_yishoucang);
            } else if (msg.what == 5) {
                Log.i("sssd", unionid + "----===");
                if (!openid.equals("") && openid != null) {
                    isfirst = true;
                    //登陆腾讯
                    mLoginHeloper.tlsLogin("wechat", openid);
                }
            } else if (msg.what == 21) {
                commobtn_shoucang.setText("收藏");
                iv_commobtn_shoucang.setBackgroundResource(R.drawable.sp_shoucang);
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /*初始化控件*/
    private void initView() {
        // Finds the views and registers this activity as the click listener for the return, order,
        // favorite, seller, share and consult views; onClick dispatches on their ids.
        viewpager_commodity = (ViewPager) findViewById(R.id.viewpager_commodity);
        mDotsLayout = (LinearLayout) findViewById(R.id.guide_dots);
        // The progress dialog is shown at once and stays up until the detail response is handled
        // or the request fails; the favorite requests reuse the same dialog.
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        tv_back = (TextView) findViewById(R.id.commodity_menu_return);
        tv_back.setOnClickListener(this);
        tv_more = (TextView) findViewById(R.id.commodity_menu_more);
        // The more button is hidden and is given no listener.
        tv_more.setVisibility(View.GONE);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_inload_price = (TextView) findViewById(R.id.tv_inload_price);
        tv_post_price = (TextView) findViewById(R.id.tv_post_price);
        tv_details = (TextView) findViewById(R.id.tv_details);
        gv = (GridView) findViewById(R.id.gv);
        btn_place_order = (Button) findViewById(R.id.commobtn_place_order);
        btn_place_order.setOnClickListener(this);
        linDom = (RelativeLayout) findViewById(R.id.bom_lin);
        ll_commobtn_shoucang = (LinearLayout) findViewById(R.id.ll_commobtn_shoucang);
        ll_commobtn_shoucang.setOnClickListener(this);
        iv_commobtn_shoucang = (ImageView) findViewById(R.id.iv_commobtn_shoucang);
        commobtn_shoucang = (TextView) findViewById(R.id.commobtn_shoucang);
        //卖家 用户信息
        seller_civ = (CircleImageView) findViewById(R.id.seller_civ);
        seller_name = (TextView) findViewById(R.id.seller_name);
        ll_seller_to = (LinearLayout) findViewById(R.id.ll_seller_to);
        ll_seller_to.setOnClickListener(this);
        //分享
        butShare = (Button) findViewById(R.id.commobtn_share);
        butShare.setOnClickListener(this);

        Log.i("sssd", strType + "这是状态");
        //咨询
        ll_commobtn_zixun = (LinearLayout) findViewById(R.id.ll_commobtn_zixun);
        ll_commobtn_zixun.setOnClickListener(this);
    }

    /*获取服务器数据请求*/
    public void requestServer() {
        // Fetches the detail JSON for goodsId from a new thread and posts it to the handler as
        // message 12, which does all the parsing and view updates; on failure, the callback itself
        // logs, shows a toast and dismisses the progress dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestParams rparams = new RequestParams();
                HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/goods/" + goodsId, rparams, new StringHttpRequestCallback() {
                    @Override
                    protected void onSuccess(String s) {
                        super.onSuccess(s);
                        Message msg = new Message();
                        msg.what = 12;
                        msg.obj = s;
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        super.onFailure(errorCode, msg);
                        Log.i("sssd", msg + "====获取商品失败        " + errorCode);
                        Toast.makeText(TwoCommodityDetailsActivity.this, "获取商品失败", Toast.LENGTH_LONG).show();
                        proDialog.dismiss();
                    }
                });
            }
        }).start();

    }

    /*
    * 所有按钮事件处理
    * */
    @Override
    public void onClick(View v) {
        // Each guarded action re-reads ZzUserName first, so a login completed in another screen
        // takes effect without recreating this activity, and a signed-out user gets logDialog
        // instead.
        switch (v.getId()) {
            case R.id.commodity_menu_return:
                finish();
                // Pairs finish with a slide animation; the seller row uses the same pair in "gr"
                // mode.
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            //商品分享
            case R.id.commobtn_share:
                //判断是否登陆**
                UserName = ZzShare.getString("ZzUserName", "null");
                if (UserName.equals("null")) {
                    //提示未登陆
                    logDialog.show();
                } else {
                    shareDialog.show();
                }
                break;
            //提交订单
            case R.id.commobtn_place_order:
                // The analytics event is recorded before the login check, so taps by signed-out
                // users are counted too.
                MobclickAgent.onEvent(this, "goods_buy_btn");
                UserName = ZzShare.getString("ZzUserName", "null");
                if (UserName.equals("null")) {
                    logDialog.show();
                } else {
                    // Status 0 goes to payDialog, status 1 shows the notice dialog, and any other
                    // status does nothing.
                    if (statusType == 0) {
                        payDialog();
                    } else if (statusType == 1) {
                        tsDiaLog = new Dialog(this, R.style.dialog);
                        tsDiaLog.setContentView(R.layout.ts_dialog);
                        tsDiaLog.show();
                        // A fresh handler on the main looper closes this notice dialog after 1500
                        // ms; the what value of the delayed message is not read.
                        Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                tsDiaLog.dismiss();

                            }
                        };
                        handler.sendEmptyMessageDelayed(0, 1500);
                    }


                }
                break;
            case R.id.ll_seller_to:
                // In "gr" mode the seller row only closes this screen; otherwise it publishes the
                // seller's id, name and avatar through CurLiveInfo and then opens the seller page,
                // which requires entity from message 12.
                if (strType.equals("gr")) {
                    finish();
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else {
                    intent = new Intent(this, MyZbAllLivePerActivity3.class);
                    CurLiveInfo.setHostID(entity.getUserDTO().getUserId() + "");
                    CurLiveInfo.setHostName(entity.getUserDTO().getNickname());
                    if (entity.getUserDTO().getIcon().indexOf("http://") == -1) {
                        CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + entity.getUserDTO().getIcon());
                    } else {
                        CurLiveInfo.setHostAvator(entity.getUserDTO().getIcon());
                    }
                    intent.putExtra("strZBType", "ygzb");
                    startActivity(intent);
                }
                break;
            case R.id.ll_commobtn_zixun:
                UserName = ZzShare.getString("ZzUserName", "null");
                if (UserName.equals("null")) {
                    logDialog.show();
                } else {
                    if (liveId != Integer.parseInt(MySelfInfo.getInstance().getId())) {//不允许自己和自己聊天
                        // Opens a one-to-one conversation keyed by the seller's user id, passing
                        // the avatar with the ZZHT_URL_TEST prefix and the nickname for display.
                        intent = new Intent(this, ChatActivity.class);
                        intent.putExtra("identify", entity.getUserDTO().getUserId() + "");
                        intent.putExtra("type", TIMConversationType.C2C);
                        intent.putExtra("leftImg", ZzhtConstants.ZZHT_URL_TEST + entity.getUserDTO().getIcon());
                        intent.putExtra("nickname", entity.getUserDTO().getNickname());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_commobtn_shoucang://处理商品收藏
                UserName = ZzShare.getString("ZzUserName", "null");
                if (UserName.equals("null")) {
                    logDialog.show();
                } else {
                    MySelfInfo.getInstance().setIsQue(true);
                    // intIsTF decides the toggle: 80003, the start value and the value restored
                    // after a delete, adds a favorite, and any other value deletes it; butSC shows
                    // the progress dialog itself, so only the delete branch shows it here.
                    if (intIsTF == 80003) {//添加收藏
                        butSC();
                    } else {//删除收藏
                        proDialog.show();
                        deliteSC();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 自定义显示程序创建对话框
     */
    private void initPhotoDialog() {
        // Builds logDialog at the bottom of the window with its width set to the display width,
        // then wires its WeChat, register, login and cancel actions; each of these actions
        // dismisses the dialog first.
        logDialog = new Dialog(this, R.style.floag_dialog);
        logDialog.setContentView(R.layout.log_phone_layout);
        WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay();// 为获取屏幕宽、高
        Window dlgwin = logDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        /*// 以下这两句是为了保证按钮可以水平满屏*/
        lp.width = d.getWidth(); // 设置宽度
        logDialog.getWindow().setAttributes(lp);
        TextView register = (TextView) logDialog.findViewById(R.id.log_phone_register);
        TextView login = (TextView) logDialog.findViewById(R.id.log_phone_loging);
        Button cancel = (Button) logDialog.findViewById(R.id.no_log_diass);
        LinearLayout weixinlog = (LinearLayout) logDialog.findViewById(R.id.weixin_log);
        // A WeChat tap replaces logDialog with a new progress dialog, which the authorization and
        // profile callbacks or onResume later dismiss.
        weixinlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(TwoCommodityDetailsActivity.this, "wxlogin_btn");
                logDialog.dismiss();
                logweixinDialog = new Dialog(TwoCommodityDetailsActivity.this, R.style.peogress_dialog);
                logweixinDialog.setContentView(R.layout.progress_dialog);
                logweixinDialog.show();
                logWeiXin();
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logDialog.dismiss();
                Intent intent = new Intent(TwoCommodityDetailsActivity.this, GetAuthCodeActivity.class);
                startActivity(intent);
            }
        });
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logDialog.dismiss();
                Intent intent = new Intent(TwoCommodityDetailsActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logDialog.dismiss();
            }
        });
        // shareDialog is given the same layout params object as logDialog, so it takes the same
        // full display width.
        shareDialog = new Dialog(this, R.style.floag_dialog);
        shareDialog.setContentView(R.layout.share_pop_xml);
        shareDialog.getWindow().setAttributes(lp);
        GridView gridView = (GridView) shareDialog.findViewById(R.id.share_gview);
        data_list = new ArrayList<>();
        // getData appends to data_list, so the list must be created before the call and before the
        // adapter receives it.
        getData();
        String[] from = {"image", "text"};
        // The keys "image" and "text" of each map are bound, by their position in from, to the
        // image and text ids of share_adapter_xml.
        sim_adapter = new SimpleAdapter(this, data_list, R.layout.share_adapter_xml, from, new int[]{android.support.design.R.id.image, android.support.design.R.id.text});
        gridView.setAdapter(sim_adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes iconName, which runs parallel to icon, and the label
                // picks the share platform; a label matching none of these would leave the
                // previous share_media in place.
                if (iconName[position].equals("朋友圈")) {
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                } else if (iconName[position].equals("微信好友")) {
                    share_media = SHARE_MEDIA.WEIXIN;
                } else if (iconName[position].equals("QQ好友")) {
                    share_media = SHARE_MEDIA.QQ;
                } else if (iconName[position].equals("QQ空间")) {
                    share_media = SHARE_MEDIA.QZONE;
                } else if (iconName[position].equals("新浪微博")) {
                    share_media = SHARE_MEDIA.SINA;
                }
                Log.i("sssd", share_media + "00000000000");
                getShare(share_media);
            }
        });
    }

    /*
    *分享
    * SHARE_MEDIA share_media 分享平台
    * */
    public void getShare(SHARE_MEDIA share_media) {
        // The share image is the first carousel URL. Sina gets fixed text and no title, while the
        // other platforms send the item details as text plus a fixed title; every platform gets
        // the same target link, and the results go to umShareListener.
        UMImage image1 = new UMImage(this, list_url.get(0));
        if (share_media == SHARE_MEDIA.SINA) {
            new ShareAction(this).setPlatform(share_media)//传入平台
                    .setCallback(umShareListener)//设置回调
                    .withText("真真海淘-视频直播海外购物")//分享内容
                    .withTargetUrl("http://shop.example/livedetails.html")//转载链接
                    .withMedia(image1)//转载图片
                    .share();//执行分享

        } else {
            new ShareAction(this).setPlatform(share_media)//传入平台
                    .setCallback(umShareListener)//设置回调
                    .withText(entity.getDetails())//分享内容
                    .withTitle("真真海淘-视频直播海外购物")
                    .withTargetUrl("http://shop.example/livedetails.html")//转载链接
                    .withMedia(image1)//转载图片
                    .share();//执行分享
        }
    }

    //数组
    private int[] icon = {R.drawable.share_wxpyq, R.drawable.share_wx, R.drawable.share_qq, R.drawable.share_qqkj, R.drawable.share_sina};
    /**
     * Must keep the same length and order as icon, because getData pairs the two by index and the
     * share click matches on these labels.
     */
    private String[] iconName = {"朋友圈", "微信好友", "QQ好友", "QQ空间", "新浪微博"};

    //shuju
    public List<Map<String, Object>> getData() {
        // Adds one map per platform, appending rather than replacing, so it is called once, right
        // after data_list is created.
        for (int i = 0; i < icon.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("image", icon[i]);
            map.put("text", iconName[i]);
            data_list.add(map);
        }
        return data_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page-view event and closes the WeChat spinner and the share dialog every time
        // the activity comes back to the front.
        MobclickAgent.onEvent(this, "goods_pg");
        if (logweixinDialog != null) {
            logweixinDialog.dismiss();
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /*微信登陆*/
    private void logWeiXin() {
        // Starts WeChat authorization through UMShareAPI; mShareAPI is assigned here and reused by
        // the authorization callback to fetch the profile, so that callback relies on this call
        // having run first.
        mShareAPI = UMShareAPI.get(this);
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which needs them to finish the authorization
        // and share flows started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each share outcome closes shareDialog and shows a short toast for success, failure or
     * cancel.
     */
    UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            shareDialog.dismiss();
            Toast.makeText(TwoCommodityDetailsActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            shareDialog.dismiss();
            Toast.makeText(TwoCommodityDetailsActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            shareDialog.dismiss();
            Toast.makeText(TwoCommodityDetailsActivity.this, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * authorize call-back interface
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc authorize callback
         * @param platform 平台类型
         * @param action 动作类型
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Takes openid from the authorization data, then requests the full profile through a
            // nested listener.
            Set<String> keys = data.keySet();
            for (String key : keys) {
                if (key.equals("openid")) {
                    openid = data.get(key);
                }
            }
            mShareAPI.getPlatformInfo(TwoCommodityDetailsActivity.this, platform, new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Log.i("sssd", "获取用户信息成功" + map.size());
                    logweixinDialog.dismiss();
                    Set<String> keys = map.keySet();
                    // Collects openid, headimgurl, nickname and unionid from the profile map; a
                    // key missing from the map leaves the earlier value of its field.
                    for (String key : keys) {
                        if (key.equals("openid")) {
                            openid = map.get(key);

                            Log.i("sssd", "openid:" + openid);
                        }
                        if (key.equals("headimgurl")) {
                            headimgurl = map.get(key);

                            Log.i("sssd", "headimgurl:" + headimgurl);
                        }
                        if (key.equals("nickname")) {
                            nickname = map.get(key);

                            Log.i("sssd", "nickname:" + nickname);
                        }
                        if (key.equals("unionid")) {
                            unionid = map.get(key);

                            Log.i("sssd", "unionid:" + unionid);
                        }
                    }
                    // A non-empty openid continues the login through message 5 on the main
                    // handler; otherwise the flow only logs and stops.
                    if (!openid.equals("")) {
                        handler.sendEmptyMessage(5);
                    } else {
                        Log.i("sssd", "unionid null");
                    }

                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Log.i("sssd", "获取用户信息失败");
                    // A failed or cancelled profile request closes the spinner and explains the
                    // outcome in a long toast.
                    logweixinDialog.dismiss();
                    Toast.makeText(TwoCommodityDetailsActivity.this, "获取用户信息失败", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    Log.i("sssd", "获取用户信息取消");
                    logweixinDialog.dismiss();
                    Toast.makeText(TwoCommodityDetailsActivity.this, "获取用户信息取消", Toast.LENGTH_LONG).show();
                }
            });

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // An authorization failure or cancel only logs and closes the spinner; no profile
            // request is made.
            Log.i("sssd", "获取用户Authorize fail");
            logweixinDialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("sssd", "获取用户Authorize cancel");
            logweixinDialog.dismiss();
        }
    };

    @Override
    public void LoginSucc() {

    }

    @Override
    public void LoginFail() {

    }

    @Override
    public void LogError() {
        // Acts only after a WeChat attempt has started. If the stored user name is not "wechat",
        // it opens BoundPhone with the name "wechat", the openid, the avatar URL and the nickname;
        // otherwise it shows a short login-failed toast.
        if (isfirst) {
            UserName = ZzShare.getString("ZzUserName", "null");
            if (!UserName.equals("wechat")) {
                intent = new Intent(this, BoundPhone.class);
                intent.putExtra("name", "wechat");
                intent.putExtra("openid", openid);
                intent.putExtra("headimgurl", headimgurl);
                intent.putExtra("nickname", nickname);
                startActivity(intent);
            } else {
                Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*
    * 删除商品收藏
    * */
    public void deliteSC() {
        // Deletes the favorite using a form body of user id, type and goodsId, plus the bearer
        // token; only res_code 200 closes the progress dialog, sets intIsTF back to 80003 and
        // posts message 21, while a network failure only closes the dialog and logs.
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rparams.addFormDataPart("userId", "" + MySelfInfo.getInstance().getId());
        rparams.addFormDataPart("type", "goods");
        rparams.addFormDataPart("resourceId", "" + goodsId);
        HttpRequest.delete("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/favorite", rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(Headers headers, String s) {
                super.onSuccess(headers, s);
                Log.i("sssd", s + "删除商品成功");
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int res_code = jsonObject.getInt("res_code");
                    if (res_code == 200) {
                        proDialog.dismiss();
                        intIsTF = 80003;
                        handler.sendEmptyMessage(21);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                Log.i("sssd", errorCode + msg + "这是删除失败返回");
            }
        });
    }

    /**
     * Favorite state: 80003 is the start value and leads to an add on click, and 80002 is written
     * when the item is favorited; checkIsColl, butSC and deliteSC write this field and onClick
     * reads it.
     */
    private int intIsTF = 80003;

    /*
    * 添加收藏
    * */
    public void butSC() {
        // Posts jsonSC2 as the JSON body with the bearer token. Both 200 and 22008 mark the item
        // favorited and post message 20, which also closes the progress dialog, and 22008 adds an
        // already-favorited toast; a network failure closes the dialog and shows a toast.
        proDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.applicationJson(jsonSC2);
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/favorite", requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int res_code = jsonObject.getInt("res_code");

                    Log.i("sssd", s + "这是添加收藏返回");

                    if (res_code == 200) {
                        intIsTF = 80002;
                        handler.sendEmptyMessage(20);
                    } else if (res_code == 22008) {
                        intIsTF = 80002;
                        handler.sendEmptyMessage(20);
                        Toast.makeText(TwoCommodityDetailsActivity.this, "已经收藏过了", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                Toast.makeText(TwoCommodityDetailsActivity.this, "请求失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the favorite body twice, as the org.json jsonSC and the fastjson jsonSC2, each
     * holding the user id, nickname, goodsId, type "goods" and the device id from
     * SplaActivity.strImei; butSC sends jsonSC2.
     */
    public void initJson() {
        try {
            //添加收藏
            jsonSC = new JSONObject();
            jsonSC.put("userId", MySelfInfo.getInstance().getId());
            jsonSC.put("nickName", MySelfInfo.getInstance().getNickName());
            jsonSC.put("resourceId", goodsId);
            jsonSC.put("type", "goods");
            jsonSC.put("deviceId", SplaActivity.strImei);

            jsonSC2 = new com.alibaba.fastjson.JSONObject();
            jsonSC2.put("userId", MySelfInfo.getInstance().getId());
            jsonSC2.put("nickName", MySelfInfo.getInstance().getNickName());
            jsonSC2.put("resourceId", goodsId);
            jsonSC2.put("type", "goods");
            jsonSC2.put("deviceId", SplaActivity.strImei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
        *
        *轮播图片
        * */
    private void initPager() {
        // Creates one page view per URL, then the same number of dots; viewList is rebuilt on each
        // call, while mDotsLayout only has dots added to it.
        viewList = new ArrayList<View>();
        for (int i = 0; i < list_url.size(); i++) {
            viewList.add(initView(list_url.get(i)));
        }
        initDots(list_url.size());
    }

    /**
     * A single page hides the dot row, and the first dot starts out selected to match page 0.
     */
    private void initDots(int num) {
        for (int i = 0; i < num; i++) {
            mDotsLayout.addView(initDot());
        }
        if (mDotsLayout != null) {
            if (num == 1) {
                mDotsLayout.setVisibility(View.GONE);
            }
            mDotsLayout.getChildAt(0).setSelected(true);
        }
    }

    private View initDot() {
        return LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_dot, null);
    }

    private View initView(String url) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_guide, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iguide_img);
        // Glide loads the URL into the page's image view asynchronously, so the page is returned
        // before its image appears.
        Glide.with(this).load(url).into(imageView);
        return view;
    }

    private void payDialog() {
    }

    /**
     * Shows the spec names in standards, one cell each, and position indexes standards directly.
     */
    private class GridViewAdapter extends BaseAdapter {
        public GridViewAdapter() {
        }


        @Override
        public int getCount() {

            return standards.size();
        }

        @Override
        public Object getItem(int position) {

            return standards.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View holder pattern: a new cell is inflated, its views are cached in the tag and the
            // delete icon is hidden, while a recycled cell reuses the cached holder and only its
            // text changes.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(TwoCommodityDetailsActivity.this).inflate(R.layout.grid_item, null);

                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.ibtn_delete = (ImageView) convertView.findViewById(R.id.ibtn_delete_title);

                holder.ibtn_delete.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(standards.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView tv_title;
            ImageView ibtn_delete;
        }
    }

    /**
     * The pages are the prebuilt views themselves: instantiateItem adds and returns the view, so
     * isViewFromObject compares by identity and destroyItem removes that same view.
     */
    class ViewPagerAdapter extends PagerAdapter {
        private List<View> list;

        public ViewPagerAdapter(List<View> data) {
            this.list = data;
        }


        @Override
        public int getCount() {
            // A null or empty list reports zero pages.
            if (list != null && list.size() > 0) {
                return list.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes ViewPager recreate every page after notifyDataSetChanged instead
            // of keeping the old ones.
            return POSITION_NONE;
        }

    }
}
