/*
 * Fills a ListView with the goods of an order that awaits payment, one row per PayGoodsInfoBean
 * from the constructor's list. getView inflates the row layout only when no recycled view is
 * passed in, and keeps the found child views in a ViewHolder stored as the view's tag. On every
 * call it then fills the image, title, price, quantity and size. The refund button of the row
 * layout is hidden for every row.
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

public class WaitPayAdapter extends
        BaseAdapter {
    Context mContext;
    List<MyOrderAllBean2.PayGoodsInfoBean> mList;

    public WaitPayAdapter(Context context, List<MyOrderAllBean2.PayGoodsInfoBean> list) {
        mContext=context;
        mList=list;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return mList==null?0:mList.size();
    }

    @Override
    public MyOrderAllBean2.PayGoodsInfoBean getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            vh = new ViewHolder();

            view = LayoutInflater.from(mContext).inflate(
                    R.layout.waitpost_order_item_layout, null);
            vh.wait_order_img_goodsimg = (ImageView) view
                    .findViewById(R.id.wait_order_img_goodsimg);
            vh.wait_order_text_goodstitle = (TextView) view
                    .findViewById(R.id.wait_order_text_goodstitle);
            vh.wait_order_text_danjia = (TextView) view.findViewById(R.id.wait_order_text_danjia);
            vh.wait_order_text_goodnum = (TextView) view.findViewById(R.id.wait_order_text_goodnum);
            vh.wait_order_text_guige = (TextView) view.findViewById(R.id.wait_order_text_guige);
            vh.wait_refund = (Button) view.findViewById(R.id.wait_refund);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        GlideUtils.loadImage(mContext,mList.get(i).getImage(),vh.wait_order_img_goodsimg);
        String content = ("" + mList.get(i).getName());
        // Removes every U+FFFC object replacement character from the name before it is displayed.
        content = content.replaceAll("\ufffc", "");
        vh.wait_order_text_goodstitle.setText(content);
        // The unit price plus the delegate cost, as a float, is appended after the currency prefix
        // string; 12.5 and 3.0 give 15.5.
        float price = mList.get(i).getPrice() + mList.get(i).getDelegate_cost();
        vh.wait_order_text_danjia.setText(mContext.getString(R.string.str_qian) + price);
        vh.wait_order_text_goodnum.setText(mContext.getString(R.string.str_goods_num_x)+ mList.get
                (i).getNum());
        vh.wait_order_text_guige.setText(mContext.getString(R.string.str_goods_size_)+mList
                .get(i).getSize());
        // Hidden on every bind because WaitPostAdapter2 inflates the same layout and uses this
        // button for refunds.
        vh.wait_refund.setVisibility(View.GONE);
        return view;
    }
    private ViewHolder vh;
    public class ViewHolder {

        ImageView wait_order_img_goodsimg;
        TextView wait_order_text_goodstitle;
        TextView wait_order_text_danjia;
        TextView wait_order_text_goodnum;
        TextView wait_order_text_guige;
        Button wait_refund;
    }
}
