/*
 * Shows the signed-in user's orders requested with status=1 and type=0, fetched ten at a time,
 * with pull-to-refresh and paging that loads as the list scrolls. getData sends the GET with a
 * bearer token. Its success callback replaces list with the parsed page and posts message 0 for
 * the first page (startNum 0) or message 1 for a later page. The handler then copies or appends
 * that page into list1, which backs the adapter, and sets the footer and end state. The flags
 * isTF, isPrepared and isEnd decide when a new load may start, and onResume reloads from offset 0
 * after an order screen was opened.
 */
package com.mirerex.zzht.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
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
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity2;
import com.mirerex.zzht.activity.myactivity.WaitPostActivity;
import com.mirerex.zzht.adapter.AllOrderAdapter2;
import com.mirerex.zzht.bean.MyOrderAllBean;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitOrderFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener {
    private View view;
    private PullToRefreshLayout refreshableView;
    private PullableListView listView;
    private AllOrderAdapter2 adapter;
    private View footView;
    private TextView textBomVG;
    private ProgressBar progressBar;
    /**
     * Set once a response has been handled; onRefresh reloads only while this is true and clears
     * it first, so a second pull before the next first-page response is ignored.
     */
    private boolean isTF = false;
    private LinearLayout linFootView;
    private LinearLayout linListNo;
    private Dialog proDialog;
    /**
     * Set when an order is opened, so onResume knows to reload from the first page when the user
     * comes back.
     */
    private boolean onclick = false;
    /**
     * When true, the first-page handler ends the pull-to-refresh animation; scroll paging also
     * sets it.
     */
    private boolean reloadTF = false;
    private Intent intent;        //实例化Intent对象，用于跳转


    /**
     * list holds only the most recent page and is reassigned on each success. list1 accumulates
     * every shown page and is the adapter's backing list, so it is changed in place and never
     * reassigned.
     */
    private List<MyOrderAllBean> list = new ArrayList<>();
    private List<MyOrderAllBean> list1 = new ArrayList<>();   //数据
    /**
     * Offset sent as start; each scroll-triggered load advances it by amountNum's value of 10, and
     * refresh or resume resets it to 0.
     */
    private int startNum = 0;
    private int amountNum = 10;
    /**
     * True once a page shorter than 10 arrives; it blocks further scroll loads until refresh or
     * resume clears it.
     */
    private boolean isEnd = false;

    /**
     * True while a scroll-triggered load is pending, so repeated onScroll calls start only one
     * request; message 1 clears it.
     */
    private boolean isPrepared = false;
    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * constructs the fragment, where the view updates below run.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                isTF = true;
                // First page replaces the shown content. For example, 4 orders give list1 size 4,
                // and because 3 <= 4 < 10 the footer is added with its spinner hidden and isEnd is
                // set. With 2 orders no footer row is added.
                list1.clear();
                for (int i = 0; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
                if (list1.size() == 0) {
                    isEnd = true;
                    adapter.notifyDataSetChanged();
                    linListNo.setVisibility(View.VISIBLE);
                }
                //根据本次返回的条数决定是否显示FooterView
                else if (list.size() < 10) {
                    if (list.size() >= 3) {
                        textBomVG.setText("没有更多了");
                        progressBar.setVisibility(View.GONE);
                        listView.addFooterView(footView);
                    }
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                    isEnd = true;
                } else if (list1.size() == 10) {
                    listView.addFooterView(footView);
                    adapter.notifyDataSetChanged();
                    linFootView.setVisibility(View.VISIBLE);
                }
                if (reloadTF) {
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            } else if (msg.what == 1) {
                isTF = true;
                isPrepared = false;
                // Any later page shorter than 10, empty included, marks the end. For example,
                // offset 20 returning 7 orders appends those 7 and stops paging.
                if (list.size() == 0 || list.size() < 10) {
                    textBomVG.setText("没有更多了");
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_all_order, container, false);

        initEvent();

        getData();

        return view;
    }

    /**
     * Shows the progress dialog before the views are wired; getData's callbacks dismiss it.
     */
    private void initEvent() {
        proDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();

        refreshableView = (PullToRefreshLayout) view.findViewById(R.id.wait_pulltorefreshlayout);
        listView = (PullableListView) view.findViewById(R.id.wait_pullablelistView);
        refreshableView.setOnRefreshListener(this);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview,
                null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        // The spinner id comes from the xrecyclerview library's R class, not the app's.
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout) footView.findViewById(R.id.listview_foot_lin);

        linListNo = (LinearLayout) view.findViewById(R.id.allorder_list_no);
        // The empty-state view doubles as a retry button that reloads with the current startNum.
        linListNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linListNo.setVisibility(View.GONE);
                getData();
            }
        });

        adapter = new AllOrderAdapter2(getActivity(), list1);
        listView.setAdapter(adapter);

        // Adapter item clicks and ListView row clicks both open the order screen with the tapped
        // bean and set onclick.
        adapter.setOnItemClickLitener(new AllOrderAdapter2.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                onclick = true;
                Intent intent = new Intent(getActivity(), WaitPostActivity.class);
                intent.putExtra("waitorder", (Serializable) list1.get(position));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });

        // A second clickable area stores the seller's user id as a string in CurLiveInfo before
        // opening that user's page.
        adapter.setOnItemCivClickLitener(new AllOrderAdapter2.OnItemCivClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                intent = new Intent(getActivity(),
                        MyZbAllLivePerActivity2.class);
                intent.putExtra("strZBType", "ygzb");
                //获取主播id
                CurLiveInfo.setHostID(list1.get(position).getSeller().getUserId() + "");
                intent.putExtra("userid", list1.get(position).getSeller().getUserId());
                //跳转至个人主播页
                startActivity(intent);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past list1 belong to the footer row, which has no order behind it.
                if (position >= list1.size()) {
                    return;
                }
                onclick = true;
                Intent intent = new Intent(getActivity(), WaitPostActivity.class);
                intent.putExtra("waitorder", (Serializable) list1.get(position));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //滑动到距底部3项以内时加载下一页
                if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 3)) {
                    // A page size of exactly 10 means the last page was full; startNum is advanced
                    // before the request so the callback sends message 1.
                    if (list.size() == 10 && (!isEnd) && (isPrepared == false)) {
                        isPrepared = true;
                        reloadTF = true;
                        startNum += 10;
                        getData();
                    }
                }
            }
        });
    }

    private void getData() {
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // Paging uses the query's start and amount values; the user id and host constant form the
        // path.
        HttpRequest.get("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/shop/orders/" + MySelfInfo.getInstance().getId() + "?status=1&type=0&start=" + startNum + "&amount=" + amountNum, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    // The old page is cleared and then replaced by the parsed array, so list never
                    // mixes two responses.
                    list.clear();
                    proDialog.dismiss();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("res_code") == 200) {
                        JSONArray ary = obj.getJSONArray("datas");
                        list = JSON.parseArray(ary.toString(), MyOrderAllBean.class);
                        // Message choice depends only on startNum: offset 0 means replace,
                        // anything else means append.
                        if (startNum == 0) {
                            handler.sendEmptyMessage(0);
                        } else {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        // On a response code other than 200, only a toast is shown and no handler
                        // message is sent, so list1 stays as it was.
                        Toast.makeText(getActivity(), "网络数据请求错误，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                // The fragment may already be detached when the request fails, and then
                // getActivity returns null.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络数据请求错误，请稍后重试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after an order screen was opened, because the order may have changed there.
        if (onclick) {
            onclick = false;
            startNum = 0;
            amountNum = 10;
            isEnd = false;
            // The footer is removed before refetching from offset 0 because first-page handling
            // may add it again.
            listView.removeFooterView(footView);
            getData();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if (isTF) {
            isTF = false;
            reloadTF = true;
            amountNum = 10;
            startNum = 0;
            isEnd = false;
            // Refresh resets paging the same way onResume does, and reloadTF makes the handler
            // finish the refresh animation.
            listView.removeFooterView(footView);
            getData();
        }
    }

    /**
     * Left empty because paging runs from the scroll listener, not the layout's load-more gesture.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
