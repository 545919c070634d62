/*
 * Plays a looping background video behind the first login screen and routes its buttons to
 * password or SMS login, registration, or third-party login through LoginPresenter. The
 * SurfaceView's holder callback drives the player. When the surface is created, the options are
 * built, the player is created or reattached, and the video is copied once from assets to external
 * storage before its path is set. When the surface is destroyed, only the display is detached. The
 * prepared and completion listeners start playback and loop it. An error releases the player and
 * resets isFirstPlay so the next surface creation sets the source again. A LoginEventBean received
 * on the main thread closes the screen, and the first such event also opens MainActivity.
 */
package com.tencent.qcloud.suixinbo.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.tencent.qcloud.suixinbo.views.mvp.LoginContract;
import com.tencent.qcloud.suixinbo.views.mvp.LoginPresenter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.MainActivity;
import com.mirerex.zzht.activity.logreg.RegisterActivity;
import com.mirerex.zzht.bean.LoginEventBean;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */
public class LoginActivity extends BaseAPPCompatActivity implements View.OnClickListener,LoginContract.LoginMvpView {
    /**
     * Set to the current instance in initView.
     */
    public static Activity mLogActivity;
    // UI
    private TextView tv_login;//登录
    private TextView tv_register;//注册

    private ImageView img_qq;
    private ImageView img_wx;
    private ImageView img_wb;

    private LoginPresenter mPresenter;


    //视频播放相关
    private PLMediaPlayer mMediaPlayer;
    private SurfaceView mSurfaceView;
    private AVOptions mAVOptions;
    private String videoPath;
    /**
     * Never changed in this class, so prepare always seeks to the current position when it
     * reattaches a surface to an existing player.
     */
    private boolean mIsLiveStreaming = false;
    /**
     * Last size reported by surfaceChanged, and 0 until then; onVideoSizeChanged divides by these
     * values and uses the height for the new layout.
     */
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;
    /**
     * Lets the data source be set and prepareAsync be called only once per player. A second setDataSource on
     * the same player would throw.
     */
    private boolean isFirstPlay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the video plays, and shows it full screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pre_login);
        // Needed for onReceiveEvent to get LoginEventBean posts; it is unregistered in onDestroy.
        EventBus.getDefault().register(LoginActivity.this);
        initView();
    }

    private void initView() {
        mLogActivity = this;

        mSurfaceView = (SurfaceView) findViewById(R.id.sf_video);

        tv_login = (TextView) findViewById(R.id.tv_login);
        tv_register = (TextView) findViewById(R.id.tv_register);

        img_wx  = (ImageView) findViewById(R.id.img_wx);
        img_qq = (ImageView) findViewById(R.id.img_qq);
        img_wb = (ImageView) findViewById(R.id.img_wb);

        tv_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);

        img_wx.setOnClickListener(this);
        img_qq.setOnClickListener(this);
        img_wb.setOnClickListener(this);
        // The activity is passed both as the context and as the MVP view, so the presenter's
        // callbacks come back to showLoading, hideLoading, showInfoToast and closeActivity below.
        mPresenter = new LoginPresenter(LoginActivity.this,this);
        mPresenter.subscrib();

        // All video setup waits for surfaceCreated, because the player needs a valid holder to
        // render into.
        mSurfaceView.getHolder().addCallback(mCallback);
    }

    //初始化视频参数
    private void initVideo(){
        // The options are built only once. After onError sets mediacodec to 0 on this same object,
        // the next player built in prepare reads that value, so a -2003 error leads to software
        // decoding on the next surface creation.
        if (mAVOptions == null){
            mAVOptions = new AVOptions();
            // 连接超时时间设置
            mAVOptions.setInteger("timeout", 10 * 1000);
            // 读取超时时间设置
            mAVOptions .setInteger("get-av-frame-timeout", 10 * 1000);
            // 探测数据大小设置
            mAVOptions.setInteger("probesize", 128 * 1024);
            // 非直播流
            mAVOptions.setInteger("live-streaming", 0);
            // 解码方式设置
            mAVOptions.setInteger("mediacodec", 2);
            // 开启延迟优化
            mAVOptions.setInteger("delay-optimization", 1);
        }
    }

    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {

        // The order matters: prepare passes mAVOptions to the player constructor, and
        // initVideoPath calls setDataSource on the player that prepare created.
        public void surfaceCreated(SurfaceHolder holder) {
            initVideo();
            prepare();
            initVideoPath();
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceWidth = width;
            mSurfaceHeight = height;
        }

        // Only the display is detached, so the player and its position survive; on the next
        // surfaceCreated, prepare reattaches the holder and seeks to that position.
        public void surfaceDestroyed(SurfaceHolder holder) {
            releaseWithoutStop();
        }
    };

    /**
     * There are two paths. An existing player gets the new holder and a seek to its current
     * position. Otherwise a new player is built with all listeners and a partial wake lock. If the
     * constructor throws, mMediaPlayer stays null.
     */
    private void prepare() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            if (!mIsLiveStreaming) {
                mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition());
            }
        } else {
            try {
                mMediaPlayer = new PLMediaPlayer(this, mAVOptions);
                mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
                mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
                mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
                mMediaPlayer.setOnErrorListener(mOnErrorListener);
                mMediaPlayer.setOnInfoListener(mOnInfoListener);
                mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
                mMediaPlayer.setWakeMode(this.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The file path is the external storage root plus /ZZHT/login_video.mp4. If the file is
     * missing, it is copied from assets on a background thread and the source is set afterwards.
     * If it exists, the source is set at once. isFirstPlay limits setDataSource to once per
     * player.
     */
    private void initVideoPath(){
        String dirPath = Environment.getExternalStorageDirectory().getPath() + "/ZZHT";
        videoPath = dirPath +"/"+"login_video.mp4";
        if (!FileUtil.fileIsExist(videoPath)){
            File dir = new File(dirPath);
            if (!dir.exists()){
                dir.mkdirs();
            }
            // Declared final so the anonymous thread can capture it.
            final File newFile = new File(dir,"login_video.mp4");
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    FileUtil.copyFilesFassets(LoginActivity.this,"login_video.mp4",newFile);
                    // Setting the source is posted back to the UI thread, where every other player
                    // call in this class runs.
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The player is checked again because onError or onDestroy may
                                // have released it and set it to null while the copy ran.
                                if (isFirstPlay && mMediaPlayer != null){
                                    mMediaPlayer.setDataSource(videoPath);
                                    mMediaPlayer.prepareAsync();
                                    isFirstPlay = false;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }.start();
        }else {
            try {
                if (isFirstPlay){
                    mMediaPlayer.setDataSource(videoPath);
                    mMediaPlayer.prepareAsync();
                    isFirstPlay = false;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private PLMediaPlayer.OnPreparedListener mOnPreparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer mediaPlayer) {
            // prepareAsync returns before the player is ready, so playback starts only here.
            mMediaPlayer.start();
        }
    };

    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(PLMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            // A zero width or height is ignored, so no scale is derived from it.
            if (width == 0 || height == 0) {
                return;
            }
            float scaleX = (float)width / mSurfaceWidth;
            float scaleY = (float)height / mSurfaceHeight;
            float scale = Math.max(scaleX, scaleY);
            width = (int)Math.ceil((float)width / scale);

            // The surface is resized to the screen width by the last surface height, centered
            // inside its FrameLayout parent.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(JsonScreenUtils.getScreenWidth(LoginActivity.this),mSurfaceHeight);
            layoutParams.gravity = Gravity.CENTER;
            mSurfaceView.setLayoutParams(layoutParams);
        }
    };

    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
            // No info code is handled; every call returns true.
            switch (what) {
                default:
                    break;
            }
            return true;
        }
    };

    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer mediaPlayer, int precent) {
        }
    };

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        public void onCompletion(PLMediaPlayer mp) {
            // Restarting from position 0 when playback ends makes the video loop.
            mMediaPlayer.seekTo(0);
            mMediaPlayer.start();
        }
    };

    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {
            switch (errorCode) {
                // -2003 switches the shared options to software decoding, and only players created
                // after this use it.
                case -2003:
                    // 硬解失败，改用软解
                    mAVOptions.setInteger("mediacodec", 0);
                    break;
                default:
                    break;
            }
            // The player is released and nulled, and isFirstPlay is reset, so the next
            // surfaceCreated builds a new player and sets its source again.
            release();
            isFirstPlay = true;
            // Return true means the error has been handled
            return true;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses only when the player is playing, and the player is kept so onResume can continue.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()){
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts playback whenever a player exists.
        if (mMediaPlayer != null){
            mMediaPlayer.start();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(LoginEventBean bean){
        // Preference file "ZzhtShare_other", key "un_loign", defaults to true. The first event
        // sets it to false and opens MainActivity. Later events only finish this screen.
        if (bean != null){
            SPUtils spUtils = SPUtils.getInstance("ZzhtShare_other");
            boolean un_login = spUtils.getBoolean("un_loign",true);
            if (un_login){
                spUtils.put("un_loign",false);
                Intent itent = new Intent(LoginActivity.this,MainActivity.class);
                startActivity(itent);
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放播放资源
        release();
        EventBus.getDefault().unregister(LoginActivity.this);
        overridePendingTransition(0,R.anim.slide_out_down);
    }

    @Override
    public void onBackPressed() {
        finish();
        // The String "login_back" is posted after finish, for subscribers that take String events.
        EventBus.getDefault().post("login_back");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three images map to WEIXIN, QQ and SINA. The login text opens LoginActivity2 in
            // login mode, and the register text opens RegisterActivity with is_grab set to false.
            case R.id.img_wx:
                mPresenter.thirdLogin(LoginActivity.this,SHARE_MEDIA.WEIXIN);
                break;
            case R.id.img_qq:
                mPresenter.thirdLogin(LoginActivity.this,SHARE_MEDIA.QQ);
                break;
            case R.id.img_wb:
                mPresenter.thirdLogin(LoginActivity.this,SHARE_MEDIA.SINA);
                break;
            case R.id.tv_login:
                Intent intent= new Intent(LoginActivity.this, LoginActivity2.class);
                intent.putExtra("login_intent_type","login_intent_type_login");
                startActivity(intent);
                break;
            case R.id.tv_register:
                Intent intent2 = new Intent(LoginActivity.this, RegisterActivity.class);
                intent2.putExtra("is_grab",false);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        onShowProdialog();
    }

    @Override
    public void hideLoading() {
        onDismisProDialog();
    }

    @Override
    public void showInfoToast(String err) {
        ToastUtils.showShort(LoginActivity.this,err);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * 解除画面绑定，不停止播放
     */
    public void releaseWithoutStop() {
        // The player is kept alive, so its position is not lost while there is no surface.
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    /*
     * 停止并释放播放器
     */
    public void release() {
        // Nulling the field after release lets prepare build a new player, and makes the null
        // checks elsewhere skip the released one.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI, so a third-party login started by the presenter gets
        // its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }
}
