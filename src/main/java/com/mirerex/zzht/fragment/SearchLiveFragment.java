/*
 * Searches lives by the keyword held in SearchResultShowActivity.search_keyword and shows the
 * results, plus a hot-lives recommendation grid when results are few or none. onCreate sends the
 * first search; its result reaches the handler as message 200, which picks a layout: 1–9 rows stay
 * in the scroll view with recommendations below (message 201), 10 or more switch to the
 * pull-to-refresh grid loaded page by page through runnable (messages 0 and 2), and 0 rows show a
 * no-live text with recommendations. Tapping an item fills the static CurLiveInfo and opens a
 * playback or short-video activity. Tapping its user area opens a user or merchant page. The
 * onclick flag blocks repeat taps until getLiveDe finishes a launch or onResume runs.
 */
package com.mirerex.zzht.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.myactivity.UserLookUserActivity;
import com.mirerex.zzht.activity.preview.activity.SearchResultShowActivity;
import com.mirerex.zzht.activity.shortvideo.ShortVideoPlayerActivity;
import com.mirerex.zzht.adapter.SearchLiveAdapter;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.bean.SearchLiveBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyGridView;
import com.mirerex.zzht.utils.MyScrollView;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.PullToRefreshLayout2;
import com.mirerex.zzht.utils.PullableGridView;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索直播
 */
public class SearchLiveFragment extends BaseFragment implements PullToRefreshLayout2.OnRefreshListener2, MyScrollView.OnScrollListener {
    private Dialog proDialog;
    private Dialog logweixinDialog;
    private Dialog logDialog;
    private View view;
    private View contentView;
    private LiveBean bean;
    private MyGridView all_search_live;
    private MyGridView recommed_live;
    private TextView search_live_or;
    private View all_search_view;
    private LinearLayout search_live_zhuanquan;
    private LinearLayout search_live_no_data;
    /**
     * Screen height in pixels, set in onCreateView; doOnBorderListener only manages the
     * back-to-top button when the content is at least this tall.
     */
    int height;
    /**
     * Holds the latest parsed response and is reassigned to a new list on each successful request,
     * so setlive builds a fresh adapter over whatever list the field points to at that moment.
     */
    private List<SearchLiveBean> list_live = new ArrayList<SearchLiveBean>();
    /**
     * Rows shown in the paged grid; mTwoSearchLiveAdapter wraps this same instance, so the handler
     * only clears and appends to it and never reassigns it.
     */
    private List<SearchLiveBean> list_live_two = new ArrayList<SearchLiveBean>();
    private SearchLiveAdapter mSearchLiveAdapter;
    /**
     * Reassigned on each hot-lives response; setReommed creates a new adapter over it every time.
     */
    private List<SearchLiveBean> list_recommed = new ArrayList<SearchLiveBean>();
    private SearchLiveAdapter mSearchLiveRecommedAdapter;
    private SharedPreferences ZzShare;
    private String UserName;
    private String url;
    private ScrollView scroll_search_view_live;
    private Button btn_back_top_live;
    private PullableGridView gridview;
    private SearchLiveAdapter mTwoSearchLiveAdapter;
    /**
     * Scroll offset recorded when the touch-stop polling decides the scroll view has settled.
     */
    private int scrollY = 0;
    private boolean isfirst = false;
    /**
     * Page index sent as the "page" parameter; 0 makes the response replace the grid rows (message
     * 0), any other value appends them (message 2).
     */
    private int startNum = 0;
    private int amountNum = 10;
    private int num = 1;
    private int list_num = 0;
    private MyScrollView pullablescrollview;
    private TextView textBomVG;
    private PullToRefreshLayout2 refreshableView;
    private TextView search_live_tv;
    private LinearLayout linSize;
    /**
     * Set true before a pull-down refresh or a scroll-triggered load starts, and cleared when
     * message 0 handles a first page; while true, onRefresh and onScroll start no request.
     */
    private boolean isPrepared = false;
    private boolean isOnclick = false;
    private boolean reloadTF = false;
    /**
     * Set when a later page comes back empty.
     */
    private boolean isEnd = false;
    private boolean olick = false;
    /**
     * True once no further pages are expected: a first page with fewer than 15 rows, or an empty
     * later page. onLoadMore then only ends the refresh animation.
     */
    private boolean loadF = false;
    private Intent intent;
    private int index;
    /**
     * Tap lock for navigation: set by the first tap, cleared by getLiveDe after a launch or by
     * onResume after returning.
     */
    private boolean onclick=false;

    /**
     * The search is requested at creation time; its callback and the handler later fill the views
     * created in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getData();
    }

    /**
     * Inflates the layout, records the screen height, reads the stored user name and wires both
     * result layouts.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search_live, container, false);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        height = metric.heightPixels;
        ZzShare = getActivity().getSharedPreferences("ZzhtShare", Context.MODE_PRIVATE);
        // A missing key yields the literal string "null", not a Java null.
        UserName = ZzShare.getString("ZzUserName", "null");
        initView();
        initView2();
        return view;
    }

    /**
     * Binds the short-result views, the retry tap on the no-data panel, the scroll-stop detection
     * and the back-to-top button.
     */
    private void initView() {
        all_search_live = (MyGridView) view.findViewById(R.id.all_search_live);
        search_live_tv = (TextView) view.findViewById(R.id.search_live_tv);
        recommed_live = (MyGridView) view.findViewById(R.id.recommed_live);
        search_live_or = (TextView) view.findViewById(R.id.search_live_or);
        all_search_view = view.findViewById(R.id.all_search_view);
        search_live_zhuanquan = (LinearLayout) view.findViewById(R.id.search_live_zhuanquan);
        search_live_no_data = (LinearLayout) view.findViewById(R.id.search_live_no_data);
        // Retry swaps the no-data panel for the loading panel and reissues the first search.
        search_live_no_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_live_no_data.setVisibility(View.GONE);
                search_live_zhuanquan.setVisibility(View.VISIBLE);
                getData();
            }
        });
        scroll_search_view_live = (ScrollView) view.findViewById(R.id.scroll_search_view_live);
        // Taken only once; this single child of the scroll view is the content whose measured
        // height doOnBorderListener compares.
        if (contentView == null) {
            //默认取第0子索引的view 如果非要第n个的可以在这里实现，0是默认的第一个view索引。
            contentView = scroll_search_view_live.getChildAt(0);
        }
        // Returns false so the ScrollView still scrolls normally. After the finger lifts, it polls
        // the scroll position every 5 ms until two reads in a row match, then treats the fling as
        // stopped.
        scroll_search_view_live.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;
            // Message what code that identifies these polling messages.
            private int touchEventId = -9983761;

            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    // Example: after a lift, lastY is 0 and the first poll reads 240, so it
                    // reschedules and stores 240. The next poll reads 240 again and calls
                    // handleStop. lastY keeps its value between gestures, so if nothing moved
                    // since the last stop, the first poll stops at once.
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
                // 手指抬起后开始检测滚动是否停止
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                return false;
            }

            // Records the settled offset and updates the back-to-top button's visibility for the
            // new position.
            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                scrollY = scroller.getScrollY();
                doOnBorderListener();
            }
        });
        btn_back_top_live = (Button) view.findViewById(R.id.btn_back_top_live);
        btn_back_top_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fullScroll is posted so it runs after any pending layout pass. The button is
                // hidden at once rather than waiting for a scroll-stop check.
                scroll_search_view_live.post(new Runnable() {
                    public void run() {
                        scroll_search_view_live.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                btn_back_top_live.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every network result reaches the views through this handler by what code: 200 is the first
     * search, 201 the recommendations, 0 the first page of the paged grid and 2 a later page. It
     * is bound to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            olick = true;
            switch (msg.what) {
                case 200:
                    // Example: 7 results stay in the scroll view and recommendations are fetched;
                    // 12 results are discarded here and reloaded page by page into the
                    // pull-to-refresh grid; 0 results show the no-live text and fetch
                    // recommendations.
                    if (list_live.size() < 10 && list_live.size() > 0) {
                        refreshableView.setVisibility(View.GONE);
                        getRecommed_live();
                    } else if (list_live.size() >= 10) {
                        // Cleared because runnable will replace it. The scroll view is hidden so
                        // only the paged grid remains visible.
                        list_live.clear();
                        scroll_search_view_live.setVisibility(View.GONE);
                        new Thread(runnable).start();
                    } else if (list_live.size() == 0) {
                        all_search_view.setVisibility(View.GONE);
                        refreshableView.setVisibility(View.GONE);
                        search_live_or.setVisibility(View.VISIBLE);
                        search_live_or.setText(R.string.str_no_live);
                        getRecommed_live();
                    }
                    break;
                // The short result grid is bound only when there are rows, but the recommendation
                // block is always evaluated.
                case 201:
                    if (list_live.size() > 0) {
                        setlive();
                    }
                    setReommed();
                    break;
                case 55:
                    int arg1 = msg.arg1;
                    int arg2 = msg.arg2;
                    break;
                // First page: rows are copied into list_live_two one by one, keeping the adapter's
                // list instance.
                case 0:
                    list_live_two.clear();
                    int size = list_live.size();
                    for (int i = 0; i < size; i++) {
                        list_live_two.add(list_live.get(i));
                    }
                    // 15 rows count as a full page. Exactly 15 keeps loading open (loadF false),
                    // while 0 to 14 closes it. Every matched branch clears isPrepared so another
                    // refresh may start. A size above 15 matches no branch and leaves both flags
                    // unchanged.
                    if (list_live.size() == 0) {
                        isPrepared = false;
                        loadF = true;
                    } else if (list_live.size() == 15) {
                        loadF = false;
                        isPrepared = false;
                    } else if (list_live.size() > 0 && list_live.size() < 15) {
                        loadF = true;
                        isPrepared = false;
                    }
                    // Hides the loading panel, refreshes the grid and ends the pull animation.
                    search_live_zhuanquan.setVisibility(View.GONE);
                    mTwoSearchLiveAdapter.notifyDataSetChanged();
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    break;
                // Later page: rows are appended. An empty page marks the end so onLoadMore stops
                // requesting.
                case 2:
                    if (list_live.size() != 0) {
                        for (int i = 0; i < list_live.size(); i++) {
                            list_live_two.add(list_live.get(i));
                        }
                        mTwoSearchLiveAdapter.notifyDataSetChanged();
                    } else {
                        loadF = true;
                        isEnd = true;
                    }
                    refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
                    break;
            }
        }
    };



    /**
     * First search, sent without a page parameter. A 200 response is parsed and passed on as
     * message 200. Other codes show the no-data panel and a toast, and a transport error shows the
     * no-data panel. A malformed body is only logged, so the panels stay as they were.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        //添加授权
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        //	添加自定义参数
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/lives?subject=" + Uri.encode(SearchResultShowActivity.search_keyword) + "&" + SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                JSONObject jsonObject = null;
                int resCode = 0;
                try {
                    jsonObject = new JSONObject(string);
                    resCode = jsonObject.getInt("res_code");
                    Log.e("sssd", "返回11" + string);
                    switch (resCode) {
                        case 200:
                            // clear empties the previous list object, which an adapter built by
                            // setlive may still hold, before the field is pointed at the newly
                            // parsed list.
                            list_live.clear();
                            String strData = jsonObject.getString("datas");
                            list_live = JSON.parseArray(strData, SearchLiveBean.class);
                            handler.sendEmptyMessage(200);
                            break;
                        default:
                            search_live_zhuanquan.setVisibility(View.GONE);
                            search_live_no_data.setVisibility(View.VISIBLE);
                            ToastUtils.showShort(getActivity());
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.e("sssd", "错误" + code + string);
                search_live_zhuanquan.setVisibility(View.GONE);
                search_live_no_data.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The paged grid gets one adapter, created here over list_live_two, so handler messages 0 and
     * 2 only need to notify it.
     */
    private void initView2() {
        gridview = (PullableGridView) view.findViewById(R.id.search_all_live2);
        refreshableView = (PullToRefreshLayout2) view.findViewById(R.id.search_live_refreshable_view);
        refreshableView.setOnRefreshListener2(this);
        mTwoSearchLiveAdapter = new SearchLiveAdapter(getActivity(), list_live_two);
        gridview.setAdapter(mTwoSearchLiveAdapter);
        mTwoSearchLiveAdapter.setOnItemClickLitener(new SearchLiveAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                String playStr = "";
                if (list_live_two.get(position).getStream() != null) {
                    playStr = list_live_two.get(position).getStream().getPlayBackUrl();

                }
                getLiveDe(list_live_two.get(position),list_live_two.get(position).getLiveId(), playStr, 2);
            }
        });
        mTwoSearchLiveAdapter.setOnItemOrderClickLitener(new SearchLiveAdapter.OnItemOrderClickLitener() {
            @Override
            public void onItemOrderClick(View view, int position) {
                // This grid always opens the merchant page, unlike setlive, which chooses by user
                // role. The lock is cleared only by onResume.
                if (!onclick) {
                    onclick=true;
                    intent = new Intent(mContext, UserLookMerchantsActivity.class);
                    intent.putExtra("lookUserId", String.valueOf(list_live_two.get(position).getUserId()));
                    CurLiveInfo.setHostID("" + list_live_two.get(position).getUserId());
                    ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Does nothing while the tap lock is held. It writes the chosen row into the static
     * CurLiveInfo, then chooses the activity by isVod: 1 opens PlayBackActivity tagged as a play
     * source, 0 opens ShortVideoPlayerActivity tagged as a short-video source. Any other value
     * launches nothing and leaves the lock set until onResume.
     */
    private void getLiveDe(SearchLiveBean searchLiveBean,int liveId, String playUrl, int types) {
        if (!onclick) {
            onclick = true;
            CurLiveInfo.setLiveId("" + liveId);
            CurLiveInfo.setPlayUrl(playUrl);
            CurLiveInfo.setAddress("" + searchLiveBean.getUserAddress());
            CurLiveInfo.setLiveTitle(searchLiveBean.getSubject());
            // The chat id is set to an empty string here, whereas getLiveDate takes it from the
            // detail response.
            CurLiveInfo.setImID("");
            // The cover path is stored relative to the ZZHT_URL_TEST base, so it is prefixed here.
            CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + searchLiveBean.getCoverImagePath());
            Intent intentv = null;
            int isVod = searchLiveBean.getIsVod();
            if (isVod == 1) {
                intentv = new Intent(getActivity(), PlayBackActivity.class);
                dealOrderSouce(intentv, ZzhtConstants.ORDER_SOURCE_PLAY, liveId);
            } else if (isVod == 0) {
                intentv = new Intent(getActivity(), ShortVideoPlayerActivity.class);
                dealOrderSouce(intentv, ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO, liveId);
            }
            // Extras tell the player the entry came from search and which live to load. The lock
            // is released right after the launch.
            if (intentv != null) {
                intentv.putExtra("ways", "search");
                intentv.putExtra("liveId", "" + liveId);
                startActivity(intentv);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                onclick = false;
            }
        }
    }

    /**
     * Fetches the full record for one live id and opens a player from it. Unlike getLiveDe, it
     * chooses by the detail's type: 2 opens playback, 3 opens short video. Errors are ignored.
     */
    private void getLiveDate(SearchLiveBean searchLiveBean,int liveId) {
        RequestParams rp = new RequestParams();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/" + liveId + "?&" + SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(getActivity()).getServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    if (string != null) {
                        JSONObject jsonObject = new JSONObject(string);
                        int res_code = jsonObject.getInt("res_code");
                        if (res_code == 200) {
                            JSONObject obj = jsonObject.getJSONObject("datas");
                            PreviewBean mPreviewBean = JSON.parseObject(obj.toString(), PreviewBean.class);
                            String playBackUrl = mPreviewBean.getStream().getPlayBackUrl();
                            // Shadows the parameter with the id returned by the server, which is
                            // what CurLiveInfo and the extras receive.
                            int liveId = mPreviewBean.getLiveId();
                            CurLiveInfo.setLiveId("" + liveId);
                            CurLiveInfo.setPlayUrl(playBackUrl);
                            CurLiveInfo.setAddress("" + mPreviewBean.getAddress());
                            CurLiveInfo.setLiveTitle(searchLiveBean.getSubject());
                            CurLiveInfo.setImID(mPreviewBean.getChatId());
                            CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + searchLiveBean.getCoverImagePath());
                            int type = mPreviewBean.getType();
                            Intent intent = null;
                            if (type == 2) {
                                intent = new Intent(getActivity(), PlayBackActivity.class);
                                dealOrderSouce(intent, ZzhtConstants.ORDER_SOURCE_PLAY, liveId);
                            } else if (type == 3) {
                                intent = new Intent(getActivity(), ShortVideoPlayerActivity.class);
                                dealOrderSouce(intent, ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO, liveId);
                            }
                            if (intent != null) {
                                intent.putExtra("ways", "search");
                                intent.putExtra("liveId", "" + liveId);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {

            }
        });
    }

    /**
     * Hides the loading panel. Builds the recommendation grid when either list has rows, so it
     * appears even when only the search list is non-empty.
     */
    private void setReommed() {
        search_live_zhuanquan.setVisibility(View.GONE);
        if (list_live.size() != 0
                || list_recommed.size() != 0) {
            search_live_tv.setVisibility(View.VISIBLE);
            recommed_live.setVisibility(View.VISIBLE);
            mSearchLiveRecommedAdapter = new SearchLiveAdapter(getActivity(), list_recommed);
            recommed_live.setAdapter(mSearchLiveRecommedAdapter);
            mSearchLiveRecommedAdapter.setOnItemClickLitener(new SearchLiveAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    String playStr = "";
                    if (list_recommed.get(position).getStream() != null) {
                        playStr = list_recommed.get(position).getStream().getPlayBackUrl();

                    }
                    getLiveDe(list_recommed.get(position),list_recommed.get(position).getLiveId(), playStr, 2);
                }
            });
            mSearchLiveRecommedAdapter.setOnItemOrderClickLitener(new SearchLiveAdapter.OnItemOrderClickLitener() {
                @Override
                public void onItemOrderClick(View view, int position) {
                    // Same lock as the other grids: one tap opens the merchant page, and further
                    // taps are ignored until onResume.
                    if (!onclick) {
                        onclick=true;
                        intent = new Intent(mContext, UserLookMerchantsActivity.class);
                        intent.putExtra("lookUserId", String.valueOf(list_recommed.get(position).getUserId()));
                        CurLiveInfo.setHostID("" + list_recommed.get(position).getUserId());
                        ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                        startActivity(intent);
                    }
                }
            });

        }
    }

    /**
     * Attaches the order-source category and the live id as extras.
     */
    private void dealOrderSouce(Intent intent, int type, int id) {
        intent.putExtra("source_type", type);
        intent.putExtra("source_id", id);
    }


    /**
     * Binds the short result grid with a new adapter over the current list_live object.
     */
    private void setlive() {
        mSearchLiveAdapter = new SearchLiveAdapter(getActivity(), list_live);
        all_search_live.setAdapter(mSearchLiveAdapter);
        mSearchLiveAdapter.setOnItemClickLitener(new SearchLiveAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                String playStr = "";
                if (list_live.get(position).getStream() != null) {
                    playStr = list_live.get(position).getStream().getPlayBackUrl();

                }
                getLiveDe(list_live.get(position),list_live.get(position).getLiveId(), playStr, 2);
            }
        });
        mSearchLiveAdapter.setOnItemOrderClickLitener(new SearchLiveAdapter.OnItemOrderClickLitener() {
            @Override
            public void onItemOrderClick(View view, int position) {
                if (!onclick) {
                    onclick=true;
                    // Role 0 opens the user page with the extra key "look_user_id"; any other role
                    // opens the merchant page with "lookUserId", because each target activity
                    // reads its own key.
                    if (list_live.get(position).getUserRole() == 0) {
                        intent = new Intent(mContext, UserLookUserActivity.class);
                        intent.putExtra("look_user_id", String.valueOf(list_live.get(position).getUserId()));
                    } else {
                        intent = new Intent(mContext, UserLookMerchantsActivity.class);
                        intent.putExtra("lookUserId", String.valueOf(list_live.get(position).getUserId()));
                    }
                    CurLiveInfo.setHostID("" + list_live.get(position).getUserId());
                    ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Paged search, started on a new Thread each time. startNum is read when the URL is built, so
     * callers set it before starting the thread. A non-200 code hides the loading panel and shows
     * a toast but does not end the refresh animation.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            RequestParams requestParams = new RequestParams();
            //添加授权
            requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            //	添加自定义参数
            url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/lives?subject=" + Uri.encode(SearchResultShowActivity.search_keyword) + "&page=" + startNum + "&" + SplaActivity.URL_DEVICE_INFO;
            JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    JSONObject jsonObject = null;
                    int resCode = 0;
                    try {
                        jsonObject = new JSONObject(string);
                        resCode = jsonObject.getInt("res_code");
                        Log.e("sssd", "返回" + string);
                        switch (resCode) {
                            case 200:
                                list_live.clear();
                                String strData = jsonObject.getString("datas");
                                list_live = JSON.parseArray(strData, SearchLiveBean.class);
                                // Page 0 replaces the grid rows (message 0); any later page
                                // appends (message 2).
                                if (startNum == 0) {
                                    handler.sendEmptyMessage(0);
                                } else {
                                    handler.sendEmptyMessage(2);
                                }
                                break;
                            default:
                                search_live_zhuanquan.setVisibility(View.GONE);
                                ToastUtils.showShort(getActivity());
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String string) {
                    Log.e("sssd", "错误" + code + string);
                    search_live_zhuanquan.setVisibility(View.GONE);
                }
            });

        }
    };

    /**
     * Fetches hot lives with no keyword; a 200 response becomes message 201, which builds the
     * recommendation grid.
     */
    private void getRecommed_live() {
        RequestParams requestParams = new RequestParams();
        //添加授权
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        //	添加自定义参数
        url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/hotlives";
        JsonRes.getInstance(getActivity()).getServiceRes(requestParams, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                JSONObject jsonObject = null;
                int resCode = 0;
                try {
                    jsonObject = new JSONObject(string);
                    resCode = jsonObject.getInt("res_code");
                    switch (resCode) {
                        case 200:
                            list_recommed.clear();
                            String strData = jsonObject.getString("datas");
                            list_recommed = JSON.parseArray(strData, SearchLiveBean.class);
                            handler.sendEmptyMessage(201);
                            break;
                        default:
                            search_live_zhuanquan.setVisibility(View.GONE);
                            ToastUtils.showShort(getActivity());
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                search_live_zhuanquan.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    // 判断是否滚动到边界
    private void doOnBorderListener() {
        // Only content at least one screen tall is considered. At the bottom (measured height ≤
        // scrollY + viewport) the button shows, below 5 px it hides, and past 30 px it shows.
        // Between 5 and 30 px it keeps its state. Example: content 3000, viewport 1800, scrollY
        // 1200 gives 3000 ≤ 3000, so it shows.
        if (contentView.getMeasuredHeight() >= height) {
            if (contentView != null && contentView.getMeasuredHeight() <= scroll_search_view_live.getScrollY() + scroll_search_view_live.getHeight()) {
                btn_back_top_live.setVisibility(View.VISIBLE);
            } else if (scroll_search_view_live.getScrollY() < 5) {
                btn_back_top_live.setVisibility(View.GONE);
            } else if (scroll_search_view_live.getScrollY() > 30) {
                btn_back_top_live.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pull-down reloads from page 0 unless a load is already flagged in progress.
     */
    @Override
    public void onRefresh(PullToRefreshLayout2 pullToRefreshLayout) {
        if (!isPrepared) {
            Log.i("sssd", "这是下拉");
            isPrepared = true;
            reloadTF = true;
            startNum = 0;
            new Thread(runnable).start();
        }
    }

    /**
     * Advances to the next page and fetches it, unless the end has been reached, in which case it
     * only ends the pull animation.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout2 pullToRefreshLayout) {
        Log.i("sssd", "onloadmore");
        if (!loadF) {
            Log.i("sssd", "onloadmore1234");
            startNum++;
            new Thread(runnable).start();
        } else {
            refreshableView.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }


    @Override
    public void onScroll(int scrollHeight) {
        // Remaining scroll distance is the child height minus the viewport. Example: child 5000,
        // viewport 1800 gives 3200; at scrollHeight 2100 only 1100 remains, which is ≤ 1200, so
        // the next page loads if the last batch had exactly 15 rows and no load is in progress.
        int height = pullablescrollview.getChildAt(0).getHeight() - pullablescrollview.getMeasuredHeight();
        if (height - scrollHeight <= 1200) {
            if (list_live.size() == 15) {
                if (!isPrepared) {
                    isPrepared = true;
                    reloadTF = true;
                    startNum++;
                    new Thread(runnable).start();
                }

            }
        }
    }

    /**
     * Returning from a launched activity releases the tap lock so items can be opened again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (onclick) {
            onclick = false;
        }
    }
}
