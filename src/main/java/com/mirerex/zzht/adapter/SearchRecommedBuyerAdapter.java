/*
 * Binds a list of SearchRecommedBuyerBean buyers to rows of search_buyer_item_layout2 and recycles
 * row views through a MyViewHolder stored as the view tag. For each row, getView loads the icon
 * through GlideUtils.loadHeadImage and colours SearchResultShowActivity.search_keyword inside the
 * nickname. It shows the address with its icon, or hides both when the address is blank. Only the
 * row click is wired to a listener here: an OnItemOrderClickLitener can be stored, but getView
 * never calls it. The row handler is attached only if the listener is already set when the row is
 * bound.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.SearchResultShowActivity;
import com.mirerex.zzht.bean.SearchRecommedBuyerBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchRecommedBuyerAdapter extends BaseAdapter{
	/**
	 * Kept by reference; getCount and getView read it on every call, so changes to this list
	 * object show on the next bind.
	 */
	private List<SearchRecommedBuyerBean> mList;
	private Context mContext;

	public SearchRecommedBuyerAdapter(Context context,
			List<SearchRecommedBuyerBean> list) {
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
		// The position doubles as the id, so an id does not follow an item that moves.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHolder viewHolder = null;

		final MyViewHolder finalViewHolder;

		// A new row is inflated and its children are looked up once; recycled rows take them from
		// the tag.
		if (convertView == null) {
			viewHolder = new MyViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.search_buyer_item_layout2, null);
			viewHolder.search_buyer_item_civ = (CircleImageView) convertView
					.findViewById(R.id.search_buyer_item_civ);
			viewHolder.search_buyer_name = (TextView) convertView
					.findViewById(R.id.search_buyer_name);
			viewHolder.search_buyer_address=(TextView)convertView.findViewById(R.id.search_buyer_address);
			viewHolder.search_buyer_all_ll=(LinearLayout)convertView.findViewById(R.id.search_buyer_all_ll);
			viewHolder.address_iv = (ImageView)convertView.findViewById(R.id.address_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyViewHolder) convertView.getTag();
		}

		// The icon string is passed to loadHeadImage unchanged, with no ZZHT_URL_TEST prefix or
		// blank check in this method.
		GlideUtils.loadHeadImage(mContext, mList.get(position).getIcon(), viewHolder.search_buyer_item_civ);

		// Unlike the other search adapters, the nickname goes to highlight as is, with no ""
		// concatenation and no U+FFFC removal.
		viewHolder.search_buyer_name.setText(highlight(mList.get(position).getNickname(),
						SearchResultShowActivity.search_keyword));
		// A blank address hides the icon and clears the text, so a recycled row does not keep the
		// previous address in its text view.
		if(StringUtils.isBlank(mList.get(position).getAddress())){
			viewHolder.address_iv.setVisibility(View.GONE);
			viewHolder.search_buyer_address.setText("");
		}else{
			viewHolder.address_iv.setVisibility(View.VISIBLE);
			viewHolder.search_buyer_address.setText(mList.get(position).getAddress());
		}
		finalViewHolder = viewHolder;
		// The handler captures this call's final position and holder, so a recycled row reports
		// its current item.
		if (mOnItemClickLitener != null) {
			viewHolder.search_buyer_all_ll
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnItemClickLitener.onItemClick(
									finalViewHolder.search_buyer_all_ll, position);
						}
					});
		}
		return convertView;
	}

	private class MyViewHolder {
		CircleImageView search_buyer_item_civ;
		ImageView search_buyer_follow,address_iv;
		TextView search_buyer_name, search_buyer_address;
		LinearLayout search_buyer_all_ll;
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
	 * Uses a literal, case-sensitive search with Pattern.quote and adds one red span per
	 * non-overlapping match. For example, "Ann Anna" with target "Ann" gets [0,3) and [4,7).
	 */
	public static SpannableStringBuilder highlight(String text, String target) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		Pattern p = Pattern.compile(Pattern.quote(target));
		Matcher m = p.matcher(text);

		while (m.find()) {
			// A separate span per match is needed; reusing one object would only move its range.
			// 0xffff0000 is opaque red in ARGB.
			CharacterStyle span = new ForegroundColorSpan(0xffff0000);
			spannable.setSpan(span, m.start(), m.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}
}
