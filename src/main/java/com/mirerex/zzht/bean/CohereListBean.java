/*
 * Wraps a list of CohereBean entries in one public field that stays null until assigned.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class CohereListBean implements Serializable {
    public List<CohereBean> cohereList;
}
