/*
 * Renders a "want to buy" chat message as a goods bubble and, when isSelf is true, shows a buy
 * button that opens the order screen. initView reuses the msg_goods_adapter layout with its user
 * header hidden. A click turns the IMWantBuyBean into one BuyListBean and passes it to
 * BuyNewOrderAcitvity in an Intent.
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

import cn.finalteam.toolsfinal.StringUtils;

import com.QavsdkApplication;
import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.preview.activity.BuyNewOrderAcitvity;
import com.mirerex.zzht.bean.BuyListBean;
import com.mirerex.zzht.bean.GoodsSizesEntity;
import com.mirerex.zzht.bean.imbean.IMWantBuyBean;
import com.mirerex.zzht.utils.GlideUtils;
import com.mirerex.zzht.utils.JsonRes;

import java.util.ArrayList;
import java.util.List;

/**
 * IM我要买消息类型
 */


public class IMCustWantBuyView extends LinearLayout {

    private Context mContext;
    private IMWantBuyBean imWantBuyBean;
    private View view;
    private boolean isSelf;
    private Intent intent;
    /**
     * Passed as the goodsList extra. It is cleared at the start of each click, so repeated taps
     * never send more than one item.
     */
    private ArrayList<BuyListBean> mList = new ArrayList<>();

    public IMCustWantBuyView(Context context, IMWantBuyBean imWantBuyBean, boolean isSelf) {
        super(context);
        mContext = context;
        this.imWantBuyBean = imWantBuyBean;
        this.isSelf = isSelf;
        initView();
    }

    private void initView() {

        view = LayoutInflater.from(QavsdkApplication.getContext()).inflate(R.layout.msg_goods_adapter, null);

        // The width is fixed to the screen width reported by JsonRes, and the height wraps the
        // content.
        view.setLayoutParams(
                new LinearLayout.LayoutParams(JsonRes.getScreenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout topLin = (LinearLayout) view.findViewById(R.id.msg_goods_lin);
        topLin.setVisibility(View.GONE);
        ImageView imgView = (ImageView) view.findViewById(R.id.msg_goods_img_goodsimg);
        TextView goodsTitle = (TextView) view.findViewById(R.id.msg_goods_text_title);
        TextView goodsPrice = (TextView) view.findViewById(R.id.msg_goods_text_price);
        Button goodsPay = (Button) view.findViewById(R.id.mgg_goods_but_buy);
        // When isSelf is true the buy button is visible. Otherwise it is GONE, and its listener
        // can't be reached by tapping.
        if (isSelf){
            goodsPay.setVisibility(View.VISIBLE);
        }else {
            goodsPay.setVisibility(View.GONE);
        }

        goodsPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click rebuilds the list from scratch as one checked line item with quantity
                // 1, using the bean's name, image and ids.
                mList.clear();
                BuyListBean bean = new BuyListBean();
                bean.setName(imWantBuyBean.getWantName());
                bean.setNum(1);
                bean.setChecknum(0);
                bean.setIscheck(true);
                bean.setImgurl(imWantBuyBean.getImg());
                // The ids arrive as strings. Integer.parseInt throws NumberFormatException on
                // null, empty or non-numeric text; e.g. a wantsId of "12" gives 12.
                bean.setWantId(Integer.parseInt(imWantBuyBean.getWantsId()));
                bean.setWantPriceId(Integer.parseInt(imWantBuyBean.getWantPriceId()));
                List<GoodsSizesEntity> listWant = new ArrayList<>();
                GoodsSizesEntity goodsSizesEntity = new GoodsSizesEntity();
                // The price travels in a one-element size list on the bean. Float.parseFloat
                // throws NullPointerException on null and NumberFormatException on non-numeric
                // text; e.g. "99.50" gives 99.5f.
                goodsSizesEntity.setPrice(Float.parseFloat(imWantBuyBean.getWantPrice()));
                listWant.add(goodsSizesEntity);
                bean.setGoodsSizesEntities(listWant);
                mList.add(bean);
                Intent intent = new Intent(mContext, BuyNewOrderAcitvity.class);
                // Along with the one-item list, the order screen receives distinguish "other",
                // strType "wantBuy", the seller id as zbId and a liveId of 0.
                intent.putExtra("distinguish", "other");
                intent.putExtra("zbId", imWantBuyBean.getSellerId());
                intent.putExtra("strType", "wantBuy");
                intent.putExtra("liveId", 0);
                intent.putExtra("goodsList", mList);
                mContext.startActivity(intent);
            }
        });

        // A blank image URL hides the image view instead of starting a load; otherwise GlideUtils
        // loads the URL into it.
        if (StringUtils.isBlank(imWantBuyBean.getImg())) {
            imgView.setVisibility(View.GONE);
        } else {
            GlideUtils.loadImage(mContext, imWantBuyBean.getImg(), imgView);
        }

        // The title gets the prefix 来自我要买： and the price gets ¥; e.g. the name 包 with price 99
        // shows as 来自我要买：包 and ¥99.
        goodsTitle.setText("来自我要买："+imWantBuyBean.getWantName());
        goodsPrice.setText("¥" + imWantBuyBean.getWantPrice());
        this.addView(view);

    }
}
