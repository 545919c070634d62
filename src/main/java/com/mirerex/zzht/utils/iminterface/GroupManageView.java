package com.mirerex.zzht.utils.iminterface;

/**
 * 群管理界面接口类
 */
public interface GroupManageView {
}
