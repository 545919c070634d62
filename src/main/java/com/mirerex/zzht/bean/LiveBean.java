/*
 * Mutable, serializable data holder for one live broadcast record. It carries ids, descriptive
 * text, timing, playback and recording flags, engagement counters, a linked user, stream, a single
 * good and a goods list. Apart from the isLike() int-to-boolean mapping and toString(), every
 * method just stores or returns one field. Primitive fields start at 0 and most strings start at
 * "", but chatId, countryIcon and the object references start as null until a setter runs. The
 * nested GoodEntity, with its size and image holders, describes one product in the same
 * serializable form.
 */
package com.mirerex.zzht.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes stream, userDTO, good and the goods list, so each object
 * held there must be serializable at runtime or writing fails with NotSerializableException. No
 * serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * fields changes it and breaks reading copies written earlier.
 */
public class LiveBean implements java.io.Serializable {
    /**
     * Both liveId and roomId are documented as the live room id, but they are separate fields and
     * nothing here keeps them equal.
     */
    private int liveId=0; // 直播间id
    /**
     * Has no initializer, so it is null until set, and toString prints it as 'null'.
     */
    private String chatId;//聊天id
    private int roomId=0; // 直播间id
    private int goodsId=0; // 在售商品id
    /**
     * Count of likes kept apart from the like field; setting one does not update the other.
     */
    private int praiseNum=0; // 点赞
    private String subject=""; // 主题
    private String introduction=""; // 简介
    private String coverImagePath=""; // 封面
    private String address=""; // 地址
    /**
     * Epoch milliseconds, per its comment, while duration is in minutes.
     */
    private long startTime=0; // 开始时间-时间戳毫秒级
    private int duration=0; // 直播时长、分钟
    /**
     * Not derived from startTime and duration; for startTime 1,000,000 and duration 30, the
     * matching end would be 1,000,000 + 30 × 60,000 = 2,800,000, but only if a caller sets it that
     * way.
     */
    private long endTime=0; // 结束时间-时间戳毫秒级
    private long createTime=0; // 直播创建时间
    private int status=0; // 状态
    private int type=0; // 类型
    private String vodFileName=""; // 点播文件名
    private String vodId=""; // 点播ID
    private String vodClass=""; // 视频分类
    /**
     * This and the next three flags are ints documented as 0 or 1; the class accepts and stores
     * any int value.
     */
    private int isVod=0; // 是否点播开启：0关闭，1开启
    private int isTranscode=0; // 是否转码：0不，1是
    private int isScreenshot=0; // 是否截帧：0不，1是
    private int isWatermark=0; // 是否水印：0不，1是
    private long recordStartTime=0; // 录制开始时间
    private long recordEndTime=0; // 录制结束时间
    private int audienceCount=0; // 人数
    /**
     * Null until set, unlike the string fields above that default to "".
     */
    private String countryIcon;
    /**
     * Has no initializer, so it takes the int default 0, which its comment reads as no coupon.
     */
    private int isHaveCoupon;//是否有优惠券 0没有，1有
    /**
     * Float default 0.0f until set.
     */
    private float coverImageRatio;
    private int like;//点赞数量
    /**
     * Stored as an int, documented as 1 for liked and 0 for not liked; read it through isLike(),
     * which turns it into a boolean.
     */
    private int isLike;//是否点赞 1赞过，0没有赞过
    private int commentCount;//评论数量
    private int shareCount;//分享数量
    
    public int getShareCount() {
        return shareCount;
    }
    
    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
    
    public int getCommentCount() {
        return commentCount;
    }
    
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
    
    public String getCountryIcon() {
        return countryIcon;
    }
    
    public void setCountryIcon(String countryIcon) {
        this.countryIcon = countryIcon;
    }
    
    public float getCoverImageRatio() {
        return coverImageRatio;
    }
    
    public void setCoverImageRatio(float coverImageRatio) {
        this.coverImageRatio = coverImageRatio;
    }
    
    public int getAudienceCount() {
        return audienceCount;
    }
    
    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }
    
    /**
     * The field it reads is declared further down; in Java, where a field is declared in the class
     * does not affect access from methods.
     */
    public StreamEntity getStream() {
        return stream;
    }
    
    public void setStream(StreamEntity stream) {
        this.stream = stream;
    }
    
    /**
     * Null until setStream is called.
     */
    private StreamEntity stream;
    
    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }
    
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
    
    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
    
    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }
    
    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }
    
    public void setSubject(String subject) {
        this.subject = subject;
    }
    
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
    
    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }
    
    public void setAddress(String address) {
        this.address = address;
    }
    
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    
    public void setDuration(int duration) {
        this.duration = duration;
    }
    
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    
    public void setStatus(int status) {
        this.status = status;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public void setVodFileName(String vodFileName) {
        this.vodFileName = vodFileName;
    }
    
    public void setVodId(String vodId) {
        this.vodId = vodId;
    }
    
    public void setVodClass(String vodClass) {
        this.vodClass = vodClass;
    }
    
    public void setIsVod(int isVod) {
        this.isVod = isVod;
    }
    
    public void setIsTranscode(int isTranscode) {
        this.isTranscode = isTranscode;
    }
    
    public void setIsScreenshot(int isScreenshot) {
        this.isScreenshot = isScreenshot;
    }
    
    public void setIsWatermark(int isWatermark) {
        this.isWatermark = isWatermark;
    }
    
    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }
    
    public void setRecordEndTime(long recordEndTime) {
        this.recordEndTime = recordEndTime;
    }
    
    /**
     * Stores the caller's reference, so later changes to that object show through getUserDTO.
     */
    public void setUserDTO(UserDTOEntity userDTO) {
        this.userDTO = userDTO;
    }
    
    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
    
    public void setSubsNumber(int subsNumber) {
        this.subsNumber = subsNumber;
    }
    
    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }
    
    public void setGood(GoodEntity good) {
        this.good = good;
    }
    
    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }
    
    /**
     * Keeps the caller's list itself, so later changes to that list are visible through getGoods.
     */
    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }
    
    public int getLiveId() {
        return liveId;
    }
    
    public String getChatId() {
        return chatId;
    }
    
    public int getRoomId() {
        return roomId;
    }
    
    public int getGoodsId() {
        return goodsId;
    }
    
    public int getPraiseNum() {
        return praiseNum;
    }
    
    public String getSubject() {
        return subject;
    }
    
    public String getIntroduction() {
        return introduction;
    }
    
    public String getCoverImagePath() {
        return coverImagePath;
    }
    
    public String getAddress() {
        return address;
    }
    
    public long getStartTime() {
        return startTime;
    }
    
    public int getDuration() {
        return duration;
    }
    
    public long getEndTime() {
        return endTime;
    }
    
    public long getCreateTime() {
        return createTime;
    }
    
    public int getStatus() {
        return status;
    }
    
    public int getType() {
        return type;
    }
    
    public String getVodFileName() {
        return vodFileName;
    }
    
    public String getVodId() {
        return vodId;
    }
    
    public String getVodClass() {
        return vodClass;
    }
    
    public int getIsVod() {
        return isVod;
    }
    
    public int getIsTranscode() {
        return isTranscode;
    }
    
    public int getIsScreenshot() {
        return isScreenshot;
    }
    
    public int getIsWatermark() {
        return isWatermark;
    }
    
    public long getRecordStartTime() {
        return recordStartTime;
    }
    
    public long getRecordEndTime() {
        return recordEndTime;
    }
    
    public UserDTOEntity getUserDTO() {
        return userDTO;
    }
    
    public int getIsSubscribe() {
        return isSubscribe;
    }
    
    public int getSubsNumber() {
        return subsNumber;
    }
    
    public int getOrderQuantity() {
        return orderQuantity;
    }
    
    public GoodEntity getGood() {
        return good;
    }
    
    public int getViewNum() {
        return viewNum;
    }
    
    /**
     * Returns the stored list directly, or null if setGoods was never called.
     */
    public List<GoodsEntity> getGoods() {
        return goods;
    }
    
    /**
     * Null until setUserDTO is called; toString prints it through the object's own toString.
     */
    private UserDTOEntity userDTO; // 个人信息
    /**
     * Default 0; the class places no limit on the values stored here.
     */
    private int isSubscribe=0; // 是否订阅
    private int subsNumber=0; // 订阅数量
    
    public int getIsHaveCoupon() {
        return isHaveCoupon;
    }
    
    public void setIsHaveCoupon(int isHaveCoupon) {
        this.isHaveCoupon = isHaveCoupon;
    }
    
    private int orderQuantity=0; // 订单数量
    
    
    /**
     * Returns the like count, which is separate from the isLike flag.
     */
    public int getLike() {
        return like;
    }
    
    public void setLike(int like) {
        this.like = like;
    }
    
    /**
     * True only when the flag equals exactly 1; 0, 2 or -1 all give false.
     */
    public boolean isLike() {
        return isLike == 1;
    }
    
    /**
     * Despite the parameter name, this writes the isLike flag and leaves the like count untouched.
     */
    public void setIsLike(int like) {
        isLike = like;
    }
    
    /**
     * Static nested, so it needs no LiveBean instance. Its fields have no initializers, so strings
     * and lists are null and numbers are 0 until set. It does not override toString, so a
     * LiveBean's toString shows it as the class name plus a hash code.
     */
    public static class GoodEntity implements Serializable {
        private int goodsId;
        private String gid;
        private String name;
        /**
         * price, refPrice and actualPrice are independent floats; nothing here computes one from
         * another or orders them.
         */
        private float price;
        private float refPrice;
        private float actualPrice;
        private int inventory;
        private String details;
        private long createTime;
        private int status;
        private int userId;
        private String city;
        /**
         * Each shipping cost has its own int flag next to it; setting the free flag does not zero
         * the matching cost.
         */
        private float expressCost;
        private int freeExpress;
        private float delegateCost;
        private int freeDelegate;
        /**
         * Null until set; the setter keeps the caller's list reference.
         */
        private List<GoodsSizesEntity> goodsSizes;
        private List<GoodsImagesEntity> goodsImages;
        
        
        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }
        
        public void setGid(String gid) {
            this.gid = gid;
        }
        
        public void setName(String name) {
            this.name = name;
        }
        
        public void setPrice(float price) {
            this.price = price;
        }
        
        public void setRefPrice(float refPrice) {
            this.refPrice = refPrice;
        }
        
        public void setActualPrice(float actualPrice) {
            this.actualPrice = actualPrice;
        }
        
        public void setInventory(int inventory) {
            this.inventory = inventory;
        }
        
        public void setDetails(String details) {
            this.details = details;
        }
        
        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
        
        public void setStatus(int status) {
            this.status = status;
        }
        
        public void setUserId(int userId) {
            this.userId = userId;
        }
        
        public void setCity(String city) {
            this.city = city;
        }
        
        public void setExpressCost(float expressCost) {
            this.expressCost = expressCost;
        }
        
        public void setFreeExpress(int freeExpress) {
            this.freeExpress = freeExpress;
        }
        
        public void setDelegateCost(float delegateCost) {
            this.delegateCost = delegateCost;
        }
        
        public void setFreeDelegate(int freeDelegate) {
            this.freeDelegate = freeDelegate;
        }
        
        public void setGoodsSizes(List<GoodsSizesEntity> goodsSizes) {
            this.goodsSizes = goodsSizes;
        }
        
        public void setGoodsImages(List<GoodsImagesEntity> goodsImages) {
            this.goodsImages = goodsImages;
        }
        
        public int getGoodsId() {
            return goodsId;
        }
        
        public String getGid() {
            return gid;
        }
        
        public String getName() {
            return name;
        }
        
        public float getPrice() {
            return price;
        }
        
        public float getRefPrice() {
            return refPrice;
        }
        
        public float getActualPrice() {
            return actualPrice;
        }
        
        public int getInventory() {
            return inventory;
        }
        
        public String getDetails() {
            return details;
        }
        
        public long getCreateTime() {
            return createTime;
        }
        
        public int getStatus() {
            return status;
        }
        
        public int getUserId() {
            return userId;
        }
        
        public String getCity() {
            return city;
        }
        
        public float getExpressCost() {
            return expressCost;
        }
        
        public int getFreeExpress() {
            return freeExpress;
        }
        
        public float getDelegateCost() {
            return delegateCost;
        }
        
        public int getFreeDelegate() {
            return freeDelegate;
        }
        
        public List<GoodsSizesEntity> getGoodsSizes() {
            return goodsSizes;
        }
        
        public List<GoodsImagesEntity> getGoodsImages() {
            return goodsImages;
        }
        
        /**
         * Pairs a size id with its name; both stay 0 or null until set.
         */
        public static class GoodsSizesEntity implements Serializable {
            private int sizeId;
            private String name;
            
            
            public void setSizeId(int sizeId) {
                this.sizeId = sizeId;
            }
            
            public void setName(String name) {
                this.name = name;
            }
            
            public int getSizeId() {
                return sizeId;
            }
            
            public String getName() {
                return name;
            }
        }
        
        /**
         * Holds an image id and name with integer width and height; no check keeps the dimensions
         * positive.
         */
        public static class GoodsImagesEntity implements Serializable {
            private int imgId;
            private String imgName;
            private int imgWidth;
            private int imgHeight;
            
            public void setImgId(int imgId) {
                this.imgId = imgId;
            }
            
            public void setImgName(String imgName) {
                this.imgName = imgName;
            }
            
            public void setImgWidth(int imgWidth) {
                this.imgWidth = imgWidth;
            }
            
            public void setImgHeight(int imgHeight) {
                this.imgHeight = imgHeight;
            }
            
            public int getImgId() {
                return imgId;
            }
            
            public String getImgName() {
                return imgName;
            }
            
            public int getImgWidth() {
                return imgWidth;
            }
            
            public int getImgHeight() {
                return imgHeight;
            }
        }
    }
    
    /**
     * A single good, separate from goodsId and from the goods list; nothing here keeps the three
     * consistent.
     */
    private GoodEntity good;
    /**
     * Kept apart from audienceCount; each is set on its own.
     */
    private int viewNum=0; // 观看人数
    
    
    /**
     * The elements are GoodsEntity, a different type from the nested GoodEntity held in good.
     */
    private List<GoodsEntity> goods;
    
    
    /**
     * Lists every field in one string, wrapping strings in single quotes. Null values appear as
     * null, the goods list uses List.toString, and nested objects use their own toString. A newly
     * added field is left out of this output until it is added here.
     */
    @Override
    public String toString() {
        return "LiveBean{" +
                "liveId=" + liveId +
                ", chatId='" + chatId + '\'' +
                ", roomId=" + roomId +
                ", goodsId=" + goodsId +
                ", praiseNum=" + praiseNum +
                ", subject='" + subject + '\'' +
                ", introduction='" + introduction + '\'' +
                ", coverImagePath='" + coverImagePath + '\'' +
                ", address='" + address + '\'' +
                ", startTime=" + startTime +
                ", duration=" + duration +
                ", endTime=" + endTime +
                ", createTime=" + createTime +
                ", status=" + status +
                ", type=" + type +
                ", vodFileName='" + vodFileName + '\'' +
                ", vodId='" + vodId + '\'' +
                ", vodClass='" + vodClass + '\'' +
                ", isVod=" + isVod +
                ", isTranscode=" + isTranscode +
                ", isScreenshot=" + isScreenshot +
                ", isWatermark=" + isWatermark +
                ", recordStartTime=" + recordStartTime +
                ", recordEndTime=" + recordEndTime +
                ", audienceCount=" + audienceCount +
                ", countryIcon='" + countryIcon + '\'' +
                ", isHaveCoupon=" + isHaveCoupon +
                ", coverImageRatio=" + coverImageRatio +
                ", like=" + like +
                ", isLike=" + isLike +
                ", commentCount=" + commentCount +
                ", shareCount=" + shareCount +
                ", userDTO=" + userDTO +
                ", isSubscribe=" + isSubscribe +
                ", subsNumber=" + subsNumber +
                ", orderQuantity=" + orderQuantity +
                ", good=" + good +
                ", stream=" + stream +
                ", viewNum=" + viewNum +
                ", goods=" + goods +
                '}';
    }
}
