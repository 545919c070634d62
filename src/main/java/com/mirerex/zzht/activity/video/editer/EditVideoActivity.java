/*
 * Drives the short-video editing screen. It loads the clip named by the "video_path" extra into a
 * KSYEditKit preview, lets the user add text stickers, toggle a soft beauty filter, pick
 * background music and balance the two volumes, then composes an mp4 and uploads it.
 * EditVideoPresenter builds the kit and its listeners and reports progress back through the
 * EditVideoView callbacks, such as onStartCompose, onComposeSuccess, uploadSuccess and
 * onPublishSuccess. Publishing takes two taps of Next: the first composes locally and opens the
 * release panel, and the second validates goods and title and uploads. EventBus is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.mirerex.zzht.activity.video.editer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatSeekBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.ksyun.media.shortvideo.kit.KSYEditKit;
import com.ksyun.media.shortvideo.sticker.DrawTextParams;
import com.ksyun.media.shortvideo.sticker.KSYStickerInfo;
import com.ksyun.media.shortvideo.sticker.KSYStickerView;
import com.ksyun.media.shortvideo.sticker.StickerHelpBoxInfo;
import com.ksyun.media.shortvideo.utils.ProbeMediaInfoTools;
import com.ksyun.media.streamer.filter.imgtex.ImgBeautySoftFilter;
import com.ksyun.media.streamer.filter.imgtex.ImgFilterBase;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.preview.activity.AddCategoryActivity;
import com.mirerex.zzht.activity.video.editer.mvp.EditVideoContract;
import com.mirerex.zzht.activity.video.editer.mvp.EditVideoPresenter;
import com.mirerex.zzht.bean.LiveTypeBaen;
import com.mirerex.zzht.bean.MusicBean;
import com.mirerex.zzht.bean.SelectGoodBean;
import com.mirerex.zzht.bean.VideoFinishBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.BitmapUtil;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.ShortVideoConfig;
import com.mirerex.zzht.utils.SpaceItemDecoration;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ComposeDialog;
import com.mirerex.zzht.utils.view.recycler.view.CustomeRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditVideoActivity extends BaseAPPCompatActivity implements EditVideoContract.EditVideoView, View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final String TAG = EditVideoActivity.class.getSimpleName();
    /**
     * Applied to the extracted cover frame in cutVideoCover, which passes them to
     * BitmapUtil.addEffect in the order brightness, hue, saturation.
     */
    private static float BITMAP_BRIGHT = 1.18897638f, BITMAP_SATURATION = 1.1181102f, BITMAP_HUE = 0.0f; // 截取视频封面时处理的效果

    private Context mContext;
    /**
     * Created by the presenter in init() and used for every preview, sticker, music and compose
     * call afterwards; onDestroy stops and releases it.
     */
    private KSYEditKit mKsyEditKit;

    //控件
    private GLSurfaceView mEditPreview; //视频预览布局
    private RadioButton rbWhite;    //颜色选择控件
    private RadioButton rbBlack;
    private RadioButton rbRed;
    private RadioButton rbPink;
    private RadioButton rbBlue;
    private RadioButton rbYellow;
    private RadioButton rbGreen;
    private RadioButton rbViolet;
    private RadioButton mRbWhite;
    private View alphaView;
    private CustomeRecyclerView mRecyclerView;
    private TextView mTvEditBeautify;   //美颜控件
    private LinearLayout mLlBeautify;
    private ImageView ivBeautifyIcon;
    private TextView mTvEditMusic;
    private TextView mTvEditTxt;    //编辑点击文字控件
    private ImageView mIvEidtVideoBack;
    private ImageView mIvCloseMusicLayout;
    private Button mBtEditVideoSave;
    private Button mBtEditVideoNext;
    private RelativeLayout mRlInputLayout;
    private RadioGroup mRadioGroup;
    private EditText mEtInputTxt;
    private Button btSendTxt;
    private ImageView ivCloseColor;
    private RelativeLayout mRlMusicLayout;
    private LinearLayout mLMediaController; //视频播放区域底部相关功能控件视图
    private RelativeLayout mRlVolumnContrpller;
    private ImageView mIvMinius;
    private ImageView mIvPlus;
    private TextView mTvVolumn;
    private LinearLayout mLlVoiceController;
    private AppCompatSeekBar mSoundtrackSeekBar;
    private AppCompatSeekBar mOriginalVoiceSeekBar;
    private EditText mEtVideoTitle;
    private LinearLayout llVideoRelease;
    private ImageView ivVideoIcon;
    private TextView tvAddLocation;
    private TextView tvClassification;
    private RecyclerView mMusicListView;


    /**
     * Comes from the "select_goods" extra and may be null; composeVideo, the second Next tap and
     * uploadSuccess all guard against null or empty.
     */
    private GoodsAdapter mAdapter;
    private ArrayList<SelectGoodBean> mGoodsList;
    /**
     * Built once in initBgmView and reused on later openings of the music panel.
     */
    private MusicListAdapter2 mBgmAdapter2;
    private MusicListAdapter mBgmAdapter;
    /**
     * Filled by initMusicData; onSuccess may replace this field with a new list object, and an
     * adapter that is already built keeps the list it was given.
     */
    private List<MusicBean> mMusicDatas = new ArrayList<>();
    private MediaController mMediaController;   //媒体控制器

    /**
     * 20 * 1000 = 20000 ms, used as the end of the background-music range in onSelected.
     */
    private long mPreviewLength = 20 * 1000;    //预览时长
    /**
     * Timestamp read from the presenter and handed to getVideoThumbnailAtTime when the cover is
     * cut.
     */
    private long mCoverPosition; //视频封面生成的位置
    private boolean mFirstPlay; //第一次播放
    /**
     * Marks the release stage: false while editing, true once the first Next tap has opened the
     * release panel; the back button and back key both reset it.
     */
    private boolean isPublish;  //是否点击了"发布"按钮
    private String mOutPutPath; //输出视频的路径
    /**
     * Set false by onStartCompose and true by onComposeSuccess; onDestroy calls stopCompose only
     * while it is false, including when no compose was ever started.
     */
    private boolean isComposeFinish; //视频处理是否完成

    /**
     * When true, composeVideo skips the goods and title checks, and a compose finished outside the
     * release stage only toasts and posts VideoFinishBean instead of publishing.
     */
    private boolean mJustLocalSave = false; //是否只保存到本地
    private String mWaterLogoPath = "assets://icon_short_video_water_maker.png";    //视频水印路径
    private String mTailVideoPath = "";  //视频结尾路径
    private ShortVideoConfig mComposeConfig;
    //贴纸相关
    private EditVideoPresenter mPresenter;
    private InputMethodManager mInputManager;
    private KSYStickerView mStickerView;
    /**
     * Lets the very first addStickyText call bypass the empty-input check and use the text
     * argument instead of the input box.
     */
    private boolean mIsFirstAdded = true;   //是否第一次添加文字
    private Bitmap mStickerDeleteBitmap;
    private Bitmap mStickerRotateView;
    private StickerHelpBoxInfo mStickerHelpBoxInfo;
    private ComposeDialog mComposeDialog1;
    /**
     * Target path for the current compose, rebuilt with a new name on every composeVideo call.
     */
    private StringBuilder mVideoComposeUrl;
    private String mVideoPath;  //视频源路径
    private String mComposedUrl;    //合成后视频路径
    /**
     * Null until cutVideoCover saves a frame; publishVideo sends it with the video path.
     */
    private Uri mCropUri;   //视频封面路径
    private SeekBarChangedObserver mSeekbarChangeListener;
    private MediaMetadataRetriever mRetriever;
    private ProbeMediaInfoTools mMediaTools;
    private int mScreenWidth;
    private int mScreenHeight;
    private boolean onPause;
    private boolean isBeautifyed;
    /**
     * Cleared by pausePreview and set by both resume methods; hideEditView resumes playback only
     * when this is false.
     */
    private boolean isPreResume = true; //预览是否处于播放状态

    private ComposeDialog mPublishDialog;

    /**
     * Taken from the presenter in init; a tail clip is appended only when both this and
     * isAddTitleEnd are true.
     */
    private boolean isSupportTail = true; //是否支持视频结尾
    /**
     * Cleared when the remote config check returns "0"; it gates the tail clip in init and the
     * watermark in composeVideo.
     */
    private boolean isAddTitleEnd = true; //是否支持添加标题和结尾
    /**
     * Starts as an empty bean, is sent to the category screen as the current choice, and is
     * replaced by addCategorybean.
     */
    private LiveTypeBaen.DatasBean create_classify = new LiveTypeBaen.DatasBean();
    /**
     * Maximum title length from the presenter, applied as a LengthFilter on the title box.
     */
    private int mTitleLength;
    /**
     * Checked both in composeVideo when not saving locally and on the second Next tap.
     */
    private boolean mForceAddProduct;   //是否强制添加商品，如果强制，则不允许没有商品的情况下下一步
    /**
     * Last fix from MyLocationListener; if no fix has arrived yet, latitude and longitude are
     * still 0.0 when the location screen opens.
     */
    private String addrStr;
    private double latitude;
    private double longitude;
    /**
     * Handed to the presenter in onCreate, which feeds it location updates.
     */
    MyLocationListener myListener = new MyLocationListener();
    /**
     * Appended to on every fix without being cleared, then passed to the location screen.
     */
    private ArrayList<PoiInfo> poiInfoList = new ArrayList<>();


    /**
     * Default thread mode runs this on the posting thread; since this activity also posts
     * VideoFinishBean after saving or publishing, that post finishes this screen too.
     */
    @Subscribe
    public void closeEditVideo(VideoFinishBean bean) {
        finish();
    }

    /**
     * Runs on the main thread because it updates tvClassification; it stores the chosen category,
     * shows its name and forwards its catalog id to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCategorybean(LiveTypeBaen.DatasBean create_classify) {

        if (create_classify != null) {
            this.create_classify = create_classify;
            tvClassification.setText(create_classify.getName());
            if (mPresenter != null) {
                mPresenter.setCatalogueId(create_classify.getCatalogId());
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_video);
        mContext = this;
        // The presenter must exist before initView, because init() asks it to build the kit and to
        // read the video and config values.
        mPresenter = new EditVideoPresenter(mContext, this);
        mPresenter.setListener(myListener);

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mRetriever = new MediaMetadataRetriever();
        // Used by cutVideoCover to pull the cover frame from the source video.
        mMediaTools = new ProbeMediaInfoTools();
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Remote config lookup; a result of "0" turns off both the tail clip and the watermark.
        ToolFunUtil.checkWlpzKey("is_video_add_first_end", new ToolFunUtil.OnResultListener() {
            @Override
            public void onResult(String key, String result, WLPZBean bean) {
                if (result.equals("0")) isAddTitleEnd = false;
            }
        });
        // Runs last, after the window flags and the presenter are in place.
        initView();
    }

    private void initView() {

        mEditPreview = (GLSurfaceView) findViewById(R.id.edit_preview);
        rbWhite = (RadioButton) findViewById(R.id.rb_edit_color_white);
        rbBlack = (RadioButton) findViewById(R.id.rb_edit_color_black);
        rbRed = (RadioButton) findViewById(R.id.rb_edit_color_red);
        rbPink = (RadioButton) findViewById(R.id.rb_edit_color_pink);
        rbBlue = (RadioButton) findViewById(R.id.rb_edit_color_blue);
        rbYellow = (RadioButton) findViewById(R.id.rb_edit_color_yellow);
        rbGreen = (RadioButton) findViewById(R.id.rb_edit_color_green);
        rbViolet = (RadioButton) findViewById(R.id.rb_edit_color_violet);
        alphaView = findViewById(R.id.v_rectangle_gray);
        mRecyclerView = (CustomeRecyclerView) findViewById(R.id.crv_select_goods_list);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(10));

        mTvEditBeautify = (TextView) findViewById(R.id.tv_edit_beautify);
        ivBeautifyIcon = (ImageView) findViewById(R.id.iv_beautify_icon);
        mLlBeautify = (LinearLayout) findViewById(R.id.ll_beautify_click);

        mTvEditMusic = (TextView) findViewById(R.id.tv_edit_music);
        mTvEditTxt = (TextView) findViewById(R.id.tv_edit_txt);
        mIvEidtVideoBack = (ImageView) findViewById(R.id.iv_eidt_video_back);
        mBtEditVideoSave = (Button) findViewById(R.id.bt_edit_video_save);
        mBtEditVideoNext = (Button) findViewById(R.id.bt_edit_video_next);
        mRlInputLayout = (RelativeLayout) findViewById(R.id.ll_input_layout);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_group_edit_v_color);
        mEtInputTxt = (EditText) findViewById(R.id.et_input_txt);
        btSendTxt = (Button) findViewById(R.id.bt_send_txt);
        ivCloseColor = (ImageView) findViewById(R.id.iv_close_color_bar);

        mRlMusicLayout = (RelativeLayout) findViewById(R.id.audio_choose);
        mLlVoiceController = (LinearLayout) findViewById(R.id.record_bgm_edit);
        mOriginalVoiceSeekBar = (AppCompatSeekBar) findViewById(R.id.record_mic_audio_volume);
        mSoundtrackSeekBar = (AppCompatSeekBar) findViewById(R.id.record_music_audio_volume);

        mEtVideoTitle = (EditText) findViewById(R.id.et_video_title);
        llVideoRelease = (LinearLayout) findViewById(R.id.ll_video_release);
        ivVideoIcon = (ImageView) findViewById(R.id.iv_video_icon);
        // The release-panel back arrow; onClick returns to the edit stage or finishes.
        findViewById(R.id.iv_back).setOnClickListener(this);

        tvAddLocation = (TextView) findViewById(R.id.tv_add_location);
        tvClassification = (TextView) findViewById(R.id.tv_classification);
        tvAddLocation.setOnClickListener(this);
        tvClassification.setOnClickListener(this);

        // A single observer serves both volume bars and tells them apart by view id.
        mSeekbarChangeListener = new SeekBarChangedObserver();  //音频调节
        mOriginalVoiceSeekBar.setOnSeekBarChangeListener(mSeekbarChangeListener);
        mSoundtrackSeekBar.setOnSeekBarChangeListener(mSeekbarChangeListener);

        mRlVolumnContrpller = (RelativeLayout) findViewById(R.id.bgm_pitch);
        mIvMinius = (ImageView) findViewById(R.id.pitch_minus);
        mTvVolumn = (TextView) findViewById(R.id.pitch_text);
        mIvPlus = (ImageView) findViewById(R.id.pitch_plus);

        mMusicListView = (RecyclerView) findViewById(R.id.bgm_recycler);
        mIvCloseMusicLayout = (ImageView) findViewById(R.id.iv_close_music_bar);
        mLMediaController = (LinearLayout) findViewById(R.id.ll_media_controller);

        mStickerView = (KSYStickerView) findViewById(R.id.sticker_panel);


        mScreenWidth = JsonScreenUtils.getScreenWidth(mContext);
        mScreenHeight = JsonScreenUtils.getScreenHeight(mContext);
        // Must follow all the findViewById calls, since init touches the title box, the sticker
        // view and the seek bars.
        init();

        // Returning true for every event, ACTION_DOWN included, keeps this view receiving the
        // gesture, so the ACTION_UP that closes the panels and resumes playback is delivered.
        mEditPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        hideEditView();
                    }
                    break;
                    default:
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Called only from init after the video check passes; if the check fails, these controls get
     * no click handlers.
     */
    private void setEvent() {
        mIvEidtVideoBack.setOnClickListener(this);
        mIvCloseMusicLayout.setOnClickListener(this);
        //颜色选择
        mRadioGroup.setOnCheckedChangeListener(this);
        mBtEditVideoSave.setOnClickListener(this);
        mBtEditVideoNext.setOnClickListener(this);
        mTvEditMusic.setOnClickListener(this);
        mTvEditTxt.setOnClickListener(this);
        btSendTxt.setOnClickListener(this);
        mIvPlus.setOnClickListener(this);
        mIvMinius.setOnClickListener(this);
        ivCloseColor.setOnClickListener(this);
        mLlBeautify.setOnClickListener(this);

    }

    private void init() {

        Intent intent = getIntent();
        // Source clip path; everything below depends on the presenter accepting it.
        mVideoPath = intent.getStringExtra("video_path");
        mGoodsList = intent.getParcelableArrayListExtra("select_goods");
        mComposeConfig = new ShortVideoConfig();
        // The kit is bound to the GL preview surface and the sticker panel, and the presenter
        // attaches its listeners to it.
        mKsyEditKit = mPresenter.initKit(mContext, mEditPreview, mStickerView);
        mPresenter.initListener(mKsyEditKit);

        // When the check fails, none of the preview, config, sticker, music or tail setup runs,
        // but the kit still exists for the lifecycle calls.
        boolean b = mPresenter.checkVideoInit(mVideoPath);
        if (b) {
            mKsyEditKit.setEditPreviewUrl(mVideoPath);  // 设置数据源
            isSupportTail = mPresenter.checkSupportTail(mVideoPath);
            mCoverPosition = mPresenter.getCoverPosition();    //封面生成时间
            mTitleLength = mPresenter.getTitleLength();     // 标题长度
            mForceAddProduct = mPresenter.isForceAddProduct();  // 是否强制加商品
            // For example, a title length of 30 drops any characters typed beyond the 30th.
            mEtVideoTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mTitleLength)});
            // Must run before addStickyText, which passes mStickerHelpBoxInfo to the sticker view.
            initStickerHelpBox();

            startEditPreview();
            setEvent();

            initMusicData();
            // As the first add, this takes the given text directly; " " has length 1, so
            // TextUtils.isEmpty is false and the placeholder branch is skipped.
            addStickyText(" "); //默认添加一空文字
            if (isSupportTail && isAddTitleEnd) dealTailVideo();

        }

    }


    /**
     * 预览开始前设置音量和编辑预览开关
     */
    private void startEditPreview() {
        // Sets the starting mix of original audio 0.4 and music 0.5, loops playback, then syncs
        // the original-voice bar, so 0.4 becomes progress 40.
        mKsyEditKit.setOriginAudioVolume(0.4f);
        mKsyEditKit.setBgmVolume(0.5f);
        mKsyEditKit.setLooping(true);
        mKsyEditKit.startEditPreview();
        mOriginalVoiceSeekBar.setProgress((int) (mKsyEditKit.getOriginAudioVolume() * 100));
    }


    /**
     * Lazily builds the delete and rotate icons and the black four-pixel stroke of the sticker
     * help box; each step runs only once, so repeat calls change nothing.
     */
    private void initStickerHelpBox() {
        if (mStickerDeleteBitmap == null) {
            mStickerDeleteBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_delete);
        }

        if (mStickerRotateView == null) {
            mStickerRotateView = BitmapFactory.decodeResource(getResources(),
                    R.drawable.sticker_rotate);
        }

        if (mStickerHelpBoxInfo == null) {
            mStickerHelpBoxInfo = new StickerHelpBoxInfo();
            mStickerHelpBoxInfo.deleteBit = mStickerDeleteBitmap;
            mStickerHelpBoxInfo.rotateBit = mStickerRotateView;
            Paint helpBoxPaint = new Paint();
            helpBoxPaint.setColor(Color.BLACK);
            helpBoxPaint.setStyle(Paint.Style.STROKE);
            helpBoxPaint.setAntiAlias(true);
            helpBoxPaint.setStrokeWidth(4);
            mStickerHelpBoxInfo.helpBoxPaint = helpBoxPaint;
        }
    }

    /**
     * 初始化音乐列表数据
     */
    private void initMusicData() {

        // Fetches the music list; onSuccess clears the current list, parses the "livesBgsounds"
        // array, and always puts a placeholder bean at index 0, so three server tracks give four
        // entries.
        RequestParams params = new RequestParams();
        String httpUrl = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/livesBgsound/data";

        JsonRes.getServiceData(params, httpUrl, new JsonCallback() {

            @Override
            public void onSuccess(String string) {
                mMusicDatas.clear();
                JSONArray strData = null;
                try {
                    // On a JSONException strData stays null, leaving only the placeholder in the
                    // cleared list.
                    strData = new JSONObject(string).getJSONArray("livesBgsounds");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (strData != null) {
                    mMusicDatas = JSON.parseArray(strData.toString(), MusicBean.class);

                }
                MusicBean bean = new MusicBean();
                bean.setUrl("http://first_music");
                mMusicDatas.add(0, bean);
            }

            @Override
            public void onError(int errno, String strMsg) {
                // On error the existing list is left as it is and only a toast and a log line are
                // shown.
                ToastUtils.showShort(mContext);
                Log.e("sssd", "请求音乐列表报错" + errno + "内容:  " + strMsg);
            }
        });

    }


    /**
     * 显示背景音乐选择列表，并为其中的元素添加点击监听.
     * 单击列表中元素，则启动添加配乐功能，否则停止添加配乐功能
     */
    private void initBgmView() {
        // Runs every time the music panel opens. The soundtrack bar stays disabled until a track
        // is chosen, and both bars are synced from the kit volumes, so 0.5 shows as 50.
        if (mBgmAdapter2 == null) {
            mBgmAdapter2 = new MusicListAdapter2(this, mMusicDatas);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMusicListView.setLayoutManager(layoutManager);
        setEnableBgmEdit(false);
        mOriginalVoiceSeekBar.setProgress((int) (mKsyEditKit.getOriginAudioVolume() * 100));
        mSoundtrackSeekBar.setProgress((int) (mKsyEditKit.getBgmVolume() * 100));
        MusicListAdapter2.OnItemClickListener onItemClickListener =
                new MusicListAdapter2.OnItemClickListener() {

                    @Override
                    public void onCancel() {
                        // Cancelling stops the music and disables the soundtrack bar again.
                        mFirstPlay = true;
                        setEnableBgmEdit(false);
                        mKsyEditKit.stopBgm();
                    }

                    @Override
                    public void onImport() {
                        mFirstPlay = true;
                    }

                    @Override
                    public boolean onSelected(String selectpath) {
                        boolean ret = false;
                        // A selection plays only while this activity is in the foreground: the
                        // music covers 0 to 20000 ms and the chosen path starts through the kit;
                        // true tells the adapter the selection was handled.
                        if (DisplayUtil.isForeground(EditVideoActivity.this, EditVideoActivity.class.getName())) {
                            mFirstPlay = true;
                            setEnableBgmEdit(true);
                            mKsyEditKit.setBGMRanges(0, mPreviewLength, false);
                            mKsyEditKit.startBgm(selectpath, true);
                            ret = true;
                        } else if (DisplayUtil.isForeground(EditVideoActivity.this, EditVideoActivity.class.getName())) {
                            mBgmAdapter2.clearTask();
                            mBgmAdapter2.clear();
                            ret = true;
                        }
                        return ret;
                    }
                };
        mBgmAdapter2.setOnItemClickListener(onItemClickListener);
        mMusicListView.setAdapter(mBgmAdapter2);
    }

    /**
     * Shows or hides the bar under the preview; the music and text panels hide it while open.
     */
    private void changeBottomState(boolean shouldShow) {
        if (shouldShow) {
            mLMediaController.setVisibility(View.VISIBLE);
        } else {
            mLMediaController.setVisibility(View.GONE);
        }
    }

    private void setEnableBgmEdit(boolean isEdit) {
        if (mSoundtrackSeekBar != null) {
            mSoundtrackSeekBar.setEnabled(isEdit);
        }
    }

    /**
     * The Next button and the title box are always shown or hidden together.
     */
    private void changeTitleShow(boolean shouldShow) {
        mBtEditVideoNext.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        mEtVideoTitle.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Vertical goods list with load-more and pull-to-refresh turned off.
     */
    private void initGoodsView() {
        mAdapter = new GoodsAdapter(mGoodsList, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                false));
        mRecyclerView.setEnableLoadMore(false);
        mRecyclerView.setEnableRefresh(false);
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        onPause = false;
        // Forwards the lifecycle to the kit so that preview playback follows the activity.
        mKsyEditKit.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        onPause = true;
        mKsyEditKit.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The kit calls come before release() because they need a live kit; stopCompose is skipped
        // once a compose has finished.
        mKsyEditKit.stopEditPreview();
        EventBus.getDefault().unregister(this);
        if (!isComposeFinish)
            mKsyEditKit.stopCompose();
        mKsyEditKit.release();
        mStickerView.setOnStickerSelected(null);
        mSeekbarChangeListener = null;
        mPresenter.unSubscrib();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        Log.i("--->>", "onActivityResult: " + data);
        // Results without data are ignored, and super is called only when data is present.
        if (data != null) {
            switch (requestCode) {
                // The location screen result; an empty city shows the "保密" label instead of a
                // place name.
                case 100:

                    String city = data.getStringExtra("city");
                    Log.i("--->>", "onActivityResult: " + city);
                    double pickedLatitude = data.getDoubleExtra("latitude", 0);
                    double pickedLongitude = data.getDoubleExtra("longitude", 0);

                    if (TextUtils.isEmpty(city)) {
                        tvAddLocation.setText("保密");
                    } else {
                        tvAddLocation.setText(city);
                    }


                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回发布界面
                // In the release stage this returns to editing and restores the Next label instead
                // of closing.
                if (isPublish) {
                    isPublish = false;
                    mBtEditVideoNext.setText("下一步");
                    llVideoRelease.setVisibility(View.GONE);
                } else {
                    finish();
                }

                break;
            case R.id.ll_beautify_click: //美化点击
                // The first tap installs a single soft-beauty filter with grind ratio 0.5; the
                // next tap calls setFilter with the GL render and 0 and restores the plain label.
                if (!isBeautifyed) {
                    List<ImgFilterBase> filters = new LinkedList<>();
                    ImgBeautySoftFilter softFilter = new ImgBeautySoftFilter(mKsyEditKit.getGLRender());
                    softFilter.setGrindRatio(0.5f);
                    filters.add(softFilter);
                    mKsyEditKit.getImgTexFilterMgt().setFilter(filters);
                    isBeautifyed = true;
                    changeBeautifyColor(true);
                } else {
                    mKsyEditKit.getImgTexFilterMgt().setFilter(mKsyEditKit.getGLRender(), 0);
                    isBeautifyed = false;
                    changeBeautifyColor(false);
                }
                break;


            case R.id.tv_edit_music://音乐
                // Opening the music panel hides the bottom bar and rebuilds the music list; the
                // title and Next are visible only while the panel is closed.
                if (mRlMusicLayout.getVisibility() == View.VISIBLE) {
                    mRlMusicLayout.setVisibility(View.GONE);
                } else {
                    mRlMusicLayout.setVisibility(View.VISIBLE);
                    changeBottomState(false);
                    initBgmView();
                }
                changeTitleShow(mRlMusicLayout.getVisibility() == View.GONE);
                break;
            case R.id.tv_edit_txt://编辑文字
                // The preview is paused while the text panel is open and resumed when it closes.
                if (mRlInputLayout.getVisibility() == View.VISIBLE) {
                    mRlInputLayout.setVisibility(View.GONE);
                    resumeEditPreview();
                } else {
                    mRlInputLayout.setVisibility(View.VISIBLE);
                    changeBottomState(false);
                    pausePreview();
                }
                changeTitleShow(mRlInputLayout.getVisibility() == View.GONE);
                break;
            case R.id.iv_eidt_video_back:    //返回
                finish();
                break;
            case R.id.bt_edit_video_save:    //保存
                // Local save skips validation; onComposeSuccess then toasts and posts
                // VideoFinishBean, which closes this screen.
                mJustLocalSave = true;
                composeVideo();
                break;
            case R.id.bt_edit_video_next:    //下一步
                // First tap: enter the release stage and compose locally. Later taps: with forced
                // goods and an empty list, toast "请添加商品"; else with an empty trimmed title, toast
                // "请添加标题"; otherwise upload the composed file.
                if (!isPublish) {
                    isPublish = true;
                    llVideoRelease.setVisibility(View.VISIBLE);
                    mBtEditVideoNext.setText("发布");
                    mJustLocalSave = true;
                    composeVideo();
                } else if (mForceAddProduct && (mGoodsList == null || mGoodsList.isEmpty())) {
                    tipErrMsg(-100, "请添加商品");
                } else if (TextUtils.isEmpty(mEtVideoTitle.getText().toString().trim())) {
                    tipErrMsg(-100, "请添加标题");
                } else {
                    publishVideo(mComposedUrl);
                }
                break;
            case R.id.tv_add_location:
                // Passes the latest address, coordinates and nearby places from
                // MyLocationListener.
                EditVideoLocationActivity.actionPositionActivity(this, addrStr, new LatLng(latitude, longitude), poiInfoList);
                break;
            case R.id.tv_classification:
                Intent intent1 = new Intent(this, AddCategoryActivity.class);
                intent1.putExtra("create_classify", create_classify);
                intent1.putExtra("type", "3");
                startActivity(intent1);
                break;
            case R.id.iv_close_music_bar://关闭音乐导航条
                changeBottomState(true);
                if (mRlMusicLayout.getVisibility() == View.VISIBLE) {
                    mRlMusicLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.bt_send_txt://发送输入内容
                // The empty argument is not used here, because the first add already happened in
                // init, so the input box text is what gets added.
                addStickyText("");
                break;
            case R.id.iv_close_color_bar://关闭编辑条
                if (mRlInputLayout.getVisibility() == View.VISIBLE) {
                    mRlInputLayout.setVisibility(View.GONE);
                }
                // Hides the keyboard only when it is attached to the input box.
                if (mInputManager.isActive(mEtInputTxt)) {
                    mInputManager.hideSoftInputFromWindow(mEtInputTxt
                            .getWindowToken(), 0);
                }
                changeBottomState(true);
                resumeEditPreview();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isExit = false;
        // In the release stage, back is consumed and returns to editing; everything else goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPublish) {
            isPublish = false;
            mBtEditVideoNext.setText("下一步");
            llVideoRelease.setVisibility(View.GONE);
            isExit = true;
        } else {
            isExit = super.onKeyDown(keyCode, event);
        }
        return isExit;
    }

    /**
     * Closes both panels, brings back the bottom bar, then shows the title and Next because the
     * bar is now visible, and resumes playback only if it was paused.
     */
    private void hideEditView() {
        if (mRlInputLayout.getVisibility() == View.VISIBLE) {
            mRlInputLayout.setVisibility(View.GONE);
        }
        if (mRlMusicLayout.getVisibility() == View.VISIBLE) {
            mRlMusicLayout.setVisibility(View.GONE);
        }
        if (mLMediaController.getVisibility() != View.VISIBLE) {
            mLMediaController.setVisibility(View.VISIBLE);
        }
        changeTitleShow(mLMediaController.getVisibility() == View.VISIBLE);
        if (!isPreResume) {
            resumeEditPreview();
        }
    }


    /**
     * Reflects isBeautifyed in the beauty label and icon: light red and pressed when on, white and
     * normal when off.
     */
    private void changeBeautifyColor(boolean shouldChanged) {

        if (shouldChanged) {
            mTvEditBeautify.setTextColor(getResources().getColor(R.color.edit_video_txt_color_light_red));
            ivBeautifyIcon.setBackgroundResource(R.drawable.fun_beautify_img_pressed);
        } else {
            mTvEditBeautify.setTextColor(Color.WHITE);
            ivBeautifyIcon.setBackgroundResource(R.drawable.fun_befatify_img);
        }


    }


    private class SeekBarChangedObserver implements SeekBar.OnSeekBarChangeListener {

        /**
         * 重载，当拖动改变后触发
         * seekBar 绑定的SeekBar
         * progress 当前进度
         * fromUser 判断SeekBar改变是否由用户操作引起
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags change the kit; the setProgress calls in startEditPreview and
            // initBgmView arrive with fromUser false. Progress maps linearly, so 65 becomes a
            // volume of 0.65.
            if (fromUser) {
                float bgm_volume = 0;
                float mic_volume = 0;
                float p = (float) progress / 100.0f;
                switch (seekBar.getId()) {
                    case R.id.record_mic_audio_volume:
                        mic_volume = p;
                        mKsyEditKit.setOriginAudioVolume(mic_volume);
                        break;
                    case R.id.record_music_audio_volume:
                        bgm_volume = p;
                        mKsyEditKit.setBgmVolume(bgm_volume);
                        break;
                }
            }
        }

        @Override
        /**
         * 重载，当拖动条开始拖动时调用
         */
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        /**
         * 重载，当拖动条停止拖动时调用
         * seekBar
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    private void addStickyText(String text) {
        // Proceeds on the first call, or when the trimmed input is non-empty; a later call with
        // only spaces shows a toast instead.
        if (mIsFirstAdded || !TextUtils.isEmpty(mEtInputTxt.getText().toString().trim())) {
            KSYStickerInfo params = new KSYStickerInfo();
            DrawTextParams textParams = new DrawTextParams();
            textParams.textPaint = new TextPaint();
            // Size 80, left-aligned fill, colour taken from the sticker view's current colour,
            // which onCheckedChanged sets.
            textParams.textPaint.setTextSize(80);
            textParams.textPaint.setColor(mStickerView.getCurrentTextColor());
            textParams.textPaint.setTextAlign(Paint.Align.LEFT);
            textParams.textPaint.setStyle(Paint.Style.FILL);
            textParams.textPaint.setAntiAlias(true);
            if (mIsFirstAdded == true) {
                textParams.text = text;
            } else {
                textParams.text = mEtInputTxt.getText().toString();
            }

            mIsFirstAdded = false;
            textParams.autoNewLine = false;
            params.bitmap = null;
            // An empty text is replaced by writing the hint phrase into the box and using it as
            // the sticker text.
            if (TextUtils.isEmpty(textParams.text)) {
                mEtInputTxt.setText("请输入内容..");
                textParams.text = mEtInputTxt.getText().toString();
            }
            params.textParams = textParams;
            // Long.MIN_VALUE as the start, with the full edit duration as length, so the sticker
            // spans the whole clip.
            params.startTime = Long.MIN_VALUE; // -∞
            params.duration = mKsyEditKit.getEditDuration();
            params.stickerType = 2; // 文字贴纸
            if (mStickerView.getVisibility() == View.GONE) mStickerView.setVisibility(View.VISIBLE);
            mStickerView.addSticker(params, mStickerHelpBoxInfo);
            // Clears the box after adding, so the next send needs fresh input.
            mEtInputTxt.setText("");
            mEtInputTxt.setHint("请输入内容..");
        } else {
            ToastUtils.showShort(mContext, "请输入内容..");
        }

    }


    /**
     * Looks for the tail clip in the app folder on external storage and copies it from assets when
     * it is missing; setTailUrl runs only if the file exists afterwards, so a failed copy simply
     * leaves no tail.
     */
    private void dealTailVideo() {
        String tailVideoPath = "";
        String fileFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZZHT";
        String fileUrl = fileFolder + "/" + "zz_tail_video.mp4";
        File file = new File(fileFolder, "zz_tail_video.mp4");
        if (file.exists()) {
            tailVideoPath = file.getAbsolutePath();
        } else {
            FileUtil.copyFilesFassets(mContext, "zz_tail_video.mp4", fileFolder + "/zz_tail_video.mp4");
            tailVideoPath = fileUrl;
        }
        if (FileUtil.fileIsExist(fileUrl)) {
            mKsyEditKit.setTailUrl(tailVideoPath);                // set the video tail
        }
    }


    private void composeVideo() {
        // Validation is applied only for a compose that is not a local save; either failure shows
        // a toast and returns before any encoder setup.
        if (!mJustLocalSave) {
            if (mForceAddProduct && (mGoodsList == null || mGoodsList.isEmpty())) {
                tipErrMsg(-100, "请添加商品");
                return;
            }
            if (TextUtils.isEmpty(mEtVideoTitle.getText().toString().trim())) {
                tipErrMsg(-100, "请添加标题");
                return;
            }
        }
        mKsyEditKit.setTargetResolution(1);
        mKsyEditKit.setVideoFps(mComposeConfig.NOMAL_FPS);
        // API 18 or later selects encode method 2; older devices get 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mKsyEditKit.setEncodeMethod(2);
        } else {
            mKsyEditKit.setEncodeMethod(3);
        }
        mKsyEditKit.setVideoCodecId(mComposeConfig.encodeType);
        mKsyEditKit.setVideoEncodeProfile(2);
        mKsyEditKit.setAudioKBitrate(mComposeConfig.audioBitrate_100);
        mKsyEditKit.setVideoKBitrate(mComposeConfig.videoBitrate_1200);
        // 添加水印图
        if (isAddTitleEnd) {
            mKsyEditKit.showWaterMarkLogo(mWaterLogoPath, 0.08f, 0.13f, 0.26f, 0, 0.8f);
        }
        // One dialog is reused across composes: it is dismissed if showing, created once, and
        // shown later by onStartCompose.
        if (mComposeDialog1 != null && mComposeDialog1.isShowing()) {
            mComposeDialog1.dismiss();
        }
        if (mComposeDialog1 == null) {
            mComposeDialog1 = new ComposeDialog(this);
            mComposeDialog1.selectProgress(false);
        }
        String fileFolder = "/sdcard/ZZHT";
        File file = new File(fileFolder);
        // mkdir creates a single level only.
        if (!file.exists()) file.mkdir();
        // Each compose writes a new file named "a" plus the current millisecond count, ending in
        // ".mp4".
        String mTempName = "a" + System.currentTimeMillis();
        mVideoComposeUrl = (new StringBuilder(fileFolder)).append("/").append(mTempName).append(".mp4");
        mComposeDialog1.setCancelable(false);
        mComposeDialog1.setDesc("视频处理中,请稍候...");
        // Runs asynchronously; the presenter then reports onStartCompose, then onComposeSuccess or
        // onComposeFail.
        mKsyEditKit.startCompose(mVideoComposeUrl.toString());
    }


    /**
     * Same effect as resumePreview, which the presenter calls; both set isPreResume so that
     * hideEditView stays in step.
     */
    private void resumeEditPreview() {
        Log.d(TAG, "resumeEditPreview ----");
        mKsyEditKit.resumeEditPreview();
        isPreResume = true;
    }

    @Override
    public void tipErrMsg(int errCode, String msg) {
        ToastUtils.showShort(mContext, "" + msg);
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        //改变输入框的颜色
        int colorIdAccodingIds = R.color.edit_video_txt_color_white;
        // Unknown ids keep the white default.
        switch (checkedId) {
            case R.id.rb_edit_color_white:
                colorIdAccodingIds = R.color.edit_video_txt_color_white;
                break;
            case R.id.rb_edit_color_black:
                colorIdAccodingIds = R.color.edit_video_txt_color_black;
                break;
            case R.id.rb_edit_color_red:
                colorIdAccodingIds = R.color.edit_video_txt_color_light_red;
                break;
            case R.id.rb_edit_color_pink:
                colorIdAccodingIds = R.color.edit_video_txt_color_pink;
                break;
            case R.id.rb_edit_color_blue:
                colorIdAccodingIds = R.color.edit_video_txt_color_blue;
                break;
            case R.id.rb_edit_color_yellow:
                colorIdAccodingIds = R.color.edit_video_txt_color_yellow;
                break;
            case R.id.rb_edit_color_green:
                colorIdAccodingIds = R.color.edit_video_txt_color_green;
                break;
            case R.id.rb_edit_color_violet:
                colorIdAccodingIds = R.color.edit_video_txt_color_violet;
                break;
        }
        changeColor(colorIdAccodingIds);
    }

    private void changeColor(int colorIdAccodingIds) {
        // Sets the colour for stickers added from now on and recolours the input text and hint;
        // existing stickers are not touched here.
        int currentColor = getResources().getColor(colorIdAccodingIds);
        mStickerView.setCurrentTextColor(currentColor);
        mEtInputTxt.setTextColor(currentColor);
        mEtInputTxt.setHintTextColor(currentColor);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open text or music panel and only exits when neither is open.
        if (mRlInputLayout.getVisibility() == View.VISIBLE || mRlMusicLayout.getVisibility() == View.VISIBLE) {
            hideEditView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void resumePreview() {
        mKsyEditKit.resumeEditPreview();
        isPreResume = true;
    }

    @Override
    public void stopPreview() {
        mKsyEditKit.stopEditPreview();
    }

    @Override
    public void previewFail() {
        // The presenter calls this when the preview cannot start; the screen closes.
        mKsyEditKit.stopEditPreview();
        finish();
    }

    @Override
    public void onStopCompose() {
        // Stops preview and compose, then closes the screen; onComposeFail does the same.
        mKsyEditKit.stopEditPreview();
        mKsyEditKit.stopCompose();
        finish();
    }

    @Override
    public void pausePreview() {
        // Sets isPreResume to false so hideEditView knows to resume.
        mKsyEditKit.pausePlay(true);
        isPreResume = false;
    }

    @Override
    public void onStartCompose() {
        // Clearing the flag makes onDestroy stop this compose if the screen closes mid-way; the
        // dialog shows only if composeVideo created it.
        isComposeFinish = false;
        mKsyEditKit.pauseEditPreview();
        if (mComposeDialog1 != null && !mComposeDialog1.isShowing()) {
            mComposeDialog1.show();
        }
    }

    @Override
    public void onComposeSuccess(String... args) {
        isComposeFinish = true;
        JsonLogUtils.i("合成成功..", "");
        if (mComposeDialog1 != null) {
            mComposeDialog1.dismiss();
        }
        // args[0] is the output path. The cover is cut on every success; in the release stage
        // nothing else happens until the next Next tap.
        if (args.length > 0) {
            mComposedUrl = args[0];
            cutVideoCover();
            if (!isPublish) {
                // Example: after Save, isPublish is false and mJustLocalSave is true, so this
                // toasts and the posted VideoFinishBean finishes the screen.
                if (mJustLocalSave) {
                    tipErrMsg(-100, "保存成功");
                    EventBus.getDefault().post(new VideoFinishBean());
                } else {
                    publishVideo(mComposedUrl);
                }

            }
        }

    }

    @Override
    public void onComposeFail() {
        mKsyEditKit.stopEditPreview();
        mKsyEditKit.stopCompose();
        finish();
    }

    /**
     * Sends the cover URI and video path to the presenter, which reports back through
     * showPublishDialog, setDialogDesc and uploadSuccess.
     */
    private void publishVideo(String mComposedUrl) {
        //提交视频
        mPresenter.uploadImg(mCropUri, mComposedUrl);
    }

    /**
     * 截取视频封面
     */
    private void cutVideoCover() {
        // Takes the frame from the source clip, not the composed file. A null frame leaves
        // mCropUri unchanged; otherwise the effected bitmap, or the raw one if the effect returns
        // null, is saved to a new cover URI, shown in ivVideoIcon, and both bitmaps are recycled
        // after saving.
        Bitmap bitmap = mMediaTools.getVideoThumbnailAtTime(mVideoPath, mCoverPosition, 0, 0, true);
        if (bitmap != null) {
            Bitmap bm = BitmapUtil.addEffect(bitmap, BITMAP_BRIGHT, BITMAP_HUE, BITMAP_SATURATION);
            mCropUri = IntentUtil.createCoverUri(mContext);
            FileUtil.saveBitmap2Local(bm != null ? bm : bitmap, mCropUri.getPath());
            GlideUtils.loadUriImg(this, mCropUri, ivVideoIcon);
            if (bm != null) {
                bm.recycle();
            }
            bitmap.recycle();
        }
    }

    @Override
    public void showPublishDialog() {
        // Reuses one dialog in progress mode, non-cancelable, with the upload text, and shows it.
        if (mPublishDialog != null) {
            mPublishDialog.dismiss();
        }
        if (mPublishDialog == null) {
            mPublishDialog = new ComposeDialog(this);
        }
        mPublishDialog.selectProgress(true);
        if (!mPublishDialog.isShowing()) {
            mPublishDialog.dismiss();
        }
        mPublishDialog.setCancelable(false);
        mPublishDialog.setDesc("视频上传中...");
        mPublishDialog.show();
    }

    @Override
    public void hidePublishDialog() {
        if (mPublishDialog != null)
            mPublishDialog.dismiss();
    }

    @Override
    public void setDialogDesc(String desc, int progress) {
        if (mPublishDialog != null && mPublishDialog.isShowing()) {
            // An empty desc keeps the current text, and a progress of -1 leaves the bar unchanged;
            // both are ignored unless the dialog is showing.
            if (!TextUtils.isEmpty(desc)) {
                mPublishDialog.setDesc("" + desc);
            }
            if (progress != -1) {
                mPublishDialog.setProgress(progress);
            }
        }
    }

    @Override
    public void uploadSuccess() {
        // Collects each goods id into an Integer list, empty when there are no goods, and sends it
        // with the trimmed title as the second upload step.
        List<Integer> goodList = new ArrayList<>();
        if (mGoodsList != null) {
            for (SelectGoodBean bean : mGoodsList) {
                goodList.add(Integer.valueOf(bean.getGoodsId()));
            }
        }

        String title = mEtVideoTitle.getText().toString().trim();
        mPresenter.uploadInfo(goodList, "" + title);

    }

    @Override
    public void onPublishSuccess(int liveId) {
        tipErrMsg(-100, "上传成功");
        // A non-zero role also opens the merchant page for the user's own id; in every case
        // VideoFinishBean is posted and this screen finishes.
        int role = MySelfInfo.getInstance().getRole();
        if (role != 0) {
            Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);
            intent.putExtra("lookUserId", String.valueOf(MySelfInfo.getInstance().getId()));
            ((Activity) mContext).overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            startActivity(intent);
        }
        EventBus.getDefault().post(new VideoFinishBean());

        finish();
    }


    @Override
    public Activity getThis() {
        return this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards permission results to the presenter after the base handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Handles each location fix: a null fix is ignored; otherwise coordinates and address are
     * stored, and each nearby Poi becomes a PoiInfo with its name as city, its rank cast to int as
     * detail and its id as uid.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                addrStr = location.getAddrStr();
                List<Poi> poiList = location.getPoiList();
                if (poiList != null) {
                    for (int i = 0; i < poiList.size(); i++) {
                        PoiInfo poiInfo = new PoiInfo();
                        poiInfo.city = poiList.get(i).getName();
                        poiInfo.detail = (int) poiList.get(i).getRank();
                        poiInfo.uid = poiList.get(i).getId();
                        poiInfoList.add(poiInfo);
                    }
                }

                Log.i("--->>", "onReceiveLocation: " + location.getAddrStr());
                Log.i("--->>", "onReceiveLocation: latitude:" + latitude + "  longitude:" + longitude);
            }

        }
    }


}
