/*
 * Binds a list of SearchCommRecommedBean goods to rows of search_comm_item_layout and recycles row
 * views through a MyViewHolder stored as the view tag. For each row, getView resolves the goods
 * image: a blank path gets the zhanweitu placeholder, a path without "http" gets
 * ZzhtConstants.ZZHT_URL_TEST in front, and a full URL is used as is. It colours each occurrence
 * of SearchResultShowActivity.search_keyword in the name and fills in the price. Row and order
 * taps go to the two optional listeners with the position. Handlers are attached only if those
 * listeners are set before the row is bound. Unlike SearchCommAdapter, which inflates the same
 * layout, this one never looks up or toggles the recommend badge view.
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
import com.mirerex.zzht.bean.SearchCommRecommedBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchRecommedCommAdapter extends BaseAdapter {
	/**
	 * Kept by reference; getCount and getView read it on every call.
	 */
	private List<SearchCommRecommedBean> mList;
	private Context mContext;

	public SearchRecommedCommAdapter(Context context, List<SearchCommRecommedBean> list) {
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
		// The position is returned as the id, so ids are not stable when items are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHolder viewHolder = null;

		final MyViewHolder finalViewHolder;

		// Inflation and the findViewById lookups happen only for a new row; recycled rows reuse
		// the holder from the tag.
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
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyViewHolder) convertView.getTag();
		}

		// mContext must be an Activity or the cast throws ClassCastException; the placeholder is
		// skipped while that activity is finishing.
		if (StringUtils.isBlank(mList.get(position).getGoodsImage())) {
			if (!((Activity) mContext).isFinishing()) {
				viewHolder.search_iv_commodity.setImageResource(R.drawable.zhanweitu);
			}
		} else {
			// indexOf == -1 means the path has no "http" anywhere, so for example "p/1.png" is
			// loaded as ZZHT_URL_TEST + "p/1.png".
			if(mList.get(position).getGoodsImage().indexOf("http")== -1){
				GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getGoodsImage(), viewHolder.search_iv_commodity);
			}else{
				GlideUtils.loadImage(mContext, mList.get(position).getGoodsImage(), viewHolder.search_iv_commodity);
			}
		}
		// Concatenating "" turns a null name into "null"; every U+FFFC character is removed before
		// highlighting.
		String str = mList.get(position).getName() + "";
		str = str.replaceAll("\uFFFC", "");

		viewHolder.search_comm_title.setText(highlight(str, SearchResultShowActivity.search_keyword));
		viewHolder.search_comm_price.setText(mList.get(position).getPrice() + "");
		// The anonymous listeners need this final holder copy, and position is final for the same
		// reason.
		finalViewHolder = viewHolder;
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
		// The order handler reports search_comm_order together with the position captured for this
		// bind.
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
		ImageView search_iv_commodity;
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
	 * Quotes the keyword so that it matches literally and case-sensitively, and colours each
	 * non-overlapping match red. For example, "bag bag" with target "bag" gets spans over [0,3)
	 * and [4,7).
	 */
	public static SpannableStringBuilder highlight(String text, String target) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		Pattern p = Pattern.compile(Pattern.quote(target));
		Matcher m = p.matcher(text);

		while (m.find()) {
			// Each match needs a fresh span object, since setSpan with an already attached object
			// only moves it; 0xffff0000 is opaque red in ARGB.
			CharacterStyle span = new ForegroundColorSpan(0xffff0000);
			spannable.setSpan(span, m.start(), m.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}
}
