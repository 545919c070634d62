/*
 * Non-cancelable dialog that shows upload progress as a bar, a percentage label and a description
 * line.
 */
package com.mirerex.zzht.utils.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

public class UploadFileDialog extends Dialog {

    private TextView mTvProgress, mTvDesc;
    private ProgressBar mProgress;
    private LinearLayout mLlArea;

    public UploadFileDialog(@NonNull Context context) {
        super(context, 0);
    }

    /**
     * Only this constructor sets the content view and looks up the views, so setProgress and
     * setTipMsg need a dialog built through it.
     */
    public UploadFileDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.activity_edit_video);
        initView();
    }

    private void initView() {
        mLlArea = (LinearLayout) findViewById(R.id.ll_progress_area);
        mProgress = (ProgressBar) findViewById(R.id.pb_upload);
        mTvProgress = (TextView) findViewById(R.id.tv_upload);
        mTvDesc = (TextView) findViewById(R.id.tv_upload_desc);
        // The back key does not dismiss the dialog, so the caller must dismiss it.
        setCancelable(false);
    }

    /**
     * @param progress 当前进度
     */
    public void setProgress(int progress) {
        mProgress.setProgress(progress);
        // The label shows the raw value with a spaced percent sign, so 45 becomes "45 %".
        mTvProgress.setText(progress + " %");
    }

    public void setTipMsg(String desc) {
        mTvDesc.setText(desc);
    }
}
