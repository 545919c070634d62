/*
 * Shows a list of reward goods that the user can earn by inviting friends, and lets them either
 * share an invite or order a good once enough friends have joined. getRecommed_comm fetches the
 * task list with the user's bearer token and passes the outcome to handler as message 200 or 300.
 * handler then rebuilds recList (the rows shown) and buyList (one order entry per row) side by
 * side, so an adapter position indexes both. Item-button clicks pick between the share dialog and
 * the order screen by comparing condition with invite_num, while row clicks open goods details.
 * The configuration list pzList supplies the header image, the rule image and the share text, and
 * a ReStartDataFriendBean event or a pull-down refresh reloads the list.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.umeng.socialize.UMShareAPI;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.adapter.FriendGiftAdapter;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsImagesEntity;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.Imginfo;
import com.mirerex.zzht.bean.ReStartDataFriendBean;
import com.mirerex.zzht.bean.TaskGoodsBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.GetAppVersionAndCode;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.LiveBuyDialog2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

//分享有礼
public class FriendSendGiftActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

    private View headView;
    private View footView;
    private ProgressBar footPB;
    private TextView footEndText;
    private ImageView foot_task_rule;
    private PullToRefreshLayout pullToRefreshLayout;
    private PullableListView listView;
    private FriendGiftAdapter adapter;
    /**
     * Rows shown by the adapter. The adapter gets this same instance, so handler clears and
     * refills it in place instead of assigning a new list.
     */
    private List<TaskGoodsBean> recList = new ArrayList<>();
    /**
     * Raw tasks from the last successful response, replaced on each parse; handler copies only the
     * entries with status 0 into recList.
     */
    private List<TaskGoodsBean> recList2 = new ArrayList<>();
    /**
     * Order entries built in the same loop as recList, so entry i here belongs to row i of
     * recList.
     */
    private ArrayList<BuyListBean> buyList = new ArrayList<>();
    /**
     * One-item list holding the chosen order entry, handed to the order screen as the "goodsList"
     * extra.
     */
    private ArrayList<BuyListBean> order_buyList = new ArrayList<>();
    private BuyListBean buyListBean = null;
    private List<GoodsSizesEntity> goodsSizesList = null;

    private ImageView imgHeadTop;
    private LinearLayout linFootView;
    private LinearLayout linfootTop;

    private LiveBuyDialog2 liveBuyDialog;
    // 标记：是否为下拉刷新
    private boolean isXL = false;

    /**
     * onRefresh starts no new request while this is true; handler sets it back to false for both
     * 200 and 300.
     */
    private boolean isREQ = false;

    private boolean isEND = false;

    private boolean isTIME = false;

    private int intStart = 0;

    private int intAmount = 10;

    private int intFIR = 0;

    private List<WLPZBean> pzList = null;
    /**
     * Set true by initShare once a "task-share" config entry is found. Nothing in this class sets
     * it back to false.
     */
    private boolean isshare = false;
    private String strTitle;
    private String strTitleBuff;
    private String strUrl;
    private String strId;
    private String strImgurl;
    private String strSubtitle;
    private Dialog shareDialog;
    /**
     * Click gate: set false when a details or order screen is launched, so a second tap cannot
     * start another one, and set true again in onResume.
     */
    private boolean isClick = true;
    private int intPos = 0;
    private String versionName = "";
    private Context mContext;
    private TextView friend_gift_back;
    private Dialog proDialog;
    private TextView friend_send_title;//标题

    /**
     * EventBus delivers this on the main thread. A reload request shows the loading dialog again
     * and refetches the task list. It does not reset isXL, so a refresh flag left over from an
     * earlier pull still applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void restartdata(ReStartDataFriendBean bean) {
        if (bean.isreStartdata()) {
            if (proDialog != null) {
                proDialog.show();
            }
            getRecommed_comm();
        }
    }
    private Intent intent ;
    private String title = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_send_gift);
        EventBus.getDefault().register(this);
        title = getIntent().getStringExtra("title");//标题
        versionName = GetAppVersionAndCode.getVersionName(this);
        mContext = this;
        //获取配置信息
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        if (pzList == null) {
            pzList = getWLPZ();
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (CurLiveInfo.getIsIntent() == 0) {
            intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("logType", "main");
            startActivity(intent);
        }
    }

    /**
     * Builds the loading dialog, title, list, header and footer, starts the first fetch, and wires
     * the two click paths. The fetch finishes through handler, so the adapter created further down
     * already exists when the result arrives.
     */
    private void initView() {
        //加载窗  圆圈
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // The dialog stays up until handler or onError dismisses it.
        proDialog.show();

        friend_send_title = (TextView) findViewById(R.id.friend_send_title);
        // A missing or empty "title" extra falls back to the string resource; any other value is
        // shown as given.
        if (title == null || title.equals("")) {
            //为空
            friend_send_title.setText(R.string.str_yaoqing_g);
        } else {
            friend_send_title.setText("" + title);
        }
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.friendgift_refreshable_view);
        listView = (PullableListView) findViewById(R.id.friendgift_fmlist_listview);
        pullToRefreshLayout.setOnRefreshListener(this);
        friend_gift_back = (TextView) findViewById(R.id.friend_gift_back);
        friend_gift_back.setOnClickListener(this);
        getRecommed_comm();
        headView = LayoutInflater.from(mContext).inflate(R.layout.friendgifthead, null);
        imgHeadTop = (ImageView) headView.findViewById(R.id.home_but_headtop_img);
        footView = LayoutInflater.from(mContext).inflate(R.layout.friendgiftbottom, null);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        linfootTop = (LinearLayout) footView.findViewById(R.id.listview_foot_top_lin);
        foot_task_rule = (ImageView) footView.findViewById(R.id.task_rule);
        // Only the config entry named "task-share" is used. Its image entries are checked in
        // order: "task_bn" loads the header, "task_rule" loads the rule image in the footer, and
        // any other name sets the default header drawable. With no config or no images, the header
        // keeps the default drawable.
        if (pzList != null && pzList.size() > 0) {
            for (int i = 0; i < pzList.size(); i++) {
                //分享获取免费物品
                if (pzList.get(i).getName().equals("task-share")) {
                    //获得活动的头部图片
                    if (pzList.get(i).getImginfo() != null && pzList.get(i).getImginfo().size() > 0) {
                        for (int j = 0; j < pzList.get(i).getImginfo().size(); j++) {
                            if (pzList.get(i).getImginfo().get(j).getName().equals("task_bn")) {
                                Glide.with(this).load(pzList.get(i).getImginfo().get(j).getUrl()).placeholder(R.drawable.taskgift).error(R.drawable.taskgift).dontAnimate().into(imgHeadTop);
                            }else if(pzList.get(i).getImginfo().get(j).getName().equals("task_rule")){
                                //规则
                                Glide.with(this).load(pzList.get(i).getImginfo().get(j).getUrl()).dontAnimate().into(foot_task_rule);
                            } else {
                                imgHeadTop.setImageResource(R.drawable.taskgift);
                            }
                        }
                    } else {
                        imgHeadTop.setImageResource(R.drawable.taskgift);
                    }
                }
            }
        } else {
            imgHeadTop.setImageResource(R.drawable.taskgift);
        }
        linfootTop.setVisibility(View.VISIBLE);
        // Header and footer are added before setAdapter. The header takes list position 0 and the
        // footer follows the last row, and onItemClick relies on this layout.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);
        adapter = new FriendGiftAdapter(mContext, recList);
        listView.setAdapter(adapter);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Handles the button inside a row, using the adapter position, which here indexes recList
        // and buyList directly. Only rows with exchange 0 (not yet redeemed) react. For example,
        // condition 3 with invite_num 1 leads to sharing, and condition 3 with invite_num 3 leads
        // to ordering.
        adapter.setOnItemOrderClickLitener(new FriendGiftAdapter.OnItemOrderClickLitener() {
            @Override
            public void onItemOrderClick(View view, int position) {
                intPos = position;
                //1 : 兑换 0 未兑换
                if (recList.get(position).getExchange() == 0) {
                    //邀请人数未达到条件：去分享
                    if (recList.get(position).getCondition() > recList.get(position).getInvite_num()) {
                        // A user id of "0" is treated as not logged in, so the login screen slides
                        // up instead of the share dialog.
                        if (MySelfInfo.getInstance().getId().equals("0")) {
                            intent = new Intent(mContext, LoginActivity.class);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_up, 0);
                        } else {
                            // initShare fills the share strings from config before isshare is
                            // checked. If config was empty, isshare stays as before and a toast
                            // asks the user to retry.
                            initShare(position);
                            if (!isshare) {
                                ToastUtils.showShort(mContext, R.string.str_get_pz_fail_reset);
                            } else {
                                shareDialog = new ShareWithCancelDialog(mContext, R.style.floag_dialog, FriendSendGiftActivity.this,
                                        strTitle, strSubtitle, strUrl, strId, strImgurl, 7);
                                Window dlgwin = shareDialog.getWindow();
                                WindowManager.LayoutParams lp = dlgwin.getAttributes();
                                dlgwin.setGravity(Gravity.BOTTOM);
                                // The dialog is shown at the bottom, and the attribute object's
                                // width is set to the full screen width.
                                lp.width = JsonScreenUtils.getScreenWidth(mContext);
                                dlgwin.setWindowAnimations(R.style.mystyle);

                                shareDialog.show();
                            }
                        }
                    } else if (recList.get(position).getCondition() <= recList.get(position).getInvite_num() && isClick) {
                        //现在满足需求，跳转创建订单，二次确认
                        isClick = false;
                        order_buyList.clear();
                        // The entry taken from buyList at this position matches the tapped row
                        // because handler builds both lists in the same loop.
                        order_buyList.add(buyList.get(position));
                        Intent intent = new Intent(FriendSendGiftActivity.this, BuyNewOrderAcitvity.class);
                        intent.putExtra("distinguish", "other");
                        // Zero ids and "task" as strType mark this order as coming from a task
                        // rather than from a live room.
                        intent.putExtra("zbId", 0);
                        intent.putExtra("strType","task");
                        intent.putExtra("liveId", 0);
                        intent.putExtra("goodsList", order_buyList);
                        startActivity(intent);

                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // ListView positions count the header. Position 0 is the header and
                // recList.size()+1 is the footer; for example, with 3 tasks, rows sit at 1 to 3,
                // the footer at 4, and tapping 2 opens recList.get(1).
                if (i != 0 && i != recList.size() + 1) {
                    i = i - 1;

                    if (isClick) {
                        isClick = false;
                        intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                        intent.putExtra("type_way", "noyulan");
                        intent.putExtra("goodsId", "" + recList.get(i).getGoodsId());
                        // The details screen gets "task" only when enough friends have been
                        // invited and the good has not been redeemed; every other case gets "yg".
                        if (recList.get(i).getCondition() <= recList.get(i).getInvite_num() && recList.get(i).getExchange() == 0) {
                            intent.putExtra("strType", "task");
                        } else {
                            intent.putExtra("strType", "yg");
                        }
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Sends a request with a bearer token header for the tasks of the current user id. A body
     * whose res_code is 200 has its "datas" array parsed into recList2 and posts message 200; any
     * other code posts 300. A JSONException only prints its stack trace. Transport failures go to
     * onError instead.
     */
    private void getRecommed_comm() {//获取任务列表
        //添加请求头
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization","Bearer "+ MySelfInfo.getInstance().getToken());
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/tasks?userId="+MySelfInfo.getInstance().getId();
        JsonRes.getInstance(this).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    // recList2 is cleared before parsing, so old tasks do not remain once a
                    // response arrives.
                    recList2.clear();
                    JSONObject jsonObject = new JSONObject(s);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {
                        String strData = jsonObject.getString("datas");
                        recList2 = JSON.parseArray(strData, TaskGoodsBean.class);
                        handler.sendEmptyMessage(200);
                    } else {
                        handler.sendEmptyMessage(300);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the loading dialog and any pull-down refresh are closed, so the
                // screen does not stay blocked, and a toast is shown.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (isXL) {
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                ToastUtils.showShort(FriendSendGiftActivity.this);
            }
        });
    }

    /**
     * Created as a field, so it is bound to the looper of the thread that builds the activity, and
     * list changes happen there rather than in the network callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    isREQ = false;
                    // A successful load rebuilds both lists from recList2 in the same pass so
                    // their indices stay aligned.
                    linFootView.setVisibility(View.VISIBLE);
                    recList.clear();
                    buyList.clear();
                    for (int i = 0; i < recList2.size(); i++) {
                        //只展示为0的，1 隐藏
                        if (recList2.get(i).getStatus() == 0) {
                            recList.add(recList2.get(i));
                            buyListBean = new BuyListBean();
                            buyListBean.setKucun(recList2.get(i).getGoods().getInventory());
                            buyListBean.setStatus(recList2.get(i).getGoods().getStatus());
                            buyListBean.setName(recList2.get(i).getGoods().getName());
                            buyListBean.setGoodsid(recList2.get(i).getGoodsId());
                            // Every order entry starts with quantity 1 and is marked as checked,
                            // since a task grants one good.
                            buyListBean.setNum(1);
                            buyListBean.setExpressCost(recList2.get(i).getGoods().getExpressCost());
                            buyListBean.setChecknum(0);
                            buyListBean.setIscheck(true);
                            // The image is the first goods image, or ZzhtConstants.DEFAULT_ICON
                            // when the goods, its image list or the first image name is missing or
                            // blank.
                            if (recList2.get(i).getGoods() != null) {
                                //检验图片是否为空 取第0个
                                if (recList2.get(i).getGoods().getGoodsImages() != null && recList2.get(i).getGoods().getGoodsImages().size() > 0) {
                                    if (StringUtils.isBlank(recList2.get(i).getGoods().getGoodsImages().get(0).getImgName())) {
                                        buyListBean.setImgurl(ZzhtConstants.DEFAULT_ICON);
                                    } else {
                                        buyListBean.setImgurl(recList2.get(i).getGoods().getGoodsImages().get(0).getImgName());
                                    }
                                } else {
                                    buyListBean.setImgurl(ZzhtConstants.DEFAULT_ICON);
                                }
                            } else {
                                buyListBean.setImgurl(ZzhtConstants.DEFAULT_ICON);
                            }
                            // Each entry gets a new one-item size list. It holds a copy of the
                            // first size of the goods, or an empty GoodsSizesEntity when there are
                            // no sizes. The matching checksize and checksizeid become "" and 0 in
                            // that case.
                            goodsSizesList = new ArrayList<>();
                            GoodsSizesEntity goodsSizesEntity = new GoodsSizesEntity();
                            //尺寸不为空：取实际数据的第一条
                            if (recList2.get(i).getGoods() != null && recList2.get(i).getGoods().getGoodsSizes() != null && recList2.get(i).getGoods().getGoodsSizes().size() > 0) {
                                if (StringUtils.isBlank(recList2.get(i).getGoods().getGoodsSizes().get(0).getName())) {
                                    buyListBean.setChecksize("");
                                } else {
                                    buyListBean.setChecksize(recList2.get(i).getGoods().getGoodsSizes().get(0).getName());
                                }
                                buyListBean.setChecksizeid(recList2.get(i).getGoods().getGoodsSizes().get(0).getSizeId());
                            } else {
                                buyListBean.setChecksize("");
                                buyListBean.setChecksizeid(0);
                            }
                            //尺寸相关
                            if (recList2.get(i).getGoods() != null && recList2.get(i).getGoods().getGoodsSizes() != null && recList2.get(i).getGoods().getGoodsSizes().size() > 0) {
                                if (StringUtils.isBlank(recList2.get(i).getGoods().getGoodsSizes().get(0).getName())) {
                                    goodsSizesEntity.setName("");
                                } else {
                                    goodsSizesEntity.setName(recList2.get(i).getGoods().getGoodsSizes().get(0).getName());
                                }
                                goodsSizesEntity.setGoodsId(recList2.get(i).getGoods().getGoodsSizes().get(0).getGoodsId());
                                goodsSizesEntity.setSizeId(recList2.get(i).getGoods().getGoodsSizes().get(0).getSizeId());
                                goodsSizesEntity.setPrice(recList2.get(i).getGoods().getGoodsSizes().get(0).getPrice());
                                goodsSizesEntity.setInventory(recList2.get(i).getGoods().getGoodsSizes().get(0).getInventory());
                            }

                            goodsSizesList.add(goodsSizesEntity);
                            buyListBean.setGoodsSizesEntities(goodsSizesList);
                            // The task's pay price and id travel with the order entry, so the
                            // order screen can link the order to this task.
                            buyListBean.setTask_price(recList2.get(i).getPayPrice());
                            buyListBean.setTask_id(recList2.get(i).getTaskId());

                            buyList.add(buyListBean);

                        }
                    }
                    // The adapter's list was changed in place, so a notify is enough to redraw it.
                    adapter.notifyDataSetChanged();
                    if (isXL) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;
                // A non-200 res_code leaves the current rows as they are and only closes the
                // loading dialog and the refresh.
                case 300:
                    isREQ = false;
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    if (isXL) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        isXL = true;
// 下拉刷新操作
        if (!isREQ) {
            intStart = 0;
            intAmount = 20;
            getRecommed_comm();
        } else {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.friend_gift_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }

    /**
     * Builds the share title, subtitle, link, query string and image for the row at position from
     * the "task-share" config entry. When config is empty it refetches it, stores it in MySelfInfo
     * and shows a toast, leaving the share fields as they were.
     */
    private void initShare(int position) {
        if (pzList == null || pzList.size() == 0) {
            pzList = JsonRes.getInstance(mContext).getWLPZ();
            MySelfInfo.getInstance().setWlpzBeanList(pzList);
            ToastUtils.showShort(mContext, R.string.str_get_pz_fail_reset);
        } else {
            for (int i = 0; i < pzList.size(); i++) {
                if (pzList.get(i).getName().equals("task-share")) {
                    isshare = true;
                    strTitle = "" + pzList.get(i).getTitle();
                    strTitleBuff = "" + pzList.get(i).getSubtitle();
                    // Only the first configured link is used. An empty link list gives an empty
                    // string.
                    if (pzList.get(i).getUrls().size() != 0) {
                        strUrl = pzList.get(i).getUrls().get(0);
                    } else {
                        strUrl = "";
                    }

                    // Query string carrying the current user as inviter and the task id of the
                    // chosen row.
                    strId = "inviter_id=" + MySelfInfo.getInstance().getId() + "&task_id="
                            + recList.get(position).getTaskId();
                    //分享的商品图片
                    if (recList.get(position) != null && recList.get(position).getGoods() != null && recList.get(position).getGoods().getGoodsImages() != null && recList.get(position).getGoods().getGoodsImages().size() > 0) {
                        //判断集合是否为空，里面的图片是否有相对地址
                        if (StringUtils.isBlank(recList.get(position).getGoods().getGoodsImages().get(0).getImgName())) {
                            strImgurl = "http://images.example/default_icon.png";
                        } else if (!recList.get(position).getGoods().getGoodsImages().get(0).getImgName().contains("http://")) {
                            strImgurl = ZzhtConstants.ZZHT_URL_TEST + recList.get(position).getGoods().getGoodsImages().get(0).getImgName();
                        } else {
                            strImgurl = "" + recList.get(position).getGoods().getGoodsImages().get(0).getImgName();
                        }
                    } else {
                        strImgurl = "http://images.example/default_icon.png";
                    }

                    //再次解析文案
                    if (strTitleBuff.contains("{price}")) {
                        strTitleBuff = strTitleBuff.replace("{price}", recList.get(position).getGoods().getPrice() + "");
                    }
                    if (strTitleBuff.indexOf("{goods_name}") != -1) {
                        strTitleBuff = strTitleBuff.replace("{goods_name}", recList.get(position).getGoods().getName() + "");
                    }
                    strSubtitle = strTitleBuff;
                }

            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (!isClick) {
            isClick = true;
        }
    }

    /**
     * Requests the configuration list for this app version name and the device id held in
     * SplaActivity.strImei. A res_code 200 body is parsed into pzList and cached in MySelfInfo,
     * and the method returns whatever pzList holds when the call returns.
     */
    private List<WLPZBean> getWLPZ() {
        RequestParams params = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/domain/get_domains?app_version="
                + versionName + "&deviceId=" + SplaActivity.strImei;
        JsonRes.getInstance(this).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {
                        String data = jsonObject.optString("datas");
                        pzList = JSON.parseArray(data, WLPZBean.class);
                        //物流配置集合
                        MySelfInfo.getInstance().setWlpzBeanList(pzList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        return pzList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
