/*
 * Adapts an instant-messaging user profile (TIMUserProfile) to the ProfileSummary interface. Name,
 * avatar URL, identifier and remark are read straight from the wrapped profile on each call, while
 * the selection flag is kept locally.
 */
package com.mirerex.zzht.bean.imbean;

import android.content.Context;

import com.QavsdkApplication;
import com.tencent.TIMUserProfile;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.iminterface.ProfileSummary;

public class FriendProfile implements ProfileSummary {

    private TIMUserProfile profile;
    /**
     * Defaults to false and changes only through setIsSelected; the wrapped profile is never
     * touched.
     */
    private boolean isSelected;

    public FriendProfile(TIMUserProfile profile){
        this.profile = profile;
    }

    /**
     * Returns the same drawable for every friend, whatever the profile holds.
     */
    @Override
    public int getAvatarRes() {
        return R.drawable.ic_news;
    }

    @Override
    public String getAvatarUrl() {
        return profile.getFaceUrl();
    }

    @Override
    public String getName() {
        return profile.getNickName();
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void onClick(Context context) {

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String getIdentify() {
        return this.profile.getIdentifier();
    }

    public String getRemark(){
        return this.profile.getRemark();
    }

    /**
     * Returns the first entry of the profile's friend group list, or the localized default group
     * name from the application context when the list is empty. A friend in several groups is
     * reported under only the first one.
     */
    public String getGroupName(){
        return profile.getFriendGroups().size() == 0 ? QavsdkApplication.getContext().getString(R.string.default_group_name) : profile.getFriendGroups().get(0);
    }
}
