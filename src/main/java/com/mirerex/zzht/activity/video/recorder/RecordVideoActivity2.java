/*
 * Hosts the segmented video recorder screen. It builds a RecordPresenter, forwards clicks,
 * lifecycle and permission events to it, and renders the progress ring, remaining seconds, Next
 * button, merge dialog and error prompts the presenter asks for. Setup order matters: configKsy
 * attaches the kit listeners, initView binds the preview and checks permissions, and subscrib
 * reads the time limit. The record, switch, next and list buttons get click handling only once the
 * kit reports ready through initEvents. After a merged video opens the editor, hasJumpNext makes
 * the next onResume restore the buttons for a new take.
 */
package com.mirerex.zzht.activity.video.recorder;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.video.editer.EditVideoActivity;
import com.mirerex.zzht.activity.video.videogallery.VideoGalleryActivity;
import com.mirerex.zzht.bean.SelectGoodBean;
import com.mirerex.zzht.bean.VideoFinishBean;
import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ui.ComposeDialog;
import com.mirerex.zzht.utils.ui.PromptBoxDialog;
import com.mirerex.zzht.utils.view.CameraHintView;
import com.mirerex.zzht.utils.view.CircleProgressBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频录制
 */
public class RecordVideoActivity2 extends BaseActivity implements RecordContract.View, View.OnClickListener {

    private String TAG = RecordVideoActivity2.class.getSimpleName();
    /**
     * 录制控制按钮
     */
    private CircleProgressBar mBtRecordProView;
    /**
     * 录制区域
     */
    private RelativeLayout mRlRecordBottomArea;
    private TextView mTvLeftSecond;
    private ImageView mSwitchCamera;
    private GLSurfaceView mCameraPreview;
    private CameraHintView mCameraHintView;
    private RecordPresenter mRecordPresenter;
    private Button mIvList;
    private ImageView mIvBackCurr;
    private ComposeDialog mDialog;
    private Button btNext;
    /**
     * Goods passed in by the launching intent; they are forwarded to the gallery and the editor
     * only when non-empty.
     */
    private ArrayList<SelectGoodBean> mGoodsList;
    private ArrayList<Parcelable> mGoods;
    /**
     * Set when the editor is opened and consumed by onResume to reset the buttons.
     */
    private boolean hasJumpNext;
    private Activity mContext;
    private PromptBoxDialog mTipPermissionDialog;
    /**
     * Matches the presenter's request code so that permission results are routed back to it.
     */
    private static final int PERMISSION_REQUEST_CAMERA_AUDIOREC = 1;

    /**
     * The presenter checks only camera and audio before deciding, but requests all three entries
     * when it has to ask.
     */
    String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Another screen can close this one by posting a VideoFinishBean; registration starts in
     * onCreate and ends in onDestroy.
     */
    @Subscribe
    public void closeVideo(VideoFinishBean bean) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_record_video2);
        mContext = this;
        EventBus.getDefault().register(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mGoodsList = getIntent().getParcelableArrayListExtra("select_goods");

        // The constructor also calls setPresenter on this activity, which assigns the same
        // instance.
        mRecordPresenter = new RecordPresenter(this, this);
        // Must come before initView, so the kit listeners are in place when requestPermission
        // starts the preview.
        mRecordPresenter.configKsy();

        initView();
        mRecordPresenter.subscrib();
    }

    private void initView() {
        mCameraPreview = (GLSurfaceView) findViewById(R.id.gfv_camera_preview);
        mTvLeftSecond = (TextView) findViewById(R.id.tv_left_second);
        mBtRecordProView = (CircleProgressBar) findViewById(R.id.bt_record);
        mRlRecordBottomArea = (RelativeLayout) findViewById(R.id.rl_record_bottom_area);

        mIvBackCurr = (ImageView) findViewById(R.id.iv_back_curr);
        mSwitchCamera = (ImageView) findViewById(R.id.switch_camera);
        mCameraHintView = (CameraHintView) findViewById(R.id.camera_hint);
        mIvList = (Button) findViewById(R.id.iv_video_list);
        btNext = (Button) findViewById(R.id.bt_record_next);
        // Hidden until the presenter reports the eighth second of recording.
        btNext.setVisibility(View.GONE);
        mRecordPresenter.setTouchHelper(mCameraPreview, mCameraHintView);
        // Starts the preview at once if camera and audio are granted; onResume repeats this check.
        mRecordPresenter.requestPermission(mContext, PERMISSION_REQUEST_CAMERA_AUDIOREC, permissions);
        // Only the back button works before initEvents; the other controls get listeners once the
        // kit reports ready.
        mIvBackCurr.setOnClickListener(this);
    }

    private void initEvent() {
        mBtRecordProView.setOnClickListener(this);
        mSwitchCamera.setOnClickListener(this);
        btNext.setOnClickListener(this);
        mIvList.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_record:
                // One button starts, pauses or continues, depending on the presenter's state.
                mRecordPresenter.startRecord();
                break;
            case R.id.bt_record_next:
                // Marking finished first makes stopRecord merge all segments instead of stopping
                // one.
                mRecordPresenter.setFinished(true);
                mRecordPresenter.stopRecord();
                break;
            case R.id.iv_back_curr:
                // Recorded segments are deleted before the screen closes.
                mRecordPresenter.deleteAllVideo();
                finish();
                break;
            case R.id.switch_camera:
                mRecordPresenter.switchCamera();
                break;
            case R.id.iv_video_list:
                Intent intent = new Intent(mContext, VideoGalleryActivity.class);
                if (mGoodsList != null && !mGoodsList.isEmpty()) {
                    intent.putParcelableArrayListExtra("select_goods", mGoodsList);
                }
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Back from the editor: re-enable Next (disabled at full progress), show the gallery
        // button again and hide Next until the new take reaches eight seconds.
        if (hasJumpNext) {
            btNext.setEnabled(true);
            if (mIvList.getVisibility() != View.VISIBLE) {
                mIvList.setVisibility(View.VISIBLE);
            }
            if (btNext.getVisibility() == View.VISIBLE) {
                btNext.setVisibility(View.GONE);
            }
            hasJumpNext = false;
        }

        // Rebinds the preview and resumes a take left recording by onPause; the permission check
        // that follows restarts the preview when granted.
        mRecordPresenter.onResume(mCameraPreview, mCameraHintView);
        mRecordPresenter.requestPermission(mContext, PERMISSION_REQUEST_CAMERA_AUDIOREC, permissions);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRecordPresenter.onPause();
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Any presenter other than a RecordPresenter would fail this cast.
        mRecordPresenter = (RecordPresenter) presenter;
    }

    @Override
    public void showProgress(int progress) {
        mBtRecordProView.setCircleProgress(progress);
        // Next is disabled at full progress, when onFinished is already merging; onResume
        // re-enables it after the editor returns.
        if (progress == 100) {
            btNext.setEnabled(false);
        }
    }

    @Override
    public void initEvents() {
        initEvent();
    }

    @Override
    public void showCameraError() {
        ToastUtils.showShort(mContext, "未检测到相机或发生错误");
    }

    @Override
    public void showRecordError() {
        ToastUtils.showShort(mContext, "录制失败");
    }

    @Override
    public void showMergeDialog() {
        if (mDialog == null) {
            // Created once and reused for every merge.
            mDialog = new ComposeDialog(mContext);
            mDialog.selectProgress(false);
        }
        mDialog.setDesc("视频处理中...");
        mDialog.show();
    }

    @Override
    public void dismissMergeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void setMaxValue(int max) {
        mBtRecordProView.setMax(max);
    }

    @Override
    public void setLeftTime(int second) {
        mTvLeftSecond.setText(String.valueOf(second));
    }

    @Override
    public void showNoPermission() {
        ToastUtils.showShort(mContext, "请允许打开相机和录音权限");
    }

    @Override
    public void toEditView(String finalFilePath) {
        // Clears the progress ring before leaving for the editor.
        mBtRecordProView.resetState();
        Intent it = new Intent(mContext, EditVideoActivity.class);
        it.putExtra("video_path", finalFilePath);
        if (mGoodsList != null && !mGoodsList.isEmpty()) {
            it.putParcelableArrayListExtra("select_goods", mGoodsList);
        }
        startActivity(it);
        // 记录跳转标志
        hasJumpNext = true;
    }

    @Override
    public void pauseView(boolean isPause) {
        // The presenter passes true when recording starts or continues and false when it pauses.
        mBtRecordProView.showPause(isPause);
    }

    @Override
    public void showNextBt() {
        btNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void startRecordSuccess() {
        // The presenter's timer starts only here, after the kit confirms recording; the gallery
        // button stays hidden for the rest of the take.
        mRecordPresenter.startTimer();
        mIvList.setVisibility(View.GONE);
    }

    @Override
    public void stopRecord() {
        JsonLogUtils.i(TAG, "暂停录制---");
    }

    @Override
    public void initDone() {

    }

    @Override
    public void resetTimer() {
        mBtRecordProView.resetState();
    }

    @Override
    public void cameraError(int what) {
        // Every reported error disables the record button, including codes not listed below.
        mBtRecordProView.setEnabled(false);
        switch (what) {
            case -4002:
            case -4001:
            case -4000:
            case -2005:
            // These codes stop the recording and reset the timer and ring; -2003 gets the settings
            // dialog, the others a toast.
            case -2003:
                mRecordPresenter.stopRecord();
                mRecordPresenter.stopTimer();
                if (what == -2003) {
                    showPermissionDialog("录音开启失败，请授予应用权限");
                } else {
                    ToastUtils.showShort(mContext, "文件录制出错，请检查权限");
                }
                break;
            case -2007:
            case -2006:
            case -2002:
            case -2001:
            // These codes only notify the user; -2002 gets the settings dialog, the others a
            // toast.
            case -1004:
            case -1003:
                if (what == -2002) {
                    showPermissionDialog("录音开启失败，请授予应用权限");
                } else {
                    ToastUtils.showShort(mContext, "摄像机初始化出错，请检查权限是否开启");
                }
                break;
            default:
                break;
        }

    }

    private void showPermissionDialog(String desc) {
        // Any earlier dialog is dismissed and dropped, so at most one is shown at a time.
        if (mTipPermissionDialog != null) {
            if (mTipPermissionDialog.isShowing())
                mTipPermissionDialog.dismiss();
            mTipPermissionDialog = null;
        }
        mTipPermissionDialog = new PromptBoxDialog(mContext, R.style.host_info_dlg, desc);
        mTipPermissionDialog.setCanceledOnTouchOutside(true);
        mTipPermissionDialog.show();
        mTipPermissionDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
            @Override
            public void mOnButClick() {
                JsonRes.getAppDetailSettingIntent(mContext);
                mTipPermissionDialog.dismiss();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The presenter acts only on its own request code.
        mRecordPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Through the presenter this releases the timer, stops the preview and releases the kit,
        // before EventBus registration ends.
        mRecordPresenter.unSubscrib();
        mGoodsList = null;
        EventBus.getDefault().unregister(this);
    }
}
