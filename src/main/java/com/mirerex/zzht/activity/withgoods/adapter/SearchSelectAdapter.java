/*
 * Shows a list of SearchCommBean search results as rows of item_select_goods_layout, bound by
 * SearchHolder. The adapter is each holder's OnItemSelectListener: a row click returns here with
 * the position, and the item is turned into a SelectGoodBean and handed to listener2. Unlike
 * RecommendAdapter, OnSelectAdapterListener here does not extend onSelectListener, so a caller
 * implements the two interfaces on their own.
 */
package com.mirerex.zzht.activity.withgoods.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.SearchCommBean;
import com.mirerex.zzht.bean.SelectGoodBean;

import java.util.List;

public class SearchSelectAdapter extends RecyclerView.Adapter<SearchHolder> implements SearchHolder.OnItemSelectListener{
    private LayoutInflater mInflater;
    private Context mContext;
    private List<SearchCommBean> mList;
    private onSelectListener mListener;
    private OnSelectAdapterListener mListener2;
	public SearchSelectAdapter(Context c, List<SearchCommBean> list, onSelectListener listener, OnSelectAdapterListener listener2) {

		this.mList = list;

		this.mContext = c;

		mInflater = LayoutInflater.from(c);
		mListener = listener;
		mListener2 = listener2;
	}
	/**
	 * Null is ignored. Otherwise the given list object replaces the current one and all rows are
	 * rebound.
	 */
	public void setData(List<SearchCommBean> list){
	    if (list != null) {
            this.mList = list;
            notifyDataSetChanged();
        }
	}
	@Override
	public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new SearchHolder(mContext, mInflater.inflate(R.layout.item_select_goods_layout, parent, false),this,mListener);
	}

	@Override
	public void onBindViewHolder(SearchHolder holder, int position) {
		holder.bindData(mList.get(position),position);
		
	}

	@Override
	public int getItemCount() {
		return (mList == null) ? 0 : mList.size();
	}
	public interface OnSelectAdapterListener{
	    void onCheck(boolean isCheck,int goodsId,SelectGoodBean bean);
	}
	public interface onSelectListener{
	    boolean allowSelect();
	    void toastNotAllow();
	}
    /**
     * Reports true whatever isCheck holds, along with the item's goods id and a SelectGoodBean
     * carrying that id and the image.
     */
    @Override
    public void onCheck(boolean isCheck,int position) {
        SearchCommBean commBean = mList.get(position);
        SelectGoodBean bean = new SelectGoodBean();
        bean.setGoodsId(commBean.getGoodsId());
        bean.setGoodImg(commBean.getGoodsImage()+"");
        mListener2.onCheck(true,commBean.getGoodsId(), bean);
    }

}
