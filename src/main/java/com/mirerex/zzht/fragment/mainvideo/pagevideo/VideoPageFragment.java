/*
 * Shows a vertically paged feed of videos in which one shared room container (player, cover image,
 * black mask, buffering view and a child room fragment) is moved onto whichever page settles at
 * offset zero. The page transformer detects that settle and calls loadVideoRoom, which picks a
 * live or playback URL, shows the room fragment and hands the source to the presenter before the
 * player is started. Pull-to-refresh and load-more both go through startLoad to the presenter,
 * whose results come back to onSuccess or onFail and are merged into mLists and the adapter.
 * Automatic playback waits until the one-time swipe tip, stored in shared preferences, has been
 * dismissed. Lifecycle callbacks pause, resume and finally release the player.
 */
package com.mirerex.zzht.fragment.mainvideo.pagevideo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.StreamEntity;
import com.mirerex.zzht.fragment.VideoSupportFragment;
import com.mirerex.zzht.fragment.mainvideo.room.VideoPageRoomFragment;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.PullToRefreshLayout;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.view.SubVerticalViewPager;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;

public class VideoPageFragment extends BaseFragment
        implements VideoPageContract.VideoPageView, View.OnClickListener,
        RequestListener, PullToRefreshLayout.OnRefreshListener,
        VideoPageRoomFragment.VideoRoomEventListener, View.OnTouchListener {
    /**
     * Bundle keys for, in order, the video list, the starting position, the starting URL and the
     * flag that selects the shared list.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private String TAG = VideoPageFragment.class.getSimpleName();
    private Context mContext;
    private int mCurrentItem;//当前视频位置
    /**
     * -1 means no page holds the room yet, so the first settled page always loads it; a refresh
     * sets it back to -1.
     */
    private int mRoomId = -1;//正在播放的房间号

    private View mConvertView;//xml布局

    private PullToRefreshLayout mPullLayout;
    private SubVerticalViewPager mViewPager;
    private List<LiveBean> mLists;//视频集合
    private VideoPageAdapter mPagerAdapter;//Viewpager适配器
    private FrameLayout mRoomContainer;// 包裹直播间的父容器View

    private PageVideoPresenter mPresenter;
    private PLVideoTextureView mTextureView;
    private View mLoading;//缓冲动画

    private ViewGroup.LayoutParams mParams;
    private LiveBean mLiveBean;
    private int mScreenWidth;
    private FrameLayout mFragmentContainer;
    private VideoPageRoomFragment mRoomFragment;
    private FragmentManager mManager;
    private ImageView mVideoCover;
    private ViewGroup mViewGroup;
    private View mCover;
    private int mVideoType;
    private ImageView ivController;
    private String mVideoUrl;
    private ImageView mIvClose;
    private LinearLayout mErrorLayout;
    private boolean isBigList;

    public VideoPageFragment() {
    }

    /**
     * The list is cast to Serializable, so the List passed in must be serializable; when isBigList
     * is true onCreateView ignores it and reads VideoSupportFragment.videoList instead.
     */
    public static VideoPageFragment getInstance(List<LiveBean>
                                                        lists, int currentPos, String currentUrl, boolean isBigList) {
        VideoPageFragment fragment = new VideoPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PARAM1, (Serializable) lists);
        bundle.putInt(ARG_PARAM2, currentPos);
        bundle.putString(ARG_PARAM3, currentUrl);
        bundle.putBoolean(ARG_PARAM4, isBigList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflation, preferences, toasts and screen size, and cast to Activity when the
        // back icon is clicked.
        mContext = context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mConvertView = inflater.inflate(R.layout.fragment_video_page, container, false);
        // With isBigList the fragment works on the same static list object as
        // VideoSupportFragment, so a refresh here clears and refills that list as well.
        isBigList = getArguments().getBoolean(ARG_PARAM4, false);
        if (isBigList) {
            mLists = VideoSupportFragment.videoList;
        } else {
            mLists = (List<LiveBean>) getArguments().getSerializable(ARG_PARAM1);
        }
        mCurrentItem = getArguments().getInt(ARG_PARAM2, 0);
        mVideoUrl = getArguments().getString(ARG_PARAM3, "");
        initViews();
        return mConvertView;
    }

    /**
     * Becomes 1 once the swipe tip dialog is dismissed and is persisted under "slide_page"; any
     * other value keeps loadVideo, rePlay and controlVideo from starting the player.
     */
    private int hasShowTip;
    private SPUtils sp;

    private void initViews() {
        sp = SPUtils.getInstance("ZzhtShare");
        hasShowTip = sp.getInt("slide_page", 0);
        mScreenWidth = DisplayUtil.getScreenWidth(mContext);
        mViewPager = (SubVerticalViewPager) mConvertView.findViewById(R.id.vertical_view_pager);
        mPullLayout = (PullToRefreshLayout) mConvertView.findViewById(R.id.wait_pulltorefreshlayout);
        mErrorLayout = (LinearLayout) mConvertView.findViewById(R.id.ll_error_layout_rrot);
        mIvClose = (ImageView) mConvertView.findViewById(R.id.iv_back_home);

        // Inflated without a parent and not added to this fragment's layout; the page transformer
        // attaches it to the current page and moves it whenever another page settles.
        mRoomContainer = (FrameLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.fragment_video_container, null);
        mFragmentContainer = (FrameLayout) mRoomContainer.findViewById(R.id.fl_video_page_container);
        mLoading = mRoomContainer.findViewById(R.id.fl_loading_view);
        mVideoCover = (ImageView) mRoomContainer.findViewById(R.id.iv_video_cover);
        mTextureView = (PLVideoTextureView) mRoomContainer.findViewById(R.id.ptv_texture_player);
        mCover = mRoomContainer.findViewById(R.id.v_black_cover);
        // Play icon shown while a playback video is paused; touches on it and on the whole
        // container go to onTouch.
        ivController = (ImageView) mRoomContainer.findViewById(R.id.iv_video_controller);

        ivController.setOnTouchListener(this);
        mRoomContainer.setOnTouchListener(this);
        mIvClose.setOnClickListener(this);
        mPullLayout.setCanLoadMore();
        // Sets the adapter and starting item, so pages exist before the presenter is created two
        // lines below.
        initPlayerView();
        mManager = getChildFragmentManager();

        mPresenter = new PageVideoPresenter(mContext, this);
        // subscrib is paired with unSubscrib in onDestroy.
        mPresenter.subscrib();
    }

    /**
     * Shows nothing once the flag is 1. The dialog closes on a tap on its content or outside it,
     * and closing records the flag and starts the player that loadVideo left stopped.
     */
    private void showSlideAnim() {
        if (hasShowTip != 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.floag_dialog);
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.video_page_tip_dialog, null);
            builder.setView(convertView);
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hasShowTip = 1;
                    sp.put("slide_page", 1);
                    if (mTextureView != null) {
                        mTextureView.start();
                    }
                }
            });
            final AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }

    private void initPlayerView() {
        mPullLayout.setOnRefreshListener(VideoPageFragment.this);
        // Looping starts off; loadVideoRoom switches it on for every non-live video type.
        mTextureView.setLooping(false);
        // The player shows and hides the loading view itself while it buffers.
        mTextureView.setBufferingIndicator(mLoading);//设置缓冲动画
        mTextureView.setScreenOnWhilePlaying(true);

        PageTransformer mTransformer = new PageTransformer();
        mViewPager.setPageTransformer(false, mTransformer);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // mCurrentItem follows the position of every scroll callback, and the transformer compares
        // page view ids against it to decide where the room belongs.
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentItem = position;
            }
        });

        mPagerAdapter = new VideoPageAdapter(mLists, mContext);
        mViewPager.setAdapter(mPagerAdapter);
        // Jumps to the position passed in the arguments.
        mViewPager.setCurrentItem(mCurrentItem);
    }

    /**
     * 控制播放器状态
     *
     * @param isPlay
     */
    private void controlVideo(boolean isPlay) {
        // Resuming starts the player only if it is not already playing and the tip has been
        // dismissed, then hides the play icon; pausing pauses a playing player and shows the icon.
        if (mTextureView != null) {
            if (isPlay) {
                if (!mTextureView.isPlaying() && hasShowTip == 1) {
                    mTextureView.start();
                }
                ivController.setVisibility(View.GONE);
            } else {
                if (mTextureView.isPlaying()) {
                    mTextureView.pause();
                }
                ivController.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    /**
     * 加载错误界面
     */
    @Override
    public void loadErrorView() {
        // The reload listener is attached each time the error view appears; clicking it reruns
        // startLoad in whatever mode mIsRefresh last held.
        if (mErrorLayout.getVisibility() != View.VISIBLE) {
            mErrorLayout.setVisibility(View.VISIBLE);
        }
        mErrorLayout.findViewById(R.id.iv_reload_icon)
                .setOnClickListener(VideoPageFragment.this);

    }

    /**
     * 隐藏错误界面
     */
    @Override
    public void hideErrorView() {
        if (mErrorLayout != null && mErrorLayout.getVisibility() == View.VISIBLE) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 重置播放地址
     */
    @Override
    public void rePlay(String source, String coverPath) {
        // Swaps the source on the existing player and shows the cover and black mask again until
        // hideCover removes them; playback starts only after the tip has been dismissed.
        mVideoUrl = source;
        mVideoCover.setVisibility(View.VISIBLE);
        loadllCover(coverPath);
        ivController.setVisibility(View.GONE);
        mCover.setVisibility(View.VISIBLE);
        if (mTextureView.isPlaying()) {
            mTextureView.stopPlayback();
        }
        mTextureView.setVideoPath(source);
        if (hasShowTip == 1) {
            mTextureView.start();
        }
    }

    /**
     * 加载房间封面
     *
     * @param coverPath
     */
    private void loadllCover(String coverPath) {
        // The cover is forced to screen width before the image is loaded into it.
        ViewGroup.LayoutParams params = mVideoCover.getLayoutParams();
        params.width = mScreenWidth;
        mVideoCover.setLayoutParams(params);
        GlideUtils.displayImageNOp(mContext, coverPath, mVideoCover);
    }

    @Override
    public void showNetTip() {

    }

    private boolean mIsRefresh = false;
    private int mStartPage = 0;
    private int mLoadCount = 5;

    /**
     * 开始加载视频
     */
    @Override
    public void startLoad() {
        // Refresh asks for page 0. Load-more derives the next page from how many items are already
        // held at mLoadCount items a page: for 12 items, 12 / 5 = 2, the remainder 2 takes the
        // else branch, and page 3 is requested.
        if (mIsRefresh) {
            mStartPage = 0;
            mIsRefresh = true;
        } else {
            int size = mLists.size();
            int index = size / mLoadCount;
            if (size % mLoadCount > 5) {
                index += 2;
            } else {
                index += 1;
            }
            mStartPage = index;
        }
        // This fragment is passed as the RequestListener, so results arrive in onSuccess or
        // onFail.
        mPresenter.loadData(mStartPage, mLoadCount, this);
    }

    /**
     * 隐藏遮罩
     */
    @Override
    public void hideCover() {
        if (mVideoCover != null) {
            mVideoCover.setVisibility(View.GONE);
        }
        if (mCover != null) {
            mCover.setVisibility(View.GONE);
        }
    }

    /**
     * 视频播放完成
     *
     * @param videoType
     */
    @Override
    public void liveComplete(int videoType) {
        // Only live videos (type 0) move on to the next page when they finish; other types loop.
        // The animated page change lets the transformer load the room on the next page.
        if (videoType == 0 && mTextureView != null && mViewPager != null) {
            mViewPager.setCurrentItem(mCurrentItem + 1, true);
        }
    }

    /**
     * 数据加载成功
     *
     * @param result
     */
    @Override
    public void onSuccess(String result) {
        // Both the refresh and the load-more animation are ended, whichever gesture started the
        // request.
        mPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        mPullLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        if (!TextUtils.isEmpty(result)) {
            // The body is parsed again for its datas array; the model passes an empty string when
            // datas is missing, and the isEmpty check above skips that case.
            JSONArray datas = JsonHelper.getJSONArray(JsonHelper.loadJSON(result), "datas");
            List<LiveBean> newList = JSON.parseArray(datas.toString(), LiveBean.class);
            // A refresh replaces the list and resets mRoomId so page 0 reloads its room even if it
            // was already current; a load-more appends. The adapter gets only newList, with true
            // on refresh and false on load-more.
            if (mIsRefresh) {
                mLists.clear();
                mLists.addAll(newList);
                mRoomId = -1;
                mPagerAdapter.resetData(newList, true);
                if (mLists.size() > 0) {
                    mViewPager.setCurrentItem(0);
                }
            } else {
                mLists.addAll(newList);
                mPagerAdapter.resetData(newList, false);
            }
        }
    }

    /**
     * 数据加载失败
     *
     * @param code
     * @param error
     */
    @Override
    public void onFail(int code, String error) {
        // Failures also end both pull animations, then show the error text as a toast; code -3
        // comes from the model when there is no network.
        mPullLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        mPullLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        switch (code) {
            case -3:
            case 0:
                showInfoTips(error);
                break;
            default:
                showInfoTips("" + error);
                break;
        }

    }

    /**
     * 获取播放器
     *
     * @return
     */
    @Override
    public PLVideoTextureView getSurfaceView() {
        return this.mTextureView;
    }

    @Override
    public void showInfoTips(final String info) {
        // Returns when the fragment has no activity or the activity is finishing; the toast is
        // posted with runOnUiThread so callers on other threads can use this method.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort(mContext, info);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The reload icon retries the last request; the back icon finishes the hosting activity,
        // which mContext must therefore be.
        switch (v.getId()) {
            case R.id.iv_reload_icon:
                startLoad();
                break;
            case R.id.iv_back_home:
                ((Activity)mContext).finish();
                break;
        }
    }

    /**
     * 加载视频直播间
     */
    private void loadVideoRoom(ViewGroup viewGroup, int currPos) {
        // The layout params are created once and reused each time the container is attached to a
        // new page.
        if (mParams == null) {
            mParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        mRoomContainer.setLayoutParams(mParams);
        viewGroup.addView(mRoomContainer);
        mLiveBean = mLists.get(currPos);
        mVideoType = mLiveBean.getType();
        String coverPath = mLiveBean.getCoverImagePath();
        StreamEntity entity = mLiveBean.getStream();
        // Live videos (type 0) play the RTMP URL; every other type plays the playback URL.
        mVideoUrl = mVideoType == 0 ?
                entity.getRtmpPlayhUrl() : entity.getPlayBackUrl();
        // The room fragment is added into the container only the first time, with state loss
        // allowed; later calls only show it again and reset its data.
        if (mRoomFragment == null) {
            mRoomFragment = VideoPageRoomFragment.newInstance();
            mManager.beginTransaction()
                    .add(mFragmentContainer.getId(), mRoomFragment)
                    .commitAllowingStateLoss();
            mRoomFragment.setRoomListener(this);
        } else {
            mManager.beginTransaction()
                    .show(mRoomFragment)
                    .commit();
        }
        mRoomFragment.setIndex(currPos);
        mRoomFragment.resetData(mLiveBean);

        mPresenter.initListener();
        mPresenter.setVideoType(mVideoType, currPos);
        // Non-live videos loop, so liveComplete only ever advances the pager for live ones.
        mTextureView.setLooping(mVideoType != 0);
        ivController.setVisibility(View.GONE);
        mVideoCover.setVisibility(View.VISIBLE);
        mCover.setVisibility(View.VISIBLE);
        loadllCover(coverPath);
        loadVideo(mVideoUrl, coverPath);
        // Records the page now holding the room, so the transformer does not reload it while that
        // page stays current.
        mRoomId = mCurrentItem;

    }

    /**
     * Shows the tip first, stops the previous stream, gives the presenter the new source and
     * cover, then starts playback only if the tip was already dismissed; otherwise the dialog's
     * dismiss listener starts it.
     */
    private void loadVideo(String source, String coverPath) {
        showSlideAnim();
        mTextureView.stopPlayback();
        mPresenter.setCurrSource(source, coverPath);
        mTextureView.setVideoPath(source);
        if (hasShowTip == 1) {
            mTextureView.start();
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The request mode is set only when the network is available; offline, only a toast is
        // shown.
        if (NetUtils.isNetworkAvailable(mContext)) {
            mIsRefresh = true;
            startLoad();
        } else {
            showInfoTips(getString(R.string.str_qqsb));
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (NetUtils.isNetworkAvailable(mContext)) {
            mIsRefresh = false;
            startLoad();
        } else {
            showInfoTips(getString(R.string.str_qqsb));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are consumed by default. On ACTION_UP a playback video toggles between paused,
        // with the play icon shown, and playing; a live video returns false instead.
        boolean eventRes = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                eventRes = false;
                if (mVideoType != 0) {
                    boolean isPause = false;
                    if (mTextureView.isPlaying()) {
                        mTextureView.pause();
                        isPause = true;
                    } else {
                        mTextureView.start();
                        isPause = false;
                    }
                    ivController.setVisibility(isPause ? View.VISIBLE : View.GONE);
                    eventRes = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:

                break;
        }
        return eventRes;
    }

    @Override
    public void likeEvent(int liveId, int likeNum, int currentItem) {
        // currentItem is only range-checked; the matching is done by liveId. The first match gets
        // the new like count and isLike 1, and the search stops there.
        if (mLists == null || mLists.isEmpty() || currentItem >= mLists.size()
                || currentItem < 0) {
            return;
        }
        int size = mLists.size();
        LiveBean bean;
        for (int i = 0; i < size; i++) {
            bean = mLists.get(i);
            if (bean.getLiveId() == liveId) {
                bean.setLike(likeNum);
                mLists.get(i).setLike(likeNum);
                mLists.get(i).setIsLike(1);
                return;
            }
        }
    }

    @Override
    public void followEvent(int folloerId, int currentItem, boolean state) {
        if (mLists == null || mLists.isEmpty() || currentItem >= mLists.size()
                || currentItem < 0) {
            return;
        }
        int size = mLists.size();
        LiveBean bean;
        for (int i = 0; i < size; i++) {
            bean = mLists.get(i);
            if (bean.getUserDTO().getUserId() == folloerId) {
                mLists.get(i).getUserDTO().setIsFollow(state ? 1 : 0);
            }
        }
    }

    @Override
    public void commentNum(String liveId) {
        if (mLists != null) {
            for (int i = 0; i < mLists.size(); i++) {
                LiveBean liveBean = mLists.get(i);
                if (liveBean != null && liveId.equals(liveBean.getLiveId() + "")) {//当前回调视频发生变化
                    liveBean.setCommentCount(liveBean.getCommentCount() + 1);
                }
            }
        }
    }

    @Override
    public void shareNum(String liveId) {
        if (mLists != null) {
            for (int i = 0; i < mLists.size(); i++) {
                LiveBean liveBean = mLists.get(i);
                if (liveBean != null && liveId.equals(liveBean.getLiveId() + "")) {//当前回调视频发生变化
                    liveBean.setShareCount(liveBean.getShareCount() + 1);
                }
            }
        }
    }

    /**
     * Runs for every page on each scroll frame and treats a page's view id as its position. A page
     * scrolled out past the current one (position < 0) loses its fl_room_container view; the
     * current page, once settled, receives the shared container.
     */
    private class PageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            mViewGroup = (ViewGroup) page;
            if (position < 0 && mViewGroup.getId() != mCurrentItem) {
                View roomContainer = mViewGroup.findViewById(R.id.fl_room_container);
                if (roomContainer != null && roomContainer.getParent() != null
                        && roomContainer.getParent() instanceof ViewGroup) {
                    ViewGroup parentView = (ViewGroup) roomContainer.getParent();
                    parentView.removeView(roomContainer);
                    JsonLogUtils.e("删除---", "roomContainer1");
                }
            }
            // The exact 0.0f test means the room loads only when the page has fully settled, not
            // partway through a swipe, and the mRoomId check stops repeat loads.
            if (mViewGroup.getId() == mCurrentItem && position == 0.0f && mCurrentItem != mRoomId) {
                ViewParent parent = mRoomContainer.getParent();
                if (parent != null && parent instanceof ViewGroup) {
                    ViewGroup parentView = (ViewGroup) parent;
                    parentView.removeView(mRoomContainer);
                    JsonLogUtils.e("删除---", "roomContainer2");
                }
                loadVideoRoom(mViewGroup, mCurrentItem);
            }
        }
    }

    @Override
    public void onResume() {
        // Playback resumes only if the tip has already been dismissed.
        super.onResume();
        controlVideo(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        controlVideo(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what subscrib set up in initViews.
        mPresenter.unSubscrib();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The player is stopped and its surface texture released here, after onDestroy has already
        // unsubscribed the presenter.
        if (mTextureView != null) {
            mTextureView.stopPlayback();
            mTextureView.releaseSurfactexture();
        }
    }
}
