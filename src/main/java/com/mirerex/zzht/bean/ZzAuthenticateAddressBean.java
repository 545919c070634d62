/*
 * A serializable address record with public fields and no methods, so callers read and write the
 * fields directly and nothing validates them.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class ZzAuthenticateAddressBean implements Serializable {

    public int id;
    public String postcode;// 邮编
    public String address;// 地址
    public String createTime;// 创建地址的时间
    /**
     * Held as a String, so the listed states must be compared as text, not as ints.
     */
    public String status;// 客报单状态：0-没有处理，1-库房已经收到客报单，2-清关完毕 , 3-配货丢件或破损，4-配货邮寄，5-未上传身份证号码
    public String mobile;// 手机号
    public String consignee;
}
