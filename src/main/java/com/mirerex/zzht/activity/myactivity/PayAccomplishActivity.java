/*
 * Shows, after a payment, the task goods a user can unlock by inviting friends, and lets them
 * either share an invite or order an unlocked item. onCreate reads the cached remote config,
 * fetching it if absent, and initView builds the list, picks header and footer images from the
 * "task-share" config entry, then requests the task list. The response lands in recList2, and the
 * handler filters it into recList for display and into buyList for ordering, built in the same
 * loop so both share indexes. A row's action button either opens a share dialog filled by
 * initShare or sends the matching buyList entry to the order screen, and tapping a row opens goods
 * details. Leaving posts a ReStartDataFriendBean through EventBus.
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
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.socialize.UMShareAPI;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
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
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ShareWithCancelDialog;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款完成界面
 */
public class PayAccomplishActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, View.OnClickListener {

    private TextView pay_accomplish_back,    //返回按钮
            textTopTitle;  //显示顶部

    private LinearLayout linTop,   //显示头部
            linFootView,
            linfootTop;         //底部静止头部
    private ImageView imgHeadTop,foot_task_rule;            //头部图片

    private TextView footEndText;    //尾部无更多数据

    private PullableListView listView;   //listView

    private View footView, headView;             //底部View

    private PullToRefreshLayout pullToRefreshLayout;     //下拉刷新控件

    /**
     * Rows shown by the adapter: only tasks with status 0 and exchange 0, rebuilt from recList2 on
     * each successful response.
     */
    private List<TaskGoodsBean> recList = new ArrayList<>();

    /**
     * Raw task list from the last successful response, before filtering; replaced on each parse.
     */
    private List<TaskGoodsBean> recList2 = new ArrayList<>();

    private TextView payaccomplish_tv_title;

    private FriendGiftAdapter adapter;      //adapter

    private Intent intent;  //跳转

    /**
     * isXL is set once a pull-to-refresh has started, so request completion must also close the
     * refresh header; isREQ makes onRefresh skip a new request while it is true.
     */
    private boolean isXL = false, isREQ = false,    //是否请求中
            isEND = false,
            isTIME = false;

    private int intStart = 0,       //起始条数
            intAmount = 10,     //请求条数
            intFIR = 0;
    private Context mContext;
    private Dialog proDialog;       //加载dialog

    private Dialog shareDialog;        //分享dialog

    /**
     * Share fields filled by initShare for the tapped row and passed to ShareWithCancelDialog.
     */
    private String strId, strImgurl, strTitle, strUrl, strTitleBuff, strSubtitle;     //分享数据

    /**
     * Remote config entries; entries named "task-share" supply header, rule and share data.
     */
    private List<WLPZBean> pzList = null;         //配置数据

    private boolean isshare = false;        //是否获取到了分享内容配置数据
    /**
     * Order rows built alongside recList, so buyList.get(n) describes the same task as
     * recList.get(n).
     */
    private ArrayList<BuyListBean> buyList = new ArrayList<>();  //下订单商品列表

    /**
     * Holds just the one tapped order row, because the order screen receives the whole list.
     */
    private ArrayList<BuyListBean> order_buyList2 = new ArrayList<>();  //下订单商品列表

    private BuyListBean buyListBean = null;         //订单详情

    private List<GoodsSizesEntity> goodsSizesList = null;           //规格列表

    /**
     * Blocks a second details screen from opening on repeated taps; set false on tap, reset in
     * onResume.
     */
    private boolean isClick = true;
    private String versionName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_accomplish);
        // Read before getWLPZ is called, because that request sends it as app_version.
        versionName = GetAppVersionAndCode.getVersionName(this);

        mContext = this;

        // Config cached on the shared MySelfInfo instance; getWLPZ fetches and caches it when this
        // is null.
        pzList = MySelfInfo.getInstance().getWlpzBeanList();


        if(pzList==null){
            pzList = getWLPZ();
        }

        initView();     //初始化组件
    }

    /**
     * 初始化组件
     */

    private void initView() {

        // Builds the views, registers click handlers and starts the task request; the progress
        // dialog shown here is dismissed by the handler or by the request's onFailure.
        proDialog = new Dialog(PayAccomplishActivity.this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.payaccomplish_refreshable_view);

        listView = (PullableListView) findViewById(R.id.payaccomplish_fmlist_listview);

        pullToRefreshLayout.setOnRefreshListener(this);
        linTop = (LinearLayout) findViewById(R.id.three_top_xml_bom);
        pay_accomplish_back = (TextView) findViewById(R.id.pay_accomplish_back);
        pay_accomplish_back.setOnClickListener(this);

/**请求列表数据*/
        getRecommed_comm();


        // Header and footer views occupy list positions 0 and recList.size()+1, which the item
        // click listener below relies on.
        headView = LayoutInflater.from(mContext).inflate(R.layout.friendgifthead, null);
        imgHeadTop = (ImageView) headView.findViewById(R.id.home_but_headtop_img);
        payaccomplish_tv_title = (TextView) headView.findViewById(R.id.payaccomplish_tv_title);
        payaccomplish_tv_title.setVisibility(View.VISIBLE);
        imgHeadTop.setImageResource(R.drawable.paytaskgift);

        /**底部文案*/
        footView = LayoutInflater.from(mContext).inflate(R.layout.friendgiftbottom, null);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        linfootTop = (LinearLayout) footView.findViewById(R.id.listview_foot_top_lin);

       linfootTop.setVisibility(View.VISIBLE);
        foot_task_rule = (ImageView) footView.findViewById(R.id.task_rule);


        // Within the "task-share" entry, the image named "task_success_bn" goes to the header,
        // falling back to the bundled drawable while loading or on error, "task_rule" goes to the
        // footer rule image, and any other name sets the header to the bundled drawable.
        if(pzList!=null && pzList.size()>0){
            for (int i=0;i<pzList.size();i++){
                if(pzList.get(i).getName().equals("task-share")){
                    if(pzList.get(i).getImginfo()!=null && pzList.get(i).getImginfo().size()>0){
                        for (int j=0;j<pzList.get(i).getImginfo().size();j++){
                            if(pzList.get(i).getImginfo().get(j).getName().equals("task_success_bn")){

                                Glide.with(this).load(pzList.get(i).getImginfo().get(j).getUrl()).placeholder(R.drawable.paytaskgift).dontAnimate().error(R.drawable.paytaskgift).into(imgHeadTop);
                            }else  if(pzList.get(i).getImginfo().get(j).getName().equals("task_rule")){
                                Glide.with(this).load(pzList.get(i).getImginfo().get(j).getUrl()).into(foot_task_rule);
                            }else{
                                imgHeadTop.setImageResource(R.drawable.paytaskgift);
                            }
                        }
                    }else{
                        imgHeadTop.setImageResource(R.drawable.paytaskgift);
                    }
                }
            }
        }else{
            imgHeadTop.setImageResource(R.drawable.paytaskgift);
        }
        listView.addHeaderView(headView);
        listView.addFooterView(footView);


        // The adapter holds the recList instance itself, so the handler clears and refills that
        // same list and then calls notifyDataSetChanged.
        adapter = new FriendGiftAdapter(mContext, recList);

        listView.setAdapter(adapter);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The button callback's position indexes recList directly (header not counted), so it also
        // indexes buyList.
        adapter.setOnItemOrderClickLitener(new FriendGiftAdapter.OnItemOrderClickLitener() {
            @Override
            public void onItemOrderClick(View view, int position) {

                if (recList.get(position).getExchange() == 0) {

                    // condition is the number of invites needed and invite_num the number made;
                    // for condition 3 and invite_num 1 the user is sent to invite, and for 3 and 3
                    // straight to ordering.
                    if(recList.get(position).getCondition() > recList.get(position).getInvite_num()){

                        //去邀请
                        initShare(position);

                        // initShare sets isshare only when a "task-share" config entry exists;
                        // without it no dialog is shown.
                        if(!isshare){
                            Toast.makeText(mContext,"获取网络配置失败，请退出页面重试",Toast.LENGTH_SHORT).show();
                        }else{

                            shareDialog = new ShareWithCancelDialog(mContext,
                                    R.style.floag_dialog, PayAccomplishActivity.this, strTitle, strSubtitle, strUrl, strId, strImgurl, 7);
                            Window dlgwin = shareDialog.getWindow();
                            WindowManager.LayoutParams lp = dlgwin.getAttributes();
                            dlgwin.setGravity(Gravity.BOTTOM);
                            // Stretches the bottom-anchored share dialog to the full screen width.
                            lp.width = JsonScreenUtils.getScreenWidth(mContext);
                            dlgwin.setWindowAnimations(R.style.mystyle); // 添加动画
                            shareDialog.show();
                        }
                    }else  if(recList.get(position).getCondition() <= recList.get(position).getInvite_num()){

                        //去购买
                        order_buyList2.clear();
                        // Same index as recList because the handler adds to both lists together.
                        order_buyList2.add(buyList.get(position));
                        Intent intent = new Intent(PayAccomplishActivity.this, BuyNewOrderAcitvity.class);
                        intent.putExtra("distinguish","other");
                        intent.putExtra("zbId", 0);
                        intent.putExtra("strType", "task");
                        intent.putExtra("liveId", 0);
                        intent.putExtra("goodsList", order_buyList2);

                        startActivity(intent);
                    }
                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Position 0 is the header and recList.size()+1 the footer; for 3 rows, positions
                // 1 to 3 map to goodsIndex 0 to 2 and position 4 is ignored.
                if (i != 0 && i != recList.size() + 1) {
                    int goodsIndex = i - 1;
                    if (isClick) {
                        isClick = false;
                        intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                        intent.putExtra("type_way", "noyulan");
                        intent.putExtra("goodsId", "" + recList.get(goodsIndex).getGoodsId());
                        intent.putExtra("strType", "yg");
                        startActivity(intent);
                    }


                }


            }


        });
    }


    /**
     * 网络请求列表数据
     *
     */
    private void getRecommed_comm() {

        // Requests the user's tasks with the bearer token; on res_code 200 the "datas" array is
        // parsed into recList2 and message 200 is posted, on any other code message 300; list
        // updates then run in the handler.
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer "+ MySelfInfo.getInstance().getToken());

        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/tasks?userId=" + MySelfInfo.getInstance().getId(), requestParams, new StringHttpRequestCallback() {

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    recList2.clear();
                    JSONObject jsonObject = new JSONObject(s);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {//请求成功
                        String strData = jsonObject.getString("datas");

                        // Replaces the recList2 reference rather than filling it, so the clear
                        // above only affects the previous list object.
                        recList2 = JSON.parseArray(strData, TaskGoodsBean.class);
                        handler.sendEmptyMessage(200);        //请求网络成功
                    } else {
                        handler.sendEmptyMessage(300);      //网络出错
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);

                // A failed request never reaches the handler, so the dialog and refresh header are
                // closed here instead.
                proDialog.dismiss();

                if (isXL) {
                    pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }

                Toast.makeText(mContext, "网络异常，稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * handler处理返回数据
     */
    Handler handler = new Handler() {
        // Runs on the looper of the thread that created the activity, so the list, adapter and
        // dialogs are updated there. Message 200 rebuilds recList and buyList from recList2;
        // message 300 only closes the dialog and refresh header and leaves the current rows in
        // place.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:        //请求网络成功
                    proDialog.dismiss();
                    isREQ = false;

                    linFootView.setVisibility(View.VISIBLE);

/**过滤未被使用和未兑换的*/

                    recList.clear();

                    buyList.clear();

                    // Keeps only tasks with status 0 and exchange 0; each kept task adds one entry
                    // to recList and one to buyList, in the same order.
                    for (int i=0;i<recList2.size();i++){
                        if(recList2.get(i).getStatus() == 0){
                            if(recList2.get(i).getExchange() == 0){
                                recList.add(recList2.get(i));
                                /**创建商品订单列表*/
                                buyListBean = new BuyListBean();

                                buyListBean.setKucun(recList2.get(i).getGoods().getInventory());
                                buyListBean.setStatus(recList2.get(i).getGoods().getStatus());
                                buyListBean.setName(recList2.get(i).getGoods().getName());
                                buyListBean.setGoodsid(recList2.get(i).getGoodsId());
                                // Every task order starts at quantity 1, with the item checked and
                                // checknum 0.
                                buyListBean.setNum(1);

                                buyListBean.setExpressCost(recList2.get(i).getGoods().getExpressCost());

                                buyListBean.setChecknum(0);

                                buyListBean.setIscheck(true);

                                // Uses the first goods image's name, or ZzhtConstants.DEFAULT_ICON
                                // when there are no images or the first name is blank.
                                if (recList2.get(i).getGoods()!=null && recList2.get(i).getGoods().getGoodsImages()!=null && recList2.get(i).getGoods().getGoodsImages().size() > 0) {
                                    if(StringUtils.isBlank(recList2.get(i).getGoods().getGoodsImages().get(0).getImgName())){
                                        buyListBean.setImgurl(ZzhtConstants.DEFAULT_ICON);
                                    }else{
                                        buyListBean.setImgurl(recList2.get(i).getGoods().getGoodsImages().get(0).getImgName());
                                    }

                                } else {
                                    buyListBean.setImgurl(ZzhtConstants.DEFAULT_ICON);
                                }

                                goodsSizesList = new ArrayList<GoodsSizesEntity>();

                                GoodsSizesEntity goodsSizesEntity = new GoodsSizesEntity();


                                // Only the first goods size is used; with no sizes the selection
                                // is an empty name and id 0.
                                if(recList2.get(i).getGoods()!=null && recList2.get(i).getGoods().getGoodsSizes()!=null && recList2.get(i).getGoods().getGoodsSizes().size()>0){

                                    if(StringUtils.isBlank(recList2.get(i).getGoods().getGoodsSizes().get(0).getName())){
                                        buyListBean.setChecksize("");
                                    }else{
                                        buyListBean.setChecksize(recList2.get(i).getGoods().getGoodsSizes().get(0).getName());
                                    }

                                    buyListBean.setChecksizeid(recList2.get(i).getGoods().getGoodsSizes().get(0).getSizeId());

                                }else{
                                    buyListBean.setChecksize("");
                                    buyListBean.setChecksizeid(0);
                                }

                                // With no sizes the entity stays unfilled but is still added, so
                                // the sizes list always holds exactly one entry.
                                if(recList2.get(i).getGoods()!=null && recList2.get(i).getGoods().getGoodsSizes()!=null && recList2.get(i).getGoods().getGoodsSizes().size()>0){
                                if(StringUtils.isBlank(recList2.get(i).getGoods().getGoodsSizes().get(0).getName())){
                                    goodsSizesEntity.setName("");
                                }else{
                                    goodsSizesEntity.setName(recList2.get(i).getGoods().getGoodsSizes().get(0).getName());
                                }

                                goodsSizesEntity.setGoodsId(recList2.get(i).getGoods().getGoodsSizes().get(0).getGoodsId());

                                goodsSizesEntity.setSizeId(recList2.get(i).getGoods().getGoodsSizes().get(0).getSizeId());

                                goodsSizesEntity.setPrice(recList2.get(i).getGoods().getGoodsSizes().get(0).getPrice());

                                goodsSizesEntity.setInventory(recList2.get(i).getGoods().getGoodsSizes().get(0).getInventory());
                                }

                                goodsSizesList.add(goodsSizesEntity);

                                buyListBean.setGoodsSizesEntities(goodsSizesList);

                                // Carries the task's payPrice and taskId so the order screen can
                                // tie the order to this task.
                                buyListBean.setTask_price(recList2.get(i).getPayPrice());

                                buyListBean.setTask_id(recList2.get(i).getTaskId());

                                buyList.add(buyListBean);
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();

                    // Only a pull-to-refresh needs its header closed; the first load has just the
                    // progress dialog.
                    if (isXL) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }

                    break;
                case 300:
                    isREQ = false;
                    proDialog.dismiss();
                    if (isXL) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;
            }
        }
    };

    /**
     * A pull starts a new task request unless isREQ is true, in which case the header is closed at
     * once; a refresh reloads the whole list.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        isXL = true;
        if (!isREQ) {
            intStart = 0;
            intAmount = 20;
            getRecommed_comm();
        } else {
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    /**
     * Loading more is a no-op; the task list arrives in one response.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.pay_accomplish_back:
                // Tells subscribers to reload their data before this screen closes; onBackPressed
                // does the same so both exits behave alike.
                EventBus.getDefault().post(new ReStartDataFriendBean(true));
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;

            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(new ReStartDataFriendBean(true));
        finish();
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the chosen share target lands here, so an open share dialog is closed.
        if(shareDialog!=null){
            shareDialog.dismiss();
        }


        // Re-enables row taps blocked after opening the details screen.
        isClick = true;

    }

    /**
     * Fills the share fields for the row at position from the "task-share" config entry, sets
     * isshare, and substitutes the row's goods into the subtitle template. With no config it
     * starts a config load, stores the result in MySelfInfo, shows a toast and returns, leaving
     * isshare unchanged.
     */
    private void initShare(int position) {

        if(pzList==null || pzList.size()==0){
            pzList = JsonRes.getInstance(mContext).getWLPZ();
            MySelfInfo.getInstance().setWlpzBeanList(pzList);
            Toast.makeText(mContext,"获取网络配置失败，请退出页面重试",Toast.LENGTH_SHORT).show();
            return;
        }

                for (int i=0;i<pzList.size();i++){

                    if(pzList.get(i).getName().equals("task-share")){

                        isshare = true;

                        strTitle = "" + pzList.get(i).getTitle();
                        strTitleBuff = "" + pzList.get(i).getSubtitle();
                        // The first URL of the entry is used as the share link.
                        strUrl = pzList.get(i).getUrls().get(0);

                        // Query-style id, e.g. user 12 and task 5 give "inviter_id=12&task_id=5".
                        strId = "inviter_id=" + MySelfInfo.getInstance().getId() + "&task_id="
                                + recList.get(position).getTaskId();

                        // The first goods image becomes the share thumbnail, and a fixed default
                        // icon is used when there is none or its name is blank.
                        if (recList.get(position) != null && recList.get(position).getGoods() != null && recList.get(position).getGoods().getGoodsImages() != null && recList.get(position).getGoods().getGoodsImages().size() > 0) {
                            if (StringUtils.isBlank(recList.get(position).getGoods().getGoodsImages().get(0).getImgName())) {

                                strImgurl = "http://cdn.example/default_icon.png";
                            } else {

                                if (recList.get(position).getGoods().getGoodsImages().get(0).getImgName().indexOf("http://") == -1) {
                                    strImgurl = ZzhtConstants.ZZHT_URL_TEST + recList.get(position).getGoods().getGoodsImages().get(0).getImgName();
                                } else {
                                    strImgurl = "" + recList.get(position).getGoods().getGoodsImages().get(0).getImgName();
                                }
                            }

                        } else {
                            strImgurl = "http://cdn.example/default_icon.png";

                        }
                        // The subtitle is a template: "{price}" and "{goods_name}" become the
                        // row's goods price and name, so "Only {price}" with price 9.9 gives "Only
                        // 9.9".
                        if (strTitleBuff.indexOf("{price}") != -1) {
                            strTitleBuff = strTitleBuff.replace("{price}", "" + recList.get(position).getGoods().getPrice());
                        }

                        if (strTitleBuff.indexOf("{goods_name}") != -1) {
                            strTitleBuff = strTitleBuff.replace("{goods_name}", "" + recList.get(position).getGoods().getName());
                        }
                        strSubtitle = strTitleBuff;
                    }
                }
    }



    /**
     * Requests the config for this app version and device id. The request is asynchronous: on
     * res_code 200 its callback assigns the parsed list to pzList and stores it in MySelfInfo, so
     * later code such as initShare reads it through that field.
     */
    private List<WLPZBean> getWLPZ() {

        RequestParams params = new RequestParams();
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/domain/get_domains?app_version="+ versionName + "&deviceId=" + SplaActivity.strImei, params, new StringHttpRequestCallback() {

            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {//请求成功
                        String data = jsonObject.optString("datas");
                        pzList = JSON.parseArray(data, WLPZBean.class);
                        MySelfInfo.getInstance().setWlpzBeanList(pzList);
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

        return pzList;
    }


    /**
     * Forwards activity results to UMShareAPI so the share SDK started from the share dialog
     * receives its callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
