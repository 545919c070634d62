/*
 * Shows the seller's paged income and withdrawal records. getParticular requests amountNum records
 * from offset startNum, MyStringCallback parses the reply into list, and the handler copies list
 * into list1, which the adapter displays. A reply for offset 0 goes through handler message 0 and
 * replaces the rows; a reply for any later offset goes through message 1 and appends them.
 * Scrolling near the end asks for the next page only while the last page held 10 records, and
 * pull-to-refresh resets to offset 0. The flags isTF, isPrepared, isEnd and reloadTF keep these
 * requests from overlapping, and tapping a row opens the detail screen with that record.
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
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.ui.TemplateTitle;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.bean.SellerWithdrawalsDetailsBean;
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
 * 收支明细界面
 */
public class BudgetParticularsActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {

    private TemplateTitle particular_top_title;

    private boolean onclick = false;//默认为false,点击item事件改为true

    private PullToRefreshLayout ptrl;
    private PullableListView listView;
    private LinearLayout linListNo;
    private Dialog proDialog;
    private View footView;
    private ProgressBar progressBar;
    private TextView textBomVG;
    private LinearLayout linFootView;
    /**
     * Set once a page shorter than 10 arrives; while it is true the scroll listener loads nothing
     * more, and onRefresh clears it.
     */
    private boolean isEnd = false;//是否加载结尾
    /**
     * True while a next-page request is in flight, so repeated scroll callbacks don't send it
     * twice; cleared by message 1 and by onLoadFailed.
     */
    private boolean isPrepared = false;//是否可以再加载
    /**
     * Set by a refresh or a scroll load and never cleared; once true, message 0 and onLoadFailed
     * end the pull-to-refresh animation.
     */
    private boolean reloadTF = false;//检测刷新UI成功
    /**
     * Offset of the page being requested; it moves in steps of 10 and goes back by 10 when a load
     * fails.
     */
    private int startNum = 0;//请求数据起始ID
    private int amountNum = 10;//请求数量

    /**
     * Holds only the latest page. onResponse replaces this reference with a newly parsed list,
     * which is why the adapter is bound to list1 instead.
     */
    private List<SellerWithdrawalsDetailsBean> list = new ArrayList<>();//服务器数据暂存
    private List<SellerWithdrawalsDetailsBean> list1 = new ArrayList<>();//listView 数据
    private CommonAdapter adapter;
    private boolean olick = false;//点击条目事件刷新派发
    private boolean loadF = false;//数据是否刷新成功
    /**
     * Starts false and becomes true once a load has gone through the handler or through
     * onLoadFailed; onRefresh needs it true and sets it false again.
     */
    private boolean isTF = false;//刷新数据暂停控制
    private String types = "";//根据类型传递界面间的值

    /**
     * Created on the thread that constructs the activity, so the list and footer updates run
     * there. Message 0 replaces list1 with the first page; message 1 appends a later page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isTF = true;
                list1.clear();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                // An empty first page shows the linListNo view, which can be tapped to retry.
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
                // Ends the pull animation only after a refresh or scroll request has set reloadTF.
                if (reloadTF) {
                    ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (msg.what == 1) {
                isTF = true;
                // A short page ends paging; isPrepared is cleared so a full page lets the next
                // one load.
                isPrepared = false;
                // Example: a page of 4 records after offset 20 shows the no-more text and sets
                // isEnd, so list1 ends with 24 rows.
                if (list.size() < 10) {
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                adapter.notifyDataSetChanged();  //刷新UI
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_particulars);
        AppManager.getAppManager().addActivity(this);
        // The first request runs with startNum 0, so its reply goes through handler message 0.
        getParticular();
        initView();
    }

    private void initView() {
        particular_top_title = (TemplateTitle) findViewById(R.id.particular_top_title);
        particular_top_title.setTitle(getString(R.string.str_sz_details_g));
        particular_top_title.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BudgetParticularsActivity.this.finish();
                BudgetParticularsActivity.this.overridePendingTransition(
                        0, R.anim.base_slide_right_out);
            }
        });

        //网络加载进度
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // Shown here and dismissed by both the error and the response path for request id 101.
        proDialog.show();

        ptrl = ((PullToRefreshLayout) findViewById(R.id.mycoll_refresh_view));
        ptrl.setOnRefreshListener(this);

        listView = (PullableListView) findViewById(R.id.mycoll_content_view);
        linListNo = (LinearLayout) findViewById(R.id.coll_listno);
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view reuses the current startNum, which is 0 because an
                // empty result only comes through message 0.
                linListNo.setVisibility(View.GONE);
                proDialog.show();
                getParticular();
            }
        });

        //添加footview
        footView = LayoutInflater.from(BudgetParticularsActivity.this).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        // The progress bar id comes from the xrecyclerview library's R class, while the other
        // footer ids come from the app's R.
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);

        // The footer sits at position list1.size(), which the item click listener skips.
        listView.addFooterView(footView);

        // Bound to list1, so notifyDataSetChanged shows whatever the handler has copied into it.
        adapter = new CommonAdapter<SellerWithdrawalsDetailsBean>(this, R.layout.account_detail_item, list1) {
            @Override
            protected void convert(ViewHolder viewHolder, SellerWithdrawalsDetailsBean item, int position) {
                // Type codes 0 to 6 pick the row title; any other code shows the str_zanwujilu
                // text.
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

                //时间戳转换
                SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // createTime is formatted as epoch milliseconds, since DateFormat.format accepts a
                // Number; a value of 0 leaves the time blank.
                if (item.getCreateTime() != 0) {
                    String time = sdr.format(item.getCreateTime());
                    viewHolder.setText(R.id.account_detail_time, "" + time);
                } else {
                    viewHolder.setText(R.id.account_detail_time, "");
                }

                // calc 0 prefixes str_jian_g and uses colorTextG4, and calc 1 prefixes str_jia_g
                // and uses tabhost_text_color; any other value hides the price. If
                // JsonRes.changeF2Y throws, only the stack trace is printed and the colour is
                // still set.
                switch (item.getCalc()) {
                    case 0:
                        try {
                            viewHolder.setText(R.id.account_detail_price, getString(R.string.str_jian_g) + JsonRes.changeF2Y(String.valueOf(item.getAmount())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewHolder.setTextColorRes(R.id.account_detail_price, R.color.colorTextG4);
                        break;
                    case 1:
                        try {
                            viewHolder.setText(R.id.account_detail_price, getString(R.string.str_jia_g) + JsonRes.changeF2Y(String.valueOf(item.getAmount())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        viewHolder.setTextColorRes(R.id.account_detail_price, R.color.tabhost_text_color);
                        break;
                    default:
                        viewHolder.setVisible(R.id.account_detail_price, false);
                        break;
                }
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= list1.size()) {
                    return;
                }
                onclick = true;
                Intent intent = new Intent(BudgetParticularsActivity.this, BudgetParticularsDetailsActivity.class);
                // types "seller" makes the detail screen read the bean extra as a
                // SellerWithdrawalsDetailsBean.
                intent.putExtra("types", "seller");
                // The position comes straight from list1; a tap on the footer view, whose
                // position is list1.size(), is ignored above.
                intent.putExtra("bean", (Serializable) list1.get(position));
                BudgetParticularsActivity.this.startActivity(intent);
            }
        });
        //滑动到底加载更多数据
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: 10 rows plus the footer give totalItemCount 11, so firstVisibleItem 2
                // with 7 visible gives 9 >= 8 and triggers. list.size() == 10 means the last page
                // was full.
                if (visibleItemCount + firstVisibleItem >= totalItemCount - 3 && list.size() == 10) {
                    if (!isEnd && !isPrepared) {//查看更多
                        // isPrepared blocks repeat calls from further scroll events until the page
                        // arrives or fails.
                        isPrepared = true;
                        reloadTF = true;
                        // The offset is advanced before sending; onLoadFailed moves it back if the
                        // request fails.
                        startNum = startNum + 10;
                        getParticular();
                    }
                }
            }
        });
    }

    /**
     * Returns the paging state to where it was before the failed request. isTF lets refresh run
     * again and isPrepared lets scrolling retry. startNum goes back one page, for example 20 to
     * 10, so the next scroll asks for offset 20 again; at 0 it stays 0.
     */
    private void onLoadFailed() {
        isTF = true;
        isPrepared = false;
        if (startNum > 0) {
            startNum = startNum - 10;
        }
        // Stops the pull animation only if a refresh or scroll load set reloadTF.
        if (reloadTF && ptrl != null) {
            ptrl.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    private class MyStringCallback extends StringCallback {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            // Only id 101 is handled: it dismisses the progress dialog, rolls back the paging
            // state and shows a toast.
            switch (id) {
                case 101:
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                    onLoadFailed();
                    ToastUtils.showShort(BudgetParticularsActivity.this);
                    break;
            }
        }

        @Override
        public void onResponse(String response, int id) {
            switch (id) {
                case 101:
                    // Clearing first means a non-200 reply leaves list empty, so the scroll
                    // listener's list.size() == 10 check fails until a later page arrives.
                    list.clear();
                    if (proDialog != null) {
                        proDialog.dismiss();
                    }
                    try {
                        JSONObject obj = new JSONObject(response);
                        int rescode = obj.getInt("res_code");
                        if (rescode == 200) {
                            JSONArray ary = obj.getJSONArray("datas");
                            // list now points to a new parsed list; list1 and the adapter change
                            // only through the handler.
                            list = JSON.parseArray(ary.toString(), SellerWithdrawalsDetailsBean.class);
                            // The offset picks the handler message: 0 replaces the rows, and any
                            // other offset appends them.
                            if (startNum == 0) {
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } else {
                            onLoadFailed();
                            ToastUtils.showShort(BudgetParticularsActivity.this);
                        }
                    } catch (JSONException e) {
                        // A malformed body only prints the stack trace; neither the handler nor
                        // onLoadFailed runs, so isTF and isPrepared keep their values.
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void inProgress(float progress, long total, int id) {
        }
    }

    /**
     * Sends a GET for amountNum records starting at startNum for the current user's id, with the
     * MySelfInfo token as a Bearer Authorization header. The id 101 routes the reply to the
     * matching cases in MyStringCallback.
     */
    private void getParticular() {
        //卖家可提现资金流水
        String httpurl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/withdraw/sales/"
                + MySelfInfo.getInstance().getId() + "?start=" + startNum + "&amount=" + amountNum;
        OkHttpUtils.get().addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken())
                .url(httpurl).id(101).build()
                .execute(new MyStringCallback());
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ignored until the previous response or failure has set isTF. This also means a refresh
        // is impossible while the first load is still pending.
        if (isTF) {
            isTF = false;
            reloadTF = true;
            // Resets paging to the first page of 10, so the reply goes through message 0 and
            // replaces list1.
            amountNum = 10;
            startNum = 0;
            isEnd = false;
            // With more than 6 rows the footer is hidden while the refresh runs; message 0 then
            // decides again whether to show it.
            if (list1.size() > 6) {
                linFootView.setVisibility(View.GONE);
            }
            getParticular();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
