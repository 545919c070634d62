/*
 * Shows a paged list of upcoming live-broadcast previews, with pull-to-refresh, loading of further
 * pages on scroll, and a button that toggles a subscription to a preview. A background Runnable
 * builds the request from startNum and amountNum and parses each page into previewList2. It then
 * posts message 0 (first page) or 2 (later page) to the Handler, which copies the page into
 * preFmviewList, the adapter's backing list, and updates the footer and isEnd. The isPrepared flag
 * keeps loads from overlapping, and reloadTF tells the Handler whether to end the refresh
 * animation.
 */
package com.mirerex.zzht.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.adapter.MyPreViewAdapter;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 简介：新品预告
* */
public class NewForShowActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    private ImageView foreshow_iv_back;
    private PullableListView listView;

    /**
     * Holds only the most recent page; the scroll listener treats a page of exactly 5 items as a
     * sign that more may follow.
     */
    private List<PreviewBean> previewList2 = new ArrayList<>();

    /**
     * Paging offset: it advances by 5 for each scrolled page (0, 5, 10…), is reset to 0 on refresh
     * or reload, and steps back by 5 when a later page fails.
     */
    private int startNum = 0;
    private int amountNum = 5;
    private View footView; //底部显示更多的布局
    private TextView textBomVG; //底部显示更多的文字
    private LinearLayout linSize; //无数据时显示，点击重新加载
    private LinearLayout linFootView; //底部显示更多
    private ProgressBar progressBar; //底部显示更多
    private MyPreViewAdapter adapter;
    /**
     * Starts at 1 and rises by one on each first-page load, so onResume sees 2 only once, after
     * the first page has arrived.
     */
    private int num = 1;
    private int index;

    /**
     * Set before each refresh or scroll load and cleared when the result is handled, so a second
     * load cannot start while one is running.
     */
    private boolean isPrepared = false;//是否正在加载
    private boolean reloadTF = false;//加载完成后是否结束刷新
    private PullToRefreshLayout refreshableView;//下拉刷新控件
    private String url;
    private LinearLayout proLin;//加载中隐藏
    /**
     * Backing list of the adapter; the positions passed to every item-click callback index into
     * this list.
     */
    private List<PreviewBean> preFmviewList = new ArrayList<>();
    /**
     * Static list that every loaded page is appended to; this class never clears it, so it grows
     * across refreshes.
     */
    public static List<PreviewBean> staPreviewList = new ArrayList<>();
    public static boolean isOnclick = false;
    private boolean isfirst = false;

    private boolean isEnd = false;
    private Intent intent;//跳转到详情界面用
    private SharedPreferences ZzShare;
    private String UserName;//用户名称
    private String userId;//用户id
    private Dialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_for_show);
        // Read later for the stored user name; the default string "null" means no name is saved.
        ZzShare = getSharedPreferences("ZzhtShare", MODE_PRIVATE);
        userId = MySelfInfo.getInstance().getId();
        initView();
        // First load runs off the main thread; startNum is 0 here, so the result arrives as
        // message 0.
        new Thread(runnable).start();
    }

    private void initView() {
        foreshow_iv_back = (ImageView) findViewById(R.id.foreshow_iv_back);
        foreshow_iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        listView = (PullableListView) findViewById(R.id.pre_fmlist_listview);
        proLin = (LinearLayout) findViewById(R.id.pre_fmlist_lin);
        linSize = (LinearLayout) findViewById(R.id.pre_fmlist_no);
        refreshableView = (PullToRefreshLayout) findViewById(R.id.pre_refreshable_view);
        refreshableView.setOnRefreshListener(this);
        //底部显示更多的加载
        footView = LayoutInflater.from(this).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        // Tapping the empty or error view resets paging to the first 5 items and requests them
        // again.
        linSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linSize.setVisibility(View.GONE);
                proLin.setVisibility(View.VISIBLE);
                startNum = 0;
                amountNum = 5;
                new Thread(runnable).start();
            }
        });
        // The footer is added before setAdapter, which older ListView versions require.
        listView.addFooterView(footView);

        adapter = new MyPreViewAdapter(this, preFmviewList);
        listView.setAdapter(adapter);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter.setOnItempreClickLitener(new MyPreViewAdapter.OnItempreClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(NewForShowActivity.this,"shop_btn");
                Intent intent = new Intent(NewForShowActivity.this, UserLookMerchantsActivity.class);
                // Before opening the host's merchant page, the host id, name and avatar are stored
                // in CurLiveInfo for that screen.
                intent.putExtra("lookUserId", String.valueOf(preFmviewList.get(position).getUserDTO().getUserId()));
                CurLiveInfo.setHostID(""+preFmviewList.get(position).getUserDTO().getUserId());
                CurLiveInfo.setHostName(preFmviewList.get(position).getUserDTO().getNickname());
                // Avatar rule: blank uses a fixed default image; a path without "http" is prefixed
                // with ZZHT_URL_TEST (e.g. "img/a.png" becomes base + "img/a.png"); otherwise the
                // value is used unchanged.
                if(StringUtils.isBlank(preFmviewList.get(position).getUserDTO().getIcon())){
                    CurLiveInfo.setHostAvator("http://assets.example/default_icon.png");
                }else {
                    if(!preFmviewList.get(position).getUserDTO().getIcon().contains("http")){
                        CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + preFmviewList.get(position).getUserDTO().getIcon());
                    }else {
                        CurLiveInfo.setHostAvator(preFmviewList.get(position).getUserDTO().getIcon());
                    }
                }
                startActivity(intent);
            }
        });

        adapter.setOnItemClickLitener(new MyPreViewAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                MobclickAgent.onEvent(NewForShowActivity.this,"remind_btn");
                UserName = ZzShare.getString("ZzUserName","null");
                // Only when a user name is stored does the remind button show a progress dialog
                // and send the subscribe request; otherwise the tap does nothing.
                if(!UserName.equals("null")) {
                    proDialog = new Dialog(NewForShowActivity.this, R.style.peogress_dialog);
                    proDialog.setContentView(R.layout.progress_dialog);
                    proDialog.show();
                    butYY(position);
                }
            }
        });

        adapter.setOnItemIVClickListener(new MyPreViewAdapter.onItemIVClickListener() {
            @Override
            public void onItemIVClick(View view, int position) {
                // The detail screen receives the list position as preId and the preview's live id
                // as a string in ygId.
                intent = new Intent(NewForShowActivity.this, PreViewDetailsActivity.class);
                intent.putExtra("preId", position);
                intent.putExtra("typeYG", "yg");
                intent.putExtra("ygId", "" + preFmviewList.get(position).getLiveId());
                startActivity(intent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads the next page when the last visible row is within 3 of the total, which
                // includes the footer, but only if the last page was full, the end has not been
                // reached and no load is running. E.g. total 6 (5 items + footer), first 0,
                // visible 3: 3 >= 3 triggers a load at startNum 5.
                if ((visibleItemCount + firstVisibleItem >= totalItemCount - 3) && previewList2.size() == 5 && !isEnd && !isPrepared) {
                    isPrepared = true;
                    reloadTF = true;
                    startNum = startNum + 5;
                    new Thread(runnable).start();
                }
            }
        });



    }

    //加载预告列表
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            RequestParams requestParams = new RequestParams();
            // The URL takes startNum and amountNum as they are when the thread runs, so these
            // fields must be set before the thread starts.
            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/forecasts?userId="+userId+"&start=" + startNum +
                    "&amount=" + amountNum + "&country=allCountry&" + SplaActivity.URL_DEVICE_INFO;
            Log.i("sssd", "预告请求url：" + url);
            JsonRes.getServiceData(requestParams, url, new JsonCallback() {
                @Override
                public void onSuccess(String obj) {
                    // The parsed page replaces previewList2, and startNum picks the message: 0
                    // replaces the shown list, 2 appends to it.
                    previewList2.clear();
                    previewList2 = JSON.parseArray(obj, PreviewBean.class);

                    if (startNum == 0) {
                        handler.sendEmptyMessage(0);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                }
                @Override
                public void onError(int errorCode, String msg) {
                    // On failure the guard is released and the offset rolled back (e.g. 10 becomes
                    // 5), so the next scroll retries the same page; the reload view is shown.
                    isPrepared = false;
                    if (startNum != 0) {
                        startNum = startNum - 5;
                    }
                    linSize.setVisibility(View.VISIBLE);
                    proLin.setVisibility(View.GONE);
                    if (reloadTF) {
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }
            });
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // First page: the shown list is cleared and refilled. 0 items sets isEnd and shows the
            // empty view; 1 to 4 items show "no more" and set isEnd; 5 items keep the footer open
            // for more.
            if (msg.what == 0) {
                proLin.setVisibility(View.GONE);
                preFmviewList.clear();
                num += 1;
                for (int i = 0; i < previewList2.size(); i++) {
                    preFmviewList.add(previewList2.get(i));
                    staPreviewList.add(previewList2.get(i));
                }
                if (preFmviewList.size() == 0) {
                    isEnd = true;
                    linSize.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } else if (preFmviewList.size() < 5 && preFmviewList.size() >= 1) {
                    textBomVG.setText(R.string.str_no_more);
                    progressBar.setVisibility(View.GONE);
                    footView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                    isEnd = true;
                } else {
                    footView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                }
                isPrepared = false;
                // The refresh animation is only ended when a refresh or scroll load set reloadTF.
                if (reloadTF) {
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if(msg.what == 2){
                // A later page with fewer than 5 items (including 0) is the last one, so the
                // footer shows "no more" and isEnd stops further scroll loads.
                if (previewList2.size() == 0 || previewList2.size() < 5) {
                    isPrepared = false;
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }
                for (int i = 0; i < previewList2.size(); i++) {
                    preFmviewList.add(previewList2.get(i));
                    staPreviewList.add(previewList2.get(i));
                }
                isPrepared = false;
                adapter.notifyDataSetChanged();
            }else if (msg.what == 5){

            }
        }
    };

    /*预约功能*/
    public void butYY(final int pos) {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization","Bearer "+MySelfInfo.getInstance().getToken());
        requestParams.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        requestParams.addFormDataPart("liveId", preFmviewList.get(pos).getLiveId());
        requestParams.addFormDataPart("userIcon", "");
        requestParams.addFormDataPart("deviceId", SplaActivity.strImei);
        requestParams.addFormDataPart("phoneNumber", MySelfInfo.getInstance().getPhone());
        String url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/subscribers";
        HttpRequest.post(url,requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // Parsing the response only checks that it is JSON; if it is not, the
                    // exception path skips the local toggle.
                    new JSONObject(s);
                    proDialog.dismiss();
                    // Toggles the flag between 1 and 0 and moves the count with it, e.g. 0 with 12
                    // subscribers becomes 1 with 13. Other flag values are left unchanged.
                    if(preFmviewList.get(pos).getIsSubscribe() == 1){
                        preFmviewList.get(pos).setIsSubscribe(0);
                        preFmviewList.get(pos).setSubsNumber(preFmviewList.get(pos).getSubsNumber()-1);
                    }else if(preFmviewList.get(pos).getIsSubscribe() == 0){
                        preFmviewList.get(pos).setIsSubscribe(1);
                        preFmviewList.get(pos).setSubsNumber(preFmviewList.get(pos).getSubsNumber()+1);
                    }
                    adapter.notifyDataSetChanged();
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The dialog is dismissed on failure, and the user sees a short network-error
                // message.
                if(proDialog != null){
                    proDialog.dismiss();
                }
                Toast.makeText(NewForShowActivity.this,"网络不给力哦",Toast.LENGTH_SHORT).show();
                Log.i("sssd",msg+"这是预约返回");
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(num);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the static click flag each time the screen returns to the foreground.
        if (isOnclick) {
            isOnclick = false;
        }
        // Redraws the list on the first resume after the first page loads; num then moves to 3, so
        // this does not repeat.
        if (num == 2) {
            num += 1;
            adapter.notifyDataSetChanged();
        }

    }
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh is ignored while a load runs. Otherwise it resets the offset, page size and
        // end flag, removes the footer, and reloads the first page; reloadTF makes the Handler end
        // the refresh animation.
        if (!isPrepared) {
            Log.i("sssd","这是下拉");
            isPrepared = true;
            reloadTF = true;
            startNum = 0;
            amountNum = 5;
            isEnd = false;
            listView.removeFooterView(footView);
            new Thread(runnable).start();
        }
    }

    /**
     * Further pages come from the scroll listener, so the layout's load-more callback does nothing
     * here.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
}
