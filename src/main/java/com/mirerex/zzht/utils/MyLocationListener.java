/*
 * Turns missing Address fields into empty strings, tries getCity when the address gives no city,
 * and writes all four globals together only after the empty check.
 */
package com.mirerex.zzht.utils;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位结果的全局接收者：把得到的地址存进 ZzhtConstants，开播、发预告、上传用户地址时读它们：
 * ADDRESSCountry、ADDRESSCity、ADDRESS（"国家,城市"）和 mLatLong（"经度,纬度"）。
 * 没有地址的结果（定位失败）不改已存的值。
 */
public class MyLocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        Address address = location.getAddress();
        String country = address != null && address.country != null ? address.country : "";
        String city = address != null && address.city != null ? address.city : "";
        if (city.length() == 0 && location.getCity() != null) {
            city = location.getCity();
        }
        if (country.length() == 0 && city.length() == 0) {
            return;
        }
        ZzhtConstants.ADDRESSCountry = country;
        ZzhtConstants.ADDRESSCity = city;
        // Country "A" and city "B" give "A,B", and "A" with an empty city gives "A", so the comma
        // appears only between two non-empty parts.
        ZzhtConstants.ADDRESS = country.length() > 0 && city.length() > 0 ? country + "," + city : country + city;
        // Longitude comes before latitude, and the doubles are turned into text by plain string
        // concatenation.
        ZzhtConstants.mLatLong = location.getLongitude() + "," + location.getLatitude();
    }
}
