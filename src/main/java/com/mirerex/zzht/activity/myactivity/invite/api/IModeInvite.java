/*
 * Model contract for fetching the current user's invite counts, answered through a
 * RequestDataListener.
 */
package com.mirerex.zzht.activity.myactivity.invite.api;

import android.content.Context;

import com.mirerex.zzht.activity.myactivity.invite.RequestDataListener;

/**
 * 描述：请求网络数据模型倾听接口
 */
public interface IModeInvite {

    void getInviteData(Context context, RequestDataListener listener);

}
