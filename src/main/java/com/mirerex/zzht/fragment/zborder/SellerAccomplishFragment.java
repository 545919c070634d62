/*
 * Shows a seller's orders with status 3 in a pull-to-refresh XRecyclerView, fetched ten at a time
 * from the shop orders endpoint with the user's bearer token. getData requests the page at
 * startNum and copies the status-3 entries of the response into list1, which backs the adapter. It
 * then posts a Handler message that refreshes the list and sets isTF. Load-more and onResume only
 * run while isTF is set, and they clear it when they start a request. Pull-to-refresh and resume
 * reset paging to offset 0, which replaces list1, while later pages are appended.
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
import com.mirerex.zzht.activity.myactivity.SellerAccomplisthActivity;
import com.mirerex.zzht.adapter.SellerOrderAdapter;
import com.mirerex.zzht.bean.SellerOrderBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerAccomplishFragment extends BaseFragment{
    private XRecyclerView recyclerView;
    private SellerOrderAdapter adapter;
    private LinearLayout linListNo;
    /**
     * Set by the Handler after each handled response; load-more and onResume only fetch while it
     * is true and clear it when they start.
     */
    private boolean isTF = false;
    private View view;
    private boolean isFirstIn = false;
    /**
     * Holds the page parsed from the last response; getData reassigns it with a new list, so it
     * cannot be the list the adapter holds.
     */
    private List<SellerOrderBean> list = new ArrayList<>();
    /**
     * Backs the adapter: rebuilt when startNum is 0, appended to otherwise, and only ever receives
     * orders whose status is 3.
     */
    private List<SellerOrderBean> list1 = new ArrayList<>();
    /**
     * Offset of the page to request; grows by 10 per load-more and returns to 0 on refresh or
     * resume.
     */
    private int startNum = 0;
    private int amountNum = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_seller_accomplish, container, false);
        // Views, adapter and listeners must exist before the first request, because its response
        // handling touches recyclerView, adapter and linListNo.
        initEvent();
        getData();
        return view;
    }

    private void initEvent() {
        recyclerView = (XRecyclerView) view.findViewById(R.id.new_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(25);
        linListNo = (LinearLayout) view.findViewById(R.id.selleraccom_list_no);
        // The empty view doubles as a retry button: tapping it hides it and requests again at the
        // current offset.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                getData();
            }
        });
        adapter = new SellerOrderAdapter(getActivity(),list1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resets to the first page without checking isTF, so its response
                // rebuilds list1.
                amountNum = 10;
                startNum = 0;
                getData();
            }

            @Override
            public void onLoadMore() {
                // Runs only after the previous response was handled; clearing isTF first keeps
                // repeated load-more callbacks from requesting the same page twice. With startNum
                // 10, for example, the next request asks for start=20.
                if(isTF){
                    isTF = false;
                    // The load-more indicator is dismissed at once; new rows appear when the
                    // Handler notifies the adapter.
                    recyclerView.loadMoreComplete();
                    amountNum = 10;
                    startNum = startNum+10;
                    getData();
                }

            }
        });
        //点击监听器
        adapter.setOnItemClickLitener(new SellerOrderAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view,int position) {
                Log.i("sssd",position+"----position"+list1.size());
                // The tapped order is sent whole to SellerAccomplisthActivity; the Serializable
                // cast throws ClassCastException unless SellerOrderBean implements Serializable.
                Intent intent = new Intent(getActivity(),SellerAccomplisthActivity.class);
                // 列表头部占一个位置，因此下标减一
                intent.putExtra("selleraccomplisth",(Serializable) list1.get(position-1));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });

    }

    /**
     * 获取已确认订单信息
     */
    private void getData(){
        final RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // The query fixes status=3 and type=1 and appends the paging window from startNum and
        // amountNum.
        String url = "https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/shop/orders/"+MySelfInfo.getInstance().getId()+"?status=3&type=1&start="+startNum+"&amount="+amountNum;
        HttpRequest.get(url, rparams, new StringHttpRequestCallback(){
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd",s+"-----");
                try {
                    list.clear();

                    JSONObject obj = new JSONObject(s);
                    if(obj.getInt("res_code")==200){
                        JSONArray ary = obj.getJSONArray("datas");
                        // fastjson returns a new list here, so the clear above only emptied the
                        // previous page's object.
                        list = JSON.parseArray(ary.toString(),SellerOrderBean.class);
                        Log.i("sssd",list.size()+"这是list的数量");
                        // Offset 0 means a first load or refresh, so list1 is rebuilt and message
                        // 0 may show the empty view.
                        if(startNum==0){
                            list1.clear();
                            for (int i = 0; i < list.size(); i++) {
                                // The request already asks for status 3, but entries are still
                                // filtered here before display.
                                if(list.get(i).getStatus()==3){
                                    list1.add(list.get(i));
                                }
                            }
                            handler.sendEmptyMessage(0);
                        }else {
                            for (int i = 0; i < list.size(); i++) {
                                if(list.get(i).getStatus()==3){
                                    list1.add(list.get(i));
                                }
                            }
                            // An empty later page tells the XRecyclerView that paging has ended.
                            if(list.size()==0){
                                recyclerView.noMoreLoading();
                            }
                            handler.sendEmptyMessage(1);
                        }
                    }else{
                        // getActivity returns null once the fragment is detached, so the toast is
                        // skipped then.
                        if(getActivity()!=null){
                            Toast.makeText(getActivity(),"网络数据请求错误，请稍后重试",Toast.LENGTH_LONG).show();
                        }
                        // Even on an error code, message 1 re-enables paging and stops the refresh
                        // spinner.
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Log.i("sssd",errorCode+"---"+msg);
                // Rolls back the offset advanced by load-more so the failed page is asked for
                // again: if start=20 fails, startNum becomes 10 and the next load-more retries 20.
                if(startNum>0){
                    startNum = startNum-10;
                }
                if(getActivity()!=null){
                    Toast.makeText(getActivity(),"网络数据请求错误，请稍后重试",Toast.LENGTH_LONG).show();
                }
                handler.sendEmptyMessage(1);
            }
        });
    }
    /**
     * Created without a Looper, so it is bound to the thread that creates the fragment and applies
     * all view changes there; messages 0 and 1 both set isTF and finish the refresh.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                isTF = true;
                // Only the first-page message can show the empty view; an empty later page leaves
                // the list as it is.
                if(list1.size()==0){
                    linListNo.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
            }else if(msg.what==1){
                isTF = true;
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
            }else if(msg.what==2){
                Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_SHORT).show();
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // isTF is still false when the resume right after creation runs, so this reload only
        // happens once a response has been handled.
        if(isTF){
            isTF = false;
            startNum = 0;
            amountNum=10;
            getData();
        }
    }
}
