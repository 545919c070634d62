/*
 * Shows the signed-in user's orders fetched with status=4 and type=0, ten at a time, with
 * pull-to-refresh and loading of more rows while scrolling. getData requests one page at offset
 * startNum. Its success callback puts that page in list and posts message 0 for the first page or
 * 1 for a later one. The handler copies the page into list1, which the adapter displays, and sets
 * the footer state. The flags isTF, isPrepared, reloadTF and isEnd decide whether a refresh or
 * another page request may start, and endRequest resets them when a request fails.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.Dialog;
import android.content.Intent;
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

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.RefundAdapter;
import com.mirerex.zzht.bean.MyOrderAllBean;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RefundActivity extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {


    /**
     * 退款商品
     */

    private Intent intent;
    private ImageView refund_btn_back;

    private PullToRefreshLayout refreshableView;
    private PullableListView listView;
    private RefundAdapter adapter;
    /**
     * Holds only the most recently fetched page. It is reassigned on every successful response, so
     * its size tells whether that page was full.
     */
    private List<MyOrderAllBean> list = new ArrayList<>();
    /**
     * Holds every row shown so far and backs the adapter. Message 0 rebuilds it and message 1
     * appends to it.
     */
    private List<MyOrderAllBean> list1 = new ArrayList<>();

    /**
     * Offset of the next request. It moves in steps of 10, and endRequest steps it back when a
     * page load fails.
     */
    private int startNum = 0;
    private int amountNum = 10;
    private TextView textBomVG;
    private View footView;
    private ProgressBar progressBar;
    // 当前页面内容是否加载完毕
    private boolean isEnd = false;
    /**
     * True while a scroll-triggered page request is in flight, so onScroll cannot start a second
     * one.
     */
    private boolean isPrepared = false;
    /**
     * Set by a refresh or a page load. It tells the handler and endRequest to finish the
     * pull-to-refresh animation.
     */
    private boolean reloadTF = false;
    private Dialog proDialog;
    /**
     * Becomes true once a request has completed or failed. onRefresh acts only while it is true.
     */
    private boolean isTF = false;
    private LinearLayout linFootView;

    /**
     * Set when the seller screen is opened, so onResume reloads the list from the first page after
     * returning.
     */
    private boolean onclick = false;
    private LinearLayout linListNo;
    private CharSequence footText;


    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed for both message kinds, so the first load's spinner
            // closes whichever path runs.
            proDialog.dismiss();
            if (msg.what == 0){
                list1.clear();
                isTF = true;
                Log.i("sssd", "执行了0");
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                // An empty first page shows the empty view, and tapping that view retries getData.
                if (list.size() == 0) {
                    linListNo.setVisibility(View.VISIBLE);

                }else if (list.size() < 10) {
                    // Example: a first page of 7 rows gets the "no more" footer and isEnd, so
                    // scrolling will not request offset 10. A page of 4 rows gets no footer at
                    // all.
                    if (list.size() >= 5) {
                        textBomVG.setText("没有更多了");
                        progressBar.setVisibility(View.GONE);
                        listView.addFooterView(footView);
                        adapter.notifyDataSetChanged();
                        linFootView.setVisibility(View.VISIBLE);
                        isEnd = true;
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else if (list.size() == 10) {
                    listView.addFooterView(footView);
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                }
                if (reloadTF) {
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }else if (msg.what == 1){
                Log.i("sssd", "执行了1");
                isPrepared = false;
                // A later page shorter than 10 rows, including an empty one, is treated as the
                // last. The footer then switches to "no more" and the spinner is hidden.
                if (list.size() == 0 || list.size() < 10) {
                    textBomVG.setText("没有更多了");
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                isTF = true;
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        initEvent();
        getData();
    }

    private void initEvent() {
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        refund_btn_back = (ImageView)findViewById(R.id.refund_btn_back);
        refund_btn_back.setOnClickListener(this);
        refreshableView = (PullToRefreshLayout) findViewById(R.id.refund_pulltorefreshlayout);
        listView = (PullableListView) findViewById(R.id.refund_pullablelistView);
        refreshableView.setOnRefreshListener(this);
        footView = LayoutInflater.from(RefundActivity.this).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        // Keeps the footer's original text so onRefresh can restore it after it was replaced with
        // "no more".
        footText = textBomVG.getText();
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);

        linListNo = (LinearLayout)findViewById(R.id.refund_lin_no);
        linListNo.setOnClickListener(this);



        adapter = new RefundAdapter(RefundActivity.this,list1);
        listView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new RefundAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });


        adapter.setOnItemClickxiangLitener(new RefundAdapter.OnItemClickXiangLitener() {
            @Override
            public void onItemClick(View view, int position) {


            }
        });

        adapter.setOnItemllClickLitener(new RefundAdapter.OnItemllClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        adapter.setOnItemCivClickLitener(new RefundAdapter.OnItemCivClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                intent = new Intent(RefundActivity.this, MyZbAllLivePerActivity2.class);
                intent.putExtra("strZBType","ygzb");
                onclick = true;
                // Sets the tapped row's seller id as the current host before the seller's live
                // page opens.
                CurLiveInfo.setHostID(list1.get(position).getSeller().getUserId() + "");
                intent.putExtra("userid", list1.get(position).getSeller().getUserId());
                startActivity(intent);

            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem,
                                 final int visibleItemCount, final int totalItemCount) {

                // 是否滚动到最底部
                boolean isbottom = (firstVisibleItem + visibleItemCount >= totalItemCount - 3);
                // The check on list.size() == 10 means the page before was full. The isEnd and
                // isPrepared checks stop repeat loads after the last page or while a load is in
                // flight.
                if (isbottom && list.size() == 10 &&
                        !isEnd && !isPrepared) { // 滚动到最底部
                    isPrepared = true;
                    reloadTF = true;
                    // Moves to the next page before requesting it. A failure undoes this in
                    // endRequest.
                    startNum = startNum + 10;
                    getData();
                }
            }
        });
    }

    private void getData() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Sends the signed-in user's id in the path and a bearer token header. The page window is
        // set by start and amount.
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/" + MySelfInfo.getInstance().getId() + "?status=4&type=0&start=" + startNum + "&amount=" + amountNum, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // The old page is cleared before parsing, so a failed parse or a non-200 code
                    // leaves list empty.
                    list.clear();
                    JSONObject obj = new JSONObject(s);
                    // Any res_code other than 200 shows a toast and resets state through
                    // endRequest, without posting to the handler.
                    if (obj.getInt("res_code") == 200){
                        JSONArray ary = obj.getJSONArray("datas");
                        list = JSON.parseArray(ary.toString(), MyOrderAllBean.class);
                        // The first page replaces the shown rows, and any later page is appended
                        // to them.
                        if (startNum == 0){
                            handler.sendEmptyMessage(0);
                        }else {
                            handler.sendEmptyMessage(1);
                        }

                    }else {
                        Toast.makeText(RefundActivity.this,"网络不佳！", Toast.LENGTH_LONG).show();
                        endRequest();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    endRequest();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                Log.i("sssd",errorCode + "---" + msg);
                Toast.makeText(RefundActivity.this,"请求失败！", Toast.LENGTH_LONG).show();
                endRequest();
            }
        });
    }

    /**
     * Cleans up after a failed or rejected request. It sets isTF so a refresh can start again. For
     * a page load it rolls startNum back by 10 so the next scroll retries the same offset. For
     * other requests it finishes the refresh animation if one is showing.
     */
    private void endRequest() {
        isTF = true;
        if (isPrepared) {
            isPrepared = false;
            startNum = startNum - 10;
        } else if (reloadTF) {
            refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloads only when returning from the seller screen. The footer is removed first because
        // the handler adds it again for pages of 5 or more rows.
        if (onclick){
            onclick = false;
            startNum = 0;
            amountNum = 10;
            listView.removeFooterView(footView);
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.refund_btn_back:
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.refund_lin_no:
                linListNo.setVisibility(View.GONE);
                getData();
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ignored while isTF is false, which is before the first response or between a refresh and
        // its result. This keeps refreshes from overlapping.
        if (isTF){
            isTF = false;
            reloadTF = true;
            isEnd = false;
            textBomVG.setText(footText);
            progressBar.setVisibility(View.VISIBLE);
            amountNum = 10;
            startNum = 0;
            // The footer is removed so the handler can add it once for the new first page.
            // Restoring the text and spinner undoes the "no more" state.
            listView.removeFooterView(footView);
            getData();
        }

    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
