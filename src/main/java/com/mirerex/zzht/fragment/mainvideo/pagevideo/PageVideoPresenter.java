/*
 * Drives playback on one video page's PLVideoTextureView and relays player events back to the page
 * view. The constructor caches the screen size and app version. initPlayer fetches the texture
 * view from the page view, configures it and takes audio focus, and initListener then attaches the
 * player callbacks, so it must come after initPlayer has found a view. Errors judged recoverable
 * queue a delayed message on PlayerHandler, which asks the view to replay the source last given to
 * setCurrSource. unSubscrib releases audio focus, drops queued reconnects and clears the view
 * reference.
 */
package com.mirerex.zzht.fragment.mainvideo.pagevideo;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.GetAppVersionAndCode;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.view.PlayerUtil;

import java.lang.ref.SoftReference;

public class PageVideoPresenter implements VideoPageContract.VideoPagePresenter {
    private String TAG = PageVideoPresenter.class.getSimpleName();
    private VideoPageContract.VideoPageView mView;
    private IModelApi mModel;
    private final String mVersionName;
    private Context mContext;
    private PLVideoTextureView mTextureView;
    private PlayerUtil mPlayerUtil;
    /**
     * Screen size at construction; the size-change listener fits the video inside this box.
     */
    private int mSurfaceWidth, mSurfaceHeight;
    private String mVideoSource;
    private int mCurrentPos = 0;
    /**
     * Reported to the view when playback completes; stays 3 until setVideoType changes it.
     */
    private int mVideoType = 3;
    private String mVideoCover;

    /**
     * Package-private; the model is always a new VideoPageModelImpl, and the version name is read
     * once here for every later loadData call.
     */
    PageVideoPresenter(Context context, VideoPageContract.VideoPageView view) {
        this.mView = view;
        this.mContext = context;
        mModel = new VideoPageModelImpl();

        mSurfaceWidth = DisplayUtil.getScreenWidth(mContext);
        mSurfaceHeight = DisplayUtil.getScreenHeight(mContext);
        mVersionName = GetAppVersionAndCode.getVersionName(mContext);
    }

    @Override
    public void start() {
        mView.startLoad();
    }

    /**
     * Results go straight to the caller's listener; the presenter keeps none of them.
     */
    @Override
    public void loadData(int mTileId, int currClickIndex, RequestListener l) {
        mModel.requestData(mContext, mVersionName, mTileId, currClickIndex, l);
    }

    /**
     * Kept for the reconnect handler, which replays this source and cover after a recoverable
     * error; an empty source means nothing is replayed.
     */
    void setCurrSource(String videoSource, String videoCover) {
        this.mVideoSource = videoSource;
        this.mVideoCover = videoCover;

    }

    void setVideoType(int id, int currentPosition) {
        this.mVideoType = id;
        this.mCurrentPos = currentPosition;
    }

    /**
     * Does nothing when the view has no texture view yet. The PlayerUtil is kept across calls, and
     * its type is set before initConfig builds the options. Audio focus is requested with no
     * listener, so focus changes are not reported back.
     */
    @Override
    public void initPlayer() {
        mTextureView = mView.getSurfaceView();
        if (mTextureView != null) {
            if (mPlayerUtil == null) {
                mPlayerUtil = new PlayerUtil();
            }
            mPlayerUtil.setType(1);
            mTextureView.setAVOptions(mPlayerUtil.initConfig());
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

        }
    }

    /**
     * Needs mTextureView from an earlier initPlayer; on a null view these calls throw a
     * NullPointerException.
     */
    void initListener() {
        mTextureView.setOnErrorListener(mOnErrorListener);
        mTextureView.setOnInfoListener(mOnInfoListener);
        mTextureView.setOnCompletionListener(mOnCompletionListener);
        mTextureView.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mTextureView.setOnPreparedListener(mOnPreparedListener);
        mTextureView.setScreenOnWhilePlaying(true);

    }


    /**
     * Sets up the player first, then, with no network, switches the page to its error view and
     * shows a tip from string resources.
     */
    @Override
    public void subscrib() {
        initPlayer();
        if (!NetUtils.isNetworkAvailable(mContext)) {
            mView.loadErrorView();
            mView.showInfoTips(mContext.getString(R.string.str_qqsb));
        } else {
            if (NetUtils.getNetWorkType(mContext) != 1) {
            }
        }

    }

    /**
     * Clearing the handler keeps a pending reconnect from calling into the view being dropped;
     * mView is null afterwards.
     */
    @Override
    public void unSubscrib() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mView = null;
    }

    /**
     * Message code for a delayed reconnect attempt.
     */
    private static final int VIDEO_RECONNECTE_CODE = 0x2;

    /**
     * Static and holding the presenter only through a SoftReference, so a queued message does not
     * keep the presenter alive; once the reference is cleared, messages are ignored.
     */
    private static class PlayerHandler extends Handler {
        SoftReference<PageVideoPresenter> presenterRef;

        private PlayerHandler(PageVideoPresenter presenter) {
            this.presenterRef = new SoftReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            PageVideoPresenter presenter = presenterRef.get();
            if (presenter != null) {
                switch (msg.what) {
                    case VIDEO_RECONNECTE_CODE:
                        presenter.mView.showInfoTips("正在重连...");
                        // Without a source only the tip shows; with a source but no network, an
                        // error tip replaces the replay.
                        if (!TextUtils.isEmpty(presenter.mVideoSource)) {
                            if (NetUtils.isNetworkAvailable(presenter.mContext)) {
                                presenter.mView.rePlay(presenter.mVideoSource, presenter.mVideoCover);
                            } else {
                                presenter.mView.showInfoTips("网络出错啦..");
                            }
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        }
    }

    private PlayerHandler mHandler = new PlayerHandler(this);

    /**
     * Only logs; the cover is hidden from the info listener, not here.
     */
    private PLMediaPlayer.OnPreparedListener mOnPreparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer mp) {
            Log.i(TAG, "On Prepared !");
            JsonLogUtils.e("打印---:", "准备完成");
        }
    };

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            JsonLogUtils.e("打印---:", "播放结束");
            mView.liveComplete(mVideoType);
        }
    };

    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            switch (what) {
                // Info code 3 hides the cover; any other code is ignored, and every call returns
                // true.
                case 3:
                    mView.hideCover();
                    break;
            }
            return true;
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            Log.d(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height + ", sar = " + sarNum + ", den = " + sarDen);
            // Skips unknown sizes. The video is scaled by its larger ratio to the screen so it
            // fits both ways: 1280x720 on a 1080x1920 screen gives ratios 1.185 and 0.375, so
            // height ceil(720 / 1.185) = 608; width always takes the full screen width, centered.
            if (width != 0 && height != 0) {
                float widthRatio = (float) width / (float) mSurfaceWidth;
                float heightRatio = (float) height / (float) mSurfaceHeight;
                float ratio = Math.max(widthRatio, heightRatio);
                int mVideoHeight = (int) Math.ceil((float) height / ratio);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(JsonScreenUtils.getScreenWidth(mContext), mVideoHeight);
                layoutParams.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(layoutParams);
            }
        }
    };

    /**
     * Each code shows a fixed tip or nothing; only codes that set isNeedReconnect schedule a
     * retry, and true is returned in every case.
     */
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            boolean isNeedReconnect = false;
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            switch (errorCode) {
                case -2:
                    mView.showInfoTips("Invalid URL !");
                    break;
                case -875574520:
                    mView.showInfoTips("404 resource not found !");
                    break;
                case -111:
                    mView.showInfoTips("Connection refused !");
                    break;
                case -110:
                    mView.showInfoTips("Connection timeout !");
                    isNeedReconnect = true;
                    break;
                case -541478725:
                    mView.showInfoTips("Empty playlist !");
                    break;
                // These codes retry without showing a tip.
                case -11:
                    isNeedReconnect = true;
                    break;
                case -5:
                    isNeedReconnect = true;
                    break;
                case -1:
                    break;
                case -825242872:
                    mView.showInfoTips("Unauthorized Error !");
                    break;
                case -2001:
                case -2002:
                    isNeedReconnect = true;
                    break;
                default:
                    mView.showInfoTips("unknown error !");
                    break;
            }
            // Retry playback after a short delay for recoverable errors
            if (isNeedReconnect && mHandler != null) {
                // Dropping earlier queued messages first means a burst of errors yields a single
                // retry, one second after the latest error.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessageDelayed(VIDEO_RECONNECTE_CODE, 1000);
            }
            return true;
        }
    };

}
