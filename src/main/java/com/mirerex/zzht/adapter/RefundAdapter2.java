/*
 * Binds a list of buyer refund records to list rows, reusing each row view through a holder kept
 * in the view tag. For each row it loads the seller avatar and the refunded goods image with
 * Glide. It maps the record's status string to a label and to whether the cancel-refund button
 * shows, and it formats the goods price and the refund amount. Click callbacks come in through
 * setters, and getView attaches a row's handlers only when the matching callback field is non-null
 * at bind time, so callbacks should be set before rows are drawn.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.BuyerRefundBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class RefundAdapter2 extends BaseAdapter {
	private Context context;
	private List<BuyerRefundBean> list;
	private LayoutInflater inflater;
	private OnItemClickLitener mOnItemClickLitener;
	private OnItemClickXiangLitener mOnItemClickXiangLitener;
	/**
	 * Callback for a click anywhere on a row's outer layout; it receives that layout and the row
	 * position.
	 */
	private OnItemllClickLitener mOnItemllClickLitener;
	
	/**
	 * Callback for taps on the seller avatar; it receives the avatar view and the row position.
	 */
	private OnItemCivClickLitener mOnItemCivClickLitener; 
	/**
	 * Callback for the cancel-refund button, which getView makes visible only for records in
	 * "apply" status.
	 */
	private onCancelRefundListener mOnCancelRefundListener;

	public void setOnItemllClickLitener(
			OnItemllClickLitener mOnItemClickLitener) {
		this.mOnItemllClickLitener = mOnItemClickLitener;
	}

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public void setOnItemClickxiangLitener(
			OnItemClickXiangLitener mOnItemClickLitener) {
		this.mOnItemClickXiangLitener = mOnItemClickLitener;
	}

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}
	public interface OnItemClickXiangLitener {
		void onItemClick(View view, int position);
	}
	public interface OnItemllClickLitener {
		void onItemClick(View view, int position);
	}
	public interface OnItemCivClickLitener {
		void onItemClick(View view, int position);
	}
	public interface onCancelRefundListener {
		void onItemClick(View view, int position);
	}
	/**
	 * The list is kept by reference, not copied, so callers change it in place and then call
	 * notifyDataSetChanged to redraw rows.
	 */
	public RefundAdapter2(Context context, List<BuyerRefundBean> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(this.context);

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so an id stays tied to a record only while the list
		// order is unchanged.
		return position;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHolder viewHolder;
		final MyViewHolder finalViewHolder;
		// A null convertView means there is no row to recycle: inflate a fresh one, look up its
		// child views once and store them in a holder in the view tag, so later binds of that view
		// skip findViewById.
		if (convertView == null) {
			viewHolder = new MyViewHolder();

			View view = LayoutInflater.from(context).inflate(
					R.layout.refun_item2, null);

			viewHolder.refund_civ = (CircleImageView) view
					.findViewById(R.id.refund_pre_img_head);
			viewHolder.refund_pre_text_name = (TextView) view
					.findViewById(R.id.refund_pre_text_name);
			viewHolder.refund_pre_text_typename = (TextView) view
					.findViewById(R.id.refund_pre_text_typename);

			viewHolder.refund_live_righdom_img_commodity = (ImageView) view
					.findViewById(R.id.refund_live_righdom_img_commodity);
			viewHolder.refund_live_righdom_text_commodity_title = (TextView) view
					.findViewById(R.id.refund_live_righdom_text_commodity_title);
			viewHolder.refund_live_righdom_text_guige = (TextView) view
					.findViewById(R.id.refund_live_righdom_text_guige);
			viewHolder.refund_live_righdom_text_price = (TextView) view
					.findViewById(R.id.refund_live_righdom_text_price);

			viewHolder.refund_tv_price = (TextView) view
					.findViewById(R.id.refund_tv_price);
			viewHolder.refund_item_layout = (LinearLayout) view
					.findViewById(R.id.refund_item_layout);
			viewHolder.tv_cancel_refun = (TextView) view.findViewById(R.id.tv_cancel_refun);

			view.setTag(viewHolder);
			convertView = view;

		} else {
			viewHolder = (MyViewHolder) convertView.getTag();
		}
		// The click handlers below are anonymous classes, which can capture only a final local,
		// hence this final copy of the holder.
		finalViewHolder = viewHolder;
		// A blank seller icon loads the app's default icon, with the placeholder drawable shown
		// while it loads and if loading fails.
		if (StringUtils.isBlank(list.get(position).getSeller().getIcon())) {
			Glide.with(context)
					.load(ZzhtConstants.DEFAULT_ICON)
					.error(R.drawable.zhanweitu)
					.placeholder(R.drawable.zhanweitu)
					.dontAnimate().into(viewHolder.refund_civ);
		} else {
			if (list.get(position).getSeller().getIcon().indexOf("http://") == -1) {
				Glide.with(context)
						.load(ZzhtConstants.ZZHT_URL_TEST
								+ list.get(position).getSeller().getIcon())
						.skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.into(viewHolder.refund_civ);
			} else {
				Glide.with(context).load(list.get(position).getSeller().getIcon()).skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE)
						.into(viewHolder.refund_civ);
			}
		}
		viewHolder.refund_pre_text_name.setText(list.get(position).getSeller()
				.getNickname());
		// The status picks the label and the cancel button's visibility: only "apply" shows the
		// button, "pending" and "agreed" share one label, and any status not listed falls to the
		// last branch. Every branch sets visibility, so a recycled row never keeps the button from
		// an earlier "apply" row.
		if (list.get(position).getStatus().equals("apply")) {
			viewHolder.refund_pre_text_typename.setText("买家申请退款");
			if (viewHolder.tv_cancel_refun.getVisibility() == View.GONE) {
				viewHolder.tv_cancel_refun.setVisibility(View.VISIBLE);
			}
		} else if (list.get(position).getStatus().equals("pending")
				|| list.get(position).getStatus().equals("agreed")) {
			viewHolder.refund_pre_text_typename.setText("卖家已同意");
			if (viewHolder.tv_cancel_refun.getVisibility() == View.VISIBLE) {
				viewHolder.tv_cancel_refun.setVisibility(View.GONE);
			}
			
		} else if (list.get(position).getStatus().equals("succeeded")) {
			viewHolder.refund_pre_text_typename.setText("退款成功");
			if (viewHolder.tv_cancel_refun.getVisibility() == View.VISIBLE) {
				viewHolder.tv_cancel_refun.setVisibility(View.GONE);
			}
		} else if (list.get(position).getStatus().equals("canceled")) {
			viewHolder.refund_pre_text_typename.setText("已取消退款");
			if (viewHolder.tv_cancel_refun.getVisibility() == View.VISIBLE) {
				viewHolder.tv_cancel_refun.setVisibility(View.GONE);
			}
		} else if (list.get(position).getStatus().equals("refused")) {
			viewHolder.refund_pre_text_typename.setText("退款已被拒绝");
			if (viewHolder.tv_cancel_refun.getVisibility() == View.VISIBLE) {
				viewHolder.tv_cancel_refun.setVisibility(View.GONE);
			}
		} else {
			viewHolder.refund_pre_text_typename.setText("退款失败");
			if (viewHolder.tv_cancel_refun.getVisibility() == View.VISIBLE) {
				viewHolder.tv_cancel_refun.setVisibility(View.GONE);
			}
		}
		// Without goods info, the else branch clears the image and all goods texts, so a recycled
		// row shows nothing from another record's goods.
		if(list.get(position).getRefundGoodsInfo()!=null){
			if (StringUtils.isBlank(list.get(position)
					.getRefundGoodsInfo().getImage())) {
				// A blank goods image shows the placeholder drawable directly instead of going
				// through Glide.
				viewHolder.refund_live_righdom_img_commodity
						.setImageResource(R.drawable.zhanweitu);
			} else {
				if (list.get(position).getRefundGoodsInfo().getImage()
						.indexOf("http://") == -1) {
					Glide.with(context)
							.load(ZzhtConstants.ZZHT_URL_TEST
									+ list.get(position).getRefundGoodsInfo()
											.getImage())
							.skipMemoryCache(true)
							.diskCacheStrategy(DiskCacheStrategy.NONE)
							.into(viewHolder.refund_live_righdom_img_commodity);
				} else {
					Glide.with(context)
							.load(
									list.get(position).getRefundGoodsInfo()
											.getImage()).skipMemoryCache(true)
							.diskCacheStrategy(DiskCacheStrategy.NONE)
							.into(viewHolder.refund_live_righdom_img_commodity);
				}
			}	
			viewHolder.refund_live_righdom_text_commodity_title
					.setText(list.get(position).getRefundGoodsInfo()
							.getName());
			viewHolder.refund_live_righdom_text_guige.setText("规格："
					+ list.get(position).getRefundGoodsInfo().getSize());
			// The shown price is the unit price plus the delegate cost as a float, e.g. 99.5 +
			// 10.0 shows "109.5"; the float's default text form is used, so there are no fixed
			// decimals.
			float price = list.get(position).getRefundGoodsInfo()
					.getPrice()
					+ list.get(position).getRefundGoodsInfo()
							.getDelegate_cost();
            viewHolder.refund_live_righdom_text_price
					.setText(price + "");
		}else{
			viewHolder.refund_live_righdom_img_commodity
			.setImageResource(R.drawable.zhanweitu);
		    viewHolder.refund_live_righdom_text_commodity_title
				.setText("");
		    viewHolder.refund_live_righdom_text_guige.setText("规格："+"");
	        viewHolder.refund_live_righdom_text_price
			.setText("");
		}
		// The amount is divided by 100f before display, e.g. 12345 shows 123.45.
		viewHolder.refund_tv_price.setText("退款金额："
				+ (list.get(position).getAmount()/100f));
		// Each bind replaces the row's click handler, so it reports this bind's position rather
		// than whatever position the recycled view had before.
		if (mOnItemllClickLitener != null) {
			viewHolder.refund_item_layout
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							mOnItemllClickLitener.onItemClick(
									finalViewHolder.refund_item_layout,
									position);
						}
					});
		}
		if (mOnItemCivClickLitener != null) {
			viewHolder.refund_civ
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnItemCivClickLitener.onItemClick(
									finalViewHolder.refund_civ,
									position);
						}
					});
		}
		// The cancel handler is attached whatever the status, but it can fire only when the button
		// is visible, which is only for "apply" rows.
		if (mOnCancelRefundListener != null) {
			viewHolder.tv_cancel_refun
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnCancelRefundListener.onItemClick(finalViewHolder.tv_cancel_refun, position);
						}
					});
		}
		return convertView;
	}

	/**
	 * Child views of one row, found once when the row is inflated and reused on every later bind
	 * of that view.
	 */
	private class MyViewHolder {
		CircleImageView refund_civ;

		TextView refund_pre_text_name;
		TextView refund_pre_text_typename;

		ImageView refund_live_righdom_img_commodity;
		TextView refund_live_righdom_text_commodity_title;
		TextView refund_live_righdom_text_guige;
		TextView refund_live_righdom_text_price;

		TextView refund_tv_price;
		LinearLayout refund_item_layout;
		TextView tv_cancel_refun;

	}
	public void setOnItemCivClickLitener(
			OnItemCivClickLitener mOnItemCivClickLitener) {
		this.mOnItemCivClickLitener = mOnItemCivClickLitener;
	}
	/**
	 * Rows bound before this setter runs keep no cancel handler until they are bound again.
	 */
	public void setOnCancelRefundListener(
			onCancelRefundListener mOnCancelRefundListener) {
		this.mOnCancelRefundListener = mOnCancelRefundListener;
	}

}
