/*
 * Shows a paged list of the current user's withdrawal records, fetched over HTTP in pages of ten
 * from a seller or agent endpoint chosen by the "types" intent extra. getParticular sends the
 * request, and MyStringCallback parses the reply into list. It then posts message 0 (first page,
 * which replaces the rows) or 1 (a later page, which appends) to handler, which copies the rows
 * into list1, the list the adapter draws from. Scrolling near the bottom loads the next page, and
 * pull-to-refresh reloads from offset zero. The flags isPrepared, isEnd, isTF and reloadTF
 * together keep two loads from running at once and decide which spinner to stop.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.PermissionAmountBean;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PermissionAmountActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    private boolean onclick = false;
    private boolean isEnd = false;//是否已没有更多数据
    private boolean isPrepared = false;//是否正在加载
    private TemplateTitle permission_top_title;
    /**
     * Offset of the page being requested; it moves forward by 10 for each scroll load, goes back
     * by 10 if that load fails, and returns to 0 on refresh.
     */
    private int startNum = 0;
    private int amountNum = 10;
    private Dialog proDialog;
    /**
     * Holds only the page from the latest successful response, and is replaced on each parse; the
     * scroll listener checks its size to tell whether another page may exist.
     */
    private List<PermissionAmountBean> list = new ArrayList<>();
    /**
     * Every row shown so far. The adapter was built with this exact list, so it is only cleared
     * and appended to, never reassigned, or the adapter would stop seeing the updates.
     */
    private List<PermissionAmountBean> list1 = new ArrayList<>();
    private boolean olick = false;
    private PullToRefreshLayout ptrl;
    private CommonAdapter adapter;
    private View footView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private LinearLayout linListNo;
    private LinearLayout linFootView;
    private  PullableListView listView;
    private boolean loadF = false;
    private boolean isTF = false;//数据加载完成
    private boolean reloadTF = false;//是否重新加载
    /**
     * "seller" or "proxy" selects which withdraw endpoint getParticular calls.
     */
    private String types = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_amount);
        types = getIntent().getStringExtra("types");
        AppManager.getAppManager().addActivity(this);
        // The first request is sent before initView builds the views and the progress dialog; the
        // reply is handled later through the callback and handler.
        getParticular();
        initView();

    }

    private void initView() {
        permission_top_title = (TemplateTitle) findViewById(R.id.permission_top_title);
        permission_top_title.setTitle("提现明细");
        permission_top_title.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0,R.anim.base_slide_right_out);
            }
        });
        //设立dialog
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        ptrl = (PullToRefreshLayout) findViewById(R.id.permission_refresh_view);
        ptrl.setOnRefreshListener(this);
        listView = (PullableListView) findViewById(R.id.permission_content_view);
        linListNo = (LinearLayout) findViewById(R.id.permission_listno);
        // The empty-data view doubles as a retry button: tapping it hides itself, shows the dialog
        // again and refetches at the current startNum.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                getParticular();
            }
        });
        // The footer shows "no more" text or a spinner; it is added before setAdapter so the list
        // wraps the adapter with room for a footer.
        footView = LayoutInflater.from(this).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        listView.addFooterView(footView);
         adapter = new CommonAdapter<PermissionAmountBean>(this, R.layout.account_detail_item, list1) {
            @Override
            protected void convert(ViewHolder viewHolder, PermissionAmountBean item, int position) {

                    // The title is chosen from the status first (1 success, 0 under review, 2
                    // failed, 3 withdrawing), then refined by type (0 sales flow, 1 tip income,
                    // anything else generic). An unknown status shows the under-review title no
                    // matter what the type is.
                    switch (item.getStatus()){
                        case 1:
                            if (item.getType() == 0) {
                                viewHolder.setText(R.id.account_detail_title, "销售流水提现成功");
                            } else if (item.getType() == 1) {
                                viewHolder.setText(R.id.account_detail_title, "打赏收益提现成功");
                            } else {
                                viewHolder.setText(R.id.account_detail_title, "提现成功");
                            }
                            break;
                        case 0:
                            if (item.getType() == 0) {
                                viewHolder.setText(R.id.account_detail_title, "销售流水审核中");
                            } else if (item.getType() == 1) {
                                viewHolder.setText(R.id.account_detail_title, "打赏收益审核中");
                            } else {
                                viewHolder.setText(R.id.account_detail_title, "审核中");
                            }
                            break;
                        case 2:
                            if (item.getType() == 0) {
                                viewHolder.setText(R.id.account_detail_title, "销售流水提现失败");
                            } else if (item.getType() == 1) {
                                viewHolder.setText(R.id.account_detail_title, "打赏收益提现失败");
                            } else {
                                viewHolder.setText(R.id.account_detail_title, "提现失败");
                            }
                            break;
                        case 3:
                            if (item.getType() == 0) {
                                viewHolder.setText(R.id.account_detail_title, "销售流水正在提现");
                            } else if (item.getType() == 1) {
                                viewHolder.setText(R.id.account_detail_title, "打赏收益正在提现");
                            } else {
                                viewHolder.setText(R.id.account_detail_title, "正在提现");
                            }
                            break;
                        default:
                            viewHolder.setText(R.id.account_detail_title, "审核中");
                            break;
                    }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // applyTime is formatted as epoch milliseconds; a value of 0 leaves the time blank
                // rather than showing the 1970 epoch.
                if (item.getApplyTime() != 0){
                    String time = sdf.format(item.getApplyTime());
                    viewHolder.setText(R.id.account_detail_time, "" + time);
                }else {
                    viewHolder.setText(R.id.account_detail_time, "");
                }
                // The amount goes through JsonRes.changeF2Y, then a float, then JsonRes.getPrice,
                // and is shown with a leading minus because it is money withdrawn. If any step
                // throws, only the price text is skipped.
                try {
                    String strPrice = JsonRes.changeF2Y(String.valueOf(item.getWithdrawalAmount()));
                    float flPrice = Float.parseFloat(strPrice);
                    JsonRes.getInstance(PermissionAmountActivity.this);
                    viewHolder.setText(R.id.account_detail_price, "-" + JsonRes.getPrice(flPrice));
                }catch (Exception e ){
                    e.printStackTrace();
                }
                viewHolder.setTextColorRes(R.id.account_detail_price, R.color.colorTextG4);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount includes the footer, so with 10 rows the total is 11. The load
                // starts once the last visible index reaches 8, for example firstVisibleItem 0
                // with 8 visible.
                if((firstVisibleItem+visibleItemCount)>=(totalItemCount - 3)) {
                        // A full page of 10 is taken as a sign that more may follow; a shorter
                        // last page stops further scroll loads.
                        if (list.size() == 10) {
                            // isPrepared blocks repeat triggers while this load is in flight,
                            // because onScroll fires many times during a single scroll.
                            if (!isEnd && !isPrepared) {
                                isPrepared = true;
                                reloadTF = true;
                                startNum = startNum + 10;
                                getParticular();
                            }
                        }
                    }
            }
        });

    }
    /**
     * Builds the URL from the user id plus the start/amount paging values and sends it with the
     * bearer token. An unmatched types value leaves the URL empty.
     */
    private void getParticular() {
        String httpurl = "";
        if (types.equals("seller")){
             httpurl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/"+ MySelfInfo.getInstance().getId() +"?start=" + startNum + "&amount=" + amountNum;
        }else if (types.equals("proxy")){
            httpurl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/agent/"+ MySelfInfo.getInstance().getId() +"?start=" + startNum + "&amount=" + amountNum;
        }
        // id 101 tags the request; both callbacks act only on that id.
        OkHttpUtils.get()
                .addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken())
                .url(httpurl)
                .id(101)
                .build()
                .execute(new MyStringCallback());

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A refresh only runs once the previous load has finished (isTF), so a pull during a load
        // does nothing. It then resets paging to the first page and clears isEnd so scroll loading
        // can resume.
        if (isTF){
            isTF = false;
            reloadTF = true;
            amountNum = 10;
            startNum = 0;
            isEnd = false;
            // With more than 6 rows the footer would be visible, so it is hidden while the list
            // reloads.
            if (list1.size()>6){
                linFootView.setVisibility(View.GONE);
            }
            getParticular();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Reopens refreshing via isTF after a failed load. A failed scroll load undoes its offset
     * step, for example from 20 back to 10, so the next attempt asks for the same page again.
     * Otherwise a pending pull-refresh spinner is stopped.
     */
    private void onLoadFailed() {
        isTF = true;
        if (isPrepared) {
            isPrepared = false;
            startNum = startNum - 10;
        } else if (reloadTF) {
            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }
    /**
     * Receives the reply for request 101, dismisses the progress dialog in both the success and
     * the error path, and hands the parsed rows to handler.
     */
    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            switch (id) {
                case 101:
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                        ToastUtils.showShort(PermissionAmountActivity.this);
                    onLoadFailed();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 101:
                    // The previous page is cleared first, so a reply with a non-200 code leaves
                    // list empty.
                    list.clear();
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                    try {
                        JSONObject obj = new JSONObject(response);
                        if (obj.getInt("res_code") == 200) {
                            JSONArray ary = obj.getJSONArray("datas");
                           list = JSON.parseArray(ary.toString(), PermissionAmountBean.class);
                            // startNum 0 means a first load or a refresh, which replaces the rows
                            // (message 0); any other offset appends them (message 1).
                            if (startNum == 0){
                                handler.sendEmptyMessage(0);
                            }else {
                                handler.sendEmptyMessage(1);
                            }
                        }else {
                            ToastUtils.showShort(PermissionAmountActivity.this);
                            onLoadFailed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }
    /**
     * Applies parsed pages to the list view; message 0 replaces the shown rows, and message 1
     * appends them.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isTF = true;
                int i=0;
                // list1 is emptied and refilled in place so the adapter keeps the same list
                // instance.
                list1.clear();
                for (i=0; i<list.size(); i++) {
                    list1.add(list.get(i));
                }
                //空数据显示
                if (list1.size() == 0) {
                    // No rows at all: further loads stop, and the empty view is shown so the user
                    // can tap it to retry.
                    isEnd = true;
                    adapter.notifyDataSetChanged();
                    textBomVG.setText("没有更多了");
                    progressBar.setVisibility(View.GONE);
                    linListNo.setVisibility(View.VISIBLE);
                }else if (list1.size() < 10) {
                    // A short first page ends paging. The "no more" footer is shown only when
                    // there are at least 7 rows, which presumably fills the screen; with fewer
                    // rows the footer is hidden.
                    if (list.size()>=7){
                        textBomVG.setText("没有更多了");
                        progressBar.setVisibility(View.GONE);
                        linFootView.setVisibility(View.VISIBLE);
                    } else {
                        linFootView.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                    isEnd = true;
                }else if (list1.size() == 10) {
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                }
                // reloadTF marks a load started by a refresh or scroll, so only then is the pull
                // spinner told to finish.
                if (reloadTF) {
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (msg.what == 1) {
                isTF = true;
                isPrepared = false;
                // An appended page shorter than 10 means the server has no more, for example 4
                // rows at offset 20, so paging stops and the footer shows "no more".
                if (list.size()<10){
                    textBomVG.setText("没有更多了");
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }
                for (int i=0; i<list.size(); i++) {
                    list1.add(list.get(i));
                }
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }
}
