package com.mirerex.zzht.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.imactivity.ChatActivity;
import com.mirerex.zzht.bean.MyOrderAllBean2;
import com.mirerex.zzht.bean.imbean.CustomerServiceBean;
import com.tencent.TIMConversationType;
import com.tencent.qcloud.suixinbo.model.MySelfInfo;

/**
 * 订单暂时不能延长收货时的提示：取消，或联系卖家（打开和卖家的单聊，
 * 调用方已把订单卡片放进 MySelfInfo.setStrData，聊天页用 intType 22 发出它）。
 */
public class TwoBtnBoxDialog extends Dialog {

    private final Context mContext;
    private final MyOrderAllBean2 mBean;

    public TwoBtnBoxDialog(Context context, int theme, MyOrderAllBean2 bean) {
        super(context, theme);
        mContext = context;
        mBean = bean;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.util_dialog_tbtn);
        TextView tvContent = (TextView) findViewById(R.id.utilsa_dialog_content);
        TextView tvSure = (TextView) findViewById(R.id.utilsa_dialog_sure);
        TextView tvCancel = (TextView) findViewById(R.id.utilsa_dialog_cancel);
        tvContent.setText(R.string.utilsa_delay_refused);
        tvSure.setText(R.string.utilsa_contact_seller);
        tvCancel.setText(R.string.utilsa_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                contactSeller();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void contactSeller() {
        MyOrderAllBean2.SellerEntity seller = mBean.getSeller();
        String sellerId = seller != null ? String.valueOf(seller.getUserId()) : String.valueOf(mBean.getSellerId());
        String sellerIcon = seller != null ? GlideUtils.inspectImgUrl(seller.getIcon()) : "";
        String sellerName = seller != null ? seller.getNickname() : "";
        MySelfInfo me = MySelfInfo.getInstance();
        // 自营店铺的订单由官方客服回答
        if ("1".equals(me.own_store_off) && me.own_store != null && me.own_store.contains(sellerId)) {
            sellerId = me.service_Id;
            CustomerServiceBean service = me.mServiceBean;
            if (service != null) {
                sellerIcon = service.getServiceImgUrl();
                sellerName = "示例官方";
            }
        }
        if (sellerId == null || sellerId.equals(me.getId())) {
            ToastUtils.showShort(mContext, mContext.getString(R.string.utilsa_chat_self));
            return;
        }
        Intent intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("intType", "22");
        intent.putExtra("type", TIMConversationType.C2C);
        intent.putExtra("identify", sellerId);
        intent.putExtra("leftImg", sellerIcon);
        intent.putExtra("nickname", sellerName);
        mContext.startActivity(intent);
    }
}
