/*
 * Shows the user's notification messages in a list, ten at a time from a server, with
 * pull-to-refresh and automatic loading of the next page as the list nears its end. getData
 * requests the page at startNum and posts a handler message: 0 for a first page, which replaces
 * the shown items; 1 for a later page, which appends them; 2 when the response has no data.
 * onLoadFailed undoes paging state when a request fails. The flags isPrepared, isEnd, isTF and
 * reloadTF decide when another request may start.
 */
package com.mirerex.zzht.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.main.PopularActivity;
import com.mirerex.zzht.activity.myactivity.MyPrivilegeBondActivity;
import com.mirerex.zzht.activity.preview.activity.ADShowActivity;
import com.mirerex.zzht.adapter.NotificationMessageAdapter;
import com.mirerex.zzht.bean.BaseBean;
import com.mirerex.zzht.bean.NotificationMessageBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：通知页面
 */
public class NotificationMessagePageActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{
    /**返回**/
    private ImageView btn_back_notification_message;
    /**下拉控件**/
    private PullToRefreshLayout refreshableView;
    /**消息列表**/
    private PullableListView listView;
    /**上拉加载跟布局**/
    private View footView;
    /**上拉加载底部状态**/
    private TextView textBomVG;
    /**上拉加载控件**/
    private ProgressBar progressBar;
    /**加载布局**/
    private LinearLayout linFootView;
    /**数据加载完成，允许下拉刷新**/
    private boolean isTF = false;
    private boolean onclick = false;
    /**
     * Set true by pull-to-refresh and by scroll loading; while true, a finished or failed
     * first-page load ends the refresh animation.
     */
    private boolean reloadTF = false;
    /**数据为空的界面**/
    private LinearLayout linListNo;
    /**消息适配器**/
    private NotificationMessageAdapter adapter;
    /**本次请求返回的消息**/
    private List<NotificationMessageBean> list = new ArrayList<NotificationMessageBean>();
    /**列表展示的消息**/
    private List<NotificationMessageBean> list1 = new ArrayList<NotificationMessageBean>();
    /**
     * Offset of the next requested page. Scroll loading raises it by 10, refresh resets it to 0,
     * and a failed later page lowers it by 10, e.g. 20 falls back to 10.
     */
    private int startNum = 0 ;
    /**
     * Sent as the page size; the handler compares page sizes with a literal 10, so both must
     * change together.
     */
    private int amountNum = 10 ;
    /**
     * Set once a page comes back shorter than ten items or without data; stops scroll loading
     * until a refresh clears it.
     */
    private boolean isEnd = false ;
    /**
     * True while a scroll-triggered page is loading; onScroll fires many times near the bottom,
     * and this keeps it from requesting the same page again.
     */
    private boolean isPrepared = false ;
    /**
     * Blocks a second back-button navigation until onResume clears it; item taps set it too.
     */
    private boolean isClick = false ;
    /**跳转的方式**/
    private String logType = "";
    /**界面跳转**/
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_message_page);
        // Views and the adapter must exist before getData, because its callbacks update them.
        initEvent();
        getData();
    }

    /**
     * 描述：初始化控件
     **/
    private void initEvent(){
        // An empty logType makes back simply finish; any other value makes back open MainActivity
        // instead.
        logType = getIntent().getStringExtra("logType") ;
        if (logType == null){
            logType = "";
        }
        // The dialog is dismissed in both request callbacks.
        onShowProdialog();
        btn_back_notification_message = (ImageView)findViewById(R.id.btn_back_notification_message);
        btn_back_notification_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (logType.equals("")){
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }else{
                    if (isClick == false){
                        isClick = true ;
                        intent = new Intent(NotificationMessagePageActivity.this,MainActivity.class);
                        // The extra passed to MainActivity depends on CurLiveInfo.getIsIntent(): 0
                        // gives "Logmain", anything else gives "Logmain2".
                        if (CurLiveInfo.getIsIntent() == 0){
                            intent.putExtra("logType","Logmain");
                        }else{
                            intent.putExtra("logType","Logmain2");
                        }
                        startActivity(intent);
                    }
                }
            }
        });
        refreshableView = (PullToRefreshLayout)findViewById(R.id.prl_notification_message);
        listView = (PullableListView)findViewById(R.id.plistview_notification_message);
        refreshableView.setOnRefreshListener(this);
        // Inflated without a parent, since the ListView attaches it as a footer below.
        footView = LayoutInflater.from(this).inflate(R.layout.live_list_footview,null);
        textBomVG = (TextView)footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar)footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout)footView.findViewById(R.id.listview_foot_lin);
        linListNo = (LinearLayout)findViewById(R.id.notification_message_ll);
        // Tapping the empty view hides it and requests the current page again.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                onShowProdialog();
                getData();
            }
        });
        // The adapter holds list1, which collects every page; list is replaced by each response,
        // so it cannot back the adapter.
        adapter = new NotificationMessageAdapter(this,list1);
        // On older Android versions, addFooterView must come before setAdapter.
        listView.addFooterView(footView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滑到底部后自动加载，判断listview已经滑到最后一个item
                if ((firstVisibleItem + visibleItemCount >= totalItemCount-3)
                        && list.size() == 10 && !isEnd) {
                    if (!isPrepared){
                        isPrepared = true;
                        reloadTF = true ;
                        // The offset is advanced before the request; onLoadFailed rolls it back if
                        // the request fails.
                        startNum = startNum + 10 ;
                        getData();
                    }
                }
            }
        });
        adapter.setOnItemClickLitener(new NotificationMessageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                isClick = true ;
                // Type 1 opens PopularActivity with the item's image, or a fixed image when none
                // is set. Type 2 opens ADShowActivity only when informUrl is non-empty. Type 4
                // opens MyPrivilegeBondActivity. Any other type does nothing.
                int msgType = list1.get(position).getInformType();
                switch (msgType){
                    case 1:
                        intent = new Intent(NotificationMessagePageActivity.this, PopularActivity.class);
                        if (list1.get(position).getImgUrl() != null){
                            intent.putExtra("url",""+list1.get(position).getImgUrl());
                        }else{
                            intent.putExtra("url","http://img.app.example/newuser_events_20161118.jpg");
                        }
                        intent.putExtra("type","hot_goods");
                        intent.putExtra("title",""+list1.get(position).getTitle());
                        startActivity(intent);
                        break;
                    case 2:
                        if (list1.get(position).getInformUrl() != null && !list1.get(position).getInformUrl().equals("")){
                            intent = new Intent(NotificationMessagePageActivity.this, ADShowActivity.class);
                            intent.putExtra("token",""+MySelfInfo.getInstance().getToken());
                            intent.putExtra("url",""+list1.get(position).getInformUrl());
                            intent.putExtra("title",""+list1.get(position).getTitle());
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        intent = new Intent(NotificationMessagePageActivity.this,MyPrivilegeBondActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }
    /**
     * 描述：获取消息列表
     **/
    private void getData(){
        RequestParams rparams = new RequestParams();
        // The user's token goes in a Bearer Authorization header.
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rparams.addHeader("Content-Type", "application/x-www-form-urlencoded");
        String url = "https://"+ ZzhtConstants.ZZHTWAI+ "/zzht/v1/api/inform/message?start="+ startNum +"&amount="+ amountNum ;
        JsonRes.getInstance(this).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                // Cleared first, so a response that is not 200 leaves list empty.
                list.clear();
                onDismisProDialog();
                BaseBean b = JSON.parseObject(s, BaseBean.class);
                // Only res_code 200 counts as success; any other code takes the failure path.
                if (b.getRes_code() == 200) {
                    if (b.getDatas() != null){
                        // datas is turned back into text and parsed as a list of messages. The
                        // view updates are posted to the handler rather than done here.
                        list = JSON.parseArray(b.getDatas().toString(), NotificationMessageBean.class);
                        // Offset 0 means a first page, which replaces the shown list; any other
                        // offset appends.
                        if (startNum == 0){
                            handler.sendEmptyMessage(0);
                        }else{
                            handler.sendEmptyMessage(1);
                        }
                    }else{
                        // A response without datas is treated as having no more messages.
                        handler.sendEmptyMessage(2);
                    }
                } else {
                    onLoadFailed();
                    ToastUtils.showShort(NotificationMessagePageActivity.this);
                }
            }

            @Override
            public void onError(int i, String s) {
                onDismisProDialog();
                onLoadFailed();
                ToastUtils.showShort(NotificationMessagePageActivity.this);
            }
        });
    }

    /**
     * 描述：请求失败后恢复刷新和加载状态
     **/
    private void onLoadFailed(){
        // Marks the load as finished so pull-to-refresh works again.
        isTF = true;
        if (startNum == 0){
            if (reloadTF){
                refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }else if (isPrepared){
            isPrepared = false;
            startNum = startNum - 10;
        }
    }
    /**
     * Created on the main thread, so handleMessage runs there and may touch the views.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                isTF = true ;
                // list1 is cleared and refilled, not reassigned, so the adapter keeps the same
                // list object.
                list1.clear();
                for (int a = 0;a<list.size();a++){
                    list1.add(list.get(a));
                }
                // An empty first page hides the list and footer and shows the empty view.
                if (list.isEmpty()){
                    isEnd = true;
                    if (linFootView.getVisibility() == View.VISIBLE){
                        linFootView.setVisibility(View.GONE);
                    }
                    listView.setVisibility(View.GONE);
                    linListNo.setVisibility(View.VISIBLE);
                }else{
                    // A short first page ends paging. The "no more" footer shows only for at least
                    // three items, e.g. two items hide the footer.
                    if (list.size() < 10){
                        if (list.size() >= 3){
                            textBomVG.setText(R.string.str_no_more);
                            progressBar.setVisibility(View.GONE);
                            linFootView.setVisibility(View.VISIBLE);
                        }else{
                            linFootView.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                        isEnd = true;
                    }else{
                        // A full first page leaves paging open and shows the loading footer.
                        if (list1.size() == 10){
                            isPrepared = false;
                            adapter.notifyDataSetChanged();
                            linFootView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (reloadTF){
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }else if (msg.what == 1){
                isTF = true;
                // Only a page of exactly ten keeps paging open; a shorter page switches the footer
                // to "no more" and sets isEnd.
                if (list.size() != 0 && list.size() >= 10){
                    if (list.size() == 10){
                        isPrepared = false;
                        isEnd = false;
                    }
                }else{
                    isPrepared = false;
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }
                // New items are appended to the shown list; earlier pages stay in place.
                int size = list.size() ;
                for (int a = 0;a<size;a++){
                    list1.add(list.get(a));
                }
                adapter.notifyDataSetChanged();
            }else if (msg.what == 2){
                // No data on a later page: the footer switches to "no more" and loading stops.
                textBomVG.setText(R.string.str_no_more);
                isEnd = true;
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (onclick){
            onclick = false ;
            startNum = 0 ;
            amountNum = 10 ;
            isEnd = false ;
            if (list1.size() > 2){
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
        // Returning to this screen re-enables the back button's navigation.
        if (isClick){
            isClick = false ;
        }
    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh is ignored until the previous load has finished, i.e. until the handler or
        // onLoadFailed sets isTF.
        if (isTF){
            isTF = false ;
            reloadTF = true;
            amountNum = 10 ;
            startNum = 0;
            isEnd = false ;
            if (list1.size() > 2 ){
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    /**
     * Left empty; paging is driven by the list's scroll listener instead.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {

            // Drops pending messages so the handler does not update views after the activity is
            // gone.
            handler.removeCallbacksAndMessages(null);

        }
    }

}
