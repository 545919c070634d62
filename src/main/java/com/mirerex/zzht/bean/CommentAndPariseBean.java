/*
 * Holds two public int counts, one of unread comments and one of unread likes.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class CommentAndPariseBean implements Serializable {
    public int noReadCommentCount;
    public int noReadLikeCount;
}
