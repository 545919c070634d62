/*
 * Backs a RecyclerView list of NewCommBean goods, inflating one item_select_goods_layout row per
 * entry and binding it through BoughtHolder. Each holder reports its button press back to this
 * adapter. The adapter marks the item selected, packs its id and first image into a
 * SelectGoodBean, and forwards that to the OnSelectAdapterListener given at construction. The
 * AllowSelectListener is only handed on to each holder.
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

public class BoughtAdapter extends RecyclerView.Adapter<BoughtHolder> implements BoughtHolder.OnItemSelectListener{

    private List<NewCommBean> mList;
    private Context mContext;
    public OnSelectAdapterListener mListener;
    public AllowSelectListener mListener2;

    public BoughtAdapter(Context context, OnSelectAdapterListener listener2, AllowSelectListener listener3) {
        this.mContext = context;
        this.mListener = listener2;
        this.mListener2 = listener3;
    }

    /**
     * The caller's list reference itself becomes the backing store. A null or empty list is
     * ignored without a refresh, so the rows already shown stay and getItemCount keeps its old
     * value.
     */
    public void setData(List<NewCommBean> list){
        if (list != null && !list.isEmpty()){
            this.mList = list;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public BoughtHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_goods_layout, parent, false);
        return new BoughtHolder(mContext, convertView, this, mListener2);
    }

    @Override
    public void onBindViewHolder(BoughtHolder holder, int position) {
        holder.bindData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData has accepted a non-empty list, so binding never runs against
        // a null mList.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onCheck(boolean isChecked, int position) {
        mList.get(position).setSelected(isChecked);
        NewCommBean goodsBean=mList.get(position);
        SelectGoodBean bean = new SelectGoodBean();
        bean.setGoodsId(goodsBean.getGoodsId());
        if (goodsBean.getGoodsImages() != null && !goodsBean.getGoodsImages().isEmpty()) {
            bean.setGoodImg(goodsBean.getGoodsImages().get(0).getImgName() + "");
        }
       mListener.onCheck(true,goodsBean.getGoodsId(), bean);
    }

    public interface OnSelectAdapterListener{
        void onCheck(boolean isChecked ,int position,SelectGoodBean bean);
    }

    public interface AllowSelectListener{
        boolean allowSelect();
        void toastNotAllow();
    }

}
