/*
 * Shows the agent's goods as a paged server list, lets the user tick goods, and sends the ticked
 * goods back to the previous screen. The ticked goods are kept as two string lists: goods ids and
 * first-image names. Each sort button, the search event and clearing the search reset the paging
 * state (intStart, intSort) and call setSerData. setSerData fetches one page into dataList, and
 * mHandler then either replaces mList (message 200, first page) or appends to it (message 300),
 * marking ticked rows. isClick is shared by scrolling and the sort controls so that only one
 * request runs at a time. The EventBus registration in onCreate is released in onDestroy.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.adapter.AgentLiveGoodsAdapter;
import com.mirerex.zzht.bean.AgentLiveEvent;
import com.mirerex.zzht.bean.AgentLiveGoodsBean;
import com.mirerex.zzht.bean.GoodsImagesEntity;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.TemplateTitle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Function: 商品列表页
 * 分页数据
 */
public class AgentLiveGoodsActivity extends BaseActivity implements OnClickListener {
    private TemplateTitle templateTitle;//标题栏
    private LinearLayout linSearch;//搜索布局
    private Button butZH,butXL;//综合销量升降

    private View emptyView;//listview空布局
    private Intent intent;
    private Context mContext;
    /**
     * strHttpUrl is rebuilt on every request; goodsName being empty means no keyword filter is
     * added.
     */
    private String strHttpUrl = "",goodsName = "",strHttpUrlGoods = "";//请求网络标示串//搜索关键字
    /**
     * intStart is the server offset and moves by 20 per page. intSort is sent as the sort
     * parameter: 0 is comprehensive, 3 is sales, and 1 and 2 are the two price orders.
     */
    private int intStart = 0,intAmount = 20,intSort = 3;//开始的条数//每页显示多少数据//默认按销量降序
    /**
     * Holds only the last fetched page; each response replaces it. The scroll listener reads its
     * size to decide whether more pages may exist.
     */
    private List<AgentLiveGoodsBean> dataList = new ArrayList<>();//获取该列表的数据集
    /**
     * Backing list of the adapter; every change is followed by notifyDataSetChanged.
     */
    private List<AgentLiveGoodsBean> mList = new ArrayList<>();//实际展示的数据集
    /**
     * Ids are compared as strings built with goodsId + "", so ids added here must use the same
     * form to match.
     */
    private List<String> gIdList = new ArrayList<>();//传过来的数据
    private List<String> imgList = new ArrayList<>();//传过来的数据
    private ListView listView;//列表
    private TextView textJG,textSearch;//价格升降//搜索文本
    private ImageView imgJG,imgCancel;//价格升降标示//取消搜索按钮
    private AgentLiveGoodsAdapter adapter;
    private LinearLayout linJG;
    /**
     * isClick is true only while no request is in flight. It is cleared before a request and set
     * again in both callbacks.
     */
    private boolean isOne = true,isClick = true;//刚进来//价格升降序售否点击完毕

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agentlivegoods);
        mContext = this;
        intent = getIntent();
        // getStringArrayListExtra returns null when the extra is missing; message 200 replaces
        // null lists with empty ones.
        gIdList = intent.getStringArrayListExtra("goodIdList");
        imgList = intent.getStringArrayListExtra("imgList");
        // Must be registered before the search screen can post its type-2 event.
        EventBus.getDefault().register(this);
        initViews();
    }

    /**
     * @param agentGoods,接受搜索页面发回的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAgentGoods(AgentLiveEvent agentGoods){
        // Only type 2 (a search keyword) is handled. Type 1 is the event this activity posts
        // itself when it finishes, so it is ignored here.
        if(agentGoods.getIntType() == 2){
            textSearch.setText(agentGoods.getGoodsName());
            goodsName = agentGoods.getGoodsName();
            butXL.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
            butZH.setTextColor(mContext.getResources().getColor(R.color.liuliu));
            textJG.setTextColor(mContext.getResources().getColor(R.color.liuliu));
            imgJG.setImageResource(R.drawable.apply_mr_img);
            imgCancel.setVisibility(View.VISIBLE);
            // Clearing and setting intStart to 0 makes the reply go through message 200, which
            // replaces the list rather than appending.
            mList.clear();
            adapter.notifyDataSetChanged();
            intSort = 3;
            intStart = 0;
            setSerData();
        }
    }
    /**
     * 初始化视图
     */
    private void initViews() {
        emptyView = (View) findViewById(R.id.emptyview);
        listView = (ListView) findViewById(R.id.agentlive_goods_listview);
        templateTitle = (TemplateTitle) findViewById(R.id.agentlive_title);
        linSearch = (LinearLayout) findViewById(R.id.agentlive_go_search);
        butZH = (Button) findViewById(R.id.agentlive_btn_zh);
        butXL = (Button) findViewById(R.id.agentlive_btn_xl);
        textJG = (TextView) findViewById(R.id.agentlive_btn_jg);
        textSearch = (TextView) findViewById(R.id.agent_live_goods_search_text);
        imgJG = (ImageView) findViewById(R.id.agentlive_img_jg);
        linJG = (LinearLayout) findViewById(R.id.agentlive_lin_jg);
        imgCancel = (ImageView) findViewById(R.id.agent_live_goods_search_img_close);
        imgCancel.setOnClickListener(this);
        linSearch.setOnClickListener(this);
        butZH.setOnClickListener(this);
        butXL.setOnClickListener(this);
        linJG.setOnClickListener(this);
        //结束标题栏
        templateTitle.setMoreTextAction(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //把选择的商品返给之前的页面
                EventBus.getDefault().post(new AgentLiveEvent(1,"",gIdList,imgList));
                finish();
            }
        });
        adapter = new AgentLiveGoodsAdapter(mContext,mList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {//判断什么时候已经滑动到底部,进行网络请求
                // Fires when the last visible row is within 3 of the end. Example: totalItemCount
                // 20, firstVisibleItem 10, visibleItemCount 8 gives 18 >= 17, so the next page
                // loads.
                if(null != dataList && (visibleItemCount+firstVisibleItem >= totalItemCount-3)){
                    // A page of at least 20 means more may follow; a shorter page stops paging.
                    // isClick stops the many onScroll calls from sending duplicate requests, so
                    // intStart goes 0, 20, 40 once per page.
                    if(dataList.size()>=20 && isClick){
                        isClick = false;
                        intStart+=20;
                        setSerData();//访问网络
                    }
                }
            }
        });
        adapter.setOnItemClickLitener(new AgentLiveGoodsAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping toggles the row. The id and the first image name are removed or added
                // together, so both lists stay paired. remove(Object) drops only the first equal
                // entry.
                if(gIdList.contains(mList.get(position).getGoodsId()+"")){
                    gIdList.remove(mList.get(position).getGoodsId()+"");
                    // Goods without images change only the id list.
                    if(mList.get(position).getGoodsImages().size() != 0){
                        imgList.remove(mList.get(position).getGoodsImages().get(0).getImgName());
                    }
                    mList.get(position).setCheck(false);
                }else{
                    gIdList.add(mList.get(position).getGoodsId()+"");
                    if(mList.get(position).getGoodsImages().size() != 0){
                        imgList.add(mList.get(position).getGoodsImages().get(0).getImgName());
                    }
                    mList.get(position).setCheck(true);
                }
                adapter.notifyDataSetChanged();
            }
        });
        setSerData();//首次访问网络
    }

    /**
     *数据请求
     */
    private void setSerData() {
        // The keyword is URL-encoded, so spaces and non-ASCII text are safe in the query.
        if(goodsName.equals("")){
            strHttpUrl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/agent/queryAgentGoods?sort=" + intSort + "&start="+ intStart + "&amount=" + intAmount +"&"+SplaActivity.URL_DEVICE_INFO;
        }else{
            strHttpUrl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/agent/queryAgentGoods?sort=" + intSort + "&start="+ intStart + "&amount=" + intAmount +"&goodsName="+encodeQueryValue(goodsName)+"&"+SplaActivity.URL_DEVICE_INFO;
        }
        // If parsing fails, dataList stays this cleared list, so the reply is treated as empty.
        dataList.clear();
        RequestParams params = null;
        params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());//添加token
        JsonRes.getServiceData(params, strHttpUrl, new JsonCallback() {
            @Override
            public void onSuccess(String data) {
                try{
                    dataList = JSON.parseArray(data, AgentLiveGoodsBean.class);
                }catch(Exception e){

                }

                // Released before dispatching so that the next scroll or sort tap can start a
                // request.
                isClick = true;
                if(dataList.size() != 0){
                    // Offset 0 means a fresh list (sort change, search or first load); any other
                    // offset is a further page.
                    if(intStart == 0){
                        mHandler.sendEmptyMessage(200);//第一次，清空了MLIst
                    }else{
                        mHandler.sendEmptyMessage(300);
                    }
                }else{
                    // An empty page leaves mList unchanged; the empty view appears only while the
                    // adapter has no rows.
                    listView.setEmptyView(emptyView);
                }

            }
            @Override
            public void onError(int errorCode, String msg) {
                // Errors are handled like an empty reply: the guard is released and the empty view
                // is set.
                isClick = true;
                listView.setEmptyView(emptyView);
            }
        });
    }

    /**
     * URLEncoder encodes spaces as "+". UTF-8 is a charset every Java platform must provide, and
     * the raw value is returned only if it is somehow rejected.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Built without a Looper argument, so it runs on the thread that constructs the activity,
     * which is the main thread. All mList changes happen here.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 200:
                    mList.clear();
                    mList.addAll(dataList);
                    if(null == gIdList){
                        gIdList = new ArrayList<>();
                        imgList = new ArrayList<>();
                    }
                    // With nothing ticked yet, the first goods of the fresh list is ticked by
                    // default. Its image is added only when it has one.
                    if (gIdList.size() == 0) {
                        gIdList.add(mList.get(0).getGoodsId()+"");
                        if(mList.get(0).getGoodsImages().size() != 0){
                            imgList.add(mList.get(0).getGoodsImages().get(0).getImgName());
                        }

                    }
                    // Marks every row whose id string appears in gIdList. This restores ticks for
                    // ids passed in through the intent.
                    for(int i = 0 ; i < mList.size() ; i++){
                        for(int g = 0 ; g < gIdList.size() ; g++){
                            if((mList.get(i).getGoodsId() + "").equals(gIdList.get(g))){
                                mList.get(i).setCheck(true);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 300:
                    mList.addAll(dataList);
                    // Rescans the whole list, not only the appended page, so earlier rows keep
                    // their ticks as well.
                    for(int i = 0 ; i < mList.size() ; i++){
                        for(int g = 0 ; g < gIdList.size() ; g++){
                            if((mList.get(i).getGoodsId() + "").equals(gIdList.get(g))){
                                mList.get(i).setCheck(true);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.agentlive_go_search://去搜索页面
                Intent intent = new Intent(mContext,SearchBaseActivity.class);
                startActivity(intent);
                break;
            // Drops the keyword and reloads all goods with sales sorting. This is the same reset
            // as the search event, but it hides the cancel icon.
            case R.id.agent_live_goods_search_img_close://消除搜索数据项，重新显示全部
                goodsName = "";
                textSearch.setText("搜索优选商城商品");
                butXL.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
                butZH.setTextColor(mContext.getResources().getColor(R.color.liuliu));
                textJG.setTextColor(mContext.getResources().getColor(R.color.liuliu));
                imgJG.setImageResource(R.drawable.apply_mr_img);
                textSearch.setText("");
                imgCancel.setVisibility(View.GONE);
                mList.clear();
                adapter.notifyDataSetChanged();
                intSort = 3;
                intStart = 0;
                setSerData();
                break;
            case R.id.agentlive_btn_zh://综合
                // Ignored while a request is pending, so a quick second tap cannot start a second
                // load.
                if(isClick){
                    isClick = false;
                    butZH.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
                    butXL.setTextColor(mContext.getResources().getColor(R.color.liuliu));
                    textJG.setTextColor(mContext.getResources().getColor(R.color.liuliu));
                    imgJG.setImageResource(R.drawable.apply_mr_img);
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    intStart = 0;
                    intAmount = 20;
                    intSort = 0;
                    setSerData();
                }
                break;
            case R.id.agentlive_btn_xl://销量
                if(isClick){
                    isClick = false;
                    butXL.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
                    butZH.setTextColor(mContext.getResources().getColor(R.color.liuliu));
                    textJG.setTextColor(mContext.getResources().getColor(R.color.liuliu));
                    imgJG.setImageResource(R.drawable.apply_mr_img);
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    intStart = 0;
                    intAmount = 20;
                    intSort = 3;
                    setSerData();
                }

                break;
            // Repeated taps alternate the price order. From any other sort the first tap gives 1,
            // and the next tap gives 2. Example: 3, then 1, then 2, then 1.
            case R.id.agentlive_lin_jg://价格升降
                if(isClick){
                    isClick = false;
                    butXL.setTextColor(mContext.getResources().getColor(R.color.liuliu));
                    butZH.setTextColor(mContext.getResources().getColor(R.color.liuliu));
                    textJG.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    intStart = 0;
                    intAmount = 20;
                    if(intSort != 1){
                        intSort = 1;//价格降序sort=1，升序2
                        // The arrow icon follows the chosen order: top for 1, down for 2.
                        imgJG.setImageResource(R.drawable.apply_top_img);
                    }else{
                        intSort = 2;//价格降序sort=1，升序2
                        imgJG.setImageResource(R.drawable.apply_dom_img);
                    }
                    setSerData();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that EventBus keeps no reference to the finished activity.
        gIdList = null;
        imgList = null;
        EventBus.getDefault().unregister(this);
    }
}
