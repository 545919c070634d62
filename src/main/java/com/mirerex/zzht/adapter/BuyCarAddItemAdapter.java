/*
 * Lists shopping-cart entries, showing each row's image, name, price, quantity and size. Rows are
 * inflated once, their views are cached in a ViewHolder kept as the view tag, and every text and
 * the image are rebound on each getView call. A click callback can be stored through
 * setOnItemClickLitener.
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

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.BuyCarListBean;
import com.mirerex.zzht.utils.ZzhtConstants;
import com.mirerex.zzht.utils.ui.BuyCarChoiceView;

import java.util.List;

public class BuyCarAddItemAdapter extends BaseAdapter
{

	Context mContext;
	/**
	 * Cart entries shown one per row; positions index straight into this list.
	 */
	List<BuyCarListBean.CartsEntity> mList;

	public BuyCarAddItemAdapter(Context context,
			List<BuyCarListBean.CartsEntity> mList)
	{
		this.mContext = context;
		this.mList = mList;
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
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup viewGroup) {
		final ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			// Passing the parent with attach set to false lets the row take the list's layout
			// parameters without being added to it here.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.buycar_add_item, viewGroup, false);
			holder.checkBox = (ImageView) convertView
					.findViewById(R.id.buycar_add_item_chckbox);
			holder.tvGoodsName = (TextView) convertView
					.findViewById(R.id.buycar_add_item_text_title);
			holder.tvGoodsPrice = (TextView) convertView
					.findViewById(R.id.buycar_add_item_text_price);
			holder.tvGoodsNum = (TextView) convertView
					.findViewById(R.id.buycar_add_item_text_num);
			holder.tvGoodsGG = (TextView) convertView
					.findViewById(R.id.buycar_add_item_text_gg);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.buycar_add_item_comm_img);
			holder.buyCarChoiceView = (BuyCarChoiceView) convertView
					.findViewById(R.id.buycar_add_item_choiceview);
			holder.linDelete = (LinearLayout) convertView
					.findViewById(R.id.buycar_add_item_lin_delete);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// The image value is a path appended to the base URL, and dontAnimate skips Glide's fade
		// so a recycled row switches images at once.
		Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST+mList.get(i).getGoodsImage()).dontAnimate().into(holder.imageView);
		holder.tvGoodsName.setText(mList.get(i).getGoodsName());
		// The price is prefixed with the ¥ sign and printed as the entry holds it, with no
		// rounding.
		holder.tvGoodsPrice.setText("¥" + mList.get(i).getGoodsPrice());
		// Appending an empty string turns the count into text, so a numeric value is not taken by
		// setText as a string resource id.
		holder.tvGoodsNum.setText(mList.get(i).getGoodsNum() + "");
		holder.tvGoodsGG.setText(mList.get(i).getSizeName());

		return convertView;

	}

	/**
	 * 点击监听的接口
	 */
	public void setOnItemClickLitener(
			OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	private OnItemClickLitener mOnItemClickLitener;

	public interface OnItemClickLitener
	{
		/**
		 * 点击事件。
		 * 
		 * @param view
		 *            被点击的View。
		 * @param position
		 *            对应ListView的位置（被点击的item的序号）。
		 */
		void onItemClick(View view, int position);
	}

	/**
	 * Caches the row's views so the lookups run once per inflated row.
	 */
	private class ViewHolder
	{
		private ImageView checkBox;
		/**
		 * 商品名
		 */
		private TextView tvGoodsName;
		/**
		 * 商品价格
		 */
		private TextView tvGoodsPrice;
		/**
		 * 商品数量
		 */
		private TextView tvGoodsNum;
		/**
		 * 商品规格
		 */
		private TextView tvGoodsGG;
		/**
		 * 图片
		 */
		private ImageView imageView;
		/**
		 * 数量选择器
		 */
		private BuyCarChoiceView buyCarChoiceView;
		/**
		 * 删除
		 */
		private LinearLayout linDelete;

	}

}
