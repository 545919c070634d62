/*
 * Searches sellers by the keyword held in SearchResultShowActivity.search_keyword and shows them
 * in one of two layouts. onCreate calls getData, whose reply is parsed into list_buyer and posted
 * to the handler as message 200, which picks a layout by result count. With 1 to 9 results, or
 * none, it fetches hot sellers (201) and fills two lists inside a scroll view. With 10 or more, it
 * hides the scroll view and runs the paged runnable, whose replies (0 for the first page, 2 for
 * later ones) build list_buyer_two under the pull-to-refresh list. list_buyer is shared by both
 * paths and replaced on every reply, while isPrepared, isEnd and reloadTF gate paging and onclick
 * blocks repeated taps until onResume.
 */
package com.mirerex.zzht.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.SearchResultShowActivity;
import com.mirerex.zzht.adapter.SearchBuyerAdapter;
import com.mirerex.zzht.adapter.SearchRecommedBuyerAdapter;
import com.mirerex.zzht.bean.SearchBuyerBean;
import com.mirerex.zzht.bean.SearchRecommedBuyerBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullableListView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBuyerFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener{

    private View view;
    private MyListView all_search_buyer,recommed_buyer;
    private LinearLayout search_buyer_zhuanquan,search_buyer_no_data;
    /**
     * Holds only the latest server reply; each successful response replaces this reference with a
     * freshly parsed list rather than appending to it.
     */
    private List<SearchBuyerBean> list_buyer = new ArrayList<>();
    /**
     * Accumulated rows of the paged list and the data behind mTwoSearchBuyerAdapter; page 0
     * refills it, later pages append to it.
     */
    private List<SearchBuyerBean> list_buyer_two = new ArrayList<>();
    private SearchBuyerAdapter mSearchBuyerAdapter,mTwoSearchBuyerAdapter;
    private SearchRecommedBuyerAdapter mSearchBuyerRecommedAdapter;
    private List<SearchRecommedBuyerBean> list_recommed = new ArrayList<>();
    private TextView search_buyer_or,search_buyer_tv;
    private ScrollView search_scroll_view_buyer;
    private View contentView;
    /**
     * Scroll offset recorded when the scroll view comes to rest after a finger lift.
     */
    private int scrollY = 0;
    private Button btn_back_top_buyer;
    /**
     * Screen height in pixels, taken in onCreateView; doOnBorderListener only acts when the
     * content is at least this tall.
     */
    private int height;
    private Intent intent;
    private String url;
    /**
     * Page index sent as the page query parameter: 0 for the first page or a pull-down refresh,
     * incremented once per load-more.
     */
    private int startNum = 0;
    private int amountNum = 10;
    private Dialog followDialog;
    private int index , num = 1;
    private int list_num = 0;
    private PullableListView listView;
    private View footView;
    private TextView textBomVG;
    /**
     * True while a paged request is in flight, so neither scrolling nor pull-down starts a second
     * one; handler cases 0 and 2 clear it.
     */
    private boolean isPrepared = false;
    private ProgressBar progressBar;
    private PullToRefreshLayout refreshableView;
    private boolean isOnclick  = false;
    private LinearLayout linFootView;
    /**
     * Set when a paged request comes from refresh or scrolling, so case 0 can end the
     * pull-to-refresh animation.
     */
    private boolean reloadTF = false;


    /**
     * Set once a page shorter than 15 rows arrives, or the first page is empty; stops the scroll
     * listener from asking for more.
     */
    private boolean isEnd = false;


    /**
     * Blocks repeated taps on any list row from launching more than one seller page; onResume
     * clears it when the user comes back.
     */
    private boolean onclick = false;

    /**
     * Applies network replies to the views: callbacks parse into list_buyer and send only a
     * message code, and the list contents are read here.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // First page of the paged list, copied into list_buyer_two. A page is taken as
                // full at 15 rows: 0 rows shows the no-data view, 6 to 14 rows add the footer with
                // the no-more text, under 6 rows add no footer, and exactly 15 add the footer with
                // its spinner so more can load. For example 8 rows give the no-more footer and set
                // isEnd.
                case 0://第一页数据
                    list_buyer_two.clear();
                    num++;
                    for(int k = 0; k < list_buyer.size() ;k++){
                        list_buyer_two.add(list_buyer.get(k));
                    }
                    list_num = list_buyer.size();
                    isPrepared = false;
                    if(list_buyer_two.size()==0){
                        isEnd = true;
                        search_buyer_no_data.setVisibility(View.VISIBLE);
                    }else if(list_buyer_two.size()<15){
                        if(list_buyer_two.size()>=6){
                            textBomVG.setText(R.string.str_no_more);
                            progressBar.setVisibility(View.GONE);
                            // The footer is only ever added here; onRefresh removes it first, so a
                            // refresh does not add a second copy.
                            listView.addFooterView(footView);
                            linFootView.setVisibility(View.VISIBLE);
                        }
                        mTwoSearchBuyerAdapter.notifyDataSetChanged();
                        isEnd = true;
                    } else if(list_buyer_two.size()==15){
                        listView.addFooterView(footView);
                        mTwoSearchBuyerAdapter.notifyDataSetChanged();
                        linFootView.setVisibility(View.VISIBLE);
                    }
                    search_buyer_zhuanquan.setVisibility(View.GONE);
                    if(reloadTF){
                        refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    break;
                // Later pages are appended, and a page shorter than 15 rows turns the footer into
                // the no-more line and ends paging.
                case 2://上拉加更多
                    isPrepared = false;
                    if(list_buyer.size()==0||list_buyer.size()<15){
                        isPrepared = false;
                        textBomVG.setText(R.string.str_no_more);
                        isEnd = true;
                        progressBar.setVisibility(View.GONE);
                    }

                    for(int q = 0;q < list_buyer.size();q++){
                        list_buyer_two.add(list_buyer.get(q));
                    }

                    mTwoSearchBuyerAdapter.notifyDataSetChanged();

                    break;

                // Result count decides the layout. For example 4 results hide the paged list and
                // fetch recommendations, 0 results also show the no-seller text, and 12 results
                // switch to the paged list starting at page startNum.
                case 200://搜索结果返回
                    if(list_buyer.size()<10&&list_buyer.size()>0){
                        refreshableView.setVisibility(View.GONE);
                        getRecommed_buyer();
                    }else if(list_buyer.size()>=10){
                        // Emptying list_buyer keeps the scroll listener's size==15 test false, so
                        // no load-more starts before the first page reply arrives.
                        list_buyer.clear();
                        search_scroll_view_buyer.setVisibility(View.GONE);
                        new Thread(runnable).start();
                    }else if(list_buyer.size() == 0){
                        refreshableView.setVisibility(View.GONE);
                        search_buyer_or.setVisibility(View.VISIBLE);
                        search_buyer_or.setText(R.string.str_no_buyer);
                        getRecommed_buyer();

                    }

                    break;
                // Recommendations arrived: search results are bound only if any exist, and
                // setReommed always runs because it also handles the empty case.
                case 201:
                    if (list_buyer.size() > 0) {
                        setBuyer();
                    }
                        setReommed();

                    break;
                // arg1 picks the list to update (10 for search results, 20 for recommendations)
                // and arg2 the row; the row's follow flag flips between 0 and 1 and followDialog
                // is dismissed.
                case 202:
                    int chancleFollow = msg.arg1;
                    int postion = msg.arg2;
                    followDialog.dismiss();
                    if(chancleFollow==10){
                        if(list_buyer.get(postion).getIsFollow()==0){
                            list_buyer.get(postion).setIsFollow(1);
                        }else{
                            list_buyer.get(postion).setIsFollow(0);
                        }
                        mSearchBuyerAdapter.notifyDataSetChanged();
                    }else if(chancleFollow==20){
                        if(list_recommed.get(postion).getIsFollow()==0){
                            list_recommed.get(postion).setIsFollow(1);
                        }else{
                            list_recommed.get(postion).setIsFollow(0);
                        }
                        mSearchBuyerRecommedAdapter.notifyDataSetChanged();

                    }
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first search request starts here, before onCreateView has inflated the layout.
        getData();
    }

    //创建view
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_buyer, container, false);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Stored for doOnBorderListener's check of whether the content is taller than the screen.
        height = metric.heightPixels;
        initView();
        initView2();

        return view;
    }

    /**
     * Wires the paged list: the pull-to-refresh layout, the footer (added later by handler case
     * 0), the adapter over list_buyer_two and the near-bottom load trigger.
     */
    private void initView2() {

        listView = (PullableListView) view.findViewById(R.id.all_search_buyer2);
        refreshableView = (PullToRefreshLayout) view.findViewById(R.id.search_buyer_refreshable_view);
        refreshableView.setOnRefreshListener(this);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.live_list_footview, null);
        textBomVG = (TextView) footView.findViewById(R.id.live_bom_vg_text);
        progressBar = (ProgressBar) footView.findViewById(com.jcodecraeer.xrecyclerview.R.id.listview_foot_progress);
        linFootView = (LinearLayout)footView.findViewById(R.id.listview_foot_lin);
        mTwoSearchBuyerAdapter = new SearchBuyerAdapter(getActivity(), list_buyer_two);
        listView.setAdapter(mTwoSearchBuyerAdapter);
        mTwoSearchBuyerAdapter.setOnItemClickLitener(new SearchBuyerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!onclick) {
                    onclick = true;
                    // Opens the seller page for the tapped row, passing its user id as lookUserId
                    // and also storing it as the current host id.
                    intent = new Intent(mContext, UserLookMerchantsActivity.class);
                    intent.putExtra("lookUserId", String.valueOf(list_buyer_two.get(position).getUserId()));
                    CurLiveInfo.setHostID(list_buyer_two.get(position).getUserId() + "");
                    ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in,
                            R.anim.base_slide_remain);
                    startActivity(intent);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //滑到接近底部时加载下一页
                if (visibleItemCount + firstVisibleItem >= totalItemCount - 3) {
                    if (list_buyer.size() == 15 && !isEnd && !isPrepared) {
                        Log.i("sssd", "onscroll");
                        isPrepared = true;
                        reloadTF = true;
                        startNum = startNum + 1;
                        new Thread(runnable).start();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        if(!isPrepared){
            Log.i("sssd","这是下拉");
            isPrepared = true;
            reloadTF = true;
            startNum = 0;
            isEnd = false;
            listView.removeFooterView(footView);
            new Thread(runnable).start();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Fetches page startNum of the same seller search used by getData. Page 0 replies go to
     * handler case 0 and later pages to case 2; a non-200 code or a network error shows the
     * no-data view instead.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            RequestParams requestParams = new RequestParams();
            requestParams.addHeader("Authorization", "Bearer "
                    + MySelfInfo.getInstance().getToken());
            // Unlike getData, this URL carries the page number and the device info query string.
            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/sellers?qvalue=" + Uri.encode(SearchResultShowActivity.search_keyword) + "&page=" + startNum + "&" + SplaActivity.URL_DEVICE_INFO;
            JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    try {
                        JSONObject jsonObject = new JSONObject(string);
                        int resCode = jsonObject.getInt("res_code");
                        if (resCode == 200) {
                            list_buyer.clear();
                            String strData = jsonObject.getString("datas");
                            // fastjson builds a new list, so list_buyer now points at this page
                            // alone.
                            list_buyer = JSON.parseArray(strData, SearchBuyerBean.class);
                            if (startNum == 0) {
                                handler.sendEmptyMessage(0);
                            } else {
                                handler.sendEmptyMessage(2);
                            }

                        } else {

                            search_buyer_zhuanquan.setVisibility(View.GONE);
                            search_buyer_no_data.setVisibility(View.VISIBLE);
                            ToastUtils.showShort(getActivity(), R.string.str_qqsb);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String string) {
                    Log.i("sssd",string+code+"搜索买手错误返回");
                    search_buyer_zhuanquan.setVisibility(View.GONE);
                    search_buyer_no_data.setVisibility(View.VISIBLE);
                }
            });
        }

    };

    /**
     * Adds source_type and source_id extras to the intent and saves the same pair through
     * ToolFunUtil.saveSourceData.
     */
    private void dealOrderSouce(Intent intent, int type, int id) {
        intent.putExtra("source_type", type);
        intent.putExtra("source_id", id);
        ToolFunUtil.saveSourceData(getActivity(), type, id);
    }

    //填充搜索到的买手
    private void setBuyer() {
        mSearchBuyerAdapter = new SearchBuyerAdapter(getActivity(), list_buyer);
        all_search_buyer.setAdapter(mSearchBuyerAdapter);
        mSearchBuyerAdapter.setOnItemClickLitener(new SearchBuyerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!onclick) {
                    onclick = true;
                    intent = new Intent(mContext, UserLookMerchantsActivity.class);
                    intent.putExtra("lookUserId", String.valueOf(list_buyer.get(position).getUserId()));
                    CurLiveInfo.setHostID(list_buyer.get(position).getUserId() + "");
                    ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in,
                            R.anim.base_slide_remain);
                    startActivity(intent);
                    dealOrderSouce(intent, ZzhtConstants.ORDER_SOURCE_SHOP, list_buyer.get(position).getUserId());
                }
            }
        });
    }

    /**
     * Shows a progress dialog kept in followDialog, which handler case 202 dismisses.
     */
    private void showDialog() {
        followDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        followDialog.setContentView(R.layout.progress_dialog);
        followDialog.show();
    }

    //填充推荐买手
    private void setReommed() {
        search_buyer_zhuanquan.setVisibility(View.GONE);
        if (list_buyer.size() == 0 && list_recommed.size() == 0) {
            search_buyer_no_data.setVisibility(View.VISIBLE);
        } else {
            search_buyer_tv.setVisibility(View.VISIBLE);
            recommed_buyer.setVisibility(View.VISIBLE);
            mSearchBuyerRecommedAdapter = new SearchRecommedBuyerAdapter(getActivity(), list_recommed);
            recommed_buyer.setAdapter(mSearchBuyerRecommedAdapter);
            mSearchBuyerRecommedAdapter.setOnItemClickLitener(new SearchRecommedBuyerAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!onclick) {
                        onclick = true;
                        intent = new Intent(mContext, UserLookMerchantsActivity.class);
                        intent.putExtra("lookUserId", String.valueOf(list_recommed.get(position).getSellerId()));
                        CurLiveInfo.setHostID(list_recommed.get(position).getSellerId() + "");
                        ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in,
                                R.anim.base_slide_remain);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    private void initView() {
        all_search_buyer = (MyListView) view.findViewById(R.id.all_search_buyer);

        search_buyer_tv = (TextView) view.findViewById(R.id.search_buyer_tv);
        recommed_buyer = (MyListView) view.findViewById(R.id.recommed_buyer);

        search_buyer_or = (TextView) view.findViewById(R.id.search_buyer_or);
        search_buyer_zhuanquan = (LinearLayout) view.findViewById(R.id.search_buyer_zhuanquan);
        search_buyer_no_data = (LinearLayout) view.findViewById(R.id.search_buyer_no_data);
        // The no-data view doubles as a retry button: tapping it shows the spinner again and
        // reruns the whole search.
        search_buyer_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_buyer_no_data.setVisibility(View.GONE);
                search_buyer_zhuanquan.setVisibility(View.VISIBLE);
                getData();
            }
        });
        search_scroll_view_buyer = (ScrollView) view.findViewById(R.id.search_scroll_view_buyer);
        // The scroll view's first child is read once and later measured to tell how tall the
        // scrolled content is.
        if (contentView == null) {
            contentView = search_scroll_view_buyer.getChildAt(0);
        }
        // 抬手后轮询滚动位置，停止滚动时再判断是否显示回到顶部按钮
        search_scroll_view_buyer.setOnTouchListener(new View.OnTouchListener() {

            private int lastY = 0;
            // Fixed message code for the polling messages; the handler ignores any other code.
            private int touchEventId = -9983761;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        if (lastY == scroller.getScrollY()) {
                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }

            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                // Returning false leaves the touch for the ScrollView to scroll as usual.
                return false;
            }

            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                scrollY = scroller.getScrollY();
                doOnBorderListener();
            }

        });

        btn_back_top_buyer = (Button) view.findViewById(R.id.btn_back_top_buyer);
        btn_back_top_buyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted to the view's queue so the jump to the top runs after any pending layout
                // pass.
                search_scroll_view_buyer.post(new Runnable() {
                    @Override
                    public void run() {
                        search_scroll_view_buyer.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                btn_back_top_buyer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Unpaged keyword search that decides the layout. A 200 reply is parsed into list_buyer and
     * sent as message 200; any other code or a network error hides the spinner and shows the
     * tap-to-retry view.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer "
                + MySelfInfo.getInstance().getToken());
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/sellers?qvalue=" + Uri.encode(SearchResultShowActivity.search_keyword);
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {
                        list_buyer.clear();
                        String strData = jsonObject.getString("datas");
                        list_buyer = JSON.parseArray(strData, SearchBuyerBean.class);
                        handler.sendEmptyMessage(200);
                    } else {
                        search_buyer_zhuanquan.setVisibility(View.GONE);
                        search_buyer_no_data.setVisibility(View.VISIBLE);
                        ToastUtils.showShort(getActivity(), R.string.str_qqsb);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                search_buyer_zhuanquan.setVisibility(View.GONE);
                search_buyer_no_data.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Fetches hot sellers for the signed-in user's id into list_recommed and posts 201. A non-200
     * code hides the spinner and shows a toast, and an error only hides the spinner, so neither
     * shows the no-data view.
     */
    private void getRecommed_buyer() {
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer "
                + MySelfInfo.getInstance().getToken());
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/hotsellers?userId=" + MySelfInfo.getInstance().getId();
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {

                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int resCode = jsonObject.getInt("res_code");
                    if (resCode == 200) {
                        list_recommed.clear();
                        String strData = jsonObject.getString("datas");
                        list_recommed = JSON.parseArray(strData, SearchRecommedBuyerBean.class);
                        handler.sendEmptyMessage(201);
                    } else {
                        search_buyer_zhuanquan.setVisibility(View.GONE);
                        ToastUtils.showShort(getActivity(), R.string.str_qqsb);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                search_buyer_zhuanquan.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Back-to-top logic, used only when the content is at least a screen tall. At the bottom
     * (content height <= scrollY + viewport height) the button shows, below 5 px it hides, above
     * 30 px it shows, and from 5 to 30 px it is left as it was. For example content 3000, viewport
     * 1800, scrollY 1200 counts as the bottom.
     */
    private void doOnBorderListener() {
        if (contentView.getMeasuredHeight() >= (height)) {
            if (contentView != null && contentView.getMeasuredHeight() <= (search_scroll_view_buyer.getScrollY() + search_scroll_view_buyer.getHeight())) {
                // 底部
                btn_back_top_buyer.setVisibility(View.VISIBLE);
            } else if (search_scroll_view_buyer.getScrollY() < 5) {
                // 顶部
                btn_back_top_buyer.setVisibility(View.GONE);
            } else if (search_scroll_view_buyer.getScrollY() > (30)) {
                btn_back_top_buyer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the seller page re-enables taps on list rows.
        if (onclick) {
            onclick = false;
        }
    }


}
