/*
 * Keeps one top-level catalogue entry as an id and name plus a list of child entries. Each child
 * is a nested SubCatalogsEntity with only its own id and name, so the tree is two levels deep and
 * a child holds no link back to its parent.
 */
package com.mirerex.zzht.bean;

import java.util.List;

/**
 * A seller's top goods catalogue with its sub catalogues.
 */
public class SellGoodsClassfiyBean {
    private int id;
    private String name;
    /**
     * Null when never set, so callers must check it before iterating; an empty list means the
     * entry has no children.
     */
    private List<SubCatalogsEntity> subCatalogs;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SubCatalogsEntity> getSubCatalogs() {
        return subCatalogs;
    }

    public void setSubCatalogs(List<SubCatalogsEntity> subCatalogs) {
        this.subCatalogs = subCatalogs;
    }

    /**
     * A sub catalogue.
     */
    public static class SubCatalogsEntity {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
