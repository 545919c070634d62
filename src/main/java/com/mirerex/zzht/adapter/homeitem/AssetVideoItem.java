/*
 * Fills one row of the live list from a LiveBean: the author's nickname and avatar, a square cover
 * image, and a horizontal strip of up to eight goods. ItemFactory creates instances. The base
 * class LiveAdapterItems inflates the row and stores a LiveAdapViewHoder as the view's tag. update
 * is then called with that holder to fill it. Each call builds a new layout manager and goods
 * adapter for the nested RecyclerView, so a recycled holder never keeps the previous entry's
 * goods.
 */
package com.mirerex.zzht.adapter.homeitem;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.adapter.LiveBomGoodsAdapter;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.LiveBean;
import com.mirerex.zzht.utils.JsonRes;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.ArrayList;
import java.util.List;

public class AssetVideoItem extends LiveAdapterItems {
    private static final String TAG = AssetVideoItem.class.getSimpleName();
    private LiveBean liveBean;
    private Context mContext;
    private int type;

    public AssetVideoItem(Context context, LiveBean liveBean, int type) {
        this.liveBean = liveBean;
        mContext = context;
        this.type = type;
    }

    @Override
    public void update(int position, final LiveAdapViewHoder viewHolder) {
        // Both width and height are the screen width, so the cover is always a square as wide as
        // the screen.
        viewHolder.liveImgIcon.setLayoutParams(new FrameLayout.LayoutParams(JsonRes.getScreenWidth(mContext), JsonRes.getScreenWidth(mContext)));
        // Only position 0 hides linView. The else branch is needed because a recycled holder keeps
        // whatever visibility it last had.
        if (position == 0) {
            viewHolder.linView.setVisibility(View.GONE);
        } else {
            viewHolder.linView.setVisibility(View.VISIBLE);
        }
        viewHolder.liveTextName.setText(liveBean.getUserDTO().getNickname());
        // A null or blank icon falls back to the bundled default head drawable, so no request goes
        // out for it.
        if (StringUtils.isBlank(liveBean.getUserDTO().getIcon())) {
            Glide.with(mContext).load(R.drawable.kefuimghead).into(viewHolder.liveImgHead);
        } else {
            if (liveBean.getUserDTO().getIcon().indexOf("http://") == -1) {
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + liveBean.getUserDTO().getIcon()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(viewHolder.liveImgHead);
            } else {
                Glide.with(mContext).load(liveBean.getUserDTO().getIcon()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(viewHolder.liveImgHead);
            }
        }
        // Unlike the avatar, the cover path is always prefixed, with no check for an absolute URL.
        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + liveBean.getCoverImagePath()).error(R.drawable.zhanweitu).placeholder(R.drawable.zhanweitu).dontAnimate().into(viewHolder.liveImgIcon);

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.recyclerView.setLayoutManager(mLinearLayoutManager);
        List<GoodsEntity> timeGoodsList = new ArrayList<>();
        // A null goods list leaves timeGoodsList empty, so the strip shows nothing. Otherwise the
        // first min(size, 8) items are copied: 12 goods give 8, and 5 give 5.
        if (liveBean.getGoods() != null) {
            int goodsNum;
            if (liveBean.getGoods().size() > 8) {
                goodsNum = 8;
            } else {
                goodsNum = liveBean.getGoods().size();
            }
            for (int i = 0; i < goodsNum; i++) {
                timeGoodsList.add(liveBean.getGoods().get(i));
            }
        }
        LiveBomGoodsAdapter liveBomGoodsAdapter = new LiveBomGoodsAdapter(mContext, timeGoodsList, 2, liveBean);
        viewHolder.recyclerView.setAdapter(liveBomGoodsAdapter);
    }
}
