/*
 * Reads the seller and address extras once in onCreate, fills the header views, then starts a
 * Baidu location client whose callback moves the user's location marker and centres the map on
 * each fix. The route button joins the address fields into a destination and hands it to Baidu Map
 * if isInstalledApk reports it, else to Amap, else shows a toast. The map view field also marks
 * the screen's lifetime: onDestroy clears it, so location callbacks that arrive late return early.
 */
package com.mirerex.zzht.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.fragment.GoodsTopFragment;
import com.mirerex.zzht.utils.BaseTopLayout;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ToastUtils;

/**
 * 商家地址路线：opened from a goods page's seller address with "name", "icon", "addressName"
 * (the address as written), "address" (province, city and district run together), "city" and
 * "detail" (street and number). Shows the seller and the address, locates the user on the map,
 * and plans the route in an installed map app (Baidu Map, else Amap) from here to the address.
 */
public class RoutePlanDemo extends BaseActivity implements View.OnClickListener {

    /**
     * These package names are used both for the isInstalledApk check and for setPackage, so the
     * route intent opens only in that app.
     */
    private static final String BAIDU_MAP = "com.baidu.BaiduMap";
    private static final String GAODE_MAP = "com.autonavi.minimap";

    private BaseTopLayout mTopLayout;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvRoute;
    private LocationClient mLocationClient;

    /**
     * Each of these extras may be null; the views and the route fall back to empty strings instead
     * of failing.
     */
    private String address;
    private String city;
    private String detail;
    private String name;
    private String icon;
    private String addressName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_plan);
        Intent intent = getIntent();
        address = intent.getStringExtra("address");
        city = intent.getStringExtra("city");
        detail = intent.getStringExtra("detail");
        name = intent.getStringExtra("name");
        icon = intent.getStringExtra("icon");
        addressName = intent.getStringExtra("addressName");
        // initView must run first, because initLocation's callback uses mBaiduMap, which initView
        // takes from the map view.
        initView();
        initLocation();
    }

    private void initView() {
        mTopLayout = (BaseTopLayout) findViewById(R.id.route_plan_title);
        mMapView = (MapView) findViewById(R.id.route_plan_map);
        ivIcon = (ImageView) findViewById(R.id.route_plan_icon);
        tvName = (TextView) findViewById(R.id.route_plan_name);
        tvAddress = (TextView) findViewById(R.id.route_plan_address);
        tvRoute = (TextView) findViewById(R.id.route_plan_go);
        tvRoute.setOnClickListener(this);
        mTopLayout.setOnBackClickListener(new BaseTopLayout.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
                overridePendingTransition(0, R.anim.base_slide_right_out);
            }
        });

        tvName.setText(name == null ? "" : name);
        tvAddress.setText(addressName == null ? "" : addressName);
        GlideUtils.loadHeadImage(this, icon, ivIcon);

        mBaiduMap = mMapView.getMap();
        // Needed so that setMyLocationData in the location callback draws the marker.
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showScaleControl(false);
    }

    /**
     * 定位当前位置，地图以它为中心
     */
    private void initLocation() {
        // The client gets the application context rather than the activity, and onDestroy stops
        // it.
        mLocationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // Coordinates are requested as bd09ll, the type fed straight to the Baidu map view below
        // without conversion.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Guards against a null fix and against callbacks that arrive after onDestroy has
                // set mMapView to null.
                if (location == null || mMapView == null) {
                    return;
                }
                MyLocationData data = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .build();
                mBaiduMap.setMyLocationData(data);
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                // Every fix recentres the map at zoom 16, so a user who pans away is pulled back
                // on the next update.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(latLng).zoom(16f).build()));
            }
        });
        mLocationClient.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.route_plan_go:
                toRoute();
                break;
        }
    }

    /**
     * 路线规划：从当前位置到商家地址，交给已安装的地图应用
     */
    private void toRoute() {
        // Null parts count as empty: address "A" with detail null gives "A", and if both are null
        // the string is empty and the button does nothing.
        String destination = (address == null ? "" : address) + (detail == null ? "" : detail);
        if (TextUtils.isEmpty(destination)) {
            return;
        }
        Intent intent;
        if (GoodsTopFragment.isInstalledApk(this, BAIDU_MAP)) {
            // No origin is sent. The city goes in as region, the mode is driving, and every value
            // is URI-encoded.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=" + Uri.encode(destination)
                    + "&region=" + Uri.encode(city == null ? "" : city) + "&mode=driving"));
            intent.setPackage(BAIDU_MAP);
        } else if (GoodsTopFragment.isInstalledApk(this, GAODE_MAP)) {
            // Amap gets the app name as sourceApplication and the same destination as dname.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=" + Uri.encode(getString(R.string.app_name))
                    + "&dname=" + Uri.encode(destination) + "&dev=0&t=0"));
            intent.setPackage(GAODE_MAP);
        } else {
            ToastUtils.showShort(this, "请先安装百度地图或高德地图");
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The client is stopped before the map view is destroyed, and the map view field is
        // cleared last so that a callback already in flight sees null.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }
}
