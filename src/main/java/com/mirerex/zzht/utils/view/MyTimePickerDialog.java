/*
 * Themed hour-and-minute picker that passes the chosen time to its own OnTimeSetListener through
 * an adapter around the platform listener.
 */
package com.mirerex.zzht.utils.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

/**
 * 选时间（时:分）的对话框，带主题；选好后交给 OnTimeSetListener
 */
public class MyTimePickerDialog extends TimePickerDialog {

    public interface OnTimeSetListener {
        void onTimeSet(TimePicker view, int hourOfDay, int minute);
    }

    public MyTimePickerDialog(Context context, int themeResId, final OnTimeSetListener listener,
                              int hourOfDay, int minute, boolean is24HourView) {
        super(context, themeResId, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int h, int m) {
                // A null listener is allowed; the selection is then simply dropped.
                if (listener != null) {
                    listener.onTimeSet(view, h, m);
                }
            }
        }, hourOfDay, minute, is24HourView);
    }
}
