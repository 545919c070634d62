/*
 * Holds the details of the live room being entered in static fields, so one screen can set them
 * and another can read them without passing objects. Each value is shared across the process and
 * stays until it is overwritten. Setting a new room does not reset the other fields, so code that
 * enters a room must set every field it later reads. String fields start as "" rather than null,
 * so getters return non-null text unless a setter stored null.
 */
package com.tencent.qcloud.suixinbo.model;

import java.io.File;

/**
 * 当前直播间（或预告、回放）的信息，进入直播间前由列表页填写，直播页面读取。
 */
public class CurLiveInfo {

    private static String hostID = "";
    private static String hostName = "";
    private static String hostAvator = "";
    private static String imID = "";
    private static String liveId = "";
    private static String liveTitle = "";
    /**
     * title and liveTitle are separate fields with their own setters; setting one leaves the other
     * unchanged.
     */
    private static String title = "";
    private static String playUrl = "";
    private static String imgurl = "";
    private static String address = "";
    private static String introduction = "";
    private static String goodsid = "";
    private static String yishou = "";
    /**
     * These ints are 0 until their setters run.
     */
    private static int roomNum;
    private static int members;
    private static int admires;
    private static int shareType;
    /** 0 表示不是从正在运行的主页打开的，返回时需要重新打开 MainActivity */
    private static int isIntent;
    private static boolean isTimAv;
    private static File outputImage;

    public static String getHostID() {
        return hostID;
    }

    public static void setHostID(String hostID) {
        CurLiveInfo.hostID = hostID;
    }

    /**
     * An integer host id is stored as its decimal text, so 1024 becomes "1024" and getHostID
     * always returns a String.
     */
    public static void setHostID(int hostID) {
        CurLiveInfo.hostID = String.valueOf(hostID);
    }

    public static String getHostName() {
        return hostName;
    }

    public static void setHostName(String hostName) {
        CurLiveInfo.hostName = hostName;
    }

    public static String getHostAvator() {
        return hostAvator;
    }

    public static void setHostAvator(String hostAvator) {
        CurLiveInfo.hostAvator = hostAvator;
    }

    public static String getImID() {
        return imID;
    }

    public static void setImID(String imID) {
        CurLiveInfo.imID = imID;
    }

    public static String getLiveId() {
        return liveId;
    }

    public static void setLiveId(String liveId) {
        CurLiveInfo.liveId = liveId;
    }

    public static String getLiveTitle() {
        return liveTitle;
    }

    public static void setLiveTitle(String liveTitle) {
        CurLiveInfo.liveTitle = liveTitle;
    }

    public static String getTitle() {
        return title;
    }

    public static void setTitle(String title) {
        CurLiveInfo.title = title;
    }

    public static String getPlayUrl() {
        return playUrl;
    }

    public static void setPlayUrl(String playUrl) {
        CurLiveInfo.playUrl = playUrl;
    }

    public static String getImgurl() {
        return imgurl;
    }

    public static void setImgurl(String imgurl) {
        CurLiveInfo.imgurl = imgurl;
    }

    public static String getAddress() {
        return address;
    }

    public static void setAddress(String address) {
        CurLiveInfo.address = address;
    }

    public static String getIntroduction() {
        return introduction;
    }

    public static void setIntroduction(String introduction) {
        CurLiveInfo.introduction = introduction;
    }

    public static String getGoodsid() {
        return goodsid;
    }

    public static void setGoodsid(String goodsid) {
        CurLiveInfo.goodsid = goodsid;
    }

    public static void setYishou(String yishou) {
        CurLiveInfo.yishou = yishou;
    }

    public static void setRoomNum(int roomNum) {
        CurLiveInfo.roomNum = roomNum;
    }

    public static void setMembers(int members) {
        CurLiveInfo.members = members;
    }

    public static void setAdmires(int admires) {
        CurLiveInfo.admires = admires;
    }

    public static int getShareType() {
        return shareType;
    }

    public static void setShareType(int shareType) {
        CurLiveInfo.shareType = shareType;
    }

    public static int getIsIntent() {
        return isIntent;
    }

    public static void setIsIntent(int isIntent) {
        CurLiveInfo.isIntent = isIntent;
    }

    public static void setIsTimAv(boolean isTimAv) {
        CurLiveInfo.isTimAv = isTimAv;
    }

    public static void setOutputImage(File outputImage) {
        CurLiveInfo.outputImage = outputImage;
    }
}
