/*
 * Represents a comment as public fields, including a subComments list and a superiorComment link
 * of the same type, so one comment can point to others.
 */
package com.mirerex.zzht.bean;

import com.mirerex.zzht.bean.selectgoods.UserDTO;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    public String id;
    public String liveId;
    public LiveBean live;
    public String parentId;
    public String userId;
    public String content;
    public int isReply;
    public int recommend;
    public int likeCount;
    public int status;
    public long createTime;
    public long remainderTime;//发表后的剩余时间
    public boolean deleted;
    public int type;
    public boolean like;
    /**
     * The element type is CommentBean itself, so replies can nest to any depth, and Java
     * serialization writes every comment reachable through these links.
     */
    public List<CommentBean> subComments;
    public UserDTO parentUserDTO;
    public UserDTO userDTO;
    public CommentBean superiorComment;
    public int read;


}
