/*
 * Binds PreDetGoodsBean goods to rows with an image, a name and a price. The image URL is built by
 * prefixing one of the item's image names with ZzhtConstants.ZZHT_URL_TEST. The price text is "¥"
 * plus getPrice, and whether a "0" is appended depends on the decimal scale of getActualPrice. The
 * last two characters of the price string are then drawn at a fixed 40-pixel size.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.PreDetGoodsBean;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.math.BigDecimal;
import java.util.List;

public class MyPreDetListAdapter extends BaseAdapter {
    Context mContext;
    List<PreDetGoodsBean> mList;

    public MyPreDetListAdapter(Context context, List<PreDetGoodsBean> mList) {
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
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only when a row is first inflated. Recycled rows reuse the
        // holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pre_det_adapter, null);
            viewHolder.preTextName = (TextView) convertView.findViewById(R.id.pre_det_listview_text_title);
            viewHolder.preTextPrice = (TextView) convertView.findViewById(R.id.pre_det_listview_text_price);
            viewHolder.preImgIcon = (ImageView) convertView.findViewById(R.id.pre_det_listview_img);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reads image index 2, or the last image when the item has fewer than three.
        int imgIndex = Math.min(2, mList.get(position).getGoodsImages().size() - 1);
        // The relative image name is always prefixed here, with no check for a full URL. Glide is
        // called with its default caching.
        Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getGoodsImages().get(imgIndex).getImgName()).into(viewHolder.preImgIcon);
        viewHolder.preTextName.setText(mList.get(position).getName());
        String strPrice = null;
        // Converting through String.valueOf gives the shortest decimal text of the double, so its
        // scale is the number of digits after the point. For example, 12.5 gives "12.5" with scale
        // 1, and 12.25 gives scale 2.
        BigDecimal bd = new BigDecimal(String.valueOf(mList.get(position).getActualPrice()));
        // With scale 1, the code appends "0" to the price text. For example, if getPrice gives
        // 12.5, the row shows "¥12.50".
        if (bd.scale() == 1) {
            strPrice = "¥" + mList.get(position).getPrice() + "0";
        } else if (bd.scale() == 2) {
            strPrice = "¥" + mList.get(position).getPrice();
        } else {
            strPrice = "¥" + mList.get(position).getPrice();
        }
        // For any scale other than 1 or 2 (e.g. "12.345"), the price is shown as is.
        SpannableString spanString = new SpannableString(strPrice);
        // The one-argument AbsoluteSizeSpan takes the size in pixels, so these last two characters
        // stay 40 px on any screen density. For "¥12.50" that means the "50".
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(40);
        spanString.setSpan(span, strPrice.length() - 2, strPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.preTextPrice.setText(spanString);
        return convertView;
    }


    public class ViewHolder {
        private ImageView preImgIcon;
        private TextView preTextName;
        private TextView preTextPrice;
    }
}
