/*
 * Lets the user prepare a scheduled live broadcast: a title, a cover image, a set of goods, a
 * future start time and an optional share platform, then uploads them as one multipart form. Goods
 * picked on another screen arrive over EventBus in receiveList and are held in three stores kept
 * in step: list (image URLs for the grid), pregoodsidList and the comma-joined goodsids. The cover
 * goes camera or gallery, then the system crop action, then onActivityResult; createCoverUri
 * records the latest file in the static preoutputImage, which is the file uploaded and shared.
 * After a successful upload the screen either opens the chosen share platform or closes at once.
 */
package com.mirerex.zzht.activity.zbyg;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.SxbLog;
import com.tencent.qcloud.suixinbo.utils.UIUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.adapter.NewTwoLiveAdapter;
import com.mirerex.zzht.bean.GoodLyEntityBean;
import com.mirerex.zzht.bean.HistoryLiveBean;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyLocationListener;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新版预览页面
 */

public class NewPreViewActivity extends AppCompatActivity implements View.OnClickListener, OnDateSetListener {
    /**
     * Image URLs of the chosen goods, in grid order; index i here matches index i of
     * pregoodsidList and the i-th id in goodsids.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Last list received in receiveList; only entries whose ischecked() is true are copied into
     * the grid.
     */
    private List<GoodLyEntityBean> goodImgList = new ArrayList<>(); //创建商品信息;
    private ImageView imgBack,//返回按钮
            imgFM,  //封面
            imgShareSina,
            imgShareWX,
            imgShareWQ,
            imgShareQQ,
            imgShareQQKJ;
    private GridView gridView;
    private EditText editTitle;
    private Button btnStartLive;
    private NewTwoLiveAdapter adapter;
    private TextView textTime;
    /**
     * Holds the launching intent in onCreate; clicking the add cell in the grid later reuses this
     * field for the goods-list intent.
     */
    private Intent intent;
    private Dialog mPicChsDialog;
    public static Uri precropUri;
    public static Uri prefileUri2;
    /**
     * Static so it outlives this instance; each createCoverUri call repoints it, so after a crop
     * it is the crop output file that uploadservice sends.
     */
    public static File preoutputImage;
    /**
     * Request codes used by startActivityForResult; the crop request uses the literal 10, matched
     * by its own case in onActivityResult.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;

    private Context context;
    private Dialog proDialog;           //正在加载dialog
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Replaced in onCreate by the "prehistoryBean" extra, which may be null when the screen is
     * opened without a history entry.
     */
    private HistoryLiveBean preHistoryLiveBean = new HistoryLiveBean();
    private boolean bPermission = false; //是否打开权限
    /**
     * Set true when a cover exists (history prefill, EventBus Uri or finished crop); the start
     * button refuses to upload while it is false.
     */
    private boolean uriTF = false;   //uri判断
    private boolean isToo = false;
    /**
     * Set by setSelect and never cleared, so once any share icon is tapped, a successful upload
     * always leads to a share.
     */
    private boolean shareSelected = false; //是否选择了分享平台
    /**
     * Ids joined with a trailing comma, e.g. ids 12 and 34 give "12,34,"; uploadservice strips the
     * last character before sending.
     */
    private StringBuffer goodsids = new StringBuffer();
    /**
     * Static, so it is cleared in onCreate to drop ids left by an earlier instance.
     */
    public static List<String> pregoodsidList = new ArrayList<>();    //商品id集合
    private TimePickerDialog mDialogAll;
    /**
     * Includes seconds; this is the format of the time shown in textTime and sent as liveTime.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pre_view);
        intent = getIntent();
        // Created and given its listener here because initLocation, called a few lines later,
        // configures and starts this same client.
        mLocationClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);
        //注册监听函数
        EventBus.getDefault().register(this);
        context = this;
        mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setThemeColor(getResources().getColor(R.color.tab_text_color2))
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setCallBack(this)
                .build();
        // initView must run first: initData uses gridView, and initView also builds the cover
        // dialog.
        initView();
        // With an empty list the grid shows only the add cell.
        initData();
        initLocation();
        pregoodsidList.clear();
        // Prefill happens only when a history bean was passed; dataHistory then rebuilds the grid
        // itself.
        preHistoryLiveBean = (HistoryLiveBean) intent.getSerializableExtra("prehistoryBean");
        if (preHistoryLiveBean != null) {
            dataHistory();
        }
    }

    /**
     * 传递历史信息
     */
    private void dataHistory() {
        // Points the upload file at a fixed external-storage path, while imgFM shows the server
        // cover; choosing a new cover replaces this through createCoverUri.
        preoutputImage = new File("/storage/emulated/0/json.jpg");
        editTitle.setText(preHistoryLiveBean.getSubject());
        // Puts the cursor after the prefilled title.
        editTitle.setSelection(preHistoryLiveBean.getSubject().length());
        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST + preHistoryLiveBean.getCoverImagePath()).into(imgFM);
        // Counts the history cover as chosen, so the user can start without picking a new one.
        uriTF = true;
        for (int i = 0; i < preHistoryLiveBean.getGoods().size(); i++) {   //遍历直播商品
            // Uses each good's first image, so every good here must have at least one image.
            list.add(ZzhtConstants.ZZHT_URL_TEST + preHistoryLiveBean.getGoods().get(i).getGoodsImages()   //每个商品
                    .get(0).getImgName());
            pregoodsidList.add(preHistoryLiveBean.getGoods().get(i).getGoodsId() + "");
            String goodsid = preHistoryLiveBean.getGoods().get(i).getGoodsId() + "";
            goodsids.append(goodsid + ",");
        }
        // Rebuilds the grid so it shows the prefilled goods.
        initData();
    }

    /**
     * Options must be set before start(); location results go to the MyLocationListener registered
     * in onCreate, and the start button checks ZzhtConstants.ADDRESS before uploading.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，设置定位模式，默认高精度
        option.setCoorType("bd09ll");
        //可选，设置返回经纬度坐标类型，默认gcj02
        option.setScanSpan(0);
        //可选，设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);
        //可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);
        //可选，默认false,设置是否使用gps
        option.setLocationNotify(true);
        //可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);
        //可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);
        //可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        //可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);
        //可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);
        //可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * 初始化gridview
     */
    private void initData() {
        // One column more than goods for the trailing add cell; e.g. 3 goods give size 4, and at
        // density 2.0 the grid is 4 * 104 * 2 = 832 px wide with 200 px columns.
        int size = list.size() + 1;
        int length = 100;
        final DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        // Each column is given 104 dp (100 dp item plus 4 dp), which leaves room for the 3 px
        // horizontal spacing.
        int gridviewWidth = (int) (size * (length + 4) * density);
        int itemWidth = (int) (length * density);
        // A fixed width large enough for every column, together with numColumns equal to size,
        // keeps the grid to one horizontal row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
        gridView.setColumnWidth(itemWidth); // 设置列表项宽
        gridView.setHorizontalSpacing(3); // 设置列表项水平间距
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size); // 设置列数量=列表集合数
        // A new adapter and new listeners are attached on every call, because this method runs
        // again after each change to list.
        adapter = new NewTwoLiveAdapter(list, context);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new NewTwoLiveAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Removes the tapped good from list and pregoodsidList at the same index, then
                // rebuilds goodsids; e.g. removing index 1 from ids 12, 34, 56 leaves "12,56,".
                if (position != list.size() + 1) {
                    list.remove(position);
                    pregoodsidList.remove(position);
                    // 同步更新待上传的商品id
                    goodsids.setLength(0);
                    for (String goodsid : pregoodsidList) {
                        goodsids.append(goodsid + ",");
                    }
                    // Rebuilding the grid is needed so the column count and width shrink along
                    // with the list.
                    initData();
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the trailing add cell, whose position equals list.size(), opens the goods
                // list; the chosen goods come back through receiveList.
                if (position == list.size()) {
                    intent = new Intent(context, TwoCommodityListActivity.class);
                    // typeNum 10 is sent when nothing is chosen yet and 12 otherwise.
                    if (list.size() == 0) { //第一次开始直播（默认第一个商品id为主推商品）
                        intent.putExtra("typeNum", 10);
                    } else {    //非第一次选择商品
                        intent.putExtra("typeNum", 12);
                    }
                    startActivity(intent);
                    //设置 activity切换动画
                    overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(Uri uri) {
        // Clearing the image first makes the view drop its current picture before it loads the new
        // URI.
        imgFM.setImageBitmap(null);
        imgFM.setImageURI(uri);
        uriTF = true;
    }


    private void initView() {
        // Every clickable view routes to onClick, which switches on the view id.
        textTime = (TextView) findViewById(R.id.newtwopre_text_time);
        textTime.setOnClickListener(this);
        imgBack = (ImageView) findViewById(R.id.newtwopre_img_back);
        imgBack.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.newtwopre_gridview);
        editTitle = (EditText) findViewById(R.id.newtwopre_edit_title);
        btnStartLive = (Button) findViewById(R.id.newtwopre_btn_start);
        btnStartLive.setOnClickListener(this);

        imgShareSina = (ImageView) findViewById(R.id.ntl_img_share_sina);
        imgShareWX = (ImageView) findViewById(R.id.ntl_img_share_wx);
        imgShareWQ = (ImageView) findViewById(R.id.ntl_img_share_wq);
        imgShareQQ = (ImageView) findViewById(R.id.ntl_img_share_qq);
        imgShareQQKJ = (ImageView) findViewById(R.id.ntl_img_share_qqkj);
        imgFM = (ImageView) findViewById(R.id.newtwopre_img_fm);

        imgShareSina.setOnClickListener(this);
        imgShareWX.setOnClickListener(this);
        imgShareWQ.setOnClickListener(this);
        imgShareQQ.setOnClickListener(this);
        imgShareQQKJ.setOnClickListener(this);
        imgFM.setOnClickListener(this);

        // Built once here and only shown or dismissed later, so repeated taps on the cover reuse
        // the same dialog.
        initPhotoDialog();
    }

    /**
     * 接收选中的商品信息
     *
     * @param goodList
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveList(List<GoodLyEntityBean> goodList) {
        goodImgList = goodList;
        list.clear();
        pregoodsidList.clear();
        goodsids.setLength(0);
        for (int i = 0; i < goodImgList.size(); i++) {
            if (goodImgList.get(i).ischecked() == true) {
                list.add(ZzhtConstants.ZZHT_URL_TEST + goodImgList.get(i).getEntity().getGoodsImages().get(0).getImgName());
                pregoodsidList.add(goodList.get(i).getEntity().getGoodsId() + "");
                String goodsid = goodImgList.get(i).getEntity().getGoodsId() + "";
                goodsids.append(goodsid + ",");
            }
        }
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newtwopre_img_back:  //返回
                // The exit animation is set right after finish() so it applies to this close.
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
            case R.id.newtwopre_img_fm:
                mPicChsDialog.show();   //编辑图片
                break;
            case R.id.newtwopre_text_time: //定时
                mDialogAll.show(getSupportFragmentManager(), "all");
                break;
            case R.id.newtwopre_btn_start:
                // Uploads only with a non-blank title, a cover, at least one good and a chosen
                // time (text differing from the placeholder); if any condition fails, tapping does
                // nothing.
                if (editTitle.getText().toString().trim().length() > 0  //满足条件
                        && uriTF && list.size() != 0 && !textTime.getText().toString().equals
                        ("    请选择直播时间 ")) {
                    // An empty address shows a retry toast instead of uploading.
                    if (ZzhtConstants.ADDRESS.equals("")) {
                        Toast.makeText(context, "获取地址失败，请重试", Toast.LENGTH_SHORT).show();
                    } else {
                        uploadservice();
                    }

                }
                break;
            //分享的五个点击事件
            case R.id.ntl_img_share_sina:
                // Indexes 0 to 4 follow the order of the five icons: Sina, WeChat, WeChat Moments,
                // QQ, QQ Zone.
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
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same slide-out animation that the back icon uses.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // The current time is formatted to minutes while the chosen time keeps seconds; the chosen
        // time is kept only if JsonRes.getTimes2(text, now) returns a string without "-",
        // otherwise textTime keeps its old value.
        SimpleDateFormat sDateFormat2 = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        String date2 = sDateFormat2.format(new java.util.Date());
        String text = getDateToString(millseconds);
        if (JsonRes.getInstance(context).getTimes2(text, date2).indexOf("-") == -1) {
            // The padding spaces stay in the text and are sent as part of liveTime, because
            // uploadservice does not trim it.
            textTime.setText("   " + text + "   ");
        } else {
            Toast.makeText(context, "请选择以后的时间", Toast.LENGTH_SHORT).show();
        }
    }

    public String getDateToString(long time) {
        // Formats epoch milliseconds with the shared sf pattern, seconds included.
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * 返回指定日期的时间字符串yyyy-MM-dd HH:mm
     */
    public static String getTime(Date date) {
        // Builds a new formatter per call, minute precision, with no shared state.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate; the location client is stopped and the static share
        // type reset to 0 for the next screen.
        EventBus.getDefault().unregister(this);
        mLocationClient.stop();
        CurLiveInfo.setShareType(0);
    }

    /* 选择分享平台
    *
    * */
    private void setSelect(int index) {
        // All five icons go back to their unselected images first, so only the tapped one shows as
        // selected.
        reseImages();
        shareSelected = true;
        switch (index) {
            case 0:
                imgShareSina.setImageResource(R.drawable.newtwo_share_sna_img_onr);
                // The share type values 0 to 4 are the indexes into displaylist in uploadservice.
                // Without any selection, uploadservice finishes without sharing.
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
        }
    }

    /**
     * 重置图片
     */
    private void reseImages() {
        imgShareSina.setImageResource(R.drawable.newtwo_share_sna_img_on);
        imgShareWX.setImageResource(R.drawable.newtwo_share_wx_img_on);
        imgShareWQ.setImageResource(R.drawable.newtwo_share_wq_img_on);
        imgShareQQ.setImageResource(R.drawable.newtwo_share_qq_img_on);
        imgShareQQKJ.setImageResource(R.drawable.newtwo_share_qqkj_img_on);
    }


    /**
     * 封面图片选择对话框
     */
    private void initPhotoDialog() {
        // Bottom-anchored dialog stretched to the screen width, offering camera, gallery or
        // cancel.
        mPicChsDialog = new Dialog(this, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.pic_choose);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        // Window width set to the display width so the sheet spans the screen.
        lp.width = display.getWidth();
        mPicChsDialog.getWindow().setAttributes(lp);

        TextView camera = (TextView) mPicChsDialog.findViewById(R.id
                .chos_camera);

        TextView picLib = (TextView) mPicChsDialog.findViewById(R.id.pic_lib);
        TextView cancle = (TextView) mPicChsDialog.findViewById(R.id
                .btn_cancel);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("sssd", "100+++++");
                //从照相机获取
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                // The dialog is dismissed after the picker is launched.
                mPicChsDialog.dismiss();
            }
        });

        picLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("sssd", "200+++++");
                //从相册获取
                getPicFrom(IMAGE_STORE);
                mPicChsDialog.dismiss();
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPicChsDialog.dismiss();
            }
        });
    }

    /**
     * 从照相机或者相册获取图片
     *
     * @param type
     */
    private void getPicFrom(int type) {
        // Camera: createCoverUri("") makes an empty file named from the user id, and the camera
        // writes into it via EXTRA_OUTPUT; e.g. id 1001 gives 1001.jpg. Gallery: a "_select" file
        // is made, but the picked image comes back through data.getData().
        Intent intent = null;
        switch (type) {
            //type传不同的值，判断从相机还是相册获取
            case CAPTURE_IMAGE_CAMERA:
                //打开摄像头
                prefileUri2 = createCoverUri("");     //首先获取一个uri地址
                // Null when storage permission is not granted, because createCoverUri then only
                // requests it.
                Log.i("aaaa", "------" + prefileUri2);
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  //启动意图->照相机的意图
                //将刚刚生成的图片uri，再封装到Intent里
                intent.putExtra(MediaStore.EXTRA_OUTPUT, prefileUri2);  //-------就是启动照相机拿到的图片给它，
                //启动相机
                startActivityForResult(intent, CAPTURE_IMAGE_CAMERA);
                break;
            case IMAGE_STORE:
                prefileUri2 = createCoverUri("_select");     //首先获取一个uri地址
                //打开文件
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                // Any image MIME type may be picked.
                intent.setType("image/*");
                startActivityForResult(intent, IMAGE_STORE);
                break;
        }
    }

    /**
     * 开始裁剪
     *
     * @param uri 待裁剪图片的uri
     */
    public void startPhotoZoom(Uri uri) {
        // Crop output file; e.g. id 1001 gives 1001_crop.jpg, and precropUri stays null without
        // storage permission.
        precropUri = createCoverUri("_crop");
        SxbLog.e("XIAO", "startPhotoZoom->url:" + uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        //设置裁剪图片的输入uri
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 900);
        intent.putExtra("aspectY", 900);

        // outputX,outputY 是裁剪图片宽高
        intent.putExtra("outputX", 900);
        intent.putExtra("outputY", 900);

        // return-data false makes the crop write into EXTRA_OUTPUT instead of returning a bitmap
        // in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, precropUri);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Request code 10 is handled by the crop case in onActivityResult.
        startActivityForResult(intent, 10);
    }

    /**
     * 根据文件名创建并返回uri
     *
     * @param name
     * @return
     */
    public Uri createCoverUri(String name)
    {
        // Returns null when storage permission is missing (request code 2), yet preoutputImage is
        // still repointed to the new name.
        Uri imageUri = null;
        String filename = MySelfInfo.getInstance().getId() + name + ".jpg";
        preoutputImage = new File(Environment.getExternalStorageDirectory(), filename);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission
                .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            try {
                // An older file of the same name is deleted first, so each pick starts from a
                // fresh empty file.
                if (preoutputImage.exists()) {
                    preoutputImage.delete();
                }
                preoutputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //图片路径转换为uri
            imageUri = Uri.fromFile(preoutputImage);
        }
        return imageUri;
    }

    /**
     * 收到结果后的数据处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 结果码为成功时处理
        if (resultCode == RESULT_OK) {
            // Results other than RESULT_OK are ignored, so a cancelled step leaves the cover
            // unchanged.
            switch (requestCode) {
                case IMAGE_STORE:  //相册回来
                    // Resolves the gallery URI to a file path; a null path skips cropping.
                    String path = UIUtils.getPath(this, data.getData());
                    if (path != null) {
                        SxbLog.d("sssd", "startPhotoZoom->path:" + path);
                        File f = new File(path);
                        startPhotoZoom(Uri.fromFile(f));
                    }
                    break;
                case CAPTURE_IMAGE_CAMERA:   //相机回来
                    // Crops the file the camera wrote to through EXTRA_OUTPUT.
                    startPhotoZoom(prefileUri2);
                    break;
                case 10:    //裁切回来
                    if (precropUri != null) {
                        // Loads the crop output by file path and marks the cover as chosen.
                        Glide.with(context).load(precropUri.getPath()).into(imgFM);
                        uriTF = true;
                    }
                    break;
            }
        }
    }

    /**
     * 上传直播预告参数和封面图片
     */
    private void uploadservice() {
        // Progress dialog shown for the request and dismissed on a 200 response or on failure.
        proDialog = new Dialog(this, R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        RequestParams rparams = new RequestParams();
        rparams.addHeader("Content-Type", "multipart/form-data");
        rparams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        // parseInt throws NumberFormatException if the stored user id is not numeric.
        rparams.addFormDataPart("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        //去除最后的逗号
        String goodsId = goodsids.toString().substring(0, goodsids.toString().length() - 1);
        rparams.addFormDataPart("goodsIds", goodsId);
        rparams.addFormDataPart("subject", editTitle.getText().toString().trim());
        // The trimmed title is sent both as subject and as introduction.
        rparams.addFormDataPart("introduction", editTitle.getText().toString().trim());
        if (ZzhtConstants.ADDRESS.equals("")) {
            rparams.addFormDataPart("address", "获取地址失败");
        } else {
            rparams.addFormDataPart("address", ZzhtConstants.ADDRESS);
        }
        rparams.addFormDataPart("liveTime", textTime.getText().toString());
        // Sends whichever file preoutputImage points to at this moment.
        rparams.addFormDataPart("file", preoutputImage);

        // Callbacks are delivered to onSuccess or onFailure below.
        HttpRequest.post("https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/forecast?device_id=353661060399849&app_version=3.1.3&os_version=9.1&ac=wifi", rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    Log.i("sssd", "++++++++++++++++++++++++" + s);
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing res_code throws JSONException, which is caught and printed.
                    int res_code = jsonObject.getInt("res_code");
                    if (res_code == 200) {
                        proDialog.dismiss();
                        // With no platform selected the screen closes straight away and no share
                        // is shown.
                        if (shareSelected) {
                            //弹出第三方分享
                            UMImage image = new UMImage(NewPreViewActivity.this, preoutputImage);//本地图片
                            // Array order matches the setSelect indexes, so getShareType() picks
                            // the platform the user tapped.
                            final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
                                    {SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                                            SHARE_MEDIA.QZONE};
                            // The share text comes from CurLiveInfo.getTitle(), and the local
                            // cover file is attached as the image.
                            new ShareAction(NewPreViewActivity.this).setPlatform(displaylist[CurLiveInfo
                                    .getShareType()])
                                    .setCallback(umShareListener)
                                    .withText(CurLiveInfo.getTitle())
                                    .withTitle("示例商城-视频直播海外购物")
                                    .withTargetUrl("http://share.example/livedetails.html")
                                    .withMedia(image).share();
                        } else {
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // On failure the dialog is dismissed and the screen stays open so the user can try
                // again.
                proDialog.dismiss();
                Log.i("sssd", msg + "这是创建预告失败返回");

            }
        });

    }

    //友盟分享返回的状态
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            finish();
            overridePendingTransition(0, R.anim.base_slide_right_out);

        }
    };


}
