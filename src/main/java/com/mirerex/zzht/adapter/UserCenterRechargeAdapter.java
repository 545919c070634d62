/*
 * Lists recharge options in a RecyclerView with single selection. Each row shows the amount, the
 * bonus, how many people recharged, one of four rotating backgrounds, and a check mark when
 * selected. A tap toggles selectIndex and rebinds every row. The caller reads the choice through
 * getSelectIndex. resetData replaces the items and clears the selection.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.RechargeBean;
import com.mirerex.zzht.utils.JsonRes;

import java.util.ArrayList;
import java.util.List;

public class UserCenterRechargeAdapter extends RecyclerView.Adapter<UserCenterRechargeAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter; resetData copies the caller's items into it instead of keeping the
     * caller's list.
     */
    private ArrayList<RechargeBean> list = new ArrayList<>();
    /**
     * -1 means no row is selected.
     */
    private int selectIndex = -1;
    public UserCenterRechargeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false keeps the item's layout params; RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_center_recharge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        RechargeBean bean = list.get(position);
        //充值多少
        String priceLabel = mContext.getString(R.string.str_qian_g);
        // The returned instance is not used; only the call is made before the static getPrice.
        JsonRes.getInstance(mContext);
        holder.tv_value.setText(String.valueOf(priceLabel + JsonRes.getPrice(bean.getMoney())));
        // 赠送
        JsonRes.getInstance(mContext);
        // The bonus is (discount − 1) × money, so a discount of 1.1 on 100 yields about 10, shown
        // as "送10元" after getDoublePrice formats it.
        holder.tv_giving.setText(String.valueOf("送" + JsonRes.getDoublePrice((bean.getDicount() - 1.0F) * bean.getMoney()) + "元"));
        //人数
        holder.tv_desc.setText(String.valueOf("已有" + bean.getRechargeCount() + "人充值"));

        //选择
        if (selectIndex == position) {
            // Only the row whose position equals selectIndex shows the mark; every other row hides
            // it with GONE.
            holder.img_select.setVisibility(View.VISIBLE);
        } else {
            holder.img_select.setVisibility(View.GONE);
        }
        //背景
        if (position % 4 == 0) {
            // The position modulo 4 picks one of four drawables, so position 5 gets bg2. The four
            // branches cover every non-negative position.
            holder.rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_recharge_bg1));
        } else if (position % 4 == 1) {
            holder.rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_recharge_bg2));
        } else if (position % 4 == 2) {
            holder.rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_recharge_bg3));
        } else if (position % 4 == 3) {
            holder.rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_recharge_bg4));
        }

        // The listener keeps the position it was bound with. Tapping the selected row clears the
        // selection; tapping any other row moves it there. notifyDataSetChanged rebinds all rows,
        // so the old mark hides and each listener is bound again.
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectIndex == position) {
                    selectIndex = -1;
                } else {
                    selectIndex = position;
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means RecyclerView never reuses a holder from one
        // position at another.
        return position;
    }

    public void resetData(List<RechargeBean> resetList){
        // A null list is ignored, leaving the items and selection as they were.
        if (resetList != null) {
            // The selection is cleared because the old index could point at a different item in
            // the new list.
            selectIndex = -1;
            list.clear();
            list.addAll(resetList);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns -1 when nothing is selected.
     */
    public int getSelectIndex(){
        return selectIndex;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl)
        RelativeLayout rl;
        @BindView(R.id.tv_value)
        TextView tv_value;
        @BindView(R.id.tv_giving)
        TextView tv_giving;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.img_select)
        ImageView img_select;
        ViewHolder(View view) {
            super(view);
            // ButterKnife fills the @BindView fields through the generated ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
