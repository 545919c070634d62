/*
 * Shows one seller's home page and lets the viewer follow that seller, message them, claim coupons
 * and share the page. On creation it reads the share settings and the intent extras, then chooses
 * the host id: the viewer's own id when the extra "strZBType" is "zbzb", otherwise the id held in
 * CurLiveInfo. It fetches that host's homepage JSON and passes it to the main-thread handler,
 * which fills the header, the coupon strip, the follow state and the chat payload. Follow and
 * unfollow results, and EventBus follow events, come back through handler messages 202 and 203.
 * When the intent carries both a live id and a show title, the live details are fetched and a
 * video-share dialog opens.
 */
package com.mirerex.zzht.activity.myactivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragmentActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.live.NewCreateLiveActivity;
import com.mirerex.zzht.activity.live.NewPreViewActivity;
import com.mirerex.zzht.activity.preview.activity.ApplyActivity;
import com.mirerex.zzht.activity.preview.activity.HistoryLiveActitity;
import com.mirerex.zzht.activity.preview.activity.MyFollowActivity;
import com.mirerex.zzht.activity.shortvideo.ShortVideoPlayerActivity;
import com.mirerex.zzht.activity.video.videogallery.VideoGalleryActivity;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.FollowEventBean;
import com.mirerex.zzht.bean.GoodsCouponBean;
import com.mirerex.zzht.bean.MyNumBean;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.bean.SellerBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.ZBAuthenEventBusBean;
import com.mirerex.zzht.bean.ZBAuthenticationBean;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.fragment.zborder.MyZbLiveFragment3;
import com.mirerex.zzht.fragment.zborder.MyZbLiveFragment4;
import com.mirerex.zzht.fragment.zborder.MyZbNewPerFragment;
import com.mirerex.zzht.fragment.zborder.MyZbPerFragment3;
import com.mirerex.zzht.fragment.zborder.MyZbPerFragment4;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.FragmentViewPagerAdapter;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.StarBar;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.BackDialog;
import com.mirerex.zzht.utils.ui.SharePublishedVideoDialog;
import com.mirerex.zzht.utils.ui.ToastDialog;
import com.mirerex.zzht.utils.ui.ZBAuthenticationDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the app-bar offset listener, as the click handler for the header, bottom-bar and top-bar
 * views wired in initView, and as the watch callback of the video-share dialog, which leads to
 * onClickShow.
 */
public class MyZbAllLivePerActivity3 extends BaseFragmentActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener, SharePublishedVideoDialog.OnClickWatchListener {
private TextView zbName,zbLocation,zbQm,textName;
private CollapsingToolbarLayout tooBarLayout;
private StarBar starBar;
private ViewPager viewPager;
private TabLayout tabLayout;
private RecyclerView recyclerView;
private JSONObject jsonObject,jsonObject1;
private Button btnFs,btnGz,btnBack;
private String zbNameStr,zbImgUrlStr;
/**
 * Public and static, so it holds the last "strZBType" extra read by any instance; initView
 * overwrites it each time.
 */
public static String strType2 = "";
/**
 * Public static copies of the resolved icon URL and nickname, set when handler message 0 is
 * handled.
 */
public static String  icon_to_live,nickname_to_live;  //聊天界面
private LinearLayout linBomView,zball2_lin,topLinSearch;
/**
 * Set only when the viewer opens their own follow list; onRestart clears it and uses it to trigger
 * getFollowNum.
 */
private boolean isClik =false;
private ImageView imgClassfly,imgShare,imgRecommend,bomImgGz;
/**
 * Starts empty and is replaced by the seller's coupon list in message 0; a successful claim
 * reorders this same list in place, so the adapter built over it sees the change.
 */
private List<GoodsCouponBean> couPonList = new ArrayList<>();
private CommonAdapter cpAdapter;
private LinearLayout bomLinGZ,bomLinSX,bomLinFL;   //关注,私信,分类
private Intent intent;
private CircleImageView imgHead;
/**
 * Shown in initView before the homepage request and again before each follow or unfollow call; the
 * network callbacks and handler messages 202/203 dismiss it.
 */
private android.app.Dialog proDialog;
private ToastDialog toastDialog;
private AppBarLayout appBarLayout;
private SharedPreferences ZzShare;
/**
 * The no-argument Handler binds to the looper of the thread that builds the activity, so
 * handleMessage runs on the main thread. Network callbacks only store data and send a message
 * code: 0 means the homepage is loaded, 4 means the follow count was fetched, 202 means a follow
 * succeeded and 203 means an unfollow succeeded. Any message that arrives after finish() is
 * dropped by the isFinishing check.
 */
@SuppressLint("HandlerLeak")
Handler handler= new Handler() {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (isFinishing())
            return;
        switch (msg.what) {
            case 0:
            // Requires jsonObject1 and sellerBean, which initZBCContent sets before it sends
            // message 0; the raw JSON drives most fields and the typed bean drives the recommend
            // flag and the coupons.
            zbNameStr = jsonObject1.optString("nickname");
            nickname_to_live = zbNameStr;  //聊天界面
             if (StringUtils.isBlank(jsonObject1.optString("icon"))){
                zbImgUrlStr = "http://cdn.example/default_icon.png";
            }else {
                 if (!jsonObject1.optString("icon").contains("http://")){
                    zbImgUrlStr = ZzhtConstants.ZZHT_URL_TEST+jsonObject1.optString("icon");
                 }else {
                     zbImgUrlStr = jsonObject1.optString("icon");
                 }
                 }
                icon_to_live = zbImgUrlStr; //聊天界面
                textName.setText(jsonObject1.optString("nickname")+"  ");
                // The badge image is set only when is_recommend is 1; otherwise the image view
                // keeps whatever the layout gives it.
                if (sellerBean.getIs_recommend()==1){
                    imgRecommend.setImageDrawable(mContext.getResources().getDrawable(R.drawable.user_recommend_img));
                }
            // optDouble returns NaN for a missing or non-numeric score, and that NaN reaches both
            // the star bar and zbAuthBean.
            final float fScore = (float) jsonObject1.optDouble("score");
            starBar.setStarMark(fScore);
            // optString returns "" for a missing key too, so an absent signature and an empty one
            // both show the str_thl fallback text.
            if (jsonObject1.optString("signature").equals("")){
                zbQm.setText(getString(R.string.str_thl));
                zbAuthBean.setContentText(getString(R.string.str_thl));
                }else {
                zbQm.setText(jsonObject1.optString("signature"));
                    zbAuthBean.setContentText(jsonObject1.optString("signature"));
                }
                // The coupon strip is shown and its adapter built only when the seller has at
                // least one coupon; a null or empty list hides the whole strip.
                if (sellerBean.getCoupons()!=null&&!sellerBean.getCoupons().isEmpty()){
                    linBomView.setVisibility(View.VISIBLE);
                    couPonList = sellerBean.getCoupons();
                    initCPAdapter();
                }else {
                    linBomView.setVisibility(View.GONE);
                }
            btnGz.setText(getString(R.string.str_follow)+jsonObject1.optInt("follow_count"));
            // The fans count is kept in a field so that messages 202 and 203 can change the label
            // by one without fetching the homepage again.
            fansNum = jsonObject1.optInt("fans_count");
            btnFs.setText(getString(R.string.str_fans)+jsonObject1.optInt("fans_count"));
            // isFollow is 0 when the viewer does not follow this seller; onClick acts only on the
            // values 0 and 1.
            isFollow = jsonObject1.optInt("isFollow");
            showType = jsonObject1.optInt("shopType");
            // Maps shopType 0–5 to a store-type label; any other value leaves zbName as the layout
            // sets it.
            switch (showType) {
                case 0:   //买家
                    zbName.setText(R.string.str_ordinary);
                    break;
                case 1:
                    zbName.setText(R.string.str_daren_shop);
                    break;
                case 2:
                    zbName.setText(R.string.str_enterprise_store);
                    break;
                case 3:
                    zbName.setText(R.string.str_physical_store);
                    break;
                case 4:
                    zbName.setText(R.string.str_franchise_store);
                    break;
                case 5:
                    zbName.setText(R.string.str_exclusive_shop);
                    break;
            }

            // A value of 0 leaves the bottom follow button as laid out; any other value hides its
            // icon and shows the followed label.
            if (isFollow==0){
            }else {
                bomImgGz.setVisibility(View.GONE);
                bomTextGZ.setText(getString(R.string.str_isfollow));
            }
            if (!isFinishing()){
                GlideUtils.loadHeadImage(mContext,zbImgUrlStr,imgHead);}
            // Android's optString turns a JSON null into the text "null", so both a blank address
            // and the literal "null" hide the location line. The two leading spaces in the shown
            // text separate it from the icon in the layout.
            if (StringUtils.isBlank(jsonObject1.optString("address"))){
                zbLocation.setVisibility(View.GONE);
            }else {
                if (jsonObject1.optString("address").equals("null")){
                    zbLocation.setVisibility(View.GONE);
                }else {
                    zbLocation.setVisibility(View.VISIBLE);
                    zbLocation.setText("  "+jsonObject1.optString("address"));
                }
            }
            // zbAuthBean collects the header data for the ZBAuthenticationDialog that opens when
            // zbName is tapped; messages 202/203 keep its follow flag current.
            zbAuthBean.setNameText(zbNameStr);
            zbAuthBean.setHeadImgUrl(zbImgUrlStr);
            zbAuthBean.setAddressText(jsonObject1.optString("address"));
            zbAuthBean.setIsFollow(isFollow);
            zbAuthBean.setAuthenticationOne(jsonObject1.optInt("overseas_certified"));
            zbAuthBean.setAuthenticationTwo(jsonObject1.optInt("name_certified"));
            zbAuthBean.setAuthenticationThree(jsonObject1.optInt("margin"));
            zbAuthBean.setScore(fScore);
            zbAuthBean.setZbId(strZbId2);
            // Builds the chat payload
            // {"MsgType":"21","data":{userId,userIcon,userName,userAdress}} into strJson. onClick
            // passes it to ChatActivity and stores it on MySelfInfo, so until message 0 runs the
            // chat receives an empty string.
            JSONObject jsonData = new JSONObject();
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("MsgType", "21");
                jsonData.put("userId",strZbId2);
                jsonData.put("userIcon",zbImgUrlStr);
                jsonData.put("userName",nickname_to_live);
                jsonData.put("userAdress",jsonObject1.optString("address"));
                jsonObj.put("data", jsonData);
                strJson =jsonObj.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
                break;
            // Requires bean_num from getFollowNum. The label is rewritten only when the fresh
            // count differs from the homepage's follow_count; for example, 3 on the homepage and 4
            // now makes the label show 4.
            case 4: //关注数量更新
                if (bean_num.getFollow_num()!=jsonObject1.optInt("follow_count")){
                    btnGz.setText(getString(R.string.str_follow)+bean_num.getFollow_num());
                }
                break;
            // Reached from setYesFollow on success or from an EventBus setFollow event. The
            // pre-increment updates the field and the label together, so 10 fans becomes 11 in
            // both.
            case 202:    //关注成功
                if(proDialog!=null)
                proDialog.dismiss();
                isFollow = 1;
                zbAuthBean.setIsFollow(isFollow);
                bomImgGz.setVisibility(View.GONE);
                bomTextGZ.setText(getString(R.string.str_isfollow));
                btnFs.setText(getString(R.string.str_fans)+(++fansNum));    //粉丝+1
                break;
           // The reverse of 202: the follow icon comes back and the fans count goes down by one,
           // so 11 becomes 10.
           case 203:     //取消关注成功
               if(proDialog!=null)
                proDialog.dismiss();
                isFollow = 0;
                zbAuthBean.setIsFollow(isFollow);
                bomImgGz.setVisibility(View.VISIBLE);
                bomTextGZ.setText(getString(R.string.str_follow));
                btnFs.setText(getString(R.string.str_fans)+(--fansNum));    //粉丝-1
                break;
        }
    }
 };
private ImageView mIvRecord;

@Subscribe
public void followEvent(FollowEventBean bean){
        if (bean!=null){
            bean.getSellerId();
        }
    }
private LinearLayout mLlBottom;

/**
 * The order matters. EventBus registration comes first so follow events are received, and pzList
 * must be loaded before initView scans it. initView must run before initFragment, because
 * initFragment reads the ids that initView sets and the viewPager it finds.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_zb_all_live_per2);
        // Writes isToNum=true into the private "ZzhtShare" preferences; apply() saves it
        // asynchronously.
        ZzShare = getSharedPreferences("ZzhtShare", MODE_PRIVATE);
        EventBus.getDefault().register(this);
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        SharedPreferences.Editor mesSave = ZzShare.edit();
        mesSave.putBoolean("isToNum",true);
        mesSave.apply();
        mContext = this;
        MySelfInfo.getInstance().setIsQue(true);
        String channel = IntentUtil.getChannel(mContext);
        // When mPendState is true, initFragment leaves out the live tab and its title.
        mPendState = MySelfInfo.getInstance().getPendingState(channel, mContext);
        initView();
        initFragment();
        Display d = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        Point p = new Point();
        d.getSize(p);

        }
/**
 * Site configuration entries taken from MySelfInfo. initView looks for "seller-shop-share" and
 * initVideoShare looks for "video-share"; the list may be null.
 */
private List<WLPZBean>  pzList = null;

private void initView() {
        // The loop does not break, so if several entries are named "seller-shop-share" the last
        // one sets the share URL and the on/off switch.
        if (null != pzList && 0 != pzList.size()) {
        int size = pzList.size();
        for (int i = 0; i < size; i++)
        {
            if (pzList.get(i).getName().equals("seller-shop-share"))
            {
                strShareUrl = pzList.get(i).getSrc();
                strOnOff = pzList.get(i).getOnOff();
            }
        }
        }
        intent = getIntent();
        // Both source extras default to -1; onResume saves them again only when source_type is
        // present.
        mSourceType = intent.getIntExtra("source_type",-1);
        mSourceId = intent.getIntExtra("source_id",-1);
            mShareShowTitle = intent.getStringExtra("show_title");
        mLiveId = intent.getStringExtra("live_id");
        // The live details are fetched only when both live_id and show_title are non-empty; the
        // share dialog that follows needs both.
        if (!TextUtils.isEmpty(mLiveId)&&!TextUtils.isEmpty(mShareShowTitle)){
            CurLiveInfo.setLiveId(mLiveId);
            getLiveDe();
        }
        imgClassfly = (ImageView) findViewById(R.id.sell_top_classfly);
        imgShare = (ImageView) findViewById(R.id.sell_top_share);
        // The share icon is shown only when the config switch is exactly "1"; without a matching
        // entry strOnOff stays "" and the icon is hidden.
        if ("1".equals(strOnOff)){
            imgShare.setVisibility(View.VISIBLE);
        }else {
            imgShare.setVisibility(View.GONE);
        }

        mIvRecord = (ImageView) findViewById(R.id.iv_zb_video);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_personal_bottom);
        imgRecommend =(ImageView) findViewById(R.id.all2_img_recommend);
        tooBarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapse_toolbar);
        textName = (TextView) findViewById(R.id.all2_text_name_tilte);
        imgClassfly.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        // The progress dialog stays up until initZBCContent's callback dismisses it on success or
        // failure.
        proDialog = new android.app.Dialog(MyZbAllLivePerActivity3.this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        viewPager = (ViewPager) findViewById(R.id.zball2_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.zball2_tablayout);
        recyclerView = (RecyclerView) findViewById(R.id.all2_recyclerview);
        LinearLayoutManager evalLayoutManager = new LinearLayoutManager(mContext);
        // A horizontal layout manager makes the coupons a single scrolling row.
        evalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(evalLayoutManager);
        linBomView =(LinearLayout) findViewById(R.id.all2_bom_lin);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(this);
        starBar = (StarBar) findViewById(R.id.all2_starBar);
        zbName = (TextView)findViewById(R.id.all2_text_name);
        zbName.setOnClickListener(this);
        zbLocation = (TextView)findViewById(R.id.all2_text_location);
        zbQm = (TextView)findViewById(R.id.all2_text_qm);
        btnFs = (Button) findViewById(R.id.all2_btn_fs);
        btnGz = (Button)findViewById(R.id.all2_btn_gz);
        imgHead = (CircleImageView)findViewById(R.id.all2_img_head);
        zball2_lin= (LinearLayout) findViewById(R.id.zball2_lin);
        btnBack = (Button)findViewById(R.id.zball2_black);
        topLinSearch = (LinearLayout)findViewById(R.id.zb_search_layout);
        bomTextGZ = (TextView) findViewById(R.id.all2_bom_text_gz);
        bomImgGz = (ImageView)findViewById(R.id.all2_bom_img_gz);
        bomLinGZ =(LinearLayout) findViewById(R.id.all2_bom_lin_gz);
        bomLinSX = (LinearLayout) findViewById(R.id.all2_bom_lin_sx);
        bomLinFL = (LinearLayout) findViewById(R.id.all2_bom_lin_fl);
        bomLinGZ.setOnClickListener(this);
        bomLinSX.setOnClickListener(this);
        bomLinFL.setOnClickListener(this);
        topLinSearch.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnGz.setOnClickListener(this);
        btnFs.setOnClickListener(this);


            mIvRecord.setOnClickListener(this);
            // For "zbzb" the viewer is looking at their own page, so both ids are the viewer's id.
            // Otherwise the host comes from CurLiveInfo and the viewer id from MySelfInfo.
            strType2 = intent.getStringExtra("strZBType");
            if (strType2.equals("zbzb")){
                strZbId2 = MySelfInfo.getInstance().getId();
                strUserId2 = MySelfInfo.getInstance().getId();
            }else {
                strZbId2 = CurLiveInfo.getHostID();
                strUserId2 =  MySelfInfo.getInstance().getId();
            }

        // Stores the chosen host id back into CurLiveInfo so that it matches the page being shown.
        CurLiveInfo.setHostID(strZbId2);
        initZBCContent(strUserId2,strZbId2);
        // On your own page the bottom bar of follow, message and category is hidden. On someone
        // else's page the record button is hidden instead.
        if(strUserId2.equals(strZbId2)){
            mLlBottom.setVisibility(View.GONE);
        }else{

            mIvRecord.setVisibility(View.GONE);
        }
    }

    private String mShareVideoTitle;
    private String mShareVideoSubTitle;
    private String mShareVideoUrl;
    private String mLiveId;
    private String mImgShareUrl;
    private PreviewBean mPreviewBean;
    /**
     * Fetches the live record. On res_code 200 it parses a PreviewBean, copies the playback URL
     * and the prefixed cover URL into CurLiveInfo, and then builds the share dialog. Other codes,
     * JSON errors and request errors open no dialog.
     */
    private void getLiveDe() {
        RequestParams rp = new RequestParams();
        String strUrl = "https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/"+ mLiveId+"?userId="+strUserId2+"&"+ SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(mContext).getServiceRes(rp, strUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (string != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        if (jsonObject.getInt("res_code") == 200) {
                            JSONObject obj = jsonObject.getJSONObject("datas");
                            mPreviewBean = JSON.parseObject(obj.toString(),PreviewBean.class);
                            mVideoPath =mPreviewBean.getStream().getPlayBackUrl();
                            mCoverImagePath = mPreviewBean.getCoverImagePath();
                            CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST+mCoverImagePath);
                            CurLiveInfo.setPlayUrl(""+mVideoPath);
                            CurLiveInfo.setLiveId(mLiveId);
                            initVideoShare();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    /**
     * Uses the first "video-share" config entry. {nickname} and {title} in the title become the
     * host's nickname and the live subject, so "{nickname}: {title}" with nickname "host" and
     * subject "shoes" becomes "host: shoes". {goodstitle} in the subtitle becomes the first item's
     * name, or is removed when there are no items. With no config list it returns without a
     * dialog.
     */
    private void initVideoShare() {

        if (pzList == null || pzList.isEmpty()) {
            return;
        }
        for (WLPZBean wlpzBean : pzList) {
            if (!wlpzBean.getName().equals("video-share")) {
                continue;
            } else {   //跟站点配置有关系
                mShareVideoTitle = wlpzBean.getTitle();

                String strTitleBuff = wlpzBean.getSubtitle();
                // Only the first URL of the entry is used; an empty list gives an empty share URL.
                if (wlpzBean.getUrls().size() != 0) {
                    mShareVideoUrl = wlpzBean.getUrls().get(0);// 分享连接地址
                } else {
                    mShareVideoUrl = "";
                }
                //mShareVideoSubTitle 二级标题
                mLiveId = "" + mPreviewBean.getLiveId();
                // The share image is the cover path prefixed with ZZHT_URL_TEST, the same way the
                // CurLiveInfo image URL is built.
                mImgShareUrl = ZzhtConstants.ZZHT_URL_TEST + mPreviewBean.getCoverImagePath();
                if (mShareVideoTitle.contains("{nickname}")) {
                    mShareVideoTitle = mShareVideoTitle.replace("{nickname}", mPreviewBean.getUserDTO().getNickname());
                }
                if (mShareVideoTitle.contains("{title}")) {
                    mShareVideoTitle = mShareVideoTitle.replace("{title}", mPreviewBean.getSubject());
                }

                if (strTitleBuff.contains("{goodstitle}")) {
                    if (mPreviewBean.getGoods() != null && mPreviewBean.getGoods().size() > 0) {
                        strTitleBuff = strTitleBuff.replace("{goodstitle}", mPreviewBean.getGoods().get(0).getName());

                    } else {
                        strTitleBuff = strTitleBuff.replace("{goodstitle}", "");
                    }
                }
                mShareVideoSubTitle = strTitleBuff;
                break;
            }
        }
        showShareVideoDialog();
    }

    /**
     * The dialog sits at the bottom of the window at full screen width. Its watch action calls
     * back into onClickShow because this activity is set as the watch listener.
     */
    private void showShareVideoDialog() {
        mVideoDialog = new SharePublishedVideoDialog(mContext, R.style.floag_dialog, MyZbAllLivePerActivity3.this, mShareVideoTitle,
                mShareVideoSubTitle, mShareVideoUrl, mLiveId, mImgShareUrl, 3);
        mVideoDialog.showAvater(mCoverImagePath, mShareShowTitle);
        mVideoDialog.setWatchListener(this);
        Window dlgwin = mVideoDialog.getWindow();
        if (dlgwin != null) {
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);
            lp.width = JsonScreenUtils.getScreenWidth(mContext);
            dlgwin.setAttributes(lp);
            dlgwin.setWindowAnimations(R.style.mystyle);
        }
        mVideoDialog.show();
    }


/**
 * Loads the host's homepage with the viewer id as a query parameter. The progress dialog is
 * dismissed before parsing. On res_code 200 the typed bean and the raw datas object are both
 * stored and message 0 is sent, so the UI work runs on the handler. Other codes leave the header
 * unfilled.
 */
private void initZBCContent(String userId,String zbId) {
        RequestParams requestParams = new RequestParams();
        String strUrl = "https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/users/homepage/"+zbId+"?userId="+userId+"&"+ SplaActivity.URL_DEVICE_INFO;
        HttpRequest.get(strUrl, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    proDialog.dismiss();
                    jsonObject = new JSONObject(s);
                    if (jsonObject.optInt("res_code") == 200) {
                        sellerBean = JSON.parseObject(jsonObject.getString("datas"), SellerBean.class);
                        jsonObject1 = jsonObject.getJSONObject("datas");
                        handler.sendEmptyMessage(0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                if (isFinishing())
                    return;
                // A failed request shows a dialog whose confirm callback closes the activity with
                // the slide-out animation.
                toastDialog = new ToastDialog(mContext, R.style.toastDialog,"获取买手资料出错", new JsonCallback() {
                    @Override
                    public void onSuccess(String string) {
                        toastDialog.dismiss();
                        finish();
                        overridePendingTransition(0, R.anim.base_slide_right_out);
                    }

                    @Override
                    public void onError(int code, String string) {

                    }
                });
                toastDialog.show();
            }
        });
    }


/**
 * Builds a new adapter over couPonList each time it is called and binds it to the coupon row.
 */
private void initCPAdapter() {
        cpAdapter = new CommonAdapter<GoodsCouponBean>(mContext,R.layout.coupon_comm_layout,couPonList) {

            @Override
            protected void convert(ViewHolder holder, final GoodsCouponBean goodsCouponBean, final int position) {
                LinearLayout linAll = holder.getView(R.id.coupon_comm_item_lin);
                // An unclaimed coupon (isGained 0) and a claimed one get different backgrounds.
                if(goodsCouponBean.getIsGained()==0){
                    linAll.setBackgroundResource(R.drawable.textview_biankuang_fen_fang2);
                }else {
                    linAll.setBackgroundResource(R.drawable.seller_coupon_two_img);
                }
                // The text is a yen sign followed by the amount, and the 26-pixel size span covers
                // only the first character. For money 5 the text is "¥5" with just the "¥" at
                // 26px.
                SpannableString spanString = new SpannableString("\u00A5"+couPonList.get(position).getMoney());
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(26);
                spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                TextView textPrice =holder.getView(R.id.coupon_comm_item_price);
                textPrice.setText(spanString);
                // Shows the minimum spend and the discount, so minCharge 100 and money 10 read
                // "满100减10".
                holder.setText(R.id.coupon_comm_item_name,"满"+couPonList.get(position).getMinCharge()+"减"+couPonList.get(position).getMoney());
                linAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When onIsLog() returns true the login flow opens instead. Otherwise only
                        // an unclaimed coupon sends a claim, and taps on claimed coupons do
                        // nothing.
                        if (ZZMainUtils.onIsLog()){
                            onInttentLogin();
                        }else {
                            if (goodsCouponBean.getIsGained()==0){
                                initPostCoupon(position,couPonList.get(position).getCoupon_id());
                            }
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(cpAdapter);
    }

    //指定某个优惠卷领取
    private void initPostCoupon(final int posttion, final int couponId) {
        // Posts couponId with the bearer token. On 200 the coupon is marked claimed and moved to
        // the end of the list, then the row is refreshed, so claiming A in [A,B,C] gives [B,C,A].
        // Known failure codes show their own toast, and any other code shows nothing.
        RequestParams params = new RequestParams();
        params.addHeader("Authorization","Bearer "+ MySelfInfo.getInstance().getToken());
        String strUrl = ZzhtConstants.ZZHTHTTP+"/zzht/v1/api/coupon/gainCoupon";
        params.addFormDataPart("couponId",couponId);
        JsonRes.getInstance(mContext).postServiceRes(params, strUrl, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                BaseBean baseBean = JSON.parseObject(string,BaseBean.class);
                if (baseBean!=null){
                    switch (baseBean.getRes_code()){
                    case 200:
                        couPonList.get(posttion).setIsGained(1);
                        GoodsCouponBean goodsCPBean = couPonList.get(posttion);
                        couPonList.remove(posttion);
                        couPonList.add(goodsCPBean);
                        ToastUtils.showShort(mContext,mContext.getString(R.string.str_coupon_success));
                        cpAdapter.notifyDataSetChanged();
                        break;
                    case 20018:
                        ToastUtils.showShort(mContext,"登录已失效");
                        break;
                    case 205004:
                        ToastUtils.showShort(mContext,"优惠券已抢完");
                        break;
                    case 205002:
                        ToastUtils.showShort(mContext,"优惠券不存在");
                        break;
                    case 205003:
                        ToastUtils.showShort(mContext,"已经领取过相同的优惠券");
                        break;
                    case 500:
                        ToastUtils.showShort(mContext,"参数无效");
                        break;
                }
                }
            }

            @Override
            public void onError(int code, String string) {
                // Shows ToastUtils' default message when the request fails.
                ToastUtils.showShort(mContext);
            }
        });
    }
/**
 * Runs on the main thread. An event with isFollow 0 goes through message 203; any other value goes
 * through 202, which changes the follow UI and the fans count by one.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void setFollow(ZBAuthenEventBusBean zbAuthenEventBusBean){
        if(zbAuthenEventBusBean.getIsFollow()==0){
            handler.sendEmptyMessage(203);//点击取消关注
        }else {
            handler.sendEmptyMessage(202);//已关注
        }
    }


private ArrayList<Fragment> fragments = new ArrayList<>();
private FragmentViewPagerAdapter mAdapetr;
private List<String> newsClassify= new ArrayList<>();
private MyZbLiveFragment3 zbLiveFragment;
private MyZbLiveFragment4 zbLiveFragment4;
private MyZbPerFragment3 zbPerFragment;
private MyZbPerFragment4 zbPerFragment4;
private boolean mPendState;


/**
 * The fragment list and the title list must line up in order and length: live (only when
 * mPendState is false), all goods, new goods. With mPendState true both lists have two entries.
 * Your own page uses the Fragment4 classes with the host id, and the goods tabs get newInstance(1)
 * and newInstance(2); a visitor's page uses the Fragment3 classes and MyZbNewPerFragment.
 */
private void initFragment() {
        fragments = new ArrayList<>();
        if (strUserId2.equals(strZbId2)){//主播
        if (!mPendState) {
            zbLiveFragment4  = MyZbLiveFragment4.getInstance(strZbId2,strUserId2);
            fragments.add(zbLiveFragment4);
        }
            zbPerFragment4 = new MyZbPerFragment4();
            fragments.add(MyZbPerFragment4.newInstance(1,strZbId2));
            fragments.add(MyZbPerFragment4.newInstance(2,strZbId2));
        }else {
            if (!mPendState) {
                zbLiveFragment = new MyZbLiveFragment3();
                fragments.add(zbLiveFragment);
            }
            zbPerFragment = new MyZbPerFragment3();
            MyZbNewPerFragment zbNewPerFM = new MyZbNewPerFragment();
            fragments.add(zbPerFragment);
            fragments.add(zbNewPerFM);
        }
        if (!mPendState) {
        newsClassify.add(getString(R.string.str_zblive));
        }
        newsClassify.add(getString(R.string.str_allcomm));  //全部商品
        newsClassify.add(getString(R.string.str_newgoods));  //新品

        // The adapter receives the pager and both lists. setupWithViewPager then builds one tab
        // per page, and MODE_FIXED spreads the tabs across the full width.
        mAdapetr = new FragmentViewPagerAdapter(getSupportFragmentManager(), viewPager, fragments, newsClassify);
        viewPager.setAdapter(mAdapetr);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


@Override
public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        }

/**
 * Public and static, so these ids outlive this instance. initView overwrites both, and onResume
 * may reset the host id from CurLiveInfo.
 */
public static String  strZbId2 = "";
public static String strUserId2 = "";
private SellerBean sellerBean;
private int isFollow =0,fansNum=0;
private Context mContext;


/**
 * Empty until message 0 builds the chat payload.
 */
private String strJson = "";
private ZBAuthenticationBean zbAuthBean = new ZBAuthenticationBean();
/**
 * Holds the shopType from the homepage; message 0 uses it to pick the store-type label.
 */
private int showType =0; //shopType 主播的店铺类型（0是普通买家，1是达人橱窗，2是企业卖家，3是实体卖家，4是特许卖家,5是排他卖家）
private TextView bomTextGZ;
/**
 * One dispatcher for every click target wired in initView; the cases are chosen by view id.
 */
@Override
public void onClick(View v) {  //点击
    Display display2;
    Window dlgwin;
    WindowManager.LayoutParams lp;
        switch (v.getId()){
            // The bottom category button and the top category icon open the same screen.
            case R.id.all2_bom_lin_fl:
            case R.id.sell_top_classfly:
                intent = new Intent(mContext, SellGoodsClassflyActivity.class);
                startActivity(intent);
                break;
            // Chooses who receives the message. When own_store_off is "1" and own_store contains
            // this host id, the recipient becomes service_Id, and with a service bean present it
            // also gets the service icon and a fixed name. Messaging yourself only shows a toast;
            // otherwise ChatActivity opens as a C2C chat and the chat order source is saved with
            // id 0.
            case R.id.all2_bom_lin_sx:
                String zbIdTemp = String.valueOf(strZbId2);
                String zbImgUrlStrTemp = zbImgUrlStr;
                String zbNameStrTemp = zbNameStr;
                //店铺开启托管时显示客服中心
                if("1".equals(MySelfInfo.getInstance().own_store_off)){
                    if( MySelfInfo.getInstance().own_store.contains(zbIdTemp))
                    {
                        zbIdTemp = MySelfInfo.getInstance().service_Id;
                        CustomerServiceBean mServiceBean =  MySelfInfo.getInstance().mServiceBean;
                        if(mServiceBean!=null) {
                            zbImgUrlStrTemp = mServiceBean.getServiceImgUrl();
                            zbNameStrTemp = "官方客服";
                        }
                    }
                }
                if (String.valueOf(zbIdTemp).equals(MySelfInfo.getInstance().getId())){
                    ToastUtils.showShort(mContext,R.string.str_nbnsxzj);
                }else {
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("dataJson",strJson);
                MySelfInfo.getInstance().setStrData(strJson);
                intent.putExtra("type", TIMConversationType.C2C);
                intent.putExtra("identify", String.valueOf(zbIdTemp));
                intent.putExtra("leftImg",zbImgUrlStrTemp);
                intent.putExtra("nickname", zbNameStrTemp);
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_CHAT, 0);
                startActivity(intent);
                }
                break;
            // Messaging yourself is refused. When onIsLog() is true the login flow opens.
            // Otherwise isFollow 0 sends a follow and 1 sends an unfollow, each with the progress
            // dialog shown; any other value does nothing.
            case R.id.all2_bom_lin_gz:
                if (strUserId2.equals(strZbId2)) {
                    ToastUtils.showShort(mContext, R.string.str_nbngzzj);
                }else {
                    if (ZZMainUtils.onIsLog()){
                        onInttentLogin();
                    }else {
                        if (isFollow == 0) {   //点击关注
                            proDialog.show();
                            setYesFollow(strZbId2);
                        } else if(isFollow == 1) {   //取消关注
                            proDialog.show();
                            setNoFollow(strZbId2);
                        }
                    }

                }
                break;
            case R.id.iv_zb_video:
                // The selected icon stays until the popup's dismiss listener puts back the
                // unselected one.
                mIvRecord.setBackgroundResource(R.mipmap.live_icon_selected);
                showPopupWindow(v);
                break;
            case    R.id.zball2_black:
                finish();
                MyZbAllLivePerActivity3.this.overridePendingTransition(0,
                        R.anim.base_slide_right_out);
                break;
            // The follow and fans buttons react only on your own page. The follow list sets isClik
            // so the count is refreshed when the viewer returns.
            case R.id.all2_btn_gz:
                if (strUserId2!=null) {
                    if (strUserId2.equals(strZbId2)) {
                        if (ZZMainUtils.onIsLog()){
                            onInttentLogin();
                        }else {
                        intent = new Intent(this, MyFollowActivity.class);
                        isClik =true;
                        startActivity(intent);}
                    }
                }
                break;
            case R.id.all2_btn_fs:
                if (strUserId2!=null) {
                    if (strUserId2.equals(strZbId2)) {
                        if (ZZMainUtils.onIsLog()){
                            onInttentLogin();
                        }else {
                        intent = new Intent(this, MyFansActivity.class);
                        startActivity(intent);}
                    }
                }
                break;
            case R.id.all2_text_name:
                // Shows the header data collected in zbAuthBean, centered, with the width taken
                // from the display.
                ZBAuthenticationDialog zbAuthenticationDialog = new ZBAuthenticationDialog(this, R.style.floag_dialog,zbAuthBean);
                display2 = this.getWindowManager().getDefaultDisplay();
                dlgwin = zbAuthenticationDialog.getWindow();
                lp = dlgwin.getAttributes();
                dlgwin.setGravity(Gravity.CENTER);
                lp.width = display2.getWidth();
                dlgwin.setWindowAnimations(R.style.mystyle);
                zbAuthenticationDialog.show();
                break;
            case R.id.zb_search_layout:   //搜索
                // The search screen receives the host id so it can search this seller's goods.
                intent = new Intent(mContext, MyZBSearchGoodsAcativity.class);
                intent.putExtra("zbID",strZbId2);
                startActivity(intent);
                break;
            case R.id.sell_top_share:
                // The share title is the recommendation text plus the nickname shown in the
                // header. It uses strShareUrl from the "seller-shop-share" config entry, and the
                // dialog sits at the bottom at display width.
                shareDialog = new ShareWithCancelDialog(mContext, R.style.floag_dialog, MyZbAllLivePerActivity3.this,
                        getString(R.string.str_shop_recommendation)+textName.getText().toString(), getString(R.string.str_h5), strShareUrl, strZbId2, zbImgUrlStr,0);
                WindowManager windowManager = getWindowManager();
                Display display = windowManager.getDefaultDisplay();
                Window dlgwin2 = shareDialog.getWindow();
                WindowManager.LayoutParams lp2 = dlgwin2.getAttributes();
                dlgwin2.setGravity(Gravity.BOTTOM);
                lp2.width = display.getWidth();
                dlgwin2.setWindowAnimations(R.style.mystyle);
                shareDialog.show();
                break;
            }
    }
    private PopupWindow mPopupWindow;
    private void showPopupWindow(View v) {
        //设置contentView
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.check_live, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT);
        // measure(0, 0) passes unspecified specs, so the popup reports its natural size before it
        // is shown. That size places it centred above the anchor, 30 pixels higher: an anchor at
        // x=500 that is 100 wide with a 200-wide popup gives x = 500 + 50 − 100 = 450.
        view.measure(0, 0);//父控件测量子控件
        int popupWidth = view.getMeasuredWidth();    //获取测量后的宽度
        int popupHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        //设置背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());//此句不能少，否则无法点击其他地方popupwindow会消失  此时后退就可以完成此操作
        // Outside touches and the back key dismiss the popup because it has a background and is
        // focusable.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // 控制popupwindow出现后，背景变暗
        ColorDrawable cd = new ColorDrawable(0x000000);
        // This replaces the BitmapDrawable set just above. 0x000000 has zero alpha, so the
        // background is fully transparent.
        mPopupWindow.setBackgroundDrawable(cd);
        // Dims the whole activity window to 40% while the popup is open; the dismiss listener sets
        // it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        //布局中view的位置
        v.getLocationOnScreen(location);
        //popupwindow动画效果
        mPopupWindow.setAnimationStyle(R.style.dialog);
        //显示在某个位置view，0，初始 x偏移，y偏移
        mPopupWindow.showAtLocation(v, 0, location[0] + v.getWidth() / 2 - popupWidth / 2
                , location[1] - popupHeight - 30);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                mIvRecord.setBackgroundResource(R.mipmap.live_icon_unselect);
            }
        });

        TextView tv_new_live = (TextView) view.findViewById(R.id.tv_new_live);
        TextView tv_history_live = (TextView) view.findViewById(R.id.history_live);
        TextView btn = (TextView) view.findViewById(R.id.btn_agree);
        TextView tv_new_preview = (TextView) view.findViewById(R.id.tv_new_preview);
        TextView tvShort = (TextView) view.findViewById(R.id.tv_new_short_video);   //短视频

        // Each option passes its index, 0 to 3, into checkUserPermission and closes the popup
        // right away, before the status request returns.
        tv_new_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUserPermission(0);
                mPopupWindow.dismiss();
            }
        });
        tv_new_preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUserPermission(1);
                mPopupWindow.dismiss();
            }
        });
        tv_history_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUserPermission(2);
                mPopupWindow.dismiss();
            }
        });
        tvShort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUserPermission(3);
                mPopupWindow.dismiss();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Opens the agreement screen with the slide-in animation.
                intent = new Intent(mContext,ZZZBxieYiActivity.class);
                startActivity(intent);
                MyZbAllLivePerActivity3.this.overridePendingTransition(
                        R.anim.base_slide_right_in, R.anim.base_slide_remain);
                mPopupWindow.dismiss();
            }
        });


    }

    /**
     * Refreshes the user status first. Role 3 goes straight to the chosen screen. Other roles with
     * a usable id get the seller-application dialog for that role, and the request's error path
     * does nothing.
     */
    private void checkUserPermission(final int index) {
        JsonRes.getUserStatus(new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (MySelfInfo.getInstance().getRole() == 3) {
                    jumpIntent(index);

                } else {
                    if (!MySelfInfo.getInstance().getId().equals("") && !MySelfInfo.getInstance().getId().equals("null") && MySelfInfo.getInstance().getId() != null) {
                        showSellerDialog(MySelfInfo.getInstance().getRole());   //弹窗
                    }
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }


    /**
     * Puts the order source on the intent and also saves it through ToolFunUtil, so the source is
     * kept even if the target screen does not read the extras.
     */
    public void dealOrderSource(Intent i,int type, int id) {
        i.putExtra("source_type",type);
        i.putExtra("source_id",id);

        ToolFunUtil.saveSourceData(mContext,type,id);
    }


//关注
private void setYesFollow(final String followid) {
    // The host id must be a decimal int, because parseInt throws before any request is made. On
    // 200 this sends message 202 and posts a FollowEventBean with true for other subscribers; any
    // other code shows the default toast. The dialog is dismissed before parsing.
    final int follow_id = Integer.parseInt(followid);
    RequestParams requestParams = new RequestParams();
    requestParams.addHeader("Authorization", "Bearer "+ MySelfInfo.getInstance().getToken());
    requestParams.addFormDataPart("followerId", MySelfInfo.getInstance().getId());
    requestParams.addFormDataPart("followedId", follow_id);
    String strUrl = "https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/follows";
    JsonRes.getInstance(mContext).postServiceRes(requestParams, strUrl, new JsonCallback() {
        @Override
        public void onSuccess(String string) {
            try {
                if (proDialog!=null)
                proDialog.dismiss();
                JSONObject obj = new JSONObject(string);
                int resCode = obj.getInt("res_code");
                if (resCode == 200) {
                    Message msg = new Message();
                    msg.what = 202;
                    handler.sendMessage(msg);
                    EventBus.getDefault().post(new FollowEventBean(followid,true));
                } else {
                    ToastUtils.showShort(mContext);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String string) {
            proDialog.dismiss();
        }
    });

}

/**
 * Sends a DELETE with the viewer's id, which must parse as an int, and the host id as query
 * parameters. On 200 the progress dialog stays up until message 203 dismisses it; other codes and
 * errors dismiss it here.
 */
private void setNoFollow(final String followid) {
    RequestParams requestParams = new RequestParams();
    requestParams.addHeader("Authorization", "Bearer "+ MySelfInfo.getInstance().getToken());
    int id = Integer.parseInt(MySelfInfo.getInstance().getId());
    String strUrl = "https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/follows?userId="+id+"&followedId="+followid;
    JsonRes.getInstance(mContext).deleteServiceRes(requestParams,strUrl, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    try {
                        JSONObject obj = new JSONObject(string);
                        int resCode = obj.getInt("res_code");
                        if (resCode == 200){
                            Message msg = new Message();
                            msg.what = 203;
                            handler.sendMessage(msg);
                            EventBus.getDefault().post(new FollowEventBean(followid,false));
                        }else {
                            proDialog.dismiss();
                            ToastUtils.showShort(mContext);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

        @Override
        public void onError(int code, String string) {
            proDialog.dismiss();
        }
    });
}
    /**
     * Logs the "shop_pg" analytics event on every resume. When the activity was opened with a
     * source type, that source is saved again so it applies while this page is on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onEvent(this,"shop_pg");
        if (isClik){
            isClik =false;
            strZbId2 = CurLiveInfo.getHostID();
        }
        if (mSourceType!=-1){
            ToolFunUtil.saveSourceData(mContext,mSourceType,mSourceId);
        }
    }

/**
 * onRestart runs before onResume. After a return from the follow list this clears isClik and
 * fetches the new follow count, which message 4 applies to the label.
 */
@Override
protected void onRestart() {
        super.onRestart();
        if (isClik){
        isClik =false;
        getFollowNum();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so that share flows started from the share dialogs can
        // finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
//     请求订单数
private MyNumBean bean_num;
/**
 * Fetches the viewer's counts with user_type=0 and the bearer token. On 200 it stores a MyNumBean
 * and sends message 4; failures and other codes change nothing.
 */
private void getFollowNum() {
    RequestParams rparams = new RequestParams();
    rparams.addHeader("Authorization", "Bearer "+ MySelfInfo.getInstance().getToken());
    HttpRequest.get("https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/orders/superscript?userId="+
            MySelfInfo.getInstance().getId()+"&user_type=0", rparams, new StringHttpRequestCallback() {
        @Override
        protected void onSuccess(String s) {
            super.onSuccess(s);
            try {
                JSONObject obj = new JSONObject(s);
                int code = obj.getInt("res_code");
                if (code == 200) {
                    JSONObject data_obj = obj.getJSONObject("datas");
                    bean_num = JSON.parseObject(data_obj.toString(), MyNumBean.class);
                    handler.sendEmptyMessage(4);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int errorCode, String msg) {
            super.onFailure(errorCode, msg);
        }
    });
}
    /**
     * Maps the popup index to a screen: 0 is a new live with LiveType "newlive", 1 a preview, 2
     * history and 3 the video gallery. The popup passes only these four values.
     */
    private void jumpIntent(int index) {
        if (index == 0) {
            intent = new Intent(mContext, NewCreateLiveActivity.class);
            intent.putExtra("LiveType", "newlive");
        } else if (index == 1) {
            intent = new Intent(mContext, NewPreViewActivity.class);
        } else if(index == 2)
        {
            intent = new Intent(mContext,HistoryLiveActitity.class);
        }else if (index == 3) {
                intent = new Intent(mContext, VideoGalleryActivity.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    private BackDialog mBackDialog;

    /**
     * The dialog is built once and reused, and each call sets its title and button actions for the
     * given state. States 0 and 4 prompt to apply, and the right button opens ApplyActivity with
     * the seller URL, a title and the token. State 1 only dismisses, and state 2 shows the
     * rejected text and offers to apply again.
     */
    private void showSellerDialog(int apply_state_g) {
        if (mBackDialog != null) {
            mBackDialog.show();
        } else {
            mBackDialog = new BackDialog(mContext, R.style.dialog, 0, getString(R.string.str_sqrzms), getString(R.string.str_cancel),
                    getString(R.string.str_confirm));
            mBackDialog.show();
        }
        TextView tv_title = (TextView) mBackDialog.findViewById(R.id.dia_back_top_text);
        switch (apply_state_g) {
            case 0:
            case 4:
                tv_title.setText(getString(R.string.str_sqrzms));
                mBackDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onLeftClick() {
                        mBackDialog.dismiss();
                    }

                    @Override
                    public void onRithtClick() {
                        mBackDialog.dismiss();
                        intent = new Intent(mContext, ApplyActivity.class);
                        intent.putExtra("url", ZzhtConstants.SELLERURL);
                        intent.putExtra("title", getString(R.string.str_zzms_renzheng));
                        intent.putExtra("token", MySelfInfo.getInstance().getToken());
                        startActivity(intent);
                        MyZbAllLivePerActivity3.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                });
                break;
            case 1:
                tv_title.setText(getString(R.string.str_sqhf));
                mBackDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onLeftClick() {
                        mBackDialog.dismiss();
                    }

                    @Override
                    public void onRithtClick() {
                        mBackDialog.dismiss();
                    }
                });
                break;
            case 2:

                tv_title.setText(getString(R.string.str_sqbh));
                mBackDialog.setOnDiaBackItemClickLitener(new BackDialog.OnDiaBackItemClickLitener() {
                    @Override
                    public void onLeftClick() {
                        mBackDialog.dismiss();
                    }

                    @Override
                    public void onRithtClick() {
                        mBackDialog.dismiss();
                        intent = new Intent(mContext, ApplyActivity.class);
                        intent.putExtra("url", ZzhtConstants.SELLERURL);
                        intent.putExtra("title", getString(R.string.str_zzms_renzheng));
                        intent.putExtra("token", MySelfInfo.getInstance().getToken());
                        startActivity(intent);
                        MyZbAllLivePerActivity3.this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                });
                break;
        }
    }
    //分享
    private String strShareUrl = "";
    /**
     * Share config values read in initView; strOnOff controls whether the share icon is shown.
     */
    private String strOnOff = ""; //开关
    private ShareWithCancelDialog shareDialog = null;
    private SharePublishedVideoDialog mVideoDialog = null;
    private int mSourceId;
    /**
     * Source extras from the intent, -1 when missing.
     */
    private int mSourceType;
    private String mShareShowTitle;
    @Override
    public void onBackPressed() {
        // Adds the slide-out animation to the default back behaviour.
        super.onBackPressed();
        MyZbAllLivePerActivity3.this.overridePendingTransition(
                0, R.anim.base_slide_right_out);
    }
    private String mVideoPath;
    private String mCoverImagePath;
    /**
     * Called from the video-share dialog. An empty or non-numeric live id becomes "0" before
     * parsing, so "abc" opens the player with id 0. Without a network only a toast is shown.
     */
    @Override
    public void onClickShow() {
        if (TextUtils.isEmpty(mLiveId) || !TextUtils.isDigitsOnly(mLiveId)) {
            mLiveId ="0";
        }
        if (!NetUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showShort(mContext);
        } else {
            Intent intent = new Intent(mContext, ShortVideoPlayerActivity.class);
            dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO, Integer.valueOf(mLiveId));
            startActivity(intent);
        }
    }
    /**
     * Unregisters from EventBus and drops pending handler messages, so no queued message runs
     * against views that are being destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }
}
