/*
 * Plays a recorded live session full-screen under a two-page pager and keeps the replay room
 * fragment in step through PlayBackEventBus. Unlike the live page, the pager is installed at once
 * in onCreate, while playback waits for both the detail request (onDetailsDone) and
 * surfaceCreated; whichever finishes second calls prepare. Once the player is prepared, a
 * one-second handler loop reports progress. The room drives seeking, pausing and resuming through
 * onPlayBack, and mUserPaused and mIsStopped decide whether a resume restarts the player or
 * rebuilds it. Errors either reconnect after 500 ms or end playback as if the video had finished.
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
import com.mirerex.zzht.bean.PlayBackEventBus;
import com.mirerex.zzht.bean.PreviewBean;
import com.mirerex.zzht.fragment.liveplay.LiveMainFragment;
import com.mirerex.zzht.fragment.liveplay.PlayBackRightFragment;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.liveutils.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播回放：全屏播放回放视频（PLDroid 播放器），上面是可以左右滑动的一层：左边一页是空的，
 * 右边一页是回放间（PlayBackRightFragment：商品、优惠券、评论、进度条、暂停），默认停在回放间。
 * 调用方传 "liveId"（字符串），可带 "zbId"（主播 id）、"ways"、"id_status"、"source_type"/"source_id"，
 * 并常已设置 CurLiveInfo 的播放地址；本页再取直播详情（live/{liveId}），以其中的回放地址为准。
 * 与回放间通过 PlayBackEventBus 往来：回放间发 2 跳到某个位置（毫秒）、6 暂停、7 继续播放；
 * 本页发 3 视频总时长、4 当前进度（百分比和毫秒）、5 播放完毕（回放间弹出统计）、1 退出、
 * 以及带 changeBtState 的事件（恢复播放时把按钮改回“播放中”）。
 */
public class PlayBackActivity extends BaseFragmentActivity {

    /**
     * Two message types share mHandler, the reconnect retry and the progress tick; release and
     * onCompletion remove only the tick.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    private static final int MESSAGE_ID_PROGRESS = 0x02;
    private static final int PAGE_ROOM = 1;
    /** 回放间进度条的刻度数 */
    private static final int PROGRESS_MAX = 100;

    private SurfaceView mSurfaceView;
    private LinearLayout mLoadingView;
    private ViewPager mViewPager;

    private PLMediaPlayer mMediaPlayer;
    private AVOptions mAVOptions;
    private String mVideoPath;
    private String mLiveId;
    private int mOrderSourceType;
    private boolean mIsActivityPaused;
    private boolean mSurfaceReady;
    /**
     * Set in onDetailsDone; surfaceCreated prepares only after this, so the player opens whichever
     * URL stands once the details are in.
     */
    private boolean mDetailsDone;
    /** 用户在回放间点了暂停 */
    private boolean mUserPaused;
    /**
     * True until the first onPrepared and again after every release; event 7 then calls prepare
     * instead of start, because there is no prepared player to start.
     */
    private boolean mIsStopped = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_play_back);
        mSurfaceView = (SurfaceView) findViewById(R.id.play_back_surface);
        mLoadingView = (LinearLayout) findViewById(R.id.play_back_loading);
        mViewPager = (ViewPager) findViewById(R.id.play_back_viewpager);

        mLiveId = getIntent().getStringExtra("liveId");
        if (TextUtils.isEmpty(mLiveId)) {
            mLiveId = CurLiveInfo.getLiveId();
        }
        CurLiveInfo.setLiveId(mLiveId);
        // The extra is read as a plain Object so that both numeric and string values work;
        // String.valueOf turns either into the host id.
        Object zbId = getIntent().getExtras() == null ? null : getIntent().getExtras().get("zbId");
        if (zbId != null && !TextUtils.isEmpty(String.valueOf(zbId))) {
            CurLiveInfo.setHostID(String.valueOf(zbId));
        }
        MySelfInfo.getInstance().setIdStatus(getIntent().getIntExtra("id_status", 0));
        mOrderSourceType = getIntent().getIntExtra("source_type", -1);
        mVideoPath = CurLiveInfo.getPlayUrl();

        mAVOptions = new AVOptions();
        mAVOptions.setInteger("timeout", 10 * 1000);
        mAVOptions.setInteger("get-av-frame-timeout", 10 * 1000);
        mAVOptions.setInteger("probesize", 128 * 1024);
        // live-streaming 0 treats the source as a seekable recording, unlike the live page's 1.
        mAVOptions.setInteger("live-streaming", 0);
        mAVOptions.setInteger("start-on-prepared", 0);

        // Registered here so the room fragment's events reach onPlayBack; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
        mSurfaceView.getHolder().addCallback(mCallback);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        // The room is shown immediately, before the details arrive.
        mViewPager.setAdapter(new RoomPagerAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(PAGE_ROOM);
        getLiveDe();
    }

    /** 取直播详情：有回放地址时以它为准 */
    private void getLiveDe() {
        String id = MySelfInfo.getInstance().getId();
        if (TextUtils.isEmpty(id)) {
            id = "0";
        }
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/" + mLiveId + "?userId=" + id + "&" + SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(this).getServiceRes(new RequestParams(), url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    if (jsonObject.optInt("res_code") == 200) {
                        PreviewBean bean = JSON.parseObject(jsonObject.getJSONObject("datas").toString(), PreviewBean.class);
                        // Only a non-empty playback URL replaces the caller's; no host or title
                        // fields are read on this page.
                        if (bean != null && bean.getStream() != null && !TextUtils.isEmpty(bean.getStream().getPlayBackUrl())) {
                            mVideoPath = bean.getStream().getPlayBackUrl();
                            CurLiveInfo.setPlayUrl(mVideoPath);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both outcomes end here, so a failed request falls back to the URL the caller
                // set.
                onDetailsDone();
            }

            @Override
            public void onError(int code, String string) {
                onDetailsDone();
            }
        });
    }

    private void onDetailsDone() {
        // A callback that arrives after the page started closing does nothing.
        if (isFinishing()) {
            return;
        }
        mDetailsDone = true;
        if (TextUtils.isEmpty(mVideoPath)) {
            ToastUtils.showShort(this, getString(R.string.str_live_play_no_url));
            finish();
            return;
        }
        // Without a surface, the later surfaceCreated call prepares because mDetailsDone is now
        // true.
        if (mSurfaceReady) {
            prepare();
        }
    }

    private void prepare() {
        if (TextUtils.isEmpty(mVideoPath)) {
            return;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            return;
        }
        try {
            mLoadingView.setVisibility(View.VISIBLE);
            mMediaPlayer = new PLMediaPlayer(this, mAVOptions);
            mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
            mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
            mMediaPlayer.setOnErrorListener(mOnErrorListener);
            mMediaPlayer.setOnInfoListener(mOnInfoListener);
            mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mMediaPlayer.setDataSource(mVideoPath);
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void release() {
        // The tick stops first so it never reads a released player, and mIsStopped then tells
        // event 7 to rebuild the player.
        mHandler.removeMessages(MESSAGE_ID_PROGRESS);
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mIsStopped = true;
    }

    private void sendReconnectMessage() {
        ToastUtils.showShort(this, getString(R.string.str_live_play_reconnect));
        mLoadingView.setVisibility(View.VISIBLE);
        // Unlike the live page, only reconnect messages are cleared here, so the progress tick
        // keeps its schedule.
        mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_ID_RECONNECTING), 500);
    }

    /** 每秒把进度报给回放间 */
    private void postProgress() {
        if (mMediaPlayer == null) {
            return;
        }
        long duration = mMediaPlayer.getDuration();
        long position = mMediaPlayer.getCurrentPosition();
        // Clamped so a position past the duration still reports 100: position 30000 ms of duration
        // 120000 ms gives 30000 * 100 / 120000 = 25. A duration of 0 or less yields 0.
        int percent = duration > 0 ? (int) (Math.min(position, duration) * PROGRESS_MAX / duration) : 0;
        PlayBackEventBus event = new PlayBackEventBus(4, percent);
        // Event 4 carries both the percentage and the raw position in milliseconds.
        event.setCurrPosition(position);
        EventBus.getDefault().post(event);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Once the page is closing, both message types are dropped, which also ends the tick
            // loop.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_ID_RECONNECTING:
                    if (mIsActivityPaused || !Utils.isLiveStreamingAvailable()) {
                        finish();
                        return;
                    }
                    if (!Utils.isNetworkAvailable(PlayBackActivity.this)) {
                        sendReconnectMessage();
                        return;
                    }
                    prepare();
                    break;
                case MESSAGE_ID_PROGRESS:
                    // The tick reschedules itself every second even while paused but reports only
                    // while playing; it stops through release, completion, onDestroy or page
                    // finish.
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        postProgress();
                    }
                    sendEmptyMessageDelayed(MESSAGE_ID_PROGRESS, 1000);
                    break;
            }
        }
    };

    /** 回放间的操作：2 跳转，6 暂停，7 继续 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayBack(PlayBackEventBus eventBus) {
        switch (eventBus.getEventType()) {
            case 2:
                if (mMediaPlayer != null) {
                    // Seeks to the room's millisecond position and reports at once, so the bar
                    // does not wait for the next tick; the event is ignored when there is no
                    // player.
                    mMediaPlayer.seekTo(eventBus.getMediaPostion());
                    postProgress();
                }
                break;
            case 6:
                // Remembered so that onPrepared and onResume do not restart a video the user
                // paused.
                mUserPaused = true;
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                }
                break;
            case 7:
                mUserPaused = false;
                // When no prepared player exists, prepare either builds one or, if one is still
                // preparing, only reattaches the display; onPrepared then starts it because
                // mUserPaused is now false.
                if (mIsStopped) {
                    prepare();
                } else if (mMediaPlayer != null) {
                    mMediaPlayer.start();
                }
                break;
            default:
                break;
        }
    }

    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceReady = true;
            if (mDetailsDone) {
                prepare();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceReady = false;
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
        }
    };

    private PLMediaPlayer.OnPreparedListener mOnPreparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer mp) {
            // Marks the player as startable; start is skipped while the page or the user has
            // paused, but the tick starts regardless.
            mIsStopped = false;
            if (!mIsActivityPaused && !mUserPaused) {
                mp.start();
            }
            // Remove before sending so a rebuilt player never runs two progress loops.
            mHandler.removeMessages(MESSAGE_ID_PROGRESS);
            mHandler.sendEmptyMessage(MESSAGE_ID_PROGRESS);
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
                    // The duration (event 3) is sent again at every buffering end and first frame,
                    // so the room gets it once the player knows it.
                    EventBus.getDefault().post(new PlayBackEventBus(3, mp.getDuration()));
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /** 播放完毕：回放间弹出本场统计，点确定后退出 */
    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer mp) {
            mLoadingView.setVisibility(View.GONE);
            // One last progress report before the tick stops, so the bar shows the final position.
            postProgress();
            mHandler.removeMessages(MESSAGE_ID_PROGRESS);
            EventBus.getDefault().post(new PlayBackEventBus(5));
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            // Only the listed codes retry; any other code shows the end-of-playback statistics
            // (event 5).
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
            // Also stops the tick and sets mIsStopped, so a later event 7 rebuilds the player.
            release();
            if (isNeedReconnect) {
                sendReconnectMessage();
            } else {
                mLoadingView.setVisibility(View.GONE);
                EventBus.getDefault().post(new PlayBackEventBus(5));
            }
            return true;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityPaused = false;
        // Restarts only a prepared player the user did not pause; the true-flag event then returns
        // the room's button to its playing state.
        if (mMediaPlayer != null && !mIsStopped && !mUserPaused && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            EventBus.getDefault().post(new PlayBackEventBus(true));
        }
        if (mOrderSourceType != -1 && !TextUtils.isEmpty(mLiveId)) {
            // When a source_type was given, this replay is saved as the order source under
            // ORDER_SOURCE_PLAY on every resume.
            ToolFunUtil.saveSourceData(this, ZzhtConstants.ORDER_SOURCE_PLAY, mLiveId);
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

    /** 返回键：由回放间收尾后关闭页面 */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the page closes only when the room acts on event
        // 1.
        EventBus.getDefault().post(new PlayBackEventBus(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first, so no event reaches the destroyed page.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        release();
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
    }

    /**
     * Static and fixed at two pages; PAGE_ROOM holds the replay room, and the other page is the
     * empty one.
     */
    private static class RoomPagerAdapter extends FragmentPagerAdapter {

        RoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == PAGE_ROOM) {
                return new PlayBackRightFragment();
            }
            return new LiveMainFragment.EmptyPageFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
