// Stand-in for the Baidu Location SDK's com.baidu.location.Address (SDK not served): the
// structured address of a fix (BDLocation.getAddress()).
package com.baidu.location;

public class Address {
    public final String country;
    public final String province;
    public final String city;
    public final String district;
    public final String street;
    public final String address;

    public Address(String country, String province, String city, String district, String street, String address) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.address = address;
    }
}
