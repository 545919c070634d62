/*
 * Shows goods (HomeButBean) in a RecyclerView. Each row has the first goods image, the name and
 * price, the origin country's flag and name, and the host's avatar and nickname. There are two tap
 * areas: the goods area calls onClickElement and the store-info area calls onClickStoreInfo on
 * OnItemClickListener. resetData either replaces or extends the adapter's own list and redraws
 * every row.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.HomeButBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeClassGoodsAdapter extends RecyclerView.Adapter<HomeClassGoodsAdapter.ViewHolder> {
    private List<HomeButBean> lists = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mItemClickListener;

    public HomeClassGoodsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public HomeClassGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewRoot = View.inflate(mContext, R.layout.item_home_class_goods, null);
        ViewHolder viewHolder = new ViewHolder(viewRoot);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HomeClassGoodsAdapter.ViewHolder holder, final int position) {
        final HomeButBean bean = lists.get(position);
        // String.valueOf turns a null name into the text null.
        holder.tv_name.setText(String.valueOf(bean.getName()));
        holder.tv_price.setText(String.valueOf(bean.getPrice()));
        // Only the first goods image is shown. With a null or empty image list an empty path goes
        // to GlideUtils.loadImage, because get(0) on an empty list would throw.
        if (bean.getGoodsImages() != null && bean.getGoodsImages().size() > 0) {
            GlideUtils.loadImage(mContext, bean.getGoodsImages().get(0).getImgName(), holder.img_goods);
        } else {
            GlideUtils.loadImage(mContext, "", holder.img_goods);
        }

        // 原产国国旗
        Glide.with(mContext).load(bean.getCountryIcon()).into(holder.home_but_grid_img_gj);
        // 原产国名字
        holder.home_but_grid_text_gj.setText(String.valueOf(bean.getCountryName()));
        // 主播头像
        if (bean.getUserDTO() != null) {
            // When UserDTO is null the else branch still loads an empty avatar path and clears the
            // nickname, since a reused holder may carry an earlier row's text.
            GlideUtils.loadImage(mContext, bean.getUserDTO().getIcon(), holder.home_but_grid_img_zbicon);
            // 主播名字
            holder.home_but_grid_text_zbname.setText(bean.getUserDTO().getNickname());
        } else {
            GlideUtils.loadImage(mContext, "", holder.home_but_grid_img_zbicon);
            // 主播名字
            holder.home_but_grid_text_zbname.setText("");
        }


        // 设置商品点击事件监听
        holder.ll_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemClickListener) {
                    // position is the one captured at bind time. The listener is read at tap time,
                    // so setItemClickListener may be called before or after rows are bound.
                    mItemClickListener.onClickElement(bean, position, view);
                }
            }
        });
        // 跳转主播
        holder.ll_store_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mItemClickListener) {
                    mItemClickListener.onClickStoreInfo(bean, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }


    /**
     * With reset true the list is cleared first, so list replaces the rows; with reset false list
     * is appended after the current rows. list must not be null, since addAll throws
     * NullPointerException on null.
     */
    public void resetData(boolean reset, List<HomeButBean> list) {
        if (reset) {
            this.lists.clear();
        }
        this.lists.addAll(list);
        notifyDataSetChanged();
    }

    // 定义接口
    public interface OnItemClickListener {
        void onClickElement(HomeButBean bean, int position, View view);

        void onClickStoreInfo(HomeButBean bean, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_goods)
        ImageView img_goods;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.ll_store_info)
        LinearLayout ll_store_info;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.ll_goods)
        LinearLayout ll_goods;
        @BindView(R.id.home_but_grid_img_gj)
        CircleImageView home_but_grid_img_gj;
        @BindView(R.id.home_but_grid_text_gj)
        TextView home_but_grid_text_gj;
        @BindView(R.id.home_but_grid_img_zbicon)
        CircleImageView home_but_grid_img_zbicon;
        @BindView(R.id.home_but_grid_text_zbname)
        TextView home_but_grid_text_zbname;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
