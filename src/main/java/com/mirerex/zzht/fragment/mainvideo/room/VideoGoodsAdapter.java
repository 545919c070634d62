/*
 * Binds a list of goods to rows of R.layout.item_goods_in_video, each showing the name, price, a
 * rounded thumbnail and a sales, delivery and comments summary. setData replaces the backing list
 * and redraws, onCreateViewHolder inflates a row whose ViewHolder finds its views once, and
 * onBindViewHolder fills a row and attaches a click handler. Clicks go to the listener registered
 * through setOnItemClickListener.
 */
package com.mirerex.zzht.fragment.mainvideo.room;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.GoodsEntity;
import com.mirerex.zzht.bean.GoodsImagesEntity;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoGoodsAdapter extends RecyclerView.Adapter<VideoGoodsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The adapter keeps its own list, and setData copies the passed elements into it.
     */
    private List<GoodsEntity> mDatas = new ArrayList<>();
    private LayoutInflater mInflater;

    public VideoGoodsAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * A null argument is ignored, so the rows already shown stay. An empty list clears every row.
     */
    public void setData(List<GoodsEntity> data) {
        if (data != null) {
            mDatas.clear();
            mDatas.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_goods_in_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GoodsEntity goodsEntity = mDatas.get(position);
        holder.goodsName.setText(String.valueOf(goodsEntity.getName()));
        holder.goodsPrice.setText(String.valueOf("￥" + goodsEntity.getPrice()));
        if (goodsEntity.getGoodsImages() != null && goodsEntity.getGoodsImages().size() > 0) {
            GlideUtils.loadImageRound(mContext, ((GoodsImagesEntity) goodsEntity.getGoodsImages().get(0)).getImgName(), holder.ivHeader, 10);
        } else {
            GlideUtils.loadLocalResouce(mContext, holder.ivHeader, R.drawable.kefuimghead);
        }

        // Supplier goods prefer the first non-empty supplier thumbnail
        if (goodsEntity.getSupplierGoodsId() > 0 && goodsEntity.getSupplierGoodsImages() != null && goodsEntity.getSupplierGoodsImages().size() > 0) {
            // Only the first thumbnail with text is loaded. If every thumbnail is empty, nothing
            // is loaded here and the image set by the earlier block stays in the view.
            for (GoodsEntity.SupplierGoodsImagesBean supplierGoodsImagesBean : goodsEntity.getSupplierGoodsImages()) {
                if (!TextUtils.isEmpty(supplierGoodsImagesBean.getThumbnail())) {
                    GlideUtils.loadImageRound(mContext, supplierGoodsImagesBean.getThumbnail(), holder.ivHeader, 10);
                    break;
                }
            }
        } else {
            // Reached when the item has no positive supplier goods id or no supplier images. It
            // then falls back to the first goods image, or to the bundled default picture.
            if (goodsEntity.getGoodsImages() != null && goodsEntity.getGoodsImages().size() > 0) {
                GlideUtils.loadImageRound(mContext, ((GoodsImagesEntity) goodsEntity.getGoodsImages().get(0)).getImgName(), holder.ivHeader, 10);
            } else {
                //如果商品没图就用默认的图片
                GlideUtils.loadLocalResouce(mContext, holder.ivHeader, R.drawable.kefuimghead);
            }
        }
        // For example, 12 sales, 7 arrival days and 3 comments give "12人购买  7天送达  3人评论".
        String desc = goodsEntity.getSales() + "人购买  " + goodsEntity.getArrivalDays() + "天送达  " + goodsEntity.getCommentsCount() + "人评论";
        // The status label appears only when the list holds a single item. Once there are two or
        // more items, it is hidden on every row.
        if (getItemCount() > 1){
            holder.tv_goods_status.setVisibility(View.GONE);
        }else {
            holder.tv_goods_status.setVisibility(View.VISIBLE);
        }
        holder.item_desc.setText(desc);
        // A new listener is set on each bind and captures this bind's item and position. mListener
        // is read at click time, so a listener registered after binding still receives clicks.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(goodsEntity, position, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * The views are looked up once per inflated row and reused whenever the row is bound again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView goodsName, goodsPrice,item_desc,tv_goods_status;
        private ImageView ivHeader;
        private RelativeLayout rlItem;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = (RelativeLayout) itemView.findViewById(R.id.rl_goods_item);
            ivHeader = (ImageView) itemView.findViewById(R.id.iv_item_goods_header);
            goodsName = (TextView) itemView.findViewById(R.id.item_goods_name);
            item_desc = (TextView) itemView.findViewById(R.id.item_desc);
            goodsPrice = (TextView) itemView.findViewById(R.id.item_goods_price);
            tv_goods_status = (TextView) itemView.findViewById(R.id.tv_goods_status);
        }
    }


    /**
     * May stay null, and then clicks on rows do nothing.
     */
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(GoodsEntity goodsData, int position, View view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mListener = onItemClickListener;
    }


}
