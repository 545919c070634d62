/*
 * Lists past live sessions (HistoryLiveBean) in an AdapterView, one row per entry with a cover
 * image, subject, sold-order count and check box. The row whose position equals the static
 * HistoryLiveActitity.mHistoryPosition is shown checked. getView reads that field on every call,
 * so a change to it takes effect the next time rows are redrawn.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.HistoryLiveActitity;
import com.mirerex.zzht.bean.HistoryLiveBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class HistoryAdapter extends BaseAdapter{
	Context mContext;
	/**
	 * The caller's list is kept as is, so edits to it show once the adapter is notified.
	 */
	List<HistoryLiveBean> mList;
	public HistoryAdapter(Context context,List<HistoryLiveBean> list){
		mContext = context;
		mList = list;
	}
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Each new row is inflated once and its child views are cached in a ViewHolder stored as
		// the view's tag. A recycled convertView reuses that holder instead of looking the views
		// up again.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.historylive_adapter, null);
			viewHolder.img = (ImageView) convertView.findViewById(R.id.history_adap_commodity);
			viewHolder.title = (TextView) convertView.findViewById(R.id.history_adap_commodity_title);
			viewHolder.price = (TextView) convertView.findViewById(R.id.history_adap_price);
			viewHolder.check = (CheckBox) convertView.findViewById(R.id.history_adap_pitch_on);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both branches set the box because a recycled row still carries the checked state of the
		// position it showed before.
		if(position == HistoryLiveActitity.mHistoryPosition){
			viewHolder.check.setChecked(true);
		}else{
			viewHolder.check.setChecked(false);
		}
		// The cover path is appended to ZZHT_URL_TEST, and zhanweitu shows while loading and on
		// failure.
		Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getCoverImagePath()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).into(viewHolder.img);
		viewHolder.title.setText(mList.get(position).getSubject());
		viewHolder.price.setText("已售"+mList.get(position).getOrderQuantity()+"单");
		return convertView;
	}
	class ViewHolder{
		public ImageView img;
		public TextView title;
		public TextView price;
		public CheckBox check;
	}

}
