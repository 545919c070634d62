/*
 * Lists InvalidCouponBean entries from a caller-owned list in a BaseAdapter. getView reuses a
 * holder stored as the row's tag, then picks a background from getIsUsed. It fills in the coupon
 * name, a threshold-and-discount line, a validity range and the discount amount. The validity
 * range shows the create time and the expiry time as month.day.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.InvalidCouponBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class InvalidAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, so getCount reads the current size on every call.
     */
    private List<InvalidCouponBean> list;

    public InvalidAdapter(Context context, List<InvalidCouponBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.invalid_item_layout, null);
            viewHolder.invalid_title = (TextView) convertView.findViewById(R.id.invalid_title);
            viewHolder.invalid_content = (TextView) convertView.findViewById(R.id.invalid_content);
            viewHolder.invalid_time = (TextView) convertView.findViewById(R.id.invalid_time);
            viewHolder.invalid_price = (TextView) convertView.findViewById(R.id.invalid_price);
            viewHolder.ll_invalid_background = (LinearLayout) convertView.findViewById(R.id.ll_invalid_background);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //判断是哪个背景
        if (list.get(position).getIsUsed()==1){
            viewHolder.ll_invalid_background.setBackgroundResource(R.drawable.invalid_shiyong);
        }else{
            viewHolder.ll_invalid_background.setBackgroundResource(R.drawable.invalid_shixiao);
        }
        viewHolder.invalid_title.setText(list.get(position).getCoupon().getName());
        // Joins the coupon's minimum charge and money with fixed text around each value.
        viewHolder.invalid_content.setText("满"+list.get(position).getCoupon().getMinCharge()+"元减"+list.get(position).getCoupon().getMoney()+"元");
        // A new formatter is created for each row. "MM.dd" shows only month and day, for example
        // "03.07", using the default time zone.
        SimpleDateFormat df = new SimpleDateFormat("MM.dd");
        // Boxed as Long so DateFormat.format(Object) reads the value as milliseconds since the
        // epoch.
        Long createtime=new Long(list.get(position).getCreateTime());
        String cteatedate = df.format(createtime);
        Long coupontime=new Long(list.get(position).getCouponExpireTime());
        String eoupondate = df.format(coupontime);
        viewHolder.invalid_time.setText("有效期 "+cteatedate+"~"+eoupondate);
        // Concatenating with "" turns the money value into text, with no currency sign.
        viewHolder.invalid_price.setText(""+list.get(position).getCoupon().getMoney());
        return convertView;
    }

    public class ViewHolder {
        TextView invalid_title;
        TextView invalid_content;
        TextView invalid_time;
        TextView invalid_price;
        LinearLayout ll_invalid_background;
    }
}
