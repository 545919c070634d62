/*
 * Shows the current user's cash account history as a paged list, 20 rows per request. getData
 * sends an authorized GET with start and amount offsets. The callback parses the "datas" array
 * into list and posts message 0 for the first page or message 1 for a later page. The handler
 * copies list into list1, the adapter's backing list: message 0 replaces its contents and message
 * 1 appends to them. Scrolling near the bottom fetches the next page, and pull-to-refresh or the
 * empty-state view reloads from the start. The flags isTF, isPrepared, isEnd and reloadTF keep
 * these paths from overlapping.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.AccountDetailBuyerAdapter;
import com.mirerex.zzht.bean.AccountDetailBuyerBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户明细界面
 * */

public class AccountDetailActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener{
    private View view,footView;
    private Dialog proDialog;
    private TextView account_detail_back;
    private AccountDetailBuyerAdapter adapter;
    private PullableListView listView;
    private PullToRefreshLayout refreshableView;
    private RelativeLayout loadmore_view;
    private LinearLayout linFootView,linListNo;
    private TextView textBomVG;
    private ProgressBar progressBar;
    /**
     * isTF is true once the last load has been handled, and it gates pull-to-refresh. reloadTF
     * tells the handler to close the refresh header. onclick triggers a reload in onResume.
     */
    private boolean isTF = false,onclick=false,reloadTF = false;
    /**
     * list holds only the most recently fetched page; list1 accumulates every row shown and is the
     * list given to the adapter.
     */
    private List<AccountDetailBuyerBean> list = new ArrayList<AccountDetailBuyerBean>();
    private List<AccountDetailBuyerBean> list1 = new ArrayList<AccountDetailBuyerBean>();
    /**
     * startNum is the row offset sent as start and advances in steps of 20; amountNum is the page
     * size.
     */
    private int startNum = 0,amountNum=20;
    private Intent intent;
    /**
     * isEnd stops further paging after a short page. isPrepared is true while a next-page request
     * is pending, so the scroll listener fires only once per page.
     */
    private boolean isEnd = false,isPrepared = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        AppManager.getAppManager().addActivity(this);
        initEvent();
        getData();
    }

    private void initEvent() {
        proDialog = new Dialog(AccountDetailActivity.this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // The dialog covers the first request that onCreate starts right after this method, and
        // every response or error path dismisses it.
        proDialog.show();
        account_detail_back = (TextView) findViewById(R.id.account_detail_back);
        account_detail_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AccountDetailActivity.this.finish();
                AccountDetailActivity.this
                        .overridePendingTransition(
                                0,
                                R.anim.base_slide_right_out);
            }
        });
        refreshableView = (PullToRefreshLayout)findViewById(R.id.account_detail_pulltorefreshlayout);
        listView = (PullableListView) findViewById(R.id.account_detail_pullablelistView);
        refreshableView.setOnRefreshListener(this);
        footView = LayoutInflater.from(this).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView)footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar)footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        linListNo = (LinearLayout) findViewById(R.id.account_detail_list_no);
        // The empty-state view doubles as a retry button: it hides itself and requests the current
        // offset again.
        linListNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                getData();
            }
        });
        adapter = new AccountDetailBuyerAdapter(AccountDetailActivity.this,list1);
        // The footer is added before setAdapter, and it counts in the list's item total, which the
        // scroll check below uses.
        listView.addFooterView(footView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible item is within three of the total. For example, 20
                // rows plus the footer give 21 items; first item 12 with 6 visible gives 18 >= 18,
                // so the next page loads. A page is requested only when the last page was full (20
                // rows), the end was not reached and no page request is pending.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 3 && list.size() == 20 &&!isEnd &&  !isPrepared) {
                    isPrepared = true;
                    reloadTF = true;
                    startNum = startNum + 20;
                    getData();
                }
            }
        });
    }

    private void getData() {
        // For the second page the query ends with start=20&amount=20. The bearer token is sent in
        // the Authorization header.
        String   httpurl=ZzhtConstants.ZZHTHTTPS+"/zzht/v1/api/cash/details"+"?userId="+ MySelfInfo.getInstance().getId()+"&start="+startNum+"&amount="+amountNum;
        OkHttpUtils
                .get()
                .addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken())
                .url(httpurl)
                .id(101)
                .build()
                .execute(new AccountDetailActivity.MyStringCallback());

    }
    private class MyStringCallback extends StringCallback {
        @Override
        public void onBefore(Request request, int id) {
            // The activity title shows the request state: "loading..." while it runs and
            // "Sample-okHttp" once it finishes.
            setTitle("loading...");
        }

        @Override
        public void onAfter(int id) {
            setTitle("Sample-okHttp");
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            proDialog.dismiss();
            switch (id) {
                case 101:
                    proDialog.dismiss();
                    ToastUtils.showShort(AccountDetailActivity.this);
                    resetAfterFailedLoad();
                break;
            }

        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 101:
                    // The previous page is cleared before parsing, so on a failed code or a JSON
                    // error list stays empty. A non-200 response does not post to the handler; it
                    // resets the loading state directly so refresh and paging can run again.
                    list.clear();
                    proDialog.dismiss();
                    try {
                        JSONObject obj = new JSONObject(response);
                        int res_code = obj.getInt("res_code");
                        if (res_code == 200) {
                            JSONArray ary = obj.getJSONArray("datas");
                            // The parsed page replaces list; the handler decides whether it
                            // replaces or extends list1.
                            list = JSON.parseArray(ary.toString(), AccountDetailBuyerBean.class);
                            if (startNum == 0){
                                handler.sendEmptyMessage(0);
                            }else{
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            ToastUtils.showShort(AccountDetailActivity.this);
                            resetAfterFailedLoad();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Undoes a pending next-page request by moving startNum back 20, so the same page is asked for
     * next time. It also re-enables pull-to-refresh and closes the refresh header once any refresh
     * or page load has been started.
     */
    private void resetAfterFailedLoad() {
        if (isPrepared) {
            isPrepared = false;
            startNum = startNum - 20;
        }
        isTF = true;
        if (reloadTF) {
            refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    /**
     * Created on the main thread during construction, so handleMessage runs there and can touch
     * views after the network callback posts to it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                isTF = true;
                list1.clear();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                // The adapter is also notified on an empty result, so rows from an earlier load
                // are removed from the screen.
                if (list1.size() == 0) {
                    adapter.notifyDataSetChanged();
                    isEnd = true;
                    linListNo.setVisibility(View.VISIBLE);
                }else if (list.size() < 20) {
                    if (list.size() >= 10) {
                        textBomVG.setText(R.string.str_no_more);
                        progressBar.setVisibility(View.GONE);
                        linFootView.setVisibility(View.VISIBLE);
                    }else{
                        linFootView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    isEnd = true;
                }else if (list1.size() == 20) {
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                }

                if(reloadTF){
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }else if (msg.what == 1){
                isTF = true;
                // Clearing isPrepared lets the scroll listener ask for the page after this one.
                isPrepared = false;
                // A later page with fewer than 20 rows, for example 7, marks the end: those rows
                // are appended and the footer switches to the no-more text.
                if (list.size() == 0 || list.size() < 20){
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                adapter.notifyDataSetChanged();
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // When onclick is set, the list is reloaded from the first page on return to this screen,
        // the same way pull-to-refresh resets it.
        if (onclick){
            onclick = false;
            startNum = 0;
            amountNum = 20;
            isEnd = false;
            if (list1.size() > 9){
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // isTF gates pull-to-refresh until the previous load has been handled, which prevents
        // overlapping requests. It stays false only if a response cannot be parsed, so later pulls are ignored.
        if (isTF){
            isTF = false;
            reloadTF = true;
            amountNum = 20;
            startNum = 0;
            isEnd = false;
            if (list1.size() > 9){
                linFootView.setVisibility(View.GONE);
            }
            getData();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued handler messages so that a response arriving late does not update the
        // adapter or views after destruction.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }
}
