/*
 * Backs a RecyclerView list of NewCommBean shop goods, showing each in a ShopGoodsHolder row built
 * from item_select_goods_layout. A selection starts with a holder's button press and reaches
 * onCheck here. onCheck stores the flag on the item and forwards a SelectGoodBean with the goods
 * id and first image name to the OnSelectAdapterListener. One backing list drives both the row
 * count and binding, so rows appear only after setData accepts a non-empty list.
 */
package com.mirerex.zzht.activity.withgoods.fragments.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.NewCommBean;
import com.mirerex.zzht.bean.SelectGoodBean;

import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopGoodsHolder> implements ShopGoodsHolder.OnItemSelectListener {

    private List<NewCommBean> mList;
    private Context mContext;
    public OnSelectAdapterListener mListener;
    public AllowSelectListener mListener2;

    public ShopAdapter(Context context, OnSelectAdapterListener listener2, AllowSelectListener listener3) {
        this.mContext = context;
        this.mListener = listener2;
        this.mListener2 = listener3;
    }

    /**
     * Null or empty input is dropped without a refresh, so it cannot clear rows already shown.
     */
    public void setData(List<NewCommBean> list) {
        if (list != null && !list.isEmpty()) {
            this.mList = list;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public ShopGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_goods_layout, parent, false);
        return new ShopGoodsHolder(mContext, convertView, this, mListener2);
    }

    @Override
    public void onBindViewHolder(ShopGoodsHolder holder, int position) {
        holder.bindData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onCheck(boolean isChecked, int position) {
        mList.get(position).setSelected(isChecked);

        NewCommBean recommedBean = mList.get(position);
        SelectGoodBean bean = new SelectGoodBean();
        if (recommedBean != null) {
            bean.setGoodsId(recommedBean.getGoodsId());
            if (recommedBean.getGoodsImages() != null && recommedBean.getGoodsImages().size() > 0) {
                bean.setGoodImg(recommedBean.getGoodsImages().get(0).getImgName() + "");
            }
            mListener.onCheck(true, recommedBean.getGoodsId(), bean);
        }

    }

    public interface OnSelectAdapterListener {
        void onCheck(boolean isChecked, int position, SelectGoodBean bean);
    }

    public interface AllowSelectListener {
        boolean allowSelect();

        void toastNotAllow();
    }

}
