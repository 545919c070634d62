/*
 * Supplies ListView rows for the goods entries of an order, each a
 * SellerOrderAllBean2.PayGoodsInfoEntity drawn with waitpost_order_item_layout. The first time a
 * row is created, getView inflates it and caches its views in a ViewHolder stored as the tag. On
 * every call it fills the image, title, unit price including delegate cost, quantity and size, and
 * hides the refund button. The adapter registers no click listeners and reads the caller's list by
 * reference.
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

import cn.finalteam.toolsfinal.StringUtils;

import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.SellerOrderAllBean2;
import com.mirerex.zzht.utils.GlideUtils;

import java.util.List;

public class SellerWaitPostAdapter2 extends BaseAdapter{
   //发货时商品适配器

    Context mContext;

    /**
     * This is the caller's list, not a copy, and getCount needs it non-null.
     */
    List<SellerOrderAllBean2.PayGoodsInfoEntity> mList;

    public SellerWaitPostAdapter2(Context context, List<SellerOrderAllBean2.PayGoodsInfoEntity> list){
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder=null;
        // A fresh row gets its views looked up and cached through setTag, and a recycled row
        // recovers them with getTag.
        if (view==null) {
            viewHolder=new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.waitpost_order_item_layout,null);
            viewHolder.wait_order_img_goodsimg=(ImageView)view.findViewById(R.id.wait_order_img_goodsimg);
            viewHolder.wait_order_text_goodstitle=(TextView)view.findViewById(R.id.wait_order_text_goodstitle);
            viewHolder.wait_order_text_guige=(TextView)view.findViewById(R.id.wait_order_text_guige);
            viewHolder.wait_order_text_danjia=(TextView)view.findViewById(R.id.wait_order_text_danjia);
            viewHolder.wait_order_text_goodnum=(TextView)view.findViewById(R.id.wait_order_text_goodnum);
            viewHolder.wait_refund=(Button)view.findViewById(R.id.wait_refund);

            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //（货物图片）
        if (StringUtils.isBlank(mList.get(i).getImage())){
            // A blank image explicitly loads the zhanweitu drawable, which replaces any picture a
            // recycled row still held. A non-blank image string goes to GlideUtils.loadImage
            // unchanged.
            Glide.with(mContext).load(R.drawable.zhanweitu).into(viewHolder.wait_order_img_goodsimg);
        }else{
               GlideUtils.loadImage(mContext, mList.get(i).getImage(),viewHolder.wait_order_img_goodsimg);
        }

        // Hidden on every bind, so no row in this list shows the refund button.
        viewHolder.wait_refund.setVisibility(View.GONE);
         //（货物标题）
        viewHolder.wait_order_text_goodstitle.setText(mList.get(i).getName());
        //单价
        float price = mList.get(i).getPrice() + mList.get(i).getDelegate_cost();
        // The unit price adds the delegate cost to the price. For example, 20.0 plus 2.5 displays
        // as the str_qian prefix followed by 22.5.
        viewHolder.wait_order_text_danjia.setText(mContext.getString(R.string.str_qian)+price);
        //货物数量
        viewHolder.wait_order_text_goodnum.setText(mContext.getString(R.string.str_goods_num_x)+mList.get(i).getNum());
        // A blank size shows the size label alone. Otherwise the label is followed by the size, so
        // "XL" shows the label then "XL".
        if (StringUtils.isBlank(mList.get(i).getSize())){
            viewHolder.wait_order_text_guige.setText(mContext.getString(R.string.str_goods_size_));
        }else{
            if (mList.get(i).getSize()==null||mList.get(i).getSize().equals("")){
                viewHolder.wait_order_text_guige.setText(mContext.getString(R.string.str_goods_size_));//规格
            }else{
                viewHolder.wait_order_text_guige.setText(mContext.getString(R.string.str_goods_size_)+mList.get(i).getSize());//规格
            }
        }

        return view;
    }

    /**
     * Holds the row's looked-up views, cached in its tag by getView.
     */
    public class ViewHolder {
        ImageView wait_order_img_goodsimg;
        TextView wait_order_text_goodstitle;
        TextView wait_order_text_guige;
        TextView wait_order_text_danjia;
        TextView wait_order_text_goodnum;
        Button wait_refund;
    }
}
