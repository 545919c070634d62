/*
 * Shows the agent's paged list of balance records and lets the user open one in
 * BudgetParticularsDetailsActivity. onCreate fires the first request, and each later request comes
 * from pull-to-refresh, the empty-state tap or scrolling near the bottom. getParticular sends a
 * GET with the startNum and amountNum window. MyStringCallback parses the reply into list, then
 * posts message 0 (first page, startNum 0) or message 1 (later page) to handler. handler copies
 * list into list1, which backs the adapter, and sets the footer and the isEnd flag. isTF,
 * isPrepared and reloadTF are shared between these paths so that only one refresh or load-more
 * request runs at a time.
 */
package com.mirerex.zzht.activity.myactivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.ProxyBudgetParticularsBean;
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代理 零钱余额 零钱明细界面
 */
public class ProxyBudgetParticularsActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private TemplateTitle particular_top_title;
    private Dialog proDialog;
    private LinearLayout linListNo, linFootView;
    private View footView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private boolean onclick = false;
    private CommonAdapter adapter;
    /**
     * isEnd stops further paging once a page comes back short. isPrepared is true while a
     * load-more request is in flight. reloadTF tells the handler and onLoadFailed to close the
     * pull-to-refresh animation.
     */
    private boolean isEnd = false, isPrepared = false, reloadTF = false;
    private int startNum = 0, amountNum = 10;
    /**
     * list holds only the most recent page from the server, while list1 holds every row shown by
     * the adapter.
     */
    private List<ProxyBudgetParticularsBean> list = new ArrayList<>();
    private List<ProxyBudgetParticularsBean> list1 = new ArrayList<>();
    private boolean olick = false;
    private boolean loadF = false;
    /**
     * isTF starts false, so a pull-to-refresh is ignored until the first response or failure has
     * been handled.
     */
    private boolean isTF = false;//是否开始刷新或加载更多
    private String types = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_budget_particulars);
        AppManager.getAppManager().addActivity(this);
        // The request is asynchronous, so it can be sent before initView runs; its reply is
        // handled later on the main thread through handler.
        getParticular();
        initView();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        //刷新则重置起始位置
        if (isTF) {
            isTF = false;
            reloadTF = true;
            amountNum = 10;
            startNum = 0;
            isEnd = false;
            // With more than six rows the footer is visible, so it is hidden while the first page
            // reloads.
            if (list1.size() > 6) {
                linFootView.setVisibility(View.GONE);
            }
            getParticular();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    private void initView() {
        particular_top_title = (TemplateTitle) findViewById(R.id.particular_top_title_proxy);
        particular_top_title.setTitle(getString(R.string.str_sz_details_g));
        particular_top_title.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProxyBudgetParticularsActivity.this.finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        ptrl = (PullToRefreshLayout) findViewById(R.id.mycoll_refresh_view_proxy);
        ptrl.setOnRefreshListener(this);
        listView = (PullableListView) findViewById(R.id.mycoll_content_view_proxy);
        linListNo = (LinearLayout) findViewById(R.id.coll_listno_proxy);
        //无网络布局 点击重新加载
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linListNo != null && linListNo.getVisibility() == View.VISIBLE) {
                    linListNo.setVisibility(View.GONE);
                }
                if (proDialog != null && !proDialog.isShowing()) {
                    proDialog.show();
                }
                getParticular();
            }
        });

        footView = LayoutInflater.from(this).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        // The progress bar id comes from the XRecyclerView library's resources, not from this
        // app's R class.
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);
        //为ListView添加底部底部局
        listView.addFooterView(footView);
        // The adapter binds list1 directly, so every change to list1 must be followed by
        // notifyDataSetChanged on the main thread.
        adapter = new CommonAdapter<ProxyBudgetParticularsBean>(
                this, R.layout.account_detail_item, list1) {
            @Override
            protected void convert(ViewHolder viewHolder, ProxyBudgetParticularsBean item, int position) {
                // Maps the record type code to a title string; any code outside 0 to 6 shows the
                // no-record text.
                switch (item.getType()) {
                    case 0:
                        viewHolder.setText(R.id.account_detail_title, getString(R.string.str_order_qrsh_g));
                        break;
                    case 1:
                        viewHolder.setText(R.id.account_detail_title, getString(R.string.str_tongyi_buyer_refund_g));
                        break;
                    case 2:
                        viewHolder.setText(R.id.account_detail_title, getString(R.string.str_pingtaijiangli));
                        break;
                    case 3:
                        viewHolder.setText(R.id.account_detail_title, getString(R.string.str_pingtaifakuang));
                        break;
                    case 4:
                        viewHolder.setText(R.id.account_detail_title, getString(R.string.str_tixian_success_g));
                        break;
                    case 5:
                        viewHolder.setText(R.id.account_detail_title, getString(R.string.str_tixian_fail_g));
                        break;
                    case 6:
                        viewHolder.setText(R.id.account_detail_title, getString(R.string.str_pay_success_g));
                        break;
                    default:
                        viewHolder.setText(R.id.account_detail_title, getString(R.string.str_zanwujilu));
                        break;
                }
                String timeText = "";
                SimpleDateFormat sdrDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // A createTime of 0 is treated as missing and leaves the time field blank.
                // Otherwise the long is formatted as epoch milliseconds, since DateFormat.format
                // accepts a Number.
                if (item.getCreateTime() != 0) {
                    timeText = sdrDate.format(item.getCreateTime());
                    viewHolder.setText(R.id.account_detail_time, timeText + "");
                } else {
                    viewHolder.setText(R.id.account_detail_time, "");
                }

                // calc 0 shows the minus prefix and calc 1 the plus prefix, each in its own color.
                // The amount text goes through JsonRes.changeF2Y, and if that throws, the price
                // text is left unchanged. Any other calc value hides the price view.
                switch (item.getCalc()) {
                    case 0:
                        try {
                            viewHolder.setText(R.id.account_detail_price, getString(R.string.str_jian_g) + JsonRes.changeF2Y(String.valueOf(item.getAgentAmount())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewHolder.setTextColorRes(R.id.account_detail_price, R.color.colorTextG4);
                        break;
                    case 1:
                        try {
                            viewHolder.setText(R.id.account_detail_price, getString(R.string.str_jia_g) + JsonRes.changeF2Y(String.valueOf(item.getAgentAmount())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewHolder.setTextColorRes(R.id.account_detail_price, R.color.tabhost_text_color);
                        break;
                    default:
                        viewHolder.setVisible(R.id.account_detail_price,false);
                        break;
                }

            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer view sits at position list1.size(), so taps on it, or on anything
                // past the data, are ignored.
                if (position >= list1.size()) {
                    return;
                }
                onclick = true;
                Intent intent = new Intent(ProxyBudgetParticularsActivity.this, BudgetParticularsDetailsActivity.class);
                intent.putExtra("types", "proxy");
                intent.putExtra("bean", (Serializable) list1.get(position));
                startActivity(intent);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Load-more triggers when the visible rows reach within three of the end and the
                // last page came back full (10 records). For example, startNum 0 becomes 10 and
                // the request asks for start=10&amount=10; isPrepared blocks repeat triggers until
                // the reply arrives.
                if (firstVisibleItem + visibleItemCount >= totalItemCount - 3 && list.size() == 10) {
                    if (!isEnd && !isPrepared) {
                        isPrepared = true;
                        reloadTF = true;
                        startNum = startNum + 10;
                        //加载更多
                        getParticular();
                    }
                }
            }
        });

    }

    private void getParticular() {
        // Builds the URL from the current user id and the paging window; the bearer token from
        // MySelfInfo is sent as the Authorization header.
        String httpurl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/agentSales/"
                + MySelfInfo.getInstance().getId() + "?start=" + startNum + "&amount=" + amountNum;
        OkHttpUtils
                .get()
                .addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken())
                .url(httpurl)
                .id(101)
                .build()
                .execute(new MyStringCallback());
    }

    /**
     * Allows refresh again. If a load-more failed, it clears isPrepared and undoes the startNum
     * step (10 goes back to 0) so the next scroll requests the same page. Otherwise, if a refresh
     * was running, it ends the refresh animation.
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

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            switch (id) {
                case 101:
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                    onLoadFailed();
                    ToastUtils.showShort(ProxyBudgetParticularsActivity.this);
                    break;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 101:
                    list.clear();
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                    try {
                        JSONObject obj = new JSONObject(response);
                        if (obj.getInt("res_code") == 200) {
                            JSONArray ary = obj.getJSONArray("datas");
                            // Replaces list with the parsed page. A JSONException is only printed,
                            // so in that case no message is posted and the paging flags stay as
                            // they were.
                            list = JSON.parseArray(ary.toString(), ProxyBudgetParticularsBean.class);//json转为对象的集合
                            //如果是刷新操作返回第一页数据
                            if (startNum == 0) {
                                // startNum 0 covers the first load, a refresh and an empty-state
                                // reload, all of which replace the shown rows.
                                handler.sendEmptyMessage(0);
                            } else {
                                //如果不刷新，则每次有数据进行添加
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            onLoadFailed();
                            ToastUtils.showShort(ProxyBudgetParticularsActivity.this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {

        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isTF = true;
                list1.clear();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                // An empty first page shows the no-data layout and sets isEnd so scrolling never
                // requests more.
                if (list1.size() == 0) {
                    isEnd = true;
                    adapter.notifyDataSetChanged();
                    textBomVG.setText(R.string.str_no_more);
                    progressBar.setVisibility(View.GONE);
                    linListNo.setVisibility(View.VISIBLE);
                } else if (list1.size() < 10) {
                    if (list.size() >= 7) {
                        textBomVG.setText(R.string.str_no_more);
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
                if (reloadTF) {
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (msg.what == 1) {
                isTF = true;
                isPrepared = false;
                // A later page with fewer than 10 rows marks the end; its rows are still appended
                // below.
                if (list.size() < 10) {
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

    }
}
