/*
 * Shows a list of SellerOrderBean orders in a RecyclerView, one seller_tuik_item row per order.
 * Each row holds the buyer's avatar and nickname, a status label, the first goods entry's image,
 * name and price, the size, the count and the paid amount. The constructor keeps the caller's
 * list, and onBindViewHolder reads each record from that list by position at bind time. Two of the
 * listener setters act only as switches: when one is non-null at bind time, the row container or
 * the details button gets a click handler. That handler starts SellerTuiActivity or
 * TuiXinXiActivity and passes the record as a Serializable extra.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.SellerTuiActivity;
import com.mirerex.zzht.activity.myactivity.TuiXinXiActivity;
import com.mirerex.zzht.bean.SellerOrderBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.Serializable;
import java.util.List;

public class SellerQueRenAdapter extends RecyclerView.Adapter<SellerQueRenAdapter.MyViewHolder>{
    /**
     * This is the caller's list itself, not a copy. getItemCount and every bind read it directly,
     * so it must be non-null, and changes to it appear once the adapter is notified.
     */
    private  List<SellerOrderBean> list;
    private Context context;
    /**
     * Created once in the constructor from the given context and reused for every row inflated in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;

    /**
     * The stored listener is never called. Its being non-null is what makes onBindViewHolder
     * attach the whole-row click handler, so it must be set before rows are bound.
     */
    public void setOnItemllClickLitener(OnItemllClickLitener onItemllClickLitener) {
        mOnItemllClickLitener = onItemllClickLitener;

    }

    private OnItemllClickLitener mOnItemllClickLitener;

    public interface OnItemllClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener OnItemClickLitener) {
        mOnItemClickLitener = OnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Same pattern as the row listener: a non-null value only makes onBindViewHolder attach the
     * details-button handler, so set it before binding.
     */
    public void setOnItemClickxiangLitener(OnItemClickXiangLitener onItemClickLitener) {
        mOnItemClickXiangLitener = onItemClickLitener;

    }

    private OnItemClickXiangLitener mOnItemClickXiangLitener;

    public interface OnItemClickXiangLitener {
        void onItemClick(View view, int position);
    }

    public SellerQueRenAdapter(Context context, List<SellerOrderBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the RecyclerView parent with attachToRoot false, so it takes
        // its layout params from the parent while RecyclerView adds the view itself.
        MyViewHolder viewHolder = new MyViewHolder(inflater.inflate(R.layout.seller_tuik_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The icon path is appended to ZZHT_URL_TEST as a relative path. getBuyer() must return
        // non-null here, or the bind throws a NullPointerException.
        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST+list.get(position).getBuyer().getIcon()).into(holder.srefund_civ);
        holder.srefund_pre_text_name.setText(list.get(position).getBuyer().getNickname());
        // Only status values 4 and 5 set the label. Any other value leaves whatever text the
        // reused holder showed for its last record.
        if (list.get(position).getStatus()==4){
            holder.srefund_pre_text_typename.setText("请退款");
        }else if (list.get(position).getStatus()==5){
            holder.srefund_pre_text_typename.setText("退款完成");
        }
        // Only the first goods entry and its first image are shown, so both lists must be
        // non-empty or get(0) throws IndexOutOfBoundsException.
        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST+list.get(position).getGoods().get(0).getGoodsImages().get(0).getImgName()).into(holder.srefund_live_righdom_img_commodity);
        holder.srefund_live_righdom_text_commodity_title.setText(list.get(position).getGoods().get(0).getName());
        holder.srefund_live_righdom_text_guige.setText("规格："+list.get(position).getGoodSize());
        holder.srefund_live_righdom_text_price.setText(list.get(position).getGoods().get(0).getActualPrice()+"");
        holder.srefund_tv_num.setText("X"+list.get(position).getGoodCount()+"  实付：");
        // The amount is held in hundredths and shown divided by 100. For example, 1999 becomes
        // 1999.0f and then 19.99f, displayed as "19.99", while 1500 displays as "15.0".
        int amountCents=list.get(position).getAmount();
        float amountFloat= (float) (amountCents*1.0);
        float amount= (float) (amountFloat/100.0);
        holder.srefund_tv_price.setText(amount+"");
        //item监听
        if (mOnItemllClickLitener != null) {
            // The handler is attached only when the row listener is set. It opens
            // SellerTuiActivity with the record under "sellertui". The cast needs SellerOrderBean
            // to implement Serializable, or it throws ClassCastException.
            holder.srefund_ll_all_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SellerTuiActivity.class);
                    // position is the value captured at this bind, so the click sends the record
                    // that sat at that index when the row was bound.
                    intent.putExtra("sellertui", (Serializable) list.get(position));
                    SellerQueRenAdapter.this.context.startActivity(intent);
                }

            });

        }
        //条例监听
        if (mOnItemClickXiangLitener != null) {
            // Attached only when the details listener is set. It opens TuiXinXiActivity with the
            // same record under the key "xiangqing".
            holder.srefund_btn_xiangqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent xiangin=new Intent(context,TuiXinXiActivity.class);
                    xiangin.putExtra("xiangqing",(Serializable)list.get(position));
                    SellerQueRenAdapter.this.context.startActivity(xiangin);
                }
            });
        }

    }

    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so it identifies no particular record once the list
        // changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's child views, looked up once per inflated row, so binds do not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
       CircleImageView srefund_civ;
       TextView srefund_pre_text_name;
       TextView srefund_pre_text_typename;
       ImageView srefund_live_righdom_img_commodity;
       TextView srefund_live_righdom_text_commodity_title;
       TextView srefund_live_righdom_text_guige;
       TextView srefund_live_righdom_text_price;
       TextView srefund_tv_num;
       TextView srefund_tv_price;
       LinearLayout srefund_ll_all_order;
       Button srefund_btn_xiangqing;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Every cast must match the view type declared for that id in seller_tuik_item, or
            // construction throws ClassCastException.
            srefund_civ= (CircleImageView) itemView.findViewById(R.id.srefund_pre_img_head);
            srefund_pre_text_name= (TextView) itemView.findViewById(R.id.srefund_pre_text_name);
            srefund_pre_text_typename= (TextView) itemView.findViewById(R.id.srefund_pre_text_typename);
            srefund_live_righdom_img_commodity= (ImageView) itemView.findViewById(R.id.srefund_live_righdom_img_commodity);
            srefund_live_righdom_text_commodity_title= (TextView) itemView.findViewById(R.id.srefund_live_righdom_text_commodity_title);
            srefund_live_righdom_text_guige= (TextView) itemView.findViewById(R.id.srefund_live_righdom_text_guige);
            srefund_live_righdom_text_price= (TextView) itemView.findViewById(R.id.srefund_live_righdom_text_price);
            srefund_tv_num= (TextView) itemView.findViewById(R.id.srefund_tv_num);
            srefund_tv_price= (TextView) itemView.findViewById(R.id.srefund_tv_price);
            srefund_ll_all_order= (LinearLayout) itemView.findViewById(R.id.srefund_ll_all_order);
            srefund_btn_xiangqing= (Button) itemView.findViewById(R.id.srefund_btn_xiangqing);

        }
    }


}
