/*
 * Lists the seller's refund requests from the refunds endpoint in a pull-to-refresh list and lets
 * the seller confirm each refund. getData sends the page request through JsonRes; the callback
 * stores the parsed page in list. handler message 0 then replaces list1 for a first page, or
 * message 1 appends to it for a later page; list1 is the list the adapter shows. Scrolling near
 * the bottom pages forward in steps of 10 while the last page was full, guarded by isEnd and
 * isPrepared. A confirm tap calls queren: a 200 reply marks that row agreed through message 200,
 * code 220000 opens SellerRefundNoPriceActivity, and a result code of 1 from it reruns queren for
 * the row saved in intCKPos.
 */
package com.mirerex.zzht.activity.myactivity;

import android.content.Context;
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

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.adapter.SellerQueRenAdapter2;
import com.mirerex.zzht.bean.OrderRefundedBean;
import com.mirerex.zzht.bean.SellerOrderBean2;
import com.mirerex.zzht.utils.AppManager;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerQueRenActivity2 extends BaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener{

    private ImageView srefund_btn_back;//返回按钮

    private android.widget.LinearLayout linListNo;
    private android.widget.LinearLayout linFootView;
    private Intent intent;

    private PullableListView listView;
    private PullToRefreshLayout refreshableView;
    private android.widget.ProgressBar progressBar;

    private SellerQueRenAdapter2 adapter;//适配器

    private View footView;
    private android.widget.TextView textBomVG;

    /**
     * Set true whenever a page result or failure is handled; onRefresh and onResume reload only
     * while it is true, and clear it when they do.
     */
    private boolean isTF = false;

    private Context mContext;

    private List<SellerOrderBean2> list = new ArrayList<>();//网络请求过来的值
    private List<SellerOrderBean2> list1 = new ArrayList<>();//展示的值

    private int startNum = 0;//请求数据起始位置
    private int amountNum = 10;//请求每页数据个数

    /**
     * Set when a page returns fewer than 10 rows, which stops the scroll listener from asking for
     * more.
     */
    private boolean isEnd = false;//是否是最后一页
    /**
     * True while a scroll-triggered page request is in flight; onLoadFail uses it to undo that
     * request's offset.
     */
    private boolean isPrepared = false;//上拉加载
    /**
     * When true, handling a first page or a failure also calls refreshFinish to close the pull
     * header. Nothing here resets it, so after the first pull or scroll load it stays on.
     */
    private boolean reloadTF = false;

    /**
     * Row index of the last confirm tap, read again by onActivityResult to retry that row.
     */
    private int intCKPos = 1000;//确认退款订单的position

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_que_ren2);
        AppManager.getAppManager().addActivity(this);
        mContext = this;
        initEvent();
        // The progress dialog shown here is dismissed in both the success and error callbacks of
        // getData.
        onShowProdialog();
        getData();
    }


    private void initEvent() {

        srefund_btn_back = (ImageView) findViewById(R.id.srefund_btn_back);
        srefund_btn_back.setOnClickListener(this);

        refreshableView = (PullToRefreshLayout) findViewById(R.id.refund_pulltorefreshlayout);
        listView = (PullableListView) findViewById(R.id.refund_pullablelistView);

        refreshableView.setOnRefreshListener(this);

        // Inflated once and reused; the handler removes it before adding it again, so at most one
        // copy stays attached.
        footView = LayoutInflater.from(this).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);

        linListNo = (LinearLayout) findViewById(R.id.refund_lin_no);
        linListNo.setOnClickListener(this);

        adapter = new SellerQueRenAdapter2(this, list1);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last visible row is within 3 of the end. For example, first=5,
                // visible=3 and total=11 (10 rows plus the footer) gives 8 >= 8.
                if (visibleItemCount + firstVisibleItem >= totalItemCount - 3) {
                    // list holds only the latest page, so a full page of 10 is taken to mean more
                    // rows may follow.
                    if (list.size() == 10) {
                        if (!isEnd && !isPrepared ){
                            isPrepared = true;
                            reloadTF = true;
                            startNum = startNum + 10;
                            getData();
                        }
                    }
                }
            }
        });


        adapter.setOnItemllClickLitener(new SellerQueRenAdapter2.OnItemllClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                intent = new Intent(SellerQueRenActivity2.this, SellerRefundXiangActivity.class);
                // The detail screen is opened with the row's refund id.
                intent.putExtra("orderxiangqing", list1.get(position).getRefundId());
                startActivity(intent);
            }
        });

        adapter.setmOnItemClickQueren(new SellerQueRenAdapter2.onItemClickQueren() {
            @Override
            public void onImteClick(View view, int position) {
                onShowProdialog();
                // The position is saved before the request so onActivityResult can retry the same
                // row.
                intCKPos = position;
                queren(list1.get(position), position);
            }
        });

    }

    /**
     * Runs on the thread that built the activity and does all list and footer updates posted by
     * the callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // A first page replaces the shown rows with a copy of the latest page.
                list1.clear();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                if (list1.size() == 0) {
                    adapter.notifyDataSetChanged();
                    linListNo.setVisibility(View.VISIBLE);
                    isTF = true;
                } else {
                    // On a short page, the footer with the no-more text is added only when there
                    // are 5 to 9 rows: 7 rows show it with the spinner hidden, while 3 rows show
                    // no footer. Either way paging stops.
                    if (list.size() < 10) {
                        if (list.size() >= 5) {
                            textBomVG.setText(R.string.str_no_more);
                            progressBar.setVisibility(View.GONE);
                            linFootView.setVisibility(View.VISIBLE);
                            listView.removeFooterView(footView);
                            listView.addFooterView(footView);
                        }
                        adapter.notifyDataSetChanged();
                        isEnd = true;
                        isTF = true;
                    } else if (list.size() == 10) {
                        // A full first page reopens paging and keeps the footer visible for the
                        // next load.
                        isEnd = false;
                        isPrepared = false;
                        listView.removeFooterView(footView);
                        listView.addFooterView(footView);
                        adapter.notifyDataSetChanged();
                        linFootView.setVisibility(View.VISIBLE);
                        isTF = true;
                    }
                }
                if (reloadTF){
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (msg.what == 1) {
                // Any later page under 10 rows, including an empty one, ends paging and swaps the
                // spinner for the no-more text.
                if (list.size() == 0 || list.size() < 10) {
                    isPrepared = false;
                    textBomVG.setText(R.string.str_no_more);
                    isEnd = true;
                    progressBar.setVisibility(View.GONE);
                }else if (list.size() == 10) {
                    isPrepared = false;
                    isEnd = false;
                }
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                isTF = true;
                adapter.notifyDataSetChanged();
            } else if (msg.what == 200){
                int positon = msg.arg1;
                list1.get(positon).setStatus("agreed");
                adapter.notifyDataSetChanged();
            }
        }
    };


    private void getData() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

        // For example, the second scroll page requests start=10&amount=10 for the current user id.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/refunds?userId=" + MySelfInfo.getInstance().getId() + "&type=1&start=" + startNum + "&amount=" + amountNum;

        JsonRes.getInstance(this).getServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                onDismisProDialog();
                Log.i("sssd", s + "--SellerQueRenActivity2 getData() success--");
                try {
                    list.clear();
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.getInt("res_code");
                    if (res_code == 200) {
                        JSONArray ary = obj.optJSONArray("datas");
                        // The datas array is parsed into SellerOrderBean2 objects, which replace
                        // list.
                        list = JSON.parseArray(ary.toString(), SellerOrderBean2.class);

                        if (startNum == 0) {//下拉刷新
                            handler.sendEmptyMessage(0);
                        } else {//上拉加载
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        // Non-200 codes and JSON errors both go through onLoadFail, so the gate
                        // reopens and a pending scroll offset is undone.
                        ToastUtils.showShort(SellerQueRenActivity2.this);
                        onLoadFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onLoadFail();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                onDismisProDialog();
                onLoadFail();
                ToastUtils.showShort(SellerQueRenActivity2.this);
            }
        });
    }

    /**
     * Reopens the isTF gate. If a scroll load was in flight it undoes that offset: a failed
     * request for start=20 returns startNum to 10, so the next scroll asks for 20 again. It closes
     * the pull header once reloadTF has been set.
     */
    private void onLoadFail() {
        isTF = true;
        if (isPrepared) {
            isPrepared = false;
            startNum = startNum - 10;
        }
        if (reloadTF) {
            refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on return to the screen, but only after the previous request has
        // been handled.
        if (isTF) {
            isTF = false;
            startNum = 0;
            amountNum = 10;
            getData();
        }
    }

    /**
     * Posts the seller id and refund id to the refunded endpoint. Code 200 sends message 200 for
     * the row, code 220000 parses datas into an OrderRefundedBean and opens
     * SellerRefundNoPriceActivity, and any other code shows a failure toast.
     */
    private void queren(final SellerOrderBean2 bean, final int position) {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rparams.addFormDataPart("userId", bean.getSellerId());
        rparams.addFormDataPart("refundId", bean.getRefundId());
        Log.i("sssd", bean.getSellerId() + "--" + bean.getRefundId());

        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/order/refunded";

        JsonRes.getInstance(mContext).postServiceRes(rparams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                onDismisProDialog();
                try {
                    JSONObject obj = new JSONObject(s);
                    int res_code = obj.getInt("res_code");
                    if (res_code == 200) {
                        ToastUtils.showShort(SellerQueRenActivity2.this, R.string.str_make_sure_success);
                        Message msg = new Message();
                        msg.arg1 = position;
                        msg.what = 200;
                        handler.sendMessage(msg);
                    } else if (res_code == 220000) {
                        OrderRefundedBean refundedBean = JSON.parseObject(obj.getString("datas"), OrderRefundedBean.class);
                        Intent intent = new Intent(SellerQueRenActivity2.this.mContext, SellerRefundNoPriceActivity.class);
                        intent.putExtra("refundedBean", refundedBean);
                        // onActivityResult checks only the result code, not this request code of
                        // 1.
                        startActivityForResult(intent, 1);
                    }else {
                        ToastUtils.showShort(SellerQueRenActivity2.this, R.string.str_make_sure_refund_fail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                Log.i("sssd", errorCode + "--SellerQueRenActivity2 queren fail--" + msg);
                onDismisProDialog();
                ToastUtils.showShort(SellerQueRenActivity2.this);
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // A pull-down reload starts only once the last request has been handled, and it sets
        // reloadTF so the header is closed when the result arrives.
        if (isTF){
            isTF = false;
            reloadTF = true;
            amountNum = 10;
            startNum = 0;
            getData();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refund_lin_no:
                // Tapping the empty view hides it, shows the progress dialog and retries the
                // current page.
                linListNo.setVisibility(View.GONE);
                onShowProdialog();
                getData();
                break;

            case R.id.srefund_btn_back://返回按钮
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            data.getStringExtra("payType");
        }
        // A result code of 1 repeats the confirmation for the row saved by the last confirm tap,
        // which set intCKPos before queren opened the sub-activity.
        if (resultCode == 1){
            queren(list1.get(intCKPos), intCKPos);
        }
    }
}
