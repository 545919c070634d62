/*
 * Fills a BaseAdapter list with refund orders of type MyOrderAllBean, showing seller avatar and
 * name, a status label, the first goods entry's image, title and price, the size, the count and
 * the paid amount converted from cents. getView inflates a row once, keeps its views in a
 * MyViewHolder stored as the row's tag, and rebinds every field from the item at the requested
 * position on each call. Four setters store optional callbacks, and each click listener in getView
 * is attached only when its matching callback is non-null at that moment. The whole row and the
 * details button open TuiKuanOrderXiangqing with the order as an extra, while avatar taps go to
 * their callback.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.TuiKuanOrderXiangqing;
import com.mirerex.zzht.bean.MyOrderAllBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.io.Serializable;
import java.util.List;

public class RefundAdapter extends BaseAdapter {

    private Context context;
    private List<MyOrderAllBean> list;
    private LayoutInflater inflater;

    /**
     * Gates the listener on the status button.
     */
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Gates the listener on the details button.
     */
    private OnItemClickXiangLitener mOnItemClickXiangLitener;
    /**
     * Gates the listener on the whole-row container.
     */
    private OnItemllClickLitener mOnItemllClickLitener;
    public void setOnItemllClickLitener(OnItemllClickLitener mOnItemClickLitener)
    {
        this.mOnItemllClickLitener = mOnItemClickLitener;
    }
    public interface OnItemllClickLitener
    {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickxiangLitener(OnItemClickXiangLitener mOnItemClickLitener)
    {
        this.mOnItemClickXiangLitener = mOnItemClickLitener;
    }
    public interface OnItemClickXiangLitener
    {
        void onItemClick(View view, int position);
    }
    /**
     * The callback getView hands the avatar view and the row position to.
     */
    private OnItemCivClickLitener mOnItemCivClickLitener;
    public void setOnItemCivClickLitener(OnItemCivClickLitener mOnItemCivClickLitener) {
        this.mOnItemCivClickLitener = mOnItemCivClickLitener;
    }
    public interface OnItemCivClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Keeps the list by reference, so getCount and getView read its current contents.
     */
    public RefundAdapter (Context context, List<MyOrderAllBean> list){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RefundAdapter.MyViewHolder holder;
        // A fresh row looks up all its views once and stores the holder as its tag; a recycled
        // convertView reads the holder back from the tag.
        if (convertView == null) {
            holder = new RefundAdapter.MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.refun_item,
                    null);
            holder.refund_civ = (CircleImageView) convertView.findViewById(R.id.refund_pre_img_head);
            holder.refund_pre_text_name = (TextView) convertView.findViewById(R.id.refund_pre_text_name);
            holder.refund_pre_text_typename = (TextView) convertView.findViewById(R.id.refund_pre_text_typename);
            holder.refund_live_righdom_img_commodity = (ImageView) convertView.findViewById(R.id.refund_live_righdom_img_commodity);
            holder.refund_live_righdom_text_commodity_title = (TextView) convertView.findViewById(R.id.refund_live_righdom_text_commodity_title);
            holder.refund_live_righdom_text_guige = (TextView) convertView.findViewById(R.id.refund_live_righdom_text_guige);
            holder.refund_live_righdom_text_price = (TextView) convertView.findViewById(R.id.refund_live_righdom_text_price);
            holder.refund_tv_num = (TextView) convertView.findViewById(R.id.refund_tv_num);
            holder.refund_tv_price = (TextView) convertView.findViewById(R.id.refund_tv_price);
            holder.refund_ll_all_order = (LinearLayout) convertView.findViewById(R.id.refund_ll_all_order);
            holder.refund_btn_zhuangtai = (Button) convertView.findViewById(R.id.refund_btn_zhuangtai);
            holder.refund_btn_xiangqing = (Button) convertView.findViewById(R.id.refund_btn_xiangqing);

            //绑定Tag
            convertView.setTag(holder);
        } else {
            holder = (RefundAdapter.MyViewHolder) convertView.getTag();
        }
        // The avatar URL is ZzhtConstants.ZZHT_URL_TEST followed by the seller's icon path;
        // getSeller() must be non-null.
        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST + list.get(position).getSeller().getIcon()).into(holder.refund_civ);
        holder.refund_pre_text_name.setText(list.get(position).getSeller().getNickname());
        // Status 4 and 5 each show their own label; any other status hides it, and every branch
        // sets visibility so a recycled row cannot keep an earlier state.
        if (list.get(position).getStatus() == 4) {
            holder.refund_pre_text_typename.setVisibility(View.VISIBLE);
            holder.refund_pre_text_typename.setText("退款处理中");
        } else if (list.get(position).getStatus() == 5) {
            holder.refund_pre_text_typename.setVisibility(View.VISIBLE);
            holder.refund_pre_text_typename.setText("已完成");
        }else {
            holder.refund_pre_text_typename.setVisibility(View.GONE);
        }
        // Only the first goods entry and its first image are used, so an order with an empty goods
        // or image list throws IndexOutOfBoundsException.
        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST+list.get(position).getGoods().get(0).getGoodsImages().get(0).getImgName()).into(holder.refund_live_righdom_img_commodity);
        holder.refund_live_righdom_text_commodity_title.setText(list.get(position).getGoods().get(0).getName());
        holder.refund_live_righdom_text_guige.setText("规格："+list.get(position).getGoodSize());
        holder.refund_live_righdom_text_price.setText(list.get(position).getGoods().get(0).getActualPrice()+"");
        // The count is shown with an "X" prefix, followed by the label for the paid amount shown
        // next to it.
        holder.refund_tv_num.setText("X"+list.get(position).getGoodCount()+"  实付：");
        // Status 4 gets the in-progress text and every other status the finished text; both
        // branches call setClickable(false).
        if (list.get(position).getStatus() == 4){
            holder.refund_btn_zhuangtai.setText("处理中");
            holder.refund_btn_zhuangtai.setClickable(false);
        }else{
            holder.refund_btn_zhuangtai.setText("已完成");
            holder.refund_btn_zhuangtai.setClickable(false);
        }
        // The amount is an int in cents and is divided by 100 for display: 1999 shows as 19.99,
        // and 1500 shows as 15.0 because float formatting keeps one decimal.
        int amountCents = list.get(position).getAmount();
        float amountFloat = (float) (amountCents*1.0);
        float amount = (float) (amountFloat/100.0);
        holder.refund_tv_price.setText(""+amount);
        // A final reference lets the anonymous avatar listener below read the holder.
        final RefundAdapter.MyViewHolder holder2=holder;
        //侦听
        if (mOnItemllClickLitener != null){
            holder.refund_ll_all_order.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The order is passed under the key "xiangqing", and the cast requires
                    // MyOrderAllBean to be Serializable, otherwise it throws ClassCastException.
                    Intent intent = new Intent(context, TuiKuanOrderXiangqing.class);
                    intent.putExtra("xiangqing",(Serializable) list.get(position));
                    context.startActivity(intent);
                }
            });
        }
        if (mOnItemClickLitener != null)
        {
            holder.refund_btn_zhuangtai.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
        }
        if (mOnItemClickXiangLitener != null) {
            holder.refund_btn_xiangqing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same target and extra as the whole-row listener, so both views open the same
                    // details screen.
                    Intent intent = new Intent(context, TuiKuanOrderXiangqing.class);
                    intent.putExtra("xiangqing",(Serializable) list.get(position));
                    context.startActivity(intent);
                }
            });
        }
        if (mOnItemCivClickLitener != null) {
            holder.refund_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured here is current, because each getView call replaces
                    // the avatar's listener when it rebinds a recycled row.
                    mOnItemCivClickLitener.onItemClick(holder2.refund_civ, position);
                }
            });
        }
        return convertView;
    }

    /**
     * Per-row view cache kept in convertView's tag, so recycled rows skip the findViewById calls.
     */
    private class MyViewHolder {

        CircleImageView refund_civ;
        TextView refund_pre_text_name;
        TextView refund_pre_text_typename;
        ImageView refund_live_righdom_img_commodity;
        TextView refund_live_righdom_text_commodity_title;
        TextView refund_live_righdom_text_guige;
        TextView refund_live_righdom_text_price;
        TextView refund_tv_num;
        TextView refund_tv_price;
        LinearLayout refund_ll_all_order;
        Button refund_btn_zhuangtai;
        Button refund_btn_xiangqing;
    }
}
