// Stand-in for jzxiang's TimePickerDialog (com.jzxiang.pickerview, not served): receives the
// picked time, in milliseconds since the epoch.
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
