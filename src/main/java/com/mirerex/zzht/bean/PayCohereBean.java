/*
 * Exposes a record's id, goods id, status, float creation date and participant counts as public
 * fields, with no accessors or checks.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class PayCohereBean implements Serializable {
    public int id;
    public int goodsId;
    public int status;
    public float createDate;
    public int participantsCount;
    public int maxParticipants;
}
