/*
 * Binds a list of orders into RecyclerView cards showing the seller's avatar and nickname, an
 * order status label, the first goods item's image, title, size and price, the count and the
 * amount paid. onCreateViewHolder inflates a card and MyViewHolder looks up its views once;
 * onBindViewHolder then fills them from the MyOrderAllBean at that position. A tap on a card is
 * reported through OnItemClickLitener. That listener is attached only when a callback was
 * registered before the card was bound.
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
import com.mirerex.zzht.bean.MyOrderAllBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderAdapter.MyViewHolder> {
    private Context context;
    /**
     * Created once in the constructor and reused for every card.
     */
    private LayoutInflater inflater;
    private OnItemClickLitener mOnItemClickLitener;
    private List<MyOrderAllBean> list;

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    public AllOrderAdapter(Context context, List<MyOrderAllBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false lets the card keep its layout
        // params, while RecyclerView adds the view itself.
        return new MyViewHolder(inflater.inflate(R.layout.all_order_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The seller icon path is always prefixed with ZZHT_URL_TEST, without any check for a full
        // URL.
        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST + list.get(position).getSeller().getIcon()).into(holder.civ);
        holder.pre_text_name.setText(list.get(position).getSeller().getNickname());
        // Visibility is reset before the status check because a recycled holder may have been
        // hidden by an earlier order. Statuses 1, 2 and 3 get their own labels, and any other
        // value hides the label.
        holder.pre_text_typename.setVisibility(View.VISIBLE);
        if (list.get(position).getStatus() == 1) {
            holder.pre_text_typename.setText("待发货");
        } else if (list.get(position).getStatus() == 2) {
            holder.pre_text_typename.setText("已发货");
        } else if (list.get(position).getStatus() == 3) {
            holder.pre_text_typename.setText("已完成");
        } else {
            holder.pre_text_typename.setVisibility(View.GONE);
        }
        // Reads the second image (index 1) of the first goods item when it has at least two
        // images, otherwise index 0.
        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST + list.get(position).getGoods().get(0).getGoodsImages().get(list.get(position).getGoods().get(0).getGoodsImages().size() > 1 ? 1 : 0).getImgName()).into(holder.live_righdom_img_commodity);
        holder.live_righdom_text_commodity_title.setText(list.get(position).getGoods().get(0).getName());
        holder.live_righdom_text_guige.setText("规格：" + list.get(position).getGoodSize());
        holder.live_righdom_text_price.setText(list.get(position).getGoods().get(0).getActualPrice() + "");
        holder.tv_num.setText("X " + list.get(position).getGoodCount() + " 实付：");
        // The amount is held in cents and divided by 100 as a float for display, so 1999 becomes
        // 19.99 and 500 becomes 5.0.
        int amountCents = list.get(position).getAmount();
        float amountFloat = (float) (amountCents * 1.0);
        float amount = (float) (amountFloat / 100.0);
        holder.tv_price.setText("" + amount);
        //接口回调监听
        if (mOnItemClickLitener != null) {
            holder.ll_all_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the reported position follows the
                    // card's current place rather than the position it was bound at.
                    mOnItemClickLitener.onItemClick(holder.ll_all_order, holder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public long getItemId(int i) {
        // Returns the adapter position as the id.
        return i;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the card's ten views once when the holder is created; onBindViewHolder only sets
     * their content.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView pre_text_name;
        TextView pre_text_typename;
        ImageView live_righdom_img_commodity;
        TextView live_righdom_text_commodity_title;
        TextView live_righdom_text_guige;
        TextView live_righdom_text_price;
        TextView tv_num;
        TextView tv_price;
        CircleImageView civ;
        LinearLayout ll_all_order;

        public MyViewHolder(View itemView) {
            super(itemView);
            civ = (CircleImageView) itemView.findViewById(R.id.pre_img_head);
            pre_text_name = (TextView) itemView.findViewById(R.id.pre_text_name);
            pre_text_typename = (TextView) itemView.findViewById(R.id.pre_text_typename);
            live_righdom_img_commodity = (ImageView) itemView.findViewById(R.id.live_righdom_img_commodity);
            live_righdom_text_commodity_title = (TextView) itemView.findViewById(R.id.live_righdom_text_commodity_title);
            live_righdom_text_guige = (TextView) itemView.findViewById(R.id.live_righdom_text_guige);
            live_righdom_text_price = (TextView) itemView.findViewById(R.id.live_righdom_text_price);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            ll_all_order = (LinearLayout) itemView.findViewById(R.id.ll_all_order);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
