/*
 * Pairs a CatalogBean with a display string; the no-argument constructor leaves show_content empty
 * and bean null.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;

/**
 * 商品类目
 */

public class CommodityCatalogBean implements Serializable {
    private String show_content = "";
    private CatalogBean bean;
    public CommodityCatalogBean(){}
    /**
     * The parameters come bean first and text second, the reverse of the field order.
     */
    public CommodityCatalogBean(CatalogBean bean, String showContent){
        this.bean = bean ;
        show_content = showContent;
    }
    public CatalogBean getBean() {
        return bean;
    }

    public void setBean(CatalogBean bean) {
        this.bean = bean;
    }

    public String getShow_content() {
        return show_content;
    }

    public void setShow_content(String show_content) {
        this.show_content = show_content;
    }
}
