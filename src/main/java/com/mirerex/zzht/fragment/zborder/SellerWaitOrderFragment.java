/*
 * Shows the seller's orders requested with status=1 and type=1, loaded in pages of ten from the
 * shop orders endpoint with the current user's bearer token. Each response is parsed into list.
 * Only entries whose status is 1 are copied into list1, which backs the adapter. The HTTP callback
 * hands off to handler, which refreshes the adapter and ends the refresh spinner. The isTF flag is
 * set once a request finishes and cleared before load-more or resume reloads, so those paths start
 * at most one request per finished one. Tapping a row opens the detail screen with that order
 * bean.
 */
package com.mirerex.zzht.fragment.zborder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.myactivity.SellerWaitPostActivity;
import com.mirerex.zzht.adapter.SellerOrderAdapter;
import com.mirerex.zzht.bean.SellerOrderBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerWaitOrderFragment extends BaseFragment {


    /**
     * Bound to list1, so every change to list1 must be followed by notifyDataSetChanged, which
     * handler does.
     */
    private SellerOrderAdapter adapter;

    private View  view;
    private XRecyclerView recyclerView;
    private LinearLayout linListNo;
    /**
     * isTF is true only after the last request finished, either through handler or onFailure;
     * onLoadMore and onResume check it and clear it before requesting again.
     */
    private boolean isTF = false,isFirstIn = false;

    private List<SellerOrderBean> list = new ArrayList<>(); //从服务器获取所有的订单
    private List<SellerOrderBean> list1 = new ArrayList<>(); //筛选出状态为1的订单

    /**
     * startNum is the offset sent as start and amountNum the page size; refresh resets the offset
     * to 0 and load-more adds 10, so the third page asks start=20&amount=10.
     */
    private int startNum = 0,amountNum = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_seller_wait_order,container,false);

        // Views and the adapter must exist before getData, because its callback touches
        // recyclerView and list1.
        initEvent();

        getData();

        return view;
    }

    private void initEvent() {
        recyclerView = (XRecyclerView) view.findViewById(R.id.new_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);

        linListNo = (LinearLayout)view.findViewById(R.id.sellerwait_list_no);
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty placeholder doubles as a retry button that hides itself and requests
                // again at the current offset.
                linListNo.setVisibility(View.GONE);
                getData();
            }
        });

        adapter = new SellerOrderAdapter(getActivity(), list1);

        recyclerView.setAdapter(adapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                    amountNum = 10;
                    // Resetting to 0 makes onSuccess take the first-page branch, which replaces
                    // list1 instead of appending.
                    startNum = 0;
                    getData();
            }

            @Override
            public void onLoadMore() {
                // Ignores load-more while a request is still open, so scrolling cannot stack
                // duplicate pages.
                if(isTF){
                    isTF = false;
                    recyclerView.loadMoreComplete();
                    amountNum = 10;
                    startNum += 10;
                    getData();
                }
            }
        });

        adapter.setOnItemClickLitener(new SellerOrderAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                Log.i("sssd",position+"----position"+list1.size());

                Intent intent = new Intent(getActivity(), SellerWaitPostActivity.class);
                // Reads list1 at position minus one, so a click at position 1 opens the first
                // order.
                intent.putExtra("sellerwaitorder",list1.get(position-1));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

            }
        });

    }

    //获取订单
    private void getData() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

        // Example with startNum 10: the query ends in status=1&type=1&start=10&amount=10.
        HttpRequest.get("https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/orders/"+MySelfInfo.getInstance().getId()+
                "?status=1&type=1&start="+startNum+"&amount="+amountNum, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);

                try {
                    list.clear();

                    JSONObject obj = new JSONObject(s);
                if (obj.getInt("res_code") == 200){

                    JSONArray ary = obj.getJSONArray("datas");
                    list = JSON.parseArray(ary.toString(),SellerOrderBean.class);

                    // The first page replaces list1, and later pages append to it.
                    if(startNum == 0){
                        list1.clear();
                        for (int i=0;i<list.size();i++){
                            // Keeps only entries whose status is 1, on top of the status filter in
                            // the query.
                            if(list.get(i).getStatus() == 1){
                                list1.add(list.get(i));
                            }
                        }
                        handler.sendEmptyMessage(0);
                    }else{

                        for (int i=0;i< list.size();i++){
                            if (list.get(i).getStatus() == 1){
                                list1.add(list.get(i));
                         }
                      }
                        // An empty later page tells XRecyclerView to stop offering load-more.
                        if(list.size() ==0){
                            recyclerView.noMoreLoading();
                        }
                        handler.sendEmptyMessage(1);
                    }
                }else {
                    // A non-200 code only shows a toast, and no handler message is sent.
                    Toast.makeText(getActivity(),"网络不佳！",Toast.LENGTH_LONG).show();
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Toast.makeText(getActivity(),"请求失败！",Toast.LENGTH_LONG).show();
                // A failure stops the spinner and reopens isTF, so the next load-more or resume
                // can retry.
                recyclerView.refreshComplete();
                isTF = true;

            }
        });

    }

    /**
     * Built with the no-argument constructor during fragment construction, so it handles messages
     * on that thread's looper; what 0 means the first page and 1 a later page.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == 0){
                isTF = true;
                // The empty placeholder is only shown after a first-page load that left nothing in
                // list1.
                if(list1.size() == 0){
                    linListNo.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();

            }else if(msg.what == 1){

                isTF = true;
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();

            }else if(msg.what == 2){
                Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_SHORT).show();
            }

        };
    };


    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation is skipped because isTF stays false until the initial
        // load ends; later resumes, such as returning from the detail screen, reload the first
        // page.
        if(isTF){
            isTF = false;
            startNum = 0;
            amountNum = 10;
            getData();
        }
    }
}
