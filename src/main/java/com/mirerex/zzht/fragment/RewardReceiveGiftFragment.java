/*
 * Shows a paged list of the gifts the user has received, fetched from the gifts API with type=1 in
 * pages of ten. getGiftData builds the request from startNum and amountNum. Its callback stores
 * the page in couList and posts Handler message 0 when startNum is 0 (first load or
 * pull-to-refresh) or 1 otherwise. The Handler then replaces or extends newList, the list the
 * adapter displays. isPrepared blocks a second request while one is pending, and isEnd stops
 * scroll paging once a short or failed page arrives.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.adapter.RewardReceiveGiftAdapter;
import com.mirerex.zzht.bean.ReceiveGiftBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对我的打赏收到的礼物
 */
public class RewardReceiveGiftFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener{
    private View view;
    private PullableListView listView;
    private LinearLayout linSize;
    private RewardReceiveGiftAdapter adapter;
    private Dialog proDialog;
    /**
     * Offset sent as the start parameter; 0 makes the response replace the list, any other value
     * makes it append.
     */
    private int startNum = 0;
    private int amountNum = 10;
    private PullToRefreshLayout refreshableView;
    private View footView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    private LinearLayout linFootView;
    /**
     * Backing list handed to the adapter once; it is only cleared and added to, never reassigned,
     * so notifyDataSetChanged sees every change.
     */
    private List<ReceiveGiftBean> newList = new ArrayList<>();
    /**
     * Holds only the latest page; its size being exactly 10 is what the scroll listener reads as
     * "a further page may exist".
     */
    private List<ReceiveGiftBean> couList = new ArrayList<>();
    /**
     * True once a page came back with fewer than ten items or a request failed; blocks scroll
     * paging until a refresh resets it.
     */
    private boolean isEnd = false;
    /**
     * In-flight guard: set before a refresh or scroll request and cleared by every handled
     * response path.
     */
    private boolean isPrepared = false;
    /**
     * Stays false for the first load, so refreshFinish is only called after the user has refreshed
     * or paged.
     */
    private boolean reloadTF = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first page is requested here, before onCreateView runs; the callbacks and Handler
        // later touch views created in initView.
        getGiftData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_reward_receive_gift, container, false);
        initView();
        return view;
    }

    private void initView() {
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        // The dialog stays up until a success or error response dismisses it.
        proDialog.show();

        listView = (PullableListView) view.findViewById(R.id.pl_reward_receivegift);
        linSize = (LinearLayout) view.findViewById(R.id.live_fmlist_no_receivegift);
        // The empty-state view doubles as a retry button: it hides itself, shows the dialog again
        // and refetches at the current startNum.
        linSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(linSize.getVisibility() == View.VISIBLE)
                    linSize.setVisibility(View.GONE);

                if(proDialog!=null&&!proDialog.isShowing())
                    proDialog.show();

                getGiftData();
            }
        });

        refreshableView = (PullToRefreshLayout) view.findViewById(R.id.prl_reward_receivegift);
        refreshableView.setOnRefreshListener(this);

        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);

        // The footer is added before setAdapter, as ListView requires on older Android versions;
        // it also counts in totalItemCount.
        listView.addFooterView(footView);

        adapter = new RewardReceiveGiftAdapter(getActivity(), newList);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With ten rows plus the footer, totalItemCount is 11, so this fires once
                // firstVisibleItem + visibleItemCount reaches 8.
                if((visibleItemCount+firstVisibleItem)>=totalItemCount-3&&couList.size()==10) {
                    if (!isEnd) {
                        if (!isPrepared) {
                            isPrepared = true;
                            reloadTF = true;
                            // Moving to the next offset makes the response go to message 1, which
                            // appends. For example, the second page requests start=10.
                            startNum += 10;
                            getGiftData();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Ignored while a request is pending; otherwise paging and the end flag are reset so the
        // reply replaces the whole list.
        if(!isPrepared){
            isPrepared = true;
            startNum = 0;
            amountNum = 10;
            reloadTF = true;
            isEnd = false;
            getGiftData();
        }
    }

    /**
     * Left empty because loading further pages is driven by the scroll listener instead.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * A no-argument Handler binds to the Looper of the thread that creates the fragment, normally
     * the main thread, so view updates run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {//0下拉刷新   1上拉加载
                case 0:
                    linSize.setVisibility(View.GONE);
                    newList.clear();
                    isPrepared = false;
                    linSize.setVisibility(View.GONE);
                    for (int i = 0; i < couList.size(); i++) {
                        newList.add(couList.get(i));
                    }
                    // No items: mark the end and show the empty-state view so the user can tap to
                    // retry.
                    if(newList.size() == 0){
                        isEnd = true;
                        adapter.notifyDataSetChanged();
                        linSize.setVisibility(View.VISIBLE);
                    }else if(newList.size()<10){
                        if(newList.size()>5){
                            textBomVG.setText("没有更多了");
                            progressBar.setVisibility(View.GONE);
                            linFootView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        isEnd = true;
                    }else if(newList.size()==10){
                        adapter.notifyDataSetChanged();
                        linFootView.setVisibility(View.VISIBLE);
                    }
                    // Stops the pull-to-refresh header after a user-started reload.
                    if(reloadTF){
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;

                case 1:
                    // A short page such as 4 items ends paging and hides the footer spinner; a
                    // full page of 10 leaves paging open.
                    if (couList.size() == 0 || couList.size() < 10) {
                        isPrepared = false;
                        textBomVG.setText("没有更多了");
                        isEnd = true;
                        progressBar.setVisibility(View.GONE);
                    } else if (couList.size() == 10) {
                        isPrepared = false;
                        isEnd = false;
                    }
                    for (int i = 0; i < couList.size(); i++) {
                        newList.add(couList.get(i));
                    }
                    isPrepared = false;
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private void getGiftData(){
        RequestParams rp = new RequestParams();
        // The server authorises the request by the logged-in user's bearer token.
        rp.addHeader("Authorization","Bearer "+ MySelfInfo.getInstance().getToken());
        final String url = "https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/gifts?userId="+MySelfInfo.getInstance().getId()+"&type=1&start="+startNum+"&amount="+amountNum;
        Log.i("sssd","收到的礼物url："+url);
        JsonRes.getInstance(getActivity()).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                Log.i("sssd","收到的礼物success："+string.toString());
                try {
                    JSONObject obj = new JSONObject(string);
                    // optInt yields 0 when res_code is missing, so such a reply takes the failure
                    // branch.
                    int res_code = obj.optInt("res_code");

                    if(proDialog!=null&&proDialog.isShowing())
                        proDialog.dismiss();

                    // getString throws JSONException if "datas" is absent; that exception is only
                    // printed.
                    if(res_code == 200){
                        couList.clear();

                        String strData = obj.getString("datas");
                        couList = JSON.parseArray(strData,ReceiveGiftBean.class);
                        // The offset used for this request decides whether the page replaces or
                        // extends the list.
                        if(startNum ==0){
                            handler.sendEmptyMessage(0);
                        }else{
                            handler.sendEmptyMessage(1);
                        }
                     }else{
                        // Clears the guard so a later refresh or scroll can retry; the refresh
                        // header is stopped only for a first-page request.
                        isPrepared = false;
                        if(reloadTF && startNum == 0){
                            refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        }
                        ToastUtils.showShort(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd",code+"--收到礼物error--"+string);
                if(proDialog!=null&&proDialog.isShowing())
                    proDialog.dismiss();
                isPrepared = false;
                if(reloadTF && startNum == 0){
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                // A failure also ends scroll paging; the empty-state retry view is shown only if
                // nothing has been loaded yet.
                isEnd = true;
                if(newList.size() == 0){
                    linSize.setVisibility(View.VISIBLE);
                }
                ToastUtils.showShort(getActivity());
            }
        });
    }
}
