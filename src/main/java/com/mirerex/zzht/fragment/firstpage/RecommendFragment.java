/*
 * Shows one video category as a paged list that is fetched 20 entries at a time from the server,
 * using the catalog id and video type this fragment was created with. onRefresh, onLoadMore and
 * the reload button set the offset mStartNum and the isRefresh flag, then call getLiveData. Its
 * callback parses the "datas" array into mList and posts a result code to RefreshHandler. On the
 * main thread the handler merges mList into mAdapterList and either updates the adapter through
 * setData2View or shows the error stub. Like and follow events from EventBus update matching beans
 * in place. Tapping an item fills CurLiveInfo, then either opens the live player or passes the
 * list, position and playback URL to the selectDataListener.
 */
package com.mirerex.zzht.fragment.firstpage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.adapter.SpacesItemDecoration;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.fragment.firstpage.live.LiveFragmentAdapter;
import com.mirerex.zzht.fragment.firstpage.recommend.RecommendAdapter;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonNetUtil;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.net.event.FollowEvent;
import com.mirerex.zzht.utils.net.event.LikeEvent;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;
import com.mirerex.zzht.zzhtpresenters.ZZMethodHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as both the adapter's item-click callback and the list's refresh and load-more callback;
 * the first request is made by the initData override.
 */
public class RecommendFragment extends LazyFragment implements RecommendAdapter.OnItemClickListener, CustomeRecyclerView.OnLoadDataListener {
    /**
     * These codes are the message "what" values handled by RefreshHandler; getLiveData also
     * compares mStartNum against REFRESH_CODE, so offset 0 counts as the first page.
     */
    private static final int REFRESH_CODE = 0;
    private static final int LOADMORE_CODE = 1;
    private static final int LOAD_NO_MORE_CODE = 2;
    private static final int LOAD_ERROR_CODE = -1;
    /**
     * VIDEO_TYPE_PLAY (2) selects a linear list with LiveFragmentAdapter, and any other type
     * selects a two-column staggered grid with RecommendAdapter; onClickVideo branches on all
     * three values.
     */
    private static final int VIDEO_TYPE_LIVE = 0;
    private static final int VIDEO_TYPE_PLAY = VIDEO_TYPE_LIVE + 2;
    private static final int VIDEO_TYPE_SHORT_VIDEO = VIDEO_TYPE_LIVE + 3;
    private CustomeRecyclerView mListView;
    /**
     * Holds only the page parsed most recently; mAdapterList is the accumulated list that the
     * adapter reads.
     */
    private List<LiveBean> mList = null;
    private Context mContext;
    private View mConvertView;
    /**
     * Offset of the next request; each load-more advances it by mAmountNum, giving 0, 20, 40 and
     * so on.
     */
    private int mStartNum = 0;
    private int mAmountNum = 20;
    /**
     * True for a pull refresh or reload, which replaces the list with a full notify; false for
     * load-more, which inserts a range. It starts false, so the first lazy load goes through the
     * load-more branches of the error handling.
     */
    private boolean isRefresh;
    private ImageView mReloadView;
    private RecyclerView.Adapter mAdapter;
    /**
     * The adapter keeps this reference, so the list must be changed in place rather than replaced.
     */
    private List<LiveBean> mAdapterList;
    private int catalogId;
    private ViewStub mErrorStub;
    private LinearLayout mllErrorLayout;
    private int videoType;
    private RefreshHandler mRefreshHandler = null;
    private Dialog mProDialog;
    private String mVersionName;
    private int mIndex;

    /**
     * The tab position is stored under "type" and read back as mIndex. The listener is set
     * directly on the instance rather than in the bundle.
     */
    public static RecommendFragment newInstance(int position, int videoType, int catalogId, selectDataListener listener) {
        RecommendFragment tabFragment = new RecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        bundle.putInt("catalogId", catalogId);
        bundle.putInt("videoType", videoType);
        tabFragment.setSelectListener(listener);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIndex = getArguments().getInt("type");
        catalogId = getArguments().getInt("catalogId");
        videoType = getArguments().getInt("videoType");
        // Created here on the main thread, so its messages are handled on the main looper.
        mRefreshHandler = new RefreshHandler(this);

    }

    /**
     * Finds the first bean whose live id matches, adds one to its like count, marks it liked and
     * stops at that bean.
     */
    @Subscribe
    public void onLikeEvent(LikeEvent event) {
        if (event != null) {
            int liveId = event.getLiveId();
            if (mAdapterList != null && !mAdapterList.isEmpty()) {
                for (int i = 0; i < mAdapterList.size(); i++) {
                    LiveBean bean = mAdapterList.get(i);
                    if (bean.getLiveId() == liveId) {
                        bean.setLike(bean.getLike() + 1);
                        bean.setIsLike(1);
                        return;
                    }
                }
            }
        }
    }

    //关注-取消事件
    @Subscribe
    public void onFollowEvent(FollowEvent event) {
        // Only successful events are applied. Every bean whose host user id matches is updated,
        // because one host can appear in several entries.
        if (event.isOk()) {
            int id = event.getFolloweredId();
            if (mAdapterList != null && !mAdapterList.isEmpty()) {
                for (int i = 0; i < mAdapterList.size(); i++) {
                    if (mAdapterList.get(i) != null) {
                        LiveBean mBean = mAdapterList.get(i);
                        if (mBean != null && mBean.getUserDTO() != null) {
                            if (id == mBean.getUserDTO().getUserId()) {
                                mBean.getUserDTO().setIsFollow(event.isFollow() ? 1 : 0);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mConvertView = inflater.inflate(R.layout.fragment_recommend, container, false);
        // The activity is used as context; init() needs it to read the version name.
        mContext = getActivity();
        initView();
        init();
        return mConvertView;
    }

    /**
     * 初始化控件和一些资源
     */
    private void initView() {
        mListView = (CustomeRecyclerView) mConvertView.findViewById(R.id.rcv_first_list);
        mErrorStub = (ViewStub) mConvertView.findViewById(R.id.vb_error_layout_stub);
        // The layout manager is chosen by videoType, matching the adapter choice in setData2View.
        RecyclerView.LayoutManager manager = (videoType != VIDEO_TYPE_PLAY
                ? new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                : new LinearLayoutManager(getContext()));
        mListView.setLayoutManager(manager);
        mListView.setEnableLoadMore(true);
        mListView.addItemDecoration(new SpacesItemDecoration(8));

        mListView.setLoadListener(this);
        // With no item animator, notify calls update rows without animation.
        mListView.setItemAnimator(null);

    }

    /**
     * 初始化一些资源
     */
    private void init() {
        mAdapterList = new ArrayList<>();
        mList = new ArrayList<>();
        // The version name is appended to every list request as app_version.
        mVersionName = ZZMethodHelper.getVersionName(mContext);
    }

    /**
     * 显示加载框
     */
    private void showLoadingDialog() {
        // Dismisses any dialog that is showing, then reuses a single Dialog instance. It is not
        // shown when the activity is missing or finishing.
        hideProDialog();
        if (mProDialog == null) {
            mProDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        }
        mProDialog.setContentView(R.layout.progress_dialog);

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        mProDialog.show();
    }

    /**
     * 隐藏加载框
     */
    private void hideProDialog() {
        // Skips the dismiss when the activity is missing or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        if (mProDialog != null && mProDialog.isShowing()) {
            mProDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        showLoadingDialog();

        getLiveData();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * 进入页面时刷新recyclerview
     */
    public void autoRefresh() {
        // Triggers the list's refresh only when this tab is visible to the user and its view has
        // been built; VideoTabFragment.autoRefresh calls this on every child.
        if ((getUserVisibleHint() && mListView != null)) {
            mListView.autoRefresh();
        }
    }

    /**
     * 获取网络请求数据
     */
    public void getLiveData() {
        // start and amount carry the offset and page size, and type carries videoType; the "推荐"
        // tab is built with catalogId 0.
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/liveslist?catalogId=" + catalogId + "&start=" + mStartNum + "&amount=" + mAmountNum + "&userId=" + MySelfInfo.getInstance().getId() + "&" + SplaActivity.URL_DEVICE_INFO + "&app_version=" + mVersionName + "&type=" + videoType;
        JsonRes.getInstance(mContext).getServiceRes(new RequestParams(), url, new JsonCallback() {
            @Override
            public void onSuccess(String response) {
                hideProDialog();
                if (mList != null) {
                    mList.clear();
                }
                if (mRefreshHandler != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("datas");
                        // fastjson builds a new list here, so the list cleared above is replaced,
                        // not refilled.
                        mList = JSON.parseArray(jsonArray.toString(), LiveBean.class);
                        // At offset 0, a non-empty page replaces the list and an empty page shows
                        // the error view. At a higher offset, an empty page only hides the error
                        // view, and a non-empty page is appended.
                        if (mStartNum == REFRESH_CODE) {
                            if (mList.size() > 0) {
                                mRefreshHandler.sendEmptyMessage(REFRESH_CODE);
                            } else {
                                mRefreshHandler.sendEmptyMessage(LOAD_NO_MORE_CODE);
                            }
                        } else if (mStartNum > 0) {
                            if (mList.isEmpty()) {
                                mRefreshHandler.sendEmptyMessage(LOAD_NO_MORE_CODE);
                            } else {
                                mRefreshHandler.sendEmptyMessage(LOADMORE_CODE);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Every failure is reported through LOAD_ERROR_CODE; the handler then uses
                // isRefresh and mStartNum to choose between a toast, an offset rollback and the
                // error view.
                hideProDialog();
                if (mRefreshHandler != null) {
                    mRefreshHandler.sendEmptyMessage(LOAD_ERROR_CODE);
                }

            }
        });
    }

    /**
     * The first call creates the adapter over mAdapterList and attaches this fragment as the click
     * listener. Later calls only notify, because the handler has already changed mAdapterList in
     * place.
     */
    private void setData2View() {
        if (mAdapter == null) {
            mAdapter = videoType != VIDEO_TYPE_PLAY ? new RecommendAdapter(mAdapterList, mContext)
                    : new LiveFragmentAdapter(mContext, getActivity(), R.layout.item_home_live, mAdapterList);
            mListView.setAdapter(mAdapter);

            if (mAdapter instanceof RecommendAdapter) {
                ((RecommendAdapter) mAdapter).setItemClickListener(this);
            }
            if (mAdapter instanceof LiveFragmentAdapter) {
                ((LiveFragmentAdapter) mAdapter).setItemClickListener(this);

            }
        } else {

            int allCount = mAdapterList.size();
            int size = mList.size();
            // After a refresh the list was cleared and refilled, so every row may have changed.
            if (isRefresh) {
                mAdapter.notifyDataSetChanged();
            } else {
                // size is the page just appended. For example, 20 old plus 20 new gives allCount
                // 40, so the notified range starts at 40 - 20 = 20.
                mAdapter.notifyItemRangeInserted(allCount - size, size);

            }
        }

    }

    @Override
    public void onClickVideo(int type, int position) {
        // Host details are copied into the static CurLiveInfo before either the player activity or
        // the listener reads them.
        LiveBean liveBean = mAdapterList.get(position);
        CurLiveInfo.setHostID(liveBean.getUserDTO().getUserId() + "");// 主播UserId
        CurLiveInfo.setHostName(liveBean.getUserDTO().getNickname() + "");// 主播昵称
        CurLiveInfo.setYishou(liveBean.getOrderQuantity() + "");// 抢单人数
        if (StringUtils.isBlank(liveBean.getUserDTO().getIcon())) {//主播头像
            CurLiveInfo.setHostAvator("http://images.example/default_icon.png");
        } else if (!liveBean.getUserDTO().getIcon().contains("http://")) {
            CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + liveBean.getUserDTO().getIcon());
        } else {
            CurLiveInfo.setHostAvator(liveBean.getUserDTO().getIcon());
        }
        CurLiveInfo.setAddress(liveBean.getAddress() + "");// 直播地点
        CurLiveInfo.setLiveId(liveBean.getLiveId() + "");// 直播ID
        CurLiveInfo.setRoomNum(liveBean.getRoomId());// 房间号
        CurLiveInfo.setImID(liveBean.getChatId());
        CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + liveBean.getCoverImagePath());// 直播封面
        String videoUrl = "";
        // A live entry opens LiveTwoPlayActivity with its RTMP URL and an order source. Replay and
        // short-video entries only record the playback URL and then go to the listener below.
        switch (type) {
            case VIDEO_TYPE_LIVE:
                // The tapped position and this tab's index are stored on MySelfInfo.
                MySelfInfo.getInstance().setPos(position);
                MySelfInfo.getInstance().setLiveFM_num(mIndex);
                if (liveBean.getStream() != null) {
                    CurLiveInfo.setPlayUrl(liveBean.getStream().getRtmpPlayhUrl());
                    videoUrl = liveBean.getStream().getRtmpPlayhUrl();
                }
                Intent intent = new Intent(getActivity(), LiveTwoPlayActivity.class);
                intent.putExtra("id_status", 0);
                intent.putExtra("liveId", liveBean.getLiveId() + "");
                // Records this live stream as the order source, both on the intent and through
                // ToolFunUtil.
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_LIVE, liveBean.getLiveId());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                break;
            case VIDEO_TYPE_PLAY:
                MySelfInfo.getInstance().setPos(position);
                MySelfInfo.getInstance().setLiveFM_num(mIndex);
                MySelfInfo.getInstance().setIdStatus(0);
                if (liveBean.getStream() != null) {
                    CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());
                    videoUrl = liveBean.getStream().getPlayBackUrl();
                }
                break;
            case VIDEO_TYPE_SHORT_VIDEO:
                MySelfInfo.getInstance().setPos(position);
                MySelfInfo.getInstance().setLiveFM_num(mIndex);
                if (liveBean.getStream() != null) {
                    CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());
                    videoUrl = liveBean.getStream().getPlayBackUrl();
                }
                break;

        }
        // Live entries are handled by the activity started above, so only replay and short-video
        // taps reach the listener.
        if (mSelectListener != null && type != VIDEO_TYPE_LIVE) {
            mSelectListener.changeFragment(mAdapterList, position, videoUrl);
        }


    }

    @Override
    public void onClickElement(int position, boolean isLeft) {
    }


    private void jumpZbPer(int id) {
        Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);//个人详情页
        intent.putExtra("lookUserId", String.valueOf(id));
        ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
        mContext.startActivity(intent);
    }

    private selectDataListener mSelectListener;

    public void setSelectListener(selectDataListener listener) {
        this.mSelectListener = listener;
    }

    public interface selectDataListener {
        void changeFragment(List<LiveBean> list, int mPos, String videoUrl);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the fragment
     * reachable.
     */
    private static class RefreshHandler extends Handler {
        WeakReference<RecommendFragment> wrf;

        RefreshHandler(RecommendFragment f) {
            wrf = new WeakReference<RecommendFragment>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            RecommendFragment f = wrf.get();
            // Results that arrive after the fragment was collected or detached are dropped.
            if (f == null || f.isDetached()) {
                return;
            }

            switch (msg.what) {
                case REFRESH_CODE:
                    // A first-page result replaces the whole list.
                    f.mAdapterList.clear();
                    f.mAdapterList.addAll(f.mList);
                    f.hideErrorView();
                    f.setData2View();
                    break;
                case LOAD_ERROR_CODE:

                    // On a failed refresh, a list that already has rows keeps them and shows a
                    // toast, while an empty list shows the error view. On a failed load-more, the
                    // offset is rolled back by one page, for example 40 back to 20; at offset 0,
                    // the first load, the error view is shown instead.
                    if (f.isRefresh) {
                        if (f.mAdapterList.size() > 0) {
                            ToastUtils.showShort(f.mContext);
                        } else {
                            f.loadErrorView();
                        }
                    } else {
                        if (f.mStartNum == 0) {
                            f.loadErrorView();
                        } else {
                            f.mStartNum -= f.mAmountNum;
                            ToastUtils.showShort(f.mContext);
                        }
                    }
                    break;
                case LOADMORE_CODE:
                    f.mAdapterList.addAll(f.mList);
                    f.hideErrorView();
                    f.setData2View();
                    break;
                case LOAD_NO_MORE_CODE:
                    if (f.mStartNum == 0) {

                        f.loadErrorView();
                    } else {
                        f.hideErrorView();
                    }
                    break;
            }

            // Both indicators are stopped after every message, whichever one started the request.
            f.mListView.refreshComplete();
            f.mListView.loadComplete();
        }
    }

    /*
   加载错误布局页面
    */
    private void loadErrorView() {
        // A ViewStub can be inflated only once, so the inflated layout is cached and reused.
        if (mllErrorLayout == null) {
            mllErrorLayout = (LinearLayout) mErrorStub.inflate();

        }
        mListView.setVisibility(View.GONE);
        mllErrorLayout.setVisibility(View.VISIBLE);
        mllErrorLayout.findViewById(R.id.iv_reload_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reload starts again from offset 0 as a refresh, so its result replaces the
                // list.
                mStartNum = 0;
                isRefresh = true;
                showLoadingDialog();
                getLiveData();
            }
        });
    }

    /**
     * Reverses loadErrorView, leaving the list visible after any successful page.
     */
    private void hideErrorView() {
        if (mllErrorLayout != null && mllErrorLayout.getVisibility() == View.VISIBLE) {
            mllErrorLayout.setVisibility(View.GONE);
        }
        if (mListView.getVisibility() == View.GONE) {
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // Any network state other than -1 starts a first-page refresh; -1 only ends the refresh
        // indicator and shows a toast.
        int netWorkState = JsonNetUtil.getNetWorkState(mContext);
        if (netWorkState != -1) {
            mStartNum = 0;
            // The page size is reset to 20 on every pull refresh.
            mAmountNum = 20;
            isRefresh = true;
            getLiveData();
        } else {
            mListView.refreshComplete();
            ToastUtils.showShort(mContext);
        }
    }

    @Override
    public void onLoadMore() {
        // A state of -1 skips the request and ends the load-more indicator.
        int netWorkState = JsonNetUtil.getNetWorkState(mContext);
        if (netWorkState != -1) {
            // The offset is advanced before the request. A failed request rolls it back, but an
            // empty result leaves it advanced, so the next load-more skips ahead again.
            mStartNum += mAmountNum;
            isRefresh = false;
            getLiveData();
        } else {
            ToastUtils.showShort(mContext);
            mListView.loadComplete();
        }
    }

    /**
     * 跳转需要 intent返回页面 , source_type:来源,直播列表/直播个人主页交易列表/订单详情/购物车...,source_id:items对应主体id
     *
     * @param intent
     * @param sourceType 来源
     * @param sourceId   items对应主体id
     */
    public void dealOrderSource(Intent intent, int sourceType, int sourceId) {
        // The source type and id go into the intent extras and are also saved through ToolFunUtil.
        intent.putExtra("source_type", sourceType);
        intent.putExtra("source_id", sourceId);
        ToolFunUtil.saveSourceData(mContext, sourceType, sourceId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mRefreshHandler != null) {
            // Removes pending result messages so that none are handled after destroy.
            mRefreshHandler.removeCallbacksAndMessages(null);
        }
    }

}
