/*
 * Shows device videos in a three-column grid with a record tile first, lets the user pick one and,
 * after an SDK authorization check, either returns it to the calling page or opens the editor.
 * onCreate reads the goods list and caller name from the intent, builds the storage, thumbnail
 * generator and presenter, and starts loading; the presenter reports back through onSuccess. The
 * adapter reports taps through onItemClick, which keeps the tapped entry and its checked state;
 * the title's more-text action then runs onClick, which checks storage and file size before
 * checkAuth. The authorization result arrives on mCheckAuthResultListener and is handled on the
 * main thread.
 */
package com.mirerex.zzht.activity.video.videogallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.FileUtils;
import com.ksyun.media.shortvideo.utils.AuthInfoManager;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.myactivity.MerchantsActivity;
import com.mirerex.zzht.activity.video.KsyAuthHelper;
import com.mirerex.zzht.activity.video.editer.EditVideoActivity;
import com.mirerex.zzht.adapter.SpacesItemDecoration;
import com.mirerex.zzht.bean.SelectGoodBean;
import com.mirerex.zzht.bean.VideoFinishBean;
import com.mirerex.zzht.impl.RequestListener;
import com.mirerex.zzht.utils.FileUtil;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ToolFunUtil;
import com.mirerex.zzht.utils.ui.TemplateTitle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 视频列表显示，默认不支持上传多个
 */
public class VideoGalleryActivity extends BaseActivity implements VideoGalleryView, LoadDataListener,
    VideoGalleryAdapter.OnItemClickListener, View.OnClickListener {

  private TemplateTitle mTitle;
  private RecyclerView mListview;
  private VideoGalleryAdapter mAdapter;
  private ProgressBar mProgressBar;
  private VideoGalleryPresenter mPresenter;
  private List<MediaInfo> mMediaList;
  private Context mContext;
  private MediaStorage mMediaStorage;
  private ThumbnailGenerator mThumbGenerator;
  private ArrayList<SelectGoodBean> mGoodsList;//选中的商品
  private String from;//进入的页面

  private final int REQUEST_RECORD_CODE = 0x65;
  private KsyAuthHelper mKsyAuthHelper;
  /**
   * Created in initView on the thread that runs onCreate, used to move the SDK auth callback onto
   * that thread, and emptied in onDestroy.
   */
  private Handler mMainHandler;
  /**
   * Mirrors the selected state of mSelectBean as reported by the adapter; onClick goes on only
   * when it is true.
   */
  private boolean mIsChecked;
  private MediaInfo mSelectBean;
  private boolean isTpRecord = false;//进入视频录制界面

  /**
   * Any VideoFinishBean posted on the default EventBus closes this screen; registration happens in
   * onCreate and removal in onDestroy.
   */
  @Subscribe
  public void closeVideoList(VideoFinishBean bean) {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_gallery);
    mContext = this;
    // Paired with the unregister in onDestroy; this is what lets closeVideoList receive events.
    EventBus.getDefault().register(this);
    mMediaList = new ArrayList<>();
    initView();
    // Both extras may be absent, so mGoodsList can be null, which the editor launch checks before
    // forwarding it.
    mGoodsList = getIntent().getParcelableArrayListExtra("select_goods");
    // When from is null or any value other than "MerchantsActivity", a confirmed video goes to the
    // editor instead of back to the caller.
    from = getIntent().getStringExtra("from");
    mMediaStorage = new MediaStorage(this);
    mThumbGenerator = new ThumbnailGenerator(this);
    mPresenter = new VideoGalleryPresenter(this, mMediaStorage);
    // The activity itself is the LoadDataListener, so the loaded list arrives in onSuccess.
    mPresenter.startLoadData(this);
  }

  @Override public void setPresenter(Object presenter) {

  }

  @Override public void initView() {
    mTitle = (TemplateTitle) findViewById(R.id.video_gallery_title);
    mListview = (RecyclerView) findViewById(R.id.rcv_video_gallery);
    mListview.addItemDecoration(new SpacesItemDecoration(5));
    mProgressBar = (ProgressBar) findViewById(R.id.progress_video_gallery);
    mKsyAuthHelper = new KsyAuthHelper();
    mMainHandler = new Handler();
  }

  /*
  加载数据
   */

  @Override public void showLoading() {
    mProgressBar.setVisibility(View.VISIBLE);
  }

  @Override public void hideLoading() {
    mProgressBar.setVisibility(View.GONE);
  }

  @Override public void showLodingError() {
    ToastUtils.showShort(mContext, "加载失败");
  }

  /**
   * On the first result the adapter is built around result, which it changes by inserting the
   * record entry at index 0; later calls only ask the existing adapter to rebind. The title action
   * is attached here, so onClick is wired only after the first result.
   */
  @Override public void onSuccess(List<MediaInfo> result) {
    mMediaList = result;
    if (mAdapter == null) {
      mAdapter = new VideoGalleryAdapter(mContext, mMediaList, mThumbGenerator);
      // Three cells per row.
      mListview.setLayoutManager(new GridLayoutManager(mContext, 3));
      mAdapter.setListener(this);
      mListview.setAdapter(mAdapter);
      mAdapter.setRecyclerView(mListview);
    } else {
      mAdapter.notifyDataSetChanged();
    }
    mTitle.setMoreTextAction(this);
  }

  @Override public void onFail() {
    ToastUtils.showShort(mContext, "加载失败");
  }

  /**
   * Tapping the record tile closes this screen when NoDoubleClick returns true. Otherwise bean is
   * the tapped video; the adapter has already stored its new selected state, so mIsChecked is the
   * state after the tap, or false if bean is null.
   */
  @Override public void onItemClick(boolean isFirst, MediaInfo bean) {
    if (isFirst) {
      isTpRecord = true;
      if (ToolFunUtil.NoDoubleClick()) {
        finish();
      }
    }
    if (!isFirst) {
      mSelectBean = bean;
      if (mSelectBean == null) {
        mIsChecked = false;
      } else {
        mIsChecked = bean.isSelected();
      }
    }
  }

  /*
  添加视频
   */
  @Override public void onClick(View v) {
    // 50 * 1024 * 1024 below is 52,428,800 bytes; usable space at or below that stops here.
    if (!FileUtil.sdIsAvailable()) {
      ToastUtils.showShort(mContext, "SD卡不可用");
      return;
    }

    if (FileUtil.getSdUsableSpace() <= 50 * 1024 * 1024) {//空间不足50M
      ToastUtils.showShort(mContext, "存储空间不足");
      return;
    }
    // Both checks are needed: mSelectBean stays set after its box is unchecked, so mIsChecked
    // tells whether it is still selected.
    if (mIsChecked&&mSelectBean!=null) {//选中视频
      boolean isUpdate=true;
      if ("MerchantsActivity".equals(from)) {//判断是否能够上传到商品详情
        // The merchant page allows at most 20 * 1024 * 1024 = 20,971,520 bytes, so a 25 MB file is
        // refused while other callers have no limit; a null videoFile skips the check.
        File videoFile = FileUtils.getFileByPath(mSelectBean.filePath);
        //上传到商品详情最大20M
        if (videoFile != null && videoFile.length() > 20 * 1024 * 1024) {
          isUpdate = false;
          ToastUtils.showShort(mContext, "所选文件大小大于20M，请选择其他的视频");
        }
      }
      if (isUpdate) {
        isTpRecord = false;
        // Same NoDoubleClick gate as the record tile; when it returns false, no authorization
        // request is made.
        if (ToolFunUtil.NoDoubleClick()) {
          checkAuth();
        }
      }
    } else {
      ToastUtils.showShort(mContext, "请选择视频文件");
    }
  }

  /*
  获取鉴权
   */
  public void checkAuth() {
    // Two steps: a server request returns the signature fields, which are then handed to the SDK.
    // Only RetCode 0 goes on; any other code ends with no toast, while onFail shows the error text
    // with its code.
    mKsyAuthHelper.checkAuth(this, new RequestListener() {
      @Override public void onSuccess(String result) {
        JSONObject resultObj = JsonHelper.loadJSON(result);
        JSONObject dataObj = JsonHelper.getJSONObject(resultObj, "datas");
        int code = JsonHelper.getInt(resultObj, "RetCode");
        if (code == 0) {//请求结果正常
          String authinfo = JsonHelper.getString(dataObj, "Authorization");
          String date = JsonHelper.getString(dataObj, "x-amz-date");
          // The SDK result comes back through mCheckAuthResultListener, not through this callback.
          mKsyAuthHelper.ksySdkAuth(authinfo, date, mCheckAuthResultListener);
        }
      }

      @Override public void onFail(int code, String error) {
        ToastUtils.showShort(mContext, error + "错误码：" + code);
      }
    });
  }

  /**
   * 鉴权结果的回调
   */
  private AuthInfoManager.CheckAuthResultListener mCheckAuthResultListener =
      new AuthInfoManager.CheckAuthResultListener() {
        @Override
        public void onAuthResult(int result) {
          // The work is posted to mMainHandler so that view and activity calls run on the thread
          // that created it.
          mMainHandler.post(new Runnable() {
            @Override
            public void run() {
              // Removed first so the listener does not stay registered with the singleton after
              // this result.
              AuthInfoManager.getInstance().removeAuthResultListener(mCheckAuthResultListener);
              if (AuthInfoManager.getInstance().getAuthState()) {
                // From the merchant page the path and duration go back as result code 200 and this
                // screen closes; any other caller gets the editor started with the same extras
                // while this screen stays open.
                if ("MerchantsActivity".equals(from)) {
                  Intent intent = new Intent(mContext, MerchantsActivity.class);
                  intent.putExtra("video_path", mSelectBean.filePath);
                  intent.putExtra("video_duration", mSelectBean.duration);
                  setResult(200, intent);
                  finish();
                } else {
                  Intent intent = new Intent(mContext, EditVideoActivity.class);
                  intent.putExtra("video_path", mSelectBean.filePath);
                  intent.putExtra("video_duration", mSelectBean.duration);
                  // Goods are forwarded only when there is at least one.
                  if (mGoodsList != null && !mGoodsList.isEmpty()) {
                    intent.putParcelableArrayListExtra("select_goods", mGoodsList);
                  }
                  startActivity(intent);
                }
              } else {
                ToastUtils.showShort(mContext, "鉴权失败");
              }
            }
          });
        }
      };

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

  }

    /**
     * Queued runnables are dropped first so a pending auth result is not run after destroy; the
     * loaders are then cancelled, the EventBus registration undone and the auth listener removed
     * in case no result ever arrived.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        mMainHandler = null;
        mMediaStorage.cancelTask();
        mThumbGenerator.cancelAllTask();
        mGoodsList = null;
        EventBus.getDefault().unregister(this);
        AuthInfoManager.getInstance().removeAuthResultListener(mCheckAuthResultListener);
    }
}
