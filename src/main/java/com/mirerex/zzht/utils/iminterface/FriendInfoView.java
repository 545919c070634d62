package com.mirerex.zzht.utils.iminterface;

import com.tencent.TIMUserProfile;

import java.util.List;

/**
 * 好友资料界面接口类
 */
public interface FriendInfoView {
    /**
     * 展示用户信息
     */
    void showUserInfo(List<TIMUserProfile> list);
}
