/*
 * Plays one video in a PLDroid texture view, showing a cover image and a play button until the
 * player reports that rendering has started. Arguments stored by getInstance are read in
 * onCreateView, after which initView configures the player options and loads the cover. The first
 * startVideo sets the path and attaches the listeners, and later calls only resume, while tapping
 * the video frame pauses it. Player errors and state changes are reported to an optional
 * IVideoControl. Some error codes post a handler message that calls reConnectionMethod one second
 * later, which reloads through resetData.
 */
package com.mirerex.zzht.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.lang.ref.SoftReference;

/**
 * 商品详情
 */
public class GoodsVideoFragment extends BaseFragment {

    private String TAG = GoodsVideoFragment.class.getSimpleName();
    /**
     * Set in onCreate from getActivity and used later for Glide loads, the network check and
     * screen width, so it stays null if those run before onCreate.
     */
    private Context mContext;

    @BindView(R.id.PLVideoView)
    PLVideoTextureView mVideoView;

    //播放内核配置参数
    private AVOptions mAVOptions;

    /**
     * Applied in initView, and again by setLooping whenever the video view already exists.
     */
    private boolean mIsLooping = false;

    //重连消息
    private static final int VIDEO_RECONNECTE_CODE = 2;

    //是否第一次播放
    private boolean isFirstPlay = true;

    @BindView(R.id.view_black_cover)
    View view_black_cover;

    @BindView(R.id.video_control)
    ImageView video_control;

    @BindView(R.id.fl_video)
    FrameLayout fl_video;

    @BindView(R.id.img_spla)
    ImageView img_spla;

    /**
     * Screen size in pixels, read once in onCreate; onVideoSizeChanged divides the video size by
     * these values to get the scale.
     */
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    @BindView(R.id.fl_loading_view)
    View mLoading;

    private String videoPath;
    private String imgUrl;

    /**
     * Defaults to true, and only the three-argument getInstance can store false; when false,
     * onVideoSizeChanged leaves the view's layout untouched.
     */
    private boolean mIsFullScreen = true;

    private View rootView;

    /**
     * Kept so onDestroy can release the ButterKnife bindings.
     */
    private Unbinder mUnbinder;

    /**
     * No "isFullScreen" key is stored here, so onCreateView falls back to true.
     */
    public static GoodsVideoFragment getInstance(String videoUrl, String coverUrl) {
        GoodsVideoFragment fragment = new GoodsVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("coverUrl", coverUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    //是否全屏
    public static GoodsVideoFragment getInstance(String videoUrl, String coverUrl, boolean isFullScreen) {
        GoodsVideoFragment fragment = new GoodsVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("coverUrl", coverUrl);
        bundle.putBoolean("isFullScreen", isFullScreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No arguments are set, so the URLs stay null until setVideoUrl, setSplaVideoImg or resetData
     * supply them, and startVideo returns early until then.
     */
    public static GoodsVideoFragment getInstance() {
        GoodsVideoFragment fragment = new GoodsVideoFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        mSurfaceWidth = DisplayUtil.getScreenWidth(getActivity());
        mSurfaceHeight = DisplayUtil.getScreenHeight(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_video, container, false);
        // Binding must come before initView, which dereferences mVideoView and img_spla straight
        // away.
        mUnbinder = ButterKnife.bind(this, rootView);

        // Without arguments, values set earlier through the setters are kept rather than
        // overwritten.
        if (getArguments() != null) {
            videoPath = getArguments().getString("videoUrl");
            imgUrl = getArguments().getString("coverUrl");
            mIsFullScreen = getArguments().getBoolean("isFullScreen", true);
        }
        initView();
        return rootView;
    }

    /**
     * Builds the player options and applies them, along with looping, screen-on and the buffering
     * indicator, before any path is set. Then it loads the cover and tells the host that the views
     * are ready.
     */
    private void initView() {
        //内核参数配置
        mAVOptions = new AVOptions();
        // Both timeouts are in milliseconds, so 10 * 1000 is ten seconds.
        mAVOptions.setInteger("timeout", 10 * 1000);
        mAVOptions.setInteger("get-av-frame-timeout", 10 * 1000);
        mAVOptions.setInteger("mediacodec", 0);
        // 1 -> hw codec enable, 0 -> disable
        mAVOptions.setInteger("probesize", 128 * 1024);
        mAVOptions.setInteger("live-streaming", 0);
        // 1 -> is live streaming, 0 -> not
        mAVOptions.setInteger("delay-optimization", 1);
        mAVOptions.setInteger("cache-buffer-duration", 1000);
        mAVOptions.setInteger("start-on-prepared", 0);

        //绑定内核配置参数
        mVideoView.setAVOptions(mAVOptions);
        // 是否开启循环播放
        mVideoView.setLooping(mIsLooping);
        //播放时保持屏幕常亮
        mVideoView.setScreenOnWhilePlaying(true);
        //缓冲进度条
        mVideoView.setBufferingIndicator(mLoading);

        // A cover URL containing "http" is loaded as it is; anything else is prefixed with
        // ZzhtConstants.ZZHT_URL_TEST, so "a/b.jpg" becomes ZZHT_URL_TEST + "a/b.jpg". An empty or
        // null URL loads nothing.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.contains("http")) {
                Glide.with(mContext).load(imgUrl).into(img_spla);
            } else {
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + imgUrl).into(img_spla);
            }
        }
        // Reached only if setVideoControl was called before the view was created.
        if (iVideoControl != null) {
            iVideoControl.inflateViewSuccessd();
        }
    }

    /**
     * @param isLooping 设置是否循环播放
     */
    public void setLooping(boolean isLooping) {
        // The value is stored even before the view exists, so initView can apply it later.
        mIsLooping = isLooping;
        if (mVideoView != null) {
            mVideoView.setLooping(mIsLooping);
        }
    }


    /************************************************** listener **********************************************/
    //设置监听事件
    private void initListener() {
        //错误监听
        mVideoView.setOnErrorListener(null);
        // This listener is what schedules reconnects, so without initListener no reconnect ever
        // happens.
        mVideoView.setOnErrorListener(mOnErrorListener);
        //信息监听
        mVideoView.setOnInfoListener(mOnInfoListener);
        //完成监听
        mVideoView.setOnCompletionListener(mOnCompletionListener);
        mVideoView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setScreenOnWhilePlaying(true);
        mVideoView.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
    }

    /**
     * 设置视频地址
     *
     * @param videoPath
     */
    public void setVideoUrl(String videoPath) {
        // Only stores the path. A player already started keeps its old source until resetData sets
        // isFirstPlay back to true.
        this.videoPath = videoPath;
    }

    /**
     * 设置预览图
     *
     * @param imgUrl
     */
    public void setSplaVideoImg(String imgUrl) {
        // Only stores the URL; the cover image itself is reloaded only by resetData or initView.
        this.imgUrl = imgUrl;
    }


    public void resetData(String videoUrl, String coverImg) {
        // Both values must be non-empty or nothing changes at all, so a reconnect with an empty
        // cover URL does nothing.
        if (TextUtils.isEmpty(videoUrl) || TextUtils.isEmpty(coverImg)) return;
        setVideoUrl(videoUrl);
        setSplaVideoImg(coverImg);
        // img_spla is null before onCreateView and after unbind, so the cover is reloaded only
        // while views are bound.
        if (img_spla != null) {
            if (coverImg.contains("http")) {
                Glide.with(mContext).load(coverImg).into(img_spla);
            } else {
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + coverImg).into(img_spla);
            }

            img_spla.setVisibility(View.VISIBLE);
        }
        // Stops any current playback and marks the next start as a first play, so startVideo sets
        // the new path and attaches the listeners again.
        if (mVideoView != null) {
            if (mVideoView.isPlaying()) {
                mVideoView.stopPlayback();
            }
            isFirstPlay = true;
            startVideo();
        }
    }

    public void startVideo() {
        // Returns while the view is unbound or released, or while no path is known.
        if (mVideoView == null || TextUtils.isEmpty(videoPath)) {
            return;
        }
        // On the first call, the path and listeners are set and the cover stays up until the
        // render event hides it. On later calls, the player resumes after a pause or completion,
        // and the cover is hidden here.
        if (isFirstPlay) {
            isFirstPlay = false;
            mVideoView.setVideoPath(videoPath);
            initListener();

        } else {
            img_spla.setVisibility(View.GONE);
        }
        // The play button is hidden before start so it does not stay visible during playback.
        video_control.setVisibility(View.GONE);
        mVideoView.start();
    }

    @OnClick({R.id.fl_video, R.id.video_control})
    public void onClick(View view) {
        // Tapping the video frame pauses playback, and tapping the play button starts or resumes
        // it.
        switch (view.getId()) {
            case R.id.fl_video:
                stopVideo();
                break;
            case R.id.video_control:
                startVideo();
                break;
        }
    }

    public void stopVideo() {
        // Only a playing video is paused, so the play button is shown only in that case.
        if (mVideoView == null || !mVideoView.isPlaying()) {
            return;
        }
        video_control.setVisibility(View.VISIBLE);
        mVideoView.pause();
    }

    /**
     * Returns false when the view is gone as well as when it is not playing.
     */
    public Boolean getPlayState() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            return true;
        } else {
            return false;
        }
    }

    /************************************************** 销毁 **********************************************/
    public void release() {
        // Nulling mVideoView makes later startVideo, stopVideo and setLooping calls return early,
        // and makes a second release call do nothing.
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView.releaseSurfactexture();
            mVideoView = null;
            mAVOptions = null; //内核配置设置null
        }
    }

    /************************************************** handler 处理 **********************************************/
    private static class PlayerHandler extends Handler {
        /**
         * A SoftReference, so a pending message does not hold the fragment strongly.
         */
        SoftReference<GoodsVideoFragment> wrfs;

        private PlayerHandler(GoodsVideoFragment presenter) {
            wrfs = new SoftReference<>(presenter);
        }


        @Override
        public void handleMessage(Message msg) {
            GoodsVideoFragment fragment = wrfs.get();
            // Drops the message once the fragment has been collected or detached.
            if (null == fragment || fragment.isDetached())
                return;

            switch (msg.what) {
                case VIDEO_RECONNECTE_CODE:
                    fragment.reConnectionMethod();
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Runs from the handler one second after a reconnectable error; it reloads the same path and
     * cover only when the network is available.
     */
    public void reConnectionMethod() {
        if (iVideoControl != null) {
            iVideoControl.showInfoTips("正在重连...");
        }
        if (NetUtils.isNetworkAvailable(mContext)) {
            resetData(videoPath, imgUrl);
        } else {
            if (iVideoControl != null) {
                iVideoControl.showInfoTips("网络出错啦..");
            }
        }
    }

    /********************************************** 销毁视图 ***********************************************/

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        release();
    }


    /************************************************* 网络错误提示 **********************************************/
    private PlayerHandler mHandler = new PlayerHandler(this);
    //视频大小变化
    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer plMediaPlayer, int width, int height, int sar, int den) {
            Log.d(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height + ", sar = " + sar + ", den = " + den);
            // Zero dimensions are skipped because they would make a ratio zero and the division
            // below meaningless.
            if (mIsFullScreen && width != 0 && height != 0) {
                // The larger ratio decides the scale. Example: a 1080x1920 screen and a 1280x720
                // video give 1.185 and 0.375, so the ratio is 1.185, and 720 / 1.185 = 607.5,
                // rounded up to 608.
                float widthRatio = ((float) width) / mSurfaceWidth;
                float heightRatio = ((float) height) / mSurfaceHeight;
                float ratio = Math.max(widthRatio, heightRatio);
                int surfaceWidth = (int) Math.ceil(height / ratio);

                // The computed value, named surfaceWidth, is used as the height, and the width is
                // the full screen width, with the view centred in its frame.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(JsonScreenUtils.getScreenWidth(mContext), surfaceWidth);
                layoutParams.gravity = Gravity.CENTER;
                if (mVideoView != null) {
                    mVideoView.setLayoutParams(layoutParams);    //视频窗口大小
                }
            }
        }
    };


    //缓冲回调
    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {

        }
    };

    //准备播放回调
    private PLMediaPlayer.OnPreparedListener mOnPreparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer) {

        }
    };

    //信息回调
    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            // Only info code 3 is acted on; every code returns true.
            switch (what) {
                case 3:     //开始渲染画面
                    if (video_control != null) {
                        video_control.setVisibility(View.GONE);
                        img_spla.setVisibility(View.GONE);
                    }
                    if (iVideoControl != null) {
                        iVideoControl.startVideo();
                    }
                    break;
            }
            return true;
        }
    };

    //播放完成回调
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            // Shows the play button and cover again, so the next startVideo takes the resume
            // branch, hides the cover and calls start.
            if (video_control != null) {
                video_control.setVisibility(View.VISIBLE);
            }

            if (img_spla != null) {
                img_spla.setVisibility(View.VISIBLE);
            }
            if (iVideoControl != null) {
                iVideoControl.finishVideo();
            }
        }
    };

    //播放错误回调
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            // Every code shows a tip, but only -2003, -2002, -2001, -110, -11 and -5 set this flag
            // and lead to a reconnect.
            boolean isNeedReconnect = false;
            switch (errorCode) {
                case -875574520:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("视频解析错误");
                    }
                    break;
                case -825242872:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("Unauthorized Error !");
                    }
                    break;
                case -541478725:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("Empty playlist !");
                    }
                    break;
                case -2003:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("Connection timeout !");
                    }
                    mAVOptions.setInteger("mediacodec", 0);
                    isNeedReconnect = true;
                    break;
                case -2002:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("Read frame timeout !");
                    }
                    isNeedReconnect = true;
                    break;
                case -2001:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("Prepare timeout !");
                    }
                    isNeedReconnect = true;
                    break;
                case -111:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("Connection refused !");
                    }
                    break;
                case -110:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("Connection timeout !");
                    }
                    isNeedReconnect = true;
                    break;
                case -11:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("Stream disconnected !");
                    }
                    isNeedReconnect = true;
                    break;
                case -5:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("Network IO Error !");
                    }
                    isNeedReconnect = true;
                    break;
                case -2:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("Invalid URL !");
                    }
                    break;
                case -1:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("Connection timeout !");
                    }
                    break;
                default:
                    if (iVideoControl != null) {
                        iVideoControl.showInfoTips("unknown error !");
                    }
                    break;
            }
            // 一秒后重连接
            if (isNeedReconnect && mHandler != null) {
                // Clears pending messages first, so several errors within one second lead to a
                // single reconnect.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(VIDEO_RECONNECTE_CODE, 1000);
            }
            // Returns true for every code.
            return true;
        }
    };

    /**
     * Optional host callback; every use in this class is null-checked.
     */
    private IVideoControl iVideoControl;

    public void setVideoControl(IVideoControl iVideoControl) {
        this.iVideoControl = iVideoControl;
    }

    /**
     * Callbacks to the host: finishVideo on completion, startVideo when the render event arrives,
     * inflateViewSuccessd at the end of initView, and showInfoTips for error and reconnect
     * messages.
     */
    public interface IVideoControl {
        void finishVideo();

        void startVideo();

        void inflateViewSuccessd();

        void showInfoTips(String tipsMsg);
    }

}
