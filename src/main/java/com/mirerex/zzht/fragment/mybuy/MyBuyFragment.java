/*
 * Collects a buying request, meaning what the user wants, remarks and an optional photo, and posts
 * it through MyBuyHelper. Replies arrive through the BaseNewCallback methods by type code: 1
 * brings seller and buyer counts, 2 brings recommended requests for a two-per-row ticker, and 3
 * brings the posted request's id. onCreateView creates the helper before initView fires requests 1
 * and 2. It then starts a worker thread that writes a QR image to filePath, which initRelease
 * sends when no photo was picked. A Baidu map follows the device location from creation until
 * onDestroyView.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.QavsdkApplication;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.views.LoginActivity;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.mybuy.MyBuyDemandActivity;
import com.mirerex.zzht.bean.MyBuyAllDemand;
import com.mirerex.zzht.bean.MyBuyBean;
import com.mirerex.zzht.bean.MyBuySerllerReleaseBean;
import com.mirerex.zzht.bean.ReleaseSuccessBean;
import com.mirerex.zzht.utils.ARouterUtils;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.KeyBoardUtils;
import com.mirerex.zzht.utils.QRCodeUtil;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ui.ChongZhiDialog;
import com.mirerex.zzht.utils.ui.PromptBoxDialog;
import com.mirerex.zzht.utils.view.UPMarqueeView;
import com.mirerex.zzht.zzhtpresenters.MyBuyHelper;
import com.mirerex.zzht.zzhtpresenters.viewinface.BaseNewCallback;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.EventBus;

public class MyBuyFragment extends BaseFragment implements View.OnClickListener, BaseNewCallback {

    private View              view;
    /**
     * Request code for the photo picker; onActivityResult matches the reply by this value.
     */
    private static final int  photoResult = 123;
    private ArrayList<String> listPhotos  = new ArrayList<>();
    private Context           mContext;
    private File              imageFile;
    /**
     * Image URL copied from a recommended request by setData and passed to postRelease; cleared
     * when the user picks a photo of their own and after a successful post.
     */
    private String            imgUrl      = "";
    private BaseTopLayout     topLayout;
    private UPMarqueeView     upMarqueeView;
    private FrameLayout       topFrameView;
    private TextView          textSellerNum, textReleaseNum;
    private MyBuyHelper       myBuyHelper;
    private List<MyBuySerllerReleaseBean> sellerList  = new ArrayList<>();
    private List<MyBuyAllDemand>          demandList  = new ArrayList<>();
    private EditText          editWant, editRemarks;
    private ImageView         imgAdd, imgClose;
    private Button            btnRelease;
    private LinearLayout      linClose;
    private CommonAdapter     adapter;
    /**
     * Paging for request 2: intStart stays 0 in this class, so each page replaces demandList, and
     * a page shorter than intAmount (20) marks the end.
     */
    private int               intStart    = 0;
    private int               intAmount   = 20;
    private boolean           isRequest;
    /**
     * Layout mode read by initView: 0 shows topFrameView, 3 shows topLayout without its back
     * button, and any other value shows topLayout. setData and onSuccess also pick their event
     * codes by whether it is 0.
     */
    private int               intFramyout = 1;
    private boolean           isEnd       = false;
    /**
     * Set when a post is blocked by a missing token and the login screen is opened.
     */
    private boolean           isLogin     = false;
    /**
     * Ticker rows built by setView and handed to upMarqueeView; setView appends to this list.
     */
    private List<View>        views       = new ArrayList<>();
    /**
     * Per-user QR image path built in initFile.
     */
    private String            filePath;
    private MapView           mMapView;
    private BaiduMap          mBaiduMap;
    private UiSettings        mUiSettings;
    private LocationClient    mLocationClient;
    private String            position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for the JsonRes event calls, which run after the view exists.
        mContext = getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.my_pay, container, false);
        myBuyHelper = new MyBuyHelper(getActivity(),this);
        initView();
        initFile();
        return view;
    }

    /**
     * initView reads the mode while the view is created, so calling this later does not change the
     * layout. It does change the event codes used by later posts.
     */
    public void setFramlayout(int type){
        intFramyout =type;
    }
    private void initFile(){
        // Creates the ZZHT folder under external storage so the QR writer has a directory to write
        // into.
        File path1 = new File(Environment.getExternalStorageDirectory().getPath()+"/ZZHT");
        if (!path1.exists()){
            path1.mkdirs();
        }
         // The name carries the current user's id; for id 42 the path ends in /ZZHT/img_42.jpg.
         filePath = Environment.getExternalStorageDirectory().getPath() + "/ZZHT/img_"+MySelfInfo.getInstance().getId()+".jpg";
        // Runs off the main thread. initRelease checks later whether the file exists, so an
        // unfinished or failed write shows up as the permission prompt.
        new Thread(runAddEwmImg).start();
    }
    Runnable runAddEwmImg = new Runnable() {
        @Override
        public void run() {
            //生成二维码、在二维码中间添加图像
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
            // Writes a 400 by 400 QR code for the text "zzht" with the app icon in the middle, to
            // filePath. getActivity() is read on the worker thread; nothing is written if the
            // fragment has detached by then.
            QRCodeUtil.createQRImage("zzht",400, 400,bitmap, filePath);
        }
    };

    private void initView() {
        topLayout = (BaseTopLayout) view.findViewById(R.id.my_buy_release_toplayout);
        topLayout.setOnRightClickLitener(new BaseTopLayout.OnRightClickLitener() {
            @Override
            public void onRightClick() {
                // The route is stored in MySelfInfo first and then read back for the navigation
                // call.
                MySelfInfo.getInstance().setStrArouter("/activity/MyBuyDemandListActivity");
                ARouterUtils.onIntent(MySelfInfo.getInstance().getStrArouter());
            }
        });
        topLayout.setOnBackClickListener(new BaseTopLayout.OnBackClickListener() {
            @Override
            public void onBackClick() {
                // Hides the keyboard for both fields before finishing, so it does not stay up over
                // the previous screen.
                KeyBoardUtils.closeKeybord(editWant, getContext());
                KeyBoardUtils.closeKeybord(editRemarks, getContext());
                getActivity().overridePendingTransition(0, R.anim.base_slide_right_out);
                getActivity().finish();
            }
        });
        upMarqueeView = (UPMarqueeView) view.findViewById(R.id.my_buy_release_text_upmarquee);
        textReleaseNum = (TextView) view.findViewById(R.id.my_buy_release_text_num);
        topFrameView = (FrameLayout) view.findViewById(R.id.my_buy_top_framelayout);
        textSellerNum = (TextView) view.findViewById(R.id.my_buy_text_sellernum);
        editWant = (EditText) view.findViewById(R.id.my_pay_want);
        imgAdd = (ImageView) view.findViewById(R.id.my_buy_img);
        editRemarks = (EditText) view.findViewById(R.id.my_pay_remarks);
        btnRelease = (Button) view.findViewById(R.id.my_pay_release);
        linClose = (LinearLayout) view.findViewById(R.id.my_buy_lin_close);
        imgClose = (ImageView) view.findViewById(R.id.my_buy_img_close);
        mMapView = (MapView) view.findViewById(R.id.map_view);
        linClose.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        imgAdd.setOnClickListener(this);
        btnRelease.setOnClickListener(this);
        // Both requests start before the map is set up; their results come back through
        // onSuccess(int, List) with codes 1 and 2.
        myBuyHelper.getSellerAndRelease();
        myBuyHelper.getRecommendList(intStart,intAmount);
        if (intFramyout==0){
            topFrameView.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
        }else if (intFramyout==3){
            topFrameView.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            topLayout.setBackGone();
        }
        else {
            topFrameView.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
        }
        initMap();
    }
    /**
     * Fixes the map at zoom 18 and turns off rotation, tilt and the compass. It turns on the
     * location layer and starts a LocationClient with GPS and bd09ll coordinates. onDestroyView
     * stops that client.
     */
    private void initMap(){
        mBaiduMap = mMapView.getMap();
        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setRotateGesturesEnabled(false);
        mUiSettings.setOverlookingGesturesEnabled(false);
        mUiSettings.setCompassEnabled(false);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
        mMapView.showScaleControl(false);
        //不显示缩放比例尺  
        Point point = new Point();
        point.offset(0, 0);
        mMapView.setLogoPosition(LogoPosition.logoPostionRightTop);
        mMapView.setZoomControlsPosition(point);
        // FOLLOWING mode keeps the map centred on the location data. The false turns off the
        // direction arrow, the marker comes from user_location, and both accuracy-circle colours
        // are zero.
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING,false, BitmapDescriptorFactory.fromResource(R.mipmap.user_location),0,0);
        mBaiduMap.setMyLocationConfiguration(myLocationConfiguration);
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(getContext());
        BDAbstractLocationListener listener = new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(final BDLocation location) {
                // onDestroyView sets mMapView to null, so a fix delivered after that returns here
                // without touching the map.
                if(location==null||mMapView==null){
                    return;
                }
                // Keeps the latest address text from each fix.
                position = location.getAddrStr();
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                // Moves the location marker, then animates the camera to the same coordinates, so
                // each fix recentres the map.
                mBaiduMap.setMyLocationData(locData);
                LatLng ll = new LatLng(location.getLatitude(),location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        };
        mLocationClient.registerLocationListener(listener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Fills the header counts for code 1 or builds and shows the ticker for code 2; any other code
     * does nothing.
     */
    private void initData(int intType) {
        switch (intType) {
            case 1:
                if (!sellerList.isEmpty()) {
                    // Only entries named seller_num and buyer_num are used; if a name repeats, the
                    // last entry sets the text.
                    for (int i = 0; i < sellerList.size(); i++) {
                        if (sellerList.get(i).getName().equals("seller_num")) {
                            SpannableString spanString = new SpannableString(getString(R.string.str_global) + sellerList.get(i).getValue() + getString(R.string.str_global_seller));
                            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.tabhost_text_color));
                            // The coloured span starts at index 2 and covers the value's digits.
                            // For value 1234 the span is 2 to 6, which colours the number placed
                            // right after a two-character prefix string.
                            spanString.setSpan(span, 2, ("" + sellerList.get(i).getValue()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textSellerNum.setText(spanString);
                        } else if (sellerList.get(i).getName().equals("buyer_num")) {
                            SpannableString spanString = new SpannableString(getString(R.string.str_already) + sellerList.get(i).getValue() + getString(R.string.str_release_demand));
                            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.tabhost_text_color));
                            spanString.setSpan(span, 2, ("" + sellerList.get(i).getValue()).length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textReleaseNum.setText(spanString);
                        }
                    }
                }
                break;
            case 2:
                setView();
                // The whole row list is handed to the ticker at once, after every pair has been
                // built.
                upMarqueeView.setViews(views);
                break;
        }
    }

    /**
     * Builds one ticker row per pair of requests by stepping i by 2. With 5 requests the rows hold
     * items (0,1), (2,3) and (4), and the last row's second half is hidden.
     */
    private void setView() {
        for (int i = 0; i < demandList.size(); i += 2) {
            // Copied into a final local so each row's click listeners keep their own index; the
            // second button uses position + 1.
            final int position = i;
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.my_buy_up_layout, null);
            TextView tv1Name = (TextView) moreView.findViewById(R.id.all_demand_text_name);
            TextView tv2Name = (TextView) moreView.findViewById(R.id.all_demand_text_name2);
            CircleImageView cirImg1 = (CircleImageView) moreView.findViewById(R.id.all_demand_img_head);
            CircleImageView cirImg2 = (CircleImageView) moreView.findViewById(R.id.all_demand_img_head2);
            TextView tvTitle1 = (TextView) moreView.findViewById(R.id.all_demand_text_title);
            TextView tvTitle2 = (TextView) moreView.findViewById(R.id.all_demand_text_title2);
            moreView.findViewById(R.id.all_demand_text_metoo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setData(position);// 我要同款
                }
            });
            moreView.findViewById(R.id.all_demand_text_metoo2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setData(position + 1);// 我要同款
                }
            });
            // Masks the nickname to its first character plus "* *:", so "Sam" shows as "S* *:". An
            // empty nickname or a null buyer leaves the layout's default text.
            if (demandList.get(i).getBuyer() != null && demandList.get(i).getBuyer().getNickname().length() > 0) {
                String strName = demandList.get(i).getBuyer().getNickname().substring(0, 1) + "* *:";
                tv1Name.setText(strName);
            }
            if (demandList.get(i).getBuyer() != null) {
                GlideUtils.loadHeadImage(getActivity(), demandList.get(i).getBuyer().getIcon(), cirImg1);
            }
            tvTitle1.setText(demandList.get(i).getName());
            // The second half is filled only when item i + 1 exists; otherwise it is hidden, so
            // its me-too button cannot be pressed with an out-of-range index.
            if (demandList.size() > i + 1) {
                if (demandList.get(i + 1).getBuyer() != null && demandList.get(i + 1).getBuyer().getNickname().length() > 0) {
                    String strName = demandList.get(i + 1).getBuyer().getNickname().substring(0, 1) + "* *:";
                    tv2Name.setText(strName);
                }
                if (demandList.get(i + 1).getBuyer() != null) {
                    GlideUtils.loadHeadImage(getActivity(), demandList.get(i + 1).getBuyer().getIcon(), cirImg2);
                }
                tvTitle2.setText(demandList.get(i + 1).getName());
            } else {
                moreView.findViewById(R.id.all_demand_lin2).setVisibility(View.GONE);
            }
            views.add(moreView);
        }
    }

    /**
     * Copies a recommended request into the form for the me-too action. It logs an event whose
     * codes depend on the layout mode, fills the name and remarks, and puts the cursor after the
     * name. It shows the item's image or a placeholder and keeps the image URL for the next post.
     */
    private void setData(int postion) {
        if (intFramyout == 0) {
            JsonRes.getInstance(mContext).onUserWantBuy(0, 110, 11030);// 我想买为用户行为
        } else {
            JsonRes.getInstance(mContext).onUserWantBuy(0, 120, 12020);
        }
        editRemarks.setText(demandList.get(postion).getRemark());
        editWant.setText(demandList.get(postion).getName());
        editWant.setSelection(demandList.get(postion).getName().length());
        if (!StringUtils.isBlank(demandList.get(postion).getImg())) {
            GlideUtils.loadImage(getActivity(), demandList.get(postion).getImg(), imgAdd);
        } else {
            Glide.with(getActivity()).load(R.drawable.img_ugc_pic).into(imgAdd);
        }
        imgUrl = demandList.get(postion).getImg();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_buy_lin_close:
            case R.id.my_buy_img_close:
                // Close only posts a MyBuyBean event on the default EventBus; whatever hides this
                // view subscribes to it.
                EventBus.getDefault().post(new MyBuyBean());
                break;
            case R.id.my_buy_img:
                // Allows one photo with the camera option and preselects the current choice; the
                // result returns to this fragment with request code 123.
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setSelected(listPhotos).start(getActivity(), this, photoResult);
                break;
            case R.id.my_pay_release:
                // A want field that is blank after trimming shows a prompt and sends nothing.
                if (editWant.getText().toString().trim().length() == 0) {
                    ChongZhiDialog chongZhiDialog = new ChongZhiDialog(getActivity(), R.style.zbdialog, "请输入您的需求");
                    chongZhiDialog.show();
                } else {
                    // A blank token, or the literal text "null", counts as logged out; the user
                    // goes to login and this tap sends nothing.
                    if (StringUtils.isBlank(MySelfInfo.getInstance().getToken()) || MySelfInfo.getInstance().getToken().equals("null")){
                        inInttentLogin();
                        isLogin = true;
                    }else {
                        initRelease();
                    }
                }
                break;
        }
    }

    private void inInttentLogin(){
        Intent intent = new Intent(getActivity(),LoginActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_up, 0);
    }
    /**
     * Picks the file to upload. A picked photo comes first with fileType 0; otherwise the
     * generated QR file is used with fileType 1 when it exists. If neither applies, a dialog
     * offers the app's settings page, and imageFile keeps the missing path with fileType 0. The
     * request is sent in every branch.
     */
    private void initRelease(){
        int fileType = 0;
        if (!listPhotos.isEmpty()) {
            imageFile = new File(listPhotos.get(0));
        } else {
            imageFile = new File(filePath);
            if (imageFile.isFile() && imageFile.exists()){
                fileType = 1;
            }else {
                final PromptBoxDialog prompDialog = new PromptBoxDialog(getActivity(), R.style.host_info_dlg, "请检查文件存储权限，请开启");
                prompDialog.setCanceledOnTouchOutside(true);
                prompDialog.show();
                prompDialog.setmOnButClickLister(new PromptBoxDialog.OnButClickLister() {
                    @Override
                    public void mOnButClick() {
                        JsonRes.getAppDetailSettingIntent(QavsdkApplication.getContext());
                        prompDialog.dismiss();
                    }
                });
            }
        }
        // The progress dialog opened here is closed by onSuccess or onError.
        onShowProdialog();
        myBuyHelper.postRelease(editWant.getText().toString().trim(), editRemarks.getText().toString().trim(), imageFile,fileType, imgUrl);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled, so cancelling the picker keeps the earlier photo and
        // imgUrl.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case photoResult:// 图片回调
                    listPhotos.clear();
                    // Takes the picker's list in place of the old one. A non-empty pick clears
                    // imgUrl so the user's own photo replaces any image copied by setData, and
                    // shows a preview.
                    listPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (!listPhotos.isEmpty()) {
                        imgUrl = "";
                        Glide.with(getActivity()).load(listPhotos.get(0)).into(imgAdd);
                    }
                    break;
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the fragment's resume and pause passed on to it.
        mMapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    @Override
    public void onDestroyView() {
        // Stops location updates and the location layer before destroying the map. mMapView is
        // then set to null, which makes any late location callback return early.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the last file that was sent when it is the generated QR image; a picked photo
        // is left in place. After a successful release the field is already null, so nothing is deleted.
        if (imageFile != null && imageFile.getPath().equals(filePath)) {
            JsonRes.deleteFile(imageFile);
        }
    }
    /**
     * Handles code 3, the release reply: the JSON string is parsed with fastjson into
     * ReleaseSuccessBean, and a null result shows a toast. The dialog is closed first for any
     * code.
     */
    @Override
    public void onSuccess(int typeCode, Object string) {
        onDismisProDialog();
        if (typeCode == 3) {
            ReleaseSuccessBean successBean = JSON.parseObject((String) string, ReleaseSuccessBean.class);
            if (successBean != null) {
                if (intFramyout == 0) {
                    // 后台用户行为数据统计
                    JsonRes.getInstance(mContext).onUserWantBuy(successBean.getId(), 110, 11010);// 发布需求成功为用户行为

                } else {
                    // 后台用户行为数据统计
                    JsonRes.getInstance(mContext).onUserWantBuy(successBean.getId(), 120, 12010);// 发布需求成功为用户行为

                }
                // Resets the form after a successful post and opens the new request's detail page.
                // The demand list and the ticker views are kept, so a row's me-too still works.
                imgUrl = "";
                editRemarks.setText("");
                editWant.setText("");
                Glide.with(getActivity()).load(R.drawable.img_ugc_pic).into(imgAdd);
                imageFile = null;
                Intent intent = new Intent(getActivity(), MyBuyDemandActivity.class);
                intent.putExtra("demandId", successBean.getId());
                getActivity().startActivity(intent);
            } else {
                ToastUtils.showShort(getActivity());
            }
        }
    }
    /**
     * List replies: code 1 replaces the counts and redraws the header; code 2 stores a page of
     * recommended requests and rebuilds the ticker.
     */
    @Override
    public void onSuccess(int typeCode, List list) {
        switch (typeCode){
            case 1:
                sellerList = list;
                initData(typeCode);
                break;
            case 2:
                // With intAmount 20, a page of 12 items sets isEnd; a full page of 20 leaves it
                // false.
                if(list.size()<intAmount){
                    isEnd = true;
                }
                if(intStart==0)
                {
                    // The old list object is emptied and then replaced by the helper's list; later
                    // pages would be appended instead.
                    demandList.clear();
                    demandList = list;
                }else{
                    demandList.addAll(list);
                }
                isRequest = true;
                initData(typeCode);
                break;
        }
    }
    /**
     * Errors from any request only close the progress dialog; the form keeps its contents so the
     * user can retry.
     */
    @Override
    public void onError(int errCode, String string) {
        onDismisProDialog();
    }

}
