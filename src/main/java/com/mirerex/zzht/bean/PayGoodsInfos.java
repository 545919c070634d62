/*
 * Carries one purchased goods line as mutable fields, read and written only through paired
 * accessors. Nothing here checks ranges or links the ids to each other.
 */
package com.mirerex.zzht.bean;

/**
 * A goods line of an order preview (BuyPreViewBean.payGoodsInfos): what is bought, how many,
 * and where the purchase came from (source type/id, search word, want-to-buy ids).
 */
public class PayGoodsInfos {
    private int goodsId;
    /**
     * A quantity with no lower bound enforced; an unset line reports 0.
     */
    private int num;
    private int sizeId;
    /**
     * wantId and wantPriceId both stay 0 unless set, and the class gives 0 no special meaning.
     */
    private int wantId;
    private int wantPriceId;
    private int sourceType;
    private int sourceId;
    /**
     * Null unless set. It is the only reference-typed field, so readers need a null check before
     * using it.
     */
    private String searchWord;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSizeId() {
        return sizeId;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public int getWantId() {
        return wantId;
    }

    public void setWantId(int wantId) {
        this.wantId = wantId;
    }

    public int getWantPriceId() {
        return wantPriceId;
    }

    public void setWantPriceId(int wantPriceId) {
        this.wantPriceId = wantPriceId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }
}
