/*
 * Shows a fixed-size, centered progress dialog with a description line, a percentage label and two
 * progress indicators, of which selectProgress leaves one visible. The caller constructs it, picks
 * the indicator with selectProgress, then pushes text and percentages through setDesc and
 * setProgress. The views are looked up once in the constructor and reused by every later call.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.DisplayUtil;
import com.mirerex.zzht.utils.view.ProgressView;

public class ComposeDialog extends Dialog {
    private TextView tvProgress;
    private ProgressBar mProgressBar;
    private TextView tvDesc;
    private ProgressView mProgressView;

    //default style
    public ComposeDialog(@NonNull Context context){
        this(context,R.style.progress_dialog);
    }

    private ComposeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

        setContentView(R.layout.dialog_dealing_layout);

        mProgressBar = (ProgressBar) findViewById(R.id.pb_progress);

        tvDesc = (TextView) findViewById(R.id.tv_progress_dialog_desc);

        tvProgress = (TextView) findViewById(R.id.tv_progress);

        mProgressView = (ProgressView) findViewById(R.id.progress2);
        // getWindow can return null, and then sizing is skipped; otherwise the window is centered
        // and both sides are set from 150 passed through DisplayUtil.dip2px.
        Window window = getWindow();
        if (window!=null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.width = DisplayUtil.dip2px(context,150);
            layoutParams.height = DisplayUtil.dip2px(context,150);
            window.setAttributes(layoutParams);
        }


    }


    /**
     * true shows the ProgressView and hides the ProgressBar, and false does the reverse; GONE
     * means the hidden indicator also takes no space.
     */
    public void selectProgress(boolean usePro) {
        if (usePro){
            mProgressView.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
        }else {
            mProgressView.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setDesc(String desc) {
        tvDesc.setText(desc);
    }

    //设置进度
    public void setProgress(int progress){
        // The label and the ProgressView are both updated even while the ProgressView is hidden;
        // for example, 42 shows "42%".
        tvProgress.setText(progress + "%");
        mProgressView.setProgress(progress);
    }
}
