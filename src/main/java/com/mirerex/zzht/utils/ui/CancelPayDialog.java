/*
 * Shows a centred prompt about leaving payment. The continue option only dismisses. The cancel
 * option dismisses, notifies an optional listener, then finishes the hosting activity with a
 * slide-out animation.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

public class CancelPayDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvCancelPay;
    private TextView tvGo;

    /**
     * The context must be an Activity, because the cancel path casts it to one.
     */
    public CancelPayDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.dialog_tip_to_pay);
        initView();
        getWindow().setGravity(Gravity.CENTER);
    }

    private void initView() {
        tvGo = (TextView) findViewById(R.id.tv_go_on);
        tvCancelPay = (TextView) findViewById(R.id.tv_cancel_pay);
        tvGo.setOnClickListener(this);
        tvCancelPay.setOnClickListener(this);
    }

    /**
     * Public field, settable directly as well as through the setter.
     */
    public OnClickCancelOrSureLietener mCancleListener;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go_on:
                dismiss();
                break;
            case R.id.tv_cancel_pay:
                // Order: dismiss, then the listener, then finish with a transition. The listener
                // therefore runs while the activity is still alive. In the transition, enter is 0
                // and exit slides right.
                dismiss();
                if (mCancleListener != null) {
                    mCancleListener.onClickLeave();
                }
                ((Activity) mContext).finish();
                ((Activity) mContext).overridePendingTransition(0, R.anim.base_slide_right_out);
                break;
        }
    }

    public void setOnClickOrCancelOrSureLlistener(OnClickCancelOrSureLietener listener) {
        mCancleListener = listener;

    }

    public interface OnClickCancelOrSureLietener {
        void onClickLeave();
    }
}
