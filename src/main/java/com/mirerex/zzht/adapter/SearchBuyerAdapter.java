/*
 * Binds buyer search results to list rows that show an avatar, a nickname with the search keyword
 * colored red, and an address with its icon. Row views are reused through a holder kept in the
 * view tag. The keyword is read at each bind from the static
 * SearchResultShowActivity.search_keyword, so rows reflect whatever search is current when they
 * are drawn. A click on a row reaches OnItemClickLitener with that row's position. highlight is
 * static and works on any text and keyword pair.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.mirerex.zzht.bean.SearchBuyerBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchBuyerAdapter extends BaseAdapter {
    private Context mContext;
    private List<SearchBuyerBean> mList;
    private OnItemClickLitener mOnItemClickLitener;
    private OnItemOrderClickLitener mOnItemOrderClickLitener;

    public SearchBuyerAdapter(Context context, List<SearchBuyerBean> list) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        final MyViewHolder finalViewHolder;
        if (convertView == null) {
            viewHolder = new MyViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_buyer_item_layout2, null);
            viewHolder.search_buyer_item_civ = (CircleImageView) convertView.findViewById(R.id.search_buyer_item_civ);
            viewHolder.search_buyer_name = (TextView) convertView.findViewById(R.id.search_buyer_name);
            viewHolder.search_buyer_address = (TextView) convertView.findViewById(R.id.search_buyer_address);
            viewHolder.search_buyer_all_ll = (LinearLayout) convertView.findViewById(R.id.search_buyer_all_ll);
            viewHolder.address_iv = (ImageView) convertView.findViewById(R.id.address_iv);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        finalViewHolder = viewHolder;

        // A blank icon shows the default icon. Otherwise any path containing "http" anywhere, such
        // as an https URL, is loaded as given, and other paths are prefixed with
        // ZzhtConstants.ZZHT_URL_TEST.
        if (StringUtils.isBlank(mList.get(position).getIcon())) {
            GlideUtils.loadHeadImage(mContext, ZzhtConstants.DEFAULT_ICON, viewHolder.search_buyer_item_civ);
        } else {
            if (mList.get(position).getIcon().indexOf("http") == -1) {
                GlideUtils.loadHeadImage(mContext, ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getIcon(), viewHolder.search_buyer_item_civ);
            } else {
                GlideUtils.loadHeadImage(mContext, mList.get(position).getIcon(), viewHolder.search_buyer_item_civ);
            }
        }
        viewHolder.search_buyer_name.setText(highlight(mList.get(position).getNickname(), SearchResultShowActivity.search_keyword));
        // A blank address hides the icon and clears the text view, so a recycled row shows no
        // earlier address.
        if (StringUtils.isBlank(mList.get(position).getAddress())) {
            viewHolder.address_iv.setVisibility(View.GONE);
            viewHolder.search_buyer_address.setText("");
        } else {
            viewHolder.address_iv.setVisibility(View.VISIBLE);
            viewHolder.search_buyer_address.setText(mList.get(position).getAddress());
        }
        // The row's handler is replaced on each bind, so it reports this bind's position and not
        // the one the recycled view had before.
        if (mOnItemClickLitener != null) {
            viewHolder.search_buyer_all_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(finalViewHolder.search_buyer_all_ll, position);
                }
            });
        }
        return convertView;
    }

    /**
     * Child views of one row, looked up once when the row is inflated.
     */
    private class MyViewHolder {
        CircleImageView search_buyer_item_civ;
        TextView search_buyer_name;
        TextView search_buyer_address;
        LinearLayout search_buyer_all_ll;
        ImageView address_iv;
    }

    /**
     * Receives the row's outer layout and its position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public interface OnItemOrderClickLitener {
        void onItemOrderClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public void setOnItemOrderClickLitener(OnItemOrderClickLitener mOnItemOrderClickLitener) {
        this.mOnItemOrderClickLitener = mOnItemOrderClickLitener;
    }

    /**
     * 高亮显示
     */
    public static SpannableStringBuilder highlight(String text, String target) {
        // The text is copied into a builder, so spans are added without touching the source
        // string.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // Pattern.quote makes the keyword literal, so characters such as "." or "+" match only
        // themselves; matching is case-sensitive.
        Pattern p = Pattern.compile(Pattern.quote(target));
        Matcher m = p.matcher(text);
        // Each non-overlapping match is colored, e.g. keyword "an" in "banana" colors indices 1 to
        // 3 and 3 to 5. An empty keyword matches only zero-length ranges, which color no
        // characters.
        while (m.find()) {
            // A span object can cover only one range; calling setSpan again with the same object
            // moves it, so each match gets its own span.
            CharacterStyle span = new ForegroundColorSpan(Color.RED);// 需要重复！
            spannable.setSpan(span, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
