/*
 * A quantity stepper built as a LinearLayout. It has minus and plus buttons and a Button that
 * displays the count. Each tap moves amount by one, keeping it between 1 and the smaller of
 * limitNum and 200. It updates the display, greys a button at its bound and reports the new amount
 * to an optional listener. setBuyNum supplies the start amount and the limit; with the initial
 * limit of 0, a plus tap snaps amount to 0.
 */
package com.mirerex.zzht.utils.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvitro.zhenzhenhaitao.R;

public class BuyCarChoiceView extends LinearLayout implements android.view.View.OnClickListener {

    /**
     * The minus button never takes this below 1.
     */
    private int amount = 1; // 购买数量
    private Button butDel, butAdd;
    private Button editText;
    private Context mContext;
    private OnAmountChangeListener mListener;
    private int limitNum=0; // 限购数量
    public BuyCarChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflates into this view itself, so the findViewById calls below search the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.buycar_choice_view, this);
        editText = (Button) findViewById(R.id.buycar_view_edit);
        butAdd = (Button) findViewById(R.id.buycar_view_add);
        butDel = (Button) findViewById(R.id.buycar_view_del);
        butAdd.setOnClickListener(this);
        butDel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buycar_view_del:
                // At 1, the amount stays put and no callback fires; only the minus button is
                // greyed.
                if (amount==1){
                    amount = 1;
                    butDel.setTextColor(mContext.getResources().getColor(R.color.colorGray2));
                } else  {
                    --amount;
                    editText.setText("" + amount);
                    if (amount == 1) {
                        butDel.setTextColor(mContext.getResources().getColor(R.color.colorGray2));
                    }else {
                        butDel.setTextColor(mContext.getResources().getColor(R.color.black));
                    }
                    if (mListener != null) {
                        mListener.onRemoveChange(this, amount);
                    }
                }
                break;
            case R.id.buycar_view_add:
                // With limits of 200 or more, 200 is the cap. For example, with a limit of 500 and
                // amount 199, 199 + 1 = 200 reaches the cap, so amount becomes 200 and plus turns
                // grey. At 150, amount just becomes 151.
                if (limitNum>=200){
                    if (amount+1>=200) {
                        amount = 200;
                        editText.setText("" + amount);
                        butAdd.setTextColor(mContext.getResources().getColor(R.color.colorGray2));
                        if (mListener != null) {
                            mListener.onAddChange(this, amount);
                        }
                    } else {
                        ++amount;
                        editText.setText("" + amount);
                        if (mListener != null) {
                            mListener.onAddChange(this, amount);
                        }
                        butAdd.setTextColor(mContext.getResources().getColor(R.color.black));
                    }
                } else if (limitNum<200){
                    // Snaps to the limit when the next value would reach it. With limitNum 5 and
                    // amount 4, 4 + 1 >= 5 sets amount to 5 and greys plus. With amount 3, amount
                    // becomes 4. At 5 itself, the callback still fires with an unchanged 5.
                    if (amount+1>=limitNum) {
                        amount = limitNum;
                        editText.setText("" + amount);
                        butAdd.setTextColor(mContext.getResources().getColor(R.color.colorGray2));
                        if (mListener != null) {
                            mListener.onAddChange(this, amount);
                        }
                    } else {
                        ++amount;
                        editText.setText("" + amount);
                        if (mListener != null) {
                            mListener.onAddChange(this, amount);
                        }
                        butAdd.setTextColor(mContext.getResources().getColor(R.color.black));
                    }
                }
                break;
        }
    }

    /**
     * Stores both values without range checks. It only greys buttons and never sets them back to
     * black.
     */
    public void setBuyNum(int amount ,int limitNum) {
        this.amount = amount;
        this.limitNum = limitNum;
        if (this.amount==1){
            butDel.setTextColor(mContext.getResources().getColor(R.color.colorGray2));
        }
        if (this.amount==this.limitNum || this.amount==200){
            butAdd.setTextColor(mContext.getResources().getColor(R.color.colorGray2));
        }
        editText.setText("" + amount);
    }

    // 监听器
    public interface OnAmountChangeListener {
        /**
         * Called with this view and the amount after a tap.
         */
        void onAddChange(View view, int amount);
        void onRemoveChange(View view, int amount);
    }

    /**
     * 设置监听器
     * @param onAmountChangeListener
     */
    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        // Replaces any previously set listener.
        mListener = onAmountChangeListener;
    }
}
