/*
 * Groups a name, a nav string and a list of Imginfo entries as public fields.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

public class HomeActivityObjBean implements Serializable {

    public String name;
    public String nav;
    public List<Imginfo> imginfo;
}
