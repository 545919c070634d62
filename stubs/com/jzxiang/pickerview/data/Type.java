// Stand-in for jzxiang's TimePickerDialog (com.jzxiang.pickerview, not served): which wheels the
// time picker shows.
package com.jzxiang.pickerview.data;

/**
 * The library's Type also has YEAR_MONTH_DAY, HOURS_MINS and YEAR_MONTH, which this stub lacks.
 */
public enum Type {
    /** Year, month, day, hour and minute. */
    ALL,
    /** Month, day, hour and minute; the year is the next one at which that time comes. */
    MONTH_DAY_HOUR_MIN
}
