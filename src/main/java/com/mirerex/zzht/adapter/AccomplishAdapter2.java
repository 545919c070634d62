/*
 * Binds the goods lines of one paid order into ListView rows, each showing an image, name, price,
 * quantity, size and a refund button. getView reuses a recycled row through the ViewHolder kept in
 * its tag, then fills every view from the PayGoodsInfoBean at that position. A tap on the refund
 * button is passed back through OnItemClickLitener with the row position. The button listener is
 * attached during getView only when a callback is already present, so setOnItemClickLitener must
 * be called before rows are drawn.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class AccomplishAdapter2 extends BaseAdapter {
    Context mContext;
    /**
     * Held by reference, and getCount and getView read it directly, so changes to it appear only
     * after the owner calls notifyDataSetChanged.
     */
    List<MyOrderAllBean2.PayGoodsInfoBean> mList;
    private OnItemClickLitener mOnItemClickLitener;

    public AccomplishAdapter2(Context context, List<MyOrderAllBean2.PayGoodsInfoBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it shifts when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // On first use of a row, the layout is inflated and each child is looked up once; the
        // holder is stored in the tag so later reuse skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.accomplish_order_item_layout, null);
            viewHolder.accomplish_live_righdom_img_commodity = (ImageView) convertView.findViewById(R.id.accomplish_live_righdom_img_commodity);
            viewHolder.accomplish_live_righdom_text_commodity_title = (TextView) convertView.findViewById(R.id.accomplish_live_righdom_text_commodity_title);
            viewHolder.accomplish_tv_price = (TextView) convertView.findViewById(R.id.accomplish_tv_price);
            viewHolder.accomplish_tv_count = (TextView) convertView.findViewById(R.id.accomplish_tv_count);
            viewHolder.accomplish_refund = (Button) convertView.findViewById(R.id.accomplish_refund);
            viewHolder.accomplish_live_righdom_text_commodity_guige = (TextView) convertView.findViewById(R.id.accomplish_live_righdom_text_commodity_guige);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A blank image path loads the placeholder drawable. A path without "http" is treated as
        // relative and prefixed with ZZHT_URL_TEST; any other path is loaded as given. In both URL
        // cases the placeholder also covers load errors.
        if (StringUtils.isBlank(mList.get(position).getImage())) {
            Glide.with(mContext).load(R.drawable.zhanweitu).dontAnimate().into(viewHolder.accomplish_live_righdom_img_commodity);
        } else {
            if (!mList.get(position).getImage().contains("http")) {
                Glide.with(mContext).load(ZzhtConstants.ZZHT_URL_TEST + mList.get(position).getImage()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(viewHolder.accomplish_live_righdom_img_commodity);
            } else {
                Glide.with(mContext).load(mList.get(position).getImage()).placeholder(R.drawable.zhanweitu).error(R.drawable.zhanweitu).dontAnimate().into(viewHolder.accomplish_live_righdom_img_commodity);
            }
        }
        // Concatenating with an empty string turns a null name into the text "null". Every U+FFFC
        // object replacement character is then removed before display.
        String sku_name = mList.get(position).getName() + "";
        String sku_name2 = sku_name.replaceAll("\ufffc", "");
        viewHolder.accomplish_live_righdom_text_commodity_title.setText(sku_name2);
        // Unit price and delegate cost are summed, cast to float and appended to the currency
        // string, so a sum of 15 is shown as 15.0.
        float price = (float) (mList.get(position).getPrice() + mList.get(position).getDelegate_cost());
        viewHolder.accomplish_tv_price.setText(mContext.getString(R.string.str_qian) + price);
        viewHolder.accomplish_tv_count.setText(mContext.getString(R.string.str_goods_num_x) + mList.get(position).getNum());
        // The size text is cleared when blank so that a recycled row does not keep the previous
        // item's size.
        if (!StringUtils.isBlank(mList.get(position).getSize())) {
            viewHolder.accomplish_live_righdom_text_commodity_guige.setText(mContext.getString(R.string.str_goods_size_) + mList.get(position).getSize());
        } else {
            viewHolder.accomplish_live_righdom_text_commodity_guige.setText("");
        }

        // An isRefund of 0 shows the apply-refund label in colorTextG4, and any other value shows
        // the dispose-refund label in liujiu. Both branches set color and text, so a recycled
        // button is always overwritten.
        if (mList.get(position).getIsRefund()==0) {
            viewHolder.accomplish_refund.setTextColor(mContext.getResources().getColor(R.color.colorTextG4));
            viewHolder.accomplish_refund.setText(R.string.str_apply_refund);
        } else {
            viewHolder.accomplish_refund.setTextColor(mContext.getResources().getColor(R.color.liujiu));
            viewHolder.accomplish_refund.setText(R.string.str_dispose_refund);
        }

        // This final copy lets the anonymous listener reach the holder. The position it reports is
        // the one this row was bound for.
        final ViewHolder finalViewHolder = viewHolder;
        //接口回调监听
        if (mOnItemClickLitener != null) {
            viewHolder.accomplish_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(finalViewHolder.accomplish_refund, position);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the six child views of one row; one instance lives in the tag of each inflated row.
     */
    public class ViewHolder {
        ImageView accomplish_live_righdom_img_commodity;
        TextView accomplish_live_righdom_text_commodity_title;
        TextView accomplish_tv_price;
        TextView accomplish_tv_count;
        Button accomplish_refund;
        TextView accomplish_live_righdom_text_commodity_guige;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }
}
