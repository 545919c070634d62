// Stand-in for jzxiang's TimePickerDialog (com.jzxiang.pickerview, not served): a support
// DialogFragment at the bottom of the screen with number wheels (android.widget.NumberPicker)
// for the fields of its Type, starting at the current minute, under a bar in the theme colour
// with cancel and confirm; confirm hands the picked time (ms) to the OnDateSetListener.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private static final int YEARS_AHEAD = 10;

    private Type mType = Type.ALL;
    private int mThemeColor = 0xFFE60012;
    private OnDateSetListener mCallBack;

    private NumberPicker mYear;
    private NumberPicker mMonth;
    private NumberPicker mDay;
    private NumberPicker mHour;
    private NumberPicker mMinute;
    private final Calendar mStart = Calendar.getInstance();

    public TimePickerDialog() {
    }

    /**
     * This stub's Builder sets only the type, theme colour and callback. The library's Builder
     * also takes the title, cancel and confirm texts, unit labels, cyclic wheels and the minimum,
     * maximum and current time. Here the bar texts are fixed, the wheels carry no unit labels, and
     * they always start at the current minute, with the year wheel running ten years ahead.
     */
    public static class Builder {
        private Type type = Type.ALL;
        private int themeColor = 0xFFE60012;
        private OnDateSetListener callBack;

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            this.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mType = type;
            dialog.mThemeColor = themeColor;
            dialog.mCallBack = callBack;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(buildView());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private View buildView() {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(getActivity());
        bar.setBackgroundColor(mThemeColor);
        TextView cancel = new TextView(getActivity());
        cancel.setText("取消");
        cancel.setTextColor(Color.WHITE);
        cancel.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, cancelLp);
        TextView title = new TextView(getActivity());
        title.setText("选择时间");
        title.setTextColor(Color.WHITE);
        title.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, titleLp);
        TextView sure = new TextView(getActivity());
        sure.setText("确定");
        sure.setTextColor(Color.WHITE);
        sure.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams sureLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sureLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(sure, sureLp);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        mStart.setTimeInMillis(System.currentTimeMillis());
        if (mType == Type.ALL) {
            int year = mStart.get(Calendar.YEAR);
            mYear = addWheel(wheels, year, year + YEARS_AHEAD, year);
        }
        mMonth = addWheel(wheels, 1, 12, mStart.get(Calendar.MONTH) + 1);
        mDay = addWheel(wheels, 1, mStart.getActualMaximum(Calendar.DAY_OF_MONTH), mStart.get(Calendar.DAY_OF_MONTH));
        mHour = addWheel(wheels, 0, 23, mStart.get(Calendar.HOUR_OF_DAY));
        mMinute = addWheel(wheels, 0, 59, mStart.get(Calendar.MINUTE));
        NumberPicker.OnValueChangeListener daysFollow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        mMonth.setOnValueChangedListener(daysFollow);
        if (mYear != null) {
            mYear.setOnValueChangedListener(daysFollow);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long picked = getCurrentMillSeconds();
                dismiss();
                if (mCallBack != null) {
                    mCallBack.onDateSet(TimePickerDialog.this, picked);
                }
            }
        });
        return root;
    }

    private NumberPicker addWheel(LinearLayout parent, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        parent.addView(picker, lp);
        return picker;
    }

    private int pickedYear(int month, int day, int hour, int minute) {
        if (mYear != null) {
            return mYear.getValue();
        }
        // No year wheel: the next time this month, day, hour and minute come round.
        int year = mStart.get(Calendar.YEAR);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1, hour, minute, 0);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        Calendar now = (Calendar) mStart.clone();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        return c.before(now) ? year + 1 : year;
    }

    private void updateDayRange() {
        int year = mYear != null ? mYear.getValue() : mStart.get(Calendar.YEAR);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, mMonth.getValue() - 1, 1);
        mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** The time on the wheels, in milliseconds. */
    public long getCurrentMillSeconds() {
        int month = mMonth.getValue();
        int day = mDay.getValue();
        int hour = mHour.getValue();
        int minute = mMinute.getValue();
        int year = pickedYear(month, day, hour, minute);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1, hour, minute, 0);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c.getTimeInMillis();
    }
}
