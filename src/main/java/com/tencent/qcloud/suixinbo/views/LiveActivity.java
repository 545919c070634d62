/*
 * Runs one live session in one of two roles, chosen by the id_status extra. Role 1 captures the
 * front camera and publishes it over RTMP; any other value plays the current live's play URL under
 * a swipeable room overlay. The host either connects at once to a given rtmp_url, or first chains
 * two server replies (chat room, then live creation) through onSuccess to get a push address. The
 * sender listener then starts capture, shows the host controls once, and reconnects on drops or
 * publish failures. The viewer builds its player when the surface appears and rebuilds it through
 * a main-thread handler after recoverable errors; both roles reach their overlay fragments only
 * through EventBus events.
 */
package com.tencent.qcloud.suixinbo.views;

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

import com.garbeto.sopcastsdk.camera.CameraListener;
import com.garbeto.sopcastsdk.configuration.CameraConfiguration;
import com.garbeto.sopcastsdk.configuration.VideoConfiguration;
import com.garbeto.sopcastsdk.stream.packer.rtmp.RtmpPacker;
import com.garbeto.sopcastsdk.stream.sender.rtmp.RtmpSender;
import com.garbeto.sopcastsdk.ui.CameraLivingView;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragmentActivity;
import com.mirerex.zzht.bean.LiveEventBusBean;
import com.mirerex.zzht.bean.LiveTwoEventBean;
import com.mirerex.zzht.fragment.IssueLiveFragment;
import com.mirerex.zzht.fragment.liveplay.LiveMainFragment;
import com.mirerex.zzht.fragment.liveplay.LiveRightFragment2;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.liveutils.Utils;
import com.mirerex.zzht.utils.ui.PromptBoxDialog;
import com.mirerex.zzht.zzhtpresenters.NewCreateLiveHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播页面（旧的发布直播 / 直播列表入口用），"id_status" 决定身份：
 * 1 主播：用摄像头推流（SopCast）。带 "rtmp_url" 时直接推到该地址（可带 "liveId"）；
 *   不带时按 CurLiveInfo 里已填好的标题、商品和封面（IssueLiveFragment.outputImage）先建 IM 聊天室、
 *   再创建直播（NewCreateLiveHelper），用返回的推流地址推流。推流连上后显示主播操作层
 *   LiveMainFragment（其中是 LiveStartRightFM）。主播层发 LiveEventBusBean 1 切换摄像头、2 停止推流；
 *   推流中按返回键发 3 让主播层确认退出；推流连续失败 20 次后提示，确认后发 11 结束直播。
 * 0 观众：播放 CurLiveInfo 的播放地址（PLDroid），上面左右滑动：空白页 / 直播间 LiveRightFragment2；
 *   返回键发 LiveTwoEventBean 1 由直播间退出，直播流结束时发 6 弹出本场统计。
 */
public class LiveActivity extends BaseFragmentActivity implements BaseCallback {

    /**
     * Request codes handed to NewCreateLiveHelper and echoed back in onSuccess, so one callback
     * method can tell the chat-room step from the live-creation step.
     */
    private static final int CREATEIM = 200, CREATELIVE = 202;
    /**
     * The only message code the reconnect handler acts on; it returns early for any other what
     * value.
     */
    private static final int MESSAGE_ID_RECONNECTING = 0x01;
    /**
     * Pager index of the room overlay; the viewer opens on it, so the blank page 0 is reached only
     * by swiping.
     */
    private static final int PAGE_ROOM = 1;
    /**
     * Bound on consecutive publish failures: each failure retries while isConn is below 20, so the
     * 21st failure in a row shows the network prompt instead of retrying.
     */
    private static final int MAX_PUBLISH_RETRY = 20;

    /**
     * 1 means host and any other value means viewer; it is read once in onCreate, and the
     * lifecycle methods and setSwitch use it to pick their branch.
     */
    private int idStatus;

    // 主播
    private CameraLivingView mLFLiveView;
    /**
     * Shared by capture and the listener: connect() points it at address_ on every attempt, and
     * its callbacks drive capture start and the retries.
     */
    private RtmpSender mRtmpSender;
    private VideoConfiguration mVideoConfiguration;
    private NewCreateLiveHelper liveHelper;
    /**
     * Push address, taken from the rtmp_url extra or from the live-creation reply; every reconnect
     * reads it again.
     */
    private String address_;
    /**
     * True from the first successful connection until stopPush; a disconnect triggers a reconnect
     * only while it holds, and back press then asks the controls to confirm.
     */
    private boolean isLiving;
    /**
     * Set once the host control fragment is shown, so reconnections never show a second one; it
     * also decides whether a network-error prompt posts event 11 or just closes the page.
     */
    private boolean controlsShown;
    /**
     * Count of consecutive publish failures, reset to 0 by every successful connection.
     */
    private int isConn;
    /**
     * Kept so a second prompt is never stacked over one that is already showing.
     */
    private PromptBoxDialog prompDialog;

    // 观众
    private SurfaceView mSurfaceView;
    private LinearLayout mLoadingView;
    private ViewPager mViewPager;
    /**
     * Null whenever no player exists: prepare builds one only when it is null, and releasePlayer
     * sets it back to null so the reconnect path builds a fresh instance.
     */
    private PLMediaPlayer mMediaPlayer;
    /**
     * Shared by every player that gets built, so a change made on error -2003 takes effect in the
     * next instance.
     */
    private AVOptions mAVOptions;
    private String mVideoPath;
    /**
     * Follows onPause and onResume, so a player that finishes preparing in the background does not
     * start and the reconnect handler closes the page instead of rebuilding.
     */
    private boolean mIsActivityPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live);
        // A missing extra defaults to 0, which selects the viewer path.
        idStatus = getIntent().getIntExtra("id_status", 0);
        MySelfInfo.getInstance().setIdStatus(idStatus);
        String liveId = getIntent().getStringExtra("liveId");
        // An empty or missing liveId leaves the value already in CurLiveInfo as it is; a host
        // without rtmp_url overwrites it later with the id of the created live.
        if (!TextUtils.isEmpty(liveId)) {
            CurLiveInfo.setLiveId(liveId);
        }
        mLFLiveView = (CameraLivingView) findViewById(R.id.live_camera_view);
        mSurfaceView = (SurfaceView) findViewById(R.id.live_surface);
        mLoadingView = (LinearLayout) findViewById(R.id.live_loading);
        mViewPager = (ViewPager) findViewById(R.id.live_viewpager);
        // Paired with the unregister call in onDestroy; setSwitch receives events only between the
        // two.
        EventBus.getDefault().register(this);
        if (idStatus == 1) {
            initHost();
        } else {
            initViewer();
        }
    }

    // ---------------------------------------------------------------- 主播

    private void initHost() {
        // The layout holds both roles' views, so the host hides the viewer's surface, spinner and
        // pager.
        mSurfaceView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mLFLiveView.setVisibility(View.VISIBLE);
        mLFLiveView.init();
        CameraConfiguration.Builder cameraBuilder = new CameraConfiguration.Builder();
        cameraBuilder.setOrientation(CameraConfiguration.Orientation.PORTRAIT).setFacing(CameraConfiguration.Facing.FRONT);
        mLFLiveView.setCameraConfiguration(cameraBuilder.build());
        VideoConfiguration.Builder videoBuilder = new VideoConfiguration.Builder();
        videoBuilder.setSize(540, 960);
        videoBuilder.setBps(600, 800);
        mVideoConfiguration = videoBuilder.build();
        mLFLiveView.setVideoConfiguration(mVideoConfiguration);
        mLFLiveView.setCameraOpenListener(new CameraListener() {
            @Override
            public void onOpenSuccess() {
            }

            @Override
            public void onOpenFail(int error) {
                // A camera failure prompts with endLive false, so pressing the button stops the
                // push and closes the page.
                showPrompt(getString(R.string.str_live_camera_fail), false);
            }

            @Override
            public void onCameraChange() {
            }
        });
        RtmpPacker packer = new RtmpPacker();
        // 44100 Hz, 16-bit audio with the flag false, repeated identically on the sender below.
        packer.initAudioParams(44100, 16, false);
        mLFLiveView.setPacker(packer);
        mRtmpSender = new RtmpSender();
        mRtmpSender.setVideoParams(540, 960);
        mRtmpSender.setAudioParams(44100, 16, false);
        mRtmpSender.setSenderListener(mSenderListener);
        mLFLiveView.setSender(mRtmpSender);
        mLFLiveView.setLivingStartListener(new CameraLivingView.LivingStartListener() {
            @Override
            public void startSuccess() {
            }

            @Override
            public void startError(int error) {
                // If capture cannot start, capture is stopped and the page stays open.
                ToastUtils.showShort(LiveActivity.this, getString(R.string.str_live_start_fail));
                mLFLiveView.stop();
            }
        });

        // The current user is recorded as the live's host before any publishing starts.
        CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
        address_ = getIntent().getStringExtra("rtmp_url");
        // A given push address skips both server calls.
        if (!TextUtils.isEmpty(address_)) {
            connect();
        } else {
            // 还没有直播：先建聊天室，再创建直播拿推流地址
            onShowProdialog();
            // The helper reports back to this activity's BaseCallback methods with the request
            // codes given.
            liveHelper = new NewCreateLiveHelper(this, this);
            liveHelper.createIMChatRoom(CREATEIM);
        }
    }

    /**
     * Reads address_ on every call, so a reconnect after live creation uses the created address;
     * the empty-string concatenation turns a null address into the text "null" rather than passing
     * null.
     */
    private void connect() {
        mRtmpSender.setAddress("" + address_);
        mRtmpSender.connect();
    }

    /**
     * Second half of the host setup chain: the chat-room reply (CREATEIM) starts live creation
     * with the cover image kept by IssueLiveFragment, and the live reply (CREATELIVE) supplies the
     * id and push address. Any other code does nothing.
     */
    @Override
    public void onSuccess(int code, Object strMsg) {
        switch (code) {
            case CREATEIM:
                liveHelper.onCreateLive(this, CREATELIVE, IssueLiveFragment.outputImage, 0);
                break;
            case CREATELIVE:
                onDismisProDialog();
                try {
                    // Expects a reply shaped like {"datas":{"live_id":n,"rtmp_url":"..."}}.
                    JSONObject obj = new JSONObject((String) strMsg).optJSONObject("datas");
                    int liveId = JsonHelper.getInt(obj, "live_id");
                    address_ = JsonHelper.getString(obj, "rtmp_url");
                    // For example, live_id 123 is stored as the string "123", even when the
                    // address then turns out empty and nothing is pushed.
                    CurLiveInfo.setLiveId(liveId + "");
                    if (TextUtils.isEmpty(address_)) {
                        ToastUtils.showShort(this, getString(R.string.str_live_start_fail));
                    } else {
                        connect();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(this, getString(R.string.str_live_start_fail));
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object o) {
    }

    /**
     * A failed step only closes the progress dialog; the page stays open and nothing is pushed.
     */
    @Override
    public void onError(int code, String message) {
        onDismisProDialog();
    }

    /**
     * Ties connection state to capture and to the retry counter.
     */
    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
            // Capture and encoding start only once the connection is up.
            mLFLiveView.start();
            isLiving = true;
            isConn = 0;
            // controlsShown stops repeated reconnections from stacking control fragments, and
            // isFinishing stops one being shown on a closing page.
            if (!controlsShown && !isFinishing()) {
                controlsShown = true;
                new LiveMainFragment().show(getSupportFragmentManager(), "LiveMainFragment");
            }
        }

        @Override
        public void onDisConnected() {
            // Only drops during an active live reconnect; once stopPush has cleared isLiving, a
            // disconnect is left alone.
            if (isLiving) {
                connect();
            }
        }

        @Override
        public void onPublishFail() {
            // Example: after 20 failures in a row isConn is 20, so the 21st shows the prompt; a
            // successful connection in between resets the count through onConnected.
            if (isConn < MAX_PUBLISH_RETRY) {
                isConn++;
                connect();
            } else {
                showPrompt(getString(R.string.str_live_net_error), true);
            }
        }

        @Override
        public void onNetGood() {
        }

        @Override
        public void onNetBad() {
        }
    };

    /** 提示框；endLive 为 true 时点按钮结束直播，否则关闭页面 */
    private void showPrompt(String text, final boolean endLive) {
        // Returns without showing anything when the page is closing or a prompt is already
        // visible, so a run of failures produces one dialog.
        if (isFinishing()) {
            return;
        }
        if (prompDialog != null && prompDialog.isShowing()) {
            return;
        }
        prompDialog = new PromptBoxDialog(this, R.style.host_info_dlg, text);
        prompDialog.show();
        prompDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
            @Override
            public void mOnButClick() {
                prompDialog.dismiss();
                // The end of the live goes through the control fragment as event 11 only when it
                // has been shown; before that, the page stops pushing and closes itself.
                if (endLive && controlsShown) {
                    EventBus.getDefault().post(new LiveEventBusBean(11, ""));
                } else {
                    stopPush();
                    finish();
                }
            }
        });
    }

    /**
     * Clears isLiving first so a later disconnect callback does not reconnect, then stops and
     * releases capture; the sender itself is stopped only in onDestroy.
     */
    private void stopPush() {
        isLiving = false;
        if (mLFLiveView != null) {
            mLFLiveView.stop();
            mLFLiveView.release();
        }
    }

    /** 主播层的事件：1 切换摄像头，2 结束直播（停止推流，释放摄像头） */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSwitch(LiveEventBusBean eventBusBean) {
        // Viewers ignore these events, because the host views were never set up for them.
        if (idStatus != 1) {
            return;
        }
        switch (eventBusBean.getIntType()) {
            case 1:
                mLFLiveView.switchCamera();
                break;
            case 2:
                stopPush();
                break;
            default:
                break;
        }
    }

    // ---------------------------------------------------------------- 观众

    private void initViewer() {
        // Without a play URL the page closes at once; otherwise the options are set, and playback
        // waits for the surface callback to call prepare.
        mLFLiveView.setVisibility(View.GONE);
        mVideoPath = CurLiveInfo.getPlayUrl();
        if (TextUtils.isEmpty(mVideoPath)) {
            ToastUtils.showShort(this, getString(R.string.str_live_play_no_url));
            finish();
            return;
        }
        mAVOptions = new AVOptions();
        // Timeouts of 10 seconds (10*1000 ms), a probe size of 128 KiB (131072 bytes), live mode
        // on, and start-on-prepared off so the prepared listener decides when playback starts.
        mAVOptions.setInteger("timeout", 10 * 1000);
        mAVOptions.setInteger("get-av-frame-timeout", 10 * 1000);
        mAVOptions.setInteger("probesize", 128 * 1024);
        mAVOptions.setInteger("live-streaming", 1);
        mAVOptions.setInteger("start-on-prepared", 0);
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Taken with a null listener and given up in onDestroy.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        mSurfaceView.getHolder().addCallback(mCallback);
        mViewPager.setAdapter(new RoomPagerAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(PAGE_ROOM);
    }

    /**
     * When a player already exists, this only attaches the current surface, which is what happens
     * after the surface is recreated. Otherwise it shows the spinner, builds and configures a
     * player, and prepares it asynchronously.
     */
    private void prepare() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            return;
        }
        try {
            mLoadingView.setVisibility(View.VISIBLE);
            mMediaPlayer = new PLMediaPlayer(this, mAVOptions);
            mMediaPlayer.setOnPreparedListener(new PLMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(PLMediaPlayer mp) {
                    // A player prepared while the page is paused waits instead of starting.
                    if (!mIsActivityPaused) {
                        mp.start();
                    }
                }
            });
            mMediaPlayer.setOnInfoListener(new PLMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
                    // The spinner follows buffering: it is shown when buffering starts and hidden
                    // when buffering ends or the first frame renders.
                    if (what == PLMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        mLoadingView.setVisibility(View.VISIBLE);
                    } else if (what == PLMediaPlayer.MEDIA_INFO_BUFFERING_END
                            || what == PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        mLoadingView.setVisibility(View.GONE);
                    }
                    return true;
                }
            });
            mMediaPlayer.setOnCompletionListener(new PLMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(PLMediaPlayer mp) {
                    mLoadingView.setVisibility(View.GONE);
                    // End of stream posts event 6 for the room overlay.
                    EventBus.getDefault().post(new LiveTwoEventBean(6, ""));
                }
            });
            mMediaPlayer.setOnErrorListener(new PLMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(PLMediaPlayer mp, int errorCode) {
                    // Only the codes listed here lead to a rebuild; any other error ends playback
                    // and posts event 6, the same as a completed stream.
                    boolean isNeedReconnect = errorCode == -2003 || errorCode == -2002 || errorCode == -2001
                            || errorCode == -110 || errorCode == -11 || errorCode == -5;
                    // Code -2003 also sets the mediacodec option to 0 in the shared options, so
                    // the rebuilt player uses the changed setting.
                    if (errorCode == -2003) {
                        mAVOptions.setInteger("mediacodec", 0);
                    }
                    // The failed player is always released first, leaving mMediaPlayer null so
                    // prepare builds a new one.
                    releasePlayer();
                    if (isNeedReconnect) {
                        ToastUtils.showShort(LiveActivity.this, getString(R.string.str_live_play_reconnect));
                        mLoadingView.setVisibility(View.VISIBLE);
                        // Any pending reconnect is removed first, so at most one is queued, 500 ms
                        // later.
                        mHandler.removeMessages(MESSAGE_ID_RECONNECTING);
                        mHandler.sendEmptyMessageDelayed(MESSAGE_ID_RECONNECTING, 500);
                    } else {
                        mLoadingView.setVisibility(View.GONE);
                        EventBus.getDefault().post(new LiveTwoEventBean(6, ""));
                    }
                    return true;
                }
            });
            mMediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mMediaPlayer.setDataSource(mVideoPath);
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Reconnect loop on the main thread. A paused page, or a false from
     * Utils.isLiveStreamingAvailable, closes the page; no network re-queues the check every 500
     * ms; otherwise prepare rebuilds the player.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != MESSAGE_ID_RECONNECTING || isFinishing()) {
                return;
            }
            if (mIsActivityPaused || !Utils.isLiveStreamingAvailable()) {
                finish();
                return;
            }
            if (!Utils.isNetworkAvailable(LiveActivity.this)) {
                mHandler.sendEmptyMessageDelayed(MESSAGE_ID_RECONNECTING, 500);
                return;
            }
            prepare();
        }
    };

    /**
     * Surface creation prepares a player or attaches the surface to the existing one; destruction
     * only detaches the display, so the player object survives.
     */
    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            prepare();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mMediaPlayer != null) {
                mMediaPlayer.setDisplay(null);
            }
        }
    };

    // ---------------------------------------------------------------- 生命周期

    @Override
    protected void onStart() {
        super.onStart();
        // Only the host has camera views, so only the host pauses them on stop and resumes them on
        // start.
        if (idStatus == 1 && mLFLiveView != null) {
            mLFLiveView.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (idStatus == 1 && mLFLiveView != null) {
            mLFLiveView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityPaused = false;
        // Restarts playback that onPause paused.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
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

    @Override
    public void onBackPressed() {
        // For the host, event 3 lets the controls confirm the exit while a live is running with
        // controls shown; otherwise the push stops and the page closes. For the viewer, event 1
        // hands the exit to the room overlay, and super is never called, so back alone does not
        // close the page.
        if (idStatus == 1) {
            if (controlsShown && isLiving) {
                EventBus.getDefault().post(new LiveEventBusBean(3, ""));
            } else {
                stopPush();
                finish();
            }
        } else {
            EventBus.getDefault().post(new LiveTwoEventBean(1, ""));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops queued reconnects so the handler cannot act after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (idStatus == 1) {
            stopPush();
            if (mRtmpSender != null) {
                mRtmpSender.stop();
            }
        } else {
            releasePlayer();
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * The viewer pager's two pages: index 0 is an empty page and PAGE_ROOM is the room fragment.
     */
    private static class RoomPagerAdapter extends FragmentPagerAdapter {

        RoomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == PAGE_ROOM) {
                return new LiveRightFragment2();
            }
            return new LiveMainFragment.EmptyPageFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
