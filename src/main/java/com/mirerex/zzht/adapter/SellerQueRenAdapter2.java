/*
 * Backs a BaseAdapter list of SellerOrderBean2 refund records, building rows from
 * seller_tuik_item2 and reusing them through a holder kept in the view's tag. getView fills the
 * buyer avatar and nickname and maps the status string to both a label and the text, look and
 * enabled state of the confirm button. It then fills goods details from the refund goods info and
 * shows the amount divided by 100. Callers can register listeners for the whole row, the avatar
 * and the confirm button. getView wires each one only if it is set when the row is drawn, and each
 * reports the clicked view and the row position.
 */
package com.mirerex.zzht.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.SellerOrderBean2;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.ZzhtConstants;

import java.util.List;

public class SellerQueRenAdapter2 extends BaseAdapter{
    private  List<SellerOrderBean2> list;
    private Context context;

    /**
     * Registers the confirm-button callback that getView attaches, so it must be set before rows
     * are drawn.
     */
    public void setmOnItemClickQueren(onItemClickQueren mOnItemClickQueren) {
        this.mOnItemClickQueren = mOnItemClickQueren;
    }

    /**
     * Row-click callback, reported with the seller_refund_allorderto view and the row position.
     */
    private OnItemllClickLitener mOnItemllClickLitener;


    private onItemClickQueren mOnItemClickQueren;
    private LayoutInflater inflater;

    public void setOnItemllClickLitener(OnItemllClickLitener onItemllClickLitener) {
        mOnItemllClickLitener = onItemllClickLitener;

    }
    private OnItemClickLitener mOnItemClickLitener;


    public interface OnItemllClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener OnItemClickLitener) {
        mOnItemClickLitener = OnItemClickLitener;
    }



    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }


    /**
     * Avatar-click callback, reported with the avatar view and the row position.
     */
    private OnItemCivClickLitener mOnItemCivClickLitener;
    public interface OnItemCivClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemCivClickLitener(OnItemCivClickLitener OnItemClickLitener) {
        mOnItemCivClickLitener = OnItemClickLitener;
    }
    /**
     * Implementers must override the method under its exact name onImteClick, which is the name
     * getView calls.
     */
    public interface onItemClickQueren {
        void onImteClick(View view, int position);
    }




    /**
     * The list is kept by reference; getCount, getItem and getView read it directly, so it must be
     * non-null.
     */
    public SellerQueRenAdapter2(Context context, List<SellerOrderBean2> list) {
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
        // Returns the position itself as the row id.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        // A new holder is built only when there is no convertView. It is filled with the view
        // lookups and stored with setTag, and the else branch later reads it back with getTag. A
        // recycled row therefore keeps the same holder and views it was built with.
        if (convertView==null){
            holder=new MyViewHolder();//view---》viewholder
            convertView= LayoutInflater.from(context).inflate(R.layout.seller_tuik_item2,null);

            holder.srefund_civ= (CircleImageView) convertView.findViewById(R.id.srefund_pre_img_head2);
            holder.srefund_pre_text_name=(TextView)convertView.findViewById(R.id.srefund_pre_text_name2);
            holder.srefund_pre_text_typename=(TextView)convertView.findViewById(R.id.srefund_pre_text_typename2);
            holder.srefund_live_righdom_img_commodity=(ImageView)convertView.findViewById(R.id.srefund_live_righdom_img_commodity2);
            holder.srefund_live_righdom_text_commodity_title=(TextView)convertView.findViewById(R.id.srefund_live_righdom_text_commodity_title2);
            holder.srefund_live_righdom_text_guige=(TextView)convertView.findViewById(R.id.srefund_live_righdom_text_guige2);
            holder.srefund_live_righdom_text_price=(TextView)convertView.findViewById(R.id.srefund_live_righdom_text_price2);
            holder.srefund_tv_num=(TextView)convertView.findViewById(R.id.srefund_tv_num2);
            holder.srefund_tv_price=(TextView)convertView.findViewById(R.id.srefund_tv_price2);
            holder.srefund_ll_all_order=(LinearLayout) convertView.findViewById(R.id.srefund_ll_all_order2);
            holder.seller_refund_tongyi_item= (Button) convertView.findViewById(R.id.seller_refund_tongyi_item);
            holder.seller_refund_allorderto= (LinearLayout) convertView.findViewById(R.id.seller_refund_allorderto);

            convertView.setTag(holder);//储存在view中

        }else {
            holder= (MyViewHolder) convertView.getTag();
        }


        // This branch runs only when both the buyer and the icon are non-null. Otherwise the
        // avatar falls back to zhanweitu and the name is cleared, which also wipes whatever a
        // recycled row showed.
        if (list.get(position).getBuyer()!=null&&list.get(position).getBuyer().getIcon()!=null){
            // A blank icon loads DEFAULT_ICON, with zhanweitu as both the placeholder and the
            // error image. dontAnimate skips Glide's crossfade.
            if (StringUtils.isBlank(list.get(position).getBuyer().getIcon())) {
                Glide.with(context).load(ZzhtConstants.DEFAULT_ICON)
                        .error(R.drawable.zhanweitu)
                        .placeholder(R.drawable.zhanweitu)
                        .dontAnimate()
                        .into(holder.srefund_civ);
            } else {
                if (list.get(position).getBuyer().getIcon().indexOf("http://")==-1){
                    Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST+list.get(position).getBuyer().getIcon()).into(holder.srefund_civ);
                }else {
                    Glide.with(context).load(list.get(position).getBuyer().getIcon()).into(holder.srefund_civ);
                }
            }
            holder.srefund_pre_text_name.setText(""+list.get(position).getBuyer().getNickname());
        }else {
            holder.srefund_civ.setImageResource(R.drawable.zhanweitu);
            holder.srefund_pre_text_name.setText("");
        }


        // a recycled row may have hidden the status text
        holder.srefund_pre_text_typename.setVisibility(View.VISIBLE);
        // getStatus() must be non-null because equals is called on it. Six known strings each set
        // a label, and any other value hides the label.
        if (list.get(position).getStatus().equals("apply")){
            holder.srefund_pre_text_typename.setText(R.string.str_buyer_apply);//申请
        }else if (list.get(position).getStatus().equals("pending")){
            holder.srefund_pre_text_typename.setText(R.string.str_seller_pending);//待处理
        }else if (list.get(position).getStatus().equals("agreed")){
            holder.srefund_pre_text_typename.setText(R.string.str_seller_agreed);//同意申请
        }else if (list.get(position).getStatus().equals("succeeded")){
            holder.srefund_pre_text_typename.setText(R.string.str_refund_successed);//退款成功
        }else if (list.get(position).getStatus().equals("failed")){
            holder.srefund_pre_text_typename.setText(R.string.str_refund_failed);//退款失败
        }else if (list.get(position).getStatus().equals("refused")){
            holder.srefund_pre_text_typename.setText("退款已被拒绝");
        } else {
            holder.srefund_pre_text_typename.setVisibility(View.GONE);
        }


        // Only "apply" enables the button. Unknown statuses leave the button exactly
        // as the recycled row last set it.
        if (list.get(position).getStatus().equals("apply")){ //apply:买家刚申请 pending:卖家初审 agreed:同意退款 succeeded:退款成功 failed:退款失败

            // "apply" is the only status that makes the button focusable, clickable and enabled,
            // with the button_select background.
            holder.seller_refund_tongyi_item.setText(R.string.str_ok_refund);
            holder.seller_refund_tongyi_item.setFocusable(true);
            holder.seller_refund_tongyi_item.setClickable(true);
            holder.seller_refund_tongyi_item.setEnabled(true);
            holder.seller_refund_tongyi_item.setBackgroundResource(R.drawable.button_select);
            //同意退款

        }else if (list.get(position).getStatus().equals("pending")){
            // Each of the other known statuses shows the same str_all_ok text on a grey
            // textview_biankuang_hui2_yuan background, with the button disabled and not clickable.
            holder.seller_refund_tongyi_item.setText(R.string.str_all_ok);
            holder.seller_refund_tongyi_item.setClickable(false);
            holder.seller_refund_tongyi_item.setEnabled(false);
            holder.seller_refund_tongyi_item.setBackgroundResource(R.drawable.textview_biankuang_hui2_yuan);
            //已同意退款
        }else if (list.get(position).getStatus().equals("agreed")){

            holder.seller_refund_tongyi_item.setText(R.string.str_all_ok);
            holder.seller_refund_tongyi_item.setBackgroundResource(R.drawable.textview_biankuang_hui2_yuan);
            holder.seller_refund_tongyi_item.setClickable(false);
            holder.seller_refund_tongyi_item.setEnabled(false);
        }else if (list.get(position).getStatus().equals("succeeded")){
            holder.seller_refund_tongyi_item.setText(R.string.str_all_ok);
            holder.seller_refund_tongyi_item.setBackgroundResource(R.drawable.textview_biankuang_hui2_yuan);
            holder.seller_refund_tongyi_item.setClickable(false);
            holder.seller_refund_tongyi_item.setEnabled(false);
        }else if (list.get(position).getStatus().equals("failed")||list.get(position).getStatus().equals("refused")){
            holder.seller_refund_tongyi_item.setText(R.string.str_all_ok);
            holder.seller_refund_tongyi_item.setBackgroundResource(R.drawable.textview_biankuang_hui2_yuan);
            holder.seller_refund_tongyi_item.setClickable(false);
            holder.seller_refund_tongyi_item.setEnabled(false);
        }


        // When the refund goods info is null, the goods image, title, size, price and count are
        // not touched, so a recycled row keeps its previous values there.
        if (list.get(position).getRefundGoodsInfo()!=null){
            if (!StringUtils.isBlank(list.get(position).getRefundGoodsInfo().getImage())){
                if(list.get(position).getRefundGoodsInfo().getImage().indexOf("http://")==-1){
                    Glide.with(context).load(ZzhtConstants.ZZHT_URL_TEST+list.get(position).getRefundGoodsInfo().getImage()).into(holder.srefund_live_righdom_img_commodity);
                }else {
                    Glide.with(context).load(list.get(position).getRefundGoodsInfo().getImage()).into(holder.srefund_live_righdom_img_commodity);
                }


            }

            holder.srefund_live_righdom_text_commodity_title.setText(list.get(position).getRefundGoodsInfo().getName());
            holder.srefund_live_righdom_text_guige.setText(context.getString(R.string.str_goods_size_)+list.get(position).getRefundGoodsInfo().getSize());
            // The shown unit price is the price plus the delegate cost. For example, 100.0 and 8.5
            // display as "108.5".
            float price =list.get(position).getRefundGoodsInfo().getPrice()+list.get(position).getRefundGoodsInfo().getDelegate_cost();
            holder.srefund_live_righdom_text_price.setText(""+price);
            // The quantity is shown between the str_gong and str_shop_price resource strings.
            holder.srefund_tv_num.setText(context.getString(R.string.str_gong)+list.get(position).getRefundGoodsInfo().getNum()+ context.getString(R.string.str_shop_price));
        }
        // This is set even when the goods info is null. The amount is in hundredths, so 2550 /
        // 100.0F gives 25.5, shown after the str_qian prefix.
        holder.srefund_tv_price.setText(context.getString(R.string.str_qian)+list.get(position).getAmount()/100.0F);


        //item监听
        if (mOnItemllClickLitener != null) {
            // Reports a click on seller_refund_allorderto to the row listener, together with the
            // position captured in this call.
            holder.seller_refund_allorderto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnItemllClickLitener.onItemClick(holder.seller_refund_allorderto, position);
                }

            });

        }
        //civ监听
        if (mOnItemCivClickLitener != null) {
            // Reports avatar clicks to the avatar listener with the captured position.
            holder.srefund_civ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnItemCivClickLitener.onItemClick(holder.srefund_civ, position);
                }

            });

        }

        //确认按钮监听
        if (mOnItemClickQueren!= null) {
            // The confirm listener fires only when the button is enabled. A disabled view does not
            // perform clicks, so in practice only "apply" rows deliver the callback.
            holder.seller_refund_tongyi_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mOnItemClickQueren.onImteClick(holder.seller_refund_tongyi_item, position);
                }

            });

        }

        // Returns the same view that was passed in when one was reused, so ListView keeps
        // recycling it.
        return convertView;
    }

    /**
     * Holds the row's looked-up views and lives in the row's tag for the life of that row.
     */
    public class MyViewHolder {
        CircleImageView srefund_civ;
        TextView srefund_pre_text_name;
        TextView srefund_pre_text_typename;
        ImageView srefund_live_righdom_img_commodity;
        TextView srefund_live_righdom_text_commodity_title;
        TextView srefund_live_righdom_text_guige;
        TextView srefund_live_righdom_text_price;
        TextView srefund_tv_num;
        TextView srefund_tv_price;
        LinearLayout srefund_ll_all_order;
        Button seller_refund_tongyi_item;
        LinearLayout seller_refund_allorderto;

    }


}
