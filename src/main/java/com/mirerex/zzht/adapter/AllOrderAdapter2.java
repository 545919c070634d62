/*
 * Fills an order list in which each row shows the seller's avatar and nickname, a status label,
 * the first goods item's image, title and price, the size, the count and the paid amount converted
 * from cents. getView inflates a row once, caches its views in a MyViewHolder stored as the view
 * tag, and rebinds each field on every call so recycled rows do not show another order's data. Two
 * optional callbacks, one for the whole row and one for the avatar, are attached during binding,
 * so they must be set before rows are drawn to reach them.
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

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.MyOrderAllBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class AllOrderAdapter2 extends BaseAdapter {

    /**
     * Orders backing the rows; getCount and getItem read this list directly, so the adapter
     * reflects whatever the list holds when the view asks again.
     */
    private List<MyOrderAllBean> list;

    private Context context;

    private LayoutInflater inflater;

    public AllOrderAdapter2(Context context , List<MyOrderAllBean> list){
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }
    /**
     * Optional callback for taps on the seller avatar; while it is null, getView attaches no
     * avatar click listener.
     */
    private OnItemCivClickLitener mOnItemCivClickLitener;

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder viewHolder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are looked up once; otherwise the cached holder is read back from the tag.
        if (convertView==null){
            viewHolder = new MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.all_order_layout,null);

            viewHolder.civ = (CircleImageView) convertView.findViewById(R.id.pre_img_head);
            viewHolder.pre_text_name = (TextView) convertView.findViewById(R.id.pre_text_name);
            viewHolder.pre_text_typename = (TextView) convertView.findViewById(R.id.pre_text_typename);
            viewHolder.live_righdom_img_commodity = (ImageView) convertView.findViewById(R.id.live_righdom_img_commodity);
            viewHolder.live_righdom_text_commodity_title = (TextView) convertView.findViewById(R.id.live_righdom_text_commodity_title);
            viewHolder.live_righdom_text_guige = (TextView) convertView.findViewById(R.id.live_righdom_text_guige);
            viewHolder.live_righdom_text_price = (TextView) convertView.findViewById(R.id.live_righdom_text_price);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.ll_all_order = (LinearLayout) convertView.findViewById(R.id.ll_all_order);
            convertView.setTag(viewHolder);

        }else {

            viewHolder = (MyViewHolder) convertView.getTag();

        }
            // A blank seller icon loads a fixed default image; any other value is treated as a
            // path relative to the base URL in ZzhtConstants.
            if (StringUtils.isBlank(list.get(position).getSeller().getIcon())){
                Glide.with(context).load("http://cdn.example/default_icon.png").into(viewHolder.civ);
            }else {
                Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST+list.get(position).getSeller().getIcon()).into(viewHolder.civ);
            }


        viewHolder.pre_text_name.setText(list.get(position).getSeller().getNickname());


        // Status 1, 2 and 3 show pending shipment, shipped and completed, and any other status
        // hides the label; visibility is set in every branch because a recycled row may carry the
        // previous row's state.
        if (list.get(position).getStatus() == 1){

            viewHolder.pre_text_typename.setVisibility(View.VISIBLE);
            viewHolder.pre_text_typename.setText("待发货");

        }else if (list.get(position).getStatus() == 2){

            viewHolder.pre_text_typename.setVisibility(View.VISIBLE);
            viewHolder.pre_text_typename.setText("已发货");

        }else if (list.get(position).getStatus() == 3){

            viewHolder.pre_text_typename.setVisibility(View.VISIBLE);
            viewHolder.pre_text_typename.setText("已完成");
        }else {

            viewHolder.pre_text_typename.setVisibility(View.GONE);
        }

        // Reads goods image index 1 when the first goods item has at least two images, otherwise
        // index 0.
        Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST+list.get(position).getGoods().get(0).getGoodsImages().get(list.get(position).getGoods().get(0).getGoodsImages().size() > 1 ? 1 : 0).getImgName())
                .into(viewHolder.live_righdom_img_commodity);


        // Title and price come from the first goods item only, so each order needs at least one
        // goods entry or get(0) throws.
        viewHolder.live_righdom_text_commodity_title.setText(list.get(position).getGoods().get(0).getName());

        viewHolder.live_righdom_text_guige.setText("规格："+list.get(position).getGoodSize());


        viewHolder.live_righdom_text_price.setText(""+list.get(position).getGoods().get(0).getActualPrice());

        viewHolder.tv_num.setText("X "+list.get(position).getGoodCount()+" 实付：");


        // The amount is held in cents and shown in whole units, so 1999 becomes 19.99 and 2000
        // becomes 20.0, since the float is printed as is without fixed decimals.
        int amountCents = list.get(position).getAmount();

        float amountFloat=(float)(amountCents*1.0);

        float amount=(float) (amountFloat/100.0);

        viewHolder.tv_price.setText(""+amount);


        // A new listener is created on each bind so the captured position matches the order now
        // shown in this recycled row.
        if (mOnItemClickLitener != null)
        {
            viewHolder.ll_all_order.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mOnItemClickLitener.onItemClick(viewHolder.ll_all_order, position);
                }
            });

        }

        // Avatar taps report the avatar view and the bound position through the separate avatar
        // callback, not the row callback.
        if (mOnItemCivClickLitener != null)
        {
            viewHolder.civ.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mOnItemCivClickLitener.onItemClick(viewHolder.civ, position);
                }
            });

        }



        return convertView;
    }


    public void setOnItemCivClickLitener(OnItemCivClickLitener mOnItemCivClickLitener)
    {
        this.mOnItemCivClickLitener = mOnItemCivClickLitener;
    }

    public interface OnItemCivClickLitener
    {
        void onItemClick(View view, int position);
    }


    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);


    }


    /**
     * Holds the looked-up row views so findViewById runs only when a row is first inflated.
     */
    private class MyViewHolder {

        CircleImageView civ;
        TextView pre_text_name;
        TextView pre_text_typename;
        ImageView live_righdom_img_commodity;
        TextView live_righdom_text_commodity_title;
        TextView live_righdom_text_guige;
        TextView live_righdom_text_price;
        LinearLayout ll_all_order;
        TextView tv_num;
        TextView tv_price;

    }
}
