/*
 * Exposes its data as public fields with no accessors or defaults, so its object fields stay null
 * until assigned.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class CohereBean implements Serializable {
    public UserDTOEntity userDTO;
    public String cohereId;
    public String userId;
    public String icon;
    public int maxParticipants;
    public int remainingCount;//剩余人数
    public long remainingTime;//时间
}
