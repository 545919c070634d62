/*
 * Event that carries a live id and a like count, both changeable through setters. The constructor
 * sets only the live id, so getLikeNum returns 0 until setLikeNum is called.
 */
package com.mirerex.zzht.utils.net.event;

import com.mirerex.zzht.utils.net.base.BaseEvent;

public class LikeEvent extends BaseEvent {

    private int liveId;
    private int likeNum;

    public LikeEvent(String uuid, int liveId) {
        super(uuid);
        this.liveId = liveId;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }
}
