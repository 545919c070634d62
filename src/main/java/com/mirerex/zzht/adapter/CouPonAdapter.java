/*
 * Lists a user's coupons from EffectiveCouponBean items plus one footer row after the last coupon.
 * getView reuses rows through ViewHolder. The footer position shows only the footer image and
 * hides the coupon content, while every other row shows amount, minimum spend, name and expiry
 * date. A listener given to setOnItemClickLitener is attached to each coupon's content area and
 * receives its position. Rows bound before the listener is set get no click handler.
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

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.EffectiveCouponBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 优惠券
 */

public class CouPonAdapter extends BaseAdapter {

    /**
     * Receives the clicked content view and the coupon's position in the list.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;
    private List<EffectiveCouponBean> mList;

    public CouPonAdapter(List<EffectiveCouponBean> list, Context mContext) {
        this.mList = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // One more than the coupon count, because the last position, equal to mList.size(), is the
        // footer. With 3 coupons getCount is 4 and position 3 is the footer.
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.coupon_list_adapter, null);
            holder.price = (TextView) convertView.findViewById(R.id.coupon_adap_text_price);
            holder.condition = (TextView) convertView.findViewById(R.id.coupon_adap_text_condition);
            holder.origin = (TextView) convertView.findViewById(R.id.coupon_adap_text_origin);
            holder.time = (TextView) convertView.findViewById(R.id.coupon_adap_text_time);
            holder.imgOnlick = (ImageView) convertView.findViewById(R.id.coupon_adap_img_onclick);
            holder.conLin = (LinearLayout) convertView.findViewById(R.id.coupon_adap_contlin);
            holder.imgGV = (ImageView) convertView.findViewById(R.id.coupon_adap_img_foot);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both visibilities are set in each branch because a recycled row may come from the other
        // kind of row.
        if (position == mList.size()) {
            holder.conLin.setVisibility(View.GONE);
            holder.imgGV.setVisibility(View.VISIBLE);
        } else {
            // A vorg of 1 shows the imgOnlick marker; any other value hides it.
            if (mList.get(position).getVorg() == 1) {
                holder.imgOnlick.setVisibility(View.VISIBLE);
            } else {
                holder.imgOnlick.setVisibility(View.GONE);
            }
            holder.conLin.setVisibility(View.VISIBLE);
            holder.imgGV.setVisibility(View.GONE);
            holder.price.setText(mList.get(position).getCoupon().getMoney() + "");
            holder.condition.setText("满" + mList.get(position).getCoupon().getMinCharge() + "元可用");
            holder.origin.setText(mList.get(position).getCoupon().getName());
            // Both dates are epoch milliseconds, shown as yyyy.MM.dd in the default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            String expireTime = format.format(new Date(mList.get(position).getCouponExpireTime()));
            String createTime = format.format(new Date(mList.get(position).getCreateTime()));
            // The text shown is the coupon expiry time; createTime is computed but not displayed.
            holder.time.setText(expireTime + "到期");

            if (mOnItemClickLitener != null) {
                // holder is a reassigned local, so a final copy is needed for the anonymous
                // listener. The position passed on is the one captured at bind time.
                final ViewHolder finalHolder = holder;
                holder.conLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickLitener.onItemClick(finalHolder.conLin, position);
                    }
                });
            }
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView price;
        private TextView condition;
        private TextView origin;
        private TextView time;
        private ImageView imgOnlick;
        private LinearLayout conLin;
        private ImageView imgGV;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }
}
