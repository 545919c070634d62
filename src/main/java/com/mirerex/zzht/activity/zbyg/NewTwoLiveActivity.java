/*
 * Builds a live room before broadcasting: a title, a cover image taken by camera or picked from
 * the gallery and then cropped, a horizontal strip of chosen goods, and a share channel. onCreate
 * asks the server for a room number, starts a single location fix, and, when the intent carries an
 * earlier live record, prefills title, cover and goods from it. Goods selections arrive over
 * EventBus and rebuild three parallel collections: image URLs, the static id list and a
 * comma-joined id buffer, which must stay index-aligned. Pressing start validates the form and
 * sends message 110 to mHandler, which copies the form into CurLiveInfo and posts a multipart
 * create request; the reply arrives as message 100, which opens LiveActivity with the returned
 * stream URL and closes this screen.
 */
package com.mirerex.zzht.activity.zbyg;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.tencent.TIMGroupManager;
import com.tencent.TIMValueCallBack;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.SxbLog;
import com.tencent.qcloud.suixinbo.utils.UIUtils;
import com.tencent.qcloud.suixinbo.views.LiveActivity;
import com.umeng.analytics.MobclickAgent;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseActivity;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.preview.activity.NewLiveActivity;
import com.mirerex.zzht.adapter.NewTwoLiveAdapter;
import com.mirerex.zzht.bean.GoodLyEntityBean;
import com.mirerex.zzht.bean.HistoryLiveBean;
import com.mirerex.zzht.utils.MyLocationListener;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建直播间
 */
public class NewTwoLiveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate; used as the Glide and adapter context.
     */
    private Context context;
    /**
     * Starts as the launching intent, read for the history record, and is later overwritten by the
     * intents that open the goods list and the live screen.
     */
    private Intent intent;
    //存放图片地址
    private List<String> list = new ArrayList<>();
    // 拍照
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    // 从图库中
    private static final int IMAGE_STORE = 200;
    // 选择图片来源的对话框
    private Dialog mPicChsDialog;
    /**
     * Camera output target set by getPicFrom and read back in onActivityResult to start the crop.
     */
    public static Uri fileUri2;
    /**
     * Cover file sent as the "file" part of the create request; every createCoverUri call replaces
     * it, so after a crop it points at the crop output file.
     */
    public static File outputImage;
    /**
     * Crop destination; loaded into the cover view when the crop returns with request code 10.
     */
    public static Uri cropUri;
    //已选商品的id
    public static List<String> goodsidList = new ArrayList<String>();

    /**
     * Last list received from the event bus, including unchecked entries; only checked ones reach
     * the grid.
     */
    private List<GoodLyEntityBean> goodImgList = new ArrayList<GoodLyEntityBean>();


    /**
     * Created and bound to myListener in onCreate, configured and started in initLocation, stopped
     * in onDestroy.
     */
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private boolean bPermission = false;

    private ImageView imgBack;
    private GridView gridView;
    private NewTwoLiveAdapter adapter;
    private EditText editTitle;//标题
    private Button btnStartLive;//开始直播按钮
    private boolean uriTF = false;//是否已选择封面图片
    private boolean isToo = false;

    //直播间图片
    private ImageView imgFM;
    //分享渠道
    private ImageView imgShareSina, imgShareWX, imgShareWQ, imgShareQQ, imgShareQQKJ;
    /**
     * Every read guards against null, so when no box is bound the flag passed on to CurLiveInfo is
     * false.
     */
    private CheckBox checkBox;
    //已选商品id，以逗号分隔
    private StringBuffer goodsids = new StringBuffer();
    //直播中提交的历史直播间信息
    private HistoryLiveBean liveHistoryLiveBean = new HistoryLiveBean();
    /**
     * Incremented before each crop and appended to the tag passed to createCoverUri.
     */
    private int imgInt = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: the listener is registered before initLocation starts the client,
        // views are bound before initData sizes the grid, and dataHistory runs last because it
        // writes into editTitle and imgFM.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_two_live);
        intent = getIntent();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        EventBus.getDefault().register(this);
        context = this;

        // The id list is static and outlives earlier instances of this screen, so it is emptied
        // before any goods are added.
        goodsidList.clear();
        getMyRoomNum();
        initView();
        initData();
        initLocation();
        // A missing extra gives null, which skips the prefill and leaves a blank form.
        liveHistoryLiveBean = (HistoryLiveBean) intent.getSerializableExtra("livehistoryBean");
        if (liveHistoryLiveBean != null) {
            dataHistory();
        }

    }

    /**
     * 历史直播数据界面数据由创建直播提交
     */
    private void dataHistory() {
        // A fixed path stands in as the cover file so the create request has a file even if the
        // user keeps the old cover; uriTF is set so the start check passes without a new crop.
        outputImage = new File("/storage/emulated/0/json.jpg");
        uriTF = true;
        editTitle.setText(liveHistoryLiveBean.getSubject());
        editTitle.setSelection(liveHistoryLiveBean.getSubject().length());
        Glide.with(context)
                .load(ZzhtConstants.ZZHT_URL_TEST + liveHistoryLiveBean.getCoverImagePath())
                .into(imgFM);
        // Only goods with status 0 are taken; each adds its first image URL to list, its id to
        // goodsidList and "id," to goodsids, keeping the three aligned by index.
        for (int i = 0; i < liveHistoryLiveBean.getGoods().size(); i++) {
            if (liveHistoryLiveBean.getGoods().get(i).getStatus() == 0) {//只取状态为0的商品
                list.add(ZzhtConstants.ZZHT_URL_TEST + liveHistoryLiveBean.getGoods().get(i).getGoodsImages().get(0).getImgName());
                goodsidList.add(liveHistoryLiveBean.getGoods().get(i).getGoodsId() + "");
                String goodsid = liveHistoryLiveBean.getGoods().get(i).getGoodsId() + "";
                goodsids.append(goodsid + ",");
            }
        }
        // Rebuilds the grid so its width matches the prefilled goods count.
        initData();
    }

    /**
     * 获取一个自己的直播房间
     */

    public void getMyRoomNum() {
        // GET request for a room number; the result is stored in MySelfInfo and later copied into
        // CurLiveInfo and sent as roomId when the room is created.
        RequestParams rp = new RequestParams();
        rp.addHeader("Content-Type", "application/x-www-form-urlencoded");
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        String urls = "";
        // When no device info string has been collected, a fixed query string is used in its
        // place.
        if (SplaActivity.URL_DEVICE_INFO.equals("")) {
            urls = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/room_id?device_id=353661060399849&app_version=3.1.3&os_version=9.1&ac=wifi";
        } else {
            urls = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/room_id?" + SplaActivity.URL_DEVICE_INFO;
        }
        HttpRequest.get(urls, rp, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                String strRoomNum = "";
                try {
                    // The "datas" field is read as a string and parsed to an int before storing.
                    strRoomNum = new JSONObject(s).getString("datas");
                    int intRoomNum = Integer.parseInt(strRoomNum);
                    Log.i("sssd", intRoomNum + "=============intRoomNum");
                    MySelfInfo.getInstance().setMyRoomNum(intRoomNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A failure is only logged; the stored room number keeps whatever value it had.
                Log.i("sssd", msg + "    intRoomNum");
            }
        });
    }

    //开启定位
    private void initLocation() {
        // Configured for one high-accuracy fix with address, description and nearby points; the
        // address is needed later because start is refused while ZzhtConstants.ADDRESS is empty.
        LocationClientOption option = new LocationClientOption();
        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回经纬度坐标类型：百度经纬度坐标
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔，0代表单次定位
        option.setScanSpan(0);
        //需要地址信息
        option.setIsNeedAddress(true);
        //设置是否使用gps
        option.setOpenGps(true);
        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        //需要位置语义化描述
        option.setIsNeedLocationDescribe(true);
        //需要周边POI列表
        option.setIsNeedLocationPoiList(true);
        //设置是否在stop的时候杀死定位进程
        option.setIgnoreKillProcess(false);
        // Further toggles passed to the location client as is.
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
//需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        mLocationClient.setLocOption(option);
        // Begins the fix; results are delivered to myListener.
        mLocationClient.start();
    }

    /**
     * Sizes the grid for every chosen good plus one extra cell; positions 0 to list.size()-1 are
     * goods and position list.size() opens the goods list.
     */
    private void initData() {
        int size = list.size() + 1; //获取图片数量
        int length = 100;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        // Each cell is given 104 dp of width: a 100 dp column plus room for the 3 px spacing. With
        // 3 goods at density 2.0, size is 4, the grid is 4*104*2 = 832 px wide and each column is
        // 200 px.
        int gridviewWidth = (int) (size * (104) * (density));
        int itemWidth = (int) (length * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
        gridView.setLayoutParams(params);
        gridView.setColumnWidth(itemWidth);
        gridView.setHorizontalSpacing(3); // 间距
        gridView.setStretchMode(GridView.NO_STRETCH);
        // One row only: the column count equals the cell count, so the strip grows sideways
        // instead of wrapping.
        gridView.setNumColumns(size);

        // A new adapter is built on each call, so listeners are set again every rebuild.
        adapter = new NewTwoLiveAdapter(list, context);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new NewTwoLiveAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Removes the tapped good from list and goodsidList at the same index, then
                // rebuilds the buffer from goodsidList so all three stay aligned before the grid
                // is redrawn.
                if (position != list.size() + 1) {//不是跳转到商品界面
                    list.remove(position);
                    goodsidList.remove(position);
                    //同步更新提交用的商品id串
                    goodsids.setLength(0);
                    for (String goodsid : goodsidList) {
                        goodsids.append(goodsid + ",");
                    }
                    initData();
                }
            }

        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The trailing cell opens the goods list; typeNum is 10 when nothing has been
                // chosen yet and 11 otherwise.
                if (position == list.size()) {
                    intent = new Intent(context, TwoCommodityListActivity.class);
                    if (goodsidList.size() == 0) {
                        intent.putExtra("typeNum", 10);
                    } else {
                        intent.putExtra("typeNum", 11);
                    }
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds the views, wires clicks to onClick and prepares the cover picker dialog; must run
     * before initData, which uses gridView.
     */
    private void initView() {
        imgBack = (ImageView) findViewById(R.id.new_create_live_img_back);
        imgBack.setOnClickListener(this);

        gridView = (GridView) findViewById(R.id.newtwolive_gridview);

        editTitle = (EditText) findViewById(R.id.new_create_live_edit_title);

        btnStartLive = (Button) findViewById(R.id.new_create_live_btn_start);
        btnStartLive.setOnClickListener(this);

        imgShareSina = (ImageView) findViewById(R.id.ntl_img_share_sina);
        imgShareWX = (ImageView) findViewById(R.id.ntl_img_share_wx);
        imgShareWQ = (ImageView) findViewById(R.id.ntl_img_share_wq);
        imgShareQQ = (ImageView) findViewById(R.id.ntl_img_share_qq);
        imgShareQQKJ = (ImageView) findViewById(R.id.ntl_img_share_qqkj);

        imgFM = (ImageView) findViewById(R.id.iv_new_create_live_img_fm);

        imgShareSina.setOnClickListener(this);
        imgShareWX.setOnClickListener(this);
        imgShareWQ.setOnClickListener(this);
        imgShareQQ.setOnClickListener(this);
        imgShareQQKJ.setOnClickListener(this);
        imgFM.setOnClickListener(this);

        initPhotoDialog();
    }

    /**
     * Runs on the main thread and replaces the whole selection: the three collections are cleared,
     * then refilled from checked entries only. For entries with ids 5, 7 and 9 where 7 is
     * unchecked, list gets two URLs, goodsidList is [5, 9] and goodsids is "5,9,".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveList(List<GoodLyEntityBean> goodList) {
        goodImgList = goodList;
        list.clear();
        goodsidList.clear();
        goodsids.setLength(0);
        for (int i = 0; i < goodImgList.size(); i++) {
            if (goodImgList.get(i).ischecked() == true) {
                list.add(ZzhtConstants.ZZHT_URL_TEST + goodImgList.get(i).getEntity().getGoodsImages().get(0).getImgName());
                // goodList and goodImgList are the same reference after the assignment above, so
                // either index gives the same entry.
                goodsidList.add(goodList.get(i).getEntity().getGoodsId() + "");
                String goodsid = goodImgList.get(i).getEntity().getGoodsId() + "";
                goodsids.append(goodsid + ",");
            }
        }
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_create_live_img_back:
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard first when the title field holds it.
                if (inputMethodManager.isActive(editTitle)) {
                    imgBack.requestFocus();
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // 延迟关闭界面
                Handler delayHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        finish();
                        overridePendingTransition(0, R.anim.base_slide_right_out);
                    }
                };
                delayHandler.sendEmptyMessageDelayed(0, 90);

                break;
            case R.id.iv_new_create_live_img_fm:
                mPicChsDialog.show();
                break;
            case R.id.new_create_live_btn_start:
                MobclickAgent.onEvent(this, "create_live_pg");
                Log.i("sssd", (checkBox != null && checkBox.isChecked()) + "----checkbox");
                // Start needs a non-blank title, a chosen cover and at least one good; the last
                // check also guarantees goodsids is non-empty, which the trailing-comma trim in
                // message 110 depends on.
                if (editTitle.getText().toString().trim().length() <= 0
                        || !uriTF || list.size() == 0) {
                    Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
                } else if (ZzhtConstants.ADDRESS.equals("")) {
                    Toast.makeText(this, "获取地址失败，请重试", Toast.LENGTH_SHORT).show();
                } else {
                    // Creation goes through message 110 on mHandler rather than being done inline.
                    mHandler.sendEmptyMessage(110);
                }
                break;
            case R.id.ntl_img_share_sina:
                // Share icons map to types 0 to 4 in the order Sina, WX, WQ, QQ, QQ space.
                setSelect(0);
                break;
            case R.id.ntl_img_share_wx:
                setSelect(1);
                break;
            case R.id.ntl_img_share_wq:
                setSelect(2);
                break;
            case R.id.ntl_img_share_qq:
                setSelect(3);
                break;
            case R.id.ntl_img_share_qqkj:
                setSelect(4);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑EventBus
        EventBus.getDefault().unregister(this);
        // Stops location updates started in initLocation, after unregistering from EventBus.
        mLocationClient.stop();
    }

    /**
     * Resets all five icons to their default image, then highlights the chosen one and records its
     * type in CurLiveInfo, so at most one channel shows as selected; other values of i only clear
     * the icons.
     */
    private void setSelect(int i) {
        reseImages();
        switch (i) {
            case 0:
                imgShareSina.setImageResource(R.drawable.newtwo_share_sna_img_onr);
                CurLiveInfo.setShareType(0);
                break;

            case 1:
                imgShareWX.setImageResource(R.drawable.newtwo_share_wx_img_onr);
                CurLiveInfo.setShareType(1);
                break;
            case 2:
                imgShareWQ.setImageResource(R.drawable.newtwo_share_wq_img_onr);
                CurLiveInfo.setShareType(2);
                break;
            case 3:
                imgShareQQ.setImageResource(R.drawable.newtwo_share_qq_img_onr);
                CurLiveInfo.setShareType(3);
                break;
            case 4:
                imgShareQQKJ.setImageResource(R.drawable.newtwo_share_qqkj_img_onr);
                CurLiveInfo.setShareType(4);
                break;
            default:
                break;
        }
    }

    /**
     * Decodes the file at the given path; returns null when it cannot be opened or decoded.
     */
    public Bitmap getLoacalBitmap(String url) {
        FileInputStream fis;
        Bitmap bitmap = null;
        try {
            fis = new FileInputStream(url);
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void reseImages() {
        imgShareSina.setImageResource(R.drawable.newtwo_share_sna_img_on);
        imgShareWX.setImageResource(R.drawable.newtwo_share_wx_img_on);
        imgShareWQ.setImageResource(R.drawable.newtwo_share_wq_img_on);
        imgShareQQ.setImageResource(R.drawable.newtwo_share_qq_img_on);
        imgShareQQKJ.setImageResource(R.drawable.newtwo_share_qqkj_img_on);
    }

    //==========================================================拍照begin======================
    private void initPhotoDialog() {
        // Bottom-anchored dialog stretched to the full display width, offering camera, gallery or
        // cancel; each choice dismisses it.
        this.mPicChsDialog = new Dialog(this, R.style.floag_dialog);
        this.mPicChsDialog.setContentView(R.layout.pic_choose);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth(); //设置宽度
        mPicChsDialog.getWindow().setAttributes(lp);

        TextView camera = (TextView) this.mPicChsDialog
                .findViewById(R.id.chos_camera);
        TextView picLib = (TextView) this.mPicChsDialog
                .findViewById(R.id.pic_lib);
        TextView cancel = (TextView) mPicChsDialog
                .findViewById(R.id.btn_cancel);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("sssd", "100+++++");
                // Camera request code 100 decides how onActivityResult handles the returned image.
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }
        });
        picLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("sssd", "200+++++");
                // Gallery request code 200.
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

    /**
     * @param choose 选择从哪个地方获取图片
     *               设置获取图片的来源
     */
    private void getPicFrom(int choose) {
        // Camera: a target file is created first and passed as EXTRA_OUTPUT; a null URI means
        // storage permission was just requested, so no capture starts. Gallery: createCoverUri is
        // also called, which triggers the same permission request when needed, and the picked
        // content URI comes back in onActivityResult.
        switch (choose) {
            case CAPTURE_IMAGE_CAMERA:
                fileUri2 = createCoverUri("");
                Log.i("aaaa", "------" + fileUri2);
                if (fileUri2 == null) {
                    break;
                }
                Intent intent_photo = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri2); // set the image file name
                startActivityForResult(intent_photo, CAPTURE_IMAGE_CAMERA);
                break;
            case IMAGE_STORE:
                fileUri2 = createCoverUri("_select");
                Intent intent_album = new Intent("android.intent.action.GET_CONTENT");
                intent_album.setType("image/*");
                startActivityForResult(intent_album, IMAGE_STORE);
                break;
        }
    }

    /**
     * Sends the image to the system crop action with aspect 2:1 and 900x900 output, writing to
     * cropUri; return-data is false, so the result is only in that file, and request code 10
     * routes it back.
     */
    public void startPhotoZoom(Uri uri) {
        imgInt++;
        cropUri = createCoverUri("_crop" + imgInt);
        // Without storage permission no target file exists, so the crop is skipped.
        if (cropUri == null) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 2);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 900);
        intent.putExtra("outputY", 900);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);// 去除黑边
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 10);
    }

    /**
     * Makes the file name from the current time to the second (yyyyMMddHHmmss plus "_.jpg") in
     * external storage; the type argument does not affect the name, so two calls within the same
     * second share one file, deleted and recreated.
     */
    public Uri createCoverUri(String type) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sDateFormat.format(new java.util.Date());
        String filename = date + "_" + ".jpg";
        // outputImage is replaced even when permission is missing, in which case it points at a
        // file that was never created and null is returned.
        outputImage = new File(Environment.getExternalStorageDirectory(), filename);
        Uri imageUri = null;
        if (ContextCompat.checkSelfPermission(NewTwoLiveActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 2; the user must pick the source again after granting.
            ActivityCompat.requestPermissions(NewTwoLiveActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            try {
                if (outputImage.exists()) {
                    outputImage.delete();
                }
                outputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageUri = Uri.fromFile(outputImage);
        }
        return imageUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled camera, gallery or crop leaves
        // the cover state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAPTURE_IMAGE_CAMERA: // 拍照后返回的处理
                    if (requestCode == CAPTURE_IMAGE_CAMERA) {
                        // Crops the photo the camera wrote into fileUri2.
                        startPhotoZoom(fileUri2);
                    }
                    break;
                case IMAGE_STORE: // 从图库选取后返回
                    // The gallery content URI is resolved to a file path; a null path stops the
                    // flow without cropping.
                    String path = UIUtils.getPath(this, data.getData());
                    if (path != null) {
                        SxbLog.d("sssd", "startPhotoZoom->path:" + path);
                        File file = new File(path);
                        startPhotoZoom(Uri.fromFile(file));
                    }
                    break;
                case 10: // 剪切后的处理
                    if (resultCode == RESULT_OK) {
                        // The crop is loaded from its file path, and uriTF marks the cover as
                        // chosen; outputImage already points at this crop file.
                        Glide.with(context)
                                .load(cropUri.getPath())
                                .into(imgFM);
                        uriTF = true;
                    }
                    break;

            }
        }
    }
//===================================================直播========================================================

    /**
     * 通知服务器创建直播间
     */
    public void notifyServerCreateRoom() {

        // The chat id is fixed here before the form is built.
        MySelfInfo.getInstance().setChatId("17175");
        RequestParams rparams = new RequestParams();

        rparams.addHeader("Content-Type", "multipart/form-data");
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());

        // Sent as multipart form parts: userId parsed to an int, chat id, comma-joined goods ids,
        // subject, introduction, address, room number, a duration of 60 and the cover file.
        rparams.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        rparams.addFormDataPart("chatId", MySelfInfo.getInstance().getChatId());
        rparams.addFormDataPart("goodsIds", CurLiveInfo.getGoodsid());
        rparams.addFormDataPart("subject", CurLiveInfo.getTitle());
        // Prefixing with "" turns a null introduction into the text "null" rather than a null
        // part.
        rparams.addFormDataPart("introduction", "" + CurLiveInfo.getIntroduction());
        // Falls back to a resource string if the address is still empty.
        if (ZzhtConstants.ADDRESS.equals("")) {
            rparams.addFormDataPart("address", getString(R.string.str_address_error));
        } else {
            rparams.addFormDataPart("address", ZzhtConstants.ADDRESS);
        }
        rparams.addFormDataPart("roomId", "" + MySelfInfo.getInstance().getMyRoomNum());
        rparams.addFormDataPart("duration", 60);
        rparams.addFormDataPart("file", outputImage);
        String urls = "";
        // Same query-string fallback as getMyRoomNum.
        if (SplaActivity.URL_DEVICE_INFO.equals("")) {
            urls = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live?device_id=353661060399849&app_version=3.1.3&os_version=9.1&ac=wifi";
        } else {
            urls = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live?" + SplaActivity.URL_DEVICE_INFO;
        }
        Log.i("sssd", MySelfInfo.getInstance().getChatId() + "----chatid");
        HttpRequest.post(urls, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                Log.i("sssd", "创建直播数据：" + s.toString());
                try {
                    // Reads live_id and rtmp_url from the "datas" object and hands them to
                    // mHandler as message 100 with the URL in obj and the id in arg1.
                    JSONObject obj = new JSONObject(s).optJSONObject("datas");
                    int liveId = obj.optInt("live_id");
                    String rtmp_url = obj.optString("rtmp_url");
                    Message msg = new Message();
                    msg.what = 100;
                    msg.obj = rtmp_url;
                    msg.arg1 = liveId;
                    mHandler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Log.i("sssd", s + "=================创建直播返回");

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Failure is only logged; the form stays open and start can be pressed again.
                Log.i("sssd", msg + "====创建直播失败        " + errorCode);
            }
        });
    }

    /**
     * Two codes: 110 builds CurLiveInfo from the form and posts the create request; 100 carries
     * the server reply and opens the live screen.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    String url = (String) msg.obj;
                    // Opens the live screen as host (id_status 1) with the returned stream URL,
                    // then finishes this screen.
                    intent = new Intent(NewTwoLiveActivity.this, LiveActivity.class);
                    intent.putExtra("id_status", 1);
                    intent.putExtra("rtmp_url", url);
                    Log.i("sssd", url.toString() + "newTwoliveactivity");
                    startActivity(intent);
                    NewTwoLiveActivity.this.finish();
                    break;
                case 110:
                    Log.i("sssd", goodsids + "这是商品");
                    // Drops the trailing comma, turning "5,9," into "5,9"; the start checks ensure
                    // the buffer holds at least one id.
                    String goodsId = goodsids.toString().substring(0, goodsids.toString().length() - 1);
                    CurLiveInfo.setGoodsid(goodsId);
                    CurLiveInfo.setLiveTitle(editTitle.getText().toString().trim());
                    CurLiveInfo.setOutputImage(outputImage);
                    CurLiveInfo.setImgurl("" + outputImage);
                    NewLiveActivity.isBack = true;
                    // Title, cover, room number and host id are copied into CurLiveInfo before the
                    // request, because notifyServerCreateRoom reads the goods ids and subject from
                    // there.
                    CurLiveInfo.setIsTimAv(checkBox != null && checkBox.isChecked());
                    MySelfInfo.getInstance().setIdStatus(1);
                    CurLiveInfo.setTitle(editTitle.getText().toString().trim());
                    CurLiveInfo.setHostID(MySelfInfo.getInstance().getId());
                    CurLiveInfo.setRoomNum(MySelfInfo.getInstance().getMyRoomNum());
                    notifyServerCreateRoom();
                    break;
            }
        }
    };

    /**
     * Creates an AVChatRoom group named after the room number; on success the returned group id
     * becomes the chat id and message 110 starts the create flow, while errors are ignored.
     */
    private void createIMChatRoom() {
        List<String> list = new ArrayList<String>();
        TIMGroupManager.getInstance().createGroup("AVChatRoom", list, "this is a  test",
                "" + MySelfInfo.getInstance().getMyRoomNum(), new TIMValueCallBack<String>() {
                    @Override
                    public void onError(int i, String s) {
                        ;
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.i("sss", s + "这是创建聊天室");
                        MySelfInfo.getInstance().setChatId(s);
                        mHandler.sendEmptyMessage(110);
                    }
                });
    }


}
