/*
 * Shows a title and starts a countdown in its constructor whose onFinish dismisses the dialog.
 * Because the timer starts at construction rather than at show, any delay before showing counts
 * against its time.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.CountDownTimerUtil;

public class ChongZhiDialog extends Dialog{
    private TextView textTitle;
    private String title;
    private TimeCount time;
    private Context mContext;

    public ChongZhiDialog(Context context, int theme,String title) {
        super(context, theme);
        mContext = context;
        this.title = title;
        setContentView(R.layout.chongzhi_dialog);
        // A 2000 ms total with 1000 ms ticks; ticks are ignored.
        time = new TimeCount(2000,1000);
        time.start();
        initView();

    }
    private void initView(){
        textTitle = (TextView)findViewById(R.id.chongzhi_title);
        // String concatenation turns a null title into the text "null".
        textTitle.setText(""+title);
    }
    class TimeCount extends CountDownTimerUtil {
        public TimeCount(long millisInFuture,long countDownInterval){
            super( millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished){

        }
        @Override
        public void onFinish() {
           time.cancel();
           // The isShowing check avoids dismissing a dialog that is already closed or was never
           // shown.
           if(isShowing())
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow(){
        super.onDetachedFromWindow();

    }

}
