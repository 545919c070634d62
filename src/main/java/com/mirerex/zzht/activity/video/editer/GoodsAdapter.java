/*
 * Shows the selected goods as a list of images: each row inflates the goods item layout, and
 * GoodsHolder loads that bean's picture.
 */
package com.mirerex.zzht.activity.video.editer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.SelectGoodBean;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsHolder> {

    private List<SelectGoodBean> mDatas;
    private Context mContext;

    /**
     * The list is stored as passed, so later edits to it appear after a notify call.
     */
    public GoodsAdapter(List<SelectGoodBean> mList, Context mContext) {
        this.mDatas = mList;
        this.mContext = mContext;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(mContext, LayoutInflater.from(mContext)
                .inflate(R.layout.item_edit_video_goods_layout
                        , parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        holder.bindData(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached with it.
        return mDatas == null ? 0 : mDatas.size();
    }
}
