/*
 * Lists the coupons offered in a live broadcast's buy dialog, one RecyclerView row per
 * LiveStartCouponBean. Each row shows the coupon amount and a "满…元可用" minimum-spend condition. A
 * tap on a row is passed to the AdapterViewListener given to the constructor, together with the
 * bound position.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveStartCouponBean;
import com.mirerex.zzht.zzhtpresenters.viewinface.AdapterViewListener;

import java.util.List;

/**
 * 直播购买弹窗优惠券列表adapter
 */
public class LiveBuyDialogCouponAdapter extends RecyclerView.Adapter<LiveBuyDialogCouponAdapter.MyViewHolder> {
    private Context context;
    private List<LiveStartCouponBean> list;
    private LayoutInflater inflater;
    private AdapterViewListener onItemCkListener;

    public LiveBuyDialogCouponAdapter(Context context, List<LiveStartCouponBean> list,AdapterViewListener onItemCkListener) {
        this.context = context;
        this.list = list;
        // The listener may be null; clicks check for it and then do nothing.
        this.onItemCkListener = onItemCkListener;
        //初始化
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LiveBuyDialogCouponAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.live_buydialog_adapter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LiveBuyDialogCouponAdapter.MyViewHolder holder, final int position) {
        // Concatenating with "" makes setText receive a String, so a numeric amount is shown as
        // text and not looked up as a resource id; e.g. 20 shows "20".
        holder.textPrice.setText(""+list.get(position).getMoney());
        // With a minimum charge of 100, the condition reads "满100元可用".
        holder.textCondition.setText("满"+list.get(position).getMinCharge()+"元可用");
        // Set on each bind because holders are reused; the listener reports the position captured
        // when this row was bound.
        holder.linItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemCkListener != null){
                    onItemCkListener.onItemClick(holder.linItem,position);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // No rows when the list is empty; the list must not be null.
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linItem;//线性布局
        private TextView textPrice,textCondition; //红包的面值，红包的条件字段

        public MyViewHolder(View itemView) {
            super(itemView);
            textPrice = (TextView) itemView.findViewById(R.id.live_buydialog_price);
            textCondition = (TextView) itemView.findViewById(R.id.live_buydialog_condition);
            linItem = (LinearLayout) itemView.findViewById(R.id.live_buydialog_item);
        }
    }
}
