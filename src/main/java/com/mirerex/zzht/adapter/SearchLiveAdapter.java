/*
 * Binds a list of SearchLiveBean videos to rows of search_live_item_layout and recycles row views
 * through a MyViewHolder stored as the view tag. For each row, getView loads the cover and the
 * user icon. A path without "http" gets ZzhtConstants.ZZHT_URL_TEST in front, a blank cover gets
 * the zhanweitu placeholder, and a blank icon gets ZzhtConstants.DEFAULT_ICON. It colours each
 * occurrence of SearchResultShowActivity.search_keyword in the subject, fills the nickname and
 * address, and labels the row by its isVod flag. A row tap and an avatar tap go to the two
 * optional listeners with the position. A listener is only attached if it is already set when the
 * row is bound.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.SearchResultShowActivity;
import com.mirerex.zzht.bean.SearchLiveBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchLiveAdapter extends BaseAdapter {
	/**
	 * Kept by reference; getCount and getView read it on every call.
	 */
	private List<SearchLiveBean> mList;
	private Context mContext;

	public SearchLiveAdapter(Context mContext,
			List<SearchLiveBean> mList) {
		this.mContext = mContext;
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyViewHolder viewHolder = null;

		final MyViewHolder finalViewHolder;

		// Only a new row is inflated and searched with findViewById; a recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			viewHolder = new MyViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.search_live_item_layout, null);
			viewHolder.search_live_iv = (ImageView) convertView
					.findViewById(R.id.search_live_iv);
			viewHolder.search_live_title = (TextView) convertView
					.findViewById(R.id.search_live_title);
			viewHolder.search_live_name = (TextView) convertView
					.findViewById(R.id.search_live_name);
			viewHolder.search_live_address_tv = (TextView) convertView
					.findViewById(R.id.search_live_address_tv);
			viewHolder.search_to_live = (LinearLayout) convertView
					.findViewById(R.id.search_to_live);
			viewHolder.search_live_civ = (CircleImageView) convertView
					.findViewById(R.id.search_live_civ);
			viewHolder.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.search_live_relative);
			viewHolder.tvVideoType = (TextView) convertView.findViewById(R.id.tv_search_video_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyViewHolder) convertView.getTag();
		}

		// Casting mContext requires an Activity; nothing is set while it is finishing, so a
		// recycled row can keep its earlier cover.
		if (StringUtils.isBlank(mList.get(position).getCoverImagePath())) {
			if (!((Activity) mContext).isFinishing()) {
				viewHolder.search_live_iv.setImageResource(R.drawable.zhanweitu);
			}
		}else if(mList.get(position).getCoverImagePath().indexOf("http")== -1){
			GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getCoverImagePath(), viewHolder.search_live_iv);
		} else {
			GlideUtils.loadImage(mContext, mList.get(position).getCoverImagePath(), viewHolder.search_live_iv);
		}
		// A blank icon falls back to ZzhtConstants.DEFAULT_ICON, so the avatar is set on every
		// bind and a recycled row never shows the previous user's face.
		if (StringUtils.isBlank(mList.get(position).getUserIcon())) {
			GlideUtils.loadImage(mContext, ZzhtConstants.DEFAULT_ICON, viewHolder.search_live_civ);
		} else {
			if(mList.get(position).getUserIcon().indexOf("http")== -1){
				GlideUtils.loadImage(mContext, ZzhtConstants.ZZHT_URL_TEST+mList.get(position).getUserIcon(), viewHolder.search_live_civ);
			}else{
				GlideUtils.loadImage(mContext, mList.get(position).getUserIcon(), viewHolder.search_live_civ);
			}
		}
		// The "" prefix turns a null subject into "null"; every U+FFFC character is then removed
		// before highlighting.
		String str = "" + mList.get(position).getSubject();
		SearchLiveBean bean = mList.get(position);
		str = str.replaceAll("\uFFFC", "");
		viewHolder.search_live_title.setText(highlight(str,
				SearchResultShowActivity.search_keyword));  // 使匹配项高亮  对字符串用highlight方法
		viewHolder.search_live_address_tv.setText(mList.get(position)
				.getUserAddress());
		viewHolder.search_live_name.setText(mList.get(position)
				.getUserNickName());
		// Only 0 gives "短视频"; any other value, including negatives or 2, gives "回放".
		int isVod = bean.getIsVod();
		if(isVod == 0){
			viewHolder.tvVideoType.setText("短视频");
		}else{
			viewHolder.tvVideoType.setText("回放");
		}

		// The anonymous listeners need a final holder reference, and position is final for the
		// same reason.
		finalViewHolder = viewHolder;

		if (mOnItemClickLitener != null) {
			viewHolder.search_to_live
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnItemClickLitener.onItemClick(
									finalViewHolder.search_to_live, position);
						}
					});
		}
		// The avatar tap hands the listener relativeLayout, not the avatar view that was clicked,
		// along with the captured position.
		if (mOnItemOrderClickLitener != null) {
			viewHolder.search_live_civ
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mOnItemOrderClickLitener.onItemOrderClick(
									finalViewHolder.relativeLayout, position);
						}
					});
		}
		return convertView;
	}

	private class MyViewHolder {
		ImageView search_live_iv;
		TextView search_live_title, search_live_name, search_live_address_tv,tvVideoType;
		LinearLayout search_to_live;
		CircleImageView search_live_civ;
		RelativeLayout relativeLayout;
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
	 * Wraps the keyword in Pattern.quote and makes one red span for each non-overlapping,
	 * case-sensitive match. For example, "live a live" with target "live" is coloured over [0,4)
	 * and [7,11).
	 */
	public static SpannableStringBuilder highlight(String text, String target) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		Pattern p = Pattern.compile(Pattern.quote(target));
		Matcher m = p.matcher(text);

		while (m.find()) {
			// Each match needs a new span object, because setSpan with an object already attached
			// only moves it; 0xffff0000 is opaque red in ARGB.
			CharacterStyle span = new ForegroundColorSpan(0xffff0000);
			spannable.setSpan(span, m.start(), m.end(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}
}
