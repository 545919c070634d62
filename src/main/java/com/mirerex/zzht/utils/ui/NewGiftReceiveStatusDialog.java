/*
 * Shows one of two gift-status layouts, chosen by the status passed to the constructor. The
 * buttons in either layout lead to the same two actions: close dismisses the dialog, and the other
 * button asks a listener to show the coupon list.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;

import com.lorvitro.zhenzhenhaitao.R;

public class NewGiftReceiveStatusDialog extends Dialog implements View.OnClickListener{

    /**
     * 1 picks the received layout and any other value picks the success layout. initView reads it
     * again to look up only that layout's views, because the other layout's ids are not inflated.
     */
    private int mStatus;
    public ReceivedSuccessedListener mListener;

    public NewGiftReceiveStatusDialog(@NonNull Context context, @StyleRes int themeResId,int status) {
        super(context, themeResId);
        mStatus=status;
        if (status==1){
            setContentView(R.layout.dialog_new_gift_received_layout);
        }else {
            setContentView(R.layout.dialog_new_gift_receive_success);
        }
        initView();
    }

    private void initView(){
        if (mStatus==1){
            ImageView iv2Close= (ImageView) findViewById(R.id.iv_new_gift_dialog_close);
            final ImageView iv2Received= (ImageView) findViewById(R.id.iv_new_gift_dialog_received);

            iv2Close.setOnClickListener(this);
            iv2Received.setOnClickListener(this);

        }else {
            ImageView iv1Success= (ImageView) findViewById(R.id.iv_new_gift_success_receive);
            ImageView iv1Close= (ImageView) findViewById(R.id.iv_new_gift_success_close);

            iv1Success.setOnClickListener(this);
            iv1Close.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids from both layouts are handled, so this works whichever layout was inflated. The
        // coupon button does not dismiss the dialog.
        switch (v.getId()){
            case R.id.iv_new_gift_success_close:
            case R.id.iv_new_gift_dialog_close:
                dismiss();
                break;
            case R.id.iv_new_gift_success_receive:
            case R.id.iv_new_gift_dialog_received:
                //跳转优惠券界面
                if (mListener!=null)
                    mListener.showCouponList();
                break;
        }

    }


    /**
     * Also reachable through the public mListener field; while it is null, coupon taps do nothing.
     */
    public void setReceivedSuccessedListener(ReceivedSuccessedListener receivedSuccessedListener){
        this.mListener=receivedSuccessedListener;
    }

    public interface ReceivedSuccessedListener{
        /**
         * Called on a coupon-button tap from either layout.
         */
        void showCouponList();

    }

}
