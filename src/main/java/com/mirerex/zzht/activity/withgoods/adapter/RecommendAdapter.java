/*
 * Shows a list of SearchCommRecommedBean items as rows of item_select_goods_layout, each bound by
 * a RecommendHolder. The adapter registers itself as every holder's OnItemSelectListener, so a
 * click on a row's button comes back here with that row's position. The item is then turned into a
 * SelectGoodBean and passed to listener1. listener2 is only handed on to the holders.
 */
package com.mirerex.zzht.activity.withgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.SearchCommRecommedBean;
import com.mirerex.zzht.bean.SelectGoodBean;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendHolder> implements RecommendHolder.OnItemSelectListener{
    private LayoutInflater mInflater;
    private Context mContext;
    private List<SearchCommRecommedBean> mList;
    private OnSelectAdapterListener mListener1;
    private onSelectListener mListener2;
	public RecommendAdapter(Context c, List<SearchCommRecommedBean> list,OnSelectAdapterListener listener1,onSelectListener listener2) {
		this.mList = list;
		this.mContext = c;
		mInflater = LayoutInflater.from(c);
		mListener1 = listener1;
		mListener2 = listener2;
	}
	/**
	 * A null list is ignored and the current rows stay. Otherwise the caller's list object itself
	 * is kept and every row is rebound.
	 */
	public void setData(List<SearchCommRecommedBean> list){
	    if (list != null) {
            this.mList = list;
            notifyDataSetChanged();
        }
	}
	@Override
	public RecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new RecommendHolder(mContext, mInflater.inflate(R.layout.item_select_goods_layout, parent, false),mListener2,this);
	}

	@Override
	public void onBindViewHolder(RecommendHolder holder, int position) {
		holder.bindData(mList.get(position),position);
		
	}

	@Override
	public int getItemCount() {
		return (mList == null) ? 0 : mList.size();
	}
	public interface OnSelectAdapterListener extends onSelectListener{
	    void onCheck(boolean isCheck,int goodsId,SelectGoodBean bean);
	}
	public interface onSelectListener{
	    boolean allowSelect();
	    void toastNotAllow();
	}
    /**
     * isCheck is not forwarded: the call always reports true, along with the item's goods id and a
     * SelectGoodBean holding that id and the image converted to a string by concatenation.
     */
    @Override
    public void onCheck(boolean isCheck,int position) {
        SearchCommRecommedBean commBean = mList.get(position);
        SelectGoodBean bean = new SelectGoodBean();
        bean.setGoodsId(commBean.getGoodsId());
        bean.setGoodImg(commBean.getGoodsImage()+"");
        mListener1.onCheck(true,commBean.getGoodsId(), bean);
    }

}
