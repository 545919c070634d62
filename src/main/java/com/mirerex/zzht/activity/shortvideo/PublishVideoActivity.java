/*
 * Lets the user publish a recorded video with a title, a cover image and optionally a list of
 * goods. Creation reads the video path from the launching intent, applies two remote config
 * switches (auto cover and forced goods with title length), and starts location lookup. The cover
 * comes from a video frame, the album or the camera, each routed through cropping into the file
 * held by mCropUri. Goods arrive through an EventBus list event and fill two parallel lists.
 * Publishing runs a fixed chain: cover upload, then video upload, then a form post, each step
 * started only by the previous step's success.
 */
package com.mirerex.zzht.activity.shortvideo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ksyun.media.shortvideo.utils.ProbeMediaInfoTools;
import com.qiniu.android.storage.UpProgressHandler;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LocationHelper;
import com.tencent.qcloud.suixinbo.utils.UIUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.myactivity.UserLookMerchantsActivity;
import com.mirerex.zzht.activity.zbyg.TwoCommodityListActivity;
import com.mirerex.zzht.adapter.CreateLiveRecyAdapter;
import com.mirerex.zzht.bean.GoodLyEntityBean;
import com.mirerex.zzht.bean.VideoFinishBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.BitmapUtil;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.LocationUtils;
import com.mirerex.zzht.utils.PermissionUtil;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.ComposeDialog;
import com.mirerex.zzht.utils.ui.PicSelectedDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishVideoActivity extends BaseActivity implements View.OnClickListener, CreateLiveRecyAdapter.OnItemClickLitener, BDLocationListener {
    private Activity mContext;
    private ImageView mBack;
    private EditText mEditTitle;
    private ImageView mIvAddImg;
    private RecyclerView mVideoGridview;
    private ImageView mShareWx;
    private ImageView mShareWq;
    private ImageView mShareQq;
    private ImageView mShareQqkj;
    private ImageView mShareSina;
    private Button mBtnPublish;
    private TextView tvGoodsTitle;
    private CreateLiveRecyAdapter mAdapter;
    private InputMethodManager mInputMethodManager = null;
    /**
     * Rebuilt from goodsidList just before the form post, so it holds the comma-joined ids only
     * during uploadInfo.
     */
    private StringBuffer goodsids = new StringBuffer();
    private String mTitle;
    private String mCountry, mCity;
    /**
     * Image URLs shown by the goods adapter; index i matches index i of goodsidList because both
     * are filled in the same loop.
     */
    private List<String> mAdapterList = new ArrayList<>();
    private List<GoodLyEntityBean> goodImgList = new ArrayList<>();
    /**
     * Static, so it is shared by every instance; init and onDestroy clear it so a new screen does
     * not start with goods picked on an earlier one.
     */
    public static List<String> goodsidList = new ArrayList<>();
    private ComposeDialog mDialog;
    private ProbeMediaInfoTools mMediaTools;
    private String mVideoPath = "";

    private static final int REQUEST_CAMERA_PERMISSION = 101;
    private static final int REQUEST_CROP_CODE = 10;
    private static final int IMAGE_STORE = 200;
    private static final int CAPTURE_IMAGE_CAMERA = 109;
    private Uri mImageUri;
    private Uri mCropUri;
    private PicSelectedDialog mSelectDialog;
    private String mCropImgName;
    private String mCropVideoName;
    private LocationHelper mLocationHelper;
    /**
     * These two flags are never read or written in this class.
     */
    private boolean mVideoNameSame = false;
    private boolean mImgNameSame = false;
    private boolean mForceAddProduct = false;
    /**
     * Maximum title length for the input filter; 44 is the fallback when config gives no usable
     * number.
     */
    private int mTitleLength = 44;
    /**
     * Set by the auto-cover config; when true, init tries to take the cover from a video frame at
     * coverPosition.
     */
    private boolean isCutCover = false;
    private long coverPosition = 1;
    private Bitmap mCoverBitmap;


    /**
     * Runs on the main thread for every posted List<GoodLyEntityBean>; it rebuilds the shown
     * images and the selected ids from scratch, so a repeated event replaces the earlier choice
     * instead of adding to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveList(List<GoodLyEntityBean> list) {
        goodImgList = list;
        mAdapterList.clear();
        goodsidList.clear();
        goodsids.setLength(0);
        int size = goodImgList.size();
        for (int i = 0; i < size; i++) {
            if (goodImgList.get(i).ischecked()) {
                // Only the first image of each checked good is shown; a checked good with no
                // images would throw here.
                mAdapterList.add(ZzhtConstants.ZZHT_URL_TEST + goodImgList.get(i).getEntity().getGoodsImages().get(0).getImgName());
                goodsidList.add("" + list.get(i).getEntity().getGoodsId());
            }
        }
        // The adapter was built over mAdapterList itself, so refreshing it is enough to show the
        // rebuilt list.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video);
        mContext = this;
        // Views must exist before init, which hides the goods row and sets the cover view.
        initView();
        init();
    }


    private void initView() {
        mBack = (ImageView) findViewById(R.id.new_video_img_back);
        mEditTitle = (EditText) findViewById(R.id.new_video_edit_title);
        mIvAddImg = (ImageView) findViewById(R.id.iv_new_video_img_fm);
        mVideoGridview = (RecyclerView) findViewById(R.id.new_video_gridview);
        mBtnPublish = (Button) findViewById(R.id.new_video_btn_start);

        mShareSina = (ImageView) findViewById(R.id.ntl_img_share_sina);
        mShareWx = (ImageView) findViewById(R.id.ntl_img_share_wx);
        mShareWq = (ImageView) findViewById(R.id.ntl_img_share_wq);
        mShareQq = (ImageView) findViewById(R.id.ntl_img_share_qq);

        mShareQqkj = (ImageView) findViewById(R.id.ntl_img_share_qqkj);
        tvGoodsTitle = (TextView) findViewById(R.id.tv_short_video_goods_title);
        LinearLayoutManager evalLayoutManager = new LinearLayoutManager(this);
        evalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mVideoGridview.setLayoutManager(evalLayoutManager);
        mAdapter = new CreateLiveRecyAdapter(mContext, mAdapterList);
        mVideoGridview.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(this);

        mBtnPublish.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mIvAddImg.setOnClickListener(this);


    }

    private void init() {
        isCutCover = false;
        goodsidList.clear();
        // Registration is balanced by the unregister in onDestroy.
        EventBus.getDefault().register(mContext);
        mMediaTools = new ProbeMediaInfoTools();
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mVideoPath = getIntent().getStringExtra("video_path");
        mLocationHelper = new LocationHelper(this);
        int role = MySelfInfo.getInstance().getRole();
        // For role 0 the goods row is hidden, so no goods can be picked; the view stays INVISIBLE,
        // still taking its space.
        if (role == 0) {
            mVideoGridview.setVisibility(View.INVISIBLE);
            tvGoodsTitle.setVisibility(View.INVISIBLE);
        }
        // The listener is registered here when the location permission is already granted, or
        // once it is granted at the prompt; onResume asks for location again while no country
        // has been received.
        if (mLocationHelper.checkLocationPermission()) {
            LocationUtils.getLocation(mContext);
            LocationUtils.mLocationClient.registerLocationListener(this);
        }
        ToolFunUtil.checkWlpzKey("video_auto_cover_position", new ToolFunUtil.OnResultListener() {
            @Override
            public void onResult(String src, String onOff, WLPZBean bean) {
                // Config switch "1" turns auto cover on; src, when all digits, is the frame time,
                // e.g. "3000" gives coverPosition 3000.
                if (onOff.equals("1")) {
                    isCutCover = true;
                    if (!TextUtils.isEmpty(src) && TextUtils.isDigitsOnly(src)) {
                        coverPosition = Long.valueOf(src);
                    }
                }
            }
        });
        ToolFunUtil.checkWlpzKey("video-publish", new ToolFunUtil.OnResultListener() {
            @Override
            public void onResult(String src, String onOff, WLPZBean bean) {
                // When on, checkData refuses to publish until at least one good is chosen; a
                // config title made of digits, e.g. "30", limits the title to 30 characters.
                mForceAddProduct = onOff.equals("1");//是否要求必添加商品
                String title = bean.getTitle();
                if (!TextUtils.isEmpty(title) && TextUtils.isDigitsOnly(title)) {
                    mTitleLength = Integer.valueOf(title);
                }
            }
        });
        // The filter uses whatever mTitleLength holds at this point, which stays 44 unless a
        // callback above has already replaced it; a config value of "0" is reset here to 44.
        if (mTitleLength <= 0) {
            mTitleLength = 44;
        }
        mEditTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mTitleLength)});

        boolean loadDefault = false;
        // isCutCover is read right away, so the frame cover is used only if the auto-cover
        // callback has already run by now.
        if (isCutCover) {
            mCoverBitmap =
                mMediaTools.getVideoThumbnailAtTime(mVideoPath, coverPosition, 0, 0, true);
            // The add-cover button stays clickable only when no frame could be taken, letting the
            // user pick a cover by hand.
            mIvAddImg.setEnabled(mCoverBitmap == null);
            if (mCoverBitmap != null) {
                mCropUri = IntentUtil.createCoverUri(mContext);
                // The frame is written to the cover file so checkData and the upload find it just
                // like a cropped cover.
                boolean success = FileUtil.saveBitmap2Local(mCoverBitmap, mCropUri.getPath());
                if (success) {
                    BitmapDrawable bd = new BitmapDrawable(getResources(), mCoverBitmap);//bitmap to BitmapDrawable
                    // The view is sized at three quarters of the drawable's intrinsic size; an
                    // intrinsic width of 720 gives 540.
                    int w = (int) (bd.getIntrinsicWidth() * 0.75f);
                    int h = (int) (bd.getIntrinsicHeight() * 0.75f);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
                    params.setMargins(0, DisplayUtil.dip2px(mContext, 11), 0, 0);
                    mIvAddImg.setLayoutParams(params);
                    mIvAddImg.setBackground(new BitmapDrawable(getResources(), mCoverBitmap));
                    loadDefault = true;
                }
            }
        }
        // loadDefault is true only after the frame cover was saved and shown; in every other case
        // the placeholder image is set.
        if (!loadDefault) {
            mIvAddImg.setImageResource(R.drawable.newtwolive_fm_img);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps asking for a location on each resume until onReceiveLocation has set a country.
        if (TextUtils.isEmpty(mCountry)) {
            LocationUtils.getLocation(mContext);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_video_img_back: //返回
                // Hides the keyboard before leaving so it does not stay open over the previous
                // screen.
                if (mInputMethodManager.isActive(mEditTitle)) {
                    mInputMethodManager.hideSoftInputFromWindow(mBack.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.iv_new_video_img_fm:
                showSelectDialog();
                break;
            case R.id.new_video_btn_start:
                // checkData runs first, so the double-click guard is only consulted once the form
                // is valid.
                if (checkData() && ToolFunUtil.NoDoubleClick()) {
                    // Publishing needs a country from location; without one only a prompt is shown
                    // and nothing is uploaded.
                    if (TextUtils.isEmpty(mCountry)) {
                        ToastUtils.showShort(mContext, "请允许获取位置信息..");
                        return;
                    }
                    putImg();
                }
                break;
            default:
                break;
        }
    }

    private void showSelectDialog() {
        if (mSelectDialog == null) {
            mSelectDialog = new PicSelectedDialog(mContext);
        }
        mSelectDialog.show();
        // The listener is set again on each show, and the callbacks use the current activity as
        // context.
        mSelectDialog.setOnSelectPicListener(new PicSelectedDialog.OnSelectPicListener() {
            @Override
            public void onSelectAlbum() {
                IntentUtil.openCameraOrAlbum(mContext, null, false, IMAGE_STORE);
            }

            @Override
            public void onSelectCamera() {
                // Only when the permission is already granted and the camera works does this open
                // the camera; otherwise the prompt's answer is handled in
                // onRequestPermissionsResult.
                boolean hasGrand = PermissionUtil.requestPermission(mContext, REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
                if (hasGrand && PermissionUtil.checkCameraUseful()) {
                    // The photo is written to this URI, which the crop step later reads as its
                    // source.
                    mImageUri = IntentUtil.createCoverUri(mContext);
                    if (mImageUri != null) {
                        IntentUtil.openCameraOrAlbum(mContext, mImageUri, true, CAPTURE_IMAGE_CAMERA);
                    }
                } else {
                    ToastUtils.showShort(mContext, "请开启相机权限...");
                }
            }
        });
    }

    /**
     * 检查数据是否有效
     *
     */
    private boolean checkData() {
        // Checks run in a fixed order and only the first failure is shown: title, then an existing
        // cover file, then goods when the config demands them.
        boolean isData = false;
        mTitle = mEditTitle.getText().toString().trim();
        if (TextUtils.isEmpty(mTitle)) {
            ToastUtils.showShort(mContext, "请添加标题");
        } else if (mCropUri == null || !FileUtil.fileIsExist(mCropUri.getPath())) {
            ToastUtils.showShort(mContext, "请选择视频封面");
        } else if (mForceAddProduct && (goodsidList == null || goodsidList.size() == 0)) {
            ToastUtils.showShort(mContext, "请添加商品 ");
        } else {
            isData = true;
        }
        return isData;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAPTURE_IMAGE_CAMERA://跳转图片裁剪
                // A taken photo is cropped into a new cover file, which replaces mCropUri.
                if (resultCode == RESULT_OK) {
                    mCropUri = IntentUtil.createCoverUri(this);
                    JsonLogUtils.i("拍照选择路径：--", mCropUri + "");
                    FileUtil.startPhotoZoom(mContext, mImageUri, mCropUri, REQUEST_CROP_CODE);
                }
                break;
            case IMAGE_STORE://跳转图片裁剪
                if (data != null) {
                    Uri uri = data.getData();
                    String path = UIUtils.getPath(this, uri);
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        // Only images over 120 KB go to cropping: a 150 KB file gives 153600 /
                        // 1024 = 150 and passes, while exactly 120 KB gives 120 and shows the
                        // too-small message.
                        if (file.length() / 1024 > 120) {
                            mCropUri = IntentUtil.createCoverUri(this);
                            JsonLogUtils.i("相册选择路径：--", mCropUri + "");
                            FileUtil.startPhotoZoom(mContext, Uri.fromFile(file), mCropUri, REQUEST_CROP_CODE);
                        } else {
                            ToastUtils.showShort(mContext, getString(R.string.str_you_send_img_small));
                        }
                    }
                }
                break;
            case REQUEST_CROP_CODE:
                // The cover view shows whatever mCropUri points to; resultCode is not checked
                // here.
                if (mCropUri != null) {
                    JsonLogUtils.i("显示选择路径：--", mCropUri + "");
                    GlideUtils.loadUriImg(mContext, mCropUri, mIvAddImg);
                } else {
                    ToastUtils.showShort(mContext, "请重试...");
                }
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0) {
                // On grant, the camera opens with mImageUri as the output target.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && PermissionUtil.checkCameraUseful()) {
                    IntentUtil.openCameraOrAlbum(mContext, mImageUri, true, CAPTURE_IMAGE_CAMERA);
                } else {
                    ToastUtils.showShort(mContext, "请授予应用相机权限..");
                }
            }
        }else if(requestCode == 1){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                LocationUtils.getLocation(mContext);//获取位置信息
                LocationUtils.mLocationClient.registerLocationListener(this);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        /**
         * 添加跳转到添加商品界面
         */
        if (position == mAdapterList.size()) {
            Intent mIntent = new Intent(mContext, TwoCommodityListActivity.class);
            // typeNum is 10 when no goods are chosen yet and 11 when some already are.
            if (goodsidList.size() == 0) {
                mIntent.putExtra("typeNum", 10);
            } else {
                mIntent.putExtra("typeNum", 11);
            }
            startActivity(mIntent);
        }
    }

    @Override
    public void onDeleteClick(View view, int position) {
        // Removing the same index from both lists keeps image and id aligned.
        mAdapterList.remove(position);
        goodsidList.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 上传封面
     */
    private void putImg() {
        // The dialog stays up through both uploads and the form post, and is closed on any failure
        // or on final success.
        showPublishDialog();//显示进度条
        if (null != mDialog)
            mDialog.setDesc("封面上传中..");
        // The file name is kept for the form post, which sends names rather than files.
        mCropImgName = FileUtil.getFileName(mCropUri.getPath());
        File imageFile = new File(mCropUri.getPath());
        JsonRes.getInstance(mContext).uploadQiNiuWithPro(2, imageFile, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {
                if (mDialog != null && mDialog.isShowing()) {
                    // Progress v runs from 0 to 1 and is shown as a percent; 0.37 shows 37.
                    mDialog.setProgress((int) (v * 100));
                }
            }
        }, new RequestListener() {
            @Override
            public void onSuccess(String info) {
                // The video upload starts only after the cover upload succeeds, so a failed cover
                // never sends the video.
                putVideo();
            }

            @Override
            public void onFail(int code, String info) {
                ToastUtils.showShort(mContext, "上传封面失败,请重试");
                dismissPublishDialog();
            }
        });
    }

    /**
     * 上传视频文件
     */
    private void putVideo() {
        // The video is uploaded from the path passed in the launching intent.
        mCropVideoName = FileUtil.getFileName(mVideoPath);
        if (null != mDialog)
            mDialog.setDesc("视频上传中..");
        JsonRes.getInstance(mContext).uploadQiNiuWithPro(1, mVideoPath, new UpProgressHandler() {
            @Override
            public void progress(String s, double v) {

                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.setProgress((int) (v * 100));
                }
            }
        }, new RequestListener() {
            @Override
            public void onSuccess(String info) {
                // The form post runs only after both files are uploaded.
                uploadInfo(); //上传数据

            }

            @Override
            public void onFail(int code, String info) {
                dismissPublishDialog();
                ToastUtils.showShort(mContext, "上传视频失败 code:" + code);
            }
        });
    }

    /**
     * 显示发布dialog
     */
    private void showPublishDialog() {
        if (mDialog == null) {
            // One dialog is reused for each publish attempt.
            mDialog = new ComposeDialog(this);
        }
        mDialog.selectProgress(true);
        if(!mDialog.isShowing()){
            mDialog.dismiss();
        }
        // Not cancelable, so the user cannot dismiss it while uploads run.
        mDialog.setCancelable(false);
        mDialog.setDesc("视频上传中...");
        mDialog.show();
    }

    /**
     * 取消发布dialog
     */
    private void dismissPublishDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 提交视频信息
     */
    private void uploadInfo() {
        goodsids.setLength(0);
        if (goodsidList != null) {
            int size = goodsidList.size();
            for (int i = 0; i < size; i++) {
                // Each id is followed by a comma, so ids "12" and "34" give "12,34," with a
                // trailing comma.
                goodsids.append(goodsidList.get(i) + ",");
            }
        }
        // Falls back to a fixed country name when no location was received.
        if (TextUtils.isEmpty(mCountry)) {
            mCountry = "中国";
        }
        String nativeNetServer = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/video/saveVideo";
        RequestParams params = new RequestParams();
        params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
        params.addFormDataPart("goodsIds", goodsids.toString());
        params.addFormDataPart("subject", mTitle);
        params.addFormDataPart("introduction", "");
        params.addFormDataPart("address", mCountry + "," + mCity);
        params.addFormDataPart("livesCatalogueId", "");
        // Cover and video are sent by the names recorded in putImg and putVideo.
        params.addFormDataPart("cover", mCropImgName);
        params.addFormDataPart("video", mCropVideoName);
        // The ratio is measured from the cropped cover file on disk.
        params.addFormDataPart("coverImageRatio", BitmapUtil.getImgHwRadio(mCropUri.getPath()));
        // The request is authorised with the current user's token as a bearer token.
        params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        JsonRes.getInstance(mContext).postServiceRes(params, nativeNetServer, new JsonCallback() {
            @Override
            public void onSuccess(String result) {
                dismissPublishDialog();//关闭进度框
                // The "datas" value from the response is passed on to toLivePer.
                final int datas = JsonHelper.getInt(JsonHelper.loadJSON(result), "datas");
                toLivePer(datas);
            }

            @Override
            public void onError(int code, String error) {
                ToastUtils.showShort(mContext, "视频发布失败 code:" + code);
                dismissPublishDialog();
                JsonLogUtils.i("视频发布失败————", "code:" + code +"error:"+error);
            }
        });

    }

    /**
     * 非普通用户跳转到个人主页，然后关闭当前界面
     */
    private void toLivePer(int liveId) {
        int role = MySelfInfo.getInstance().getRole();
        // Users whose role is not 0 are sent to their own page; role 0 users just return to the
        // previous screen.
        if (role != 0) {
            Intent intent = new Intent(mContext, UserLookMerchantsActivity.class);
            intent.putExtra("lookUserId", String.valueOf(MySelfInfo.getInstance().getId()));
            overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
            startActivity(intent);
        }
        // Tells other subscribers the publish finished before this screen closes.
        EventBus.getDefault().post(new VideoFinishBean());
        finish();//关闭当前界面
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared static id list so the next instance starts empty.
        goodsidList.clear();
        EventBus.getDefault().unregister(this);
        // The location client may never have been created, so it is checked before unregistering.
        if (LocationUtils.mLocationClient != null) {
            LocationUtils.mLocationClient.unRegisterLocationListener(this);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Country and city are stored for the publish check and the address field, then location
        // updates stop after this first result.
        mCountry = bdLocation.getAddress().country;
        mCity = bdLocation.getAddress().city;
        LocationUtils.getLocationStop();
    }
}
