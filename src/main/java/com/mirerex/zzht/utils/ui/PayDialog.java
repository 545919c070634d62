/*
 * Sets the pay_dialog layout in a themed dialog and keeps the given context, PayDialogBean list
 * and goods count in fields without binding any view.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.PayDialogBean;

import java.util.List;

public class PayDialog extends Dialog {
    private Context mContext;
    private List<PayDialogBean> mList;
    private int goodsNum=0;

    public PayDialog(Context context, int themeResId, List<PayDialogBean> list, int num) {
        super(context, themeResId);
        this.mContext = context;
        this.mList = list;
        this.goodsNum = num;
        setContentView(R.layout.pay_dialog);
    }
}
