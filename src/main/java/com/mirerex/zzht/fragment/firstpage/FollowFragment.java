/*
 * Shows the follow tab in one of two modes: a two-column grid of videos from followed users, or,
 * when that request returns nothing, a vertical live-video list topped by a header of users not
 * yet followed. Most network callbacks only store parsed results in fields (mList, mTempLiveBeens,
 * unFollowUsers, hasFollowedData) and post a code to RefreshHandler. Its handleMessage does the UI
 * work, then ends the refresh and load-more indicators of the list for the current mode. First
 * load, pull-to-refresh and reload all go through getFollowedData, whose SELECT_MODE_CODE message
 * picks the mode and, in list mode, starts the live and unfollowed-user requests. Follow changes
 * arriving over EventBus update the header rows by view tag and the follow flags in both data
 * lists, and taps on videos fill the static CurLiveInfo fields before a player or user page opens.
 */
package com.mirerex.zzht.fragment.firstpage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.LiveTwoPlayActivity;
import com.mirerex.zzht.activity.PlayBackActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.shortvideo.ShortVideoPlayerActivity;
import com.mirerex.zzht.adapter.SpacesItemDecoration;
import com.mirerex.zzht.bean.FollowEventBean;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.LoginEventBean;
import com.mirerex.zzht.bean.UnfollowUserBean;
import com.mirerex.zzht.fragment.firstpage.follow.FollowListAdapter;
import com.mirerex.zzht.fragment.firstpage.recommend.RecommendAdapter;
import com.mirerex.zzht.fragment.liveandpre.LazyFragment;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonNetUtil;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZZMainUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.net.event.FollowEvent;
import com.mirerex.zzht.utils.ui.CommonDialog;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注页面
 */
public class FollowFragment extends LazyFragment implements View.OnClickListener, FollowListAdapter.OnItemClickListener,
        RecommendAdapter.OnItemClickListener, CustomeRecyclerView.OnLoadDataListener {
    /**
     * Message codes posted to RefreshHandler. Codes 0 to 2 and -1 belong to the live-video flow, 3
     * and 4 to the unfollowed-user request, and 5 to 7 and 9 to the followed-video flow.
     */
    private static final int LOADMORE_CODE = 1;
    private static final int REFRESH_CODE = 0;
    private static final int LOAD_ERROR_CODE = -1;
    private static final int LOAD_NO_MORE_CODE = 2;
    private static final int LOAD_UNFOLLOW_USER_CODE = 3;
    private static final int LOAD_UNFOLLOW_ERROR = 4;
    /**
     * Values of mCurrentMode: 1 shows the live list with the unfollowed-user header, 2 the grid of
     * followed users' videos. loadErrorView, hideErrorView, refreshStartNum, onLoadMore and the
     * handler all branch on them.
     */
    private static final int DATA_FOLLOW_MODE = 1;
    private static final int DATA_FOLOW_MODE = 2;
    private static final int LOAD_FOLLOWED_DATA_REFRESH = 5;
    private static final int LOAD_FOLLOWED_DATA_MORE = 6;
    private static final int LOAD_FOLLOWED_DATA_ERROR = 7;
    private static final int SELECT_MODE_CODE = 9;
    /**
     * Type codes that onVideoClick and onClickVideo receive from the adapters; each picks the
     * player activity and stream URL, and any other value launches nothing.
     */
    private static final int VIDEO_TYPE_LIVE = 0;
    private static final int VIDEO_TYPE_PLAY = 2;
    private static final int VIDEO_TYPE_SHORT_VIDEO = 3;
    /**
     * 当前展示数据模型
     */
    private int mCurrentMode = DATA_FOLLOW_MODE;
    /**
     * Passed unchanged to MySelfInfo.setLiveFM_num whenever a video is opened; nothing in this
     * class changes it.
     */
    private int mIndex = 0;
    /**
     * Given to FollowListAdapter as its order source id in setData2View.
     */
    private int country_id = 12345;
    /**
     * Users shown in the header. Each successful unfollowed-user response replaces this list
     * wholesale, and dealUnFollowList keeps its follow flags in step with follow events.
     */
    private List<UnfollowUserBean.UserBean> unFollowUsers;
    private Context mContext;
    /**
     * Latest page of live videos parsed by getLiveData; the handler copies it into mAdapterList,
     * which is the list the adapter actually shows.
     */
    private List<LiveBean> mList;


    /**
     * Header holding the suggested-user rows and the show-more button; it is attached to
     * mVideoListView once, in setData2View.
     */
    private View mHeaderView;
    private FollowListAdapter mListAdapter;
    private View convertView;

    /**
     * Paging for the live list, sent as start and amount. onLoadMore advances the offset by the
     * page size, so pages begin at 0, 10, 20 and so on.
     */
    private int mStartNum = 0;

    private int mAmountNum = 10;

    /**
     * Paging for the followed grid, advanced in steps of 20 by onLoadMore and reset to 0 by
     * refresh, reload and refreshStartNum.
     */
    private int mStartFollowNum = 0;

    private int mFollowAmount = 20;


    /**
     * Holds the suggested-user rows; dealFollowEvent searches it by tag.
     */
    private LinearLayout mLlHeadContainer;

    /**
     * Passed to FollowListAdapter by reference in setData2View, so the handler edits it in place
     * and then only notifies the adapter.
     */
    private List<LiveBean> mAdapterList;
    private TextView tvShowMore;
    /**
     * Once true, showUnfollowUi adds every user row instead of stopping after four; only the
     * show-more tap sets it.
     */
    private boolean hasShowMore = false;
    /**
     * Stays true until the first refresh or load-more. It decides whether getLiveData shows the
     * loading dialog and lets getFollowedData treat its response as a fresh first page.
     */
    private boolean isFirstLoad = true;
    private CustomeRecyclerView mVideoListView;
    /**
     * Created with the fragment, so its messages run on the Looper of the thread that built the
     * fragment; it holds the fragment only through a SoftReference.
     */
    private RefreshHandler mRefreshHandler = new RefreshHandler(this);
    private Dialog mProDialog;
    /**
     * Set by getFollowedData on a first page or refresh: true when the followed-video response has
     * any item. SELECT_MODE_CODE reads it to choose the mode.
     */
    private boolean hasFollowedData = false;
    /**
     * Items shown by the grid's RecommendAdapter, which receives this list by reference. It is
     * cleared and refilled on a fresh page and extended on load-more.
     */
    private List<LiveBean> mFollowedVideos;
    private RecommendAdapter mFollowAdapter;
    private CustomeRecyclerView mFollowListView;
    private LinearLayout mllErrorLayout;
    /**
     * Stub for the error layout, inflated on first use by loadErrorView. mllErrorLayout keeps the
     * inflated view because a ViewStub can be inflated only once.
     */
    private ViewStub mErrorStub;

    /**
     * True for refresh, reload and fresh pages, false after a grid load-more. It steers
     * getFollowedData between replacing and appending, and showFollowedVideo between a full rebind
     * and a range insert.
     */
    private boolean isRefresh;
    /**
     * Count used by showFollowedVideo for its range notification; set to 0 when a fresh followed
     * page comes back empty.
     */
    private int mTempSize = 0;
    /**
     * Staging list for the latest followed-video page; the network callback fills it and the
     * handler copies it into mFollowedVideos.
     */
    private List<LiveBean> mTempLiveBeens;
    private LayoutInflater mInflater;
    private CommonDialog mDeleteDialog;

    //同步关注数据
    @Subscribe
    public void followEvent(FollowEventBean bean) {
        if (bean != null) {
            String sellerId = bean.getSellerId();
            dealFollowEvent(sellerId, bean.isFoolow());
        }
    }

    @Subscribe
    public void loginRedata(LoginEventBean bean) {
        if (bean.getLogType() == 200) {
            getUnfollowUsers();
            getFollowedData();
            if (mFollowAdapter != null) {
                mFollowAdapter.setUserId(MySelfInfo.getInstance().getId() + "");
            }
            if (mListAdapter != null) {
                mListAdapter.setUserId(MySelfInfo.getInstance().getId() + "");
            }
        }
    }

    @Subscribe
    public void onFollow(FollowEvent event) {
        if (event.isOk()) {
            boolean isFollow = event.isFollow();
            int id = event.getFolloweredId();
            if (isFollow) {
                MySelfInfo.getInstance().setFollow_count(MySelfInfo.getInstance().getFollow_count() + 1);
                dealFollowEvent(String.valueOf(id), true);
            } else {
                MySelfInfo.getInstance().setFollow_count(MySelfInfo.getInstance().getFollow_count() - 1);
                dealFollowEvent(String.valueOf(id), false);
            }
        } else {
            ToastUtils.showLong(mContext, "操作失败");
        }
    }

    //同步关注UI及数据
    private void dealFollowEvent(final String sellerId, boolean isFollow) {
        // Header rows carry three tags built in showUnfollowUi from the seller id: seller 42 gives
        // i42 for the follow button, iv42 for the watch icon and rl42 for the row. A lookup
        // returns null when that seller has no row shown, for example when the header is collapsed
        // to four.
        View vFollow = mLlHeadContainer.findViewWithTag("i" + sellerId);
        View vShow = mLlHeadContainer.findViewWithTag("iv" + sellerId);
        View rlParent = mLlHeadContainer.findViewWithTag("rl" + sellerId);
        // Followed: hide the follow button, show the icon and let the whole row open the user's
        // page. Unfollowed: the reverse, and the row stops reacting to taps.
        if (isFollow) {
            if (vFollow != null) {
                vFollow.setVisibility(View.GONE);
            }
            if (vShow != null) {
                vShow.setVisibility(View.VISIBLE);
            }
            if (rlParent != null) {
                rlParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the seller as the current host in the static CurLiveInfo before
                        // opening the user page.
                        CurLiveInfo.setHostID("" + sellerId );
                        jumpZbPer(Integer.valueOf(sellerId));
                    }
                });
            }
        } else {
            if (vFollow != null) {
                vFollow.setVisibility(View.VISIBLE);
            }
            if (vShow != null) {
                vShow.setVisibility(View.GONE);
            }
            if (rlParent != null) {
                rlParent.setOnClickListener(null);
            }
        }
        //同步数据
        dealAdapterList(sellerId, isFollow);
        dealUnFollowList(sellerId, isFollow);
    }

    //处理未关注数据
    private void dealUnFollowList(String id, boolean isFollow) {
        // Marks every entry with this seller id, storing 1 for followed and 0 otherwise, the same
        // encoding showUnfollowUi checks when it rebuilds rows.
        int size = unFollowUsers.size();
        for (int i = 0; i < size; i++) {
            UnfollowUserBean.UserBean userBean = unFollowUsers.get(i);
            if (userBean.sellerId.equals(id)) {
                userBean.isFollow = isFollow ? 1 : 0;
            }
        }
    }

    //同步列表中的关注状态
    private void dealAdapterList(String id, boolean isFollow) {
        // Every live item whose user id equals the parsed seller id is updated, since one user can
        // own several items; the adapter is notified once per match.
        int size = mAdapterList.size();
        for (int i = 0; i < size; i++) {
            LiveBean liveBean = mAdapterList.get(i);
            if (liveBean.getUserDTO().getUserId() == Integer.valueOf(id)) {
                mAdapterList.get(i).getUserDTO().setIsFollow(isFollow ? 1 : 0);
                mListAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflater is kept so showUnfollowUi can build header rows later.
        mInflater = inflater;
        convertView = inflater.inflate(R.layout.fragment_follow, container, false);
        // EventBus rejects registering the same subscriber twice, so the check matters when the
        // view is created again for the same instance; unregistering happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // init must run before initView and before any request, because the callbacks and the
        // handler expect these lists to exist.
        init();
        initView();
        return convertView;
    }

    private void init() {
        mContext = getActivity();
        mAdapterList = new ArrayList<>();
        mList = new ArrayList<>();
        unFollowUsers = new ArrayList<>();
        mFollowedVideos = new ArrayList<>();
        mTempLiveBeens = new ArrayList<>();
    }

    private void initView() {
        mVideoListView = (CustomeRecyclerView) convertView.findViewById(R.id.rcv_follow_list);
        // Live list used in list mode; its header is added later, in setData2View.
        LinearLayoutManager llyLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mVideoListView.setLayoutManager(llyLayoutManager);
        mVideoListView.setEnableLoadMore(true);
        mVideoListView.setLoadListener(this);
        //关注页面
        mFollowListView = (CustomeRecyclerView) convertView.findViewById(R.id.rcv_cascade_recyclerview);
        // Two-column staggered grid for followed mode, with the item animator off. Both lists use
        // this fragment as refresh and load-more listener, so onRefresh and onLoadMore branch on
        // mCurrentMode.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mFollowListView.setLayoutManager(staggeredGridLayoutManager);
        mFollowListView.setEnableLoadMore(true);
        mFollowListView.setLoadListener(this);
        mFollowListView.addItemDecoration(new SpacesItemDecoration(8));
        mFollowListView.setItemAnimator(null);
        mErrorStub = (ViewStub) convertView.findViewById(R.id.vb_follow_error_stub);
        //初始化头布局
        mHeaderView = View.inflate(mContext, R.layout.follow_list_header, null);
        mLlHeadContainer = (LinearLayout) mHeaderView.findViewById(R.id.ll_follow_header_container);
        tvShowMore = (TextView) mHeaderView.findViewById(R.id.tv_follow_show_more);
        tvShowMore.setOnClickListener(this);
    }

    private void showLoadingDialog() {
        // Returns early unless attached to an activity that is not finishing. One dialog is reused
        // and dismissed before being shown again, so two shows do not stack.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProDialog == null) {
            mProDialog = new Dialog(getActivity(), R.style.peogress_dialog);
        }
        if (mProDialog.isShowing()) {
            mProDialog.dismiss();
        }
        mProDialog.setContentView(R.layout.progress_dialog);
        if (getActivity() != null) {
            mProDialog.show();
        }
    }

    @Override
    protected void initData() {
        // Lazy-load entry point from LazyFragment, also re-run by the reload button. Nothing is
        // requested unless ZZMainUtils.onIsLog() returns false, and with no network only the error
        // view appears.
        if (NetUtils.isNetworkAvailable(mContext)) {
            //初始化时获取关注视频及未关注用户数据
            if (!ZZMainUtils.onIsLog()) {
                getFollowedData();
                getUnfollowUsers();
            }
        } else {
            loadErrorView();
        }
    }

    private void getUnfollowUsers() {
        // No Authorization header is added here, unlike getFollowedData; the user id travels only
        // as a query parameter.
        String userId = MySelfInfo.getInstance().getId();
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/search/hotsellers2" + "?userId=" + userId;
        RequestParams params = new RequestParams();
        JsonRes.getInstance(mContext).getServiceRes(params, url, new JsonCallback() {

            @Override
            public void onSuccess(String string) {
                initUnfolowData(string);
            }

            @Override
            public void onError(int code, String string) {
                if (mRefreshHandler != null) {
                    mRefreshHandler.sendEmptyMessage(LOAD_UNFOLLOW_ERROR);
                }
            }
        });
    }

    private void initUnfolowData(String result) {
        // An empty response is ignored and posts nothing. A code-200 body replaces unFollowUsers
        // with the parsed list and asks the handler to build the header; an empty list, another
        // code or a null parse result hides the header instead.
        if (!TextUtils.isEmpty(result)) {
            if (unFollowUsers.size() > 0) {
                unFollowUsers.clear();
            }
            Gson gson = new GsonBuilder().create();
            UnfollowUserBean unfollowUserBean = gson.fromJson(result, UnfollowUserBean.class);
            if (mRefreshHandler != null) {
                if (unfollowUserBean != null) {
                    if (unfollowUserBean.getRes_code() == 200) {
                        unFollowUsers = unfollowUserBean.getDatas();
                        if (unFollowUsers.isEmpty()) {
                            mRefreshHandler.sendEmptyMessage(LOAD_UNFOLLOW_ERROR);
                        } else {
                            mRefreshHandler.sendEmptyMessage(LOAD_UNFOLLOW_USER_CODE);
                        }
                    } else {
                        mRefreshHandler.sendEmptyMessage(LOAD_UNFOLLOW_ERROR);
                    }
                } else {
                    mRefreshHandler.sendEmptyMessage(LOAD_UNFOLLOW_ERROR);
                }
            }
        }
    }

    private void hideUnfollowLayout() {
        // Hides the whole header, the show-more button included.
        mHeaderView.setVisibility(View.GONE);
    }

    //首先将自己ID去除，未展开时只显示前四条数据
    private void showUnfollowUi() {
        // Removes at most one entry, the first whose seller id equals the current user's id, so
        // the user is not suggested to themselves.
        int size = unFollowUsers.size();
        String id = MySelfInfo.getInstance().getId();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                UnfollowUserBean.UserBean userBean = unFollowUsers.get(i);
                if (!TextUtils.isEmpty(id) && userBean.sellerId.equals(id)) {
                    unFollowUsers.remove(i);
                    break;
                }
            }
            // Rows are rebuilt from scratch on each call, so the tags searched by dealFollowEvent
            // match the current list.
            mLlHeadContainer.removeAllViews();
            //添加数据
            size = unFollowUsers.size();
            for (int i = 0; i < size; i++) {
                UnfollowUserBean.UserBean userBean = unFollowUsers.get(i);
                View mHeaderItemLayout = mInflater.inflate(R.layout.item_user_to_follow_layout, null);
                RelativeLayout rlParent = (RelativeLayout) mHeaderItemLayout.findViewById(R.id.rl_item_parent);
                TextView tvName = (TextView) mHeaderItemLayout.findViewById(R.id.tv_follow_item_name);
                TextView tvDesc = (TextView) mHeaderItemLayout.findViewById(R.id.tv_follow_item_desc);
                TextView tvFollow = (TextView) mHeaderItemLayout.findViewById(R.id.tv_follow_bt);
                ImageView ivBack = (ImageView) mHeaderItemLayout.findViewById(R.id.iv_to_watch_user);
                CircleImageView mUserHead = (CircleImageView) mHeaderItemLayout.findViewById(R.id.iv_contry_logo);
                tvName.setText(userBean.nickname);
                tvDesc.setText(userBean.address);
                GlideUtils.loadHeadImage(mContext, userBean.icon, mUserHead);
                tvFollow.setTag("i" + userBean.sellerId);
                ivBack.setTag("iv" + userBean.sellerId);
                rlParent.setTag("rl" + userBean.sellerId);
                // Copied into a final local so the click listener can look up this row's user when
                // tapped.
                final int index = i;
                // Followed users show the watch icon and get no follow listener. Others show the
                // follow button, which calls mMultiApi.follow with the current user and this
                // seller.
                if (unFollowUsers.get(i).isFollow == 1) {
                    tvFollow.setVisibility(View.GONE);
                    ivBack.setVisibility(View.VISIBLE);
                } else {
                    tvFollow.setVisibility(View.VISIBLE);
                    ivBack.setVisibility(View.GONE);
                    tvFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMultiApi.follow(MySelfInfo.getInstance().getId(), unFollowUsers.get(index).sellerId);
                        }
                    });
                }
                mLlHeadContainer.addView(mHeaderItemLayout);
                // When collapsed, the loop stops right after the row at index 3, so at most four
                // rows appear. With seven users, four show until the show-more tap sets
                // hasShowMore and all seven are added.
                if (!hasShowMore) {
                    if (i == 3) {
                        break;
                    }
                }
            }
        } else {
            // With no users at all, the header is hidden rather than left empty.
            mHeaderView.setVisibility(View.GONE);
        }
    }

    private void getLiveData() {
        // Only the very first live request shows the blocking dialog; refresh and load-more rely
        // on the list's own indicators.
        if (isFirstLoad) {
            showLoadingDialog();
        }
        // start and amount come from mStartNum and mAmountNum, so the third page asks for
        // start=20&amount=10; the device info parameters from SplaActivity are appended.
        String url = "https://" + ZzhtConstants.ZZHTWAI
                + "/zzht/v1/api/live/lives?country=all&"
                + "start=" + mStartNum + "&"
                + "amount=" + mAmountNum + "&"
                + "userId=" + MySelfInfo.getInstance().getId()+"&"
                + SplaActivity.URL_DEVICE_INFO;
        RequestParams params = new RequestParams();
        JsonRes.getInstance(mContext).getServiceRes(params, url, new JsonCallback() {

            @Override
            public void onSuccess(String string) {
                if (getActivity() != null && !getActivity().isFinishing()
                        && mProDialog != null && mProDialog.isShowing()) {
                    mProDialog.dismiss();
                }
                if (mList != null) {
                    mList.clear();
                }
                try {
                    JSONObject jsonObjectTwo = new JSONObject(string);
                    JSONArray jsonArray = jsonObjectTwo.getJSONArray("datas");
                    //解析json数组
                    mList = JSON.parseArray(jsonArray.toString(), LiveBean.class);
                    // An empty page is reported as no-more, whether first or later. A non-empty
                    // first page replaces the shown list and a later one appends; a JSONException
                    // is only logged and posts no message.
                    if (mStartNum == 0) {
                        if (mList.isEmpty()) {
                            mRefreshHandler.sendEmptyMessage(LOAD_NO_MORE_CODE);
                        } else {
                            mRefreshHandler.sendEmptyMessage(REFRESH_CODE);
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

            @Override
            public void onError(int code, String string) {
                // Any failure posts LOAD_ERROR_CODE; the handler then chooses between a toast, the
                // error view and just ending load-more.
                if (getActivity() != null && !getActivity().isFinishing() && mProDialog != null) {
                    mProDialog.dismiss();
                }
                mRefreshHandler.sendEmptyMessage(LOAD_ERROR_CODE);
            }
        });
    }

    private void getFollowedData() {
        // Sends the user's token as a Bearer Authorization header.
        String userId = MySelfInfo.getInstance().getId();
        String token = MySelfInfo.getInstance().getToken();
        String url = "https://" + ZzhtConstants.ZZHTWAI
                + "/zzht/v1/api/live/followVideos?" +
                "start=" + mStartFollowNum + "&" +
                "amount=" + mFollowAmount + "&"
                + "userId=" + userId;
        RequestParams params = new RequestParams();
        params.addHeader("Authorization", "Bearer " + token);
        JsonRes.getInstance(mContext).getServiceRes(params, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                // On a first load or refresh the items are staged and SELECT_MODE_CODE chooses the
                // mode. On load-more they are appended through LOAD_FOLLOWED_DATA_MORE, and a
                // missing datas array counts as an error.
                JSONObject jsonObject = JsonHelper.loadJSON(string);
                JSONArray jsonArray = JsonHelper.getJSONArray(jsonObject, "datas");
                if (mProDialog != null) {
                    mProDialog.dismiss();
                }
                // Cleared before staging, so a response with no usable items leaves it empty.
                if (mTempLiveBeens != null) {
                    mTempLiveBeens.clear();
                }
                if (isRefresh || isFirstLoad) {
                    if (jsonArray == null || jsonArray.length() == 0) {
                        hasFollowedData = false;
                        mTempSize = 0;
                        mRefreshHandler.sendEmptyMessage(SELECT_MODE_CODE);
                    } else {
                        hasFollowedData = true;
                        mTempLiveBeens = JSON.parseArray(jsonArray.toString(), LiveBean.class);
                        mRefreshHandler.sendEmptyMessage(SELECT_MODE_CODE);
                    }
                } else {
                    if (jsonArray != null) {
                        mTempLiveBeens = JSON.parseArray(jsonArray.toString(), LiveBean.class);
                        mRefreshHandler.sendEmptyMessage(LOAD_FOLLOWED_DATA_MORE);
                    } else {
                        mRefreshHandler.sendEmptyMessage(LOAD_FOLLOWED_DATA_ERROR);
                    }
                }
            }

            @Override
            public void onError(int code, String string) {
                if (mProDialog != null) {
                    mProDialog.dismiss();
                }
                mRefreshHandler.sendEmptyMessage(LOAD_FOLLOWED_DATA_ERROR);
            }
        });
    }

    private void setData2View() {
        // The adapter is created once, on the first data; it wraps mAdapterList by reference and
        // receives the header, so later calls only need a notify.
        if (mListAdapter == null) {
            mListAdapter = new FollowListAdapter(mContext, mAdapterList);
            mListAdapter.setOrderSourceId(country_id);
            mVideoListView.addHeadView(mHeaderView);
            mVideoListView.setAdapter(mListAdapter);
            mListAdapter.setHeaderView(mHeaderView);
            mListAdapter.setOnItemClickListener(this);
        } else {
            mListAdapter.notifyDataSetChanged();
        }
    }

    private void showFollowedVideo() {
        // Built on the first followed page. After that, a refresh rebinds everything, while a
        // load-more reports only a range that starts at the list size minus mTempSize plus one and
        // spans mTempSize items.
        if (mFollowAdapter == null) {
            mFollowAdapter = new RecommendAdapter(mFollowedVideos, mContext);
            mFollowAdapter.setFollowData(true);
            mFollowListView.setAdapter(mFollowAdapter);
            mFollowAdapter.setItemClickListener(this);
        } else {
            if (isRefresh) {
                mFollowAdapter.notifyDataSetChanged();
            } else {
                int allCount = mFollowedVideos.size();
                mFollowAdapter.notifyItemRangeInserted(allCount - mTempSize + 1, mTempSize);
            }
        }
    }


    private void loadErrorView() {
        // The stub is inflated only once; later errors show the same layout again.
        if (mllErrorLayout == null) {
            mllErrorLayout = (LinearLayout) mErrorStub.inflate();
        }
        //直播数据问题，视频问题
        if (mCurrentMode == DATA_FOLLOW_MODE) {
            mVideoListView.setVisibility(View.GONE);
        } else if (mCurrentMode == DATA_FOLOW_MODE) {
            mFollowListView.setVisibility(View.GONE);
        }
        mllErrorLayout.setVisibility(View.VISIBLE);
        // Reload: without network only a toast appears. Otherwise followed paging restarts from 0
        // as a refresh and initData runs again, so the mode is chosen anew.
        mllErrorLayout.findViewById(R.id.iv_reload_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.showShort(mContext);
                } else {
                    isRefresh = true;
                    showLoadingDialog();
                    mStartFollowNum = 0;
                    initData();
                }
            }
        });
    }

    private void hideErrorView() {
        // Hides the error layout if it is shown and makes the current mode's list visible again;
        // the other list is left as it is.
        if (mllErrorLayout != null && mllErrorLayout.getVisibility() == View.VISIBLE) {
            mllErrorLayout.setVisibility(View.GONE);
        }
        //根据模式进行控制
        if (mCurrentMode == DATA_FOLLOW_MODE) {
            if (mVideoListView.getVisibility() != View.VISIBLE) {
                mVideoListView.setVisibility(View.VISIBLE);
            }
        } else if (mCurrentMode == DATA_FOLOW_MODE) {
            if (mFollowListView.getVisibility() != View.VISIBLE) {
                mFollowListView.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Only the show-more button is handled. With four or fewer users nothing happens, because
        // the collapsed header already shows them all.
        int id = v.getId();
        switch (id) {
            case R.id.tv_follow_show_more:
                if (unFollowUsers.size() > 4) {
                    hasShowMore = true;
                    tvShowMore.setVisibility(View.GONE);
                    showUnfollowUi();
                }
                break;

        }

    }

    @Override
    public void onVideoClick(int type, LiveBean bean, int position) {
        LiveBean liveBean = mAdapterList.get(position);
        CurLiveInfo.setHostID("" + liveBean.getUserDTO().getUserId());
        CurLiveInfo.setHostName("" + liveBean.getUserDTO().getNickname());
        CurLiveInfo.setYishou("" + liveBean.getOrderQuantity());
        if (StringUtils.isBlank(liveBean.getUserDTO().getIcon())) {
            CurLiveInfo.setHostAvator("http://o7oo0fyx1.bkt.clouddn.com/default_icon.png");
        } else {
            if (!liveBean.getUserDTO().getIcon().contains("http://")) {
                CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + liveBean.getUserDTO().getIcon());
            } else {
                CurLiveInfo.setHostAvator(liveBean.getUserDTO().getIcon());
            }
        }
        CurLiveInfo.setAddress("" + liveBean.getAddress());
        CurLiveInfo.setLiveId("" + liveBean.getLiveId());
        CurLiveInfo.setRoomNum(liveBean.getRoomId());
        CurLiveInfo.setImID(liveBean.getChatId());
        CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + liveBean.getCoverImagePath());
        // Type 0 opens the live player with the RTMP URL, type 2 the playback page with the
        // playback URL and ways=live, and type 3 the short video player. Each records the position
        // and the order source first; any other type fills CurLiveInfo but opens nothing.
        switch (type) {
            case VIDEO_TYPE_LIVE:
                MySelfInfo.getInstance().setPos(position);
                MySelfInfo.getInstance().setLiveFM_num(mIndex);
                // A missing stream leaves the previous play URL in CurLiveInfo.
                if (liveBean.getStream() != null) {
                    CurLiveInfo.setPlayUrl(liveBean.getStream().getRtmpPlayhUrl());
                }
                Intent intent = new Intent(getActivity(), LiveTwoPlayActivity.class);
                intent.putExtra("id_status", 0);
                intent.putExtra("liveId", "" + liveBean.getLiveId());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_LIVE, liveBean.getLiveId());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;
            case VIDEO_TYPE_PLAY:
                MySelfInfo.getInstance().setPos(position);
                MySelfInfo.getInstance().setLiveFM_num(mIndex);
                MySelfInfo.getInstance().setIdStatus(0);
                if (liveBean.getStream() != null) {
                    CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());
                }
                Intent intentp = new Intent(getActivity(), PlayBackActivity.class);
                intentp.putExtra("id_status", 0);
                intentp.putExtra("ways", "live");
                intentp.putExtra("liveId", "" + liveBean.getLiveId());
                dealOrderSource(intentp, ZzhtConstants.ORDER_SOURCE_PLAY, liveBean.getLiveId());
                getActivity().startActivity(intentp);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;
            case VIDEO_TYPE_SHORT_VIDEO:
                MySelfInfo.getInstance().setPos(position);
                MySelfInfo.getInstance().setLiveFM_num(mIndex);
                if (liveBean.getStream() != null) {
                    CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());
                }
                Intent intentv = new Intent(getActivity(), ShortVideoPlayerActivity.class);
                dealOrderSource(intentv, ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO, liveBean.getLiveId());
                getActivity().startActivity(intentv);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;
        }
    }

    @Override
    public void onFollowClick(LiveBean bean, int position) {
        // An isFollow of 0 means not followed, so a follow is sent; any other value sends an
        // unfollow. This method changes no local state itself.
        int isFollow = bean.getUserDTO().getIsFollow();
        String userId = "" + MySelfInfo.getInstance().getId();
        if (isFollow == 0) {
            mMultiApi.follow(userId, bean.getUserDTO().getUserId() + "");
        } else {
            mMultiApi.unfollow(userId, bean.getUserDTO().getUserId() + "");
        }
    }

    @Override
    public void onClickVideo(int type, int position) {
        LiveBean liveBean = mFollowedVideos.get(position);
        CurLiveInfo.setHostID("" + liveBean.getUserDTO().getUserId());
        CurLiveInfo.setHostName("" + liveBean.getUserDTO().getNickname());
        CurLiveInfo.setYishou("" + liveBean.getOrderQuantity());
        if (StringUtils.isBlank(liveBean.getUserDTO().getIcon())) {
            CurLiveInfo.setHostAvator("http://o7oo0fyx1.bkt.clouddn.com/default_icon.png");
        } else {
            if (!liveBean.getUserDTO().getIcon().contains("http://")) {
                CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + liveBean.getUserDTO().getIcon());
            } else {
                CurLiveInfo.setHostAvator(liveBean.getUserDTO().getIcon());
            }
        }
        CurLiveInfo.setAddress("" + liveBean.getAddress());
        CurLiveInfo.setLiveId("" + liveBean.getLiveId());
        CurLiveInfo.setRoomNum(liveBean.getRoomId());
        CurLiveInfo.setImID(liveBean.getChatId());
        CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + liveBean.getCoverImagePath());
        switch (type) {
            case VIDEO_TYPE_LIVE:
                MySelfInfo.getInstance().setPos(position);
                MySelfInfo.getInstance().setLiveFM_num(mIndex);
                if (liveBean.getStream() != null) {
                    CurLiveInfo.setPlayUrl(liveBean.getStream().getRtmpPlayhUrl());
                }
                Intent intent = new Intent(getActivity(), LiveTwoPlayActivity.class);
                intent.putExtra("id_status", 0);
                intent.putExtra("liveId", "" + liveBean.getLiveId());
                dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_LIVE, liveBean.getLiveId());
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;
            case VIDEO_TYPE_PLAY:
                MySelfInfo.getInstance().setPos(position);
                MySelfInfo.getInstance().setLiveFM_num(mIndex);
                MySelfInfo.getInstance().setIdStatus(0);
                if (liveBean.getStream() != null) {
                    CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());
                }
                Intent intentp = new Intent(getActivity(), PlayBackActivity.class);
                intentp.putExtra("id_status", 0);
                intentp.putExtra("ways", "live");
                intentp.putExtra("liveId", "" + liveBean.getLiveId());
                dealOrderSource(intentp, ZzhtConstants.ORDER_SOURCE_PLAY, liveBean.getLiveId());
                getActivity().startActivity(intentp);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;
            case VIDEO_TYPE_SHORT_VIDEO:
                MySelfInfo.getInstance().setPos(position);
                MySelfInfo.getInstance().setLiveFM_num(mIndex);
                if (liveBean.getStream() != null) {
                    CurLiveInfo.setPlayUrl(liveBean.getStream().getPlayBackUrl());
                }
                Intent intentv = new Intent(getActivity(), ShortVideoPlayerActivity.class);
                dealOrderSource(intentv, ZzhtConstants.ORDER_SOURCE_SHORT_VIDEO, liveBean.getLiveId());
                getActivity().startActivity(intentv);
                getActivity().overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                break;
        }
    }

    @Override
    public void onClickElement(final int position, boolean isLeft) {
        final int liveId = mFollowedVideos.get(position).getLiveId();
        mDeleteDialog = new CommonDialog(mContext);
        mDeleteDialog.setInfo("确认删除视频吗", "", "取消", "确认");
        mDeleteDialog.show();
        mDeleteDialog.setListener(new CommonDialog.OnClickSureListener() {
            @Override
            public void onSureClick() {
                //删除
                deleteSVideo(position, liveId);
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    private void deleteSVideo(final int position, int videoId) {
        // Posts a form with the user id and video id, authorised with the Bearer token. On success
        // the item at the captured position is removed and the grid rebinds; if that empties the
        // grid, followed data is requested again.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showShort(mContext);
        } else {
            String url = ZzhtConstants.ZZHTHTTP + "/zzht/v1/api/video/delete";
            RequestParams params = new RequestParams();
            params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
            params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
            params.addFormDataPart("videoId", videoId);
            JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
                @Override
                public void onSuccess(String string) {
                    ToastUtils.showShort(mContext, "删除成功");
                    mFollowedVideos.remove(position);
                    mFollowAdapter.notifyDataSetChanged();
                    if (mFollowedVideos.size() == 0) {
                        getFollowedData();
                    }
                }

                @Override
                public void onError(int code, String string) {
                    ToastUtils.showShort(mContext, "删除失败");
                }
            });
        }
    }

    /**
     * Opens the user page for the given id, passed as the string extra lookUserId.
     */
    private void jumpZbPer(int id) {
        Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);
        intent.putExtra("lookUserId", String.valueOf(id));
        ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in,
                R.anim.base_slide_remain);
        mContext.startActivity(intent);
    }

    @Override
    public void onUserClick(LiveBean bean, int position) {
        MobclickAgent.onEvent(getActivity(), "shop_btn");
        Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);
        intent.putExtra("lookUserId", String.valueOf(bean.getUserDTO().getUserId()));
        CurLiveInfo.setHostID("" + bean.getUserDTO().getUserId());
        CurLiveInfo.setHostName("" + bean.getUserDTO().getNickname());
        if (StringUtils.isBlank(bean.getUserDTO().getIcon())) {
            CurLiveInfo.setHostAvator("http://o7oo0fyx1.bkt.clouddn.com/default_icon.png");
        } else {
            if (!bean.getUserDTO().getIcon().contains("http://")) {
                CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + bean.getUserDTO().getIcon());
            } else {
                CurLiveInfo.setHostAvator("" + bean.getUserDTO().getIcon());
            }
        }
        intent.putExtra("strZBType", "ygzb");
        dealOrderSource(intent, ZzhtConstants.ORDER_SOURCE_SHOP, bean.getUserDTO().getUserId());
        getActivity().startActivity(intent);
    }

    //刷新坐标
    private void refreshStartNum() {
        // Resets paging only for the current mode; in followed mode it also marks the next
        // followed response as a refresh.
        if (mCurrentMode == DATA_FOLLOW_MODE) {
            mStartNum = 0;
            mAmountNum = 10;
        } else if (mCurrentMode == DATA_FOLOW_MODE) {
            mStartFollowNum = 0;
            mFollowAmount = 20;
            isRefresh = true;
        }
    }

    @Override
    public void onRefresh() {
        // A network state of -1 is treated as offline: both lists end their refresh indicators and
        // nothing is requested.
        if (JsonNetUtil.getNetWorkState(mContext) == -1) {
            ToastUtils.showShort(mContext);
            mVideoListView.refreshComplete();
            mFollowListView.refreshComplete();
        } else {
            // Pull-to-refresh restarts from the followed request in either mode. SELECT_MODE_CODE
            // then decides the mode again, and in list mode it fetches live data from offset 0.
            isRefresh = true;
            isFirstLoad = false;
            mStartFollowNum = 0;
            getFollowedData();
        }
    }

    @Override
    public void onLoadMore() {
        if (JsonNetUtil.getNetWorkState(mContext) == -1) {
            mFollowListView.loadComplete();
            mVideoListView.loadComplete();
            ToastUtils.showShort(mContext);
        } else {
            // Live mode moves the offset from 0 to 10, then to 20. Followed mode grows it by 20,
            // and setting isRefresh to false sends the response down the append path.
            if (mCurrentMode == DATA_FOLLOW_MODE) {
                isFirstLoad = false;
                mStartNum = mStartNum + mAmountNum;
                getLiveData();
            } else if (mCurrentMode == DATA_FOLOW_MODE) {
                mStartFollowNum = mStartFollowNum + mFollowAmount;
                isFirstLoad = false;
                isRefresh = false;
                getFollowedData();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters from EventBus and drops queued handler messages, so codes still waiting are
        // not handled after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mRefreshHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Adds the order source type and id to the intent as source_type and source_id, and also
     * stores them through ToolFunUtil.saveSourceData.
     */
    public void dealOrderSource(Intent i, int type, int id) {
        i.putExtra("source_type", type);
        i.putExtra("source_id", id);
        ToolFunUtil.saveSourceData(mContext, type, id);
    }

    /**
     * Does the UI work for each posted code. It reaches the fragment through a SoftReference and
     * does nothing if the fragment is gone or detached.
     */
    private static class RefreshHandler extends Handler {
        SoftReference<FollowFragment> fragmentRef;

        RefreshHandler(FollowFragment f) {
            fragmentRef = new SoftReference<FollowFragment>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FollowFragment fragment = fragmentRef.get();
            if (fragment != null && !fragment.isDetached()) {
                switch (msg.what) {
                    // A first live page replaces the shown list, while LOADMORE_CODE appends to
                    // it.
                    case FollowFragment.REFRESH_CODE:
                        fragment.mAdapterList.clear();
                        fragment.mAdapterList.addAll(fragment.mList);
                        fragment.hideErrorView();
                        fragment.setData2View();
                        break;
                    case FollowFragment.LOADMORE_CODE:
                        fragment.mAdapterList.addAll(fragment.mList);
                        fragment.hideErrorView();
                        fragment.setData2View();
                        break;
                    case FollowFragment.LOAD_NO_MORE_CODE:
                        // Empty first live page: if there are no suggested users either, it
                        // escalates to LOAD_ERROR_CODE; otherwise the adapter is still set up so
                        // the suggestions header appears. An empty later page only clears any
                        // error view.
                        if (fragment.mStartNum == 0) {
                            //没有数据的问题处理
                            if (fragment.unFollowUsers.isEmpty()) {
                                sendEmptyMessage(FollowFragment.LOAD_ERROR_CODE);
                            } else {
                                fragment.setData2View();
                            }
                        } else {
                            fragment.hideErrorView();
                        }
                        break;
                    case FollowFragment.LOAD_ERROR_CODE:
                        // Error on the first live page: if rows already exist they are kept and a
                        // toast is shown, otherwise the error view appears. On a later page only
                        // the load-more indicator ends.
                        if (fragment.mStartNum == 0) {
                            if (fragment.mAdapterList.size() > 0) {
                                ToastUtils.showShort(fragment.mContext);
                            } else {
                                fragment.loadErrorView();
                            }
                        } else {
                            fragment.mVideoListView.loadComplete();
                        }
                        break;
                    case FollowFragment.LOAD_UNFOLLOW_USER_CODE:
                        // The header is built only in list mode, the only mode in which it is
                        // visible.
                        if (fragment.mCurrentMode == DATA_FOLLOW_MODE) {
                            fragment.showUnfollowUi();
                        }
                        break;
                    case FollowFragment.LOAD_UNFOLLOW_ERROR:
                        fragment.hideUnfollowLayout();
                        break;
                    case FollowFragment.LOAD_FOLLOWED_DATA_REFRESH:
                        // setData2View also runs here, building or notifying the live list, which
                        // stays hidden in followed mode.
                        fragment.showFollowedVideo();
                        fragment.hideErrorView();
                        fragment.setData2View();
                        break;
                    case FollowFragment.LOAD_FOLLOWED_DATA_MORE:
                        // Appends the staged page; an empty page appends nothing.
                        fragment.mFollowedVideos.addAll(fragment.mTempLiveBeens);
                        fragment.showFollowedVideo();
                        fragment.hideErrorView();
                        fragment.setData2View();
                        break;
                    case FollowFragment.LOAD_FOLLOWED_DATA_ERROR:
                        // With no followed items the error view replaces the grid; otherwise only
                        // the load-more indicator ends.
                        if (fragment.mFollowedVideos.size() == 0) {
                            fragment.loadErrorView();
                        } else {
                            fragment.hideErrorView();
                            fragment.mFollowListView.loadComplete();
                        }
                        break;
                    case SELECT_MODE_CODE:
                        // If followed items exist, it switches to the grid, resets followed
                        // paging, copies the staged page and continues with
                        // LOAD_FOLLOWED_DATA_REFRESH. If none exist, it switches to the live list,
                        // resets live paging and starts the live and suggested-user requests,
                        // whose codes arrive later.
                        if (fragment.hasFollowedData) {
                            fragment.mCurrentMode = DATA_FOLOW_MODE;
                            fragment.refreshStartNum();
                            fragment.mVideoListView.setVisibility(View.GONE);
                            fragment.mFollowListView.setVisibility(View.VISIBLE);
                            fragment.mFollowedVideos.clear();
                            fragment.mFollowedVideos.addAll(fragment.mTempLiveBeens);
                            sendEmptyMessage(LOAD_FOLLOWED_DATA_REFRESH);
                        } else {
                            fragment.mCurrentMode = DATA_FOLLOW_MODE;
                            fragment.refreshStartNum();
                            fragment.mVideoListView.setVisibility(View.VISIBLE);
                            fragment.mFollowListView.setVisibility(View.GONE);
                            fragment.getLiveData();
                            fragment.getUnfollowUsers();
                        }
                        break;
                }
                // After any code, the current mode's list stops its refresh and load-more
                // indicators.
                if (fragment.mCurrentMode == DATA_FOLLOW_MODE) {
                    fragment.mVideoListView.refreshComplete();
                    fragment.mVideoListView.loadComplete();
                } else if (fragment.mCurrentMode == DATA_FOLOW_MODE) {
                    fragment.mFollowListView.refreshComplete();
                    fragment.mFollowListView.loadComplete();
                }

            }
        }
    }
}
