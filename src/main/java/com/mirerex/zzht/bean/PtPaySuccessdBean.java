/*
 * Groups public fields for a group-buy payment result: remaining time, participation flag, user
 * count, avatars, the cohere record and one goods entry.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class PtPaySuccessdBean implements Serializable {
    public float remainingTime;//剩余时间
    public int isParticipants;//是否参与拼团(0否1是)
    public int cohereGoodsCount;//参与拼团的用户数量
    public List<String> cohereUsers;//参与拼团用户头像
    public PayCohereBean cohere;
    public NewCommBean goods;//同精选推荐商品
}
