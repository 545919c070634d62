/*
 * Checks the current user's status with a GET to the applyfor status path ending in the user's id,
 * reported through a UserStatusEvent.
 */
package com.mirerex.zzht.utils.net.api.userpermission;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.mirerex.zzht.utils.UUIDGenerator;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.net.NetApi;
import com.mirerex.zzht.utils.net.event.UserStatusEvent;

public class UserRoleImpl implements UserPermissionApi{


    @Override
    public void checkUserRole() {
        final String URL=ZzhtConstants.ZZHTHTTP+"/zzht/v1/api/live/applyfor/status/"+ MySelfInfo.getInstance().getId();
        String eventId=UUIDGenerator.getUUID();
        // reqGetData only accepts a BaseDataEvent, so UserStatusEvent must be one; params are
        // null.
        NetApi.getInstance().reqGetData(URL,null,new UserStatusEvent(eventId));
    }
}
