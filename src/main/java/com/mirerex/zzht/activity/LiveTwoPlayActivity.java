/*
 * Plays a live stream full-screen behind a two-page swipe layer and leaves the room interaction to
 * the room fragment, reached through EventBus. onCreate reads the live id, sets up the player
 * options and requests the live details. The detail callback fills CurLiveInfo on success, then on
 * success or error calls startRoom, which installs the pager once. Playback needs both the room to
 * be shown and the surface to exist, so whichever of startRoom and surfaceCreated happens second
 * calls prepare. Player errors either schedule a reconnect through the main-thread handler or end
 * the session as if the stream had finished.
 */
package com.mirerex.zzht.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveTwoEventBean;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.fragment.liveplay.LiveMainFragment;
import com.mirerex.zzht.fragment.liveplay.LiveRightFragment;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.liveutils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 观看直播：全屏播放直播流（PLDroid 播放器），上面是可以左右滑动的一层：
 * 左边一页是空的（只看画面），右边一页是直播间（LiveRightFragment：聊天、礼物、商品、购买），默认停在直播间。
 * 调用方传 "liveId"（字符串），可带 "id_status"、"source_type"/"source_id"，并预先设置 CurLiveInfo 的播放地址。
 * 进入后先取直播详情（live/{liveId}），补全主播、IM 群号等 CurLiveInfo，再开始播放并加入直播间。
 * 返回键交给直播间退出（LiveTwoEventBean 1）；直播流结束时让直播间弹出本场统计（LiveTwoEventBean 6）。
 */
public class LiveTwoPlayActivity extends BaseFragmentActivity {

    /**
     * The only message mHandler acts on; it ignores any other what value.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    /**
     * Index of the room page; page 0 is the empty page, so opening on this index shows the room,
     * and swiping left reveals only the video.
     */
    private static final int PAGE_ROOM = 1;

    private SurfaceView mSurfaceView;
    private LinearLayout mLoadingView;
    private ViewPager mViewPager;

    private PLMediaPlayer mMediaPlayer;
    private AVOptions mAVOptions;
    /**
     * Starts as the URL the caller put in CurLiveInfo and is replaced by the detail response's
     * RTMP address when that is non-empty; if it is empty, startRoom closes the page.
     */
    private String mVideoPath;
    private String mLiveId;
    /**
     * Holds -1 when the caller passed no source_type; any other value makes onResume record this
     * live as the order source.
     */
    private int mOrderSourceType;
    /**
     * Set in onPause and cleared in onResume; it keeps onPrepared from starting playback in the
     * background and makes a pending reconnect close the page instead.
     */
    private boolean mIsActivityPaused;
    /**
     * True between surfaceCreated and surfaceDestroyed; prepare needs a surface holder to attach
     * the player to.
     */
    private boolean mSurfaceReady;
    /**
     * Set once in startRoom; it blocks a second adapter and decides whether back closes the page
     * directly.
     */
    private boolean mRoomShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_two_play);
        mSurfaceView = (SurfaceView) findViewById(R.id.live_two_play_surface);
        mLoadingView = (LinearLayout) findViewById(R.id.live_two_play_loading);
        mViewPager = (ViewPager) findViewById(R.id.live_two_play_viewpager);

        mLiveId = getIntent().getStringExtra("liveId");
        // An empty extra falls back to the id already in CurLiveInfo, and the result is written
        // back so the room fragment reads the same id.
        if (TextUtils.isEmpty(mLiveId)) {
            mLiveId = CurLiveInfo.getLiveId();
        }
        CurLiveInfo.setLiveId(mLiveId);
        // A missing id_status is stored as 0.
        MySelfInfo.getInstance().setIdStatus(getIntent().getIntExtra("id_status", 0));
        mOrderSourceType = getIntent().getIntExtra("source_type", -1);
        mVideoPath = CurLiveInfo.getPlayUrl();

        mAVOptions = new AVOptions();
        // Both timeouts are 10 * 1000 = 10000 ms, and the probe size is 128 * 1024 = 131072 bytes.
        mAVOptions.setInteger("timeout", 10 * 1000);
        mAVOptions.setInteger("get-av-frame-timeout", 10 * 1000);
        mAVOptions.setInteger("probesize", 128 * 1024);
        mAVOptions.setInteger("live-streaming", 1);
        // start-on-prepared 0 leaves the player idle once prepared, so onPrepared decides whether
        // to start based on mIsActivityPaused.
        mAVOptions.setInteger("start-on-prepared", 0);

        // Registered before the detail request, so surfaceCreated can record readiness even if it
        // fires before the details arrive.
        mSurfaceView.getHolder().addCallback(mCallback);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus is requested with a null listener, so a loss of focus is not handled here;
        // onDestroy abandons it.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        getLiveDe();
    }

    /** 取直播详情，补全 CurLiveInfo，然后播放并进入直播间 */
    private void getLiveDe() {
        String id = MySelfInfo.getInstance().getId();
        // Users without an id are sent as userId=0.
        if (TextUtils.isEmpty(id)) {
            id = "0";
        }
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/" + mLiveId + "?userId=" + id + "&" + SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(this).getServiceRes(new RequestParams(), url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // Any other res_code, or an org.json parse error, leaves CurLiveInfo as the
                    // caller set it.
                    if (jsonObject.optInt("res_code") == 200) {
                        PreviewBean bean = JSON.parseObject(jsonObject.getJSONObject("datas").toString(), PreviewBean.class);
                        setLiveInfo(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the org.json outcomes above, and onError does the same, so a failed
                // detail request still falls back to the caller's play URL.
                startRoom();
            }

            @Override
            public void onError(int code, String string) {
                startRoom();
            }
        });
    }

    private void setLiveInfo(PreviewBean bean) {
        if (bean == null) {
            return;
        }
        // A non-empty getRtmpPlayhUrl overrides the caller's URL and is copied into CurLiveInfo
        // for the room fragment.
        if (bean.getStream() != null && !TextUtils.isEmpty(bean.getStream().getRtmpPlayhUrl())) {
            mVideoPath = bean.getStream().getRtmpPlayhUrl();
            CurLiveInfo.setPlayUrl(mVideoPath);
        }
        if (bean.getUserDTO() != null) {
            // Concatenating with "" turns the id and nickname into strings; a null nickname
            // becomes the text "null".
            CurLiveInfo.setHostID("" + bean.getUserDTO().getUserId());
            CurLiveInfo.setHostName("" + bean.getUserDTO().getNickname());
            String icon = bean.getUserDTO().getIcon();
            // Avatar rule: empty uses DEFAULT_ICON, a value containing "http" is taken as a full
            // URL, and anything else is a path under ZZHT_URL_TEST, so "a/b.png" becomes
            // ZZHT_URL_TEST + "a/b.png".
            if (TextUtils.isEmpty(icon)) {
                CurLiveInfo.setHostAvator(ZzhtConstants.DEFAULT_ICON);
            } else if (icon.contains("http")) {
                CurLiveInfo.setHostAvator(icon);
            } else {
                CurLiveInfo.setHostAvator(ZzhtConstants.ZZHT_URL_TEST + icon);
            }
        }
        // Keeps the existing IM group id when the response has none.
        if (!TextUtils.isEmpty(bean.getChatId())) {
            CurLiveInfo.setImID(bean.getChatId());
        }
        // Address, title and cover are overwritten unconditionally, even when the response leaves
        // them empty.
        CurLiveInfo.setAddress("" + bean.getAddress());
        CurLiveInfo.setLiveTitle(bean.getSubject());
        CurLiveInfo.setImgurl(ZzhtConstants.ZZHT_URL_TEST + bean.getCoverImagePath());
    }

    /** 显示直播间并开始播放 */
    private void startRoom() {
        // A late callback on a closing page, or a second call, cannot rebuild the pager.
        if (isFinishing() || mRoomShown) {
            return;
        }
        // With no URL from the caller or the details, a toast is shown and the page closes without
        // showing the room.
        if (TextUtils.isEmpty(mVideoPath)) {
            ToastUtils.showShort(this, getString(R.string.str_live_play_no_url));
            finish();
            return;
        }
        mRoomShown = true;
        mViewPager.setAdapter(new RoomPagerAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(PAGE_ROOM);
        // If the surface does not exist yet, surfaceCreated calls prepare later because mRoomShown
        // is now true.
        if (mSurfaceReady) {
            prepare();
        }
    }

    private void prepare() {
        if (TextUtils.isEmpty(mVideoPath)) {
            return;
        }
        // An existing player, for example after the surface was recreated, only gets the current
        // holder; a new player is built only when release has set the field to null.
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            return;
        }
        try {
            mLoadingView.setVisibility(View.VISIBLE);
            // Reads mAVOptions at construction, so a decoder change made in onError applies to the
            // rebuilt player.
            mMediaPlayer = new PLMediaPlayer(this, mAVOptions);
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            mMediaPlayer.setOnInfoListener(mOnInfoListener);
            mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mMediaPlayer.setDataSource(mVideoPath);
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            // Returns at once; playback is started from onPrepared. An exception here is only
            // logged, and the loading view stays visible.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            // Nulling the field lets the next prepare build a fresh player.
            mMediaPlayer = null;
        }
    }

    private void sendReconnectMessage() {
        ToastUtils.showShort(this, getString(R.string.str_live_play_reconnect));
        mLoadingView.setVisibility(View.VISIBLE);
        // Clears every pending message so reconnect attempts do not stack, then retries after 500
        // ms.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    /**
     * Bound to the main looper, so prepare and the view changes it triggers run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MESSAGE_ID_RECONNECTING || isFinishing()) {
                return;
            }
            // A paused page, or Utils.isLiveStreamingAvailable returning false, ends the session
            // instead of retrying.
            if (mIsActivityPaused || !Utils.isLiveStreamingAvailable()) {
                finish();
                return;
            }
            // Without a network connection it loops through sendReconnectMessage, retrying every
            // 500 ms with a toast each time.
            if (!Utils.isNetworkAvailable(LiveTwoPlayActivity.this)) {
                sendReconnectMessage();
                return;
            }
            prepare();
        }
    };

    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Whichever of this callback and startRoom comes last triggers prepare.
            mSurfaceReady = true;
            if (mRoomShown) {
                prepare();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceReady = false;
            // The player is kept while the surface is gone, and only its display is detached; the
            // next surfaceCreated reattaches it through prepare.
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
        }
    };

    private PLMediaPlayer.OnPreparedListener mOnPreparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer mp) {
            // A player prepared while the page is paused stays idle until onResume starts it.
            if (!mIsActivityPaused) {
                mp.start();
            }
        }
    };

    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            switch (what) {
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    mLoadingView.setVisibility(View.VISIBLE);
                    break;
                case PLMediaPlayer.MEDIA_INFO_BUFFERING_END:
                case PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    mLoadingView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Returning true marks every info event as handled; the loading view simply follows
            // buffering and the first rendered frame.
            return true;
        }
    };

    /** 直播流结束：主播已下播，直播间弹出本场统计，点确定后退出 */
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            mLoadingView.setVisibility(View.GONE);
            EventBus.getDefault().post(new LiveTwoEventBean(6, ""));
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            // Only the listed codes retry; any other code is treated as the end of the stream.
            boolean isNeedReconnect = false;
            switch (errorCode) {
                case -2003:
                    // 硬解失败，改用软解
                    mAVOptions.setInteger("mediacodec", 0);
                    isNeedReconnect = true;
                    break;
                case -2002:
                case -2001:
                case -110:
                case -11:
                case -5:
                    isNeedReconnect = true;
                    break;
                default:
                    break;
            }
            // Released in both branches, so the reconnect path builds a new player through
            // prepare.
            release();
            if (isNeedReconnect) {
                sendReconnectMessage();
            } else {
                mLoadingView.setVisibility(View.GONE);
                EventBus.getDefault().post(new LiveTwoEventBean(6, ""));
            }
            return true;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityPaused = false;
        // Resumes a player that onPause had paused.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
        // When a source_type was given, this live is saved as the order source under
        // ORDER_SOURCE_LIVE on every resume.
        if (mOrderSourceType != -1 && !TextUtils.isEmpty(mLiveId)) {
            ToolFunUtil.saveSourceData(this, ZzhtConstants.ORDER_SOURCE_LIVE, mLiveId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityPaused = true;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /** 返回键：直播间还没出现时直接关闭，否则由直播间退出群组后关闭页面 */
    @Override
    public void onBackPressed() {
        // Before the room exists there is no fragment to handle event 1, so the default back
        // action closes the page.
        if (!mRoomShown) {
            super.onBackPressed();
            return;
        }
        EventBus.getDefault().post(new LiveTwoEventBean(1, ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending reconnects are removed before release so none fires after the page is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        release();
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Pairs with the requestAudioFocus call in onCreate.
        audioManager.abandonAudioFocus(null);
    }

    /**
     * Static, so it holds no reference to the activity; it always serves two pages, and every page
     * other than PAGE_ROOM is the empty one.
     */
    private static class RoomPagerAdapter extends FragmentPagerAdapter {

        RoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == PAGE_ROOM) {
                return new LiveRightFragment();
            }
            return new LiveMainFragment.EmptyPageFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
