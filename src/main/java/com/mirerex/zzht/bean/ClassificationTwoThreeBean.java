/*
 * Models a catalog tree under one top catalog: parentCatalog is the top node, each SubCatalogsBean
 * in subCatalogs is a second-level node, and each of those holds its own list of
 * FMClassificationOneBean as the third level. Both lists start empty rather than null, so a reader
 * can iterate them without a null check unless a setter stores null. The outer class is not
 * Serializable, but both nested classes are, so only the nodes can travel as Serializable extras.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The second and third catalog levels under one first-level catalog (parentCatalog).
 */
public class ClassificationTwoThreeBean {
    /**
     * Unlike the lists, this is null until set, so readers of the top catalog must check it first.
     */
    private ParentCatalogBean parentCatalog;
    /**
     * The getter returns this same list without copying it, so changes made through it change the
     * bean.
     */
    private List<SubCatalogsBean> subCatalogs = new ArrayList<>();

    public ClassificationTwoThreeBean() {
    }

    public ParentCatalogBean getParentCatalog() {
        return parentCatalog;
    }

    public void setParentCatalog(ParentCatalogBean parentCatalog) {
        this.parentCatalog = parentCatalog;
    }

    public List<SubCatalogsBean> getSubCatalogs() {
        return subCatalogs;
    }

    public void setSubCatalogs(List<SubCatalogsBean> subCatalogs) {
        this.subCatalogs = subCatalogs;
    }

    /**
     * The first-level catalog: its picture (img) and the link the picture opens (goUrl).
     */
    public static class ParentCatalogBean implements Serializable {
        private int id;
        private String name = "";
        private String img = "";
        private String goUrl = "";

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGoUrl() {
            return goUrl;
        }

        public void setGoUrl(String goUrl) {
            this.goUrl = goUrl;
        }
    }

    /**
     * A second-level catalog with its third-level catalogs.
     */
    public static class SubCatalogsBean implements Serializable {
        private int id;
        private String name = "";
        private String img = "";
        /**
         * Reuses FMClassificationOneBean for the third level, so a leaf can be passed directly to
         * code that takes that type.
         */
        private List<FMClassificationOneBean> subCatalogs = new ArrayList<>();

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<FMClassificationOneBean> getSubCatalogs() {
            return subCatalogs;
        }

        public void setSubCatalogs(List<FMClassificationOneBean> subCatalogs) {
            this.subCatalogs = subCatalogs;
        }
    }
}
