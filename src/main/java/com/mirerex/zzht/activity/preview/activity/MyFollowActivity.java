/*
 * Shows the signed-in user's followed accounts in a pull-to-refresh list, loaded in pages of 10
 * from a REST endpoint using a start offset. getMyFollowData stores each page in mList, marks
 * every entry as followed and sends message 0 (first page, replace rows) or 20 (later page, append
 * rows) to the handler, which updates list and the adapter. The scroll listener advances the
 * offset for the next page, and pull-to-refresh resets all paging flags. Tapping a row's follow
 * button sends a follow POST or an unfollow DELETE; on success, message 202 flips that row's flag,
 * and the shared MySelfInfo follow count and an EventBus event are updated too.
 */
package com.mirerex.zzht.activity.preview.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.adapter.FollowAdapter;
import com.mirerex.zzht.bean.FollowBean;
import com.mirerex.zzht.bean.FollowEventBean;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的关注列表
 * */
public class MyFollowActivity extends BaseActivity implements View.OnClickListener,PullToRefreshLayout.OnRefreshListener {
    private Intent intent;

    private ImageView back;//返回键
    private TextView textBomVG;//底部视图提示
    private PullableListView listView;
    private FollowAdapter adapter;
    private PullToRefreshLayout ptrl;
    /**
     * Rows shown by the adapter, rebuilt from mList inside the handler; after onCreate it is only
     * cleared or appended to, never reassigned.
     */
    private List<FollowBean> list;
    /**
     * Holds only the most recent page returned by the server; its size decides whether another
     * page may exist (exactly 10) or the end has been reached (fewer than 10).
     */
    private List<FollowBean> mList = new ArrayList<FollowBean>();
    private View footView;
    /**
     * Offset of the next page request; the scroll listener adds 10, a failed later-page load
     * subtracts 10 again, and a refresh resets it to 0.
     */
    private int startNum  =0 ;
    private int amountNum = 10;
    /**
     * Set true by every handler message and by a failed load, and cleared by onRefresh, so a pull
     * made before the first load has answered starts no reload.
     */
    private boolean olick = false;
    private boolean loadF = false;
    private boolean isTF = false;
    private LinearLayout linListNo;//数据为空年的线性布局
    /**
     * Set when the first page is empty or a later page is short; it stops scroll loading until a
     * refresh clears it.
     */
    private boolean isEnd = false;
    private LinearLayout linFootView;//底部布局
    private ProgressBar progressBar;//底部进度条
    /**
     * Prevents overlapping page loads: set when the scroll listener starts a load, cleared when a
     * full page arrives, when a load fails or on refresh.
     */
    private boolean isPrepared = false;
    /**
     * Tells the handler and the failure path to call refreshFinish so the pull-to-refresh header
     * closes.
     */
    private boolean reloadTF = false;

   private Dialog proDialog; //请求进度弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
        list = new ArrayList<>();
        MySelfInfo.getInstance().setIsQue(true);
        initView();

       // initView must run first, because the request callbacks dismiss proDialog and the handler
       // touches the views it finds.
       getMyFollowData();
    }


    /**
     * 初始化界面
     * */
    private void initView() {

        // Progress dialog for the first load; getMyFollowData dismisses it on both success and
        // failure.
        proDialog = new Dialog(this,R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        back = (ImageView)findViewById(R.id.my_follow_back);
        back.setOnClickListener(this);
        ptrl = (PullToRefreshLayout) findViewById(R.id.myfollow_refresh_view);
        ptrl.setOnRefreshListener(this);
        listView = (PullableListView) findViewById(R.id.myfollow_content_view);
        linListNo = (LinearLayout) findViewById(R.id.follow_listno);

        footView = LayoutInflater.from(this).inflate(R.layout.live_list_footview,null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);


        // The empty-state layout only appears after an empty first page, so startNum is still 0
        // here and tapping it retries that first page.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                getMyFollowData();
            }
        });


        adapter = new FollowAdapter(MyFollowActivity.this,list);
        // The footer is added before setAdapter, which older ListView versions require; it takes
        // the position just after the last row.
        listView.addFooterView(footView);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 底部视图没有对应的数据项
                if (position >= list.size()) {
                    return;
                }
                // Opens the tapped user's page, passing their id as a string, and records the same
                // id as the current live host.
                intent = new Intent(MyFollowActivity.this,UserLookMerchantsActivity.class);
                intent.putExtra("lookUserId",String.valueOf(list.get(position).getFollowed().getUserId()));
                overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                CurLiveInfo.setHostID(list.get(position).getFollowed().getUserId()+"");
                startActivity(intent);
            }
        });

        /**
         * 响应关注按钮的点击事件
         */
        adapter.setOnItemClickLitener(new FollowAdapter.OnItemClickLitener() {

            // An isFollow of 1 means the row is currently followed, so a tap unfollows; any other
            // value follows. The position is carried through the request so the handler can flip
            // that exact row.
            @Override
            public void onItemClick(View view, final int position) {
                int myUserId = Integer.parseInt(MySelfInfo.getInstance().getId());
                   // Creates a new dialog each tap and stores it in followDialog, which the
                   // callbacks and message 202 dismiss.
                   showDialog();
                if(list.get(position).getFollowed().getIsFollow() == 1){
                    setNoFollow(list.get(position).getFollowed().getUserId(),20,position,list.get(position).getFollowed().getNickname());
                }else{
                    setYesFollow(list.get(position).getFollowed().getUserId(),20,position,list.get(position).getFollowed().getNickname());
                }
            }
        });

/**
 * 滚动到接近底部时加载下一页
 * */
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is within 3 of the total count, which includes
                // the footer. Example: 10 rows plus footer gives 11; with row 0 first and 8
                // visible, 8 >= 8, so startNum goes from 0 to 10 and the next page loads.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 3) {
                    // A page of exactly 10 suggests more data may exist; a shorter page has
                    // already set isEnd in the handler.
                    if(mList.size() == 10){
                        if(!isEnd&&!isPrepared){
                            isPrepared = true;
                            reloadTF = true;
                            startNum = startNum+10;
                            getMyFollowData();
                        }
                    }
                }

            }
        });
    }

    private void showDialog(){
        followDialog = new Dialog(this, R.style.peogress_dialog);
        followDialog.setContentView(R.layout.progress_dialog);
        followDialog.show();
    }
    private Dialog followDialog;
    /**
     * 发送关注请求数据
     * */
    private void setYesFollow(final int followid,final int  action,final int position,final String name){
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("followerId",MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("followedId",followid);
        String url = "https://"+ ZzhtConstants.ZZHTWAI + "/zzht/v1/api/follows";
        HttpRequest.post(url, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getInt("res_code") == 200){
                        Message msg = new Message();
                        msg.what = 202;
                        msg.arg1 = action;
                        msg.arg2 = position;
                        handler.sendMessage(msg);
                        // Keeps the locally cached follow count in step with the server without a
                        // reload.
                        MySelfInfo.getInstance().setFollow_count(MySelfInfo.getInstance().getFollow_count()+1);
                        Toast.makeText(MyFollowActivity.this,"您已关注"+name,Toast.LENGTH_SHORT).show();
                        // Broadcasts the new follow state so other screens that track this user
                        // can update.
                        EventBus.getDefault().post(new FollowEventBean(String.valueOf(followid), true));

                    }else{
                        followDialog.dismiss();
                        Toast.makeText(MyFollowActivity.this,"关注失败",Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd",msg+errorCode+"买手关注错误返回");
                followDialog.dismiss();
                Toast.makeText(MyFollowActivity.this,"网络不给力哦",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 发送取消关注请求数据
     * */
    private void setNoFollow(final int followid,final int  action,final int position,final String name){
        Log.i("sssd",followid+"--"+ MySelfInfo.getInstance().getId());
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // getId is stored as a string, so parseInt throws NumberFormatException if it is not
        // numeric.
        int id = Integer.parseInt(MySelfInfo.getInstance().getId());
        String url = "https://"+ ZzhtConstants.ZZHTWAI + "/zzht/v1/api/follows?userId="+id+"&followedId="+followid;
        HttpRequest.delete(url,requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getInt("res_code") == 200){
                        Message msg = new Message();
                        msg.what = 202;
                        msg.arg1 = action;
                        msg.arg2 = position;
                        handler.sendMessage(msg);
                        MySelfInfo.getInstance().setFollow_count(MySelfInfo.getInstance().getFollow_count()-1);
                        Toast.makeText(MyFollowActivity.this,"您已取消关注"+name,Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new FollowEventBean(String.valueOf(followid), false));
                    }else{
                        followDialog.dismiss();
                        Toast.makeText(MyFollowActivity.this,"取消关注失败",Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd",msg+errorCode+"买手关注错误返回");
                followDialog.dismiss();
                Toast.makeText(MyFollowActivity.this,"网络不给力哦",Toast.LENGTH_SHORT).show();
            }

        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.my_follow_back:
                finish();
                // The slide-out animation is applied after finish so it plays while this screen
                // closes.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if(olick){
            olick = false;
            loadF = false;
            reloadTF = true;
            isEnd = false;
            isPrepared = false;
            progressBar.setVisibility(View.VISIBLE);
            startNum = 0;
            amountNum = 10;
            getMyFollowData();
        }

    }



    /**
     * Loading more is driven by the scroll listener, not by this callback.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }


    /**
     * Created as a field, so it is bound to the main thread's looper; the network callbacks send
     * to it so list and views change on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            olick = true;
            if(msg.what==0){
                // Message 0: the first page replaces every row, so stale rows from an earlier
                // refresh are dropped.
                list.clear();
                for(int i = 0;i<mList.size();i++){
                    list.add(mList.get(i));
                }
                // An empty first page ends paging and shows the retry layout; otherwise the footer
                // layout is hidden.
                if(list.size()==0){
                    isEnd = true;
                    linListNo.setVisibility(View.VISIBLE);

                }else{
                    linFootView.setVisibility(View.GONE);

                }

                adapter.notifyDataSetChanged();
                if(reloadTF){
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                }

            }else if(msg.what==20){
                // Message 20 appends the page. Example with 23 follows: pages return 10, 10 and 3,
                // so the third append sets the "no more" text, sets isEnd and hides the progress
                // bar.
                for(int i = 0;i<mList.size();i++){
                    list.add(mList.get(i));
                }
                if(mList.size()<10){
                    textBomVG.setText("没有更多了");
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }else if(mList.size()==10){
                    isPrepared = false;
                }
                adapter.notifyDataSetChanged();
            }else if(msg.what == 202){
                // Message 202 flips the tapped row between followed (1) and not followed (0) once
                // the server has accepted the change.
                int action = msg.arg1;
                int position  = msg.arg2;
                followDialog.dismiss();
                if(list.get(position).getFollowed().getIsFollow() == 0){
                    list.get(position).getFollowed().setIsFollow(1);
                }else{
                    list.get(position).getFollowed().setIsFollow(0);
                }
                adapter.notifyDataSetChanged();
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        if(isTF){
            isTF = false;
            ptrl.autoRefresh();

        }

    }

    /**
     *网络请求数据
     * */
    private void getMyFollowData(){
        // Requests one page of followed users by user id, offset startNum and page size amountNum,
        // with the bearer token header.
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String url = "https://"+ ZzhtConstants.ZZHTWAI + "/zzht/v1/api/follows/followeds?userId="+ MySelfInfo.getInstance().getId() + "&start="+startNum+"&amount="+amountNum;
        HttpRequest.get(url,rp, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    proDialog.dismiss();
                    mList.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("datas");
                    // The "datas" array is parsed into FollowBean objects; a missing array throws
                    // JSONException, which is only logged.
                    mList = JSON.parseArray(jsonArray.toString(),FollowBean.class);
                    int size = mList.size();
                    for(int i  = 0;i<size;i++){
                        // Every entry returned by this endpoint is an account the user follows, so
                        // each one starts as followed and its button tap leads to setNoFollow.
                        mList.get(i).getFollowed().setIsFollow(1);
                    }
                    // The offset picks the handler path: 0 replaces the list, anything else
                    // appends to it.
                    if(startNum==0){
                        handler.sendEmptyMessage(0);
                    }else{
                        handler.sendEmptyMessage(20);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                olick = true;
                // Rolls back the offset from the scroll listener so the next scroll retries the
                // same page, and clears isPrepared to allow that retry. Example: failing at offset
                // 20 sets it back to 10, and the next trigger requests 20 again.
                if(startNum > 0){
                    startNum = startNum-10;
                    isPrepared = false;
                }else if(reloadTF){
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                Log.i("sssd",errorCode+"---"+msg);
                Toast.makeText(MyFollowActivity.this,"网络不给力哦",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
