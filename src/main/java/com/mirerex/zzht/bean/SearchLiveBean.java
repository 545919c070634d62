/*
 * Holds one live search hit as flat fields: the live itself, a nested StreamEntity, and the
 * anchor's details copied onto the same object instead of into a nested user type.
 */
package com.mirerex.zzht.bean;

/**
 * A live found by the live search, with its anchor (user*); isVod 1 for a recording, userRole
 * 0 for a plain user.
 */
public class SearchLiveBean {
    private int liveId;
    private String subject;
    private String coverImagePath;
    /**
     * An int flag, and values other than 0 and 1 are kept unchanged. Compare it to 1 rather than
     * treating any nonzero value as true.
     */
    private int isVod;
    /**
     * A StreamEntity reference that is null unless set; check it before reading its members.
     */
    private StreamEntity stream;
    private int userId;
    private String userNickName;
    private String userIcon;
    private String userAddress;
    /**
     * Defaults to 0 when unset, which reads the same as a plain user. A missing role therefore
     * cannot be told apart from role 0.
     */
    private int userRole;

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public int getIsVod() {
        return isVod;
    }

    public void setIsVod(int isVod) {
        this.isVod = isVod;
    }

    public StreamEntity getStream() {
        return stream;
    }

    public void setStream(StreamEntity stream) {
        this.stream = stream;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }
}
