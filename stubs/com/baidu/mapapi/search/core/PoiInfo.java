// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.PoiInfo (SDK not served): one
// point of interest of a search answer; Parcelable, as the app passes lists of them in intents.
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo implements Parcelable {
    public String name;
    public String uid;
    public String address;
    public String city;
    public LatLng location;
    /** Distance in metres from the search centre, 0 when not known. */
    public int detail;

    public PoiInfo() {
    }

    protected PoiInfo(Parcel in) {
        name = in.readString();
        uid = in.readString();
        address = in.readString();
        city = in.readString();
        location = in.readParcelable(LatLng.class.getClassLoader());
        detail = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(uid);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeParcelable(location, flags);
        dest.writeInt(detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoiInfo> CREATOR = new Creator<PoiInfo>() {
        @Override
        public PoiInfo createFromParcel(Parcel in) {
            return new PoiInfo(in);
        }

        @Override
        public PoiInfo[] newArray(int size) {
            return new PoiInfo[size];
        }
    };
}
