/*
 * Shows VipCardSaveInfoBean entries in a RecyclerView as rows with a name and a "¥"-prefixed
 * price. The caller fills the list through resetData, which replaces the contents and redraws.
 * ButterKnife binds each row's two TextViews.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.VipCardSaveInfoBean;

import java.util.ArrayList;
import java.util.List;

public class VipCardSaveMoneyAdapter extends RecyclerView.Adapter<VipCardSaveMoneyAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter; it starts empty, so the list shows nothing until resetData is called.
     */
    private List<VipCardSaveInfoBean> lists = new ArrayList<>();

    public VipCardSaveMoneyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root creates the row without attaching it to the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_vip_card_save_maoey, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VipCardSaveInfoBean bean = lists.get(position);
        // String.valueOf turns a null name into the text "null"; a price of 30 shows as "¥30".
        holder.tv_name.setText(String.valueOf(bean.name));
        holder.tv_price.setText(String.valueOf("¥" + bean.price));
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    public void resetData(List<VipCardSaveInfoBean> reLists) {
        // A null argument leaves the current rows unchanged.
        if (reLists != null) {
            lists.clear();
            lists.addAll(reLists);
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_name)
        TextView tv_name;

        ViewHolder(View view) {
            super(view);
            // Fills tv_price and tv_name through the generated ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
