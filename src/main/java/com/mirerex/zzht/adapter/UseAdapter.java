/*
 * Fills a ListView with coupon rows built from a list of EffectiveCouponBean. Each row shows the
 * coupon name, a "满X元减Y元" rule, a validity range and the amount. getView inflates a row only when
 * no recycled view is passed in. It caches the row's TextViews in a ViewHolder kept in the view's
 * tag.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.EffectiveCouponBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class UseAdapter extends BaseAdapter {

    /**
     * The list is held by reference as given. getCount and getView read it directly, so changes
     * made by the caller show on the next redraw.
     */
    private List<EffectiveCouponBean> list;
    private Context context;

    public UseAdapter(Context context, List<EffectiveCouponBean> list) {
        this.context = context;
        this.list = list;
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
        // The row id is just its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Both formatters print epoch milliseconds as month.day in the default time zone, so a
        // timestamp on 1 March prints as 03.01.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM.dd");
        // A new row looks up its four TextViews once and stores them in the tag. A recycled row
        // reuses them from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.privilegebond_item_layout, null);
            viewHolder.privilegebond_title = (TextView) convertView.findViewById(R.id.privilege_bond_title);
            viewHolder.privilegebond_content = (TextView) convertView.findViewById(R.id.privilege_bond_content);
            viewHolder.privilegebond_time = (TextView) convertView.findViewById(R.id.privilege_bond_time);
            viewHolder.privilegebond_price = (TextView) convertView.findViewById(R.id.privilege_bond_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.privilegebond_title.setText(list.get(position).getCoupon().getName());
        // The minimum charge is cast to int, which truncates toward zero, so 99.9 is shown as 99.
        // The money value is appended as returned.
        viewHolder.privilegebond_content.setText("满" + (int) list.get(position).getCoupon().getMinCharge() + "元减" + list.get(position).getCoupon().getMoney() + "元");
        String cteatedate = simpleDateFormat.format(new Long(list.get(position).getCreateTime()));
        // new Long boxes the millisecond value because SimpleDateFormat.format(Object) takes a
        // Number as a time. A full line reads like "有效期 03.01~03.31".
        String eoupondate = simpleDateFormat1.format(new Long(list.get(position).getCouponExpireTime()));
        viewHolder.privilegebond_time.setText("有效期 " + cteatedate + "~" + eoupondate);
        // The leading "" makes this a string, so setText takes the CharSequence overload and never
        // treats the amount as a resource id.
        viewHolder.privilegebond_price.setText("" + list.get(position).getCoupon().getMoney());
        return convertView;
    }

    public class ViewHolder{
        TextView privilegebond_title;
        TextView privilegebond_content;
        TextView privilegebond_time;
        TextView privilegebond_price;
    }
}
