/*
 * Dialog built with a caller-chosen theme that sets the live_buydialog_head layout as soon as it
 * is constructed, keeping the context and coupon bean it was given.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.bean.LiveStartCouponBean;

public class LiveAnimCouponDialog extends Dialog {
    private Context mContext;
    private LiveStartCouponBean couponBean;

    public LiveAnimCouponDialog(Context context, int themeResId, LiveStartCouponBean bean) {
        super(context, themeResId);
        this.mContext = context;
        this.couponBean = bean;
        setContentView(R.layout.live_buydialog_head);
    }
}
