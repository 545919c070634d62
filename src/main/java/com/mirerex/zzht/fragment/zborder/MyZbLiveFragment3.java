/*
 * Shows a seller's past broadcasts in a two-column staggered grid and pages through them from a
 * server endpoint, ten items per request. requestData builds the query from static fields of
 * MyZbAllLivePerActivity3 and the offset startNum. On success it parses the page into mList and
 * posts message 0 for the first page (replace) or 1 for later pages (append) to DataHandler, which
 * copies into newList, the list the adapter draws from; failures post -1 to show the empty view.
 * Item taps also go through the handler (55 for replays, 56 for other types), which fills the
 * static CurLiveInfo state and starts the matching player screen.
 */
package com.mirerex.zzht.fragment.zborder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.MyZbAllLivePerActivity3;
import com.mirerex.zzht.activity.preview.activity.PreViewDetailsActivity;
import com.mirerex.zzht.activity.shortvideo.ShortVideoPlayerActivity;
import com.mirerex.zzht.adapter.HomePageLiveRecyAdapter2;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.MyLiveBean;
import com.mirerex.zzht.bean.VideoFinishBean;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyListView;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The grid calls onLoadMore through the OnLoadDataListener interface when the user scrolls toward
 * the end of the list.
 */
public class MyZbLiveFragment3 extends BaseFragment implements
        CustomeRecyclerView.OnLoadDataListener {
    private View view;
    private Activity mContext;
    private HomePageLiveRecyAdapter2 adapter;
    private CustomeRecyclerView recyclerView;
    MyListView listview;
    private LinearLayout mLlempty;
    private ImageView imgBackTop;
    private boolean isRefreshing;
    private Intent intent;
    /**
     * Set to true just before a player screen is started from a tapped item, and cleared again in
     * onResume.
     */
    private boolean isFirstIn = false;
    /**
     * mList only ever holds the last page parsed, while newList collects every page shown; newList
     * is the adapter's own backing list, so it must be changed in place and never reassigned.
     */
    private List<MyLiveBean> mList = new ArrayList<>();
    private List<MyLiveBean> newList = new ArrayList<>();
    /**
     * startNum is the offset sent as "start" and amountNum is the page size sent as "amount"; with
     * a size of 10, the third page asks for start=20.
     */
    private int startNum = 0;
    private int amountNum = 10;
    private boolean isTF = false;
    private boolean isEnd = false;
    private boolean isOnclick = false;
    /**
     * Read by onLoadMore to decide whether the offset moves on; any failed or empty response sets
     * it to false.
     */
    private boolean mRequestSuccess = true;
    public static boolean isLogTF = false;

    /**
     * Created along with the fragment, so it runs on the Looper of the thread that builds the
     * fragment; every list and view change in this class is routed through it.
     */
    private DataHandler mHandler = new DataHandler(this);

    private LiveBean mLiveBean;

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * fragment in memory.
     */
    static class DataHandler extends Handler {
        WeakReference<MyZbLiveFragment3> wrfs;

        DataHandler(MyZbLiveFragment3 f3) {
            wrfs = new WeakReference<>(f3);
        }

        @Override
        public void handleMessage(Message msg) {
            final MyZbLiveFragment3 f3 = wrfs.get();
            // Messages are dropped once the fragment has been collected or detached, or its
            // activity is finishing, so no stale view or list is touched.
            if (f3 != null && f3.mContext != null && !f3.isDetached() && !f3.mContext.isFinishing()) {

                // Message 0 is the first page: the shown list is replaced outright, and the empty
                // view is shown only if that page left it with nothing.
                if (msg.what == 0) {
                    f3.newList.clear();
                    f3.newList.addAll(f3.mList);
                    f3.adapter.notifyDataSetChanged();
                    f3.isEnd = false;
                    if (!f3.newList.isEmpty()) {
                        f3.mLlempty.setVisibility(View.GONE);
                    } else {
                        f3.mLlempty.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == 1) {
                    int size = f3.mList.size();
                    for (int i = 0; i < size; i++) {
                        f3.newList.add(f3.mList.get(i));
                    }
                    f3.isTF = true;
                    f3.adapter.notifyDataSetChanged();
                } else if (msg.what == 55) {
                    // In "zbgozb" mode a VideoFinishBean event is posted here, and the host
                    // activity is finished after the new screen starts, so the player takes its
                    // place instead of stacking on top.
                    if (MyZbAllLivePerActivity3.strType2.equals("zbgozb")) {
                        EventBus.getDefault().post(new VideoFinishBean());
                    }
                    int positon = msg.arg1;
                    CurLiveInfo.setLiveId("" + f3.newList.get(positon).getLiveId());
                    CurLiveInfo.setHostID("" + MyZbAllLivePerActivity3.strZbId2);
                    CurLiveInfo.setHostName(MyZbAllLivePerActivity3.nickname_to_live);
                    CurLiveInfo.setYishou("" + f3.newList.get(positon).getOrderQuantity());

                    if (StringUtils.isBlank(MyZbAllLivePerActivity3.icon_to_live)) {
                        CurLiveInfo.setHostAvator("http://cdn.example/default_icon.png");
                    } else {
                        if (!MyZbAllLivePerActivity3.icon_to_live.contains("http://")) {
                            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + MyZbAllLivePerActivity3.icon_to_live);
                        } else {
                            CurLiveInfo.setHostAvator(MyZbAllLivePerActivity3.icon_to_live);
                        }
                    }

                    // The play URL is set only when the item has a stream; without one this branch
                    // does not call setPlayUrl at all.
                    if (f3.newList.get(positon).getStream() != null) {
                        CurLiveInfo.setPlayUrl(f3.newList.get(positon).getStream().getPlayBackUrl());
                    }
                    CurLiveInfo.setRoomNum(f3.newList.get(positon).getRoomId());
                    CurLiveInfo.setMembers(1);
                    CurLiveInfo.setAdmires(15);
                    CurLiveInfo.setImID(f3.newList.get(positon).getChatId());

                    CurLiveInfo.setAddress(f3.newList.get(positon).getAddress() + "");
                    CurLiveInfo.setLiveTitle(f3.newList.get(positon).getSubject());
                    CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + f3.newList.get(positon).getCoverImagePath());

                    // dealOrderSource must run before startActivity so the source extras are in
                    // the intent when the player receives it.
                    int liveId = f3.newList.get(positon).getLiveId();
                    Intent intent = new Intent(f3.mContext, PlayBackActivity.class);
                    intent.putExtra("id_status", 0);
                    MySelfInfo.getInstance().setIdStatus(0);

                    intent.putExtra("liveBean2", f3.mLiveBean);
                    intent.putExtra("ways", "receiver_back_live");
                    intent.putExtra("liveId", liveId + "");
                    f3.dealOrderSource(intent,ZzhtConstants.ORDER_SOURCE_PLAY,liveId);
                    f3.isFirstIn = true;
                    f3.startActivity(intent);
                    if (MyZbAllLivePerActivity3.strType2.equals("zbgozb")) {
                        f3.getActivity().finish();
                    }
                    f3.getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);

                } else if (msg.what == 56) {
                    if (MyZbAllLivePerActivity3.strType2.equals("zbgozb")) {
                        EventBus.getDefault().post(new VideoFinishBean());
                    }
                    int posi = msg.arg1;
                    int type = msg.arg2;

                    MySelfInfo.getInstance().setIdStatus(0);
                    CurLiveInfo.setHostID("" + MyZbAllLivePerActivity3.strZbId2);
                    CurLiveInfo.setHostName(MyZbAllLivePerActivity3.nickname_to_live);


                    if (StringUtils.isBlank(MyZbAllLivePerActivity3.icon_to_live)) {
                        CurLiveInfo.setHostAvator("http://cdn.example/default_icon.png");
                    } else {
                        if (!MyZbAllLivePerActivity3.icon_to_live.contains("http://")) {
                            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + MyZbAllLivePerActivity3.icon_to_live);
                        } else {
                            CurLiveInfo.setHostAvator(MyZbAllLivePerActivity3.icon_to_live);
                        }
                    }

                    CurLiveInfo.setLiveId(f3.newList.get(posi).getLiveId() + "");
                    CurLiveInfo.setRoomNum(f3.newList.get(posi).getRoomId());
                    CurLiveInfo.setMembers(1);
                    CurLiveInfo.setAdmires(15);
                    CurLiveInfo.setImID(f3.newList.get(posi).getChatId());

                    CurLiveInfo.setAddress(f3.newList.get(posi).getAddress() + "");
                    CurLiveInfo.setLiveTitle(f3.newList.get(posi).getSubject());
                    CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + f3.newList.get(posi).getCoverImagePath());
                    f3.isFirstIn = true;
                    // For any type other than 0 or 3, CurLiveInfo is filled and the finish and
                    // transition below still run, but no new screen is started.
                    if (type == 0) {
                        if (f3.newList.get(posi).getStream() != null) {
                            CurLiveInfo.setPlayUrl(f3.newList.get(posi).getStream().getRtmpPlayhUrl());
                        }
                        Intent intent = new Intent(f3.mContext, LiveTwoPlayActivity.class);
                        intent.putExtra("id_status", 0);
                        intent.putExtra("liveId", f3.newList.get(posi).getLiveId() + "");
                        f3.dealOrderSource(intent,ZzhtConstants.ORDER_SOURCE_LIVE,f3.newList.get(posi).getLiveId());
                        f3.startActivity(intent);
                    } else if (type == 3) {
                        if (f3.newList.get(posi).getStream() != null) {
                            CurLiveInfo.setPlayUrl(f3.newList.get(posi).getStream().getPlayBackUrl());
                        }
                        Intent intentv = new Intent(f3.mContext, ShortVideoPlayerActivity.class);
                        f3.dealOrderSource(intentv,ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO,f3.newList.get(posi).getLiveId());
                        f3.startActivity(intentv);
                    }

                    if (MyZbAllLivePerActivity3.strType2.equals("zbgozb")) {
                        f3.mContext.finish();
                    }
                    f3.mContext.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                } else if (msg.what == -1) {
                    if (f3.startNum == 0 || null == f3.newList
                            || f3.newList.isEmpty()) {
                        f3.mLlempty.setVisibility(View.VISIBLE);
                        f3.recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * The context is cast to Activity, so this fragment must be hosted by an Activity; mContext is
     * then used for starting screens and for the finishing checks in the handler.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_my_zb_live3, container, false);
        // initView has to run before requestData, because the response callback uses recyclerView
        // and the handler uses the adapter that initView creates.
        initView();
        requestData();
        return view;
    }

    private void initView() {
        recyclerView = (CustomeRecyclerView) view.findViewById(R.id.zball2_live_recyclerview);
        mLlempty = (LinearLayout) view.findViewById(R.id.zball2_live_list_no);
        // Tapping the empty view hides it, brings the grid back and repeats the request with the
        // current startNum.
        mLlempty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLlempty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                requestData();
            }
        });
        imgBackTop = (ImageView) view.findViewById(R.id.zball2_live_backtop);
        imgBackTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });

        // Pull-to-refresh is disabled and load-more is enabled, so in this setup new pages come in
        // only through onLoadMore.
        StaggeredGridLayoutManager staggerManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggerManager);
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(true);
        recyclerView.setLoadListener(this);
        // The adapter receives the newList reference itself, which is why the handler changes that
        // list in place and then calls notifyDataSetChanged.
        adapter = new HomePageLiveRecyAdapter2(mContext, newList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new HomePageLiveRecyAdapter2.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Taps are debounced by ToolFunUtil.NoDoubleClick; type 1 opens the preview
                // details directly, type 2 sends message 55, and any other type sends message 56
                // with the type in arg2, all carrying the position in arg1.
                if (ToolFunUtil.NoDoubleClick()) {
                    int type = newList.get(position).getType();
                    if (type == 1) {
                        intent = new Intent(getActivity(), PreViewDetailsActivity.class);
                        intent.putExtra("ygId", "" + newList.get(position).getLiveId());
                        intent.putExtra("typeYG", "banner");
                        startActivity(intent);
                    } else {
                        Message msg = Message.obtain();
                        if (type == 2) {
                            msg.what = 55;
                        } else {
                            msg.what = 56;
                            msg.arg2 = type;
                        }
                        msg.arg1 = position;
                        mHandler.sendMessage(msg);
                    }
                }
            }
        });
    }

    /**
     * Requests one page of history for seller strZbId2, starting at startNum and holding up to
     * amountNum items, with the device info query string appended.
     */
    private void requestData() {
        boolean isLog = ZZMainUtils.onIsLog();
        String userId = MyZbAllLivePerActivity3.strUserId2;
        // When ZZMainUtils.onIsLog() returns true, the user id is sent as "0" in place of
        // strUserId2.
        if (isLog) {
            userId = "0";
        }
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/hislives?sellerId=" + MyZbAllLivePerActivity3.strZbId2 + "&userId=" + userId + "&type=0&" + SplaActivity.URL_DEVICE_INFO + "&start=" + startNum + "&amount=" + amountNum;
        JsonRes.getInstance(mContext).getServiceRes(null, url,
                new JsonCallback() {
                    @Override
                    public void onSuccess(String string) {
                        if (mHandler != null) {
                            JSONObject resultObj = JsonHelper.loadJSON(string);
                            if (resultObj != null) {
                                int res_code = JsonHelper.getInt(resultObj,
                                        "res_code");
                                if (res_code == 200) {
                                    JSONArray resultArray = JsonHelper
                                            .getJSONArray(resultObj, "datas");
                                    // Only a 200 response with a non-empty "datas" array counts as
                                    // success; startNum decides whether the page replaces the list
                                    // (0) or is appended to it.
                                    if (resultArray != null
                                            && resultArray.length() > 0) {
                                        mRequestSuccess = true;
                                        mList.clear();
                                        mList = JSON.parseArray(
                                                resultArray.toString(),
                                                MyLiveBean.class);

                                        isTF = true;
                                        if (startNum == 0) {
                                            mHandler.sendEmptyMessage(0);
                                        } else {
                                            mHandler.sendEmptyMessage(1);
                                        }
                                    } else {
                                        // An empty page marks the end of the list with setNoMore
                                        // and counts as a failure, so the next load-more asks for
                                        // the same offset again.
                                        mRequestSuccess = false;
                                        recyclerView.setNoMore(true);
                                    }
                                } else {
                                    mRequestSuccess = false;
                                }
                            } else {
                                mRequestSuccess = false;
                            }

                            // Every failure path (an empty page, a non-200 code or unparsable
                            // JSON) ends here and posts -1 so the handler can decide whether to
                            // show the empty view.
                            if (!mRequestSuccess) {
                                isTF = true;
                                isEnd = true;
                                mHandler.sendEmptyMessage(-1);
                            }
                            // Both the load-more and refresh indicators are ended after every
                            // response, whether it succeeded or not.
                            stopLoading();
                        }
                    }

                    @Override
                    public void onError(int code, String string) {
                        // A transport error also posts -1 and keeps mRequestSuccess false, so
                        // startNum is not moved on by the next load-more.
                        mRequestSuccess = false;
                        stopLoading();
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(-1);
                        }
                    }
                });
    }

    /**
     * Ends both the load-more and the refresh spinners of the grid; it is safe to call whichever
     * one is active.
     */
    private void stopLoading() {
        recyclerView.loadComplete();
        recyclerView.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a player screen clears the flags that were set when the tap was
        // handled.
        isOnclick = false;
        if (isFirstIn) {
            isFirstIn = false;
        }
    }

    /**
     * Tags the intent with the order source type and item id as "source_type" and "source_id", and
     * saves the same pair through ToolFunUtil.saveSourceData.
     */
    public void dealOrderSource(Intent i,int type,int id){
        i.putExtra("source_type", type);
        i.putExtra("source_id", id);
        ToolFunUtil.saveSourceData(getActivity(), type, id);
    }

    /**
     * Removes every queued message, so a tap or a page result still waiting in the queue is not
     * handled after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Resets the offset to 0, so a successful response posts message 0 and replaces the whole
     * list; without a network, only the spinners are stopped.
     */
    @Override
    public void onRefresh() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            isRefreshing = true;
            startNum = 0;
            requestData();
        }
        stopLoading();
    }

    /**
     * Example: after a successful first page startNum is 0, so the next call requests start=10; if
     * that request fails, the call after it asks for start=10 again.
     */
    @Override
    public void onLoadMore() {
        if (NetUtils.isNetworkAvailable(mContext)) {
            isRefreshing = true;
            // Advances the offset before requesting. After a failed request the offset is kept,
            // so the next load-more asks for that page again.
            if (mRequestSuccess) {
                startNum = startNum + amountNum;
            }
            requestData();
        } else {
            stopLoading();
        }
    }
}
