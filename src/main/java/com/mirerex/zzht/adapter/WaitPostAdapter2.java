/*
 * Lists the goods of an order that awaits shipment in a ListView, with the same row layout and
 * fields as WaitPayAdapter but with the refund button kept visible. getView reuses recycled rows
 * through a ViewHolder tag. It fills the image, cleaned title, price plus delegate cost, quantity
 * and size, then sets the button's text and color from the item's refund flag. Taps on the button
 * go to the OnItemClickLitener given through setOnItemClickLitener, along with the button and the
 * row position.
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

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

public class WaitPostAdapter2 extends
        BaseAdapter {
    Context mContext;
    List<MyOrderAllBean2.PayGoodsInfoBean> mList;

    public WaitPostAdapter2(Context context, List<MyOrderAllBean2.PayGoodsInfoBean> list) {
        mContext=context;
        mList=list;
    }



    @Override
    public int getCount() {
        // Unlike WaitPayAdapter there is no null check here, so the list given to the constructor
        // must not be null.
        return mList.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();

            view = LayoutInflater.from(mContext).inflate(
                    R.layout.waitpost_order_item_layout, null);
            viewHolder.wait_order_img_goodsimg = (ImageView) view
                    .findViewById(R.id.wait_order_img_goodsimg);
            viewHolder.wait_order_text_goodstitle = (TextView) view
                    .findViewById(R.id.wait_order_text_goodstitle);
            viewHolder.wait_order_text_danjia = (TextView) view.findViewById(R.id.wait_order_text_danjia);
            viewHolder.wait_order_text_goodnum = (TextView) view.findViewById(R.id.wait_order_text_goodnum);
            viewHolder.wait_order_text_guige = (TextView) view.findViewById(R.id.wait_order_text_guige);
            viewHolder.wait_refund = (Button) view.findViewById(R.id.wait_refund);
            view.setTag(viewHolder);
        } else {
            viewHolder= (ViewHolder) view.getTag();
        }
        GlideUtils.loadImage(mContext,mList.get(position).getImage(),viewHolder.wait_order_img_goodsimg);
        String content = ("" + mList.get(position).getName());
        content = content.replaceAll("\ufffc", "");
        viewHolder.wait_order_text_goodstitle.setText(content);

        // The shown price is the price plus the delegate cost; 20.0 and 5.5 give 25.5 after the
        // currency prefix.
        float price = mList.get(position).getPrice() + mList.get(position).getDelegate_cost();
        viewHolder.wait_order_text_danjia.setText(mContext.getString(R.string.str_qian) + price);
        viewHolder.wait_order_text_goodnum.setText(mContext.getString(R.string.str_goods_num_x)+ mList.get
                (position).getNum());
        viewHolder.wait_order_text_guige.setText(mContext.getString(R.string.str_goods_size_)+mList
                .get(position).getSize());
        // A refund flag of 0 shows the str_apply_refund text in colorTextG4. Any other value shows
        // the str_dispose_refund text in liujiu.
        if (mList.get(position).getIsRefund() == 0) {
            viewHolder.wait_refund.setTextColor(mContext.getResources().getColor(R.color.colorTextG4));
            viewHolder.wait_refund.setText(mContext.getString(R.string.str_apply_refund));
        }else {
            viewHolder.wait_refund.setTextColor(mContext.getResources().getColor(R.color.liujiu));
            viewHolder.wait_refund.setText(mContext.getString(R.string.str_dispose_refund));
        }

        // The listener is only attached when one is already set at bind time, so
        // setOnItemClickLitener has to be called before the rows are drawn. The inner check covers
        // the listener being cleared later.
        if (mOnItemClickLitener != null) {
            viewHolder.wait_refund.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        // Passes the refund button itself and the position captured for this
                        // binding.
                        mOnItemClickLitener.onItemClick(viewHolder.wait_refund, position);
                    }
                }
            });

        }

        return view;
    }

    public class ViewHolder {

        ImageView wait_order_img_goodsimg;
        TextView wait_order_text_goodstitle;
        TextView wait_order_text_danjia;
        TextView wait_order_text_goodnum;
        TextView wait_order_text_guige;
        Button wait_refund;
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
