/*
 * Loads a paged list of shop orders for the signed-in user, shows it in a pull-to-refresh list,
 * and reloads it after a price change or a return from the order detail screen. getData sends an
 * authorized request for 20 rows at offset intStart. Its success callback stores the parsed page
 * in mList and posts message 0 (rows) or 1 (empty) to handler. On the main thread, handler merges
 * mList into orderList, which backs the adapter. The scroll listener, onRefresh and handler
 * coordinate through intStart and the isOne, isEnd and isPrepared flags.
 */
package com.mirerex.zzht.fragment.zborder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.preview.activity.WaitPaySellerActivity;
import com.mirerex.zzht.adapter.SellerOrderAdapter2;
import com.mirerex.zzht.bean.SellerOrderAllBean2;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.SellerUpdatePriceDialog;

import java.util.ArrayList;
import java.util.List;

public class MyDzfFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener{

    private PullToRefreshLayout mPullRefreshView;
    private PullableListView mPullListView;
    private LinearLayout mEmptyView;
    public static final int REQUEST_REFRESH_CODE=100;     //requestcode
    private View mConventView;
    private String url;
    private RequestParams params;
    /**
     * orderList is the adapter's backing list. Pages accumulate here, and it is cleared only when
     * a result arrives while intStart is 0.
     */
    private List<SellerOrderAllBean2> orderList=new ArrayList<>();   //列表集合
    private Context mContext;
    /**
     * mList holds only the most recent parsed page. The scroll listener reads its size, and
     * handler reads it after the callback posts a message.
     */
    private List<SellerOrderAllBean2> mList=new ArrayList<>();   //列表集合
    /**
     * intStart is the row offset sent as start. A value of 0 marks a first page, which makes
     * handler drop existing rows.
     */
    private int intStart=0;
    /**
     * isOne is set by pull-to-refresh and never cleared, so from then on every result also ends
     * the refresh spinner.
     */
    private boolean isOne=false;      //只是为了更新列表
    /**
     * isEnd is set when a page has fewer than 10 rows. Once set it stays set, and onRefresh does
     * not clear it.
     */
    private boolean isEnd=false;
    private boolean isPrepared=false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity is kept so the detail Intent can be built later from a listener.
        mContext= getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mConventView = inflater.inflate(R.layout.fragment_my_dzf, container, false);
        initEvent();    // 初始化事件
        // The first request is sent while the view is being created, using the current intStart.
        getData();
        return mConventView;
    }

    // 初始化事件
    private void initEvent() {
        mPullRefreshView=(PullToRefreshLayout) mConventView.findViewById(R.id.dzf_pulltorefreshlayout);
        mPullListView= (PullableListView) mConventView.findViewById(R.id.dzf_pullablelistView);
        mEmptyView = (LinearLayout) mConventView.findViewById(R.id.dzf_list_no);
        mPullRefreshView.setOnRefreshListener(this);
        mPullListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Next page loads only when the scroll is within 3 rows of the end, the last
                // response held a full page of 20 items, and isEnd is not set. A shorter
                // response stops further scroll loads.
                if (((visibleItemCount + firstVisibleItem) >= (totalItemCount - 3))&&mList.size()==20&&!isEnd) {
                    // isPrepared stops repeated onScroll callbacks from firing several requests
                    // for one page. It is cleared only after a successful response, so a
                    // failed page leaves scroll loading blocked.
                    if(!isPrepared) {
                        isPrepared=true;
                        // Offset steps by 20, matching amount=20 in each request.
                        intStart = intStart + 20;
                        getData();
                    }
                }
            }
        });
    }

    // 获取数据
    private void getData() {
        // The progress dialog is dismissed in both the success and error callbacks.
        onShowProdialog();
        params = new RequestParams();
        // The token from the MySelfInfo singleton is sent as a Bearer Authorization header.
        params.addHeader("Authorization","Bearer "+ MySelfInfo.getInstance().getToken());
        // The query fixes status=0, type=1 and amount=20. For example, after one scroll load it
        // sends start=20.
        url = ZzhtConstants.ZZHTHTTP+"/zzht/v1/api/shop/orders/"+ MySelfInfo.getInstance().getId()+"?status=0&type=1&start="+intStart+"&amount=20&app_version="+ JsonRes.getVersionName(getActivity());
        JsonRes.getServiceData(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                onDismisProDialog();
                mList.clear();
                // The parsed list replaces mList wholesale. An empty JSON array gives size 0 and
                // routes to message 1.
                mList= JSON.parseArray(result,SellerOrderAllBean2.class);
                if(mList.isEmpty()){
                    handler.sendEmptyMessage(1);  //没有数据
                }else{
                    handler.sendEmptyMessage(0);  //有数据
                }
            }
            @Override
            public void onError(int errorCode, String msg) {
                // On error the spinner is stopped with SUCCEED and both lists are left unchanged.
                mPullRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                onDismisProDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_REFRESH_CODE is used when opening the order detail screen.
        if(requestCode==REQUEST_REFRESH_CODE) {
            // The reload keeps the current intStart, so orderList is cleared first only if
            // intStart is 0.
            getData();     //重新获取数据
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        isOne=true;
        // Resetting intStart to 0 makes handler replace orderList with the new first page instead
        // of appending.
        intStart=0;
        getData();
    }
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * This Handler is built on the thread that constructs the fragment, so the list and adapter
     * are touched only there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if(intStart==0) {
                        orderList.clear();
                    }
                    // With pages of 20, a page of 15 rows sets isEnd, while a full page of 20 does
                    // not.
                    if(mList.size()<10){
                        isEnd=true;
                    }
                    orderList.addAll(mList);
                    // 初始化Adapter
                    if(adapter==null) {
                        initAdapter();
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                    if(isOne) {
                        mPullRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    // Clearing isPrepared lets the scroll listener request the next page.
                    isPrepared=false;
                    break;
                case 1:
                    // An empty result sets the empty view. On a fresh load or refresh the old rows
                    // are dropped.
                    mPullListView.setEmptyView(mEmptyView);
                    if(intStart==0) {
                        orderList.clear();
                        if(adapter!=null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if(isOne) {
                        mPullRefreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    isPrepared=false;
                    break;
            }
        }

        // 初始化Adapter
        private void initAdapter() {
            // The adapter holds the orderList reference itself, so later clear and addAll calls
            // followed by notifyDataSetChanged update the rows.
            adapter=new SellerOrderAdapter2(getActivity(), orderList);
            mPullListView.setAdapter(adapter);
            adapter.setOnItemflOrderClickLitener(new SellerOrderAdapter2.OnItemflOrderClickLitener() {
                @Override
                public void onItemflOrderClick(View v, int position) {
                    // The dialog gets the tapped row's order id and amount. A successful change
                    // reloads from offset 0.
                    updatePriceDialog = new SellerUpdatePriceDialog(getActivity(), R.style.floag_dialog,orderList.get(position).getOrderId(),orderList.get(position).getAmount(),new JsonCallback() {
                        @Override
                        public void onSuccess(String result) {
                            intStart=0;
                            getData();
                        }
                        @Override
                        public void onError(int errorCode, String msg) {

                        }
                    });
                    updatePriceDialog.show();
                }
            });
            adapter.setOnItemAllOrderClickLitener(new SellerOrderAdapter2.OnItemAllOrderClickLitener() {
                @Override
                public void onItemAllOrderClick(View v, int position) {
                    SellerOrderAllBean2 bean = orderList.get(position);
                    Intent intent = new Intent(mContext, WaitPaySellerActivity.class);
                    intent.putExtra("seller_wait_pay_id", bean.getOrderId());
                    // The detail screen is opened for a result, so onActivityResult reloads the
                    // list when it returns.
                    startActivityForResult(intent, REQUEST_REFRESH_CODE);   //成功之后返回刷新数据
                }
            });
        }
    };

    private SellerUpdatePriceDialog updatePriceDialog;
    /**
     * These fields are declared after handler but are only read when its methods run, so the
     * declaration order does not matter.
     */
    private SellerOrderAdapter2 adapter;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing pending messages stops handleMessage from touching views after the fragment
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
