/*
 * Describes a profile summary exposing a name, description, avatar URL or resource, identifier and
 * click handling.
 */
package com.mirerex.zzht.utils.iminterface;

import android.content.Context;

/**
 * 个人资料摘要信息
 */
public interface ProfileSummary {
    String getName();
    String getDescription();
    String getAvatarUrl();
    int getAvatarRes();
    String getIdentify();
    void onClick(Context activity);
}
