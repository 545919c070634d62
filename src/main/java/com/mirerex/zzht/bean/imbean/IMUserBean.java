/*
 * Carries the data object of a user card message, filled by key name through fastjson's
 * toJavaObject. Renaming setUserAdress would stop the userAdress key from mapping and leave the
 * field null.
 */
package com.mirerex.zzht.bean.imbean;

/**
 * 聊天里用户名片消息的数据（自定义消息 MsgType 21）：userId、userName、userIcon 和所在地 userAdress（键名照消息里的拼写）。
 */
public class IMUserBean {

    private String userId; // 用户id
    private String userName; // 昵称
    private String userIcon; // 头像
    private String userAdress; // 所在地

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserAdress() {
        return userAdress;
    }

    public void setUserAdress(String userAdress) {
        this.userAdress = userAdress;
    }
}
