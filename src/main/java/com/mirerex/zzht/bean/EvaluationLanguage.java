/*
 * A Serializable review record that holds a list of ImgsBean photos and a UserDTOEntity for the
 * author.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One buyer's review of a goods: text, size bought, photos, reviewer and time (epoch
 * milliseconds, 0 when unknown).
 */
public class EvaluationLanguage implements Serializable {
    private String content = "";
    private String goodsSize = "";
    private long createTime;
    /**
     * Unlike the strings, this starts null, so a review without a photo list returns null rather
     * than an empty list.
     */
    private List<ImgsBean> imgs;
    /**
     * Null until set, so readers showing the reviewer must check it. When it is non-null, Java
     * serialization of this object also writes it, so its type must be Serializable too.
     */
    private UserDTOEntity userDTO;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoodsSize() {
        return goodsSize;
    }

    public void setGoodsSize(String goodsSize) {
        this.goodsSize = goodsSize;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    public UserDTOEntity getUserDTO() {
        return userDTO;
    }

    public void setUserDTO(UserDTOEntity userDTO) {
        this.userDTO = userDTO;
    }

    /**
     * One photo of the review (name: its path or address).
     */
    public static class ImgsBean implements Serializable {
        private String name = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
