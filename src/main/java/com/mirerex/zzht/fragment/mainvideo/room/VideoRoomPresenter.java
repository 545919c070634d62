/*
 * Drives a live video room screen: it holds the current LiveBean, sends follow, like and
 * share-count calls through MultiApi, and builds share text and buy-dialog rows for the view.
 * resetBean must first be given a non-null bean, since checkData gates like, followEvent and
 * initShare on it. Share templates are loaded from the cached config list and later filled in by
 * share with the host nickname, room subject and first goods name. like and followEvent check
 * connectivity first and show a tip to the view when offline.
 */
package com.mirerex.zzht.fragment.mainvideo.room;

import android.content.Context;
import android.text.TextUtils;

import cn.finalteam.toolsfinal.StringUtils;

import com.tencent.qcloud.suixinbo.model.MySelfInfo;
import com.tencent.qcloud.suixinbo.utils.NetUtils;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.SplaActivity;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.bean.UserDTOEntity;
import com.mirerex.zzht.bean.WLPZBean;
import com.mirerex.zzht.utils.GetAppVersionAndCode;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.UUIDGenerator;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.net.api.MultiApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间逻辑层
 */

public class VideoRoomPresenter implements VideoRoomContract.RoomPresenter {

    private VideoRoomContract.RoomView mView;
    /**
     * Set after the first non-null bean, so later resetBean calls refresh the live detail without
     * loading the share templates again.
     */
    private boolean isInit = false;

    private String mShareUrl = "";
    private String mShareTitle = "";
    private String mSubTitle = "";
    private MultiApi mMultiApi;
    private Context mContext;
    private LiveBean mBean;
    /**
     * Identifier of the most recent like request, replaced on every like.
     */
    private String mUuid;
    private String mDeviceId;

    VideoRoomPresenter(Context context, VideoRoomContract.RoomView view) {
        mMultiApi = new MultiApi();
        this.mContext = context;
        this.mView = view;
        mDeviceId = GetAppVersionAndCode.getDeviceId(mContext);
    }

    /**
     * A null bean is ignored. Each non-null bean triggers a fresh detail request for its live id
     * and the current user, while initShare runs only on the first such call; isInit is set even
     * when no share config was found, so resetBean does not retry it.
     */
    void resetBean(LiveBean bean) {
        if (bean != null) {
            this.mBean = bean;
            requestLiveDetail(mBean.getLiveId(), MySelfInfo.getInstance().getId());
            if (!isInit) {
                initShare();
                isInit = true;
            }
        }
    }

    String getLikeUuid(){
        return mUuid;
    }

    @Override
    public void start() {
    }

    @Override
    public void subscrib() {
    }

    @Override
    public void unSubscrib() {
    }

    @Override
    public void like() {
        // When offline or before any bean has been set, nothing is sent; only the offline case
        // shows a tip.
        if(!checkNet() || !checkData()) return;
        String userId = MySelfInfo.getInstance().getId();
        // Each like gets a new UUID so getLikeUuid returns the identifier of this request.
        mUuid = UUIDGenerator.getUUID();
        mMultiApi.like(mBean.getLiveId()+"",userId,mDeviceId,mUuid);
    }

    @Override
    public void followEvent() {
        if(!checkNet() || !checkData()) return;
        String userId = MySelfInfo.getInstance().getId();
        UserDTOEntity entity = mBean.getUserDTO();
        // The flag is flipped locally before the request is sent: 0 becomes 1 and a follow call
        // goes out, any other value becomes 0 and an unfollow call goes out.
        int status = entity.getIsFollow();
        if (status == 0) {
            entity.setIsFollow(1);
            mMultiApi.follow(userId + "", entity.getUserId() + ""); //添加关注
        } else {
            entity.setIsFollow(0);
            mMultiApi.unfollow(userId + "", entity.getUserId() + ""); //取消关注
        }
    }

    @Override
    public void initShare() {
        if (!checkData()) return;
        // 设置分享数据
        List<WLPZBean> wlpzBeans = MySelfInfo.getInstance().getWlpzBeanList();
        // When the config list is not cached yet it is fetched and then read again; if it is still
        // null, the templates stay empty and share does nothing.
        if (wlpzBeans == null) {
            JsonRes.getInstance(mContext).getWLPZ();
        }

        List<WLPZBean> wlpzBeanList = MySelfInfo.getInstance().getWlpzBeanList();
        if (wlpzBeanList == null) return;
        // Only the first entry named video-share is used, taking its first URL when it has any.
        for (WLPZBean bean : wlpzBeanList) {
            if (bean.getName().equals("video-share")) {
                if (bean.getUrls() != null && !bean.getUrls().isEmpty()) {
                    mShareUrl = bean.getUrls().get(0);
                }
                mShareTitle = bean.getTitle();
                mSubTitle = bean.getSubtitle();
                break;
            }
        }
    }

    private void requestLiveDetail(int liveId, String pinkyId) {
        /***获取直播详情***/
        String url = "https://" + ZzhtConstants.ZZHTWAI + "/zzht/v1/api/live/" + liveId + "?userId=" + pinkyId + "&" + SplaActivity.URL_DEVICE_INFO;
        JsonRes.getInstance(mContext).getServiceRes(null, url, null);
    }


    /**
     * 初始化购买列表的数据
     */
    ArrayList<BuyListBean> initBuyDialogData(List<GoodsEntity> goods) {
        // Stays null for a null or empty goods list, in which case the view is told the count is
        // 0.
        ArrayList<BuyListBean> list = null;

        if (goods != null && !goods.isEmpty()) {
            list = new ArrayList<>();
            for (GoodsEntity entity : goods) {
                BuyListBean buylist = new BuyListBean();
                buylist.setStatus(entity.getStatus());//商品状态
                buylist.setKucun(entity.getInventory());
                buylist.setStatus(entity.getStatus());
                buylist.setName(entity.getName());
                buylist.setGoodsid(entity.getGoodsId());//商品goodsid
                buylist.setZbid(entity.getUserId()+"");
                // Every row starts with no quantity chosen and unchecked.
                buylist.setNum(0);
                buylist.setChecknum(0);
                buylist.setIscheck(false);



                if (entity.getGoodsImages() != null && !entity.getGoodsImages().isEmpty()) {
                    buylist.setImgurl(entity.getGoodsImages().get(0).getImgName());//商品图片路径
                } else {
                    buylist.setImgurl(ZzhtConstants.DEFAULT_ICON);//商品图片路径
                }
                // The chosen-size label starts as the generic specifications string, and the
                // chosen size id as the first size's id, which serves as the default.
                buylist.setChecksize(mContext.getString(R.string.str_specifications));
                buylist.setExpressCost(entity.getExpressCost()); //运费

                buylist.setChecksizeid(entity.getGoodsSizes().get(0).getSizeId());//商品默认规格的规格ID
                ArrayList<GoodsSizesEntity> mGoodsSizesList = new ArrayList<>();
                for (int i = 0; i < entity.getGoodsSizes().size(); i++) {
                    GoodsSizesEntity goodsSizesEntity = new GoodsSizesEntity();
                    // Blank size names are stored as empty strings; each size is copied into a new
                    // entity instead of reusing the goods' own objects.
                    if (StringUtils.isBlank(entity.getGoodsSizes().get(i).getName())) {
                        goodsSizesEntity.setName("");
                    } else {
                        goodsSizesEntity.setName(entity.getGoodsSizes().get(i).getName());
                    }
                    goodsSizesEntity.setGoodsId(entity.getGoodsSizes().get(i).getGoodsId());
                    goodsSizesEntity.setSizeId(entity.getGoodsSizes().get(i).getSizeId());
                    goodsSizesEntity.setPrice(entity.getGoodsSizes().get(i).getPrice());
                    goodsSizesEntity.setInventory(entity.getGoodsSizes().get(i).getInventory());//商品该规格下的库存量
                    mGoodsSizesList.add(goodsSizesEntity);
                }
                buylist.setGoodsSizesEntities(mGoodsSizesList);
                list.add(buylist);
            }
            // Reports how many rows were built, so 3 goods give setBuyNum(3).
            mView.setBuyNum(list.size());
        }else{
            mView.setBuyNum(0);
        }
        return list;
    }

    /**
     * 设置分享的内容
     */
    void share() {
        // Nothing is shared until both templates are non-empty, which needs initShare to have
        // found the video-share entry.
        if (TextUtils.isEmpty(mShareTitle) || TextUtils.isEmpty(mSubTitle)) return;
        String share_title = "";
        String subtile = "";
        // With the template "{nickname}'s room: {title}", nickname host and subject Sale, the
        // title becomes "host's room: Sale"; {title} is replaced in the text produced by the
        // nickname step.
        if (mShareTitle.contains("{nickname}")) {
            String userName = "" + mBean.getUserDTO().getNickname();
            share_title = mShareTitle.replace("{nickname}", userName);
        }

        if (mShareTitle.contains("{title}")) {
            share_title = share_title.replace("{title}", mBean.getSubject());
        }

        // The goods placeholder takes the first goods' name, or is removed when the room has no
        // goods.
        if (mSubTitle.contains("{goodstitle}")) {
            if (mBean.getGoods() != null && mBean.getGoods().size() > 0) {
                subtile = mSubTitle.replace("{goodstitle}", mBean.getGoods().get(0).getName());
            } else {
                subtile = mSubTitle.replace("{goodstitle}", "");
            }
        }
        // The icon URL is the cover image path appended to a fixed base URL constant.
        String shareIcon = ZzhtConstants.ZZHT_URL_TEST + mBean.getCoverImagePath();
        mView.share(share_title, subtile, shareIcon, "" + mShareUrl, "" + mBean.getLiveId());
    }

    /**
     * Reports one share of the given live room for the current user.
     */
    public void addShareCount(int liveId) {
        String userId = MySelfInfo.getInstance().getId();
        mMultiApi.shareCount(userId, liveId);
    }

    /**
     * Returns whether a network is available, showing the request-failed tip when it is not.
     */
    private boolean checkNet(){
        boolean isAvi = NetUtils.isNetworkAvailable(mContext);
        if(!isAvi){
            mView.showTipMsg(mContext.getString(R.string.str_qqsb));
        }
        return isAvi;
    }

    private boolean checkData() {
        return mBean != null;
    }
}
