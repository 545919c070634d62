/*
 * Serves as an event object that describes a playback change. Each constructor sets eventType plus
 * one payload: a media position, a string, a goods count with a string, or a duration. One
 * constructor sets only the button-state flag. Fields that a constructor does not set keep their
 * defaults (0, empty string, false), so receivers must know from eventType which payload is
 * filled. Unlike most of its neighbours it is not Serializable, and it has no no-argument
 * constructor.
 */
package com.mirerex.zzht.bean;

public class PlayBackEventBus {
    /** 主要事件类型*/
    private  int eventType=0;
    /** 视频播放的当前位置*/
    private  int mediaPostion=0;
    /** 商品个数*/
    private int goodsNum=0;
    /** 视频总时间*/
    private long mediaDuration=0;
    /** 字符类型的回调*/
    private String eventStr="";

    /** 是否需要改变播放暂停的按钮的状态*/

    private boolean changeBtState=false;
    /** 当前播放的时间*/
    private long mCurrPosition;

    public boolean isChangeBtState() {
        return changeBtState;
    }

    public void setChangeBtState(boolean changeBtState) {
        this.changeBtState = changeBtState;
    }

    public int getMediaPostion() {
        return mediaPostion;
    }

    public void setMediaPostion(int mediaPostion) {
        this.mediaPostion = mediaPostion;
    }



    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }
/**
 * Sets only eventType. Position, goods count and duration stay 0, and eventStr stays empty.
 */
public  PlayBackEventBus(int eventType){
    this.eventType=eventType;
}
public  PlayBackEventBus(int eventType,int mediaPostion){
    this.eventType=eventType;
    this.mediaPostion=mediaPostion;
}

    public String getEventStr() {
        return eventStr;
    }

    public void setEventStr(String eventStr) {
        this.eventStr = eventStr;
    }

    public PlayBackEventBus(int eventType, String eventStr){
        this.eventType=eventType;
        this.eventStr=eventStr;
    }
    public PlayBackEventBus(int eventType, int goodsNum, String eventStr){
        this.eventType=eventType;
        this.goodsNum=goodsNum;
        this.eventStr=eventStr;
    }
    /**
     * The only constructor that leaves eventType at 0, so an event built this way carries just the
     * button flag.
     */
    public PlayBackEventBus(boolean changeBtState){
        this.changeBtState=changeBtState;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    /**
     * No constructor sets mCurrPosition; only setCurrPosition does, so it reads 0 until then.
     */
    public long getCurrPosition() {
        return mCurrPosition;
    }

    public void setCurrPosition(long mCurrPosition) {
        this.mCurrPosition = mCurrPosition;
    }
    /**
     * Taking a long second argument keeps this overload apart from the (int, int) one. A call such
     * as new PlayBackEventBus(3, 500) picks the mediaPostion constructor, while new
     * PlayBackEventBus(3, 500L) lands here. The final modifier only stops the parameter from being
     * reassigned inside the body.
     */
    public  PlayBackEventBus(int eventType, final long mediaDuration){
        this.eventType=eventType;
        this.mediaDuration=mediaDuration;
    }

    public long getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(long mediaDuration) {
        this.mediaDuration = mediaDuration;
    }


}
