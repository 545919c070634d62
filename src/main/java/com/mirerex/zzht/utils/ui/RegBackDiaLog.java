/*
 * Shows a reward-coupon popup after registration, an order or a shared review, built from a
 * RegDiaCouBean and a type string. The constructor stores its arguments before inflating the
 * layout, because initView reads both to fill the price and message. A null bean or an unknown
 * type dismisses the dialog instead. The go button opens the coupon list with a slide-in
 * animation, and the close button only dismisses.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.activity.myactivity.MyPrivilegeBondActivity;
import com.mirerex.zzht.bean.RegDiaCouBean;

public class RegBackDiaLog extends Dialog {


    private Context context;
    // 贴边关闭按钮
    private ImageView imgClose;
    // 立即使用
    private ImageView imgGo;
    // 金额
    private TextView textPrice;
    // 内容
    private TextView textContent;
    // 注册成功数据
    private RegDiaCouBean regisBean;
    // 返回类型
    private String type;

    /**
     * context must be an Activity, since the go button casts it to one for the transition; type
     * must be non-null whenever regisBean is, because initView calls equals on it.
     */
    public RegBackDiaLog(Context context, int theme, RegDiaCouBean regisBean, String type) {
        super(context, theme);
        this.context = context;
        this.regisBean = regisBean;
        this.type = type;
        setContentView(R.layout.reg_back_dialog);
        initView();
    }

    private void initView() {
        imgClose = (ImageView) findViewById(R.id.reg_back_close);
        imgGo = (ImageView) findViewById(R.id.reg_back_go);
        textPrice = (TextView) findViewById(R.id.reg_back_price);
        textContent = (TextView) findViewById(R.id.reg_back_content);

        // 判断类型
        if (regisBean != null) {
            // The recognised types are "register", "order", "999" and "comment"; any other value
            // falls through to the dismiss branch.
            if (type.equals("register")) {
                textContent.setText("恭喜！ 注册成功奖励" + regisBean.getAmount() + "元优惠卷");
                textPrice.setText("¥" + regisBean.getAmount());
            } else if (type.equals("order")) {
                textContent.setText("恭喜！ 下单成功奖励" + regisBean.getAmount() + "元优惠卷");
                textPrice.setText("¥" + regisBean.getAmount());
            } else if (type.equals("999")){
                // This branch shows a fixed 999 and does not read the bean's amount, though it
                // still needs a non-null bean to be reached.
                textPrice.setText("¥999");
                textContent.setText("恭喜！ 注册成功奖励999元优惠卷");
            } else if (type.equals("comment")) {
                textContent.setText("恭喜！ 分享评价奖励" + regisBean.getAmount() + "元优惠卷");
                textPrice.setText("¥ " + regisBean.getAmount());
            } else {
                dismiss();
            }
        } else {
            dismiss();
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imgGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到个人优惠券页面
                Intent intent = new Intent(context, MyPrivilegeBondActivity.class);
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.base_slide_right_in,
                        R.anim.base_slide_remain);
                dismiss();
            }
        });

    }

}
