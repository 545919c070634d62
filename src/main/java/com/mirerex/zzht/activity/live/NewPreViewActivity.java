/*
 * Builds the screen where a host schedules a live preview: a title, a future start time, a cover
 * image (camera or gallery, then a square crop), a set of goods and one share target. Goods come
 * back from other screens through EventBus into the adapter's `list` and the static
 * `pregoodsidList`, which stay index-aligned. The start button validates the form and makes sure
 * the domain config `pzList` is loaded, fetching it first if needed. `uploadservice` then posts
 * the form, and `handler` either finishes the page or builds share content and opens the Umeng
 * share. Every share callback ends in message 204, which deletes temporary cover files and
 * finishes.
 */
package com.mirerex.zzht.activity.live;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.StringHttpRequestCallback;
import cn.finalteam.toolsfinal.StringUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.tencent.qcloud.suixinbo.model.CurLiveInfo;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.SxbLog;
import com.tencent.qcloud.suixinbo.utils.UIUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.activity.myactivity.AgentLiveGoodsActivity;
import com.mirerex.zzht.activity.zbyg.TwoCommodityListActivity;
import com.mirerex.zzht.adapter.CreateLiveRecyAdapter;
import com.mirerex.zzht.bean.AgentLiveEvent;
import com.mirerex.zzht.bean.GoodLyEntityBean;
import com.mirerex.zzht.bean.HistoryLiveBean;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.BitmapUtil;
import com.mirerex.zzht.utils.GetAppVersionAndCode;
import com.mirerex.zzht.utils.JsonCallback;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.MyLocationListener;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.PromptBoxDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every button here and as the time picker's callback, so `onClick`
 * and `onDateSet` receive those events.
 */
public class NewPreViewActivity extends AppCompatActivity implements View.OnClickListener,OnDateSetListener {
    private TextView textTime;
    private ImageView imgBack,imgFM,imgShareSina,imgShareWX,imgShareWQ,imgShareQQ,imgShareQQKJ;
    private RecyclerView gridView;
    private EditText editTitle;
    /**
     * Full image URL of each selected good and the adapter's backing list. It is changed in place
     * so the adapter keeps seeing it, and it stays index-aligned with `pregoodsidList`.
     */
    private List<String> list=new ArrayList<>();
    private List<GoodLyEntityBean> goodImgList=new ArrayList<>();
    private Button btnStartLive;
    private Context context;
    private CreateLiveRecyAdapter adapter;
    public LocationClient mLocationClient = null;
    public BDLocationListener myListener = new MyLocationListener();
    private boolean bPermission = false;
    /**
     * Becomes true once a cover is set, from the EventBus Uri, a finished crop or history data;
     * the start button refuses to upload while it is false.
     */
    private boolean uriTF=false;
    private boolean isToo=false;
    /**
     * Reused buffer for joining goods ids; its length is reset to 0 before each rebuild.
     */
    private StringBuffer goodsids=new StringBuffer();
    /**
     * Formats the picked time with seconds; that text, padded with spaces, is what `textTime`
     * shows and what is sent as `liveTime`.
     */
    private  SimpleDateFormat sf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Non-null only when the activity was started with a "prehistoryBean" extra. It decides which
     * file becomes the share thumbnail and which temp files 204 deletes.
     */
    private HistoryLiveBean preHistoryLiveBean=null;
    /**
     * Bumped before every crop and passed into `createCoverUri` as part of its type argument.
     */
    private int imgInt=1000;
    /**
     * Domain config entries looked up by name ("static-server", "foreshow-share"); null means it
     * has not been fetched yet, which sends the start button through `initShowGift`.
     */
    private List<WLPZBean> pzList=null;
    private String url_top="";
    /**
     * Currently selected share target. It starts as "wxpyq" to match the highlighted icon and
     * share type 2 set in `initView`; "zzht" means none is selected and goes with share type 10.
     */
    private String isClickShare="wxpyq";
    private String versionName="";
    /**
     * First holds the launch intent, then is overwritten by the goods-picker intents built in the
     * item click listener.
     */
    private Intent intent;
    /**Activity上下文**/
    private Context mContext;
    private UMWeb web;
    /**
     * Share content filled by `initShare` and read by `getShare1`.
     */
    private String strName,strId,strTitle,strUrl,strImgurl,strSubtitle;
    private PromptBoxDialog prompDialog;
    private boolean isCamera=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: the location client and EventBus registration come first, the
        // views are built next, and history prefill runs last because it writes into views and the
        // adapter that `initView` creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pre_view);
        versionName = GetAppVersionAndCode.getVersionName(this);
        intent=getIntent();
        mContext=this;
        //初始化定位
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener( myListener );
        // Registered here and unregistered in `onDestroy`; the three @Subscribe methods only
        // receive events in between.
        EventBus.getDefault().register(this);
        context=this;
        // Cached config from an earlier fetch; it may be null, and the start button handles that
        // case.
        pzList= MySelfInfo.getInstance().getWlpzBeanList();
        // The picker offers month, day, hour and minute, and reports the chosen time back to
        // `onDateSet` on this activity.
        mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.MONTH_DAY_HOUR_MIN)
                .setThemeColor(getResources().getColor(R.color.tab_text_color2))
                .setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
                .setCallBack(this)
                .build();
        initView();
        initLocation();
        // When present, the form is prefilled from an earlier live so the host can schedule it
        // again.
        preHistoryLiveBean=(HistoryLiveBean)intent.getSerializableExtra("prehistoryBean");
        if(preHistoryLiveBean!=null){
            dataHistory();
        }
    }

    /**
     * Prefills from an earlier live. The cover is shown from the server path, but the file
     * uploaded and later deleted is the fixed local path set first.
     */
    private void dataHistory() {
        // This file, not the Glide-loaded image, is what `uploadservice` sends and what 204
        // deletes in the history case.
        preoutputImage=new File("/storage/emulated/0/json.jpg");
        editTitle.setText(preHistoryLiveBean.getSubject());
        // Puts the cursor after the prefilled title.
        editTitle.setSelection(preHistoryLiveBean.getSubject().length());
        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST+preHistoryLiveBean.getCoverImagePath()).into(imgFM);
        // Counts the server cover as chosen, so validation passes without a new image.
        uriTF=true;
        for(int i=0;i<preHistoryLiveBean.getGoods().size();i++){
            // Takes the first image of each good, so every good must carry at least one image. Ids
            // are added in the same order to keep both lists aligned.
            list.add(ZzhtConstants.ZZHT_URL_TEST+preHistoryLiveBean.getGoods().get(i).getGoodsImages().get(0).getImgName());
            pregoodsidList.add(preHistoryLiveBean.getGoods().get(i).getGoodsId()+"");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks the Baidu client for one high-accuracy fix (scan span 0) with address, description and
     * POI list, in bd09ll coordinates; results go to `myListener`.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll");

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(0);

        //需要地址信息
        option.setIsNeedAddress(true);

        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true);

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);

        // Also requests a readable description of the location.
        option.setIsNeedLocationDescribe(true);

        // Also requests nearby points of interest.
        option.setIsNeedLocationPoiList(true);

        //可选，设置是否在stop的时候杀死定位进程
        option.setIgnoreKillProcess(false);

        // Passing false means cache exceptions are not ignored.
        option.SetIgnoreCacheException(false);

        //可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
         option.setEnableSimulateGps(false);
        // Options must be set before `start()` for this request to use them.
        mLocationClient.setLocOption(option);
        //发起定位请求
        mLocationClient.start();
    }

    /**
     * Delivered on the main thread whenever any poster sends a Uri on the default bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(Uri uri) {
        // Clearing the bitmap first resets the view, so a Uri equal to the previous one is still
        // loaded.
        imgFM.setImageBitmap(null);
        imgFM.setImageURI(uri);
        uriTF=true;
    }

    /**
     * Binds views and listeners, sets the default share target and prepares the photo chooser; it
     * must run before anything touches `adapter`, `editTitle` or `imgFM`.
     */
    private void initView() {
        textTime=(TextView)findViewById(R.id.newtwopre_text_time);
        textTime.setOnClickListener(this);
        imgBack=(ImageView)findViewById(R.id.newtwopre_img_back);
        imgBack.setOnClickListener(this);
        gridView=(RecyclerView)findViewById(R.id.newtwopre_gridview);
        // Horizontal strip of goods images.
        LinearLayoutManager evalLayoutManager = new LinearLayoutManager(this);
        evalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridView.setLayoutManager(evalLayoutManager);
        // The adapter keeps this exact `list` instance, which is why the code below clears and
        // refills it instead of replacing it.
        adapter=new CreateLiveRecyAdapter(context,list);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new CreateLiveRecyAdapter.OnItemClickLitener() {
             @Override
             public void onItemClick(View view, int position) {
                 // Role 4 opens the agent goods screen on any tap, passing the current ids and
                 // images so it can show what is already chosen.
                 if(MySelfInfo.getInstance().getRole()==4){
                     intent=new Intent(context,AgentLiveGoodsActivity.class);
                     intent.putStringArrayListExtra("goodIdList",(ArrayList)pregoodsidList);
                     intent.putStringArrayListExtra("imgList",(ArrayList)list);
                 }else{
                     // For other roles only a tap at `position == list.size()`, one past the last
                     // image, opens the goods list. typeNum is 10 when nothing is chosen yet and
                     // 12 otherwise.
                     if(position==list.size()){
                         intent=new Intent(context,TwoCommodityListActivity.class);
                         if(pregoodsidList.size()==0){
                             intent.putExtra("typeNum",10);
                         }else{
                             intent.putExtra("typeNum",12);
                         }
                     }else{
                         // Taps on an existing image do nothing.
                         return;
                     }
                 }
                 startActivity(intent);
             }

             @Override
             public void onDeleteClick(View view, int position) {
                 // Removing the same index from both lists keeps URLs and ids aligned; position
                 // must be below `list.size()`.
                 list.remove(position);
                 pregoodsidList.remove(position);
                 adapter.notifyDataSetChanged();
             }
         });
        editTitle=(EditText)findViewById(R.id.newtwopre_edit_title);
        btnStartLive=(Button)findViewById(R.id.newtwopre_btn_start);
        btnStartLive.setOnClickListener(this);
        imgShareSina=(ImageView)findViewById(R.id.ntl_img_share_sina);
        imgShareWX=(ImageView)findViewById(R.id.ntl_img_share_wx);
        imgShareWQ=(ImageView)findViewById(R.id.ntl_img_share_wq);
        // Highlights the default target, consistent with `isClickShare` = "wxpyq".
        imgShareWQ.setImageResource(R.drawable.newtwo_share_wq_img_onr2);
        imgShareQQ=(ImageView)findViewById(R.id.ntl_img_share_qq);
        imgShareQQKJ=(ImageView)findViewById(R.id.ntl_img_share_qqkj);
        imgFM=(ImageView)findViewById(R.id.newtwopre_img_fm);
        imgShareSina.setOnClickListener(this);
        imgShareWX.setOnClickListener(this);
        imgShareWQ.setOnClickListener(this);
        imgShareQQ.setOnClickListener(this);
        imgShareQQKJ.setOnClickListener(this);
        imgFM.setOnClickListener(this);
        // Share type 2 is the default, matching the highlighted icon; `setSelect` changes it
        // later.
        CurLiveInfo.setShareType(2);
        initPhotoDialog();
    }

    /**
     * Replaces the selection with the checked entries of a list posted from the goods screen. For
     * example, with three entries where only the first and third are checked, `list` ends with two
     * URLs and `pregoodsidList` with their two ids at positions 0 and 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveList(List<GoodLyEntityBean> goodList){
        goodImgList=goodList;
        list.clear();
        pregoodsidList.clear();
        // Stale joined ids are dropped; `uploadservice` rebuilds them anyway.
        goodsids.setLength(0);
        int size=goodImgList.size();
        for(int i=0;i<size;i++){
            if(goodImgList.get(i).ischecked()){
                list.add(ZzhtConstants.ZZHT_URL_TEST+goodImgList.get(i).getEntity().getGoodsImages().get(0).getImgName());
                pregoodsidList.add(goodList.get(i).getEntity().getGoodsId()+"");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**代理人模式 选择商品
     * @param agentGoods*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setAgentGoods(AgentLiveEvent agentGoods) {
        // Only events of type 1 replace the selection; others are ignored.
        if(agentGoods.getIntType()==1){
            list.clear();
            adapter.notifyDataSetChanged();
            pregoodsidList.clear();
            goodsids.setLength(0);
            int size=agentGoods.getGoodsImgList().size();
            for(int i=0;i<size;i++){
                // Reads ids by the same index as images, so the event's two lists must be the same
                // length, or `get(i)` throws.
                list.add((agentGoods.getGoodsImgList().get(i)));
                pregoodsidList.add(agentGoods.getGoodsIdList().get(i));
            }
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A single dispatcher for every clickable view, switched on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.newtwopre_img_back:
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE);
                // Moving focus to the back button first keeps `getCurrentFocus()` non-null for the
                // hide call.
                if (inputMethodManager.isActive(editTitle)) {
                    imgBack.requestFocus();
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // A one-off main-thread Handler runs `finish` and the slide-out animation 90 ms
                // later.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        finish();
                        overridePendingTransition(0,R.anim.base_slide_right_out);
                    }
                }.sendEmptyMessageDelayed(0, 90);
                break;
            case R.id.newtwopre_img_fm:
                // Bottom sheet built by `initPhotoDialog`.
                mPicChsDialog.show();
                break;
            case R.id.newtwopre_text_time:
                mDialogAll.show(getSupportFragmentManager(), "all");
                break;
            case R.id.newtwopre_btn_start:
                // The title must be non-blank, a cover must be chosen, and the time label must
                // differ from its exact placeholder text (spaces included), which is still shown
                // until `onDateSet` accepts a time.
                if(editTitle.getText().toString().trim().length()<=0||!uriTF
                        ||textTime.getText().toString().equals("    \u8bf7\u9009\u62e9\u76f4\u64ad\u65f6\u95f4 ")){
                    ToastUtils.showShort(this,"\u8bf7\u586b\u5199\u5b8c\u6574\uff01");
                    return;
                }else{
                    // An empty address stops the upload; the dialog's button opens this app's
                    // system settings.
                    if(ZzhtConstants.ADDRESS.equals("")){
                        prompDialog=new PromptBoxDialog(mContext,R.style.host_info_dlg,"\u83b7\u53d6\u5b9a\u4f4d\u5730\u5740\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u6743\u9650");
                        prompDialog.setCanceledOnTouchOutside(true);
                        prompDialog.show();
                        prompDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                            @Override
                            public void mOnButClick() {
                                JsonRes.getAppDetailSettingIntent(mContext);
                                prompDialog.dismiss();
                            }
                        });
                        return;
                    } else{
                        // Without config, `initShowGift` fetches it and its message 200 resumes at
                        // `uploadservice`; with config, the upload starts right away.
                        if(pzList==null){
                            initShowGift();
                        }else{
                            int size1=pzList.size();
                            // If several entries are named "static-server", the last one wins.
                            for(int i=0;i<size1;i++){
                                if(!StringUtils.isBlank(pzList.get(i).getName())){
                                    if(pzList.get(i).getName().equals("static-server")
                                            &&pzList.get(i).getUrls()!=null&&pzList.get(i).getUrls().size()>0){
                                        url_top=pzList.get(i).getUrls().get(0);
                                    }
                                }
                            }
                            uploadservice();
                        }
                    }
                }
                break;
            case R.id.ntl_img_share_sina:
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
            default:
                break;
        }
    }
    /**
     * GETs the domain list with app version and device id. On res_code 200 it stores the parsed
     * list in `pzList` and the shared `MySelfInfo` cache, then posts 200 so the upload continues
     * on the main thread.
     */
    private void initShowGift(){
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        HttpRequest.get("https://"+ZzhtConstants.ZZHTWAI+"/zzht/v1/api/domain/get_domains?app_version="+versionName+"&deviceId="+SplaActivity.strImei, requestParams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int resCode=jsonObject.getInt("res_code");
                    if(resCode==200){
                        String data=jsonObject.optString("datas");
                        pzList= JSON.parseArray(data,WLPZBean.class);
                        MySelfInfo.getInstance().setWlpzBeanList(pzList);
                        handler.sendEmptyMessage(200);
                    }else{
                        Toast.makeText(NewPreViewActivity.this,"\u7f51\u7edc\u6570\u636e\u8bf7\u6c42\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON or has no res_code is only logged, so no upload
                    // follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                Toast.makeText(NewPreViewActivity.this,"\u7f51\u7edc\u6570\u636e\u8bf7\u6c42\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Uses the same slide-out animation as the back image.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0,R.anim.base_slide_right_out);
    }

    /**
     * Formats the chosen time with seconds and the current time to the minute, and passes both to
     * `JsonRes.getTimes2`. The label is updated only when its result has no "-"; otherwise a toast
     * appears and the label keeps its old text.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        SimpleDateFormat sDateFormat2   =   new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
        String date2=sDateFormat2.format(new Date());
        String text=getDateToString(millseconds);
        if(JsonRes.getInstance(context).getTimes2(text,date2).indexOf("-")==-1){
            // The padding spaces stay in the label and are sent as part of `liveTime`.
            textTime.setText("   "+text+"   ");
        }else{
            Toast.makeText(context,"\u8bf7\u9009\u62e9\u4ee5\u540e\u7684\u65f6\u95f4",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the shared `sf`, giving "yyyy-MM-dd HH:mm:ss".
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * Builds a new formatter on each call, minute precision.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm",Locale.CHINA);
        return format.format(date);
    }

    /**
     * Releases what `onCreate` set up and resets shared state that outlives this instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mLocationClient.stop();
        list=null;
        goodImgList=null;
        // `pregoodsidList` is static, so without this clear the ids would carry into the next
        // instance.
        pregoodsidList.clear();
        if (handler != null) {
            // Drops any pending 200, 202 or 204 message so none runs after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        // Puts the global share type back to 0.
        CurLiveInfo.setShareType(0);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Toggles one of five share targets (type 0 to 4): all icons are reset, then tapping the
     * selected target deselects it ("zzht", share type 10, no share after upload), while tapping
     * another selects it and sets share type = type. For example, tapping QQ while "wxpyq" is
     * selected gives "qq" and type 3, which `share_` maps through `iconName[3]` to SHARE_MEDIA.QQ.
     */
    private void setSelect(int type){
        reseImages();
        switch (type){
            case 0:
                if(isClickShare.equals("sina")){
                    isClickShare="zzht";
                    imgShareSina.setImageResource(R.drawable.newtwo_share_sna_img_on2);
                    CurLiveInfo.setShareType(10);
                }else{
                    isClickShare="sina";
                    imgShareSina.setImageResource(R.drawable.newtwo_share_sna_img_onr2);
                    CurLiveInfo.setShareType(0);
                }
                break;
            case 1:
                if(isClickShare.equals("wx")){
                    isClickShare="zzht";
                    imgShareWX.setImageResource(R.drawable.newtwo_share_wx_img_on2);
                    CurLiveInfo.setShareType(10);
                }else{
                    isClickShare="wx";
                    imgShareWX.setImageResource(R.drawable.newtwo_share_wx_img_onr2);
                    CurLiveInfo.setShareType(1);
                }
                break;
            case 2:
                if(isClickShare.equals("wxpyq")){
                    isClickShare="zzht";
                    imgShareWQ.setImageResource(R.drawable.newtwo_share_wq_img_on2);
                    CurLiveInfo.setShareType(10);
                }else{
                    isClickShare="wxpyq";
                    imgShareWQ.setImageResource(R.drawable.newtwo_share_wq_img_onr2);
                    CurLiveInfo.setShareType(2);
                }
                break;
            case 3:
                if(isClickShare.equals("qq")){
                    isClickShare="zzht";
                    imgShareQQ.setImageResource(R.drawable.newtwo_share_qq_img_on2);
                    CurLiveInfo.setShareType(10);
                }else{
                    isClickShare="qq";
                    imgShareQQ.setImageResource(R.drawable.newtwo_share_qq_img_onr2);
                    CurLiveInfo.setShareType(3);
                }
                break;
            case 4:
                if(isClickShare.equals("qqkj")){
                    isClickShare="zzht";
                    imgShareQQKJ.setImageResource(R.drawable.newtwo_share_qqkj_img_on2);
                    CurLiveInfo.setShareType(10);
                }else{
                    isClickShare="qqkj";
                    imgShareQQKJ.setImageResource(R.drawable.newtwo_share_qqkj_img_onr2);
                    CurLiveInfo.setShareType(4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets every share icon to its unselected image before `setSelect` highlights one.
     */
    private void reseImages(){
        imgShareSina.setImageResource(R.drawable.newtwo_share_sna_img_on2);
        imgShareWX.setImageResource(R.drawable.newtwo_share_wx_img_on2);
        imgShareWQ.setImageResource(R.drawable.newtwo_share_wq_img_on2);
        imgShareQQ.setImageResource(R.drawable.newtwo_share_qq_img_on2);
        imgShareQQKJ.setImageResource(R.drawable.newtwo_share_qqkj_img_on2);
    }

    private TimePickerDialog mDialogAll;
    private Dialog proDialog,mPicChsDialog;
    /**
     * Static, so they survive a recreated activity: `prefileUri2` is the camera output or a
     * gallery placeholder, `precropUri` the crop output.
     */
    public static Uri prefileUri2,precropUri;// 原图与裁剪图的路径
    /**
     * Request codes: 100 camera, 200 gallery; the crop uses 10 directly.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;//表示相册图库的请求码
    /**
     * Last file made by `createCoverUri`, or the fixed history path. After a crop it points to the
     * crop output, which is the file that is uploaded.
     */
    private static File preoutputImage;
    /**
     * Goods ids as strings, index-aligned with `list`; public static, so other classes can reach
     * it.
     */
    public  static List<String> pregoodsidList=new ArrayList<>();
    /**
     * Bottom-anchored chooser as wide as the display; camera and library pick the source, and
     * every button closes the dialog.
     */
    private void initPhotoDialog() {
        mPicChsDialog = new Dialog(this, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.pic_choose);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth(); // 设置宽度
        mPicChsDialog.getWindow().setAttributes(lp);
        TextView camera = (TextView) mPicChsDialog.findViewById(R.id.chos_camera);
        TextView picLib = (TextView) mPicChsDialog.findViewById(R.id.pic_lib);
        TextView cancel = (TextView) mPicChsDialog.findViewById(R.id.btn_cancel);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }
        });
        picLib.setOnClickListener(new View.OnClickListener() {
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

    /**
     * @param type
     *            相机或者图库
     */
    private void getPicFrom(int type) {
        // IMAGE_STORE:表示相册图库的请求码
        // CAPTURE_IMAGE_CAMERA:表示相机照相的请求码
        switch (type) {
            // The camera writes the full image into the file behind `prefileUri2`, and the result
            // (code 100) crops that file.
            case CAPTURE_IMAGE_CAMERA:
                prefileUri2 = createCoverUri("");
                //调用系统的相机功能
                Intent intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, prefileUri2);
                // 启动带回调的activity
                startActivityForResult(intent_photo, CAPTURE_IMAGE_CAMERA);
                break;
            case IMAGE_STORE:
                // A file is created here too, but the gallery path comes from the returned intent
                // data in `onActivityResult`.
                prefileUri2 = createCoverUri("_select");
                //调用系统的相册
                Intent intent_album = new Intent(Intent.ACTION_GET_CONTENT);
                //指定开启系统相册的Type
                intent_album.setType("image/*");
                // The result arrives as IMAGE_STORE.
                startActivityForResult(intent_album, IMAGE_STORE);
                break;
            default:
                break;
        }
    }

    // 开始裁剪图片
    public void startPhotoZoom(Uri uri) {
        // Each crop gets a fresh output file; the count goes into the type argument.
        imgInt++;
        precropUri = createCoverUri("_crop"+imgInt);
        SxbLog.e("XIAO", "startPhotoZoom->url:" + uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是裁剪框宽高的比例
        intent.putExtra("aspectX", 900);
        // A 900 by 900 square cover is requested.
        intent.putExtra("aspectY", 900);
        intent.putExtra("outputX", 900);
        intent.putExtra("outputY", 900);
        // Data is not returned in the intent, so the JPEG lands only at `precropUri`.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, precropUri);
        intent.putExtra("outputFormat",  Bitmap.CompressFormat.JPEG.toString());
        // Handled by case 10 in `onActivityResult`.
        startActivityForResult(intent, 10); //requestCode:10
    }

    /**
     * The name comes only from the time to the second ("yyyyMMddHHmmss" + "_.jpg") under the
     * external storage root, so two calls in the same second give the same file. Without write
     * permission it asks for it (request code 2) and returns null; with permission it deletes any
     * file of that name, creates an empty one and returns its file Uri.
     */
    public Uri createCoverUri(String type) {
        String filename;
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss",Locale.CHINA).format(new Date());
        filename = timeStamp + "_.jpg";
        preoutputImage = new File(Environment.getExternalStorageDirectory(), filename);
        Uri imageUri = null;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        } else {
            try {
                if (preoutputImage.exists()) {
                    preoutputImage.delete();
                }
                preoutputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageUri = Uri.fromFile(preoutputImage);
        }
        return imageUri;
    }
    /**
     * Every result first goes to the Umeng API, which handles returns from share-client
     * authorization; the cases below run only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**使用第三方授权后 结果重返方法**/
        UMShareAPI.get(this).onActivityResult( requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Crops the photo the camera just wrote; `isCamera` lets 204 know the camera file
                // exists.
                case CAPTURE_IMAGE_CAMERA:
                    // 启动裁剪
                    isCamera=true;
                    startPhotoZoom(prefileUri2);
                    break;
                case IMAGE_STORE:
                    // Resolves the returned content Uri to a file path; a null path quietly ends
                    // the flow with no crop.
                    String path = UIUtils.getPath(this, data.getData());
                    isCamera=false;
                    if (path != null) {
                        SxbLog.d("sssd", "startPhotoZoom->path:" + path);
                        File file = new File(path);
                        startPhotoZoom(Uri.fromFile(file));
                    }
                    break;
                // Crop finished: the cropped file becomes the cover, and validation now passes.
                case 10:
                    Glide.with(context).load(precropUri.getPath()).into(imgFM);
                    uriTF=true;
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Posts the preview as multipart form data and routes the reply to `handler`. Ids are joined
     * with a trailing comma that is then cut: ["12","15"] gives "12,15," and then "12,15"; no
     * goods sends "".
     */
    private void uploadservice(){
        String goodsid;
        goodsids.setLength(0);
        if(pregoodsidList.size()>0){
            int size=pregoodsidList.size();
            for(int i=0;i<size;i++){
                goodsid=""+pregoodsidList.get(i);
                goodsids.append(goodsid+",");
            }
        }
        // Every callback below dismisses this progress dialog.
        proDialog=new Dialog(this,R.style.peogress_dialog);
        proDialog.setContentView(R.layout.progress_dialog);
        proDialog.show();
        RequestParams rparams=new RequestParams();
        rparams.addHeader("Content-Type","multipart/form-data");
        rparams.addHeader("Authorization","Bearer "+ MySelfInfo.getInstance().getToken());
        // The user id must be numeric, or `parseInt` throws before the request is sent.
        rparams.addFormDataPart("userId",Integer.parseInt( MySelfInfo.getInstance().getId()));
        String goodsId="";
        if(goodsids.toString().length()>0){
            goodsId=goodsids.toString().substring(0,goodsids.toString().length()-1);
        }
        rparams.addFormDataPart("goodsIds",goodsId);
        rparams.addFormDataPart("subject",editTitle.getText().toString().trim());
        // The title is sent as both subject and introduction.
        rparams.addFormDataPart("introduction",editTitle.getText().toString().trim());
        if(ZzhtConstants.ADDRESS.equals("")){
            rparams.addFormDataPart("address","\u83b7\u53d6\u5730\u5740\u5931\u8d25");
        }else{
            rparams.addFormDataPart("address",ZzhtConstants.ADDRESS);
        }
        rparams.addFormDataPart("liveTime",textTime.getText().toString());
        // The cover file sent is whatever `preoutputImage` points to: the crop output or the
        // history path.
        rparams.addFormDataPart("file",preoutputImage);
        rparams.addFormDataPart("coverImageRatio",BitmapUtil.getImgHwRadio(preoutputImage.getAbsolutePath()));
        HttpRequest.post("https://"+ ZzhtConstants.ZZHTWAI+"/zzht/v1/api/live/forecast?"+SplaActivity.URL_DEVICE_INFO, rparams, new StringHttpRequestCallback() {
            @Override
            protected void onSuccess(String s) {
                super.onSuccess(s);
                proDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int resCode = jsonObject.getInt("res_code");
                    // On 200, "datas" is the new live id. Share type 10 posts 204 (clean up and
                    // finish); any other type posts 202 carrying the id in arg1. A non-200 code
                    // leaves the page open with no message.
                    if(resCode==200) {
                        int datas=jsonObject.optInt("datas");
                        if(CurLiveInfo.getShareType()==10){
                            handler.sendEmptyMessage(204);
                        }else{
                            Message msg=new Message();
                            msg.what=202;
                            msg.arg1=datas;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                proDialog.dismiss();
                Log.i("sssd",msg+"\u8fd9\u662f\u521b\u5efa\u9884\u544a\u5931\u8d25\u8fd4\u56de");
            }
        });

    }

    /**
     * Bound to the main thread that creates the activity, so network callbacks pass work here by
     * message code: 200 config fetched, 202 upload done with sharing, 204 clean up and close.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //网络配置获取成功
                case 200:
                    // Mirrors the lookup in `onClick`, then continues the upload that was waiting
                    // for config.
                    int size = pzList.size();
                    for (int i = 0; i < size; i++) {
                        // 静态资源服务器
                        if (!StringUtils.isBlank(pzList.get(i).getName())) {
                            if (pzList.get(i).getName().equals("static-server")
                                    && pzList.get(i).getUrls() != null
                                    && pzList.get(i).getUrls().size() > 0) {
                                url_top = pzList.get(i).getUrls().get(0);
                            }
                        }
                    }
                    uploadservice();
                    break;
                case 202:
                    int share_id = msg.arg1;
                    // Share text must be ready before `share_` reads it; share type here is always
                    // 0 to 4 because type 10 never posts 202.
                    initShare(share_id);
                    /**执行分享**/
                    share_(CurLiveInfo.getShareType(), share_id);
                    break;
                case 204:
                    // A new cover deletes the crop file, plus the camera file when the camera was
                    // used; history mode deletes only the fixed-path file.
                    if(preHistoryLiveBean==null){
                        deleteFile(new File(precropUri.getPath()));
                        if(isCamera){
                            deleteFile(preoutputImage);
                        }
                    }else{
                        deleteFile(preoutputImage);
                    }
                    finish();  //关闭预览页面并删除图片
                    break;
                default:
                    break;
            }
        }
    };
    //分享用到的相关变量
    private String[] iconName = new String[] {"\u65b0\u6d6a\u5fae\u535a", "\u5fae\u4fe1\u597d\u53cb", "\u670b\u53cb\u5708", "QQ\u597d\u53cb","QQ\u7a7a\u95f4" };
    /**友盟相关的相关回调**/
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // 204 is only queued here, so `shareService` below still sees the activity as not
            // finishing.
            handler.sendEmptyMessage(204);
            Log.i("sssd",platform.toString()+"--\u5206\u4eab\u6210\u529f\u5566--");
            // Maps the platform to the channel key reported to the server.
            if(platform.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
                shareService("pyq");
            }else if(platform.equals(SHARE_MEDIA.WEIXIN)){
                shareService("wxhy");
            }else if(platform.equals(SHARE_MEDIA.QQ)){
                shareService("qqhy");
            }else if(platform.equals(SHARE_MEDIA.QZONE)){
                shareService("qqZone");
            }else if(platform.equals(SHARE_MEDIA.SINA)){
                shareService("weibo");
            }
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            /**友盟失败回调**/
            ToastUtils.showShort(NewPreViewActivity.this," \u5206\u4eab\u5931\u8d25\u5566");
            handler.sendEmptyMessage(204);
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            handler.sendEmptyMessage(204);
        }
    };
    private String strTitleBuff;

    /**根据网络配置组装分享内容**/
    private void initShare(int liveId) {
        if(pzList!=null){
            int size=pzList.size();
            for(int i=0;i<size;i++){
                if(pzList.get(i).getName().equals("foreshow-share")){
                    strTitle=editTitle.getText().toString().trim();
                    strTitleBuff=pzList.get(i).getSubtitle();
                    // Base share URL; `getShare1` appends the live id.
                    strUrl=pzList.get(i).getUrls().get(0);
                    strId=liveId+"";
                    strImgurl=preoutputImage.getPath();
                    if(!org.apache.commons.lang.StringUtils.isBlank(strTitleBuff)){
                        if(strTitleBuff.indexOf("{nickname}")!=-1){
                            strTitleBuff=strTitleBuff.replace("{nickname}",MySelfInfo.getInstance().getNickName()+"");
                        }
                    }
                    if(!org.apache.commons.lang.StringUtils.isBlank(strTitleBuff)){
                        if(strTitleBuff.indexOf("{address}")!=-1){
                            strTitleBuff=strTitleBuff.replace("{address}",ZzhtConstants.ADDRESS+"");
                        }
                    }
                    if(!org.apache.commons.lang.StringUtils.isBlank(strTitleBuff)){
                        if(strTitleBuff.indexOf("{title}")!=-1){
                            strTitleBuff=strTitleBuff.replace("{title}",editTitle.getText().toString().trim()+"");
                        }
                    }
                    strSubtitle=strTitleBuff;
                    Log.i("sssd",strImgurl+"----"+strSubtitle+"----"+strUrl+"---"+strTitle+"---");
                }
            }
        }else{
            // Without config it loads the locally stored list, caches it and shows a toast; the
            // share fields stay as they were.
            pzList=JsonRes.getInstance(this).getWLPZ();
            MySelfInfo.getInstance().setWlpzBeanList(pzList);
            Toast.makeText(this,"\u83b7\u53d6\u7f51\u7edc\u914d\u7f6e\u5931\u8d25\uff0c\u8bf7\u9000\u51fa\u9875\u9762\u91cd\u8bd5",Toast.LENGTH_SHORT).show();
        }
    }

    /***分享方法**/
    private void share_(int position, int live_id) {
        // `position` must be 0 to 4 to index `iconName`, and each entry maps to one SHARE_MEDIA
        // value.
        SHARE_MEDIA share_media = null;
        if (iconName[position].equals("\u670b\u53cb\u5708")) {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (iconName[position].equals("\u5fae\u4fe1\u597d\u53cb")) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else if (iconName[position].equals("QQ\u597d\u53cb")) {
            share_media = SHARE_MEDIA.QQ;
        } else if (iconName[position].equals("QQ\u7a7a\u95f4")) {
            share_media = SHARE_MEDIA.QZONE;
        } else if (iconName[position].equals("\u65b0\u6d6a\u5fae\u535a")) {
            share_media = SHARE_MEDIA.SINA;
        }
        // WeChat targets need the WeChat client and QQ targets the QQ client; if it is missing the
        // page closes with a toast. Sina has no check.
        if(share_media==SHARE_MEDIA.WEIXIN||share_media==SHARE_MEDIA.WEIXIN_CIRCLE){
            if(JsonRes.isWeixinAvilible(mContext)){
                getShare1(share_media, live_id);
            }else{
                ToastUtils.showShort(mContext,"\u8bf7\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                finish();
            }
        }else if(share_media==SHARE_MEDIA.QQ||share_media==SHARE_MEDIA.QZONE){
            if(JsonRes.isQQClientAvailable(mContext)){
                getShare1(share_media, live_id);
            }else{
                ToastUtils.showShort(mContext,"\u8bf7\u5b89\u88c5QQ\u5ba2\u6237\u7aef");
                finish();
            }
        }else{
            getShare1(share_media, live_id);
        }
    }
    /**分享方法*/
    public void getShare1(SHARE_MEDIA share_media, int live_id) {
        UMImage image1;
        if(preHistoryLiveBean==null){
            image1 = new UMImage(this, ImageUtils.getBitmap(new File(precropUri.getPath())));
        }else{
            image1 = new UMImage(this, preoutputImage);
        }
        if(share_media==SHARE_MEDIA.SINA){
            web  = new UMWeb(strUrl+live_id);  //网址连接
            web.setTitle(strTitle);  //设置标题
            web.setThumb(image1);  //缩略图
            new ShareAction(this).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
        }else{
            web  = new UMWeb(strUrl+live_id);  //网址连接
                web.setTitle(strTitle);  //设置标题
            web.setThumb(image1);  //缩略图
            web.setDescription(strSubtitle);  //描述内容
            new ShareAction(this).setPlatform(share_media).setCallback(umShareListener).withMedia(web).share();
        }
    }
    /**
     * Reports a finished share as JSON {"share":{"userId", "channel", "source":2}}; it is skipped
     * with no user id or while finishing, and the reply is only logged.
     */
    private void shareService(String type) {
        if(MySelfInfo.getInstance().getId()==null||isFinishing()){
            return;
        }
        RequestParams rp = new RequestParams();
        rp.addHeader("Authorization", "Bearer " + MySelfInfo.getInstance().getToken());
        rp.addHeader("Content-Type", "application/json");
        com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
        com.alibaba.fastjson.JSONObject content = new com.alibaba.fastjson.JSONObject();
        // The id must be numeric here as well, or `parseInt` throws.
        content.put("userId", Integer.parseInt(MySelfInfo.getInstance().getId()));
        content.put("channel", type);     //分享渠道
        content.put("source", 2);
        obj.put("share", content);
        rp.applicationJson(obj);
        String url ="https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/share/add";
        Log.i("sssd", obj.toString());
        JsonRes.getInstance(this).postServiceRes(rp, url, new JsonCallback() {
            @Override
            public void onSuccess(String string) {
                try {
                    Log.i("sssd", string.toString()+"----\u7528\u6237\u5206\u4eab\u63d0\u4ea4\u6210\u529f");
                    JSONObject object = new JSONObject(string);
                    int res_code = object.optInt("res_code");
                    if (res_code == 200) {
                    }else {
                        Log.i("sssd","\u5206\u4eab\u63d0\u4ea4 \u5931\u8d25 != 200");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String string) {
                Log.i("sssd", code + "--\u7528\u6237\u5206\u4eab\u63d0\u4ea4\u5931\u8d25--" +string);
            }
        });
    }

    /**删除文件**/
    public void deleteFile(File file) {
            if(file.exists()){
                file.delete();
                Log.i("sssd",file.getPath()+"----s\u5220\u9664\u6210\u529f");
            }else{
                Log.i("sssd","\u5220\u9664\u7684\u6587\u4ef6\u4e0d\u5b58\u5728");
            }
    }
}
