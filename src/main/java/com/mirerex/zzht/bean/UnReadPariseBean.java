/*
 * A serializable record made only of public fields: string ids, long logTime and remainderTime,
 * int isRead, count and type, and nested UserDTO, CommentBean and LiveBean objects that stay null
 * unless assigned.
 */
package com.mirerex.zzht.bean;

import com.mirerex.zzht.bean.selectgoods.UserDTO;

import java.io.Serializable;

public class UnReadPariseBean implements Serializable {
    public String id;
    public String commentsId;
    public String userId;
    public long logTime;
    public int isRead;
    public int count;
    public int type;
    public UserDTO userDTO;
    public CommentBean comment;
    public LiveBean live;
    public String liveId;
    public long remainderTime;
}
