/*
 * Drives the video edit-and-publish screen and reports back to its view through error tips, a
 * progress dialog and compose callbacks. Publishing runs as a chain: uploadImg checks the network
 * and uploads the cover, its success starts publishVideo for the video file, and uploadInfo posts
 * both uploaded file names with the title, product ids, category and place to the saveVideo
 * endpoint. Country and city come from the Baidu location client, registered either in the
 * constructor or after location permission is granted. Remote config switches supply the cover
 * position, title length and product rule, and two editing-kit listeners map the kit's codes to
 * view calls.
 */
package com.mirerex.zzht.activity.video.editer.mvp;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.okhttpfinal.RequestParams;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ksyun.media.shortvideo.kit.KSYEditKit;
import com.ksyun.media.shortvideo.sticker.KSYStickerView;
import com.qiniu.android.storage.UpProgressHandler;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.presenters.LocationHelper;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.BitmapUtil;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonLogUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.LocationUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.File;
import java.util.List;

public class EditVideoPresenter implements EditVideoContract.EditPresenter, BDLocationListener {
	private static final String TAG = EditVideoPresenter.class.getSimpleName();
	private EditVideoContract.EditVideoView mView;
	private Context mContext;
	/**
	 * Set by uploadImg; uploadInfo reads its path to compute the cover ratio, so uploadInfo
	 * depends on uploadImg having run first.
	 */
	private Uri mPicCover;
	/**
	 * File name of the uploaded cover, sent later by uploadInfo as the cover field.
	 */
	private String mCropImgName;
	private long mCoverPosition;
	private int mTitleLength;
	private boolean mForceAddProduct;
	private String mCropVideoName;
	private LocationHelper mLocationHelper;
	/**
	 * Filled by onReceiveLocation; uploadInfo replaces an empty value with a default before
	 * posting.
	 */
	private String mCountry;
	private String mCity;
	private int catalogueId;
	/**
	 * Optional outside listener that onReceiveLocation calls before it stores the address.
	 */
	private BDAbstractLocationListener listener;

	public String getmCountry() {
		return mCountry;
	}

	public void setmCountry(String mCountry) {
		this.mCountry = mCountry;
	}

	public String getmCity() {
		return mCity;
	}

	public void setmCity(String mCity) {
		this.mCity = mCity;
	}

	public int getCatalogueId() {
		return catalogueId;
	}

	public void setCatalogueId(int catalogueId) {
		this.catalogueId = catalogueId;
	}

	public BDAbstractLocationListener getListener() {
		return listener;
	}

	public void setListener(BDAbstractLocationListener listener) {
		this.listener = listener;
	}

	public EditVideoPresenter(Context c, EditVideoContract.EditVideoView v) {
		this.mView = v;
		this.mContext = c;
		//初始化定位类
		mLocationHelper = new LocationHelper(v.getThis());
		// The location client is registered here only when permission is already held; otherwise
		// onRequestPermissionsResult registers it once the user grants it.
		boolean grand = mLocationHelper.checkLocationPermission();
		if (grand) {
			LocationUtils.getLocation(mContext);
			LocationUtils.mLocationClient.registerLocationListener(this);
		}

	}

	@Override
	public void subscrib() {

	}

	@Override
	public void unSubscrib() {
		// Drops the view reference and detaches this presenter from the shared location client
		// when that client exists.
		mView = null;
		if (LocationUtils.mLocationClient != null) {
			LocationUtils.mLocationClient.unRegisterLocationListener(this);
		}
	}

	@Override
	public void start() {

	}

	/**
	 * Starts at 200, lets the "video_auto_cover_position" config replace it when the switch is "1"
	 * and the value is all digits, then lifts anything under 100 back to 200; for example src "50"
	 * gives 50, which becomes 200, while "500" stays 500.
	 */
	public long getCoverPosition() {
		mCoverPosition = 200;
		ToolFunUtil.checkWlpzKey("video_auto_cover_position", new ToolFunUtil.OnResultListener() {
			@Override
			public void onResult(String src, String onOff, WLPZBean bean) {
				boolean switchVal = onOff.equals("1");
				if (switchVal && !TextUtils.isEmpty(src) && TextUtils.isDigitsOnly(src)) {
					mCoverPosition = Long.valueOf(src);
				}
			}
		});
		if (mCoverPosition < 100) {
			mCoverPosition = 200;
		}
		return mCoverPosition;
	}

	/**
	 * The "video-publish" config sets mTitleLength from the bean title when it is all digits and
	 * also records the switch in mForceAddProduct; zero or less, including the unset default,
	 * becomes 44.
	 */
	public int getTitleLength() {
		ToolFunUtil.checkWlpzKey("video-publish", new ToolFunUtil.OnResultListener() {
			@Override
			public void onResult(String src, String onOff, WLPZBean bean) {
				mForceAddProduct = onOff.equals("1");
				String title = bean.getTitle();
				if (!TextUtils.isEmpty(title) && TextUtils.isDigitsOnly(title)) {
					mTitleLength = Integer.valueOf(title);
				}

			}
		});
		if (mTitleLength <= 0) {
			mTitleLength = 44;
		}
		return mTitleLength;
	}

	public boolean isForceAddProduct() {
		ToolFunUtil.checkWlpzKey("video-publish", new ToolFunUtil.OnResultListener() {
			@Override
			public void onResult(String src, String onOff, WLPZBean bean) {
				mForceAddProduct = onOff.equals("1");
			}
		});
		return mForceAddProduct;
	}

	public void uploadImg(Uri coverUri, final String videoPath) {
		if (!NetUtils.isNetworkAvailable(mContext)) {
			mView.tipErrMsg(-100, "请检查网络");
			return;
		}
		mPicCover = coverUri;
		mView.showPublishDialog();
		mView.setDialogDesc("封面上传中", -1);
		// The name is kept so uploadInfo can send it as the cover field after the upload succeeds.
		mCropImgName = FileUtil.getFileName(coverUri.getPath());
		File imageFile = new File(coverUri.getPath());
		JsonRes.getInstance(mContext).uploadQiNiuWithPro(2, imageFile, new UpProgressHandler() {
			@Override
			public void progress(String key, double percent) {
				// The handler reports a fraction, scaled here to a percentage, e.g. 0.42 becomes
				// 42.
				mView.setDialogDesc("", (int) (100 * percent));
			}
		}, new RequestListener() {
			@Override
			public void onSuccess(String result) {
				mView.setDialogDesc("", 0);
				// 上传视频
				publishVideo(videoPath);
			}

			@Override
			public void onFail(int code, String error) {
				mView.tipErrMsg(-100, "上传封面失败,请重试");
				mView.hidePublishDialog();
			}
		});

	}

	private void publishVideo(String videoPath) {
		mCropVideoName = FileUtil.getFileName(videoPath);
		mView.setDialogDesc("视频上传中..", -1);
		JsonRes.getInstance(mContext).uploadQiNiuWithPro(1, videoPath, new UpProgressHandler() {
			@Override
			public void progress(String key, double percent) {
				mView.setDialogDesc("", (int) (100 * percent));
			}
		}, new RequestListener() {
			@Override
			public void onSuccess(String result) {
				// Success only tells the view; the record itself is saved by uploadInfo.
				mView.uploadSuccess();
			}

			@Override
			public void onFail(int code, String error) {
				mView.hidePublishDialog();
				mView.tipErrMsg(0, "上传视频失败 errCode:" + code);
			}
		});


	}

	/**
	 * Joins product ids with a trailing comma, so ids 3 and 7 give "3,7,", and an empty or null
	 * list sends an empty string.
	 */
	public void uploadInfo(List<Integer> ids, String title) {
		StringBuilder idStrArray = new StringBuilder();
		if (ids != null && !ids.isEmpty()) {
			{
				for (int id : ids) {
					idStrArray.append(id).append(",");
				}
			}
		}
		// Missing location falls back to fixed defaults, and the two parts are sent joined by a
		// space.
		if (TextUtils.isEmpty(mCountry)) {
			mCountry = "中国";
		}
		if (TextUtils.isEmpty(mCity)) {
			mCity = "北京";
		}
		String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/video/saveVideo";
		RequestParams params = new RequestParams();
		params.addFormDataPart("userId", MySelfInfo.getInstance().getId());
		params.addFormDataPart("goodsIds", idStrArray.toString());
		params.addFormDataPart("subject", "" + title);
		params.addFormDataPart("introduction", "");
		params.addFormDataPart("address", mCountry + " " + mCity);
		params.addFormDataPart("livesCatalogueId", catalogueId);
		params.addFormDataPart("cover", mCropImgName);
		params.addFormDataPart("video", mCropVideoName);
		params.addFormDataPart("coverImageRatio", BitmapUtil.getImgHwRadio(mPicCover.getPath()));
		params.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
		JsonRes.getInstance(mContext).postServiceRes(params, url, new JsonCallback() {
			@Override
			public void onSuccess(String string) {
				mView.hidePublishDialog();
				// The datas integer from the response body is handed to the view as the publish
				// result.
				int datas = JsonHelper.getInt(JsonHelper.loadJSON(string), "datas");
				mView.onPublishSuccess(datas);
			}

			@Override
			public void onError(int code, String string) {
				mView.tipErrMsg(-100, "视频发布失败 errCode:" + code);
				mView.hidePublishDialog();
				JsonLogUtils.i("视频发布失败————", "code:" + code + "error:" + string);
			}
		});
	}

	@Override
	public KSYEditKit initKit(Context c, GLSurfaceView surfaceView, KSYStickerView stickerView) {
		// The kit previews into the given surface and gets the sticker view attached before being
		// returned to the caller.
		KSYEditKit kit = new KSYEditKit(c);
		kit.setDisplayPreview(surfaceView);
		kit.addStickerView(stickerView);
		return kit;
	}

	@Override
	public void initListener(KSYEditKit kit) {
		kit.setOnErrorListener(mOnErrorListener);
		kit.setOnInfoListener(mOnInfoListener);
	}

	@Override
	public boolean checkVideoInit(String videoSource) {
		// Returns true only for a non-empty path to an existing file whose duration is over three
		// seconds or unknown, and shows a tip for each rejected case.
		boolean check = false;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		if (TextUtils.isEmpty(videoSource)) {
			mView.tipErrMsg(-100, "文件异常，请重新选择..");
		} else if (!FileUtil.fileIsExist(videoSource)) {
			mView.tipErrMsg(-100, "未找到文件，请重新选择..");
		} else {
			retriever.setDataSource(videoSource);
			String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			if (!TextUtils.isEmpty(time)) {
				long duration = Long.valueOf(time);
				// Integer division makes 3999 ms count as 3 seconds and fail, while 4000 ms
				// passes; a file without duration metadata skips this check.
				if ((duration / 1000) <= 3) {
					mView.tipErrMsg(-1, "所选视频文件太短");
					return check;
				}
			}
			check = true;
		}
		return check;
	}

	@Override
	public boolean checkSupportTail(String videoPath) {
		boolean support = false;
		if (!TextUtils.isEmpty(videoPath)) {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(videoPath);
			String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
			String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
			if (!TextUtils.isEmpty(widthStr) && !TextUtils.isEmpty(heightStr)) {
				float width = Float.valueOf(widthStr);
				float height = Float.valueOf(heightStr);
				float radio = width / height;
				// Accepts only a width-to-height ratio from 0.56 up to 9/16 inclusive, so
				// 1080x1920 gives 0.5625 and passes, while 1920x1080 gives about 1.78 and fails.
				if (!(radio > 9f / 16) && !(radio < 0.56)) {
					support = true;
				}
			}
		}
		return support;
	}

	/**
	 * Compose failures only resume the preview, a preview error also marks the preview failed and
	 * shows a tip, and the upload error is only logged.
	 */
	private KSYEditKit.OnErrorListener mOnErrorListener = new KSYEditKit.OnErrorListener() {
		@Override
		public void onError(int what, long extra) {
			switch (what) {
				case -4004:
				case -4003:
				case -4002:
				case -4001:
				case -4000:
				case -1:
					Log.d(TAG, "compose failed:" + what);
					mView.resumePreview();
					break;
				case -4:
					Log.d(TAG, "KSYEditKit preview player error:" + what + "_" + extra);
					mView.previewFail();
					mView.tipErrMsg(-100, "视频预览失败");
					break;
				case -3:
					// 上传ks3出错
					Log.d(TAG, "ks3 upload token error, upload to ks3 failed");
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Code 2 marks compose start, code 3 passes the kit's message strings to the view as the
	 * result, and three failure codes show a tip before onComposeFail.
	 */
	private KSYEditKit.OnInfoListener mOnInfoListener = new KSYEditKit.OnInfoListener() {
		@Override
		public Object onInfo(final int what, String... msg) {
			JsonLogUtils.i("合成监听..", "" + what);
			switch (what) {
				case 2:
					JsonLogUtils.i("开始合成..", "");
					mView.onStartCompose();
					break;
				case 3:// 合成完成
					mView.onComposeSuccess(msg);
					break;
				case -4004:
					mView.tipErrMsg(-100, "不支持的文件类型");
					mView.onComposeFail();
					break;
				case -4001:
					mView.tipErrMsg(-100, "打开合成失败");
					mView.onComposeFail();
					break;
				case -4000:
					mView.tipErrMsg(-100, "未知错误");
					mView.onComposeFail();
					break;
				default:
					break;
			}
			return null;
		}
	};

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Only request code 1 is handled; a grant starts location and registers this presenter,
		// while a denial or empty result only shows a tip.
		switch (requestCode) {
			case 1: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					LocationUtils.getLocation(mContext);
					LocationUtils.mLocationClient.registerLocationListener(this);
				} else {
					mView.tipErrMsg(-100, "请开启定位权限");
				}
			}
		}
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// The outside listener sees the location first, then the address is stored and location
		// updates are stopped, so one fix is kept per request.
		if (listener != null) {
			listener.onReceiveLocation(bdLocation);
		}
		mCountry = bdLocation.getAddress().country;
		mCity = bdLocation.getAddress().city;
		LocationUtils.getLocationStop();
	}
}
