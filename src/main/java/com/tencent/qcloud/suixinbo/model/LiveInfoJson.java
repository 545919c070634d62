/*
 * A plain holder for one live room's host id, IM group id and live id, each a String that stays
 * null until its setter runs.
 */
package com.tencent.qcloud.suixinbo.model;

/**
 * 一个直播间：主播、IM 群和直播 id（退出房间时交给 EnterQuiteRoomView.QuiteRoomComplete）
 */
public class LiveInfoJson {

    private String hostId;
    private String imId;
    private String liveId;

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
