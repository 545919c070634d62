/*
 * Builds a chat bubble for a recommended goods item from an IMGoodsBean. The constructor stores
 * the context and bean, then initView inflates the shared msg_goods_adapter layout, hides its user
 * header row, loads the goods image with Glide and fills in the title and price. No click listener
 * is set on any view.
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
import com.mirerex.zzht.bean.imbean.IMGoodsBean;
import com.mirerex.zzht.utils.JsonRes;

/**
 * IM推荐的商品类型
 *
 */

public class IMCopyGoodsCustomView extends LinearLayout {

    private Context mContext;
    private IMGoodsBean imGoodsBean;
    private View view;
    private boolean isSelf;

    public IMCopyGoodsCustomView(Context context, IMGoodsBean imGoodsBean, boolean isSelf) {
        super(context);
        mContext = context;
        this.imGoodsBean = imGoodsBean;
        this.isSelf = isSelf;
        initView();
    }

    private void initView() {
        // The layout is inflated from the application context with no parent. The explicit params
        // set next make the bubble span the full screen width and wrap its height.
        view = LayoutInflater.from(QavsdkApplication.getContext()).inflate(R.layout.msg_goods_adapter, null);
        view.setLayoutParams(
                new LinearLayout.LayoutParams(JsonRes.getScreenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout topLin = (LinearLayout) view.findViewById(R.id.msg_goods_lin);
        // Hiding msg_goods_lin removes the sender header, so the bubble shows only the image,
        // title and price.
        topLin.setVisibility(View.GONE);
        ImageView imgView = (ImageView) view.findViewById(R.id.msg_goods_img_goodsimg);
        TextView goodsTitle = (TextView) view.findViewById(R.id.msg_goods_text_title);
        TextView goodsPrice = (TextView) view.findViewById(R.id.msg_goods_text_price);
        // The zhanweitu drawable shows while the image loads and stays if the load fails;
        // dontAnimate shows the result without a transition.
        Glide.with(mContext).load(imGoodsBean.getGoodIcon())
                .placeholder(R.drawable.zhanweitu)
                .error(R.drawable.zhanweitu)
                .dontAnimate().into(imgView);

        goodsTitle.setText(imGoodsBean.getGoodTitle());
        // The price is shown as given with a yuan sign in front; e.g. a price of 99.5 renders as
        // ¥99.5.
        goodsPrice.setText("¥" + imGoodsBean.getGoodPrice());

        this.addView(view);

    }
}
