/*
 * Writes goodsId then goodImg into a Parcel, and CREATOR reads them back in that order to rebuild
 * the object.
 */
package com.mirerex.zzht.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goods item picked to go with a recorded video: its id and image. Parcelable, as the picked
 * list travels between the record screens as a parcelable list extra ("select_goods").
 */
public class SelectGoodBean implements Parcelable {
    private int goodsId;
    private String goodImg;

    public SelectGoodBean() {
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them: the int first, then the
     * string. Swapping either side corrupts the restored object.
     */
    protected SelectGoodBean(Parcel in) {
        goodsId = in.readInt();
        goodImg = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild objects from a Parcel, so it must stay
     * public static final and be named CREATOR.
     */
    public static final Creator<SelectGoodBean> CREATOR = new Creator<SelectGoodBean>() {
        @Override
        public SelectGoodBean createFromParcel(Parcel in) {
            return new SelectGoodBean(in);
        }

        @Override
        public SelectGoodBean[] newArray(int size) {
            return new SelectGoodBean[size];
        }
    };

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(goodsId);
        dest.writeString(goodImg);
    }
}
