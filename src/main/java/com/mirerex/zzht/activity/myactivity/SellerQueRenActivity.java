/*
 * Shows the seller's orders, fetched page by page from the shop orders endpoint, in a
 * pull-to-refresh XRecyclerView. getData builds the request from startNum and amountNum and parses
 * the JSON reply in the callback. It keeps only entries whose status is 4 or 5 in list1, the list
 * the adapter shares, then posts a message to handler, which redraws the adapter and ends the
 * refresh animation. isTF works as a gate: it turns true once a response or failure has been
 * handled, and onLoadMore and onResume start a request only while it is true, clearing it as they
 * do.
 */
package com.mirerex.zzht.activity.myactivity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.SellerQueRenAdapter;
import com.mirerex.zzht.bean.SellerOrderBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerQueRenActivity extends BaseActivity implements View.OnClickListener {

    private XRecyclerView recyclerView;//退款订单RecyclerView
    private ImageView srefund_btn_back;//返回按钮
    private SellerQueRenAdapter adapter;//适配器
    /**
     * Set true after a page result or failure is handled; onLoadMore and onResume check it and
     * clear it, so neither starts another page request before the previous one has been handled.
     */
    private boolean isTF = false;
    private boolean isFirstIn = false;

    /**
     * Replaced by each parsed page, while list1 accumulates the filtered rows across pages.
     */
    private List<SellerOrderBean> list = new ArrayList<>();//网络请求过来的值
    private List<SellerOrderBean> list1 = new ArrayList<>();//展示的值

    /**
     * An offset of 0 means the first page and makes the success branch replace list1 instead of
     * appending; each load-more adds 10, so the third page asks for start=20.
     */
    private int startNum = 0;//请求数据起始位置
    private int amountNum = 10;//请求每页数据个数

    private LinearLayout linListNo;//无数据

    private AlertDialog dialog;
    private View view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_que_ren);
        // initEvent must run before getData, because the callbacks use adapter, recyclerView and
        // linListNo.
        initEvent();
        getData();
    }


    private void initEvent() {
        srefund_btn_back = (ImageView) findViewById(R.id.srefund_btn_back);
        srefund_btn_back.setOnClickListener(this);

        recyclerView = (XRecyclerView) findViewById(R.id.srefund_new_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);

        linListNo = (LinearLayout) findViewById(R.id.sellerqueren_list_no);
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                getData();
            }
        });

        // The adapter holds list1 itself, so rows appear only through changes to this same list
        // followed by notifyDataSetChanged; reassigning list1 would detach it from the adapter.
        adapter = new SellerQueRenAdapter(this, list1);
        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets paging to the first page, so the success branch clears list1 before
                // refilling it.
                amountNum = 10;
                startNum = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Runs only after the previous request has been handled. It calls loadMoreComplete
                // at once to stop the footer spinner, then advances the offset by one page of 10.
                if (isTF){
                    isTF = false;
                    recyclerView.loadMoreComplete();
                    amountNum = 10;
                    startNum = startNum + 10;
                    getData();
                }
            }
        });

        adapter.setOnItemClickxiangLitener(new SellerQueRenAdapter.OnItemClickXiangLitener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        adapter.setOnItemllClickLitener(new SellerQueRenAdapter.OnItemllClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });


    }
    /**
     * Receives the messages posted by the network callbacks and does the view work: 0 follows a
     * first page, 1 an appended page, and 10 a confirmed refund.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                // The empty view depends on the filtered list1, so it can show even when the
                // server returned rows, as long as none had status 4 or 5.
                if (list1.size() == 0){
                    linListNo.setVisibility(View.VISIBLE);
                }
                isTF = true;
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
            }else if (msg.what == 1){
                isTF = true;
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
            }else if (msg.what == 2){
                Toast.makeText(SellerQueRenActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
            }else if (msg.what == 10){
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
            }
        }
    };



    private void getData(){

        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer "+ MySelfInfo.getInstance().getToken());

        // For example, with startNum 20 and amountNum 10 the query ends with
        // status=5&type=1&start=20&amount=10; the user id from MySelfInfo is the last path
        // segment.
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/" + MySelfInfo.getInstance().getId() + "?status=5&type=1&start=" + startNum + "&amount=" + amountNum, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd", s + "----");
                try {
                    list.clear();
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.getInt("res_code");
                    if (res_code == 200){
                        JSONArray ary = obj.getJSONArray("datas");
                        // fastjson maps each element of the datas array onto a SellerOrderBean.
                        list = JSON.parseArray(ary.toString(), SellerOrderBean.class);
                        Log.i("sssd", list.size() + "---"  + s);
                        // Same filter on both branches; only the clear of list1 differs, so a
                        // refresh replaces the rows and a load-more appends them.
                        if (startNum == 0){//下拉刷新
                            list1.clear();
                            for (int i = 0; i < list.size(); i++) {
                                if ((list.get(i).getStatus() == 4) || (list.get(i).getStatus() == 5)) {
                                    list1.add(list.get(i));
                                }
                            }
                            handler.sendEmptyMessage(0);
                        }else {//上拉加载
                            for (int i = 0; i < list.size(); i++) {
                                if ((list.get(i).getStatus() == 4) || (list.get(i).getStatus() == 5)) {
                                    list1.add(list.get(i));
                                }
                            }
                            handler.sendEmptyMessage(1);
                        }
                    }else {
                        Toast.makeText(SellerQueRenActivity.this, "网络不佳！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "---" + msg);
                // Rolls the offset back so the next load-more asks for the same page again: a
                // failed request for start=10 returns startNum to 0.
                if (startNum > 0) {
                    startNum = startNum - 10;
                }
                isTF = true;
                recyclerView.refreshComplete();
                Toast.makeText(SellerQueRenActivity.this, "请求失败！", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Posts the seller id and order id to the refunded endpoint. A 200 reply dismisses the dialog
     * and sends message 10 to redraw the list. A 500 reply only shows a toast and leaves the
     * dialog open, while any other code dismisses it.
     */
    private void queren(final SellerOrderBean bean){
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer "+ MySelfInfo.getInstance().getToken());
        rparams.addFormDataPart("userId", bean.getSellerId());
        rparams.addFormDataPart("orderId", bean.getOrderId());
        Log.i("sssd", bean.getSellerId() + "--" + bean.getOrderId());

        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/refunded", rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd", s + "----");
                try {
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.getInt("res_code");
                    if (res_code == 200){
                        dialog.dismiss();
                        Toast.makeText(SellerQueRenActivity.this, "确认成功！", Toast.LENGTH_LONG).show();
                        handler.sendEmptyMessage(10);
                    }else if (res_code == 500){
                        Toast.makeText(SellerQueRenActivity.this, "确认退款失败！", Toast.LENGTH_LONG).show();
                    }else {
                        dialog.dismiss();
                        Toast.makeText(SellerQueRenActivity.this, "确认退款失败！", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd", errorCode + "---" + msg);
                dialog.dismiss();
                Toast.makeText(SellerQueRenActivity.this, "确认退款失败！", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen reloads from the first page, but only once the last request
        // has been handled, and it clears the gate as it starts.
        if (isTF){
            isTF = false;
            startNum = 0;
            amountNum = 10;
            getData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.srefund_btn_back://返回按钮
                finish();
                // Called after finish so the slide-out animation applies to this activity's exit.
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }
}
