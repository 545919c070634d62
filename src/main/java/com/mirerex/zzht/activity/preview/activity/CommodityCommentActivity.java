/*
 * Shows the comment list for one product, passed in as a serialized bean, and the product's action
 * bar: buy now, add to cart, favorite, chat with the seller, and share. onCreate reads the bean,
 * wires the views, starts the first comments request, builds the share text and a one-item cart
 * list, and restores the favorite icon. Network callbacks post numbered messages to the handler,
 * which updates the list, footer and favorite state, so those views must exist before any request
 * starts. Paging state is shared between the scroll listener, getData, onRefresh and the handler.
 * Time-limited goods run a countdown that switches the order button between not started, active
 * and ended.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;
import cn.iwgang.countdownview.CustomCountDownTimer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity;
import com.mirerex.zzht.adapter.CommodityCommentAdapter2;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.EvaluationLanguage;
import com.mirerex.zzht.bean.GoodsImagesEntity;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LimitedTimeBean;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.mirerex.zzht.utils.ARouterUtils;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.StandardDialog2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONException;

public class CommodityCommentActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * Reused for the chat screen launch in onClick.
     */
    private Intent intent;
    private PullableListView listView;
    private CommodityCommentAdapter2 adapter;
    private Context mContext;
    private TextView commodity_comment_back, comment_share;
    /**
     * The cart icon button and the badge over it both open the cart; the badge shows the cart
     * count set in onResume.
     */
    private Button butBuycarGoodsNum, frameGoBuyCar,
            commobtn_place_order;
    /**
     * Gate for pull-to-refresh: cleared when a refresh starts and set again once the handler or
     * onError has dealt with a response, so only one refresh request runs at a time.
     */
    private boolean isTF = false;
    private boolean onclick = false;
    /**
     * Set by a pull-to-refresh or a scroll-triggered page load, so the handler and onError know to
     * stop the refresh animation.
     */
    private boolean reloadTF = false;//是否可以刷新
    private List<EvaluationLanguage> list = new ArrayList<>();//网络获取数据
    private List<EvaluationLanguage> list1 = new ArrayList<>();//显示在界面上的数据
    /**
     * Offset of the page requested by getData; moves in steps of 10, so the third page starts at
     * 20.
     */
    private int startNum = 0;
    /**
     * Page size sent as the amount query parameter; the paging checks compare against the literal
     * 10, so both must change together.
     */
    private int amountNum = 10;
    private PullToRefreshLayout refreshableView;
    private View footView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    /**
     * Set once a page returns fewer than 10 items or no data, which stops the scroll listener from
     * asking for more.
     */
    private boolean isEnd = false;
    /**
     * Guards against repeated page loads while one is in flight; set by the scroll listener and
     * cleared when a later page arrives (message 1) or the request fails.
     */
    private boolean isPrepared = false;
    private NewCommBean bean;//传值bean
    /**
     * A third of the screen width minus 25 pixels, computed in onCreate and readable by other
     * classes through this static field.
     */
    public static int singleImgWidth;
    /**
     * Shared configuration entries; initShare looks for the one named goods_share to build the
     * share text.
     */
    private List<WLPZBean> pzList = null;
    /**
     * Share fields filled by initShare; strTitleBuff is the subtitle template before placeholder
     * replacement and strSubtitle the final text.
     */
    private String strUrl, strTitle, strSubtitle, strTitleBuff, strId, strImgurl;
    /**
     * True only when a goods_share entry was found, which makes the share button open the dialog.
     */
    private boolean isshare = false;
    private ArrayList<BuyListBean> buyList = new ArrayList<>();//购物车临时存放集合
    private BuyListBean buyListBean = new BuyListBean();//购物车临时存放的对应商品

    /**
     * Scratch entity reused while copying the product's sizes into goodsSizesList.
     */
    private GoodsSizesEntity goodsSizesEntity = null;
    private List<GoodsSizesEntity> goodsSizesList = new ArrayList<>();

    /**
     * tsDiaLog is a short prompt shown for some product statuses; proDialog is the loading spinner
     * shown during network requests.
     */
    private Dialog tsDiaLog, proDialog;
    private SharedPreferences ZzShare;
    private String UserName;//用户信息
    private ShareWithCancelDialog shareDialog;
    private LinearLayout linFootView;
    private LinearLayout linListNo, ll_commobtn_zixun, ll_commobtn_shoucang;
    /**
     * Purchase dialog built by payDialog, anchored at the bottom of the screen.
     */
    private StandardDialog2 liveBuyDialog;
    /**
     * Live-room id passed through to the purchase dialog; 0 when the intent has no extra.
     */
    private int liveId;
    private boolean isTime;//是否是限时抢
    private TextView comment_shoucang;
    private ImageView iv_comment_shoucang;
    /**
     * Request body for adding a favorite, rebuilt by initJson before each call.
     */
    private JSONObject jsonSC3;
    private Button butBuyCar;
    /**
     * Counts down to the next phase of a time-limited sale; only created when isTime is true and
     * the bean carries sale timing.
     */
    private CustomCountDownTimer mCustomCountDownTimer;
    private int isTimeStatus;//1 未开始2已开始3已结束

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getResources().getDisplayMetrics();
        Point outSize = JsonRes.getInstance(this).getDeviceSize(this);
        // Integer division happens before the subtraction: a width of 1080 gives 360 - 25 = 335,
        // and 1081 also gives 335.
        singleImgWidth = Math.round(outSize.x / 3 - 25);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.activity_commodity_comment);
        ZzShare = getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        UserName = ZzShare.getString("ZzUserName", "nullJson");
        // The rest of the screen depends on this bean; every later step reads it without a null
        // check.
        bean = (NewCommBean) getIntent().getSerializableExtra("commodity_data");
        AppManager.getAppManager().addActivity(this);
        liveId = getIntent().getIntExtra("liveId", 0);
        isTime = getIntent().getBooleanExtra("isTime", false);
        mContext = this;
        // Cached share configuration; if empty, initShare fetches it and stores it back here for
        // the next screen.
        pzList = MySelfInfo.getInstance().getWlpzBeanList();//可以改为静态属性
        // Order matters: initEvent creates proDialog, the handler's views and the adapter that
        // getData's callbacks use, and setIsCollect needs the favorite icon views it looks up.
        initEvent();
        getData();
        initShare();
        setIsCollect();
    }


    /**
     * Finds and wires every view, shows the loading spinner for the first request, styles the buy
     * buttons from the product status, starts the sale countdown if needed, and installs the
     * scroll listener that loads further pages.
     */
    private void initEvent() {
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        frameGoBuyCar = (Button) findViewById(R.id.comm_deta_comn_frame);
        butBuycarGoodsNum = (Button) findViewById(R.id.comm_deta_but_msgnum);
        frameGoBuyCar.setOnClickListener(this);
        butBuycarGoodsNum.setOnClickListener(this);

        commodity_comment_back = (TextView) findViewById(R.id.commodity_comment_back);
        commodity_comment_back.setOnClickListener(this);
        comment_share = (TextView) findViewById(R.id.comment_share);
        comment_share.setOnClickListener(this);
        ll_commobtn_zixun = (LinearLayout) findViewById(R.id.ll_commobtn_zixun);
        ll_commobtn_zixun.setOnClickListener(this);
        ll_commobtn_shoucang = (LinearLayout) findViewById(R.id.ll_commobtn_shoucang);
        ll_commobtn_shoucang.setOnClickListener(this);
        commobtn_place_order = (Button) findViewById(R.id.commobtn_place_order);
        butBuyCar = (Button) findViewById(R.id.commobtn_place_buycar);
        commobtn_place_order.setOnClickListener(this);
        butBuyCar.setOnClickListener(this);

        // Statuses 1 and 3 both show the two buy buttons with gray text and the buy colors; other
        // statuses keep the layout's look.
        if (bean.getStatus() == 1 || bean.getStatus() == 3) {
            commobtn_place_order.setVisibility(View.VISIBLE);
            commobtn_place_order.setTextColor(mContext.getResources().getColor(R.color.background_gray5));
            commobtn_place_order.setBackgroundColor(mContext.getResources().getColor(R.color.colorbuy));
            butBuyCar.setTextColor(mContext.getResources().getColor(R.color.background_gray5));
            butBuyCar.setVisibility(View.VISIBLE);
            butBuyCar.setBackgroundColor(mContext.getResources().getColor(R.color.colorbuycar));
        }
        // Time-limited goods can't go into the cart, so they can only be bought through the order
        // button.
        butBuyCar.setEnabled(!isTime);

        //限时抢
        if (isTime && bean.getGoodsBuytimeTime() != null) {
            long remainderTime = bean.getGoodsBuytimeTime().getRemainderTime();//显示倒计时
            // Sale phase from the server: 1 not started, 2 running, 3 ended; initbtn turns it into
            // the order button's label and enabled state.
            isTimeStatus = bean.getGoodsBuytimeTime().getStatus();
            initbtn();
            mCustomCountDownTimer = new CustomCountDownTimer(remainderTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // When the remaining time runs out the phase moves one step, 1 to 2 or 2 to 3;
                    // a phase of 3 stays as it is, and initbtn then refreshes the button.
                    switch (isTimeStatus) {
                        case 1:
                            isTimeStatus = 2;
                            break;
                        case 2:
                            isTimeStatus = 3;
                            break;
                    }
                    initbtn();
                }
            };
            mCustomCountDownTimer.start();
        }


        iv_comment_shoucang = (ImageView) findViewById(R.id.iv_commobtn_shoucang);
        comment_shoucang = (TextView) findViewById(R.id.commobtn_shoucang);

        refreshableView = (PullToRefreshLayout) findViewById(R.id.comment_pulltorefreshlayout);
        listView = (PullableListView) findViewById(R.id.comment_pullablelistView);
        refreshableView.setOnRefreshListener(this);
        //底部布局
        footView = LayoutInflater.from(this).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        linListNo = (LinearLayout) findViewById(R.id.comment_list_no);
        // Empty-state placeholder shown when the first page has no comments; tapping it hides it
        // and requests the first page again.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                getData();
            }
        });
        adapter = new CommodityCommentAdapter2(this, list1);
        listView.addFooterView(footView);
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int i) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page when the last visible row is within 3 of the end, the last
                // fetched page was full and the end hasn't been reached. Example: the first page
                // gives 10 rows plus the footer, total 11; once first + visible reaches 8,
                // startNum becomes 10 and getData runs.
                if (visibleItemCount + firstVisibleItem >= totalItemCount - 3 && list.size() == 10 && !isEnd) {//滑到底部后自动加载，判断listView已经滑到最底部
                    if (!isPrepared) {
                        isPrepared = true;
                        //滑到最底部
                        reloadTF = true;
                        startNum = startNum + 10;//改变起始数目
                        getData();
                    }
                }
            }
        });
    }

    /**
     * Sets the favorite icon and label from the favorite state held in MySelfInfo; if none is
     * held, the layout defaults stay.
     */
    private void setIsCollect() {
        if (MySelfInfo.getInstance().getmLinkageCollect() != null) {
            if (MySelfInfo.getInstance().getmLinkageCollect().getIsFavorite() == 1) {
                iv_comment_shoucang.setImageDrawable(null);
                iv_comment_shoucang.setImageResource(R.drawable.sp_yishoucang);
                comment_shoucang.setText(getString(R.string.str_is_collection));
            } else {
                iv_comment_shoucang.setImageDrawable(null);
                iv_comment_shoucang.setImageResource(R.drawable.sp_shoucang);
                comment_shoucang.setText(getString(R.string.str_collection));
            }
        }
    }

    /**
     * Builds the share title, subtitle, link and image from the goods_share configuration entry,
     * then fills the single cart item handed to the purchase dialog. The subtitle template has
     * {nickname}, {address} and {title} replaced with the seller's nickname, address and the
     * product name.
     */
    private void initShare() {
        if (pzList != null && pzList.size() != 0) {
            for (int i = 0; i < pzList.size(); i++) {
                if (pzList.get(i).getName().equals("goods_share")) {
                    isshare = true;
                    strTitle = pzList.get(i).getTitle();
                    strTitleBuff = pzList.get(i).getSubtitle();
                    // Only the first configured URL is used as the share link.
                    strUrl = pzList.get(i).getUrls().get(0);
                    strId = bean.getGoodsId() + "";
                    if (bean.getGoodsImages().isEmpty()) {
                        strImgurl = "";
                    } else {
                        // The first product image is prefixed with the server base URL for the
                        // share card; with no images the share image is an empty string.
                        strImgurl = ZzhtConstants.ZZHT_URL_TEST + bean.getGoodsImages().get(0).getImgName();
                    }
                    if (strTitleBuff.indexOf("{nickname}") != -1) {
                        strTitleBuff = strTitleBuff.replace("{nickname}", bean.getUserDTO().getNickname());
                    }
                    if (strTitleBuff.indexOf("{address}") != -1) {
                        strTitleBuff = strTitleBuff.replace("{address}", bean.getUserDTO().getAddress());
                    }
                    if (strTitleBuff.indexOf("{title}") != -1) {
                        strTitleBuff = strTitleBuff.replace("{title}", bean.getName());
                    }
                    strSubtitle = strTitleBuff;
                }
            }
        } else {
            // Without configuration, fetch it now and cache it for later screens; isshare stays
            // false, so sharing isn't offered on this instance.
            pzList = JsonRes.getInstance(this).getWLPZ();
            MySelfInfo.getInstance().setWlpzBeanList(pzList);
            ToastUtils.showShort(mContext);
        }
        {
            //购物车初始化商品数据
            buyListBean.setZbIcon(bean.getUserDTO().getIcon());
            buyListBean.setZbName(bean.getUserDTO().getNickname());
            buyListBean.setName(bean.getName());
            buyListBean.setGoodsid(bean.getGoodsId());
            // The cart item starts at quantity 1 and checked.
            buyListBean.setNum(1);//购买数量
            buyListBean.setChecknum(0);//选中成为1，默认0
            buyListBean.setIscheck(true);
            if (bean.getGoodsImages().isEmpty()) {//图片地址
                buyListBean.setImgurl("");
            } else {
                buyListBean.setImgurl(bean.getGoodsImages().get(0).getImgName());
            }
            if (isTime) {
                // For time-limited goods the default choice is the first sale spec and its id;
                // with no sale specs the choice stays unset, which payDialog later rejects.
                if (bean.getGoodsBuytime() != null && bean.getGoodsBuytime().size() > 0) {//尺码默认第一个

                    buyListBean.setChecksize(bean.getGoodsBuytime().get(0).getGoodsBuytimeSpecifications());
                    buyListBean.setChecksizeid(bean.getGoodsBuytime().get(0).getGoodsBuytimeId());
                }
            } else {
                // Regular goods default to the first size, so the bean needs at least one size or
                // get(0) throws.
                buyListBean.setChecksize(bean.getGoodsSizes().get(0).getName());//尺码默认第一个
                buyListBean.setChecksizeid(bean.getGoodsSizes().get(0).getSizeId());
            }
            buyListBean.setExpressCost(bean.getExpressCost());
            // Copies every size into new entities, turning blank names into an empty string, so
            // the purchase dialog gets its own list.
            for (int i = 0; i < bean.getGoodsSizes().size(); i++) {
                goodsSizesEntity = new GoodsSizesEntity();
                if (StringUtils.isBlank(bean.getGoodsSizes().get(i).getName())) {
                    goodsSizesEntity.setName("");
                } else {
                    goodsSizesEntity.setName(bean.getGoodsSizes().get(i).getName());
                }
                goodsSizesEntity.setGoodsId(bean.getGoodsSizes().get(i).getGoodsId());
                goodsSizesEntity.setSizeId(bean.getGoodsSizes().get(i).getSizeId());
                goodsSizesEntity.setPrice(bean.getGoodsSizes().get(i).getPrice());
                goodsSizesEntity.setInventory(bean.getGoodsSizes().get(i).getInventory());
                goodsSizesList.add(goodsSizesEntity);
            }
            buyListBean.setGoodsSizesEntities(goodsSizesList);
            buyListBean.setGoodsBuytime(bean.getGoodsBuytime());
            buyListBean.setGoodsBuytimeTime(bean.getGoodsBuytimeTime());
            // buyList only ever holds this one item, passed on to the purchase dialog.
            buyList.add(buyListBean);
        }
    }

    /**
     * Runs on the main thread and applies the results of network callbacks. Message 0 replaces the
     * list with the first page, 1 appends a later page, 2 marks the end when the server sent no
     * data, 20 marks the product favorited and 21 unfavorited.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isTF = true;
                // First page replaces whatever was shown, which is how a pull-to-refresh resets
                // the list.
                list1.clear();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                if (list1.size() == 0) {
                    isEnd = true;
                    linListNo.setVisibility(View.VISIBLE);
                } else {
                    // A short first page is the last one. From 3 to 9 rows the footer shows the no
                    // more text; with fewer than 3 it is hidden so it doesn't sit under a nearly
                    // empty list. Example: 5 comments give the no more footer and isEnd true.
                    if (list.size() < 10) {
                        if (list.size() >= 3) {
                            textBomVG.setText(getString(R.string.str_no_more));
                            progressBar.setVisibility(View.GONE);
                            linFootView.setVisibility(View.VISIBLE);
                        } else {
                            linFootView.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        isEnd = true;
                    } else if (list1.size() == 10) {
                        adapter.notifyDataSetChanged();
                        linFootView.setVisibility(View.VISIBLE);
                    }
                }
                if (reloadTF) {
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (msg.what == 1) {
                isTF = true;
                isPrepared = false;
                // A page shorter than 10 ends paging and swaps the spinner for the no more text;
                // the rows still get appended below.
                if (list.size() == 0 || list.size() < 10) {
                    textBomVG.setText(getString(R.string.str_no_more));
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                adapter.notifyDataSetChanged();

            } else if (msg.what == 2) {
                textBomVG.setText(getString(R.string.str_no_more));
                isEnd = true;
                progressBar.setVisibility(View.GONE);
            } else if (msg.what == 20) {
                // Marks the shared favorite state as changed so other screens can refresh, and
                // sets the bean flag that onClick uses to choose between adding and removing.
                if (MySelfInfo.getInstance().getmLinkageCollect() != null) {
                    MySelfInfo.getInstance().getmLinkageCollect().setRefre(true);
                    MySelfInfo.getInstance().getmLinkageCollect().setIsFavorite(1);
                }
                bean.setIsFavorite(1);
                comment_shoucang.setText(getString(R.string.str_is_collection));
                iv_comment_shoucang.setImageDrawable(null);
                iv_comment_shoucang.setBackgroundResource(R.drawable.sp_yishoucang);
            } else if (msg.what == 21) {
                if (MySelfInfo.getInstance().getmLinkageCollect() != null) {
                    MySelfInfo.getInstance().getmLinkageCollect().setRefre(true);
                    MySelfInfo.getInstance().getmLinkageCollect().setIsFavorite(0);
                }
                bean.setIsFavorite(0);
                comment_shoucang.setText(getString(R.string.str_collection));
                iv_comment_shoucang.setImageDrawable(null);
                iv_comment_shoucang.setBackgroundResource(R.drawable.sp_shoucang);
            }
        }
    };

    /**
     * Requests one page of comments from startNum with amountNum rows. On a 200 response the rows
     * replace list and go to the handler as message 0 when startNum is 0 and message 1 otherwise;
     * missing data sends message 2. On failure a scroll-triggered load rolls startNum back 10 so
     * the same page is asked for again on the next scroll.
     */
    private void getData() {

        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/comments/goods?" +
                "goodsId=" + bean.getGoodsId() + "&start=" + startNum + "&amount=" + amountNum;
        JsonRes.getInstance(mContext).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // Cleared before parsing so a non-200 response leaves the previous page out of
                // list.
                list.clear();
                proDialog.dismiss();
                BaseBean baseBean = JSON.parseObject(string, BaseBean.class);
                if (baseBean.getRes_code() == 200) {
                    if (baseBean.getDatas() != null) {
                        list = JSON.parseArray(baseBean.getDatas().toString(), EvaluationLanguage.class);
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    Toast.makeText(CommodityCommentActivity.this, "网络不佳！", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(int code, String string) {
                proDialog.dismiss();
                if (isPrepared) {
                    isPrepared = false;
                    startNum = startNum - 10;
                } else if (reloadTF) {
                    // A failed refresh still stops the pull animation.
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                // Reopens pull-to-refresh even though no data arrived.
                isTF = true;
                Log.i("sssd", code + "获取评论列表失败" + string.toString());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge only appears when the cart has items and caps at 99+; a count of 0 leaves its
        // visibility unchanged.
        if (MySelfInfo.getInstance().getBuyCarNum() > 0) {
            butBuycarGoodsNum.setVisibility(View.VISIBLE);
            butBuycarGoodsNum.setVisibility(View.VISIBLE);
            if (MySelfInfo.getInstance().getBuyCarNum() <= 99) {
                butBuycarGoodsNum.setText("" + MySelfInfo.getInstance().getBuyCarNum());
                butBuycarGoodsNum.setText("" + MySelfInfo.getInstance().getBuyCarNum());
            } else {
                butBuycarGoodsNum.setText("99+");
                butBuycarGoodsNum.setText("99+");
            }
        }
        // Closes the share dialog when coming back, for example from a share target app.
        if (shareDialog != null)
            shareDialog.dismiss();

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (isTF) {
            isTF = false;
            reloadTF = true;
            amountNum = 10;
            startNum = 0;
            isEnd = false;
            if (list1.size() > 2) {
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    /**
     * Handles every clickable view. Buy, cart, chat and favorite first check login and open the
     * login screen instead when the check is true; the break inside that check leaves the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commodity_comment_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.comment_share:
                if (isshare) {
                    // The dialog is set to the full screen width and anchored at the bottom with a
                    // slide animation.
                    shareDialog = new ShareWithCancelDialog(this, R.style.floag_dialog, this, strTitle, strSubtitle, strUrl, strId, strImgurl, 6);
                    WindowManager m = getWindowManager();
                    Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                    Window dlgwin = shareDialog.getWindow();
                    WindowManager.LayoutParams lp = dlgwin.getAttributes();
                    dlgwin.setGravity(Gravity.BOTTOM);
                    lp.width = d.getWidth(); //设置宽度
                    dlgwin.setWindowAnimations(R.style.mystyle);  //添加动画
                    shareDialog.show();
                }
                break;

            case R.id.comm_deta_comn_frame:
            case R.id.comm_deta_but_msgnum://购物车

                // The cart screen is opened through a routing path stored in MySelfInfo.
                MySelfInfo.getInstance().setStrArouter("/activity/BuyCarActivity");
                ARouterUtils.onIntent(MySelfInfo.getInstance().getStrArouter());
                break;
            case R.id.commobtn_place_order://立即购买
                if (ZZMainUtils.onIsLog()) {
                    onIntentLog();
                    break;
                }
                // Status 0 opens the purchase dialog as buy now (type 0); status 1 shows the
                // prompt dialog, closed by a one-shot handler after 1500 ms; other statuses do
                // nothing.
                if (bean.getStatus() == 0) {
                    if (!buyList.isEmpty()) {
                        payDialog(0);
                    }
                } else if (bean.getStatus() == 1) {
                    tsDiaLog = new Dialog(this, R.style.dialog);
                    tsDiaLog.setContentView(R.layout.ts_dialog);
                    tsDiaLog.show();
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            tsDiaLog.dismiss();
                        }
                    }.sendEmptyMessageDelayed(0, 1500);
                }
                break;
            case R.id.ll_commobtn_zixun:
                if (ZZMainUtils.onIsLog()) {
                    onIntentLog();
                    break;
                }
                String zbIdTemp = String.valueOf(bean.getUserDTO().getUserId());
                String zbImgUrlStrTemp = "";
                if (!StringUtils.isBlank(bean.getUserDTO().getIcon())) {
                    if (bean.getUserDTO().getIcon().indexOf("http://") == -1) {
                        zbImgUrlStrTemp = ZzhtConstants.ZZHT_URL_TEST + bean.getUserDTO().getIcon();
                    } else {
                        zbImgUrlStrTemp = bean.getUserDTO().getIcon();
                    }
                }
                String zbNameStrTemp = bean.getUserDTO().getNickname();
                //平台客服标签
                if ("1".equals(MySelfInfo.getInstance().own_store_off)) {//后台客服开关状态
                    if (MySelfInfo.getInstance().own_store.contains(zbIdTemp)) {
                        zbIdTemp = MySelfInfo.getInstance().service_Id;
                        CustomerServiceBean mServiceBean = MySelfInfo.getInstance().mServiceBean;
                        if (mServiceBean != null) {
                            zbImgUrlStrTemp = mServiceBean.getServiceImgUrl();
                            zbNameStrTemp = "官方客服";
                        }
                    }
                }
                //判断是不是自己店铺的商品
                if (bean.getUserDTO().getUserId() != Integer.parseInt(MySelfInfo.getInstance().getId())) {
                    intent = new Intent(this, ChatActivity.class);
                    intent.putExtra("identify", zbIdTemp);
                    intent.putExtra("type", TIMConversationType.C2C);
                    intent.putExtra("leftImg", zbImgUrlStrTemp);
                    intent.putExtra("nickname", zbNameStrTemp);
                    startActivity(intent);
                } else {
                    ToastUtils.showShort(mContext, getString(R.string.str_mytome));
                }

                break;
            case R.id.ll_commobtn_shoucang:
                if (ZZMainUtils.onIsLog()) {
                    onIntentLog();
                    break;
                }
                // The bean flag picks the request; the handler flips it after the server answers.
                if (bean.getIsFavorite() == 0) {
                    butSC();
                } else {
                    deliteSC();
                }
                break;

            case R.id.commobtn_place_buycar:
                if (ZZMainUtils.onIsLog()) {
                    onIntentLog();
                    break;
                }
                // Same status rules as buy now, but opens the purchase dialog as add to cart (type
                // 1).
                if (bean.getStatus() == 0) {
                    if (!buyList.isEmpty()) {

                        payDialog(1);
                    }
                } else if (bean.getStatus() == 1) {
                    tsDiaLog = new Dialog(this, R.style.dialog);
                    tsDiaLog.setContentView(R.layout.ts_dialog);
                    tsDiaLog.show();
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            tsDiaLog.dismiss();
                        }
                    }.sendEmptyMessageDelayed(0, 1500);
                }
                break;
        }
    }

    /**
     * Opens the login screen sliding up from the bottom.
     */
    private void onIntentLog() {//跳转登录页
        Intent intent1 = new Intent(mContext, LoginActivity.class);
        startActivity(intent1);
        ((Activity) mContext).overridePendingTransition(R.anim.slide_in_up, 0);
    }

    private void initbtn() {
        switch (isTimeStatus) {
            case 1:
                commobtn_place_order.setText("即将开始");
                commobtn_place_order.setEnabled(false);
                break;
            case 2:
                commobtn_place_order.setText("立刻抢购");
                commobtn_place_order.setEnabled(true);
                break;
            case 3:
                commobtn_place_order.setText("已结束");
                commobtn_place_order.setEnabled(false);
                break;
        }
    }

    /**
     * Opens the purchase dialog with the one-item cart list. For time-limited goods it stops with
     * a toast when there is no sale spec or the sale phase isn't 2, and otherwise replaces buyType
     * with 1001 whichever button was pressed. The dialog takes the full screen width and slides in
     * at the bottom.
     */
    private void payDialog(int buyType) {

        if (isTime) {
            if (buyList == null || buyList.isEmpty() || buyList.get(0) == null || buyList.get(0).getGoodsBuytime() == null) {
                Toast.makeText(this, "限时商品未开始或已结束", Toast.LENGTH_SHORT).show();
                return;
            } else if (buyList != null && buyList.get(0) != null && buyList.get(0).getGoodsBuytimeTime() != null) {
                if (isTimeStatus != 2) {
                    Toast.makeText(this, "限时商品未开始或已结束", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            buyType = 1001;
        }

        liveBuyDialog = new StandardDialog2(this, R.style.host_info_dlg, buyList, 0, liveId, bean.getUserId(), MyZbAllLivePerActivity.strType, buyType, bean.getLimitBuy(), bean.getLimitBuyNum());
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams lp = liveBuyDialog.getWindow().getAttributes();
        lp.width = d.getWidth(); //设置宽度
        Window dialogWindow = liveBuyDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.mystyle);
        liveBuyDialog.show();
    }

    /**
     * Request body for adding a favorite: current user, product id as a string, the goods type and
     * the device id.
     */
    public void initJson() {
        jsonSC3 = new JSONObject();
        jsonSC3.put("userId", MySelfInfo.getInstance().getId());
        jsonSC3.put("nickName", MySelfInfo.getInstance().getNickName());
        jsonSC3.put("resourceId", "" + bean.getGoodsId());
        jsonSC3.put("type", "goods");
        jsonSC3.put("deviceId", SplaActivity.strImei);
    }

    /**
     * POSTs the favorite as JSON. A 200 response, and also 22008 which adds a toast, goes to the
     * handler as message 20 to show the favorited state; other codes only close the spinner.
     */
    public void butSC() {
        initJson();
        proDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.applicationJson(jsonSC3);
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/favorite", requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    proDialog.dismiss();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                    int res_code = jsonObject.getInt("res_code");
                    Log.i("sssd", s + "这是添加收藏返回");
                    if (res_code == 200) {
                        Message msg = new Message();
                        msg.what = 20;
                        handler.sendMessage(msg);
                    } else if (res_code == 22008) {
                        handler.sendEmptyMessage(20);
                        Toast.makeText(CommodityCommentActivity.this, "已经收藏过了", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                Toast.makeText(CommodityCommentActivity.this, "网络数据请求错误，请稍后重试！", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Removes the favorite with a DELETE request whose user, type and product id are sent as form
     * fields; only a 200 response reaches the handler as message 21.
     */
    public void deliteSC() {
        proDialog.show();
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Content-Type", "application/x-www-form-urlencoded");
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", "" + MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("type", "goods");
        requestParams.addFormDataPart("resourceId", "" + bean.getGoodsId());
        HttpRequest.delete("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/favorite", requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(Headers headers, String s) {
                super.onSuccess(headers, s);
                Log.i("sssd", s + "删除商品收藏成功");
                try {
                    proDialog.dismiss();
                    org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                    int res_code = jsonObject.getInt("res_code");
                    if (res_code == 200) {//删除商品
                        Message msg = new Message();
                        msg.what = 21;
                        handler.sendMessage(msg);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so a share started from the share dialog can
        // finish its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
