/*
 * Shows a list of goods in a RecyclerView, one row per GoodsEntity with its name, a yuan-prefixed
 * price and its first image. setData replaces the adapter's own copy of the list and redraws every
 * row. onBindViewHolder fills a row and connects its tap to the listener given through
 * setOnItemClickListener, which may be set before or after data arrives.
 */
package com.mirerex.zzht.fragment.mainvideo.room;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayGoodsAdapter extends RecyclerView.Adapter<VideoPlayGoodsAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The adapter's own backing list: setData copies the caller's elements into it, so later
     * changes to the caller's list do not reach the rows until setData is called again.
     */
    private List<GoodsEntity> mDatas = new ArrayList<>();
    private OnItemClickListener mListener;

    public VideoPlayGoodsAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored and leaves the current rows in place, while an empty list clears
     * every row.
     */
    public void setData(List<GoodsEntity> datas) {
        if (datas != null) {
            mDatas.clear();
            mDatas.addAll(datas);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_goods_video_play, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoPlayGoodsAdapter.ViewHolder holder, final int position) {
        final GoodsEntity entity = mDatas.get(position);
        holder.goodsName.setText(String.valueOf(entity.getName()));
        // A price of 12.5 is shown as ￥12.5.
        holder.goodsPrice.setText(String.valueOf("￥"+entity.getPrice()));
        // An entity with no goods image loads no URL, so the row falls back to the default icon.
        GlideUtils.loadImage(mContext,
                (entity.getGoodsImages() == null || entity.getGoodsImages().isEmpty())
                        ? null : entity.getGoodsImages().get(0).getImgName(),
                holder.ivHeader);
        // The listener is read at tap time, so one registered after binding still receives taps;
        // the entity and position passed are the ones captured when this row was bound.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener !=null) mListener.onItemClick(entity, position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHeader;
        private TextView goodsName;
        private TextView goodsPrice;
        private TextView tv_join_car;
        private RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_goods_item);
            ivHeader = (ImageView) itemView.findViewById(R.id.iv_item_goods_header);
            goodsName = (TextView) itemView.findViewById(R.id.item_goods_name);
            goodsPrice = (TextView) itemView.findViewById(R.id.item_goods_price);
            tv_join_car = (TextView) itemView.findViewById(R.id.tv_join_car);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }
    /**
     * Callback for a row tap, given the bound entity, its position at bind time and the tapped row
     * view.
     */
    public static interface OnItemClickListener{
        public void onItemClick(GoodsEntity entity, int position, View view);
    }
}
