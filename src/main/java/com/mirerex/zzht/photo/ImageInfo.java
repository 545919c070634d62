/*
 * Plain holder of two URL strings with getters and setters; both start null until set.
 */
package com.mirerex.zzht.photo;

import java.io.Serializable;

/**
 * One picture of a preview gallery: the thumbnail shown in lists and the big picture shown full
 * screen. Handed to the preview screens in a Bundle, so it is Serializable.
 */
public class ImageInfo implements Serializable {

    /**
     * Being Serializable, every field must stay serializable too, or placing the list in the
     * Bundle fails.
     */
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

}
