/*
 * Shows the detail screen for one live, replay or short-video entry and lets the viewer buy its
 * goods, mark favourites, follow the host, share, chat or start playback. onCreate reads the entry
 * id, player type and order-source extras, builds the views, then requests the entry from the
 * server. The success callback parses the reply into preBean and posts to mHandler, which fills
 * the header, builds buyList from the goods whose status is 0, and attaches the goods grid. Click
 * handlers read preBean and buyList. Favourite and follow requests report back through the second
 * handler by message code, and EventBus events reset buyList or refresh the cart badge.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;
import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.umeng.socialize.UMShareAPI;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.BuyCarActivity;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.shortvideo.ShortVideoPlayerActivity;
import com.mirerex.zzht.adapter.PreViewDetailsAdapter;
import com.mirerex.zzht.bean.BuyCarEvents;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.GoodsImagesEntity;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LinkageCollectBean;
import com.mirerex.zzht.bean.LiveStartCouponBean;
import com.mirerex.zzht.bean.PalyEventBean;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyGridViewHeadFoot;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.NewLiveBuyDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预告现场详情页
 */
public class LiveDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Header layout inflated on its own in initView; it is added to the grid as a header view only
     * after the entry has loaded with at least one goods item.
     */
    private View topView;
    private Button back, butremind, butBuycarGoodsNum, frameGoBuyCar;
    /**
     * Starts as an empty bean so that it is non-null before loading; getYGContent replaces it with
     * the parsed server entry on a 200 reply.
     */
    private PreviewBean preBean = new PreviewBean();
    private ImageView imgIcon;
    private CircleImageView cirCircleImageView, countyIcon;
    private TextView textName, textAddress, textTitle, textContent, TimeText,followText,bomText;
    private LinearLayout linZx, linYy;
    private CountdownView counuTime;
    private PreViewDetailsAdapter adapter;
    private MyGridViewHeadFoot gridView;
    /**
     * Goods of the loaded entry, shared by the grid adapter and the click handlers; it stays null
     * until mHandler runs with a non-empty goods list, and grid positions index straight into it.
     */
    private List<GoodsEntity> list = null;
    private Button btnShare; //分享
    private ShareWithCancelDialog shareDialog;
    /**
     * Share configuration entries cached in MySelfInfo; initShare looks for the entry named
     * "foreshow-share" to build the share texts.
     */
    private List<WLPZBean> pzList = null;
    /**
     * liveId comes from the "ygId" extra and is used in the request URL, the share id and the
     * player extras; strType is set to "zb" in onCreate and read by the avatar click.
     */
    private String strId, strTitle, strUrl, strImgurl, liveId, strSubtitle, strTitleBuff,strType;
    /**
     * Set to true only when initShare finds the share configuration entry; the share button opens
     * the dialog only when it is true and shows a toast otherwise.
     */
    private boolean isshare = false;
    private Context mContext;
    /**
     * Local cart model handed to NewLiveBuyDialog; mHandler appends one entry per goods item with
     * status 0, and onBuyBack clears the chosen quantity and size on every entry.
     */
    private ArrayList<BuyListBean> buyList=new ArrayList<BuyListBean>(); // 模拟购物车
    private BuyListBean buyListBean = null;
    private  NewLiveBuyDialog liveBuyDialog;
    private List<GoodsSizesEntity> goodsSizesList=null;
    /**
     * Pending state of the install channel, read once in onCreate; when true the play button is
     * hidden and gets no click listener.
     */
    private boolean mPendState;
    /**
     * Passed to the buy dialog; nothing in this class adds coupons to it, so it stays empty here.
     */
    private List<LiveStartCouponBean> couponList = new ArrayList<LiveStartCouponBean>();
    /**
     * Order source read from the launch extras, with -1 when an extra is missing; a type of -1
     * skips the re-save in onPostResume.
     */
    private int mOrderSourceType, mOrderSourceId;
    /**
     * Player kind from the "preId" extra, 0 when absent: 3 opens the short-video player, 2 the
     * playback player and 0 the live player.
     */
    private int typeInt=-1;
    /**
     * Shared intent field; it starts as the launching intent and is reassigned by each click that
     * starts another screen.
     */
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_details);
        mContext = this;
        intent = getIntent();
        liveId = intent.getStringExtra("ygId");
        // A missing "preId" extra gives 0, so the play button then takes the live-player branch.
        typeInt=intent.getIntExtra("preId",0);
        strType="zb";
        mOrderSourceType = intent.getIntExtra("source_type", -1);
        mOrderSourceId = intent.getIntExtra("source_id", -1);
        // Loaded before initView and getYGContent because initShare, run when the entry arrives,
        // reads this list.
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        String channel = IntentUtil.getChannel(mContext);
        // The pending state is looked up for the channel of this install.
        mPendState = MySelfInfo.getInstance().getPendingState(channel, mContext);
        initView();
        // Called after initView because the request callback writes into the views found there.
        getYGContent();
        // Registration comes last, so cart and buy-reset events are handled only once the views
        // exist.
        EventBus.getDefault().register(this);
    }

    //初始化ui
    private void initView() {
        // Progress dialog shown for the entry request; it is dismissed by every failure path of
        // getYGContent or by mHandler on success.
        onShowProdialog();
        // Inflated with no parent, so views taken from topView belong to the header, while the
        // cart, buttons and grid are looked up in the activity layout.
        topView = getLayoutInflater().inflate(R.layout.previewdeta_list_top_xml, null);
        counuTime = (CountdownView) topView.findViewById(R.id.pre_det_count_time);
        TimeText = (TextView) topView.findViewById(R.id.pre_det_count_time_text); //倒计时
        followText= (TextView) topView.findViewById(R.id.live_dtails_follow); //关注标示
        bomText= (TextView) topView.findViewById(R.id.pre_det_text_bom); //九宫格上面的文字
        bomText.setText(R.string.str_my_shops_g);
        followText.setVisibility(View.VISIBLE);
        frameGoBuyCar = (Button)findViewById(R.id.live_deta_comn_frame); //购物车
        butBuycarGoodsNum = (Button)findViewById(R.id.live_deta_but_msgnum); //购物车商品数量
        frameGoBuyCar.setOnClickListener(this);//购物车
        butBuycarGoodsNum.setOnClickListener(this);
        followText.setOnClickListener(this);
        countyIcon = (CircleImageView) topView.findViewById(R.id.pre_county_img_head); //底部国旗
        cirCircleImageView = (CircleImageView) topView.findViewById(R.id.pre_det_img_head);
        textName = (TextView) topView.findViewById(R.id.pre_det_text_name); //用户名称
        textAddress = (TextView) topView.findViewById(R.id.pre_det_text_address); //地址
        textTitle = (TextView) topView.findViewById(R.id.pre_det_text_title); //标题
        textContent = (TextView) topView.findViewById(R.id.pre_det_text_content); //内容
        imgIcon = (ImageView) topView.findViewById(R.id.pre_det_img_icon);
        gridView = (MyGridViewHeadFoot) findViewById(R.id.live_det_listview);
        butremind = (Button) findViewById(R.id.live_det_but_remind);
        back = (Button) findViewById(R.id.live_det_but_back);
        btnShare = (Button) findViewById(R.id.live_det_but_share);
        linZx = (LinearLayout) findViewById(R.id.live_commobtn_zixun);
        linYy = (LinearLayout) findViewById(R.id.live_ll_commobtn_shoucang);
        //待审核状态时隐藏该按钮
        if(mPendState){
            linYy.setVisibility(View.INVISIBLE);
        }else{ linYy.setOnClickListener(this);}
        linZx.setOnClickListener(this);
        back.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        butremind.setOnClickListener(this);
        cirCircleImageView.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped position and its current favourite flag with the refresh flag
                // false; onResume copies a changed flag back into list only when that refresh flag
                // has been set to true.
                MySelfInfo.getInstance().setmLinkageCollect(new LinkageCollectBean(false, position, list.get(position).getIsFavorite()));
                ImageView iv_commodity = (ImageView) view.findViewById(R.id.per_commodity);
                intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                // The goods image is turned into bytes and passed on so the next screen can show
                // it at once; the extra is left out when the cell has no image view.
                if (iv_commodity != null) {
                    Drawable drawable = iv_commodity.getDrawable();
                    byte[] bytes = FileUtil.bitmap2Bytes(drawable);
                    intent.putExtra("goodsImage", bytes);//向下个界面传递图片
                }
                intent.putExtra("type_way", "noyulan");
                intent.putExtra("strType",strType);
                intent.putExtra("goodsId", "" + list.get(position).getGoodsId());
                // Integer.parseInt throws NumberFormatException when the "ygId" extra was missing
                // or not a number.
                intent.putExtra("liveId", Integer.parseInt(liveId));
                intent.putExtra("source_type", mOrderSourceType);
                intent.putExtra("source_id", mOrderSourceId);
                // Order source is saved before the next screen starts, and the same values also
                // travel as extras.
                ToolFunUtil.saveSourceData(mContext, mOrderSourceType, mOrderSourceId);
                startActivity(intent);
            }
        });
    }



    /**
     * 获取预告详情
     */
    public void getYGContent() {
        RequestParams requestParams = new RequestParams();
        // Builds a GET URL from the host constant, the entry id, the current user's id and the
        // shared device-info query string.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/" + liveId+"?userId="+MySelfInfo.getInstance().getId()+"&"+ SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(mContext).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                if (string != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        int code = jsonObject.getInt("res_code");
                        // Only res_code 200 moves on; any other code, a null body or a JSON error
                        // just closes the progress dialog and leaves the screen empty.
                        if (code == 200) {
                            JSONObject obj = jsonObject.getJSONObject("datas");
                            // fastjson maps the "datas" object onto PreviewBean, replacing the
                            // placeholder bean.
                            preBean = JSON.parseObject(obj.toString(), PreviewBean.class);
                            // The view update is posted to mHandler; its handleMessage does not
                            // check the message code.
                            mHandler.sendEmptyMessage(55);
                        } else {
                            onDismisProDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onDismisProDialog();
                    }
                } else {
                    onDismisProDialog();
                }

            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
            }
        });
    }

    /**
     * @desc:刷新界面
     */
    Handler mHandler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onDismisProDialog();
            // The user object of the entry is read without a null check in this method.
            textName.setText(preBean.getUserDTO().getNickname());
            textAddress.setText(preBean.getAddress());
            textTitle.setText(preBean.getSubject());
            textContent.setText(preBean.getIntroduction());
            // Avatar source: a blank icon uses the default image, a value containing "http" is
            // loaded as given, and any other value is treated as a relative path, so "a/b.png"
            // becomes ZZHT_URL_TEST + "a/b.png".
            if (StringUtils.isBlank(preBean.getUserDTO().getIcon())) {
                Glide.with(mContext).load("http://static.example/default_icon.png").error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(cirCircleImageView);
            } else {
                if (preBean.getUserDTO().getIcon().contains("http")) {
                    Glide.with(mContext).load(preBean.getUserDTO().getIcon()).error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(cirCircleImageView);
                } else {
                    Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+preBean.getUserDTO().getIcon()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(cirCircleImageView);
                }
            }
            // The cover path is always prefixed with ZZHT_URL_TEST, with no check for a full URL.
            Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+preBean.getCoverImagePath()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(imgIcon);

            //国旗
            if (preBean.getGoods() != null && preBean.getGoods().size() != 0) {
                // The flag icon comes from the first goods item only.
                Glide.with(mContext).load(preBean.getGoods().get(0).getCountryIcon()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(countyIcon);
            }
            //分享数据
            initShare();
            //倒计时
            TimeText.setVisibility(View.GONE); //隐藏倒计时文字
            // Neither the countdown text nor the countdown view is shown on this screen.
            counuTime.setVisibility(View.GONE); //隐藏倒计时中的数据格式
            // Appends to buyList without clearing it; within this class getYGContent is called
            // only from onCreate, so the list is filled once per activity.
            if (preBean != null && preBean.getGoods() != null && preBean.getGoods().size() > 0) {
                list = preBean.getGoods();
                for (int i = 0; i < list.size(); i++) {
                    //状态为0的商品才加入购买列表
                    int status = list.get(i).getStatus();
                    // Goods with any other status still appear in the grid but cannot be chosen in
                    // the buy dialog.
                    if (status == 0) {
                        buyListBean =new BuyListBean();
                        buyListBean.setKucun(list.get(i).getInventory());
                        buyListBean.setStatus(list.get(i).getStatus());
                        buyListBean.setName(list.get(i).getName());
                        buyListBean.setGoodsid(list.get(i).getGoodsId());
                        // Every entry starts unselected: quantity 0, chosen count 0, size label
                        // "规格" and size id 0, the same state onBuyBack restores.
                        buyListBean.setNum(0);
                        buyListBean.setExpressCost(list.get(i).getExpressCost());
                        buyListBean.setChecknum(0);
                        buyListBean.setIscheck(false);
                        // The first goods image is taken as the cart thumbnail, so each goods item
                        // with status 0 needs at least one image.
                        buyListBean.setImgurl(list.get(i).getGoodsImages().get(0).getImgName());
                        buyListBean.setChecksize("规格");
                        buyListBean.setChecksizeid(0);
                        // A new size list is built for each goods item, copying id, size id, price
                        // and stock; a blank size name becomes an empty string.
                        goodsSizesList=new ArrayList<GoodsSizesEntity>();
                        for(int f=0;f<list.get(i).getGoodsSizes().size();f++){
                            //规格名为空值或者不存在的话置为空字符串
                            GoodsSizesEntity goodsSizesEntity=new GoodsSizesEntity();
                            if(StringUtils.isBlank(list.get(i).getGoodsSizes().get(f).getName())){
                                goodsSizesEntity.setName("");
                            }else{
                                goodsSizesEntity.setName(list.get(i).getGoodsSizes().get(f).getName());
                            }
                            goodsSizesEntity.setGoodsId(list.get(i).getGoodsSizes().get(f).getGoodsId());
                            goodsSizesEntity.setSizeId(list.get(i).getGoodsSizes().get(f).getSizeId());
                            goodsSizesEntity.setPrice(list.get(i).getGoodsSizes().get(f).getPrice());
                            goodsSizesEntity.setInventory(list.get(i).getGoodsSizes().get(f).getInventory());
                            goodsSizesList.add(goodsSizesEntity);
                        }
                        buyListBean.setGoodsSizesEntities(goodsSizesList);
                        buyList.add(buyListBean);
                    }

                }
            }
            //判断是否已关注
            if(preBean.getUserDTO().getIsFollow()==1){
                followText.setText("已关注");
                followText.setTextColor(getColor(R.color.liuliu));
                followText.setBackground(mContext.getResources().getDrawable(R.drawable.textview_biankuang_hui_bian_cu));
            }else if(preBean.getUserDTO().getIsFollow()==0){
                followText.setText("+关注");
                followText.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
                followText.setBackground(mContext.getResources().getDrawable(R.drawable.textview_biankuang_fen2_bian));
            }
            // list is non-null only when the entry had goods, so with no goods neither the header
            // nor the adapter is attached.
            if (list != null && gridView != null && topView != null) {
                gridView.addHeaderView(topView);//顶部布局
                adapter = new PreViewDetailsAdapter(mContext, list);
                gridView.setAdapter(adapter);
                // Cell button handler: when ZZMainUtils.onIsLog() is true the login screen opens;
                // otherwise a favourite flag of 0 sends an add request and any other value a
                // remove request, both carrying the position so the second handler can update that
                // cell.
                adapter.setOnItemClickLitener(new PreViewDetailsAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (ZZMainUtils.onIsLog()) {
                            onInttentLogin();
                        } else {
                            // The progress dialog is closed by the add or remove callbacks.
                            onShowProdialog();
                            if (list.get(position).getIsFavorite() == 0) {
                                butSC(list.get(position).getGoodsId(), position);
                            } else {
                                deliteSC(list.get(position).getGoodsId(), position);
                            }
                        }
                    }
                });
            }
        }
    };

    /**
     * 更新购物车数量
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventReviGoodsNum(BuyCarEvents event) {
        // Cart badge rule: a count of 0 or less hides it, 1 to 99 shows the number, and more shows
        // "99+", so 5 shows "5" and 120 shows "99+"; onResume and the buy dialog's dismiss
        // listener apply the same rule.
        if (MySelfInfo.getInstance().getBuyCarNum() > 0) {
            butBuycarGoodsNum.setVisibility(View.VISIBLE);
            butBuycarGoodsNum.setVisibility(View.VISIBLE);
            if (MySelfInfo.getInstance().getBuyCarNum() <= 99) {
                butBuycarGoodsNum.setText(""+MySelfInfo.getInstance().getBuyCarNum());
                butBuycarGoodsNum.setText(""+MySelfInfo.getInstance().getBuyCarNum());
            } else {
                butBuycarGoodsNum.setText("99+");
                butBuycarGoodsNum.setText("99+");
            }
        }else{
            butBuycarGoodsNum.setVisibility(View.GONE);
            butBuycarGoodsNum.setVisibility(View.GONE);
        }
    }

    /**
     * 更新数据的 初始化
     * @param events
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyBack(PalyEventBean events){
        // Closes the buy dialog, then returns every buyList entry to its unselected state so the
        // next dialog starts empty; here the size label comes from a string resource, not the
        // literal set in mHandler.
        if(liveBuyDialog != null){
            liveBuyDialog.dismiss();
        }
        for(int i=0;i<buyList.size();i++){
            buyList.get(i).setNum(0);
            buyList.get(i).setIscheck(false);
            buyList.get(i).setChecksize(getString(R.string.str_specifications));
            buyList.get(i).setChecksizeid(0);
        }
    }

    //初始化分享数据
    private void initShare() {
        // Scans every configuration entry, so when several are named "foreshow-share" the texts of
        // the last one are kept.
        if (pzList != null && pzList.size() != 0) {
            for (int i = 0; i < pzList.size(); i++) {
                if (pzList.get(i).getName().equals("foreshow-share")) {
                    isshare = true;
                    strTitle = "" + pzList.get(i).getTitle();
                    strTitleBuff = pzList.get(i).getSubtitle();
                    Log.i("sssd",pzList.get(i).getSubtitle()+"sdsds");
                    // The first configured URL becomes the share link, or an empty string when
                    // none is configured.
                    if (pzList.get(i).getUrls().size() != 0) {
                        strUrl = pzList.get(i).getUrls().get(0);
                    } else {
                        strUrl = "";
                    }
                    strId = "" + liveId;
                    // Share image is the same prefixed cover path shown in the header.
                    strImgurl = ZzhtConstants.ZZHT_URL_TEST+preBean.getCoverImagePath();
                    // String.replace swaps every occurrence: with nickname N and subject S, the
                    // template "{nickname} - {title}" becomes "N - S"; a null address is replaced
                    // by an empty string.
                    if(strTitleBuff.indexOf("{nickname}") != -1){
                        strTitleBuff = strTitleBuff.replace("{nickname}", preBean.getUserDTO().getNickname());
                    }
                    if(strTitleBuff.indexOf("{address}") != -1){
                        strTitleBuff = strTitleBuff.replace("{address}",  preBean.getUserDTO().getAddress()==null?"":preBean.getUserDTO().getAddress());
                    }
                    if(strTitleBuff.indexOf("{title}") != -1){
                        strTitleBuff = strTitleBuff.replace("{title}", preBean.getSubject());
                    }
                    strSubtitle = strTitleBuff;
                }
            }
        }else{
            // With no cached configuration, it is fetched through JsonRes and stored in MySelfInfo
            // for later screens, but isshare stays false for this load, so the share button only
            // shows a toast.
            pzList= JsonRes.getInstance(mContext).getWLPZ();
            MySelfInfo.getInstance().setWlpzBeanList(pzList);
            ToastUtils.showShort(mContext);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_det_but_back: //返回
                // Posts the loaded entry on EventBus for any subscriber and clears the shared
                // favourite-sync record before closing with the slide-out animation.
                EventBus.getDefault().post(preBean);
                MySelfInfo.getInstance().setmLinkageCollect(null);
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.live_deta_comn_frame: //购物车
            // The cart icon and its count badge share one handler, which needs login before
            // opening the cart screen.
            case R.id.live_deta_but_msgnum: //购物车数量
                if (ZZMainUtils.onIsLog()) {
                    onInttentLogin();
                } else {
                    intent = new Intent(mContext, BuyCarActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
                break;
            case R.id.live_det_but_share:  //分享
                if (isshare) {
                    Log.i("sssd",strTitle);
                    // The dialog gets the title, subtitle, link, entry id and image prepared by
                    // initShare; it is anchored at the bottom of the window with the display width
                    // and an animation style.
                    shareDialog = new ShareWithCancelDialog(mContext, R.style.floag_dialog, this, strTitle, strSubtitle, strUrl, strId, strImgurl, 4);
                    WindowManager manager = getWindowManager();
                    Display d = manager.getDefaultDisplay();
                    Window dlgwin = shareDialog.getWindow();
                    WindowManager.LayoutParams lp = dlgwin.getAttributes();
                    dlgwin.setGravity(Gravity.BOTTOM);
                    lp.width = d.getWidth();
                    dlgwin.setWindowAnimations(R.style.mystyle); // 添加动画
                    shareDialog.show();
                } else {
                    ToastUtils.showShort(mContext);
                }
                break;
            case R.id.live_commobtn_zixun: //咨询
                // Chat needs network, login, a loaded host, and a host other than the current
                // user; chatting with oneself only shows a toast.
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.showShort(mContext);
                } else {
                    if (ZZMainUtils.onIsLog()) {
                        onInttentLogin();
                    } else {
                        if (preBean.getUserDTO() != null) {
                            // The current user id is kept as a string and parsed here, so a
                            // non-numeric id throws NumberFormatException.
                            if (preBean.getUserDTO().getUserId() != Integer.parseInt(MySelfInfo.getInstance().getId())) {
                                intent = new Intent(this, ChatActivity.class);
                                //传入im用户的id
                                intent.putExtra("identify", ""+preBean.getUserDTO().getUserId());
                                //传入会话类型
                                intent.putExtra("type", TIMConversationType.C2C);
                                //传入会话图像
                                if (StringUtils.isBlank(preBean.getUserDTO().getIcon())) {
                                    // Unlike the header avatar, a non-blank icon is always
                                    // prefixed with ZZHT_URL_TEST here, with no check for "http".
                                    intent.putExtra("leftImg", "http://static.example/default_icon.png");
                                } else {
                                    intent.putExtra("leftImg", ZzhtConstants.ZZHT_URL_TEST + preBean.getUserDTO().getIcon());
                                }
                                //传入会话昵称
                                intent.putExtra("nickname", preBean.getUserDTO().getNickname());
                                startActivity(intent);
                            } else {
                                ToastUtils.showShort(mContext, getString(R.string.str_mytome));
                            }
                        }
                    }
                }
                break;
            case R.id.live_det_but_remind: //立即购买
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.showShort(mContext);
                } else {
                    if (ZZMainUtils.onIsLog()) {
                        onInttentLogin();
                    } else {
                        // After the network and login checks, payDialog opens the buy sheet built
                        // from buyList.
                        payDialog();
                    }
                }
                break;
            case R.id.live_ll_commobtn_shoucang: //播放
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.showShort(mContext);
                } else {
                    // The play URL is cleared first so that an entry without stream data does not
                    // inherit the URL of a stream played earlier.
                    CurLiveInfo.setPlayUrl("");
                    // Short video and playback also record the order source with the entry id and
                    // use the playback URL; the live player takes the RTMP URL and records no
                    // source.
                    if(typeInt==3){
                        intent = new Intent(mContext, ShortVideoPlayerActivity.class);
                        dealOrderSource(intent,ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO,preBean.getLiveId());
                        if(preBean.getStream()!=null){
                            CurLiveInfo.setPlayUrl(preBean.getStream().getPlayBackUrl());
                        }
                    }else if(typeInt==2){
                        intent = new Intent(mContext, PlayBackActivity.class);
                        dealOrderSource(intent,ZzhtConstants.ORDER_SOURCE_PLAY,preBean.getLiveId());
                        if(preBean.getStream()!=null){
                            CurLiveInfo.setPlayUrl(preBean.getStream().getPlayBackUrl());
                        }
                    }else if(typeInt==0){
                        intent = new Intent(mContext, LiveTwoPlayActivity.class);
                        if(preBean.getStream()!=null){
                            CurLiveInfo.setPlayUrl(preBean.getStream().getRtmpPlayhUrl());
                        }
                    }
                    // Adds the entry id as a string extra to whichever intent the field holds and
                    // opens it with the slide-in animation.
                    if(intent != null){
                        intent.putExtra("liveId", ""+liveId);
                        startActivity(intent);
                        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    }
                }
                break;
            case R.id.pre_det_img_head: //进入主页
                Log.i("sssd", strType+"---predetails");
                // strType is set to "zb" in onCreate, so this branch opens the host page; the else
                // branch closes the screen the same way onBackPressed does.
                if (strType.equals("yg") || strType.equals("zb")) {
                    Intent intent=new Intent(mContext, UserLookMerchantsActivity.class);
                    intent.putExtra("lookUserId",String.valueOf(preBean.getUserDTO().getUserId()));
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    // Host id, name and avatar are stored in CurLiveInfo before the host page
                    // starts; the avatar follows the header rule of default image, full URL or
                    // prefixed path.
                    CurLiveInfo.setHostID(""+preBean.getUserDTO().getUserId());
                    CurLiveInfo.setHostName(preBean.getUserDTO().getNickname());
                    if(StringUtils.isBlank(preBean.getUserDTO().getIcon())){
                        CurLiveInfo.setHostAvator("http://static.example/default_icon.png");
                    }else{
                        if(preBean.getUserDTO().getIcon().indexOf("http")==-1){
                            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST+preBean.getUserDTO().getIcon());
                        }else{
                            CurLiveInfo.setHostAvator(preBean.getUserDTO().getIcon());
                        }
                    }
                    startActivity(intent);
                }else{
                    MySelfInfo.getInstance().setmLinkageCollect(null);
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
                break;
            case  R.id.live_dtails_follow: //关注（+取消）
                if (ZZMainUtils.onIsLog()) {
                    onInttentLogin();
                } else {
                    onShowProdialog();
                    // A follow flag of 0 sends a follow request and any other value an unfollow
                    // request; the second handler updates the label when the reply is 200.
                    if (preBean.getUserDTO().getIsFollow() == 0) {
                        setYesFollow(""+preBean.getUserDTO().getUserId());
                    } else {
                        setNoFollow(""+preBean.getUserDTO().getUserId());
                    }
                }
                break;
        }
    }

    //处理来源数据
    public void dealOrderSource(Intent intentTo,int type, int id){
        // Puts the source type and id on the target intent and also saves them through
        // ToolFunUtil, so both the next screen and the saved data see the same source.
        intentTo.putExtra("source_type",type);
        intentTo.putExtra("source_id", id);
        ToolFunUtil.saveSourceData(mContext, type,id);
    }

    //显示购买弹窗
    private void payDialog(){
        // Needs a loaded host; a blank nickname becomes an empty string and a blank icon becomes
        // ZzhtConstants.DEFAULT_ICON before they are passed to the dialog.
        if(preBean != null && preBean.getUserDTO() != null){
            String nick_name = "";
            String icon_ = ZzhtConstants.DEFAULT_ICON;
            if(!org.apache.commons.lang.StringUtils.isBlank(preBean.getUserDTO().getNickname())) {
                nick_name = preBean.getUserDTO().getNickname();
            }
            if(!org.apache.commons.lang.StringUtils.isBlank(preBean.getUserDTO().getIcon())){
                icon_ = preBean.getUserDTO().getIcon();
            }
            // A buy dialog still on screen is dismissed first, so only one is shown at a time.
            if(liveBuyDialog != null && liveBuyDialog.isShowing()){
                liveBuyDialog.dismiss();
            }
            // The dialog gets buyList, the entry and host ids, the "yg" mode string, the host's
            // name and icon, and couponList; it is sized to screen width by 460dp and anchored at
            // the bottom.
            liveBuyDialog=new NewLiveBuyDialog(LiveDetailsActivity.this,R.style.host_info_dlg,buyList,LiveDetailsActivity.this,preBean.getLiveId(),preBean.getUserDTO().getUserId(),"yg",nick_name,icon_,0,couponList);
            liveBuyDialog.setIsLive(6);
            liveBuyDialog.setProductDesc("我的商品");
            liveBuyDialog.setSizeParams(DisplayUtil.getScreenWidth(mContext), DisplayUtil.dip2px(mContext,460), Gravity.BOTTOM);
            liveBuyDialog.setAnimation(R.style.mystyle);
            liveBuyDialog.show();
            // On dismiss the cart badge is refreshed from MySelfInfo, since items may have been
            // added while the dialog was open.
            liveBuyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (MySelfInfo.getInstance().getBuyCarNum() > 0) {
                        butBuycarGoodsNum.setVisibility(View.VISIBLE);
                        butBuycarGoodsNum.setVisibility(View.VISIBLE);
                        if (MySelfInfo.getInstance().getBuyCarNum() <= 99) {
                            butBuycarGoodsNum.setText(""+MySelfInfo.getInstance().getBuyCarNum());
                            butBuycarGoodsNum.setText(""+MySelfInfo.getInstance().getBuyCarNum());
                        } else {
                            butBuycarGoodsNum.setText("99+");
                            butBuycarGoodsNum.setText("99+");
                        }
                    }else{
                        butBuycarGoodsNum.setVisibility(View.GONE);
                        butBuycarGoodsNum.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Re-saves the launch order source each time the screen returns to the front, because
        // screens opened from here may save a different source.
        if (mOrderSourceType != -1) {
            ToolFunUtil.saveSourceData(mContext, mOrderSourceType, mOrderSourceId);
        }
    }
    /**
     * Receives results posted by the favourite and follow callbacks and applies them to list, the
     * grid and the follow label; arg1 carries the goods position for codes 20 and 21.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Code 5 does nothing; 20 marks the goods at arg1 as favourite and 21 clears it, each
            // redrawing the grid.
            if (msg.what == 5) {

            } else if (msg.what == 20) {
                list.get(msg.arg1).setIsFavorite(1);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 21) {
                list.get(msg.arg1).setIsFavorite(0);
                adapter.notifyDataSetChanged();
            }else if(msg.what == 202){
                // Code 202 stores follow state 1 on the host so the next follow click sends an
                // unfollow; code 203 stores 0 with the reverse effect.
                preBean.getUserDTO().setIsFollow(1);
                followText.setText("已关注");
                followText.setTextColor(mContext.getResources().getColor(R.color.liuliu));
                followText.setBackgroundResource(R.drawable.textview_biankuang_hui_bian_cu);
            }else if(msg.what == 203){
                followText.setText("+关注");
                preBean.getUserDTO().setIsFollow(0);
                followText.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
                followText.setBackgroundResource(R.drawable.textview_biankuang_fen2_bian);
            }
        }
    };
    /**
     * 收藏商品
     */
    public void butSC(int goodsId, final int pos) {
        // Shows the progress dialog again, then asks JsonRes to add the goods to favourites; the
        // reply decides whether the cell at pos is marked.
        onShowProdialog();
        JsonRes.getInstance(mContext).getCollection("" + goodsId, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    onDismisProDialog();
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("res_code");
                    // 200 and 22008 both mark the cell as favourite; 22008 also shows a toast.
                    // Other codes change nothing beyond closing the dialog.
                    if (code == 200) {
                        Message message = new Message();
                        message.arg1 = pos;
                        message.what = 20;
                        handler.sendMessage(message);
                    } else if (code == 22008) {
                        Message message = new Message();
                        message.arg1 = pos;
                        message.what = 20;
                        handler.sendMessage(message);
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();

            }
        });
    }

    /**
     * Mirror of butSC for removal: only a 200 reply posts code 21 to clear the flag at pos; other
     * codes just close the progress dialog.
     */
    public void deliteSC(int goodsId, final int pos) {
        JsonRes.getInstance(mContext).getDeleteCollection("" + goodsId, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    onDismisProDialog();
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("res_code");
                    if (code == 200) {
                        Message message = new Message();
                        message.arg1 = pos;
                        message.what = 21;
                        handler.sendMessage(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                onDismisProDialog();

            }
        });
    }

    //再次进来能否收藏
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cart badge with the same rule as eventReviGoodsNum, since the cart may
        // have changed on another screen.
        if (MySelfInfo.getInstance().getBuyCarNum() > 0) {
            butBuycarGoodsNum.setVisibility(View.VISIBLE);
            butBuycarGoodsNum.setVisibility(View.VISIBLE);
            if (MySelfInfo.getInstance().getBuyCarNum() <= 99) {
                butBuycarGoodsNum.setText(""+MySelfInfo.getInstance().getBuyCarNum());
                butBuycarGoodsNum.setText(""+MySelfInfo.getInstance().getBuyCarNum());
            } else {
                butBuycarGoodsNum.setText("99+");
                butBuycarGoodsNum.setText("99+");
            }
        }else{
            butBuycarGoodsNum.setVisibility(View.GONE);
            butBuycarGoodsNum.setVisibility(View.GONE);
        }
        // Syncs a favourite change made on the goods detail screen: when the shared record has its
        // refresh flag set and its flag differs from the entry at its position, the entry takes
        // that flag and the grid is redrawn.
        if (MySelfInfo.getInstance().getmLinkageCollect() != null) {
            Log.i("sssd","MySelfInfo mLinkageCollect no null");
            if (MySelfInfo.getInstance().getmLinkageCollect().isRefre()) {
                int num = MySelfInfo.getInstance().getmLinkageCollect().getNum();
                if(list != null && MySelfInfo.getInstance().getmLinkageCollect().getIsFavorite() != list.get(num).getIsFavorite()){
                    if(num<0||num>list.size()-1){

                    }else{
                        list.get(num).setIsFavorite(MySelfInfo.getInstance().getmLinkageCollect().getIsFavorite());
                        if(adapter!=null){
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            // The launch order source is saved again only when the shared favourite record is
            // present.
            if (mOrderSourceType != -1) {
                ToolFunUtil.saveSourceData(mContext, mOrderSourceType, mOrderSourceId);
            }
        }
    }

    //返回按钮
    @Override
    public void onBackPressed() {
        // Same exit as the back button except that preBean is not posted on EventBus.
        MySelfInfo.getInstance().setmLinkageCollect(null);
        finish();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }
    /**
     * @desc：加关注
     */
    private void setYesFollow(String strid){
        // Parses the host id back to an int and sends a POST form with the current user as
        // follower and the host as followed, using the bearer token of MySelfInfo.
        int followId=Integer.parseInt(strid);
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("followerId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("followedId", followId);
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/follows";
        JsonRes.getInstance(mContext).postServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    onDismisProDialog();
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("res_code");
                    // A 200 reply posts code 202 to switch the label to followed; any other code
                    // shows a toast.
                    if (code == 200) {
                        Message msg=new Message();
                        msg.what=202;
                        handler.sendMessage(msg);
                    }else{
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
            }
        });
    }

    /**
     * @desc：取消关注
     */
    private void setNoFollow(String strid){
        // Unfollow is a DELETE whose query carries the current user's id and the host id; the
        // current id is parsed to int, so a non-numeric id throws here.
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer "+MySelfInfo.getInstance().getToken());
        int id=Integer.parseInt(MySelfInfo.getInstance().getId());
        String url = "https://" + ZzhtConstants.ZZHTWAI +"/zzht/v1/api/follows?userId="+id+"&followedId="+strid;
        JsonRes.getInstance(mContext).deleteServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    onDismisProDialog();
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("res_code");
                    // A 200 reply posts code 203 to switch the label back to follow; any other
                    // code shows a toast.
                    if (code == 200) {
                        Message msg=new Message();
                        msg.what=203;
                        handler.sendMessage(msg);
                    }else{
                        ToastUtils.showShort(mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(int code, String string) {
                onDismisProDialog();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share SDK so it can finish the share flow started from the
        // share dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and drops pending messages on both handlers so nothing updates
        // views after the activity is destroyed.
        EventBus.getDefault().unregister(this);
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
            }
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        }

}
