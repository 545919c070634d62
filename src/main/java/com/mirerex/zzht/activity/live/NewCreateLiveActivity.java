/*
 * Runs the setup step before a broadcast: a full-width dialog over the camera preview collects
 * title, cover, category, goods and share target, and the start button drives a chain of server
 * calls ending in an RTMP push. Helper success code 200 posts handler message 110, which stores
 * the choices in CurLiveInfo and requests the live, and code 202 carries the RTMP address to
 * message 100. Message 100 either shares first and starts the push on message 405, or pushes at
 * once. EventBus events from other screens fill the goods and category, and the static goodsidList
 * stays index-aligned with the thumbnail list adapterList.
 */
package com.mirerex.zzht.activity.live;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.garbeto.sopcastsdk.camera.CameraHolder;
import com.garbeto.sopcastsdk.camera.CameraListener;
import com.garbeto.sopcastsdk.configuration.CameraConfiguration;
import com.garbeto.sopcastsdk.configuration.VideoConfiguration;
import com.garbeto.sopcastsdk.stream.packer.rtmp.RtmpPacker;
import com.garbeto.sopcastsdk.stream.sender.rtmp.RtmpSender;
import com.garbeto.sopcastsdk.ui.CameraLivingView;
import com.garbeto.sopcastsdk.utils.SopCastLog;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.UIUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseAPPCompatActivity;
import com.mirerex.zzht.activity.myactivity.AgentLiveGoodsActivity;
import com.mirerex.zzht.activity.preview.activity.AddCategoryActivity;
import com.mirerex.zzht.activity.preview.activity.NewLiveActivity;
import com.mirerex.zzht.activity.zbyg.TwoCommodityListActivity;
import com.mirerex.zzht.adapter.CreateLiveRecyAdapter;
import com.mirerex.zzht.bean.AgentLiveEvent;
import com.mirerex.zzht.bean.GoodLyEntityBean;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.GoodsImagesEntity;
import com.mirerex.zzht.bean.HistoryLiveBean;
import com.mirerex.zzht.bean.LiveEventBusBean;
import com.mirerex.zzht.bean.LiveTypeBaen;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.bean.ZZShareBean;
import com.mirerex.zzht.fragment.liveplay.LiveMainFragment;
import com.mirerex.zzht.utils.IntentUtil;
import com.mirerex.zzht.utils.JsonHelper;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.JsonScreenUtils;
import com.mirerex.zzht.utils.LocationUtils;
import com.mirerex.zzht.utils.TimeUtils;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZZShareUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.PromptBoxDialog;
import com.mirerex.zzht.zzhtpresenters.NewCreateLiveHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建直播房间
 */

public class NewCreateLiveActivity extends BaseAPPCompatActivity implements View.OnClickListener, BaseCallback {

    /**
     * The first three are request codes passed to liveHelper and echoed back as the code in
     * onSuccess (200, 201, 202). imgInt is increased before each crop request, and intAnim is
     * handed to onTextAnim together with TEXTANIM.
     */
    private int CREATEIM = 200, TEXTANIM = 201, CREATELIVE = 202, imgInt = 1, intAnim = 3;
    private Intent intent;
    private TextView category_add_no, add_category_show;
    private Button btnStartLive;
    /**
     * Counts consecutive publish failures: onPublishFail retries while it is below 20, and
     * onConnected sets it back to 0.
     */
    private int isConn = 0;
    /**
     * isBackFinsh stays true until the push starts and decides whether Back finishes the screen or
     * posts an event. isCamTF turns false when the camera fails to open, which blocks the start
     * button. uriTF becomes true once a cover has been chosen or loaded from a history live.
     */
    private boolean isBackFinsh = true, isCamTF = true, uriTF = false;
    /**
     * Bitrate currently applied to the encoder; it is set to the configured maximum on connect and
     * moved by onNetGood and onNetBad.
     */
    private int mCurrentBps;
    private static final int REQUEST_PRODUCT_DATA_CODE = 101;
    /**
     * fileUri2 is the file the camera result is written to. cropUri is the cover used as the share
     * thumbnail and deleted after the push starts. Both are static, so every instance of this
     * screen shares them.
     */
    public static Uri fileUri2, cropUri;
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;
    /**
     * dialog is the setup form, proDialog the progress indicator shown while the server calls run,
     * and mPicChsDialog the sheet that picks the cover source.
     */
    private Dialog dialog, proDialog, mPicChsDialog;
    private RecyclerView gridView;
    private EditText editTitle;
    /**
     * Current cover file. createCoverUri, the compressor in onActivityResult and dataHistory all
     * replace it, and its size in KB gates the start button.
     */
    private File outputImage;
    /**
     * Comma-joined goods ids built in handler message 110; it is emptied whenever the goods
     * selection is replaced.
     */
    private StringBuffer goodsids = new StringBuffer();
    /**
     * Goods ids in the same order as adapterList, so index i in both lists refers to the same
     * goods. It is static and is cleared in onCreate and onDestroy.
     */
    public static List<String> goodsidList = new ArrayList<>();
    private Context mContext;
    private VideoConfiguration mVideoConfiguration;
    private CameraLivingView mLFLiveView;
    private ImageView imgShareSina, imgShareWX, imgShareWQ, imgShareQQ, imgShareQQKJ;
    private ImageView imgBack, imgFM;
    private TextView prompt_category_add;
    /**
     * Cover size in whole KB from integer division, so 0 means the file is empty or under 1024
     * bytes.
     */
    private long fileSize = 0;
    /**
     * Thumbnail URLs shown by the adapter, one per selected goods; the cell just past the last one
     * is the add button.
     */
    private List<String> adapterList = new ArrayList<>();
    /**
     * Last full list received from the goods picker, with unchecked items included.
     */
    private List<GoodLyEntityBean> goodImgList = new ArrayList<>();
    private NewCreateLiveHelper liveHelper;
    /**
     * True after the host taps the already-selected share icon once, which dims every icon;
     * handler message 100 then skips sharing and pushes at once.
     */
    private boolean isImgSelect = false;
    private RtmpSender mRtmpSender;
    private ZZShareBean shareBean;
    private TextView textAnim;
    /**
     * Key of the share target last chosen in setSelect. The default "wq" matches the icon
     * highlighted in initDialogView and share type 2.
     */
    private String type_share = "wq";//sina  微信
    /**
     * Chosen category. It starts as an empty bean, is replaced by addCategorybean and is set to
     * null when the screen is closed.
     */
    private LiveTypeBaen.DatasBean create_classify = new LiveTypeBaen.DatasBean();
    private List<WLPZBean> pzList = null;
    /**
     * RTMP address received in handler message 100; every reconnect and the push started by
     * message 405 use it.
     */
    private String address_ = "";
    private CreateLiveRecyAdapter adapter;
    /**
     * isShareTF is set right before a share app opens, so that the next onResume starts the push.
     */
    private boolean isCamera = false, isShareTF = false;
    /**
     * Keeps the one-second cover poll from being scheduled twice, because java.util.Timer rejects
     * a task that is already scheduled.
     */
    private boolean isTimerScheduled = false;
    private HistoryLiveBean liveHistoryLiveBean = null;
    private Timer mTimer = new Timer();
    /**
     * Maximum title length for the input filter; it stays 44 unless the server configuration gives
     * a positive number.
     */
    private int mTitleLength = 44;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveList(List<GoodLyEntityBean> goodList) {
        goodImgList = goodList;
        adapterList.clear();
        goodsidList.clear();
        goodsids.setLength(0);
        for (int i = 0, size = goodImgList.size(); i < size; i++) {
            if (goodImgList.get(i).ischecked()) {
                String url = "";
                GoodLyEntityBean goodLyEntityBean = goodList.get(i);
                if (goodLyEntityBean != null && goodLyEntityBean.getEntity() != null) {
                    NewCommBean entity = goodLyEntityBean.getEntity();
                    if (entity != null) {
                        // Supplier goods (id above 0 with images) use the first non-empty
                        // thumbnail, and other goods use the first goods image name. If neither is
                        // found, the url stays empty but is still added, so the two lists keep the
                        // same length.
                        if (entity.getSupplierGoodsId() > 0 && entity.getSupplierGoodsImages() != null && entity.getSupplierGoodsImages().size() > 0) {
                            for (NewCommBean.SupplierGoodsImagesBean supplierGoodsImagesBean : entity.getSupplierGoodsImages()) {
                                if (!TextUtils.isEmpty(supplierGoodsImagesBean.getThumbnail())) {
                                    url = supplierGoodsImagesBean.getThumbnail();
                                    break;
                                }
                            }
                        } else {
                            if (entity.getGoodsImages() != null && !entity.getGoodsImages().isEmpty()) {
                                url = entity.getGoodsImages().get(0).getImgName();
                            }
                        }
                    }
                    adapterList.add(url);
                    if (goodList.get(i).getEntity() != null) {
                        goodsidList.add("" + goodList.get(i).getEntity().getGoodsId());
                    }

                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 手动选择商品
     *
     * @param agentGoods
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAgentGoods(AgentLiveEvent agentGoods) {
        // Only event type 1 is handled. The event's image and id lists are copied pairwise by
        // index, so the id list must be at least as long as the image list.
        if (agentGoods.getIntType() == 1) {
            adapterList.clear();
            adapter.notifyDataSetChanged();
            goodsidList.clear();
            goodsids.setLength(0);
            for (int i = 0, size = agentGoods.getGoodsImgList().size(); i < size; i++) {
                adapterList.add(agentGoods.getGoodsImgList().get(i));
                goodsidList.add(agentGoods.getGoodsIdList().get(i));
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addCategorybean(LiveTypeBaen.DatasBean bean) {
        // Stores the category picked in AddCategoryActivity, hides category_add_no and shows the
        // category name; a null event is ignored.
        if (bean != null) {
            create_classify = bean;
            category_add_no.setVisibility(View.GONE);
            add_category_show.setText("" + bean.getName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initDialogView creates editTitle and the adapter, which initConfit
        // and dataHistory need, and initViews must find mLFLiveView before initLiveView configures
        // it. EventBus is registered early so that events from other screens reach this instance.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_live);
        goodsidList.clear();
        mContext = this;
        liveHelper = new NewCreateLiveHelper(mContext, this);
        pzList = MySelfInfo.getInstance().getWlpzBeanList();
        dialog = new Dialog(this, R.style.peogress_dialog);
        dialog.setContentView(R.layout.activity_new_two_live);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = JsonRes.getScreenWidth(mContext);
            dialog.getWindow().setAttributes(params);
        }
        EventBus.getDefault().register(this);
        liveHelper.getRoom();
        initPhotoDialog();
        initDialogView();
        initViews();
        initLiveView();
        initConfit();
        // Back reaches this listener while the setup dialog is showing, so it closes the whole
        // screen directly.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean handled = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    handled = true;
                }
                return handled;
            }
        });
        intent = getIntent();
        // A HistoryLiveBean extra means an earlier live is being restarted, so its title, cover
        // and goods are copied into the form.
        liveHistoryLiveBean = (HistoryLiveBean) intent.getSerializableExtra("livehistoryBean");
        if (liveHistoryLiveBean != null) {
            dataHistory();
        }
        proDialog = new Dialog(mContext, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);

    }

    /**
     * 初始化配置的设置项
     */
    private void initConfit() {
        // Looks for the server setting named "video-publish" and, if its title is all digits, uses
        // it as the maximum title length. For example "30" gives 30 characters, "abc" is ignored
        // and keeps 44, and "0" is reset to 44 below.
        List<WLPZBean> beanList = MySelfInfo.getInstance().getWlpzBeanList();
        if (beanList != null && beanList.size() > 0) {
            for (WLPZBean bean : beanList) {
                if (bean.getName().equals("video-publish")) {
                    String title = bean.getTitle();
                    if (!TextUtils.isEmpty(title) && TextUtils.isDigitsOnly(title)) {
                        mTitleLength = Integer.valueOf(title);
                    }
                    break;
                }
            }
        }

        if (mTitleLength <= 0) {
            mTitleLength = 44;
        }
        editTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mTitleLength)});
    }


    private void dataHistory() {
        // outputImage points at a fixed file in external storage rather than a fresh cover. uriTF
        // is set so the start check accepts the cover. For each goods, only its first image,
        // prefixed with the server base URL, becomes the thumbnail.
        outputImage = new File("/storage/emulated/0/json.jpg");
        editTitle.setText(liveHistoryLiveBean.getSubject());
        editTitle.setSelection(liveHistoryLiveBean.getSubject().length());
        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + liveHistoryLiveBean.getCoverImagePath()).into(imgFM);
        uriTF = true;
        for (int i = 0, size = liveHistoryLiveBean.getGoods().size(); i < size; i++) {
            adapterList.add(ZzhtConstants.ZZHT_URL_TEST + liveHistoryLiveBean.getGoods().get(i).getGoodsImages().get(0).getImgName());
            goodsidList.add(liveHistoryLiveBean.getGoods().get(i).getGoodsId() + "" );
        }
        adapter.notifyDataSetChanged();

    }

    private void initDialogView() {
        imgBack = (ImageView) dialog.findViewById(R.id.new_create_live_img_back);
        imgBack.setOnClickListener(this);

        ImageView cameraSwitch = (ImageView) dialog.findViewById(R.id.new_create_live_camera_switch);
        cameraSwitch.setOnClickListener(this);

        gridView = (RecyclerView) dialog.findViewById(R.id.new_create_live_gridview);
        // The goods strip scrolls horizontally. Item taps and deletes go through the listener
        // below, and every other clickable view goes through onClick.
        LinearLayoutManager evalLayoutManager = new LinearLayoutManager(this);
        evalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridView.setLayoutManager(evalLayoutManager);
        adapter = new CreateLiveRecyAdapter(this, adapterList);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new CreateLiveRecyAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if (MySelfInfo.getInstance().getRole() == 4) {
                    intent = new Intent(NewCreateLiveActivity.this, AgentLiveGoodsActivity.class);
                    intent.putStringArrayListExtra("goodIdList", (ArrayList<String>) goodsidList);
                    intent.putStringArrayListExtra("imgList", (ArrayList<String>) adapterList);
                } else {
                    // The add cell is the position just past the last image. Tapping it stops the
                    // preview and opens the goods picker. typeNum 10 means nothing is selected
                    // yet, and 11 means goods are already chosen. Role 4 always goes to the agent
                    // goods screen. For other roles, tapping an existing item does nothing.
                    if (position == adapterList.size()) {
                        CameraHolder.instance().stopPreview();
                        intent = new Intent(NewCreateLiveActivity.this, TwoCommodityListActivity.class);
                        if (goodsidList.size() == 0) {
                            intent.putExtra("typeNum", 10);
                        } else {
                            intent.putExtra("typeNum", 11);
                        }
                    } else {
                        return;
                    }
                }
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // Removing the same index from both lists keeps thumbnails and ids aligned.
                adapterList.remove(position);
                goodsidList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        editTitle = (EditText) dialog.findViewById(R.id.new_create_live_edit_title);


        prompt_category_add = (TextView) dialog.findViewById(R.id.prompt_category_add);
        btnStartLive = (Button) dialog.findViewById(R.id.new_create_live_btn_start);
        btnStartLive.setOnClickListener(this);
        LinearLayout ll_new_create_live_add_classifity = (LinearLayout) dialog.findViewById(R.id.ll_new_create_live_add_classifity);
        ll_new_create_live_add_classifity.setOnClickListener(this);

        category_add_no = (TextView) dialog.findViewById(R.id.category_add_no);
        add_category_show = (TextView) dialog.findViewById(R.id.add_category_show);
        //分享按钮
        imgShareSina = (ImageView) dialog.findViewById(R.id.ntl_img_share_sina);
        imgShareWX = (ImageView) dialog.findViewById(R.id.ntl_img_share_wx);
        imgShareWQ = (ImageView) dialog.findViewById(R.id.ntl_img_share_wq);
        // The moments icon starts highlighted, matching the default type_share "wq" and the share
        // type 2 stored at the end of this method.
        imgShareWQ.setImageResource(R.drawable.newtwo_share_wq_img_onr2);
        imgShareQQ = (ImageView) dialog.findViewById(R.id.ntl_img_share_qq);
        imgShareQQKJ = (ImageView) dialog.findViewById(R.id.ntl_img_share_qqkj);
        imgShareSina.setOnClickListener(this);
        imgShareWX.setOnClickListener(this);
        imgShareWQ.setOnClickListener(this);
        imgShareQQ.setOnClickListener(this);
        imgShareQQKJ.setOnClickListener(this);

        imgFM = (ImageView) dialog.findViewById(R.id.iv_new_create_live_img_fm);
        imgFM.setOnClickListener(this);

        CurLiveInfo.setShareType(2);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the camera preview, which is stopped before the goods picker or the camera app
        // opens. Location is requested only while ZzhtConstants.ADDRESS is empty, and the start
        // button will not proceed until it is filled.
        CameraHolder.instance().startPreview();
        if (ZzhtConstants.ADDRESS.equals("")) {
            LocationUtils.getLocation(mContext);
        }
        // The flag is cleared before posting, so only the first resume after a share starts the
        // push.
        if (isShareTF) {
            isShareTF = false;
            mHandler.sendEmptyMessage(405);
        }
    }

    public void notifyServerCreateRoom() {
        // Asks the server to create the live with the cover file and category id; the reply comes
        // back to onSuccess with code 202.
        liveHelper.onCreateLive(mContext, CREATELIVE, outputImage, create_classify.getCatalogId());
    }


    private void initPhotoDialog() {
        // Builds the bottom sheet that offers camera, album or cancel for the cover. The camera
        // choice stops this screen's preview before handing over to the camera app, and onResume
        // restarts it.
        mPicChsDialog = new Dialog(this, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.pic_choose);
        Window dlgwin = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        if (lp != null) {
            lp.width = JsonScreenUtils.getScreenWidth(mContext); // 宽度
            dlgwin.setAttributes(lp);
        }
        TextView camera = (TextView) mPicChsDialog.findViewById(R.id.chos_camera);
        TextView picLib = (TextView) mPicChsDialog.findViewById(R.id.pic_lib);
        TextView cancel = (TextView) mPicChsDialog.findViewById(R.id.btn_cancel);

        camera.setOnClickListener(new View.OnClickListener() {
            //拍摄
            @Override
            public void onClick(View view) {
                CameraHolder.instance().stopPreview();
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }
        });

        picLib.setOnClickListener(new View.OnClickListener() {
            //从图库获取图片
            @Override
            public void onClick(View v) {
                getPicFrom(IMAGE_STORE);
                mPicChsDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicChsDialog.dismiss();
            }
        });
    }

    private void getPicFrom(int type) {
        switch (type) {
            case CAPTURE_IMAGE_CAMERA://拍照获取图片
                // Both paths first create a fresh target file, which also replaces outputImage. If
                // storage permission is missing, the Uri is null and only the permission request
                // is made; onActivityResult treats a null fileUri2 as a failed capture.
                fileUri2 = createCoverUri("");
                try {
                    IntentUtil.openCameraOrAlbum(NewCreateLiveActivity.this, fileUri2, true, CAPTURE_IMAGE_CAMERA);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort(mContext, "打开相机失败..");
                }

                break;
            case IMAGE_STORE://从图库里获取图片
                fileUri2 = createCoverUri("_select");
                Intent intent_album = new Intent(Intent.ACTION_GET_CONTENT);
                intent_album.setType("image/*");
                startActivityForResult(intent_album, IMAGE_STORE);
                break;
        }
    }

    public void startPhotoZoom(Uri uri) {
        // Sends the image to the system crop activity to get a square 900 by 900 JPEG, written to
        // a new cropUri file. The result arrives as request code 10.
        imgInt++;
        cropUri = createCoverUri("_crop" + imgInt);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 900);
        intent.putExtra("aspectY", 900);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 900);
        intent.putExtra("outputY", 900);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 输出图片格式
        startActivityForResult(intent, 10);
    }


    /**
     * Create a file Uri for saving an image
     */
    public Uri createCoverUri(String type) {
        // The name comes only from the current timestamp followed by "_.jpg". Two calls that
        // format to the same timestamp share one file, which is deleted and recreated.
        String timeStamp = TimeUtils.format2Detail(new Date().getTime());
        String filename = timeStamp + "_" + ".jpg";
        outputImage = new File(Environment.getExternalStorageDirectory(), filename);
        Uri uri = null;
        // Without write permission this only asks for it (request code 2) and returns null, and no
        // file is created.
        if (ContextCompat.checkSelfPermission(NewCreateLiveActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            try {
                if (outputImage.exists()) {
                    outputImage.delete();
                }
                outputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            uri = Uri.fromFile(outputImage);
        }
        return uri;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to the share SDK first, because share results also come back
        // through this method and end in message 405.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //照相机
                case CAPTURE_IMAGE_CAMERA:
                    // A capture is compressed into a new file that becomes both outputImage and
                    // cropUri. The start check, the share thumbnail and the later delete then all
                    // use the compressed copy.
                    if (fileUri2 != null) {
                        File file1 = new File(fileUri2.getPath());
                        if (file1.exists()) {
                            outputImage = Compressor.getDefault(this).compressToFile(file1);
                            cropUri = Uri.fromFile(outputImage);
                            Glide.with(this).load(outputImage).into(imgFM);
                            uriTF = true;
                        }
                    } else {
                        ToastUtils.showShort(this, "请重试");
                    }

                    break;
                //相册选择
                case IMAGE_STORE:
                    // The gallery Uri is resolved to a file path and compressed the same way; a
                    // path that cannot be resolved shows a retry toast.
                    String path = UIUtils.getPath(this, data.getData());
                    isCamera = false;
                    if (path != null) {
                        File file1 = new File(path);
                        if (file1.exists()) {
                            outputImage = Compressor.getDefault(this).compressToFile(file1);
                            cropUri = Uri.fromFile(outputImage);
                            Glide.with(this).load(outputImage).into(imgFM);
                            uriTF = true;
                        }
                    } else {
                        ToastUtils.showShort(this, "请重试");
                    }
                    break;
                //剪切
                case 10:
                    // The crop activity has already written the image to cropUri, and
                    // createCoverUri pointed outputImage at the same file, so the file only needs
                    // to be shown.
                    if (cropUri != null) {
                        Glide.with(this).load(cropUri.getPath()).into(imgFM);
                        uriTF = true;
                    } else {
                        ToastUtils.showShort(this, "请重试");
                    }
                    break;
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The progress dialog is dismissed whenever the screen is paused without finishing, for
        // example when a share app opens.
        if (proDialog != null) {
            if (!isFinishing()) {
                proDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_create_live_img_back://返回
                // Back arrow: hides the keyboard, drops the category and finishes 90 ms later
                // through handler message -1, which also dismisses the setup dialog.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive(editTitle)) {
                    imgBack.requestFocus();
                    inputMethodManager.hideSoftInputFromWindow(imgBack.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (create_classify != null) {
                    create_classify = null;
                }
                if (mHandler != null) {
                    mHandler.sendEmptyMessageDelayed(-1, 90);
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                }
                break;
            case R.id.new_create_live_camera_switch:  ///摄像头切换
                mLFLiveView.switchCamera();
                break;
            case R.id.iv_new_create_live_img_fm:
                if (mPicChsDialog != null) {
                    mPicChsDialog.show();
                }
                break;
            case R.id.ll_new_create_live_add_classifity:
                intent = new Intent(this, AddCategoryActivity.class);
                if (prompt_category_add != null && dialog != null) {
                    prompt_category_add.setVisibility(View.GONE);
                }
                intent.putExtra("create_classify", create_classify);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            // Start checks, in order, that the camera opened, the title is not blank, a cover
            // exists, a location address is known and the network is up. Each failure shows its
            // own message.
            case R.id.new_create_live_btn_start:
                if (isCamTF) {
                    if (editTitle.getText().toString().trim().length() > 0 && uriTF) {
                        if (!ZzhtConstants.ADDRESS.equals("")) {
                            if (JsonRes.getInstance(this).isNetworkAvailable(this)) {
                                try {
                                    // Size in KB by integer division: 800 bytes gives 0, 2048
                                    // bytes gives 2. A non-zero size creates the IM room at once,
                                    // and its success arrives as onSuccess code 200.
                                    fileSize = outputImage.length() / 1024;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (fileSize != 0) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    if (proDialog != null) {
                                        proDialog.show();
                                    }
                                    liveHelper.createIMChatRoom(CREATEIM);
                                } else {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    if (proDialog != null) {
                                        proDialog.show();
                                    }
                                    // A cover under 1 KB is polled once a second by mTimerTask
                                    // instead, and the flow continues as soon as the size becomes
                                    // non-zero.
                                    if (mTimer != null && !isTimerScheduled){ mTimer.schedule(mTimerTask, 1000, 1000); isTimerScheduled = true; }

                                }
                            } else {
                                ToastUtils.showShort(this, "请检查网络");
                            }

                        } else {
                            prompDialog = new PromptBoxDialog(mContext, R.style.host_info_dlg, "获取定位地址失败，请检查权限");
                            prompDialog.setCanceledOnTouchOutside(true);
                            prompDialog.show();
                            prompDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                                @Override
                                public void mOnButClick() {
                                    JsonRes.getAppDetailSettingIntent(mContext);
                                    prompDialog.dismiss();
                                }
                            });
                        }
                    } else {
                        ToastUtils.showShort(this, "请填写完整");
                    }
                } else {
                    prompDialog = new PromptBoxDialog(mContext, R.style.host_info_dlg, "相机打开失败，请检查权限");
                    prompDialog.setCanceledOnTouchOutside(true);
                    prompDialog.show();
                    prompDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                        @Override
                        public void mOnButClick() {
                            JsonRes.getAppDetailSettingIntent(mContext);
                            prompDialog.dismiss();
                        }
                    });
                }
                break;
            // Each share icon maps to share types 0 to 4, the same indexes that share_ looks up in
            // iconName.
            case R.id.ntl_img_share_sina:
                setSelect(0, "sina");
                break;
            case R.id.ntl_img_share_wx:
                setSelect(1, "wx");
                break;
            case R.id.ntl_img_share_wq:
                setSelect(2, "wq");
                break;
            case R.id.ntl_img_share_qq:
                setSelect(3, "qq");
                break;
            case R.id.ntl_img_share_qqkj:
                setSelect(4, "qqkj");
                break;
        }

    }

    private PromptBoxDialog prompDialog;

    private void setSelect(int i, String type_select) {
        // All icons are reset first, then the tapped one is highlighted and its type stored in
        // CurLiveInfo. Tapping the current target toggles sharing: from the default "wq", one tap
        // leaves every icon dimmed and sets isImgSelect, and a second tap clears it and highlights
        // "wq" again. Tapping a different target always enables sharing to it.
        reseImages();
        switch (i) {
            case 0:
                if (type_share.equals(type_select)) {
                    if (!isImgSelect) {
                        isImgSelect = true;
                        return;
                    } else {
                        isImgSelect = false;
                    }
                    imgShareSina.setImageResource(R.drawable.newtwo_share_sna_img_onr2);
                    CurLiveInfo.setShareType(0);
                } else {
                    isImgSelect = false;
                    type_share = type_select;
                    imgShareSina.setImageResource(R.drawable.newtwo_share_sna_img_onr2);
                    CurLiveInfo.setShareType(0);
                }
                break;
            case 1:
                if (type_share.equals(type_select)) {
                    if (!isImgSelect) {
                        isImgSelect = true;
                        return;
                    } else {
                        isImgSelect = false;
                    }
                    imgShareWX.setImageResource(R.drawable.newtwo_share_wx_img_onr2);
                    CurLiveInfo.setShareType(1);
                } else {
                    isImgSelect = false;
                    type_share = type_select;
                    imgShareWX.setImageResource(R.drawable.newtwo_share_wx_img_onr2);
                    CurLiveInfo.setShareType(1);
                }
                break;
            case 2:
                if (type_share.equals(type_select)) {
                    if (!isImgSelect) {
                        isImgSelect = true;
                        return;
                    } else {
                        isImgSelect = false;
                    }
                    imgShareWQ.setImageResource(R.drawable.newtwo_share_wq_img_onr2);
                    CurLiveInfo.setShareType(2);
                } else {
                    isImgSelect = false;
                    type_share = type_select;
                    imgShareWQ.setImageResource(R.drawable.newtwo_share_wq_img_onr2);
                    CurLiveInfo.setShareType(2);
                }
                break;
            case 3:
                if (type_share.equals(type_select)) {
                    if (!isImgSelect) {
                        isImgSelect = true;
                        return;
                    } else {
                        isImgSelect = false;
                    }
                    imgShareQQ.setImageResource(R.drawable.newtwo_share_qq_img_onr2);
                    CurLiveInfo.setShareType(3);
                } else {
                    isImgSelect = false;
                    type_share = type_select;
                    imgShareQQ.setImageResource(R.drawable.newtwo_share_qq_img_onr2);
                    CurLiveInfo.setShareType(3);
                }
                break;
            case 4:
                if (type_share.equals(type_select)) {
                    if (!isImgSelect) {
                        isImgSelect = true;
                        return;
                    } else {
                        isImgSelect = false;
                    }
                    imgShareQQKJ.setImageResource(R.drawable.newtwo_share_qqkj_img_onr2);
                    CurLiveInfo.setShareType(4);
                } else {
                    isImgSelect = false;
                    type_share = type_select;
                    imgShareQQKJ.setImageResource(R.drawable.newtwo_share_qqkj_img_onr2);
                    CurLiveInfo.setShareType(4);
                }
                break;
        }

    }

    /**
     * 重置所有图片
     */

    private void reseImages() {
        imgShareSina.setImageResource(R.drawable.newtwo_share_sna_img_on2);
        imgShareWX.setImageResource(R.drawable.newtwo_share_wx_img_on2);
        imgShareWQ.setImageResource(R.drawable.newtwo_share_wq_img_on2);
        imgShareQQ.setImageResource(R.drawable.newtwo_share_qq_img_on2);
        imgShareQQKJ.setImageResource(R.drawable.newtwo_share_qqkj_img_on2);

    }


    private void initViews() {
        // Both views come from the activity layout behind the setup dialog, not from the dialog
        // itself.
        textAnim = (TextView) findViewById(R.id.startlive_text);
        mLFLiveView = (CameraLivingView) findViewById(R.id.liveView);
    }

    private void initLiveView() {
        SopCastLog.isOpen(true);
        mLFLiveView.init();
        // Portrait preview from the back camera, encoded at 540 by 960 with a bitrate range of 600
        // to 800; onNetGood and onNetBad move the bitrate within this range.
        CameraConfiguration.Builder cameraBuilder = new CameraConfiguration.Builder();
        cameraBuilder.setOrientation(CameraConfiguration.Orientation.PORTRAIT).setFacing(CameraConfiguration.Facing.BACK);
        CameraConfiguration cameraConfiguration = cameraBuilder.build();
        mLFLiveView.setCameraConfiguration(cameraConfiguration);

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
                // Clearing isCamTF makes the start button show the same permission prompt instead
                // of continuing.
                isCamTF = false;
                if (!isFinishing()) {
                    prompDialog = new PromptBoxDialog(mContext, R.style.host_info_dlg, "相机打开失败，请检查权限");
                    prompDialog.setCanceledOnTouchOutside(true);
                    prompDialog.show();
                    prompDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                        @Override
                        public void mOnButClick() {
                            JsonRes.getAppDetailSettingIntent(mContext);
                            prompDialog.dismiss();
                        }
                    });
                }

            }

            @Override
            public void onCameraChange() {

            }
        });

        // The packer and the sender get the same audio settings (44100 Hz, 16-bit), and the
        // sender's video size matches the encoder's 540 by 960.
        RtmpPacker packer = new RtmpPacker();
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
                // A failure to start streaming shows a toast and stops; no retry is made here.
                Toast.makeText(NewCreateLiveActivity.this, "直播失败", Toast.LENGTH_SHORT).show();
                mLFLiveView.stop();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera view is paused while the screen is hidden, and onStart resumes it.
        mLFLiveView.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLFLiveView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static id list is cleared so that a later instance does not start with this screen's
        // goods.
        goodsidList.clear();
        outputImage = null;
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        adapterList = null;
        // Pending messages, such as the delayed -1 or a late 405, are dropped so they cannot act
        // on the destroyed screen.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        LocationUtils.getLocationStop();
        EventBus.getDefault().unregister(this);
    }

    private RtmpSender.OnSenderListener mSenderListener = new RtmpSender.OnSenderListener() {
        @Override
        public void onConnecting() {
            //连接远程服务器
        }

        @Override
        public void onConnected() {
            // Streaming starts only once the RTMP connection is up. It begins at the highest
            // bitrate, and the failure count restarts.
            mLFLiveView.start();
            mCurrentBps = mVideoConfiguration.maxBps;
            isConn = 0;
        }

        @Override
        public void onDisConnected() {
            //与远程服务器的连接断开
            mRtmpSender.setAddress("" + address_);
            mRtmpSender.connect();
        }

        // Reconnects to the same address up to 20 times. After that a dialog appears, and its
        // button posts LiveEventBusBean type 11. isConn is reset on each connect, so only
        // consecutive failures count.
        @Override
        public void onPublishFail() {
            if (isConn < 20) {
                isConn++;
                mRtmpSender.setAddress("" + address_);
                mRtmpSender.connect();
            } else {
                prompDialog = new PromptBoxDialog(mContext, R.style.host_info_dlg, "哎呀，网络异常，直播需要中断啦");
                prompDialog.show();
                prompDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                    @Override
                    public void mOnButClick() {
                        EventBus.getDefault().post(new LiveEventBusBean(11, ""));
                    }
                });
            }

        }

        @Override
        public void onNetGood() {
            // Raises the bitrate by 50 while the result stays within the maximum: with a maximum
            // of 800, 750 becomes 800 and 800 stays. The new value is kept only if the view
            // accepts it.
            if (mCurrentBps + 50 <= mVideoConfiguration.maxBps) {
                SopCastLog.d("SopCast", "BPS_CHANGE good up 50");
                int bpsResult = mCurrentBps + 50;
                if (mLFLiveView != null) {
                    boolean isSuccess = mLFLiveView.setVideoBps(bpsResult);
                    if (isSuccess) {
                        mCurrentBps = bpsResult;
                    }
                }
            } else {
                SopCastLog.d("SopCast", "BPS_CHANGE good good good");
            }
            SopCastLog.d("SopCast", "Current Bps: " + mCurrentBps);
        }

        @Override
        public void onNetBad() {
            // Lowers the bitrate by 100 while the result stays at or above the minimum: with a
            // minimum of 600, 800 goes to 700 and then 600, and 600 stays.
            if (mCurrentBps - 100 >= mVideoConfiguration.minBps) {
                SopCastLog.d("SopCast", "BPS_CHANGE bad down 100");
                int bpsResult = mCurrentBps - 100;
                if (mLFLiveView != null) {
                    boolean isSuccess = mLFLiveView.setVideoBps(bpsResult);
                    if (isSuccess) {
                        mCurrentBps = bpsResult;
                    }
                }
            } else {
                SopCastLog.d("SopCast", "BPS_CHANGE bad down 100");
            }
            SopCastLog.d("SopCast", "Current Bps: " + mCurrentBps);
        }
    };

    /**
     * Every UI step that follows a server reply, share result or poll tick goes through this
     * handler on the main thread.
     */
    private DealHandler mHandler = new DealHandler(this);

    /**
     * Holds the screen through a weak reference so that queued messages do not keep it alive, and
     * ignores messages once the screen is finishing or gone.
     */
    private static class DealHandler extends Handler {
        WeakReference<NewCreateLiveActivity> wrfs;

        DealHandler(NewCreateLiveActivity activity) {
            wrfs = new WeakReference<NewCreateLiveActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (wrfs.get() != null && !wrfs.get().isFinishing()) {
                NewCreateLiveActivity activity = wrfs.get();
                super.handleMessage(msg);
                switch (msg.what) {
                    case 100:
                        //获取地址
                        LocationUtils.getLocationStop();
                        // arg1 is the new live id and obj the RTMP address, both taken from the
                        // create-live reply.
                        int live_id = msg.arg1;
                        activity.address_ = (String) msg.obj;
                        if (activity.proDialog != null) {
                            activity.proDialog.dismiss();
                        }
                        // With sharing on, the push waits for message 405 after the share returns.
                        // With sharing off, the same steps as message 405 run here directly, using
                        // the address in msg.obj.
                        if (!activity.isImgSelect) {
                            activity.isShareTF = true;
                            activity.initShare(live_id);
                            activity.share_(CurLiveInfo.getShareType(), live_id);
                        } else {
                            activity.textAnim.setVisibility(View.VISIBLE);
                            activity.liveHelper.onTextAnim(activity.TEXTANIM, activity.textAnim, activity.intAnim);
                            activity.mRtmpSender.setAddress("" + msg.obj);
                            activity.mRtmpSender.connect();
                            activity.isBackFinsh = false;
                            if (activity.liveHistoryLiveBean == null) {
                                // The temporary cover files are deleted once the push starts; for
                                // a history live only outputImage is removed.
                                activity.deleteFile(new File(cropUri.getPath()));
                                if (activity.isCamera) {
                                    activity.deleteFile(activity.outputImage);
                                }
                            } else {
                                activity.deleteFile(activity.outputImage);
                            }
                        }
                        break;
                    case 110:
                        // Joins the ids with commas and drops the trailing one: ids 12 and 34 give
                        // "12,34," and then "12,34".
                        for (int i = 0, size = goodsidList.size(); i < size; i++) {
                            String goodsid = "" + goodsidList.get(i);
                            activity.goodsids.append(String.valueOf(goodsid) + ",");
                        }
                        if (activity.goodsids.length() != 0) {
                            String goodsId = activity.goodsids.toString().substring(0, activity.goodsids.toString().length() - 1);
                            CurLiveInfo.setGoodsid(goodsId);
                            CurLiveInfo.setLiveTitle(activity.editTitle.getText().toString().trim());
                            CurLiveInfo.setOutputImage(activity.outputImage);
                            CurLiveInfo.setImgurl("" + String.valueOf(activity.outputImage));
                        } else {
                            CurLiveInfo.setGoodsid("");
                            CurLiveInfo.setLiveTitle(activity.editTitle.getText().toString().trim());
                            CurLiveInfo.setOutputImage(activity.outputImage);
                            CurLiveInfo.setImgurl("" + String.valueOf(activity.outputImage));
                        }

                        // Global live state is set before notifyServerCreateRoom, whose reply
                        // arrives as onSuccess code 202.
                        NewLiveActivity.isBack = true;
                        CurLiveInfo.setIsTimAv(true);
                        MySelfInfo.getInstance().setIdStatus(1);

                        CurLiveInfo.setTitle(activity.editTitle.getText().toString().trim());
                        CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
                        CurLiveInfo.setRoomNum(MySelfInfo.getInstance().getMyRoomNum());
                        activity.notifyServerCreateRoom();
                        break;
                    case 400:
                        activity.liveHelper.onTextAnim(activity.TEXTANIM, activity.textAnim, activity.intAnim);
                        break;
                    // Starts the RTMP push to address_ and shows the countdown text. isBackFinsh
                    // goes false, so from now on Back posts an event instead of finishing. This is
                    // sent by onResume after sharing, by every share result (success, error,
                    // cancel) and when the share client is missing. It can therefore arrive more
                    // than once, and only the first one starts the push.
                    case 405:
                        if (!activity.isBackFinsh) {
                            break;
                        }
                        activity.textAnim.setVisibility(View.VISIBLE);
                        activity.liveHelper.onTextAnim(activity.TEXTANIM, activity.textAnim, activity.intAnim);
                        activity.mRtmpSender.setAddress("" + activity.address_);
                        activity.mRtmpSender.connect();
                        activity.isBackFinsh = false;
                        if (activity.liveHistoryLiveBean == null) {
                            activity.deleteFile(new File(cropUri.getPath()));
                            if (activity.isCamera) {
                                activity.deleteFile(activity.outputImage);
                            }
                        } else {
                            activity.deleteFile(activity.outputImage);
                        }
                        break;
                    // Sent by the poll once the cover has a non-zero size. It continues as the
                    // start button would and cancels the Timer, which cannot be scheduled again
                    // afterwards.
                    case 500:
                        if (activity.dialog != null) {
                            activity.dialog.dismiss();
                        }
                        if (activity.proDialog != null) {
                            activity.proDialog.show();
                        }
                        activity.liveHelper.createIMChatRoom(activity.CREATEIM);
                        if (activity.mTimer != null) {
                            activity.mTimer.cancel();
                        }
                        break;
                    // Sent by each poll tick while the cover is still empty: the setup dialog
                    // comes back with a toast. The Timer keeps running, so this repeats every
                    // second until message 500.
                    case 501:
                        if (activity.dialog != null) {
                            activity.dialog.show();
                        }
                        if (activity.proDialog != null && activity.proDialog.isShowing()) {
                            activity.proDialog.dismiss();
                        }
                        ToastUtils.showShort(activity.mContext, R.string.str_you_send_img_small);
                        break;
                    // Delayed close posted by the back arrow.
                    case -1:
                        if (activity.dialog != null && activity.dialog.isShowing()) {
                            activity.dialog.dismiss();
                        }
                        activity.finish();
                        activity.overridePendingTransition(0, R.anim.base_slide_right_out);
                        break;
                }
            }
        }

    }

    /**
     * Runs on the Timer's background thread, so it only measures the cover and posts the result to
     * the handler, which does the UI work.
     */
    TimerTask mTimerTask = new TimerTask() {
        public void run() {
            try {
                fileSize = outputImage.length() / 1024;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (fileSize != 0) {
                mHandler.sendEmptyMessage(500);
            } else {
                mHandler.sendEmptyMessage(501);
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSwitch(LiveEventBusBean eventBusBean) {
        // Events from the live controls: type 1 flips the camera, and type 2 stops the push and
        // releases the camera. Other types are ignored here.
        switch (eventBusBean.getIntType()) {
            case 1://切换摄像头
                mLFLiveView.switchCamera();
                break;
            case 2://关闭当前
                mLFLiveView.stop(); //停止推流
                mLFLiveView.release();  //停止预览释放摄像头
                if (create_classify != null) {
                    create_classify = null;
                }
                break;
        }
    }

    /***
     * 删除指定文件
     *
     * @param file
     */
    public void deleteFile(File file) {
        // Deletes the file if it exists and logs either outcome.
        if (file.exists()) {                    // 判断文件是否存在
            file.delete();                        // 删除
            Log.i("sssd", file.getPath() + "----s删除成功");
        } else {
            Log.i("sssd", "删除的文件不存在");
        }
    }

    /**
     * Indexed by share type: 0 Sina Weibo, 1 WeChat friend, 2 WeChat moments, 3 QQ friend, 4 QQ
     * zone, matching the order used in setSelect.
     */
    private String[] iconName = {"新浪微博", "微信好友", "朋友圈", "QQ好友", "QQ空间"};

    @Override
    public void onBackPressed() {
        // Before the push starts, Back stops and releases the camera and finishes. After it
        // starts, Back posts event type 3 and leaves closing to whichever subscriber handles that
        // event.
        if (isBackFinsh) {
            mLFLiveView.stop(); //停止推流
            mLFLiveView.release();  //停止预览释放摄像头
            if (create_classify != null) {
                create_classify = null;
            }
            finish();
        } else {
            EventBus.getDefault().post(new LiveEventBusBean(3, ""));
        }
    }

    private UMWeb web;

    private void initShare(int liveId) {
        // Builds the share content for the live id from the server configuration, then replaces
        // its title with the typed title when there is one.
        shareBean = ZZShareUtils.onShareLive(liveId, pzList);
        if (editTitle != null && editTitle.getText() != null && !TextUtils.isEmpty(editTitle.getText().toString())) {
            shareBean.setStrTitle(editTitle.getText().toString());
        }
    }

    private void share_(int position, int live_id) {
        SHARE_MEDIA share_media = null;
        // The share type picks a platform through iconName. WeChat and QQ targets need their
        // client installed; without it a toast is shown and message 405 starts the push anyway, so
        // a missing app does not hold up the broadcast.
        if (iconName[position].equals("朋友圈")) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (iconName[position].equals("微信好友")) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (iconName[position].equals("QQ好友")) {
            share_media = SHARE_MEDIA.QQ;
        } else if (iconName[position].equals("QQ空间")) {
            share_media = SHARE_MEDIA.QZONE;
        } else if (iconName[position].equals("新浪微博")) {
            share_media = SHARE_MEDIA.SINA;
        }
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (JsonRes.isWeixinAvilible(mContext)) {
                getShare1(share_media, live_id);
            } else {
                ToastUtils.showShort(mContext, "请安装微信客户端");
                mHandler.sendEmptyMessage(405);
            }
        } else if (share_media == SHARE_MEDIA.QQ || share_media == SHARE_MEDIA.QZONE) {
            if (JsonRes.isQQClientAvailable(mContext)) {
                getShare1(share_media, live_id);
            } else {
                ToastUtils.showShort(mContext, "请安装QQ客户端");
                mHandler.sendEmptyMessage(405);
            }
        } else {
            getShare1(share_media, live_id);
        }

    }

    public void getShare1(SHARE_MEDIA share_media, int live_id) {
        UMImage image1;
        // A new live uses the cover at cropUri as the thumbnail, and a history live uses
        // outputImage. Sina gets no description, and the other platforms get the share text.
        if (liveHistoryLiveBean == null) {
            image1 = new UMImage(this, ImageUtils.getBitmap(new File(cropUri.getPath())));

        } else {
            image1 = new UMImage(this, outputImage);
        }

        if (share_media == SHARE_MEDIA.SINA) {
            web = new UMWeb(shareBean.getStrUrl());
            web.setTitle(shareBean.getStrTitle());
            web.setThumb(image1);
            new ShareAction(this).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
        } else {
            web = new UMWeb(shareBean.getStrUrl());
            web.setTitle(shareBean.getStrTitle());
            web.setThumb(image1);
            web.setDescription(shareBean.getStrTitleBuff());
            new ShareAction(this).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
        }
    }

    UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The push starts first, then the platform is reported to the server under its channel
            // key; platforms not listed here are not reported.
            mHandler.sendEmptyMessage(405);
            if (platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
                shareService("pyq");
            } else if (platform.equals(SHARE_MEDIA.WEIXIN)) {
                shareService("wxhy");
            } else if (platform.equals(SHARE_MEDIA.QQ)) {
                shareService("qqhy");
            } else if (platform.equals(SHARE_MEDIA.QZONE)) {
                shareService("qqZone");
            } else if (platform.equals(SHARE_MEDIA.SINA)) {
                shareService("weibo");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Errors and cancels also post 405, so a failed share still starts the broadcast.
            ToastUtils.showShort(NewCreateLiveActivity.this, " 分享失败啦");
            mHandler.sendEmptyMessage(405);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            mHandler.sendEmptyMessage(405);
        }
    };

    private void shareService(String channel) {
        JsonRes.getInstance(mContext).shareService(channel, 2);
    }

    @Override
    public void onSuccess(int code, Object strMsg) {
        // Codes match the request codes given to liveHelper: 200 once the IM room exists, 201 for
        // the text animation started with TEXTANIM, which shows LiveMainFragment unless the screen
        // is finishing, and 202 with the create-live reply.
        switch (code) {
            case 200:
                mHandler.sendEmptyMessage(110);
                break;
            case 201:
                if (!isFinishing()) {
                    new LiveMainFragment().show(getSupportFragmentManager(), "LiveMainFragment");
                }
                break;
            case 202:
                JSONObject obj;
                try {
                    //解析创建直播返回的直播地址
                    obj = new JSONObject((String) strMsg).optJSONObject("datas");
                    int liveId = JsonHelper.getInt(obj, "live_id");
                    String rtmp_url = JsonHelper.getString(obj, "rtmp_url");
                    CurLiveInfo.setLiveId(liveId + "");
                    Message msg = new Message();
                    msg.what = 100;
                    msg.obj = rtmp_url;
                    msg.arg1 = liveId;
                    mHandler.sendMessage(msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onSuccess(Object bean) {

    }

    @Override
    public void onError(int code, String string) {

    }

}
