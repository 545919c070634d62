/*
 * Bottom sheet for choosing the camera or the album, stretched to the full screen width. Each
 * choice is passed to an optional OnSelectPicListener, and any of the three buttons, cancel
 * included, dismisses the dialog. The caller decides what each choice starts.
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
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;
import com.mirerex.zzht.utils.JsonScreenUtils;

public class PicSelectedDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private OnSelectPicListener mOnSelectPicListener;

    /**
     * Uses the floag_dialog theme when no style is given.
     */
    public PicSelectedDialog(@NonNull Context context) {
        this(context, R.style.floag_dialog);
    }

    public PicSelectedDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.pic_choose);
        initView();

    }

    private void initView() {
        TextView camera = (TextView) findViewById(R.id.chos_camera);//相机
        TextView picLib = (TextView) findViewById(R.id.pic_lib);//相册
        TextView cancel = (TextView) findViewById(R.id.btn_cancel);//取消

        // Gravity and width are set on the window attributes before showing, and the width comes
        // from JsonScreenUtils so the sheet spans the screen.
        Window dlgwin = this.getWindow();
        if (dlgwin != null) {
            WindowManager.LayoutParams lp = dlgwin.getAttributes();
            dlgwin.setGravity(Gravity.BOTTOM);//底部
            if (lp != null) {
                lp.width = JsonScreenUtils.getScreenWidth(mContext);
                dlgwin.setAttributes(lp);
            }
        }
        camera.setOnClickListener(this);
        picLib.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Cancel has no case and only reaches the dismiss below; a missing listener is skipped
        // without error.
        switch (v.getId()) {

            case R.id.chos_camera:
                if (mOnSelectPicListener != null) {
                    mOnSelectPicListener.onSelectCamera();
                }
                break;

            case R.id.pic_lib:
                if (mOnSelectPicListener != null) {
                    mOnSelectPicListener.onSelectAlbum();
                }
                break;
        }
        // Runs after either callback, so a listener that shows another dialog does so while this
        // one closes.
        dismiss();
    }

    public void setOnSelectPicListener(OnSelectPicListener onSelectPicListener) {
        this.mOnSelectPicListener = onSelectPicListener;
    }

    /**
     * The caller implements this to start the camera or the gallery.
     */
    public interface OnSelectPicListener {
        void onSelectCamera();
        void onSelectAlbum();
    }
}
