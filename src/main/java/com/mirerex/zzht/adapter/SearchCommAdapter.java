/*
 * Binds a list of SearchCommBean items to rows of search_comm_item_layout and recycles row views
 * through a MyViewHolder stored as the view tag. Each getView call shows or hides the recommend
 * badge and resolves the goods image: a blank path gets the zhanweitu placeholder, a relative path
 * gets ZzhtConstants.ZZHT_URL_TEST in front, and a full URL is used as is. It then colours each
 * occurrence of the static SearchResultShowActivity.search_keyword in the name. Taps on the row
 * and on the order view go to the two optional listeners with the row position. getView only
 * attaches those handlers when a listener is already set, so listeners set later reach only rows
 * bound after that.
 */
package com.mirerex.zzht.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.SearchResultShowActivity;
import com.mirerex.zzht.bean.SearchCommBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchCommAdapter extends BaseAdapter {
	/**
	 * Kept by reference, and getCount and getView read it on every call, so edits to this same
	 * list object show up the next time the widget asks.
	 */
	private List<SearchCommBean> mList;
	private Context mContext;

	public SearchCommAdapter(Context context, List<SearchCommBean> list) {
		this.mContext = context;
		this.mList = list;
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
		// The id is the position itself, so an id names a slot, not an item, once the list
		// changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHolder viewHolder = null;

		final MyViewHolder finalViewHolder;

		// The layout is inflated and its children are looked up only for a new row; recycled rows
		// get the same views back from the tag.
		if (convertView == null) {
			viewHolder = new MyViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.search_comm_item_layout, null);

			viewHolder.search_iv_commodity = (ImageView) convertView
					.findViewById(R.id.search_iv_commodity);
			viewHolder.search_comm_xiajia = (Button) convertView
					.findViewById(R.id.search_comm_xiajia);
			viewHolder.search_comm_title = (TextView) convertView
					.findViewById(R.id.search_comm_title);
			viewHolder.search_comm_price = (TextView) convertView
					.findViewById(R.id.search_comm_price);
			viewHolder.search_comm_order = (TextView) convertView
					.findViewById(R.id.search_comm_order);
			viewHolder.search_comm_all_linear = (LinearLayout) convertView
					.findViewById(R.id.search_comm_all_linear);
			viewHolder.imgRecommed = (ImageView) convertView
					.findViewById(R.id.search_recommed_img);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyViewHolder) convertView.getTag();
		}

		// Both states are set because a recycled row may still show the badge from the item it
		// held before.
		if(mList.get(position).getIsRecommend()==1){
            viewHolder.imgRecommed.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imgRecommed.setVisibility(View.GONE);
        }

		// mContext must be an Activity here or the cast throws ClassCastException; while the
		// activity is finishing the placeholder is not set.
		if (StringUtils.isBlank(mList.get(position).getGoodsImage())) {
			if (!((Activity) mContext).isFinishing()) {
				viewHolder.search_iv_commodity.setImageResource(R.drawable.zhanweitu);
			}
		} else {
			// Any path containing "http" anywhere is loaded unchanged; for example "img/a.jpg" is
			// loaded as ZZHT_URL_TEST + "img/a.jpg".
			if(!mList.get(position).getGoodsImage().contains("http")){
				GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getGoodsImage(), viewHolder.search_iv_commodity);
			}else{
				GlideUtils.loadImage(mContext, mList.get(position).getGoodsImage(), viewHolder.search_iv_commodity);
			}
		}
		// Appending "" turns a null name into the text "null", and every U+FFFC character is
		// removed before the keyword search runs on the result.
		String str = mList.get(position).getName() + "";
		str = str.replaceAll("\uFFFC", "");

		viewHolder.search_comm_title.setText(highlight(str,
				SearchResultShowActivity.search_keyword));  // 这里使用了highlight 高亮字
		viewHolder.search_comm_price.setText(mList.get(position).getPrice() + "");
		// The anonymous listeners below need a final reference to the holder, and position is
		// final for the same reason.
		finalViewHolder = viewHolder;
		// The handler captures this call's position, so a recycled row reports the item it now
		// shows.
		if (mOnItemClickLitener != null) {
			viewHolder.search_comm_all_linear
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnItemClickLitener.onItemClick(
									finalViewHolder.search_comm_all_linear,
									position);
						}
					});
		}
		if (mOnItemOrderClickLitener != null) {
			viewHolder.search_comm_order
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnItemOrderClickLitener.onItemOrderClick(
									finalViewHolder.search_comm_order, position);
						}
					});
		}
		return convertView;
	}

	private class MyViewHolder {
		ImageView search_iv_commodity,imgRecommed;
		TextView search_comm_title, search_comm_price, search_comm_order;
		Button search_comm_xiajia;
		LinearLayout search_comm_all_linear;
	}

	private OnItemClickLitener mOnItemClickLitener;
	private OnItemOrderClickLitener mOnItemOrderClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}

	public void setOnItemOrderClickLitener(
			OnItemOrderClickLitener mOnItemOrderClickLitener) {
		this.mOnItemOrderClickLitener = mOnItemOrderClickLitener;
	}

	public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}

	public interface OnItemOrderClickLitener {
		void onItemOrderClick(View view, int position);
	}

	/**
	 * The keyword is wrapped in Pattern.quote, so "." or "+" match only themselves; matching is
	 * case-sensitive and non-overlapping. For example, text "red bag red" with target "red" gets
	 * spans over [0,3) and [8,11), and the characters stay unchanged.
	 */
	public static SpannableStringBuilder highlight(String text, String target) {  // 让匹配上的字高亮
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		Pattern p = Pattern.compile(Pattern.quote(target));
		Matcher m = p.matcher(text);

		while (m.find()) {
			// Each match needs its own span object, because calling setSpan again with the same
			// object moves that span instead of adding a second one; 0xffff0000 is opaque red in
			// ARGB.
			CharacterStyle span = new ForegroundColorSpan(0xffff0000);
			spannable.setSpan(span, m.start(), m.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}
}
