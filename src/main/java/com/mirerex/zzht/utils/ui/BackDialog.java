/*
 * Shows a two-button prompt. The constructor stores a message and two button labels, then initView
 * applies a colour and size style chosen by type and wires both buttons to a listener interface.
 * Button taps do not close the dialog themselves, so the listener must dismiss it if that is
 * wanted. Taps made before a listener is set do nothing.
 */
package com.mirerex.zzht.utils.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorvitro.zhenzhenhaitao.R;

public class BackDialog extends Dialog{
    private TextView topText;
    private Button butLeft;
    private Button butRight;
    /**
     * The constructor overwrites these defaults with its arguments.
     */
    private String topStr="",leftStr="",rightStr="";
    private int type;
    private Context mContext;
    private int DEFAULT_ZERO_TYPE = 0;//提示弹出框样式1
    private int DEFAULT_ONE_TYPE = 1;//提示弹出框样式2
    /**
     * In initView only types 1 and 3 select a style. Any other value, 0 included, keeps the
     * layout's own colours and sizes.
     */
    private int DEFAULT_THREE_TYPE = 3;
    private OnDiaBackItemClickLitener mOnItemClickLitener;

    public BackDialog(Context context, int theme,int type, String top,String left,String right) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
        topStr = top;
        leftStr =left;
        rightStr = right;
        this.type = type;
        setContentView(R.layout.back_dialog);
        // initView reads type and the three strings, so they must be assigned before this call.
        initView();
    }

    private void initView(){
        topText = (TextView)findViewById(R.id.dia_back_top_text);
        butLeft = (Button)findViewById(R.id.dig_back_left);
        butRight = (Button)findViewById(R.id.dig_back_right);
        if(type==DEFAULT_ONE_TYPE){
            butLeft.setTextColor(mContext.getResources().getColor(R.color.liujiu));
            butRight.setTextColor(mContext.getResources().getColor(R.color.text_blue2));
        }else if(type == DEFAULT_THREE_TYPE){
            butLeft.setTextColor(mContext.getResources().getColor(R.color.black));
            butRight.setTextColor(mContext.getResources().getColor(R.color.tabhost_text_color));
            // setTextSize(float) takes scaled pixels, so these sizes follow the user's font scale.
            topText.setTextSize(16);
            butLeft.setTextSize(15);
            butRight.setTextSize(15);
        }
        topText.setText(topStr);
        butLeft.setText(leftStr);
        butRight.setText(rightStr);
        butLeft.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so one set after construction still takes
                // effect.
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onLeftClick();
                }
            }
        });
        butRight.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onRithtClick();
                }
            }
        });
    }



    public void setOnDiaBackItemClickLitener(OnDiaBackItemClickLitener OnItemClickLitener) {
        this.mOnItemClickLitener = OnItemClickLitener;

    }


    public interface OnDiaBackItemClickLitener{
        void onLeftClick();
        void onRithtClick();
    }
}
