/*
 * Renders a recommended-goods chat message from an IMGoodsBean. It shows the recommender's avatar,
 * name and id, plus the goods image, title and price, in the msg_goods_adapter layout. Unlike
 * IMCopyGoodsCustomView, it keeps the user header visible. Its buy button opens
 * ThreeCommodityDetailsActivity for the goods id.
 */
package com.mirerex.zzht.utils.imutils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.QavsdkApplication;
import com.bumptech.glide.Glide;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.ThreeCommodityDetailsActivity;
import com.mirerex.zzht.bean.imbean.IMGoodsBean;
import com.mirerex.zzht.utils.CircleImageView;
import com.mirerex.zzht.utils.JsonRes;

/**
 * IM推荐的商品类型
 *
 */

public class IMCustomGoodsView extends LinearLayout {

    private Context mContext;
    private IMGoodsBean imGoodsBean;
    private View view;
    private boolean isSelf;
    /**
     * Rebuilt on every buy-button click; it holds the Intent from the most recent launch.
     */
    private Intent intent;

    public IMCustomGoodsView(Context context, IMGoodsBean imGoodsBean, boolean isSelf) {
        super(context);
        mContext = context;
        this.imGoodsBean = imGoodsBean;
        this.isSelf = isSelf;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(QavsdkApplication.getContext()).inflate(R.layout.msg_goods_adapter, null);
        view.setLayoutParams(
                new LinearLayout.LayoutParams(JsonRes.getScreenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT));

        CircleImageView iconView = (CircleImageView) view.findViewById(R.id.msg_goods_img_icon);
        TextView textTitle = (TextView) view.findViewById(R.id.msg_goods_text_name);
        ImageView imgView = (ImageView) view.findViewById(R.id.msg_goods_img_goodsimg);
        TextView goodsTitle = (TextView) view.findViewById(R.id.msg_goods_text_title);
        TextView goodsPrice = (TextView) view.findViewById(R.id.msg_goods_text_price);
        Button goodsPay = (Button) view.findViewById(R.id.mgg_goods_but_buy);
        // The listener is attached for every message, and each click opens the goods details
        // screen.
        goodsPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, ThreeCommodityDetailsActivity.class);
                //不带预览
                intent.putExtra("type_way", "noyulan");
                // Concatenating the id onto "" makes it a String extra whatever type getGoodId
                // returns. It is sent along with strType "im" and type_way "noyulan".
                intent.putExtra("goodsId", "" + imGoodsBean.getGoodId());
                intent.putExtra("strType", "im");
                mContext.startActivity(intent);
            }
        });

        // Both images use zhanweitu as the placeholder and the error image, and are shown without
        // a transition animation.
        Glide.with(mContext).load(imGoodsBean.getUserIcon())
                .placeholder(R.drawable.zhanweitu)
                .error(R.drawable.zhanweitu)
                .dontAnimate().into(iconView);
        Glide.with(mContext).load(imGoodsBean.getGoodIcon())
                .placeholder(R.drawable.zhanweitu)
                .error(R.drawable.zhanweitu)
                .dontAnimate().into(imgView);

        // The header reads name(IDid); e.g. user 小明 with id 1024 shows as 小明(ID1024).
        textTitle.setText(imGoodsBean.getUserName() + "(ID" + imGoodsBean.getUserId() + ")");
        goodsTitle.setText(imGoodsBean.getGoodTitle());
        goodsPrice.setText("¥" + imGoodsBean.getGoodPrice());

        this.addView(view);

    }
}
