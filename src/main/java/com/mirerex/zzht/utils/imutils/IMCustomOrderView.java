/*
 * Renders an order chat message from an IMOrderBean in the shared msg_goods_adapter layout. It
 * shows a user avatar with a name(ID) header and the goods image and title, and reuses the price
 * line to show the order number. It sets no click listeners.
 */
package com.mirerex.zzht.utils.imutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.QavsdkApplication;
import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.imbean.IMOrderBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.JsonRes;

/***
 * IM订单消息类型
 *
 */

public class IMCustomOrderView extends LinearLayout {

    private Context mContext;
    private IMOrderBean imOrderBean;
    private View view;

    public IMCustomOrderView(Context context, IMOrderBean imOrderBean) {
        super(context);
        mContext = context;
        this.imOrderBean = imOrderBean;
        initView();
    }

    private void initView() {
        // Inflated through the application context rather than mContext, then sized to the full
        // screen width with a wrapped height.
        view = LayoutInflater.from(QavsdkApplication.getContext()).inflate(R.layout.msg_goods_adapter, null);
        view.setLayoutParams(
                new LinearLayout.LayoutParams(JsonRes.getScreenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT));

        CircleImageView iconView = (CircleImageView) view.findViewById(R.id.msg_goods_img_icon);
        TextView textTitle = (TextView) view.findViewById(R.id.msg_goods_text_name);
        ImageView imgView = (ImageView) view.findViewById(R.id.msg_goods_img_goodsimg);
        TextView goodsTitle = (TextView) view.findViewById(R.id.msg_goods_text_title);
        TextView goodsPrice = (TextView) view.findViewById(R.id.msg_goods_text_price);
        // Avatar and goods image both fall back to zhanweitu while loading and on failure.
        Glide.with(mContext).load(imOrderBean.getUserIcon())
                .placeholder(R.drawable.zhanweitu)
                .error(R.drawable.zhanweitu)
                .dontAnimate().into(iconView);
        Glide.with(mContext).load(imOrderBean.getGoodIcon())
                .placeholder(R.drawable.zhanweitu)
                .error(R.drawable.zhanweitu)
                .dontAnimate().into(imgView);

        // Uses the same name(IDid) format as the goods view, e.g. 小明(ID1024).
        textTitle.setText(imOrderBean.getUserName() + "(ID" + imOrderBean.getUserId() + ")");
        goodsTitle.setText(imOrderBean.getGoodTitle());
        // The price TextView shows 订单号: followed by the order id; e.g. order 1234 renders as
        // 订单号:1234.
        goodsPrice.setText("订单号:" + imOrderBean.getOrderId());

        this.addView(view);

    }
}
