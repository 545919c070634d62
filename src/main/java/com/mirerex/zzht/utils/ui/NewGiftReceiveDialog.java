/*
 * Shows a new-user gift prompt: tapping the icon reports to a listener set by the caller, and the
 * close button dismisses the dialog. Tapping the icon does not close the dialog.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;

import com.lorvitro.zhenzhenhaitao.R;

public class NewGiftReceiveDialog extends Dialog implements View.OnClickListener {

    /**
     * Null until setReceiveNewGiftListener is called; icon taps are ignored while it is null.
     */
    private ReceiveNewGiftListener mListener;

    public NewGiftReceiveDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_new_gift_layout);
        initView();
    }

    private void initView() {
        findViewById(R.id.iv_new_gift_layout_icon).setOnClickListener(this);
        findViewById(R.id.iv_new_gift_layout_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_new_gift_layout_icon:
                if (mListener!=null)
                    mListener.receive();
                break;
            case R.id.iv_new_gift_layout_close:
                dismiss();
                break;
        }

    }

    //对外提供一个公共的方法
    public void setReceiveNewGiftListener(ReceiveNewGiftListener receiveNewGiftListener){
        this.mListener=receiveNewGiftListener;
    }
    //定义一个内部接口
    public interface ReceiveNewGiftListener{
        /**
         * Called on every icon tap; the dialog stays open, so closing it is up to the implementer.
         */
        void receive();
    }


}
