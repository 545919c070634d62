// Stand-in for the Tencent IM SDK 2.x class com.tencent.TIMUserProfile (SDK not served): a user's profile as kept by the in-process IM store.
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMUserProfile {
    private final String identifier;
    private final String nickName;
    private final String faceUrl;
    private final String remark;
    private final List<String> friendGroups;

    TIMUserProfile(String identifier, String nickName, String faceUrl, String remark, List<String> friendGroups) {
        this.identifier = identifier;
        this.nickName = nickName == null ? "" : nickName;
        this.faceUrl = faceUrl == null ? "" : faceUrl;
        this.remark = remark == null ? "" : remark;
        this.friendGroups = new ArrayList<>(friendGroups);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getFriendGroups() {
        return friendGroups;
    }
}
