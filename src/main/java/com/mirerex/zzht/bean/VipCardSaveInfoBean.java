/*
 * A serializable pair of public name and price strings. Its only constructor needs both, and price
 * is kept as text rather than as a number.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

public class VipCardSaveInfoBean implements Serializable{

    public String name;
    public String price;

    public VipCardSaveInfoBean(String name,String price){
        this.name = name;
        this.price = price;
    }
}
