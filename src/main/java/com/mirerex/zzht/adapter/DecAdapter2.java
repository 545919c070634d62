/*
 * Builds each goods row from a PayGoodsInfoBean. The picture goes through GlideUtils, and the
 * title, price, count and size are formatted with string resources taken from the owning
 * DeliveryOrderActivity2. Rows are recycled through a ViewHolder in the view tag. The adapter can
 * only be built with that activity type, which serves both as the inflater context and as the
 * source of the format strings.
 */
package com.mirerex.zzht.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.DeliveryOrderActivity2;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

/**
 * Goods of a shipped order (buyer side, waiting for receipt): picture, title, unit price (price
 * plus delegate cost, as the other order lists show it), quantity and size per row; the list's
 * item click opens the goods.
 */
public class DecAdapter2 extends BaseAdapter {

    private DeliveryOrderActivity2 mContext;
    private List<MyOrderAllBean2.PayGoodsInfoBean> mList;

    public DecAdapter2(DeliveryOrderActivity2 context, List<MyOrderAllBean2.PayGoodsInfoBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dec_goods_item_layout, parent, false);
            holder.imgGoods = (ImageView) convertView.findViewById(R.id.dec_item_img_goods);
            holder.textTitle = (TextView) convertView.findViewById(R.id.dec_item_text_title);
            holder.textPrice = (TextView) convertView.findViewById(R.id.dec_item_text_price);
            holder.textNum = (TextView) convertView.findViewById(R.id.dec_item_text_num);
            holder.textSize = (TextView) convertView.findViewById(R.id.dec_item_text_size);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyOrderAllBean2.PayGoodsInfoBean bean = mList.get(position);
        GlideUtils.loadImage(mContext, bean.getImage(), holder.imgGoods);
        // A null name becomes empty first, so replaceAll is never called on null.
        String title = bean.getName() == null ? "" : bean.getName();
        // Removes every U+FFFC object replacement character, the placeholder rich text uses for
        // embedded objects, so none is drawn in the title.
        holder.textTitle.setText(title.replaceAll("\ufffc", ""));
        // The displayed unit price is price plus delegate cost: 12.5 and 2.0 give "14.5".
        // String.valueOf on a float always keeps a decimal, so 10 plus 0 shows as "10.0".
        float price = bean.getPrice() + bean.getDelegate_cost();
        holder.textPrice.setText(mContext.getString(R.string.str_adp_price, String.valueOf(price)));
        holder.textNum.setText(mContext.getString(R.string.str_adp_num, bean.getNum()));
        // A null size is shown as empty rather than as the word null.
        holder.textSize.setText(mContext.getString(R.string.str_adp_size, bean.getSize() == null ? "" : bean.getSize()));
        return convertView;
    }

    private class ViewHolder {
        ImageView imgGoods;
        TextView textTitle;
        TextView textPrice;
        TextView textNum;
        TextView textSize;
    }
}
