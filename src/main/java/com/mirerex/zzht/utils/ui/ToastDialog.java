/*
 * Shows a title in a dialog and calls the given JsonCallback with the string "succ" when a
 * countdown finishes. The countdown starts in the constructor, not when the dialog is shown.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.CountDownTimerUtil;
import com.mirerex.zzht.utils.JsonCallback;

public class ToastDialog extends Dialog {
    private TimeCount time;
    private JsonCallback jsonCallback;
    private TextView textTitle;
    private Context mContext;
    private String title;

    public ToastDialog(Context context,
                       int theme,String title,
                       JsonCallback jsonCallback) {
        super(context, theme);
        this.mContext =context;
        this.title=title;
        this.jsonCallback=jsonCallback;
        setContentView(R.layout.chongzhi_dialog);
        // Going by the TimeCount parameter names, 2000 is the total in milliseconds and 1000 is
        // the tick interval. onTick does nothing, so only the finish matters.
        time = new TimeCount(2000, 1000);
        time.start();
        initView();
    }

    private void initView() {
        textTitle=findViewById(R.id.chongzhi_title);
        textTitle.setText(""+title);
    }

    class TimeCount extends CountDownTimerUtil {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            ToastDialog.this.time.cancel();
            ToastDialog.this.jsonCallback.onSuccess("succ");
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
