/*
 * Holds one goods row's image view and fills it from a SelectGoodBean's image address through
 * GlideUtils.
 */
package com.mirerex.zzht.activity.video.editer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.SelectGoodBean;
import com.mirerex.zzht.utils.GlideUtils;

public class GoodsHolder extends RecyclerView.ViewHolder {

    ImageView mPic;

    private Context mContext;

    public GoodsHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mPic = (ImageView) itemView.findViewById(R.id.iv_item_goods_img);
    }

    public void bindData(SelectGoodBean bean) {
        // Passes 90 and 90 as the override size for the loaded image.
        GlideUtils.displayOverrideImg(mContext,bean.getGoodImg(),mPic,90,90);
    }
}
