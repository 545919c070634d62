/*
 * Contract for asking the server about the current user's role.
 */
package com.mirerex.zzht.utils.net.api.userpermission;

public interface UserPermissionApi {
    /**
     * 检测用户权限
     */
    void checkUserRole();

}
