/*
 * Backs a RecyclerView list of HotGooodsItemBean entries, inflating the shared
 * item_select_goods_layout for each and binding it through HotGoodsHolder. A holder's button press
 * comes back to onCheck here. onCheck records the selection on the item and sends a SelectGoodBean
 * with the goods id and its single image to the OnSelectAdapterListener. The AllowSelectListener
 * is only handed on to each holder.
 */
package com.mirerex.zzht.activity.withgoods.fragments.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.HotGooodsItemBean;
import com.mirerex.zzht.bean.SelectGoodBean;

import java.util.List;

public class HotGoodsAdapter extends RecyclerView.Adapter<HotGoodsHolder> implements HotGoodsHolder.OnItemSelectListener{

    private List<HotGooodsItemBean> mList;
    private Context mContext;
    public OnSelectAdapterListener mListener;
    public AllowSelectListener mListener2;

    public HotGoodsAdapter(Context context, OnSelectAdapterListener listener2, AllowSelectListener listener3) {
        this.mContext = context;
        this.mListener = listener2;
        this.mListener2 = listener3;
    }

    /**
     * Null or empty input is ignored, so an earlier list stays shown; otherwise the caller's list
     * itself becomes the backing store.
     */
    public void setData(List<HotGooodsItemBean> list){
        if (list != null && !list.isEmpty()){
            this.mList = list;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public HotGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_goods_layout, parent, false);
        return new HotGoodsHolder(mContext, convertView, this, mListener2);
    }

    @Override
    public void onBindViewHolder(HotGoodsHolder holder, int position) {
        // The adapter position given here is the value the holder later hands back to onCheck as
        // the index into mList.
        holder.bindData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onCheck(boolean isChecked, int position) {
        mList.get(position).setSelected(isChecked);
        HotGooodsItemBean recommedBean=mList.get(position);
        SelectGoodBean bean = new SelectGoodBean();
        bean.setGoodsId(recommedBean.getGoodsId());
        bean.setGoodImg(recommedBean.getGoodsImage() + "");
       mListener.onCheck(true,recommedBean.getGoodsId(), bean);
    }

    public interface OnSelectAdapterListener{
        void onCheck(boolean isChecked ,int position,SelectGoodBean bean);
    }

    public interface AllowSelectListener{
        boolean allowSelect();
        void toastNotAllow();
    }

}
