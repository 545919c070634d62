/*
 * Hosts a four-page purchase flow in a bottom sheet over a Baidu map that follows the user's
 * location. The pages sit in a ViewPager: home, input, confirm and wait, in that order. Each page
 * is cast to MyBuyFragmentTab so the host can read its measured height and set the sheet's peek
 * height from it, clamped so the sheet never covers the top 80dp of the screen. The host also
 * passes data between pages: the goods name goes to the confirm and wait pages, and a new demand
 * id goes to the wait page, which is then shown. It also handles the top buttons: back,
 * customer-service chat, order list and re-locate.
 */
package com.mirerex.zzht.fragment.mybuy;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.adapter.FragmentAdapter;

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
import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.BaseFragment;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.activity.mybuy.MyBuyDemandListActivity;
import com.mirerex.zzht.bean.imbean.IMListNewBean;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ToastUtils;
import com.mirerex.zzht.utils.ZZSharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MyBuyFragmentNew extends BaseFragment implements MyBuyHomeFragment.OnLayoutComplete {

    @BindView(R.id.linear_layout)
    ViewPager linearLayout;
    @BindView(R.id.map_view)
    MapView mMapView;
    /**
     * Resource ids kept alongside the pages; nothing in this class reads them.
     */
    private int[] fragmentId = {R.layout.fragment_mypay_info, R.layout.fragment_my_pay_input, R.layout.fragment_my_pay_info, R.layout.fragment_my_pay_wait};
    private MyBuyImportFragment myBuyImportFragment;
    private MyBuyWaitFragment myBuyWaitFragment;
    /**
     * Bottom-sheet behaviour of the pager. Its peek height is recomputed whenever the page or that
     * page's height changes.
     */
    private BottomSheetBehavior<ViewPager> behavior;
    private BaiduMap mBaiduMap;
    private UiSettings mUiSettings;
    private int screenHeight;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the selected page, kept by onPageSelected. initBehavior reads it to pick the page
     * whose height to use.
     */
    private int position;
    /**
     * One-shot page to return to on back; -1 means none, so back steps to the previous page
     * instead.
     */
    private int lastPosition = -1;
    private String goodsName;
    private LocationClient mLocationClient;
    private int demandId;
    private MyBuyConfirmFragment myBuyConfirmFragment;
    private MyBuyConfirmFragment.OnPaySuccess onPaySuccess;
    /**
     * True when the fragment was opened with arguments. Back from the wait page then closes the
     * activity instead of stepping back.
     */
    private boolean isBack;

    public int getDemandId() {
        return demandId;
    }

    public void setOnPaySuccess(MyBuyConfirmFragment.OnPaySuccess onPaySuccess) {
        this.onPaySuccess = onPaySuccess;
    }

    /**
     * Also tells the pay-success listener (the wait page, once initViewNew has run) and jumps to
     * the wait page at index 3.
     */
    public void setDemandId(int demandId) {
        this.demandId = demandId;
        if (onPaySuccess != null) {
            onPaySuccess.onPaySuccess(demandId);
            setViewpagerCurrentItem(3);
        }
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Forwards the name to the confirm and wait pages once they exist, so both show the same
     * goods.
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
        if (myBuyConfirmFragment != null) {
            myBuyConfirmFragment.onSetGoodsName(goodsName);
            myBuyWaitFragment.onSetGoodsName(goodsName);
        }
    }

    @Override
    public int getConvertViewNew() {
        return R.layout.activity_my_pay;
    }

    /**
     * Switches the current page's sheet between minimised and full: isFlag true shrinks the peek
     * height to 30dp. Otherwise it uses the page height, capped at screen height minus 80dp. For
     * example, with screen 1920px and dip2px(80)=240, a 1500px page gives 1500, and an 1800px page
     * gives 1680.
     */
    public void initBehavior(boolean isFlag) {
        MyBuyFragmentTab fragment = (MyBuyFragmentTab) fragments.get(position);
        // Hiding and then collapsing again makes the sheet settle at the new peek height.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        behavior.setPeekHeight(isFlag ? DisplayUtil.dip2px(getContext(), 30) : screenHeight > fragment.getHeight() + DisplayUtil.dip2px(getContext(), 80) ? fragment.getHeight() : screenHeight - DisplayUtil.dip2px(getContext(), 80));
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // When minimising the input page, the keyboard is closed so it does not stay open over a
        // hidden form.
        if (linearLayout.getCurrentItem() == 1 && isFlag) myBuyImportFragment.closeKeybord();
        // The toggle's selected state becomes the opposite of the mode just applied, so the next
        // tap reverses it.
        fragment.setSwitch(!isFlag);
    }

    @Override
    public void initViewNew() {
        screenHeight = DisplayUtil.getScreenHeight(getContext());
        behavior = BottomSheetBehavior.from(linearLayout);
        // Any state change is forced back to collapsed, so a drag can never leave the sheet
        // expanded or hidden.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        // Wiring between pages: the input page reports searches to the home page and goods names
        // to the confirm page. The wait page becomes the pay-success listener.
        MyBuyHomeFragment myBuyHomeFragment = MyBuyHomeFragment.newInstance(this);
        myBuyImportFragment = MyBuyImportFragment.newInstance();
        myBuyImportFragment.setOnSearchHistory(myBuyHomeFragment);
        myBuyConfirmFragment = MyBuyConfirmFragment.newInstance(this);
        myBuyWaitFragment = MyBuyWaitFragment.newInstance(demandId, this);
        myBuyImportFragment.setOnSetGoodsName(myBuyConfirmFragment);
        setOnPaySuccess(myBuyWaitFragment);
        fragments.add(myBuyHomeFragment);
        fragments.add(myBuyImportFragment);
        fragments.add(myBuyConfirmFragment);
        fragments.add(myBuyWaitFragment);
        linearLayout.setAdapter(new FragmentAdapter(getChildFragmentManager(), fragments));
        // A limit of 4 keeps all four pages alive, so their measured heights and input survive
        // page switches.
        linearLayout.setOffscreenPageLimit(4);
        linearLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MyBuyFragmentNew.this.position = position;
                MyBuyFragmentTab fragment = (MyBuyFragmentTab) fragments.get(position);
                // A height of 0 means the page has not been measured yet. The previous peek height
                // is kept until onLayoutComplete supplies the real one.
                if (fragment.getHeight() != 0) {
                    if (screenHeight
                            > fragment.getHeight() + DisplayUtil.dip2px(getContext(), 80)) {
                        behavior.setPeekHeight(fragment.getHeight());
                    } else {
                        behavior.setPeekHeight(screenHeight - DisplayUtil.dip2px(getContext(), 80));
                    }
                }
                behavior.setHideable(true);
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A non-zero demand id means an existing demand is being shown, so the flow opens straight
        // on the wait page.
        if (demandId != 0) {
            setViewpagerCurrentItem(3);
        }
    }

    public void setViewpagerCurrentItem(int position) {
        linearLayout.setCurrentItem(position);
    }

    /**
     * Records where back should return to. When the target is the input page, it first prepares
     * its edit field.
     */
    public void setViewpagerCurrentItem(int position, int lastPosition) {
        if (position == 1) {
            myBuyImportFragment.setEditText();
        }
        this.lastPosition = lastPosition;
        linearLayout.setCurrentItem(position);
    }

    @Override
    public void initDataNew() {
        initMap();
        // Any arguments at all mark the screen as opened for a specific demand. A missing
        // "demandId" defaults to 0, meaning none.
        Bundle arguments = getArguments();
        if (arguments!=null){
            isBack = true;
            demandId = arguments.getInt("demandId", 0);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_customer_service, R.id.iv_order, R.id.iv_location})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back order: close the input page's keyboard first. On the wait page opened with
            // arguments, finish. Otherwise use the one-shot lastPosition, then the previous page,
            // and finish from page 0.
            case R.id.iv_back:
                if (linearLayout.getCurrentItem() == 1) {
                    myBuyImportFragment.closeKeybord();
                }
                if (linearLayout.getCurrentItem()==3&&isBack){
                    getActivity().finish();
                    return;
                }
                if (lastPosition != -1) {
                    setViewpagerCurrentItem(lastPosition);
                    lastPosition = -1;
                }else if (linearLayout.getCurrentItem() - 1 >= 0) {
                    setViewpagerCurrentItem(linearLayout.getCurrentItem() - 1);
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.iv_customer_service:
                // The cached service id is compared with the user's own id so a service account
                // cannot open a chat with itself.
                String mCacheId = ZZSharePreferencesUtils.getStringSPMsg(getActivity(), "service_id", "12073");
                if (MySelfInfo.getInstance().getId().equals(mCacheId)) {
                    ToastUtils.showShort(getContext(), "您不能和自己私聊");
                    return;
                }
                IMListNewBean mIMListNewBean = MySelfInfo.getInstance().mIMListNewBean;
                if (mIMListNewBean == null || mIMListNewBean.getCustomerService() == null || mIMListNewBean.getCustomerService().size() == 0) {
                    ToastUtils.showShort(getContext(), getString(R.string.str_is_customer_service));
                    return;
                }
                Intent intent = new Intent(getContext(), ChatActivity.class);
                // Indexing with ranDom - 1 needs setRandom to return a value from 1 to the list
                // size. The chat goes to one randomly chosen service agent.
                int ranDom = JsonRes.setRandom(mIMListNewBean.getCustomerService().size());
                intent.putExtra("identify", mIMListNewBean.getCustomerService().get(ranDom - 1).getUserId() + "");
                intent.putExtra("leftImg", mIMListNewBean.getCustomerService().get(ranDom - 1).getServiceImgUrl());
                intent.putExtra("nickname", mIMListNewBean.getCustomerService().get(ranDom - 1).getServiceName());
                startActivity(intent);
                break;
            case R.id.iv_order:
                Intent intent1 = new Intent(getActivity(), MyBuyDemandListActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_location:
                // mLocationClient is null after onDestroyView, so a late tap does nothing.
                if (mLocationClient != null) {
                    mLocationClient.restart();
                }
                break;
        }
    }

    /**
     * Fixes the map to a flat, non-rotating view at zoom 18. It shows the user marker in following
     * mode and starts a location client whose fixes move the marker and pan the map.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mUiSettings = mBaiduMap.getUiSettings();
        mUiSettings.setRotateGesturesEnabled(false);//禁用旋转手势
        mUiSettings.setOverlookingGesturesEnabled(false);//禁用俯视手势
        mUiSettings.setCompassEnabled(false);//指南针图层
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18.0f));
        mMapView.showScaleControl(false);
        mMapView.setLogoPosition(LogoPosition.logoPostionRightTop);
        // Zoom controls are placed only after the map loads, 50dp from the right edge and 150dp
        // from the bottom, using full screen size.
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Point point = new Point();
                point.offset(DisplayUtil.getScreenWidth(getContext()) - DisplayUtil.dip2px(getContext(), 50), DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.dip2px(getContext(), 150));
                mMapView.setZoomControlsPosition(point);
            }
        });
        MyLocationConfiguration myLocationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false, BitmapDescriptorFactory.fromResource(R.mipmap.user_location), 0, 0);
        mBaiduMap.setMyLocationConfiguration(myLocationConfiguration);
        mBaiduMap.setMyLocationEnabled(true);
        mLocationClient = new LocationClient(getContext());
        mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Fixes arriving after the view is gone, or empty fixes, are dropped.
                if (location == null || mMapView == null) {
                    return;
                }
                // The marker direction is a fixed 100, not the device heading; accuracy comes from
                // the fix radius.
                MyLocationData locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        .direction(100).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll);
                // Each fix pans the map to centre on the user, keeping the current zoom.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Requests Baidu's BD-09 latitude/longitude coordinates, matching the map's own system.
        option.setCoorType("bd09ll"); // 设置坐标类型
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    /**
     * Called with a page's measured height. It is ignored when the height is zero or the reporting
     * page is not the one on screen, so a background page cannot resize the sheet.
     */
    @Override
    public void onLayoutComplete(int height, int pagerType) {
        if (height == 0) return;
        if (linearLayout.getCurrentItem() != pagerType) return;
        behavior.setPeekHeight(height);
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void onDestroyView() {
        // Stops location updates before the view goes, and nulls the client so later callbacks and
        // taps see it as gone.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result 200 carries a new demand id. -1 marks a missing extra and is ignored; any
            // other value goes through setDemandId, which opens the wait page.
            case 100:
                switch (resultCode) {
                    case 200:
                        if (data != null) {
                            int demandId = data.getIntExtra("demandId", -1);
                            if (demandId != -1) {
                                setDemandId(demandId);
                            }
                        }
                        break;
                }
                break;
            case 2333:
                switch (resultCode) {
                    // This result code makes every page reload its address through initAddress.
                    case 23331:
                        if (fragments != null) {
                            for (Fragment fragment : fragments) {
                                if (fragment instanceof MyBuyFragmentTab) {
                                    ((MyBuyFragmentTab) fragment).initAddress();
                                }
                            }
                        }
                        break;
                }
                break;
        }
    }
}
