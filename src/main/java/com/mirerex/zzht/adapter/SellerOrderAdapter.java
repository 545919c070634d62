/*
 * Binds a seller's order list into a RecyclerView. Each row shows the buyer's avatar and nickname,
 * a status label, the first goods item's image, name, size and price, the item count and the
 * amount paid. Image paths are relative and get the base URL prepended before Glide loads them. A
 * single click callback, if registered, receives the clicked row's current layout position.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.SellerOrderBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class SellerOrderAdapter extends RecyclerView.Adapter<SellerOrderAdapter.MyViewHolder>{
    private Context context;
    private LayoutInflater inflater;
    private List<SellerOrderBean> list;

    /**
     * The inflater is created once here and reused for every row.
     */
    public SellerOrderAdapter(Context context, List<SellerOrderBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params while leaving
        // attachment to RecyclerView.
        MyViewHolder holder = new MyViewHolder(inflater.inflate(R.layout.seller_order_item_layout, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
       // The buyer icon is assumed to be a relative path, since the base URL is always prepended.
       Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST+ list.get(position).getBuyer().getIcon()).into(holder.serller_civ);
        holder.seller_pre_text_name.setText(list.get(position).getBuyer().getNickname());

        // 复用的条目可能之前被隐藏
        holder.seller_pre_text_typename.setVisibility(View.VISIBLE);
        // Status 1, 2 and 3 map to pending shipment, shipped and completed; any other value hides
        // the label.
        if (list.get(position).getStatus()==1) {
            holder.seller_pre_text_typename.setText("待发货");
        } else if (list.get(position).getStatus()==2) {
            holder.seller_pre_text_typename.setText("已发货");
        } else if (list.get(position).getStatus()==3) {
            holder.seller_pre_text_typename.setText("已完成");
        } else {
            holder.seller_pre_text_typename.setVisibility(View.GONE);
        }
        // This reads index 1, the second image of the first goods entry, so that entry needs at
        // least two images.
        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST + list.get(position).getGoods().get(0).getGoodsImages().get(1).getImgName()).into(holder.seller_live_righdom_img_commodity);

        holder.seller_live_righdom_text_commodity_title.setText(list.get(position).getGoods().get(0).getName());
        // The size comes from the order itself, not from the goods entry.
        holder.seller_live_righdom_text_guige.setText("规格："+list.get(position).getGoodSize());
        holder.seller_live_righdom_text_price.setText(""+list.get(position).getGoods().get(0).getActualPrice());
        holder.seller_tv_num.setText("共"+list.get(position).getGoodCount()+"件商品  实付：");
        // The amount is divided by 100 as a float, so 1999 is shown as 19.99.
        holder.seller_tv_price.setText(""+((float)(list.get(position).getAmount()*1.00)/100));
        // The listener is attached only if a callback was set before this row was bound; rows
        // bound earlier get it on their next bind.
        if (mOnItemClickLitener != null) {
            holder.seller_ll_all_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported position follows
                    // the row after inserts or moves, unlike the position captured at bind.
                    mOnItemClickLitener.onItemClick(holder.seller_ll_all_order, holder.getLayoutPosition());
                }
            });
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return list.size();
    }

    /**
     * Looks up every child view once when the holder is created so binding only sets values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView serller_civ;
        TextView seller_pre_text_name;
        TextView seller_pre_text_typename;
        ImageView seller_live_righdom_img_commodity;
        TextView seller_live_righdom_text_commodity_title;
        TextView seller_live_righdom_text_guige;
        TextView seller_live_righdom_text_price;
        TextView seller_tv_num;
        TextView seller_tv_price;
       LinearLayout seller_ll_all_order;
        public MyViewHolder(View itemView) {
            super(itemView);
            serller_civ=(CircleImageView) itemView.findViewById(R.id.seller_pre_img_head);
            seller_pre_text_name=(TextView) itemView.findViewById(R.id.seller_pre_text_name);
            seller_pre_text_typename=(TextView) itemView.findViewById(R.id.seller_pre_text_typename);
            seller_live_righdom_img_commodity=(ImageView)itemView.findViewById(R.id.seller_live_righdom_img_commodity);
            seller_live_righdom_text_commodity_title=(TextView) itemView.findViewById(R.id.seller_live_righdom_text_commodity_title);
            seller_live_righdom_text_guige=(TextView) itemView.findViewById(R.id.seller_live_righdom_text_guige);
            seller_live_righdom_text_price=(TextView) itemView.findViewById(R.id.seller_live_righdom_text_price);
            seller_tv_num=(TextView) itemView.findViewById(R.id.seller_tv_num);
            seller_tv_price=(TextView) itemView.findViewById(R.id.seller_tv_price);
            seller_ll_all_order=(LinearLayout) itemView.findViewById(R.id.seller_ll_all_order);
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Replaces any earlier callback; it takes effect for rows bound after this call.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}
